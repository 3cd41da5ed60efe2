/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation), a device: it reports the location
 * set on it with setDeviceLocation (a setting, like a phone's mock location) to each registered listener,
 * at once and then every request interval, on the listener's looper. Without a set location it has no fix
 * and reports nothing; without the user's privacy consent it refuses to start.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {

    public static final int COORDINATE_TYPE_GCJ02 = 1;
    private static TencentLocationManager instance;
    private static boolean userAgreePrivacy;
    private static TencentLocation deviceLocation;

    private final Map<TencentLocationListener, Handler> listeners = new HashMap<>();

    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    /** where the device is */
    public static void setDeviceLocation(final double latitude, final double longitude) {
        deviceLocation = new TencentLocation() {
            @Override
            public double getLatitude() {
                return latitude;
            }

            @Override
            public double getLongitude() {
                return longitude;
            }

            @Override
            public String getProvider() {
                return "gps";
            }
        };
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /** the fixes set on this device are taken as GCJ-02 already */
    public void setCoordinateType(int coordinateType) {
    }

    /** 0 when the updates start, 1 when the user has not agreed to the privacy terms */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        if (!userAgreePrivacy) {
            // 1 here means no consent; in the real SDK 1 means the device lacks what the SDK
            // needs.
            return 1;
        }
        removeUpdates(listener);
        final Handler handler = new Handler(looper);
        final long interval = request.interval;
        listeners.put(listener, handler);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (deviceLocation != null) {
                    listener.onLocationChanged(deviceLocation, 0, "OK");
                }
                handler.postDelayed(this, interval);
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Handler handler = listeners.remove(listener);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
