/* Stand-in for the Tencent map search SDK (com.tencent.lbssearch), a map server: a reverse-geocoding question. */
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * A reverse-geocoding question: the point, plus whether to list nearby places and how to choose
 * them.
 */
public class Geo2AddressParam {
    public final LatLng location;
    boolean getPoi;
    PoiOptions poiOptions;

    public Geo2AddressParam(LatLng location) {
        this.location = location;
    }

    public Geo2AddressParam getPoi(boolean getPoi) {
        this.getPoi = getPoi;
        return this;
    }

    public Geo2AddressParam setPoiOptions(PoiOptions poiOptions) {
        this.poiOptions = poiOptions;
        return this;
    }

    public static class PoiOptions {
        int radius;
        String categorys;
        int policy;

        public PoiOptions setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public PoiOptions setCategorys(String categorys) {
            this.categorys = categorys;
            return this;
        }

        public PoiOptions setPolicy(int policy) {
            this.policy = policy;
            return this;
        }
    }
}
