/*
 * Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps), a native renderer: the map keeps
 * its camera, markers and location layer as data and draws nothing. A camera move is reported to the
 * camera listener on the main looper, as the renderer does after its frame.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 10);
    private final List<Marker> markers = new ArrayList<>();
    private OnCameraChangeListener cameraChangeListener;
    private LocationSource locationSource;
    private boolean locationActive;
    private MyLocationStyle myLocationStyle;
    /** the last fix the location source gave the location layer */
    private Location myLocation;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
        final CameraPosition moved = cameraPosition;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(moved);
                    cameraChangeListener.onCameraChangeFinished(moved);
                }
            }
        });
    }

    /**
     * In this stub the camera jumps straight to the new position and is reported the same way as
     * with moveCamera. The Tencent map SDK's animateCamera instead moves the camera through a
     * short animation.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        this.locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && locationSource != null) {
            locationActive = true;
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                }
            });
        } else if (!enabled) {
            stopLocation();
        }
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    void stopLocation() {
        if (locationActive) {
            locationActive = false;
            locationSource.deactivate();
        }
    }

    void destroy() {
        stopLocation();
        handler.removeCallbacksAndMessages(null);
        cameraChangeListener = null;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }
}
