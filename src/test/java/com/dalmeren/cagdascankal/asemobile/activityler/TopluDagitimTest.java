/*
 * Tests the bulk delivery screen. The courier types a receiver name and id, ticks delivery rows,
 * and confirms a dialog to close every ticked task on the server at once. tikla finds a row by
 * task number and clicks it; kapat presses commit, accepts the dialog and waits for the result
 * message. After a close the screen installs a new adapter, the stored tasks hold 100 and are
 * unticked, and the same screen can run another close. The search test checks that a CWB query
 * matches from the start of the number.
 */
package com.dalmeren.cagdascankal.asemobile.activityler;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.SunucuTestTabani;
import com.dalmeren.cagdascankal.asemobile.util.Tools;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TopluDagitimTest extends SunucuTestTabani {

    /**
     * Finds the row by task number with no end check, so the number must be in the list, and then
     * clicks it to tick the row.
     */
    static void tikla(ListView lv, int krgSno) {
        int i = 0;
        while (((UserTask) lv.getAdapter().getItem(i)).getKrg_sno() != krgSno) i++;
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
    }

    /**
     * The latest dialog is the confirmation that commit opened. Clicking its positive button
     * starts the close.
     */
    static void kapat(toplu_dagitim ekran, String mesaj) {
        ekran.findViewById(R.id.btnccommittoplu).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle(() -> ekrandaVar(ekran, mesaj));
    }

    @Test
    public void secilenTeslimatlarTopluKapanirListeYenilenir() {
        AnasayfaActivity anasayfa = anasayfayaGir();
        anasayfa.findViewById(R.id.btntoplupod).performClick();
        toplu_dagitim ekran = Robolectric.buildActivity(toplu_dagitim.class, shadowOf(anasayfa).getNextStartedActivity()).setup().get();
        ListView lv = (ListView) ekran.findViewById(R.id.lstsecilidagitim);
        Tools tools = new Tools(ekran);

        // A row click without a receiver name shows a toast and leaves the task unticked.
        tikla(lv, 5001);
        assertEquals("Please Name Write", ShadowToast.getTextOfLatestToast());
        assertFalse(tools.gorevibellektenoku("5001").isSecili());

        ((EditText) ekran.findViewById(R.id.txtnametoplu)).setText("Ali");
        ((EditText) ekran.findViewById(R.id.txttcuniq)).setText("123");
        tikla(lv, 5001);
        tikla(lv, 5002);
        ListAdapter eski = lv.getAdapter();
        // The message gives the closed count over the ticked count, 2/2 here and 1/1 for the later
        // single close.
        kapat(ekran, "Closed 2/2");
        for (int sno : new int[]{5001, 5002}) {
            assertEquals(100, sunucudakiDurum(ekran, sno));
            UserTask task = tools.gorevibellektenoku(String.valueOf(sno));
            assertEquals(100, task.getKrg_durum());
            assertFalse(task.isSecili());
        }
        // A new adapter object replaces the old one and shows the updated status.
        assertNotSame(eski, lv.getAdapter());
        assertEquals(100, ((UserTask) lv.getAdapter().getItem(0)).getKrg_durum());

        // A second bulk close on the same screen, once the first message has gone, for a receiver
        // typed straight away.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Once the first message has gone, both receiver fields accept input again.
        assertTrue(ekran.findViewById(R.id.txtnametoplu).isEnabled() && ekran.findViewById(R.id.txttcuniq).isEnabled());
        ((EditText) ekran.findViewById(R.id.txtnametoplu)).setText("Veli");
        tikla(lv, 5003);
        kapat(ekran, "Closed 1/1");
        assertEquals(100, sunucudakiDurum(ekran, 5003));
    }

    @Test
    public void cwbAramasiBasiylaSuzer() {
        AnasayfaActivity anasayfa = anasayfayaGir();
        anasayfa.findViewById(R.id.btntoplupod).performClick();
        toplu_dagitim ekran = Robolectric.buildActivity(toplu_dagitim.class, shadowOf(anasayfa).getNextStartedActivity()).setup().get();
        ListView lv = (ListView) ekran.findViewById(R.id.lstsecilidagitim);
        // The bulk screen starts with 5 tasks for this courier.
        assertEquals(5, lv.getAdapter().getCount());

        ekran.SearchCwb.setQuery("1000000003", false);
        bekle(() -> lv.getAdapter().getCount() == 1);
        assertEquals(5003, ((UserTask) lv.getAdapter().getItem(0)).getKrg_sno());
        ekran.SearchCwb.setQuery("0000003", false); // inside the CWB, not at its start
        bekle(() -> lv.getAdapter().getCount() == 0);
        bekle(); // the screen filters twice (adapter and list): let both publish before clearing
        ekran.SearchCwb.setQuery("", false);
        // Clearing the query brings back all 5 rows.
        bekle(() -> lv.getAdapter().getCount() == 5);
    }
}
