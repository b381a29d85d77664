// Stand-in for the Google Maps SDK's BitmapDescriptor: only the default marker's hue is kept.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }

    public float getHue() {
        return hue;
    }
}
