/* Stand-in for the Tencent map SDK, a native renderer: what a marker is made of. */
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    boolean draggable;
    boolean visible = true;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
