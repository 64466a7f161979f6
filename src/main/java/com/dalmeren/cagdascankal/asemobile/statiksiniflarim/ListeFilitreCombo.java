/*
 * Pairs a display name with a value for the list filter spinner; the spinner shows only the name,
 * through toString.
 */
package com.dalmeren.cagdascankal.asemobile.statiksiniflarim;

public class ListeFilitreCombo {
    String Adi;
    String Value;

    public String getAdi() {
        return Adi;
    }

    public void setAdi(String adi) {
        Adi = adi;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
    /**
     * The filter spinner shows this text.
     */
    @Override
    public String toString()
    {
        return this.getAdi();
    }
}
