/*
 * Builds the city picker dialog fluently: from() creates the builder, each setter returns it, and
 * show() puts the dialog on screen. show first dismisses any picker already shown under the fixed
 * tag, so the new one does not stack on top of it. locateComplete looks the dialog up by the same
 * tag. It therefore works from any CityPicker of that activity, and it does nothing when no picker
 * is open.
 */
package com.ixrara.runfast.shop.citypicker;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixrara.runfast.shop.citypicker.adapter.OnPickListener;
import com.ixrara.runfast.shop.citypicker.model.HotCity;
import com.ixrara.runfast.shop.citypicker.model.LocatedCity;

import java.util.List;

/**
 * Builds and shows the city picker dialog over an activity. A later CityPicker of the same activity
 * finds the shown dialog again, so locateComplete reaches it.
 */
public class CityPicker {
    /**
     * The one tag ties show and locateComplete to the same dialog.
     */
    private static final String TAG = "CityPicker";

    private final FragmentActivity activity;
    private boolean enableAnim;
    private int animStyle;
    private LocatedCity location;
    private List<HotCity> hotCities;
    private OnPickListener onPickListener;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        this.enableAnim = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int style) {
        this.animStyle = style;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        this.location = location;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        this.hotCities = data;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
        return this;
    }

    public void show() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        CityPickerDialogFragment shown = (CityPickerDialogFragment) fragmentManager.findFragmentByTag(TAG);
        if (shown != null) {
            // Dismissing with state loss allowed avoids an exception when the activity has already
            // saved its state.
            shown.dismissAllowingStateLoss();
        }
        CityPickerDialogFragment dialog = new CityPickerDialogFragment();
        // The style is passed only when animation is enabled. For example, enableAnimation(false)
        // with any style passes 0, and the dialog keeps its default window animation.
        dialog.setUp(enableAnim ? animStyle : 0, location, hotCities, onPickListener);
        dialog.show(fragmentManager, TAG);
    }

    /** shows the city found by a new location in the open picker */
    public void locateComplete(LocatedCity location, int state) {
        CityPickerDialogFragment shown = (CityPickerDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
        // Null when no picker is open or it has been dismissed; the new location is then dropped.
        if (shown != null) {
            shown.locationChanged(location);
        }
    }
}
