// Plain stand-in for Google Maps (play-services-maps), which can't be had here: no build of it for the
// android.support fragments is served. Only the members the app calls.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
