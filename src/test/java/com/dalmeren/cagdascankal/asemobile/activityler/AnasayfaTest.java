/*
 * Tests the home screen after the base class logs kurye1 in. They check that the problem-code
 * table is filled once and stays at five rows on a second screen, that a single five-minute alarm
 * targets ArkaplanServisiReceived, and that each category button opens the list with its type.
 * They also check that the refresh button reloads the tasks from the server.
 */
package com.dalmeren.cagdascankal.asemobile.activityler;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.SunucuTestTabani;
import com.dalmeren.cagdascankal.asemobile.database.ProblemKodRepostory;
import com.dalmeren.cagdascankal.asemobile.database.model.ProblemKodTb;
import com.dalmeren.cagdascankal.asemobile.util.ArkaplanServisiReceived;
import com.dalmeren.cagdascankal.asemobile.util.Tools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AnasayfaTest extends SunucuTestTabani {

    @Test
    public void sorunKodlariBirKezYazilirButonlarTipleriyleListeAcar() {
        AnasayfaActivity ekran = anasayfayaGir();
        List<ProblemKodTb> kodlar = new ProblemKodRepostory(ekran).TumProblemKodlarini();
        // Compares the table in read order through each row's string form, which is the code, " -
        // ", and the text.
        assertEquals("[101 - Receiver not at the address, 102 - Address not found, 103 - Receiver refused the shipment, "
                + "201 - Shipment not ready, 202 - Company closed]", kodlar.toString());
        // Index 2 is code 103, a delivery problem; index 3 is code 201, a collection problem.
        assertEquals("Teslimat", kodlar.get(2).getTip());
        assertEquals("Toplama", kodlar.get(3).getTip());

        // A second home screen finds the table filled and adds nothing, and the new-task alarm set.
        AnasayfaActivity ikinci = Robolectric.buildActivity(AnasayfaActivity.class, ekran.getIntent()).setup().get();
        bekle(() -> ((TextView) ikinci.findViewById(R.id.btnaltask)).getText().toString().contains("/"));
        // Still five rows after the second screen started, so no duplicates were added.
        assertEquals(5, new ProblemKodRepostory(ekran).TumProblemKodlarini().size());
        List<ShadowAlarmManager.ScheduledAlarm> alarmlar = shadowOf((AlarmManager) ekran.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarmlar.size());
        // 300000 ms is a five-minute repeat interval.
        assertEquals(300000, alarmlar.get(0).getIntervalMs());
        assertEquals(ArkaplanServisiReceived.class.getName(), shadowOf(alarmlar.get(0).operation).getSavedIntent().getComponent().getClassName());

        int[] butonlar = {R.id.btnaltask, R.id.tahsilatbtn, R.id.dagitimtbtn, R.id.toplamabtn, R.id.faturabtn, R.id.digerbtn};
        String[] tipler = {"ALL", "MNY", "DVY", "COL", "INV", "OTH"};
        // getNextStartedActivity consumes the intent it returns, so each pass sees only the intent
        // from its own click; button i must carry type i.
        for (int i = 0; i < butonlar.length; i++) {
            ekran.findViewById(butonlar[i]).performClick();
            Intent liste = shadowOf(ekran).getNextStartedActivity();
            assertEquals(CustomListActivity.class.getName(), liste.getComponent().getClassName());
            assertEquals(tipler[i], liste.getStringExtra("tip"));
        }
    }

    @Test
    public void yenileGorevleriSunucudanYenidenYukler() {
        AnasayfaActivity ekran = anasayfayaGir();
        Tools tools = new Tools(ekran);
        // Emptying the stored tasks first means the counts seen afterwards can only come from a
        // fresh server load.
        tools.gorevleriTemizle();
        TextView tumu = (TextView) ekran.findViewById(R.id.btnaltask);
        // Resetting the label makes the wait below stop at the new text rather than the old one,
        // which already contains "/".
        tumu.setText("ALL TASK");
        ekran.yenile.performClick();
        bekle(() -> tumu.getText().toString().contains("/"));
        assertEquals("ALL TASK\n9/8", tumu.getText().toString());
        // All 9 tasks from the server are stored again.
        assertEquals(9, tools.TumGorevleriBellektenCek().size());
    }
}
