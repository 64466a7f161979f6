/*
 * Runs as a started, unbound service that takes fixes from the GPS and network providers, at most
 * one a minute from each, with no distance limit. Each fix goes from onLocationChanged to four
 * places in order: the preferences, the local location table, a background upload task and a
 * Firebase write. Listening is registered in onStartCommand and removed in onDestroy through the
 * same manager field. START_STICKY asks the system to recreate the service after it is killed.
 */
package com.dalmeren.cagdascankal.asemobile.util;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;

import com.dalmeren.cagdascankal.asemobile.database.LocationRepost;
import com.dalmeren.cagdascankal.asemobile.webservis.firebaseservice.FirebaseRealTimeDb;
import com.dalmeren.cagdascankal.asemobile.webservis.model.LokasyonClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserClass;

/**
 * Background location service. Each fix is saved in the "lokasyon" preferences and the location
 * table, and sent to the server and to Firebase for the session user.
 */
public class LokasyonServiceV2 extends Service implements LocationListener {
    /**
     * Minimum time between updates in milliseconds; 60000 is one minute.
     */
    static final long MIN_SURE = 60000;
    /**
     * Zero metres, so only time limits how often fixes arrive.
     */
    static final float MIN_MESAFE = 0;
    LocationManager manager;
    Tools tools;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it only runs through startService.
        return null;
    }

    /**
     * Each start asks again, so a permission granted after the first start is picked up; the same
     * listener is registered only once per provider. GPS needs fine location, the network provider
     * either permission.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Created once and reused when the system calls onStartCommand again.
        if (tools == null)
            tools = new Tools(this);
        manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean fine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // getAllProviders lists providers whether or not they are switched on; requesting updates
        // from a provider that is not listed throws an IllegalArgumentException.
        if (fine && manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_SURE, MIN_MESAFE, this);
        }
        if ((fine || coarse) && manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_SURE, MIN_MESAFE, this);
        }
        // After a restart the system passes a null intent, which this method does not read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // manager stays null if onStartCommand never ran.
        if (manager != null)
            manager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        String lat = String.valueOf(location.getLatitude());
        String lon = String.valueOf(location.getLongitude());

        // MainActivity and ArkaplanServisiReceived read these, with the "longtitude" spelling.
        SharedPreferences.Editor editor = getSharedPreferences("lokasyon", Context.MODE_PRIVATE).edit();
        editor.putString("latitude", lat);
        editor.putString("longtitude", lon);
        // commit writes synchronously, so the values are on disk before the database and network
        // steps begin.
        editor.commit();

        new LocationRepost(this).insertLocation(lat, lon);

        // Read again for each fix; before login the user code and company are empty strings.
        UserClass kullanici = tools.SessionKullanici();
        LokasyonClass lokasyon = new LokasyonClass();
        lokasyon.setCompany(kullanici.getPostCompanyCode());
        lokasyon.setUserName(kullanici.getPostUserKod());
        lokasyon.setDateTime(tools.TarihFormatCeviriciPodBugun());
        lokasyon.setLatitude(lat);
        lokasyon.setLongtitude(lon);
        // Speed is in metres per second and is 0 when the fix carries none.
        lokasyon.setSpeed(String.valueOf(location.getSpeed()));

        new LokasyonGondericiYukleyiciSQL(this).execute(lokasyon);
        new FirebaseRealTimeDb(lokasyon, this);
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }
}
