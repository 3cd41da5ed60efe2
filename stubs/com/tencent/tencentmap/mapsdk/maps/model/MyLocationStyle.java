/* Stand-in for the Tencent map SDK, a native renderer: how the location dot would look (kept as data). */
package com.tencent.tencentmap.mapsdk.maps.model;

public class MyLocationStyle {
    public int myLocationType;
    public BitmapDescriptor icon;
    public float anchorU;
    public float anchorV;
    public int strokeColor;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }
}
