/*
 * Holds one element of UrunKontrolResponse.ozetlist: a text tanim and a boxed Boolean uyar, which
 * stays null until set.
 */
package com.dalmeren.cagdascankal.asemobile.webservis.model;

public class ParcaUrunOzet {
    String tanim;
    Boolean uyar;
    public Boolean getUyar() {
        return uyar;
    }

    public void setUyar(Boolean uyar) {
        this.uyar = uyar;
    }
    public String getTanim() {
        return tanim;
    }

    public void setTanim(String tanim) {
        this.tanim = tanim;
    }
}
