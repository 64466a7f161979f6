/*
 * Tests the CWB search screen opened from the home screen. A CWB among the logged-in courier's
 * stored tasks opens its details for a result, while an unknown or empty query only shows a
 * message. ara fills the search field and presses find. The barcode test checks that a scanned
 * code is placed in the search field.
 */
package com.dalmeren.cagdascankal.asemobile.activityler;

import android.app.Activity;
import android.content.Intent;

import com.dalmeren.cagdascankal.asemobile.SunucuTestTabani;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class FindCwbDataActivityTest extends SunucuTestTabani {

    @Test
    public void kayitliCwbDetayAcarBilinmeyenVeBosUyarir() {
        AnasayfaActivity anasayfa = anasayfayaGir();
        anasayfa.btnfinddata.performClick();
        FindCwbDataActivity ekran = Robolectric.buildActivity(FindCwbDataActivity.class,
                shadowOf(anasayfa).getNextStartedActivity()).setup().get();
        ara(ekran, "1000000004");
        ShadowActivity.IntentForResult detay = shadowOf(ekran).getNextStartedActivityForResult();
        assertEquals(DetaylarSayfasi.class.getName(), detay.intent.getComponent().getClassName());
        // The request code 31 and the Gson usertask extra are the same ones the task list uses to
        // open details.
        assertEquals(31, detay.requestCode);
        assertEquals(5004, new Gson().fromJson(detay.intent.getStringExtra("usertask"), UserTask.class).getKrg_sno());

        // Another courier's CWB is not among the stored tasks.
        ara(ekran, "2000000001");
        bekle(() -> ekrandaVar(ekran, "Cwb NotFound"));
        // Moves the main looper forward 5 seconds so the first message is gone before the next one
        // is looked for.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        ara(ekran, "");
        bekle(() -> ekrandaVar(ekran, "Cwb No Empty"));
        // Nothing was started after the first details.
        assertSame(detay.intent, shadowOf(ekran).getNextStartedActivity());
    }

    @Test
    public void okunanBarkodAramayaYazilir() {
        FindCwbDataActivity ekran = Robolectric.buildActivity(FindCwbDataActivity.class).setup().get();
        ekran.btnfindbarcode.performClick();
        ShadowActivity.IntentForResult okuyucu = shadowOf(ekran).getNextStartedActivityForResult();
        assertEquals(BarcodeReader.class.getName(), okuyucu.intent.getComponent().getClassName());
        shadowOf(ekran).receiveResult(okuyucu.intent, Activity.RESULT_OK, new Intent().putExtra("barcodeno", "1000000003"));
        // Only the query text is checked after the reader's result.
        assertEquals("1000000003", ekran.txtcwbfind.getQuery().toString());
    }

    /**
     * Passing false to setQuery does not submit; the find button click starts the lookup.
     */
    private static void ara(FindCwbDataActivity ekran, String cwb) {
        ekran.txtcwbfind.setQuery(cwb, false);
        ekran.btnfindbutton.performClick();
    }
}
