package com.dalmeren.cagdascankal.asemobile.statiksiniflarim;

public class TaskFiltre {
    String Adi;
    /**
     * Adet is shown as set and is not recomputed here, so it must be updated whenever the list
     * changes.
     */
    int Adet;

    public String getAdi() {
        return Adi;
    }

    public void setAdi(String adi) {
        Adi = adi;
    }

    public int getAdet() {
        return Adet;
    }

    public void setAdet(int adet) {
        Adet = adet;
    }
    /**
     * The filter spinner shows the name with its count, for example "Collection 3".
     */
    @Override
    public String toString()
    {
        return this.getAdi() + " " + this.getAdet();
    }
}
