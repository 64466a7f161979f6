/*
 * Checks that the notification messages screen lists the logged-in courier's three messages in
 * order. Each row shows its title and an icon chosen by read state, and the first row also shows
 * its text and time.
 */
package com.dalmeren.cagdascankal.asemobile.activityler;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.SunucuTestTabani;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NotificationMesajlarTest extends SunucuTestTabani {

    @Test
    public void kuryeninMesajlariOkunduIkonlariylaListelenir() {
        girisYap("0", "kurye1", "1234");
        NotificationMesajlar ekran = Robolectric.buildActivity(NotificationMesajlar.class).setup().get();
        ListView liste = (ListView) ekran.findViewById(R.id.yenilistem2);
        // The test waits for an adapter to be set before counting rows.
        bekle(() -> liste.getAdapter() != null);
        assertEquals(3, liste.getAdapter().getCount());

        String[] baslik = {"Welcome", "Route change", "Traffic"};
        // The drawable shadow records the resource each icon was created from, so the test
        // compares resource ids rather than images.
        int[] ikon = {R.drawable.message, R.drawable.invoiceok, R.drawable.invoiceok}; // read, unread, unread
        for (int i = 0; i < 3; i++) {
            View satir = liste.getAdapter().getView(i, null, liste);
            assertEquals(baslik[i], ((TextView) satir.findViewById(R.id.txtbaslik)).getText().toString());
            assertEquals(ikon[i], shadowOf(((ImageView) satir.findViewById(R.id.imglogo)).getDrawable()).getCreatedFromResId());
        }
        View ilk = liste.getAdapter().getView(0, null, liste);
        assertEquals("Good morning, your route is ready.", ((TextView) ilk.findViewById(R.id.txtaciklama)).getText().toString());
        assertEquals("2024-05-13 08:30", ((TextView) ilk.findViewById(R.id.txttarih)).getText().toString());
    }
}
