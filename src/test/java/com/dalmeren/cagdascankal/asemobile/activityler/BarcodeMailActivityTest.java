/*
 * Tests the CWB mail screen. Codes are added by typing or from a BarcodeReader result, and a row
 * is deleted through a confirmation dialog. The send dialog stores the number as area@number and
 * opens a link whose phone and text parameters carry the joined number and the list. With an empty
 * list no dialog opens, and a stored number is split back into the dialog's two fields.
 */
package com.dalmeren.cagdascankal.asemobile.activityler;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.SunucuTestTabani;
import com.dalmeren.cagdascankal.asemobile.util.Tools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BarcodeMailActivityTest extends SunucuTestTabani {

    /**
     * setup runs the activity through create, start and resume.
     */
    private static BarcodeMailActivity ac() {
        return Robolectric.buildActivity(BarcodeMailActivity.class).setup().get();
    }

    /**
     * Types a code, taps add, and waits for any task the tap started.
     */
    private static void ekle(BarcodeMailActivity ekran, String cwb) {
        ekran.cwbnotxt.setText(cwb);
        ekran.findViewById(R.id.btncwbsendent).performClick();
        bekle();
    }

    /**
     * Returns the newest dialog, which is the one the send button opened when the list was not
     * empty.
     */
    private static AlertDialog gonderPenceresi(BarcodeMailActivity ekran) {
        ekran.findViewById(R.id.btncwbsendentphone).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void yazilanVeOkunanCwbleriWhatsappIleGonderir() {
        BarcodeMailActivity ekran = ac();
        ekle(ekran, "1000000001");
        ekran.findViewById(R.id.btnbarcoders).performClick();
        Intent okuyucu = shadowOf(ekran).getNextStartedActivityForResult().intent;
        assertEquals(BarcodeReader.class.getName(), okuyucu.getComponent().getClassName());
        // Delivering the reader's result adds 1000000003 as the second row, between the two typed
        // codes.
        shadowOf(ekran).receiveResult(okuyucu, Activity.RESULT_OK, new Intent().putExtra("barcodeno", "1000000003"));
        ekle(ekran, "1000000004");
        ListView liste = (ListView) ekran.findViewById(R.id.barcodelistmail);
        assertEquals(3, liste.getCount());
        assertEquals("1000000003", liste.getAdapter().getItem(1));
        assertEquals("Cwb To Mail ( Count: 3 )", ekran.getSupportActionBar().getTitle());

        // a tap on a row asks, and "Evet" deletes it
        liste.getChildAt(2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle();
        // The tapped row was index 2 (1000000004); the link text below confirms that the other two
        // rows are left.
        assertEquals(2, liste.getCount());
        assertEquals("Cwb To Mail ( Count: 2 )", ekran.getSupportActionBar().getTitle());

        AlertDialog pencere = gonderPenceresi(ekran);
        ((EditText) pencere.findViewById(R.id.txtalan)).setText("90");
        ((EditText) pencere.findViewById(R.id.txtposphone)).setText("5321234567");
        pencere.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle();
        // The saved number joins area and number with "@".
        assertEquals("90@5321234567", new Tools(ekran).telefoncek());
        Intent whatsapp = shadowOf(ekran).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
        Uri link = whatsapp.getData();
        // The link's phone is the area and number concatenated without a separator: "90" +
        // "5321234567".
        assertEquals("905321234567", link.getQueryParameter("phone"));
        // The text is a header line followed by one remaining CWB per line.
        assertEquals("CWB List\n1000000001\n1000000003", link.getQueryParameter("text"));
    }

    @Test
    public void bosListePencereAcmazKayitliNumaraDoldurulur() {
        BarcodeMailActivity ekran = ac();
        ekran.findViewById(R.id.btncwbsendentphone).performClick();
        // A null latest dialog shows the button opened nothing while the list was empty.
        assertNull(ShadowDialog.getLatestDialog());

        // The number is saved before the dialog opens, so the dialog fills its fields from it.
        new Tools(ekran).telefonekle("994@501112233");
        ekle(ekran, "2000000001");
        AlertDialog pencere = gonderPenceresi(ekran);
        // The saved "994@501112233" is split at "@" into the area and number fields.
        assertEquals("994", ((EditText) pencere.findViewById(R.id.txtalan)).getText().toString());
        assertEquals("501112233", ((EditText) pencere.findViewById(R.id.txtposphone)).getText().toString());
    }
}
