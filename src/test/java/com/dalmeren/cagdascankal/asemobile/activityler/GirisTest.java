/*
 * Covers the login screen and the home screen it opens. A good login stores the session in the
 * kullanici preferences and shows task counts. A wrong password or an empty field shows an error,
 * and the remember-me box decides whether the next MainActivity starts with the form filled. giris
 * fills and submits the form on a fresh activity. anasayfaAcildi looks at the next intent that
 * activity started without removing it from the queue.
 */
package com.dalmeren.cagdascankal.asemobile.activityler;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.SunucuTestTabani;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GirisTest extends SunucuTestTabani {

    @Test
    public void kuryeGirisYapinAnasayfaGorevSayilariniGosterir() {
        AnasayfaActivity ekran = anasayfayaGir();
        // Each button shows its type on one line and two counts joined by a slash below it, 9/8
        // for all tasks and 5/4 for delivery.
        assertEquals("ALL TASK\n9/8", ((TextView) ekran.findViewById(R.id.btnaltask)).getText().toString());
        assertEquals("DELIVERY\n5/4", ((TextView) ekran.findViewById(R.id.dagitimtbtn)).getText().toString());
        SharedPreferences oturum = ekran.getSharedPreferences("kullanici", 0);
        assertEquals("kurye1", oturum.getString("KullaniciAdi", null));
        assertEquals("ase", oturum.getString("companycode", null));
        // A FireBaseToken must be stored and must not be empty; its value is not checked.
        assertFalse(oturum.getString("FireBaseToken", "").isEmpty());
    }

    @Test
    public void logoSurumuGosterir() {
        MainActivity ekran = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        ekran.findViewById(R.id.imageView3).performClick();
        // The version text appears after the logo click, so the test waits for it.
        bekle(() -> ekrandaVar(ekran, "Ase Mobile Version: 7.2"));
    }

    @Test
    public void yanlisParolaSunucuHatasiniBosAlanIseIlkBosAlaniIsaretler() {
        MainActivity yanlis = giris(0, "kurye1", "9999", false);
        bekle(() -> ekrandaVar(yanlis, "User or password wrong"));
        assertFalse(anasayfaAcildi(yanlis));

        // Both empty: only the user name, checked first, is marked.
        MainActivity bos = giris(0, "", "", false);
        bekle();
        assertEquals("Please User Name write", bos.kullanici.getError());
        assertNull(bos.parola.getError());
        // Filling in only the user name and pressing again moves the error to the password field.
        bos.kullanici.setText("kurye1");
        bos.btngiris.performClick();
        bekle();
        assertEquals("Please Password write", bos.parola.getError());
        assertFalse(anasayfaAcildi(bos));
    }

    @Test
    public void beniHatirlaFormuSonrakiAcilistaDoldurur() {
        // Logs in with company position 1 and remember-me ticked. After the home screen opens, a
        // fresh MainActivity reads back the user, the password, the ticked box and spinner
        // position 1.
        MainActivity hatirla = giris(1, "baku1", "1111", true);
        bekle(() -> anasayfaAcildi(hatirla));
        MainActivity dolu = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("baku1", dolu.kullanici.getText().toString());
        assertEquals("1111", dolu.parola.getText().toString());
        assertTrue(dolu.hatirlacheck.isChecked());
        assertEquals(1, dolu.combosube.getSelectedItemPosition());

        // A second login with the box unticked drops what was remembered, so the next start has an
        // empty user field and an unticked box.
        MainActivity unut = giris(1, "baku1", "1111", false);
        bekle(() -> anasayfaAcildi(unut));
        MainActivity bos = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("", bos.kullanici.getText().toString());
        assertFalse(bos.hatirlacheck.isChecked());
    }

    /** The last started activity is the home screen (the permission request at start does not count). */
    private static boolean anasayfaAcildi(MainActivity ekran) {
        // peekNextStartedActivity leaves the intent in the queue, so bekle can run this check many
        // times. A null intent, or one with no component, counts as not opened.
        Intent son = shadowOf(ekran).peekNextStartedActivity();
        return son != null && son.getComponent() != null
                && son.getComponent().getClassName().equals(AnasayfaActivity.class.getName());
    }

    /** Fills the login form and presses Login. */
    private static MainActivity giris(int firma, String kullanici, String parola, boolean hatirla) {
        MainActivity ekran = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        ekran.combosube.setSelection(firma);
        bekle();
        ekran.kullanici.setText(kullanici);
        ekran.parola.setText(parola);
        ekran.hatirlacheck.setChecked(hatirla);
        ekran.btngiris.performClick();
        return ekran;
    }
}
