/*
 * Tests the task list opened from the home screen, using a copy of the data file in which the OTH
 * task becomes type RET. The tests check that each button's count matches the size of the list it
 * opens, and that tapping a row opens the details page for a result. A returned 1 must reload the
 * list and show the completion message. They also check that each row's icon, colour and CWB line
 * depend on the task's type and status.
 */
package com.dalmeren.cagdascankal.asemobile.activityler;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.SunucuTestTabani;
import com.dalmeren.cagdascankal.asemobile.util.Tools;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CustomListActivityTest extends SunucuTestTabani {

    /** The data file's OTH task gets a type of its own, so OTHER has to gather the types outside the four. */
    @Override
    protected Path veriDosyasi() throws Exception {
        // Writing to a temp file leaves the shared data file unchanged for other tests; replace
        // changes every "krg_tip=OTH" occurrence.
        Path veri = Files.createTempFile("veri", ".txt");
        Files.writeString(veri, Files.readString(super.veriDosyasi()).replace("krg_tip=OTH", "krg_tip=RET"));
        return veri;
    }

    @Test
    public void butonSayilariAcilanListelerleAyni() {
        AnasayfaActivity ekran = anasayfayaGir();
        for (int id : new int[]{R.id.btnaltask, R.id.tahsilatbtn, R.id.dagitimtbtn, R.id.toplamabtn, R.id.faturabtn, R.id.digerbtn}) {
            TextView buton = (TextView) ekran.findViewById(id);
            buton.performClick();
            String yazi = buton.getText().toString();
            // A label reads "TITLE\nN/M", and the count is N, taken between the newline and the
            // slash: "OTHER\n1/1" gives 1.
            int sayi = Integer.parseInt(yazi.substring(yazi.indexOf('\n') + 1, yazi.indexOf('/')));
            // The label text is the failure message, so a mismatch names its button.
            assertEquals(yazi, sayi, liste(shadowOf(ekran).getNextStartedActivity()).getCount());
        }
        // The RET task is counted under OTHER, the only task outside the four types.
        assertEquals("OTHER\n1/1", ((TextView) ekran.findViewById(R.id.digerbtn)).getText().toString());
        // An intent without a type extra lists all 9 tasks.
        assertEquals(9, liste(new Intent(ekran, CustomListActivity.class)).getCount());
    }

    @Test
    public void satirDetayiAcarTamamlananGorevMesajVeYenilenmisListeGetirir() {
        AnasayfaActivity ekran = anasayfayaGir();
        ekran.findViewById(R.id.dagitimtbtn).performClick();
        CustomListActivity liste = Robolectric.buildActivity(CustomListActivity.class,
                shadowOf(ekran).getNextStartedActivity()).setup().get();
        ListView lv = liste.lv;
        // Position 1 of the delivery list is task 5002.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        ShadowActivity.IntentForResult detay = shadowOf(liste).getNextStartedActivityForResult();
        assertEquals(DetaylarSayfasi.class.getName(), detay.intent.getComponent().getClassName());
        // The details page is started for a result with request code 31.
        assertEquals(31, detay.requestCode);
        // The task is passed to the details page as JSON in the "usertask" extra.
        UserTask gorev = new Gson().fromJson(detay.intent.getStringExtra("usertask"), UserTask.class);
        assertEquals(5002, gorev.getKrg_sno());

        // Closing on the details page stores the task as done and returns 1.
        gorev.setKrg_durum(100);
        // Storing the task as done before the result stands in for what the details page does on
        // closing.
        new Tools(liste).gorevibellegeyaz(gorev);
        // Result code 1 makes the list reload from storage and show its message.
        shadowOf(liste).receiveResult(detay.intent, 1, null);
        bekle(() -> ekrandaVar(liste, "Mission Completed"));
        assertEquals(100, ((UserTask) lv.getAdapter().getItem(1)).getKrg_durum());
    }

    @Test
    public void ikonVeRenkTipeVeDurumaGore() {
        AnasayfaActivity ekran = anasayfayaGir();
        ekran.findViewById(R.id.btnaltask).performClick();
        ListAdapter liste = liste(shadowOf(ekran).getNextStartedActivity());
        // the data file's order: DVY 30 x3, COL 30, MNY 30, INV 30, RET (OTH) 30, DVY 100, DVY 50
        int[] ikon = {R.drawable.delivery, R.drawable.delivery, R.drawable.delivery, R.drawable.collection,
                R.drawable.payment, R.drawable.invoice, R.drawable.digerbtn, R.drawable.deliveryok, R.drawable.deliveryerror};
        String[] renk = {"#B2B2B2", "#B2B2B2", "#B2B2B2", "#B2B2B2", "#B2B2B2", "#B2B2B2", "#B2B2B2", "#65C845", "#ED1A1D"};
        // The row view starts as null, so the first getView inflates a new one, and each later
        // call gets it back to rebind.
        View satir = null;
        for (int i = 0; i < ikon.length; i++) {
            // one row recycled for all, as the list does: a delivery's CWB shows again after others
            satir = liste.getView(i, satir, null);
            // The CWB line is visible only for delivery rows: indices 0 to 2 and 7 to 8.
            assertEquals("row " + i, i < 3 || i > 6, satir.findViewById(R.id.txtcwb2).getVisibility() == View.VISIBLE);
            assertEquals("row " + i, ikon[i], shadowOf(((ImageView) satir.findViewById(R.id.imglogo)).getDrawable()).getCreatedFromResId());
            // Status 30 rows are grey, the done delivery (100) is green, and the status 50
            // delivery is red.
            assertEquals("row " + i, Color.parseColor(renk[i]), ((TextView) satir.findViewById(R.id.txtbaslik)).getCurrentTextColor());
        }
    }

    /**
     * Builds a list activity from the intent and returns its adapter for counting and row checks.
     */
    private static ListAdapter liste(Intent intent) {
        return Robolectric.buildActivity(CustomListActivity.class, intent).setup().get().lv.getAdapter();
    }
}
