/*
 * Pairs a string Vok with a list of strings, FirmaListesi.
 */
package com.dalmeren.cagdascankal.asemobile.webservis.model;

import java.util.ArrayList;
import java.util.List;

public class GorevResultClass {
    String Vok;

    /**
     * Starts as an empty list rather than null, but setFirmaListesi stores whatever reference it
     * is given, including null.
     */
    List<String> FirmaListesi = new ArrayList<>();
    public List<String> getFirmaListesi() {
        return FirmaListesi;
    }

    public void setFirmaListesi(List<String> firmaListesi) {
        FirmaListesi = firmaListesi;
    }

    public String getVok() {
        return Vok;
    }

    public void setVok(String vok) {
        Vok = vok;
    }

}
