// Stand-in for Google Maps' CameraUpdate: the target and zoom a camera move asks for.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng hedef;
    final float zoom;

    CameraUpdate(LatLng hedef, float zoom) {
        this.hedef = hedef;
        this.zoom = zoom;
    }
}
