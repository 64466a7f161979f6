/*
 * Holds a Version string, a Boolean Zorunlu and an Aciklama text.
 */
package com.dalmeren.cagdascankal.asemobile.webservis.model;

public class VersionOkuClass {
    String Version;
    /**
     * Boxed, so it is null until set, and unboxing it into a boolean then throws
     * NullPointerException.
     */
    Boolean Zorunlu;

    public String getAciklama() {
        return Aciklama;
    }

    public void setAciklama(String aciklama) {
        Aciklama = aciklama;
    }

    String Aciklama;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public Boolean getZorunlu() {
        return Zorunlu;
    }

    public void setZorunlu(Boolean zorunlu) {
        Zorunlu = zorunlu;
    }

}
