/*
 * Holds one code entry: kod, two text fields AciklamaTr and AciklamaEn, and Tip, all Strings that
 * are null until set. Choosing which of the two text fields to show is left to the caller.
 */
package com.dalmeren.cagdascankal.asemobile.webservis.model;

public class ProblemKodClass {
    String kod;
    String AciklamaTr;
    String AciklamaEn;
    String Tip;

    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        this.kod = kod;
    }

    public String getAciklamaTr() {
        return AciklamaTr;
    }

    public void setAciklamaTr(String aciklamaTr) {
        AciklamaTr = aciklamaTr;
    }

    public String getAciklamaEn() {
        return AciklamaEn;
    }

    public void setAciklamaEn(String aciklamaEn) {
        AciklamaEn = aciklamaEn;
    }

    public String getTip() {
        return Tip;
    }

    public void setTip(String tip) {
        Tip = tip;
    }


}
