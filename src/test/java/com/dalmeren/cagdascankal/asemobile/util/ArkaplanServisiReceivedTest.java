/*
 * Checks what the app does on a device boot broadcast. acilisYayini sends ACTION_BOOT_COMPLETED,
 * waits with the base class's bekle, asserts that LokasyonServiceV2 was the next service started,
 * and returns every notification posted so far. One test logs in first and expects exactly one
 * notification. The other expects none, both before any login and after a Tasks call for the
 * session user.
 */
package com.dalmeren.cagdascankal.asemobile.util;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dalmeren.cagdascankal.asemobile.SunucuTestTabani;
import com.dalmeren.cagdascankal.asemobile.webservis.WebServisConnection;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ArkaplanServisiReceivedTest extends SunucuTestTabani {

    private final Application uygulama = RuntimeEnvironment.getApplication();

    /** Sends BOOT_COMPLETED as the system does and returns the notifications then posted. */
    private List<Notification> acilisYayini() {
        uygulama.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        bekle();
        // This is asserted on every broadcast, so the location service must start even when nobody
        // is logged in.
        assertEquals(LokasyonServiceV2.class.getName(),
                shadowOf(uygulama).getNextStartedService().getComponent().getClassName());
        // getAllNotifications returns everything posted in the test so far, not just what this
        // broadcast posted. The second test can count from zero only because its first broadcast
        // posted nothing.
        return shadowOf((NotificationManager) uygulama.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void hatirlananGiristeSenkronlanmamisYerlerBildirilir() {
        girisYap("0", "kurye1", "1234");
        List<Notification> bildirimler = acilisYayini();
        assertEquals(1, bildirimler.size());
        Notification yeni = bildirimler.get(0);
        assertEquals("New Task", yeni.extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString());
        // assertArrayEquals compares position by position, so the nine inbox lines must come in
        // exactly this order.
        assertArrayEquals(new String[]{"Yildiz Tekstil", "Can Demir", "Deniz Makina", "Ege Kozmetik", "Mavi Lojistik",
                        "Kuzey Gida", "Guney Ambalaj", "Bati Yayincilik", "Dogu Elektronik"},
                Arrays.stream(yeni.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)).map(String::valueOf).toArray());
    }

    @Test
    public void girisYokkenVeSenkrondanSonraBildirimYok() {
        assertEquals(0, acilisYayini().size());

        girisYap("0", "kurye1", "1234");
        // After this call the same boot broadcast must post nothing, so a Tasks fetch has to clear
        // whatever made the first test's notification appear.
        new WebServisConnection(uygulama).Tasks(new Tools(uygulama).SessionKullanici()); // ends with SetSyncEnd2
        assertEquals(0, acilisYayini().size());
    }
}
