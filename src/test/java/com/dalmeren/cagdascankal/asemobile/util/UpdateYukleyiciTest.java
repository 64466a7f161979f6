/*
 * Tests the new-version dialog shown when MainActivity opens. surumleAc rewrites a copy of the
 * server's data with a given version and zorunlu flag, restarts the server on that copy, and opens
 * the login screen. A mandatory newer version must give a dialog that cannot be cancelled and
 * whose positive button opens the store and finishes the screen. An optional one can be dismissed,
 * or opened in the store without finishing. The same version gives no dialog at all.
 */
package com.dalmeren.cagdascankal.asemobile.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.dalmeren.cagdascankal.asemobile.SunucuTestTabani;
import com.dalmeren.cagdascankal.asemobile.activityler.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

import sunucu.SoapSunucu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateYukleyiciTest extends SunucuTestTabani {

    /** Restarts the server on a copy of its data with that version and zorunlu, and opens the login screen. */
    private MainActivity surumleAc(String versiyon, boolean zorunlu) throws Exception {
        Path kopya = Files.createTempFile("veri", ".txt");
        kopya.toFile().deleteOnExit();
        // The text is replaced only where the data file contains exactly "versiyon=7.2" and
        // "zorunlu=false". If it does not, the copy is unchanged and the server keeps serving 7.2.
        Files.writeString(kopya, Files.readString(veriDosyasi())
                .replace("versiyon=7.2", "versiyon=" + versiyon).replace("zorunlu=false", "zorunlu=" + zorunlu));
        // The old server is stopped first because the new one is started on the same port.
        sunucu.durdur();
        // The port comes from the system property sunucu.port and defaults to 18089.
        sunucu = SoapSunucu.baslat(Integer.getInteger("sunucu.port", 18089), kopya);
        MainActivity ekran = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        return ekran;
    }

    @Test
    public void zorunluYeniSurumKapatilamazVeMagazayaGider() throws Exception {
        // A dialog is expected for 7.10 against 7.2. A plain decimal comparison would read 7.10 as
        // 7.1, which is lower than 7.2, and fail here.
        MainActivity ekran = surumleAc("7.10", true);
        AlertDialog pencere = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(pencere.isShowing());
        assertTrue(yaziVar(pencere.getWindow().getDecorView(), "New Version: 7.10"));
        assertFalse(shadowOf(pencere).isCancelable());
        pencere.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle();
        Intent magaza = shadowOf(ekran).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, magaza.getAction());
        assertEquals("market://details?id=com.dalmeren.cagdascankal.asemobile", magaza.getDataString());
        assertTrue(ekran.isFinishing());
    }

    @Test
    public void zorunluOlmayanSurumDevamEttirirYaDaMagazayaGiderAyniSurumSormaz() throws Exception {
        MainActivity ekran = surumleAc("7.3", false);
        AlertDialog pencere = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(pencere).isCancelable());
        shadowOf(ekran).clearNextStartedActivities(); // the permission request of MainActivity
        pencere.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        bekle();
        assertFalse(pencere.isShowing());
        assertNull(shadowOf(ekran).getNextStartedActivity());
        assertFalse(ekran.isFinishing());

        // The first dialog was dismissed, so the screen is opened again for the positive-button
        // case.
        ekran = surumleAc("7.3", false);
        shadowOf(ekran).clearNextStartedActivities();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle();
        assertEquals("market://details?id=com.dalmeren.cagdascankal.asemobile", shadowOf(ekran).getNextStartedActivity().getDataString());
        assertFalse(ekran.isFinishing());

        // Without the reset, getLatestDialog would still return a dialog from the earlier cases.
        // After it, null shows that no dialog was shown for 7.2.
        ShadowDialog.reset();
        surumleAc("7.2", false);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
