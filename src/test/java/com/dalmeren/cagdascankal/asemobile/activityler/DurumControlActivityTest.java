/*
 * Checks the CWB status screen. A query typed into the search field, or returned by the barcode
 * reader, is looked up on the test server, and the screen fills the master labels and a list of
 * status lines. sorgula sets the query, presses find and waits until the status count label is
 * filled. The tests cover a known CWB with weights and colored parts, an unknown CWB, an empty
 * query and the barcode path.
 */
package com.dalmeren.cagdascankal.asemobile.activityler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.SunucuTestTabani;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DurumControlActivityTest extends SunucuTestTabani {

    /**
     * Set by each test before yazi or sorgula runs, since both of them read from it.
     */
    private DurumControlActivity ekran;

    private DurumControlActivity ac() {
        girisYap("0", "kurye1", "1234");
        return Robolectric.buildActivity(DurumControlActivity.class).setup().get();
    }

    private String yazi(int id) {
        return ((TextView) ekran.findViewById(id)).getText().toString();
    }

    /**
     * Passing false to setQuery only fills the field. The lookup starts from the find button
     * click.
     */
    private void sorgula(String cwb) {
        ekran.txtcwbfind.setQuery(cwb, false);
        ekran.findViewById(R.id.btnfindbutton).performClick();
        // A second query would find this label already filled, so later queries in these tests
        // wait on a label whose text changes instead.
        bekle(() -> !yazi(R.id.lblstatuscount).isEmpty());
    }

    @Test
    public void bilinenCwbAgirliklariVeParcalariGosterir() {
        ekran = ac();
        sorgula("1000000003");
        assertEquals("1000000003", yazi(R.id.lblcwbmaster));
        assertEquals("Success", yazi(R.id.lblmastersonuc));
        assertEquals("2", yazi(R.id.lblstatuscount));
        assertEquals("12.25", yazi(R.id.lblmastergw));
        assertEquals("15.0", yazi(R.id.lblmastervw));
        ListView liste = (ListView) ekran.findViewById(R.id.lstmasterdurumlari);
        TextView ilk = liste.getAdapter().getView(0, null, liste).findViewById(R.id.lbltanimii);
        TextView uyarili = liste.getAdapter().getView(1, null, liste).findViewById(R.id.lbltanimii);
        assertEquals("Pallet part 1/2", ilk.getText().toString());
        // Each row's text color is checked as well: #73B03C for the first part and #C80000 for the
        // fragile one.
        assertEquals(Color.parseColor("#73B03C"), ilk.getCurrentTextColor());
        assertEquals("Pallet part 2/2 (fragile)", uyarili.getText().toString());
        assertEquals(Color.parseColor("#C80000"), uyarili.getCurrentTextColor());

        // no notification sound on this device: "No Data" still shows
        ekran.txtcwbfind.setQuery("1999999999", false);
        ekran.findViewById(R.id.btnfindbutton).performClick();
        bekle(() -> yazi(R.id.lblmastersonuc).equals("No Data"));
    }

    @Test
    public void bilinmeyenBosVeBarkodluSorgular() {
        // the device's notification sound, which DurumlarYukleyici plays for "No Data"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo(100, 0));
        // The notification sound registered above has a 100 ms duration and no preparation delay,
        // so it is available when this query returns No Data.
        ekran = ac();
        sorgula("1999999999");
        assertEquals("No Data", yazi(R.id.lblmastersonuc));
        assertEquals("0", yazi(R.id.lblstatuscount));
        // An unknown CWB reports a status count of 0 and leaves the list empty.
        assertEquals(0, ((ListView) ekran.findViewById(R.id.lstmasterdurumlari)).getAdapter().getCount());

        // Pressing find again shows the empty warning, so the field no longer holds the previous
        // query after a search.
        ekran.findViewById(R.id.btnfindbutton).performClick();
        bekle();
        assertTrue(ekrandaVar(ekran, "Cwb Cannot be Empty"));

        ekran.findViewById(R.id.btnfindbarcode).performClick();
        Intent okuyucu = shadowOf(ekran).getNextStartedActivityForResult().intent;
        assertEquals(BarcodeReader.class.getName(), okuyucu.getComponent().getClassName());
        // The reader's answer returns as RESULT_OK with the code in the barcodeno extra. The
        // screen then runs the query without a find press.
        shadowOf(ekran).receiveResult(okuyucu, Activity.RESULT_OK, new Intent().putExtra("barcodeno", "1000000001"));
        bekle(() -> yazi(R.id.lblmastergw).equals("3.5"));
        assertEquals("1000000001", yazi(R.id.lblcwbmaster));
        assertEquals("2", yazi(R.id.lblstatuscount));
    }
}
