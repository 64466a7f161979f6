package com.dalmeren.cagdascankal.asemobile.database.model;

/**
 * One row of LocationTb; the coordinates are kept as text.
 */
public class lokasyon {
    /**
     * Parse these before doing arithmetic; LongTitude holds the longitude.
     */
    String Latitude;
    String LongTitude;

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongTitude() {
        return LongTitude;
    }

    public void setLongTitude(String longTitude) {
        LongTitude = longTitude;
    }
}
