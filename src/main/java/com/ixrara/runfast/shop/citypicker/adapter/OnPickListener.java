package com.ixrara.runfast.shop.citypicker.adapter;

import com.ixrara.runfast.shop.citypicker.model.City;

/** What the city picker reports: a picked city, a request to locate again, or a cancel. */
public interface OnPickListener {
    /**
     * position is 0 for the located city, else the index in the hot list.
     */
    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
