/*
 * Shows the located-city label, one row per hot city and a cancel button. setUp must run before
 * the view is created, because onCreateView reads the fields it sets. A tap on the label with no
 * usable location shows "locating" and calls onLocate. A later locationChanged call then refreshes
 * the label. Picking dismisses the dialog and then reports the city. Cancelling by button, back
 * press or outside touch reports onCancel.
 */
package com.ixrara.runfast.shop.citypicker;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.citypicker.adapter.OnPickListener;
import com.ixrara.runfast.shop.citypicker.model.City;
import com.ixrara.runfast.shop.citypicker.model.HotCity;
import com.ixrara.runfast.shop.citypicker.model.LocatedCity;

import java.util.List;

/**
 * The city picker: the located city (tap to pick it, or to locate again when there is none) and the
 * hot cities. Picking or cancelling closes it.
 */
public class CityPickerDialogFragment extends DialogFragment {
    private int animStyle;
    private LocatedCity location;
    private List<HotCity> hotCities;
    private OnPickListener listener;
    private TextView tvLocatedCity;

    /**
     * Package-private, so only CityPicker hands in the data; the dialog keeps it only in these
     * fields.
     */
    void setUp(int animStyle, LocatedCity location, List<HotCity> hotCities, OnPickListener listener) {
        this.animStyle = animStyle;
        this.location = location;
        this.hotCities = hotCities;
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cp_dialog_city_picker, container, false);
        tvLocatedCity = view.findViewById(R.id.cp_located_city);
        showLocation();
        tvLocatedCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A location whose name is empty counts as no location.
                if (location == null || TextUtils.isEmpty(location.getName())) {
                    tvLocatedCity.setText("正在定位...");
                    if (listener != null) listener.onLocate();
                } else {
                    // The located city reports position 0, the same as the first hot city; the
                    // listener tells them apart by the City type, LocatedCity or HotCity.
                    pick(0, location);
                }
            }
        });
        LinearLayout hotList = view.findViewById(R.id.cp_hot_list);
        // A null hot list leaves the section empty.
        if (hotCities != null) {
            for (int i = 0; i < hotCities.size(); i++) {
                // A final copy of the index, so each click listener keeps its own position.
                final int position = i;
                // Inflated against hotList for its layout params but not attached, so the addView
                // below adds it exactly once.
                TextView tvCity = (TextView) inflater.inflate(R.layout.cp_item_hot_city, hotList, false);
                tvCity.setText(hotCities.get(i).getName());
                tvCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick(position, hotCities.get(position));
                    }
                });
                hotList.addView(tvCity);
            }
        }
        view.findViewById(R.id.cp_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() does not fire the dialog's cancel callback, so this onCancel is
                // reported only once.
                dismiss();
                if (listener != null) listener.onCancel();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is shown, so the size is set here. The dialog
        // spans the screen width and wraps its height.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // 0 means no custom style, so the default animation stays.
            if (animStyle != 0) {
                getDialog().getWindow().setWindowAnimations(animStyle);
            }
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Reached on back press or outside touch, not on a pick or on the cancel button.
        super.onCancel(dialog);
        if (listener != null) listener.onCancel();
    }

    void locationChanged(LocatedCity location) {
        this.location = location;
        showLocation();
    }

    private void showLocation() {
        // Null before onCreateView. An early locationChanged then only stores the location, and
        // onCreateView shows it later.
        if (tvLocatedCity == null) return;
        boolean located = location != null && !TextUtils.isEmpty(location.getName());
        tvLocatedCity.setText(located ? "当前定位：" + location.getName() : "定位失败，点击重新定位");
    }

    private void pick(int position, City city) {
        // The dialog closes before the listener runs, so the listener may open another picker.
        dismiss();
        if (listener != null) listener.onPick(position, city);
    }
}
