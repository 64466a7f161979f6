/*
 * Holds a product-check result whose field names match the keys in the sample below, with ozetlist
 * holding ParcaUrunOzet summaries.
 */
package com.dalmeren.cagdascankal.asemobile.webservis.model;

import java.util.ArrayList;
import java.util.List;

public class UrunKontrolResponse {
//{"ozetlist":[{"tanim":"Kayıtlı Teslim ","uyar":0},{"tanim":"WMS Kontrol edilmedi(WMS girişinden ve yerleşim raporundan geçmemiş)","uyar":1},{"tanim":"Ürün Sahaya Çıkmış-uyarı","uyar":1},{"tanim":"Teslimatta Hatalı Bulunmuş","uyar":1}],
    // "Gw":"GW","VW":"VW","sonuc":"","cwbKod":"1","durum":1}
int durum;
/**
 * Gw, VW, sonuc and cwbKod are Strings and stay null until set; durum is an int and reads as 0
 * when unset.
 */
String Gw;
String VW;
String sonuc;

    public String getCwbKod() {
        return cwbKod;
    }

    public void setCwbKod(String cwbKod) {
        this.cwbKod = cwbKod;
    }

    public int getDurum() {
        return durum;
    }

    public void setDurum(int durum) {
        this.durum = durum;
    }

    public String getGw() {
        return Gw;
    }

    public void setGw(String gw) {
        Gw = gw;
    }

    public String getVW() {
        return VW;
    }

    public void setVW(String VW) {
        this.VW = VW;
    }

    public String getSonuc() {
        return sonuc;
    }

    public void setSonuc(String sonuc) {
        this.sonuc = sonuc;
    }

    String cwbKod;
    /**
     * Public and initialised empty, so callers can iterate or add entries without a null check.
     */
    public List<ParcaUrunOzet> ozetlist = new ArrayList<>();
}
