/*
 * Zooms an image view by scaling the whole view with a ScaleGestureDetector. It stays a plain
 * image view until enable() is called.
 */
package com.ixrara.runfast.shop.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** An image that, once enabled, zooms with two fingers (1x to 3x). */
public class PhotoView extends AppCompatImageView {

    private boolean enabled;
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public PhotoView(Context context) {
        super(context);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Multiplies by the gesture's factor and clamps: scale 2.5 with factor 1.5 gives
                // 3.75, held at 3.
                scale = Math.max(1f, Math.min(3f, scale * d.getScaleFactor()));
                // View scaling uses the pivot, which is the view's centre by default.
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void enable() {
        enabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        detector.onTouchEvent(event);
        // Consuming every event while enabled lets the detector see the whole two-finger gesture.
        return true;
    }
}
