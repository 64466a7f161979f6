/*
 * Holds one task row, the element type of TaskInfoClass.ListeHali, with private fields exposed
 * through plain getters and setters. The fields cover a payment group (tahsilat_tutar,
 * tahsilat_kur, tahsilatvar), coordinates as enlem and boylam strings, a secili flag, and many
 * gnd_ and krg_ values. No accessor validates or converts its value. Primitive fields read as 0 or
 * false when unset; the only boxed one, gnd_agirlik, reads as null.
 */
package com.dalmeren.cagdascankal.asemobile.webservis.model;

public class UserTask {
    /**
     * A primitive long, so an unset id reads as 0 and can't be told apart from a real 0.
     */
    private long id;
    /**
     * A primitive double, so an unset amount reads as 0.0.
     */
    private double tahsilat_tutar;
    private String tahsilat_kur;
    /**
     * No code here links this flag to tahsilat_tutar, so the flag can be false while the amount is
     * nonzero, or true while it is 0.0.
     */
    private boolean tahsilatvar;
    private int gonderiTip;

    public int getGonderiTip() {
        return gonderiTip;
    }

    public void setGonderiTip(int gonderiTip) {
        this.gonderiTip = gonderiTip;
    }

    public String getDagitimgrup() {
        return dagitimgrup;
    }

    public void setDagitimgrup(String dagitimgrup) {
        this.dagitimgrup = dagitimgrup;
    }

    /**
     * Declared after its accessors; placement has no effect on behaviour.
     */
    private String dagitimgrup;

    public boolean isSecili() {
        return secili;
    }

    public void setSecili(boolean secili) {
        this.secili = secili;
    }

    /**
     * Coordinates stay as Strings, and callers must parse them to numbers themselves; an empty or
     * malformed value is only detected at that point.
     */
    public String getEnlem() {
        return enlem;
    }

    public void setEnlem(String enlem) {
        this.enlem = enlem;
    }

    public String getBoylam() {
        return boylam;
    }

    public void setBoylam(String boylam) {
        this.boylam = boylam;
    }

    /**
     * fir_sno is a String, while cgr_sno, gnd_sno, krg_sno and krh_sno are ints.
     */
    public String getFir_sno() {
        return fir_sno;
    }

    public void setFir_sno(String fir_sno) {
        this.fir_sno = fir_sno;
    }

    private String fir_sno;
    private String enlem;
    private String boylam;
    /**
     * Defaults to false; setSecili is the only way this class changes it.
     */
    private boolean secili;
    private String Ase_Yetkili;
    private int cgr_sno;
    private int gnd_adet;
    /**
     * The only boxed numeric field in this class, so it can be null while the others default to 0.
     */
    private Double gnd_agirlik;
    private String gnd_aliciulkekod;
    private String BelgeNo;
    private boolean gnd_Collect;
    private String gnd_Cwb;
    private String gnd_icerik;
    private int gnd_sno;
    private boolean gnd_sps;
    /**
     * Unlike the other fields, SenkronId has no private modifier, so classes in this package can
     * read or write it without the accessors. It is a String, while TaskInfoClass.syncId is a
     * long.
     */
    String SenkronId;

    public String getSenkronId() {
        return SenkronId;
    }

    public void setSenkronId(String senkronId) {
        SenkronId = senkronId;
    }

    private String krg_adres;
    private int krg_durum;
    private String krg_ilce;
    private String krg_not;
    private int krg_sno;
    private String krg_telefon;
    private String krg_tip;
    private String krg_yer;
    private String krg_yetkili;
    private int krh_sno;

    public String getAse_Yetkili() {
        return Ase_Yetkili;
    }

    public void setAse_Yetkili(String ase_Yetkili) {
        Ase_Yetkili = ase_Yetkili;
    }

    public int getCgr_sno() {
        return cgr_sno;
    }

    public void setCgr_sno(int cgr_sno) {
        this.cgr_sno = cgr_sno;
    }

    public int getGnd_adet() {
        return gnd_adet;
    }

    public void setGnd_adet(int gnd_adet) {
        this.gnd_adet = gnd_adet;
    }

