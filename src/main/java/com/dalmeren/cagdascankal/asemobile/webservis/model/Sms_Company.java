package com.dalmeren.cagdascankal.asemobile.webservis.model;

/**
 * One SMS template of the company: a title and its message text.
 */
public class Sms_Company {
    /**
     * Both fields start null; nothing here checks that a template has a title or a text.
     */
    String Baslik;
    String Mesaj;

    public String getBaslik() {
        return Baslik;
    }

    public void setBaslik(String baslik) {
        Baslik = baslik;
    }

    public String getMesaj() {
        return Mesaj;
    }

    public void setMesaj(String mesaj) {
        Mesaj = mesaj;
    }
}
