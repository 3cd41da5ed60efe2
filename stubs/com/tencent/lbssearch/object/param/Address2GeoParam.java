/* Stand-in for the Tencent map search SDK (com.tencent.lbssearch), a map server: a geocoding question. */
package com.tencent.lbssearch.object.param;

public class Address2GeoParam {
    public final String address;
    String region;

    public Address2GeoParam(String address) {
        this.address = address;
    }

    public Address2GeoParam region(String region) {
        this.region = region;
        return this;
    }
}