    /**
     * May return null; assigning the result to a primitive double then throws
     * NullPointerException.
     */
    public Double getGnd_agirlik() {
        return gnd_agirlik;
    }

    public void setGnd_agirlik(Double gnd_agirlik) {
        this.gnd_agirlik = gnd_agirlik;
    }

    public String getGnd_aliciulkekod() {
        return gnd_aliciulkekod;
    }

    public void setGnd_aliciulkekod(String gnd_aliciulkekod) {
        this.gnd_aliciulkekod = gnd_aliciulkekod;
    }

    public String getBelgeNo() {
        return BelgeNo;
    }

    public void setBelgeNo(String belgeNo) {
        BelgeNo = belgeNo;
    }

    public boolean isGnd_Collect() {
        return gnd_Collect;
    }

    public void setGnd_Collect(boolean gnd_Collect) {
        this.gnd_Collect = gnd_Collect;
    }

    public String getGnd_Cwb() {
        return gnd_Cwb;
    }

    public void setGnd_Cwb(String gnd_Cwb) {
        this.gnd_Cwb = gnd_Cwb;
    }

    public String getGnd_icerik() {
        return gnd_icerik;
    }

    public void setGnd_icerik(String gnd_icerik) {
        this.gnd_icerik = gnd_icerik;
    }

    public int getGnd_sno() {
        return gnd_sno;
    }

    public void setGnd_sno(int gnd_sno) {
        this.gnd_sno = gnd_sno;
    }

    public boolean isGnd_sps() {
        return gnd_sps;
    }

    public void setGnd_sps(boolean gnd_sps) {
        this.gnd_sps = gnd_sps;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKrg_adres() {
        return krg_adres;
    }

    public void setKrg_adres(String krg_adres) {
        this.krg_adres = krg_adres;
    }

    /**
     * A primitive int, so an unset value reads as 0.
     */
    public int getKrg_durum() {
        return krg_durum;
    }

    public void setKrg_durum(int krg_durum) {
        this.krg_durum = krg_durum;
    }

    public String getKrg_ilce() {
        return krg_ilce;
    }

    public void setKrg_ilce(String krg_ilce) {
        this.krg_ilce = krg_ilce;
    }

    public String getKrg_not() {
        return krg_not;
    }

    public void setKrg_not(String krg_not) {
        this.krg_not = krg_not;
    }

    public int getKrg_sno() {
        return krg_sno;
    }

    public void setKrg_sno(int krg_sno) {
        this.krg_sno = krg_sno;
    }

    public String getKrg_telefon() {
        return krg_telefon;
    }

    public void setKrg_telefon(String krg_telefon) {
        this.krg_telefon = krg_telefon;
    }

    public String getKrg_tip() {
        return krg_tip;
    }

    public void setKrg_tip(String krg_tip) {
        this.krg_tip = krg_tip;
    }

    public String getKrg_yer() {
        return krg_yer;
    }

    public void setKrg_yer(String krg_yer) {
        this.krg_yer = krg_yer;
    }

    public String getKrg_yetkili() {
        return krg_yetkili;
    }

    public void setKrg_yetkili(String krg_yetkili) {
        this.krg_yetkili = krg_yetkili;
    }

    public int getKrh_sno() {
        return krh_sno;
    }

    public void setKrh_sno(int krh_sno) {
        this.krh_sno = krh_sno;
    }

    public String getTahsilat_kur() {
        return tahsilat_kur;
    }

    public void setTahsilat_kur(String tahsilat_kur) {
        this.tahsilat_kur = tahsilat_kur;
    }

    /**
     * Returns 0.0 when the amount was never set, because the field is primitive.
     */
    public double getTahsilat_tutar() {
        return tahsilat_tutar;
    }

    public void setTahsilat_tutar(double tahsilat_tutar) {
        this.tahsilat_tutar = tahsilat_tutar;
    }

    public boolean isTahsilatvar() {
        return tahsilatvar;
    }

    public void setTahsilatvar(boolean tahsilatvar) {
        this.tahsilatvar = tahsilatvar;
    }
}
