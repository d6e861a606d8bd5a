// Plain stand-in for Google Maps (play-services-maps), which can't be had here: a marker added to the map.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final String title;
    private Object tag;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
