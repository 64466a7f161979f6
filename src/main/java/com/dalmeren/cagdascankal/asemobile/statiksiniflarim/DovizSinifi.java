/*
 * Holds a currency id and name; toString returns only the name, so list widgets built on it
 * display just that.
 */
package com.dalmeren.cagdascankal.asemobile.statiksiniflarim;

public class DovizSinifi {
    int Id;
    String DovizAdi;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getDovizAdi() {
        return DovizAdi;
    }

    public void setDovizAdi(String dovizAdi) {
        DovizAdi = dovizAdi;
    }
    @Override
    public String  toString()
    {
        return this.getDovizAdi();
    }
}
