/*
 * Builds two fixed lookup lists in its constructor: three companies, each with a display name, a
 * short value code and an id, and five currencies.
 */
package com.dalmeren.cagdascankal.asemobile.statiksiniflarim;

import java.util.ArrayList;
import java.util.List;

public class StaticSinifYukleyici {
    public List<FirmaTb> firmalistesi;
    public List<DovizSinifi> Dovizler;

    /**
     * Each id equals the item's position in its list, because items are added in id order; for
     * example, KAZAKISTAN is id 2 at index 2.
     */
    public StaticSinifYukleyici() {
        firmalistesi = new ArrayList<FirmaTb>();
        Dovizler=new ArrayList<DovizSinifi>();
        FirmaTb ase = new FirmaTb();
        ase.setFirmaadi("TURKIYE");
        ase.setValue("ase");
        ase.setId(0);
        FirmaTb bak = new FirmaTb();
        bak.setFirmaadi("AZERBAYCAN");
        bak.setValue("bak");
        bak.setId(1);
        FirmaTb ala = new FirmaTb();
        ala.setFirmaadi("KAZAKISTAN");
        ala.setValue("ala");
        ala.setId(2);
        firmalistesi.add(ase);
        firmalistesi.add(bak);
        firmalistesi.add(ala);

        // Currencies follow the same rule, from TL at 0 through KZT at 4.
        DovizSinifi tl = new DovizSinifi();
        tl.setDovizAdi("TL");
        tl.setId(0);
        DovizSinifi usd = new DovizSinifi();
        usd.setDovizAdi("USD");
        usd.setId(1);
        DovizSinifi eur = new DovizSinifi();
        eur.setDovizAdi("EUR");
        eur.setId(2);
        DovizSinifi azn = new DovizSinifi();
        azn.setDovizAdi("AZN");
        azn.setId(3);
        DovizSinifi kzt = new DovizSinifi();
        kzt.setDovizAdi("KZT");
        kzt.setId(4);
        Dovizler.add(tl);
        Dovizler.add(usd);
        Dovizler.add(eur);
        Dovizler.add(azn);
        Dovizler.add(kzt);
    }


}
