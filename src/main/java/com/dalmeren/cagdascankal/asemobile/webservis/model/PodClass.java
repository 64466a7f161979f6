/*
 * Holds one record with an image string Resim, four int sno keys, two Long ids, krg_tip,
 * TeslimAlan, two Double amounts with a DovizCinsi string, a TarihSaat string, a problem flag and
 * code, a GorevKapandi flag, and companyCode, userKod and password strings. Every member is a
 * plain getter or setter with no validation. The int keys read as 0 when unset, while every boxed
 * field (Long, Double, Boolean) reads as null.
 */
package com.dalmeren.cagdascankal.asemobile.webservis.model;

public class PodClass {
    String Resim;
    int krh_sno;
    int krg_sno;
    int cgr_sno;
    int gnd_sno;

    /**
     * Id and SrvId are declared below as boxed Long, so either can be null, and unboxing a null
     * one into a long throws NullPointerException.
     */
    public void setId(Long id) {
        Id = id;
    }

    public void setSrvId(Long srvId) {
        SrvId = srvId;
    }

    Long Id;
    Long SrvId;



    public Long getId() {
        return Id;
    }

    public Long getSrvId() {
        return SrvId;
    }


    public String getResim() {
        return Resim;
    }

    public void setResim(String resim) {
        Resim = resim;
    }

    public int getKrh_sno() {
        return krh_sno;
    }

    public void setKrh_sno(int krh_sno) {
        this.krh_sno = krh_sno;
    }

    public int getKrg_sno() {
        return krg_sno;
    }

    public void setKrg_sno(int krg_sno) {
        this.krg_sno = krg_sno;
    }

    public int getCgr_sno() {
        return cgr_sno;
    }

    public void setCgr_sno(int cgr_sno) {
        this.cgr_sno = cgr_sno;
    }

    public int getGnd_sno() {
        return gnd_sno;
    }

    public void setGnd_sno(int gnd_sno) {
        this.gnd_sno = gnd_sno;
    }

    public String getKrg_tip() {
        return krg_tip;
    }

    public void setKrg_tip(String krg_tip) {
        this.krg_tip = krg_tip;
    }
    String krg_tip;

    public String getTeslimAlan() {
        return TeslimAlan;
    }

    public void setTeslimAlan(String teslimAlan) {
        TeslimAlan = teslimAlan;
    }

    String TeslimAlan;

    /**
     * Returns the boxed Double as stored, so callers that add the two amounts must handle null
     * first.
     */
    public Double getYapilan_TahsilatNakit() {
        return Yapilan_TahsilatNakit;
    }

    public void setYapilan_TahsilatNakit(Double yapilan_TahsilatNakit) {
        Yapilan_TahsilatNakit = yapilan_TahsilatNakit;
    }

    public Double getYapilan_TahsilatCek() {
        return Yapilan_TahsilatCek;
    }

    public void setYapilan_TahsilatCek(Double yapilan_TahsilatCek) {
        Yapilan_TahsilatCek = yapilan_TahsilatCek;
    }

    /**
     * The two amounts share the single DovizCinsi string; no per-amount currency is kept.
     */
    Double Yapilan_TahsilatNakit;
    Double Yapilan_TahsilatCek;
    String DovizCinsi;

    public String getDovizCinsi() {
        return DovizCinsi;
    }

    public void setDovizCinsi(String dovizCinsi) {
        DovizCinsi = dovizCinsi;
    }

    public String getTarihSaat() {
        return TarihSaat;
    }

    public void setTarihSaat(String tarihSaat) {
        TarihSaat = tarihSaat;
    }

      /**
       * Date and time are kept as a String, and no parsing or format check happens in this class.
       */
      String TarihSaat;

    /**
     * May return null when Sorunlu was never set; assigning it to a primitive boolean would then
     * throw NullPointerException.
     */
    public Boolean getSorunlu() {
        return Sorunlu;
    }

    public void setSorunlu(Boolean sorunlu) {
        Sorunlu = sorunlu;
    }

    public String getSorunKodu() {
        return SorunKodu;
    }

    public void setSorunKodu(String sorunKodu) {
        SorunKodu = sorunKodu;
    }

    public Boolean getGorevKapandi() {
        return GorevKapandi;
    }

    public void setGorevKapandi(Boolean gorevKapandi) {
        GorevKapandi = gorevKapandi;
    }

     Boolean Sorunlu;
    String SorunKodu;
    Boolean GorevKapandi;

    /**
     * These three strings are held on every instance next to the record data and are set
     * independently of it.
     */
    String  companyCode;
    String userKod;
    String password;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getUserKod() {
        return userKod;
    }

    public void setUserKod(String userKod) {
        this.userKod = userKod;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
