/*
 * Holds one location report as six text fields with plain getters and setters, and does no parsing
 * or checking.
 */
package com.dalmeren.cagdascankal.asemobile.webservis.model;

/**
 * One location report of a courier, sent to the server and to Firebase; every field is text.
 */
public class LokasyonClass {
    String Company;
    String UserName;
    /**
     * The time is kept as a string; no format is enforced here.
     */
    String DateTime;
    String Latitude;
    String Longtitude;
    /**
     * Speed is text like the coordinates, so any string, including null, passes through unchanged.
     */
    String Speed;

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongtitude() {
        return Longtitude;
    }

    public void setLongtitude(String longtitude) {
        Longtitude = longtitude;
    }

    public String getSpeed() {
        return Speed;
    }

    public void setSpeed(String speed) {
        Speed = speed;
    }
}
