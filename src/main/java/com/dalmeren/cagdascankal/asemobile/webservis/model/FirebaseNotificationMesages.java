/*
 * Holds one notification entry: an int Id, Yetkili, Title and Message strings, a read flag Okundu,
 * and a date kept twice, once as a Date in Tarih and once as a String in Tarih2. The accessors
 * only store and return values. Nothing keeps Tarih and Tarih2 in step, so a caller that uses both
 * must set both.
 */
package com.dalmeren.cagdascankal.asemobile.webservis.model;

import java.util.Date;

public class FirebaseNotificationMesages {
    int Id;
    String Yetkili;
    String Title;
    String Message;
    Date Tarih;
    String Tarih2;
    /**
     * A primitive boolean, so an entry reads as false until setOkundu is called.
     */
    boolean Okundu;

    public boolean isOkundu() {
        return Okundu;
    }

    public void setOkundu(boolean okundu) {
        Okundu = okundu;
    }


    public String getTarih2() {
        return Tarih2;
    }

    public void setTarih2(String tarih2) {
        Tarih2 = tarih2;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getYetkili() {
        return Yetkili;
    }

    public void setYetkili(String yetkili) {
        Yetkili = yetkili;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public Date getTarih() {
        return Tarih;
    }

    public void setTarih(Date tarih) {
        Tarih = tarih;
    }
}
