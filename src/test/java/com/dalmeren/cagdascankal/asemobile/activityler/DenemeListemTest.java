/*
 * Exercises the DenemeListem screen after logging in as kurye1. The type spinner narrows the task
 * list, a tapped row starts the details screen for a result, and text typed into the list's filter
 * narrows it by place name. Both tests build the activity through Robolectric and wait for the
 * list adapter to exist. They then drive the widgets directly and wait on adapter counts, because
 * the filtered rows appear later rather than on the call itself.
 */
package com.dalmeren.cagdascankal.asemobile.activityler;

import android.content.Intent;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import com.dalmeren.cagdascankal.asemobile.SunucuTestTabani;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DenemeListemTest extends SunucuTestTabani {

    @Test
    public void tipSecimiListeyiSuzerSatirDetayiAcar() {
        girisYap("0", "kurye1", "1234");
        DenemeListem ekran = Robolectric.buildActivity(DenemeListem.class,
                new Intent(RuntimeEnvironment.getApplication(), DenemeListem.class)).setup().get();
        ListView lv = ekran.lv;
        bekle(() -> lv.getAdapter() != null);
        SpinnerAdapter tipler = ekran.combotipsecimi.getAdapter();
        StringBuilder yazilar = new StringBuilder();
        // Joins every spinner label with a trailing comma, so the expected string below ends in a
        // comma too. Each label pairs a type code with a task count, and the ALL count of 9
        // matches the list size asserted next.
        for (int i = 0; i < tipler.getCount(); i++) yazilar.append(tipler.getItem(i)).append(',');
        assertEquals("ALL 9,COL 1,DVY 5,INV 1,MNY 1,OTH 1,", yazilar.toString());
        assertEquals(9, lv.getAdapter().getCount());

        // In the label order above, position 2 is DVY 5 and position 1 is COL 1, so the counts
        // waited for are 5 and then 1.
        ekran.combotipsecimi.setSelection(2);
        bekle(() -> lv.getAdapter().getCount() == 5);
        ekran.combotipsecimi.setSelection(1);
        bekle(() -> lv.getAdapter().getCount() == 1);
        // Clicking the only remaining row starts DetaylarSayfasi for a result. The task travels as
        // a Gson string in the usertask extra, which is decoded back here to check its place.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        ShadowActivity.IntentForResult detay = shadowOf(ekran).getNextStartedActivityForResult();
        assertEquals(DetaylarSayfasi.class.getName(), detay.intent.getComponent().getClassName());
        assertEquals(31, detay.requestCode);
        assertEquals("Ege Kozmetik", new Gson().fromJson(detay.intent.getStringExtra("usertask"), UserTask.class).getKrg_yer());

        // Going back to ALL at position 0 brings back all 9 rows, so a type filter replaces the
        // previous one instead of stacking on it.
        ekran.combotipsecimi.setSelection(0);
        bekle(() -> lv.getAdapter().getCount() == 9);
    }

    @Test
    public void yerAdiAramasiSuzerEslesmeyenTumListeyiGosterir() {
        girisYap("0", "kurye1", "1234");
        DenemeListem ekran = Robolectric.buildActivity(DenemeListem.class,
                new Intent(RuntimeEnvironment.getApplication(), DenemeListem.class)).setup().get();
        ListView lv = ekran.lv;
        bekle(() -> lv.getAdapter() != null);
        bekle(); // the spinner's first selection (ALL) clears the filter
        lv.setFilterText("tik"); // Mavi Lojistik, Ege Kozmetik
        bekle(() -> lv.getAdapter().getCount() == 2);
        assertEquals("Ege Kozmetik", ((UserTask) lv.getAdapter().getItem(0)).getKrg_yer());
        assertEquals("Mavi Lojistik", ((UserTask) lv.getAdapter().getItem(1)).getKrg_yer());
        lv.setFilterText("stik"); // Mavi Lojistik only
        bekle(() -> lv.getAdapter().getCount() == 1);
        lv.setFilterText("tik"); // shortened again, both come back
        bekle(() -> lv.getAdapter().getCount() == 2);
        // A text that matches no place name leaves the whole list of 9 in view rather than an
        // empty one.
        lv.setFilterText("zzz");
        bekle(() -> lv.getAdapter().getCount() == 9);
    }
}
