/*
 * Calls WebServisConnection directly against the test server and checks how replies are turned
 * into model objects. Tasks for ase/kurye1 gives nine parsed tasks, and another company gives Ok
 * with an empty list. A wrong password gives a failed Login carrying the server's message, and a
 * non-Ok Tasks result with no entries. SanalPos returns an empty string when the server rejects
 * the asepass and a payment link when it accepts it.
 */
package com.dalmeren.cagdascankal.asemobile.webservis;

import com.dalmeren.cagdascankal.asemobile.SunucuTestTabani;
import com.dalmeren.cagdascankal.asemobile.webservis.model.SanalPosIstekClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.TaskInfoClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WebServisConnectionTest extends SunucuTestTabani {

    private static WebServisConnection baglanti() {
        return new WebServisConnection(RuntimeEnvironment.getApplication());
    }

    private static UserClass kullanici(String firma, String kod, String parola) {
        UserClass k = new UserClass();
        k.setPostCompanyCode(firma);
        k.setPostUserKod(kod);
        k.setPostPassword(parola);
        // Every request made with this helper says version 7.2 and position "0"/"0".
        k.setPostVersion("7.2");
        k.setLatitude("0");
        k.setLongtitude("0");
        return k;
    }

    @Test
    public void gorevListesiVeBosListeOkunur() {
        TaskInfoClass liste = baglanti().Tasks(kullanici("ase", "kurye1", "1234"));
        assertEquals("Ok", liste.getvOk());
        assertEquals(9, liste.getRowCount());
        assertEquals(9, liste.ListeHali.size());
        UserTask g = liste.ListeHali.get(1); // fir_enlem=702|40,9601, krg_yer empty
        assertEquals(5002, g.getKrg_sno());
        assertEquals("DVY", g.getKrg_tip());
        assertEquals(30, g.getKrg_durum());
        assertEquals("1000000002", g.getGnd_Cwb());
        assertEquals(0.5, g.getGnd_agirlik(), 0);
        // "702|40,9601" is split at the bar: the part before it becomes fir_sno "702". The part
        // after it becomes the latitude, with the comma turned into a point, giving "40.9601".
        assertEquals("702", g.getFir_sno());
        assertEquals("40.9601", g.getEnlem());
        assertEquals("29.0833", g.getBoylam());
        // An empty krg_yer must come back as "", not null.
        assertEquals("", g.getKrg_yer());
        assertEquals("Can Demir", g.getKrg_yetkili());
        // Each task carries the list's syncId as text.
        assertEquals(String.valueOf(liste.getSyncId()), g.getSenkronId());

        TaskInfoClass bos = baglanti().Tasks(kullanici("ala", "almaty2", "3333"));
        assertEquals("Ok", bos.getvOk());
        assertTrue(bos.ListeHali.isEmpty());
    }

    @Test
    public void reddedilenGirisSunucununHatasiniVerir() {
        UserClass giris = baglanti().Login(kullanici("ase", "kurye1", "9999"));
        assertFalse(giris.getUserOk());
        assertEquals("User or password wrong", giris.getHata());

        TaskInfoClass liste = baglanti().Tasks(kullanici("ase", "kurye1", "9999"));
        // Only the absence of "Ok" is required, so the exact error text of a rejected Tasks call
        // may change.
        assertFalse(liste.getvOk().contains("Ok"));
        assertTrue(liste.ListeHali.isEmpty());
    }

    @Test
    public void sanalPosHataCevabindaBosBaglantiVerir() {
        SanalPosIstekClass istek = new SanalPosIstekClass();
        istek.setTipId(1);
        istek.setOperatorAdi("kurye1");
        istek.setFirmaId("704");
        istek.setFirmaAdi("Ege Kozmetik");
        istek.setEmail("elif@example.com");
        istek.setDil("en");
        istek.setAsepass("wrong");
        // A rejected asepass gives an empty string rather than an exception.
        assertEquals("", baglanti().SanalPos(istek));
        istek.setAsepass("ASEPASS_PLACEHOLDER"); // the data file's asepass
        // Only the prefix is fixed; the rest of the link is not checked.
        assertTrue(baglanti().SanalPos(istek).startsWith("http://api.courier.example/sanalpos/odeme/"));
    }
}
