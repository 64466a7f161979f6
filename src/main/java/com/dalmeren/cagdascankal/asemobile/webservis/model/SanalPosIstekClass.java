/*
 * Holds one request's values: asepass, an int TipId, OperatorAdi, FirmaId, FirmaAdi, email and
 * dil. Every accessor just stores or returns its field, so any required-field check must happen
 * before the object is sent.
 */
package com.dalmeren.cagdascankal.asemobile.webservis.model;

public class SanalPosIstekClass {
    String asepass;
    /**
     * A primitive int, so an unset TipId reads as 0 instead of null.
     */
    int TipId;

    public String getAsepass() {
        return asepass;
    }

    public void setAsepass(String asepass) {
        this.asepass = asepass;
    }


    public int getTipId() {
        return TipId;
    }

    public void setTipId(int tipId) {
        this.TipId = tipId;
    }

    public String getOperatorAdi() {
        return OperatorAdi;
    }

    public void setOperatorAdi(String operatorAdi) {
        this.OperatorAdi = operatorAdi;
    }

    String OperatorAdi;
    /**
     * FirmaId is a String, not a number, so ids are kept exactly as given, including leading
     * zeros.
     */
    String FirmaId;
    String FirmaAdi;
    String email;
    String dil;

    public String getFirmaId() {
        return FirmaId;
    }

    public void setFirmaId(String firmaId) {
        this.FirmaId = firmaId;
    }

    public String getFirmaAdi() {
        return FirmaAdi;
    }

    public void setFirmaAdi(String firmaAdi) {
        this.FirmaAdi = firmaAdi;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDil() { return dil; }

    public void setDil(String dil) {
        this.dil = dil;
    }
}
