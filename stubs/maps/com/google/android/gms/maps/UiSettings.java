// Stand-in for Google Maps (stubs/maps): Google's maps library cannot run here.
package com.google.android.gms.maps;

// The stand-in draws no controls: these settings change nothing.
public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
