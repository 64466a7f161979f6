/*
 * Holds one company entry with an id, a name and a value string. The company spinner shows each
 * entry through toString, so the name is the only part the user sees.
 */
package com.dalmeren.cagdascankal.asemobile.statiksiniflarim;

public class FirmaTb {
    int Id;
    String Firmaadi;
    String Value;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getFirmaadi() {
        return Firmaadi;
    }

    public void setFirmaadi(String firmaadi) {
        Firmaadi = firmaadi;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
    /**
     * The company spinner shows this text.
     */
    @Override
    public String toString()
    {
        return this.getFirmaadi();
    }
}
