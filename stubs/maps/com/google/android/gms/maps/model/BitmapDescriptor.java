// Stand-in for Google Maps (stubs/maps): Google's maps library cannot run here.
// A marker's image, named by its drawable resource.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
