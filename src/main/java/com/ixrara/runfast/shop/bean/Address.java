package com.ixrara.runfast.shop.bean;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.io.Serializable;

/** A place picked on the map: its name, address and point. */
public class Address implements Serializable {
    public String title;
    public String address;
    public LatLng latLng;
    public int status;
    public int isHighlight;
}
