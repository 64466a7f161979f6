// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps before 17 is not served).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
