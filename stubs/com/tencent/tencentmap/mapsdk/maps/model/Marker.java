/* Stand-in for the Tencent map SDK, a native renderer: a marker on the map, kept as data and never drawn. */
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {
    private final MarkerOptions options;
    public boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
