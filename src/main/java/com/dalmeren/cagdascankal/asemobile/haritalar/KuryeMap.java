/*
 * Shows one company's location on a Google map. onCreate inflates the layout and asks the map
 * fragment for the map asynchronously, and the framework later calls onMapReady. That method reads
 * the company name and coordinates from the launching intent's extras, adds a titled marker and
 * animates the camera to it. A failure in either step is shown as a short toast with the exception
 * message.
 */
package com.dalmeren.cagdascankal.asemobile.haritalar;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.dalmeren.cagdascankal.asemobile.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class KuryeMap extends FragmentActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady runs.
     */
    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_kurye_map);
            // Obtain the SupportMapFragment and get notified when the map is ready to be used.
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            // Registers this activity as the callback, so onMapReady runs later, after onCreate
            // has returned.
            mapFragment.getMapAsync(this);
        }
        catch (Exception Ex)
        {
            Toast.makeText(this,Ex.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            mMap = googleMap;
            Bundle bundle = getIntent().getExtras();
            // These defaults apply when there is no "firma" extra, giving a marker titled
            // "Company" at latitude 0, longitude 0.
            String firmaadi = "Company";
            String enlemi = "0";
            String boylami = "0";
            // If the activity was started without extras, bundle is null and this throws; the
            // catch below turns that into a toast and no marker is drawn.
            if (bundle.getString("firma") != null) {
                firmaadi = bundle.getString("firma");
                enlemi = bundle.getString("latitude");
                 boylami = bundle.getString("longtitude");
            }
            // Coordinates arrive as strings; a missing or non-numeric value makes parsing throw
            // and ends in the catch.
            Double enlem = Double.parseDouble(enlemi);
            Double boylam = Double.parseDouble(boylami);
            LatLng firmalokasyonu = new LatLng(enlem, boylam);
            mMap.addMarker(new MarkerOptions().position(firmalokasyonu).title(firmaadi));
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(firmalokasyonu,16.0f));
        } catch (Exception Ex) {
            Toast.makeText(this,Ex.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
}
