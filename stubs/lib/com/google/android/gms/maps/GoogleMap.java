// Stand-in for the Google Maps renderer: instead of drawing a map it lists, as plain text in the
// fragment's TextView, each marker's title and position and the camera's target and zoom.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    private final StringBuilder isaretler = new StringBuilder();
    private CameraUpdate kamera;
    private TextView yaziAlani;

    GoogleMap() {
    }

    /**
     * addMarker returns nothing here; Google Maps returns the added Marker.
     */
    public void addMarker(MarkerOptions options) {
        isaretler.append("Marker: ").append(options.getTitle()).append(' ')
                .append(konum(options.getPosition())).append('\n');
        yenile();
    }

    public void animateCamera(CameraUpdate update) {
        kamera = update;
        yenile();
    }

    void setYaziAlani(TextView yaziAlani) {
        this.yaziAlani = yaziAlani;
        yenile();
    }

    private void yenile() {
        if (yaziAlani == null) {
            return;
        }
        String yazi = isaretler.toString();
        if (kamera != null) {
            yazi += "Camera: " + konum(kamera.hedef) + " zoom " + kamera.zoom;
        }
        yaziAlani.setText(yazi);
    }

    private static String konum(LatLng latLng) {
        return "(" + latLng.latitude + ", " + latLng.longitude + ")";
    }
}
