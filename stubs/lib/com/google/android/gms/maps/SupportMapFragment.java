// Stand-in for Google Maps' SupportMapFragment: an android.support.v4 Fragment whose view is a
// TextView that the GoogleMap stand-in writes its markers and camera into.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {
    private final GoogleMap harita = new GoogleMap();
    private OnMapReadyCallback bekleyen;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView yaziAlani = new TextView(inflater.getContext());
        harita.setYaziAlani(yaziAlani);
        return yaziAlani;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (bekleyen != null) {
            OnMapReadyCallback callback = bekleyen;
            bekleyen = null;
            callback.onMapReady(harita);
        }
    }

    // Hands the map over at once when the view exists, else once it has been created.
    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) {
            callback.onMapReady(harita);
        } else {
            // Only the last pending callback is kept; Google Maps calls each one passed.
            bekleyen = callback;
        }
    }
}
