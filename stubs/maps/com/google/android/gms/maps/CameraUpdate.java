// Stand-in for Google Maps (stubs/maps): Google's maps library cannot run here.
// A camera move: a new target, a new zoom, or both (null or NaN keeps the old one).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
