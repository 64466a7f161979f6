/*
 * Follows one GPS fix from the platform to three places. The activity opened by anasayfayaGir has
 * asked for LokasyonServiceV2, and the test builds that service from the activity's own intent. A
 * fix is then simulated through the LocationManager shadow. Once the test server holds a position
 * for ase/kurye1, the same coordinates are expected in the "lokasyon" preferences, in the
 * LocationRepost table and on the server.
 */
package com.dalmeren.cagdascankal.asemobile.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import com.dalmeren.cagdascankal.asemobile.SunucuTestTabani;
import com.dalmeren.cagdascankal.asemobile.activityler.AnasayfaActivity;
import com.dalmeren.cagdascankal.asemobile.database.LocationRepost;
import com.dalmeren.cagdascankal.asemobile.database.model.lokasyon;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LokasyonServiceV2Test extends SunucuTestTabani {

    @Test
    public void konumTercihlereTabloyaVeSunucuyaYazilir() {
        AnasayfaActivity anasayfa = anasayfayaGir();
        Intent servis = shadowOf(anasayfa).getNextStartedService();
        assertEquals(LokasyonServiceV2.class.getName(), servis.getComponent().getClassName());
        // Robolectric does not run a requested service by itself. Building it from the recorded
        // intent runs create and then startCommand with flags 0 and startId 1, so the simulated
        // fix has a live service to reach.
        Robolectric.buildService(LokasyonServiceV2.class, servis).create().startCommand(0, 1);

        Location konum = new Location(LocationManager.GPS_PROVIDER);
        konum.setLatitude(41.0812);
        konum.setLongitude(29.0098);
        konum.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) anasayfa.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(konum);
        // Only the server side is polled. The preference and table checks that follow therefore
        // assume those writes are done by the time the server has the position.
        bekle(() -> sunucu.kuryeKonumu("ase", "kurye1") != null);

        SharedPreferences tercih = anasayfa.getSharedPreferences("lokasyon", Context.MODE_PRIVATE);
        assertEquals("41.0812", tercih.getString("latitude", null));
        // The key is read exactly as "longtitude", so it must match the spelling the service
        // writes.
        assertEquals("29.0098", tercih.getString("longtitude", null));
        List<lokasyon> tablo = new LocationRepost(anasayfa).Tumlokasyonlarigetir();
        // Exactly one row is expected, so one fix must add one row and no more.
        assertEquals(1, tablo.size());
        assertEquals("41.0812", tablo.get(0).getLatitude());
        assertEquals("29.0098", tablo.get(0).getLongTitude());
        String[] sunucudaki = sunucu.kuryeKonumu("ase", "kurye1");
        // Index 1 of the server's array holds the latitude and index 2 the longitude; index 0 is
        // not checked here.
        assertEquals("41.0812", sunucudaki[1]);
        assertEquals("29.0098", sunucudaki[2]);
    }
}
