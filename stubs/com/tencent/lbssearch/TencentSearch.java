/*
 * Stand-in for the Tencent map search SDK (com.tencent.lbssearch), a map server that cannot be reached
 * from here: each question is answered, on the main looper, through the listener's failure path.
 */
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Address2GeoParam;
import com.tencent.lbssearch.object.param.Geo2AddressParam;

public class TencentSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    /**
     * key and secret are ignored; the real SDK sends them with its requests.
     */
    public TencentSearch(Context context, String key, String secret) {
    }

    public void geo2address(Geo2AddressParam param, HttpResponseListener<BaseObject> listener) {
        unreachable(listener);
    }

    public void address2geo(Address2GeoParam param, HttpResponseListener<BaseObject> listener) {
        unreachable(listener);
    }

    private void unreachable(final HttpResponseListener<BaseObject> listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(-1, "map search service unreachable", null);
            }
        });
    }
}
