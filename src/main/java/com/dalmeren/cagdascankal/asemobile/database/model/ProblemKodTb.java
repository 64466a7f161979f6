package com.dalmeren.cagdascankal.asemobile.database.model;

/**
 * One row of ProblemsTb.
 */
public class ProblemKodTb {
    int Id;
    String Kod;
    String Tip;
    String AciklamaEn;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getKod() {
        return Kod;
    }

    public void setKod(String kod) {
        Kod = kod;
    }

    public String getTip() {
        return Tip;
    }

    public void setTip(String tip) {
        Tip = tip;
    }

    public String getAciklamaEn() {
        return AciklamaEn;
    }

    public void setAciklamaEn(String aciklamaEn) {
        AciklamaEn = aciklamaEn;
    }
    /**
     * The problem spinner shows the code and its text, for example "K01 - Address not found".
     */
    @Override
    public String toString()
    {
        // Concatenation prints a missing field as "null"; a row with no English text shows as "K01
        // - null".
        return this.getKod() + " - " + this.getAciklamaEn();
    }
}
