package com.dalmeren.cagdascankal.asemobile.database.model;

/**
 * One row of PodTb: the pod of a shipment (krg_sno) kept as text in Value. Id is boxed and stays
 * null for a new row, so insertPod writes a null ID and SQLite gives it the next autoincrement
 * value.
 */
public class PodTb {
    /**
     * Rows are looked up by String.valueOf of the int krg_sno, so the text "042" never matches
     * shipment 42.
     */
    Long Id;
    String Krg_sno;
    String Value;

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getKrg_sno() {
        return Krg_sno;
    }

    public void setKrg_sno(String krg_sno) {
        Krg_sno = krg_sno;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
