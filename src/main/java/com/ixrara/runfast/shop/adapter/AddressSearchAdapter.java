package com.ixrara.runfast.shop.adapter;

import android.content.Context;
import android.view.View;

import com.ixrara.runfast.shop.bean.Address;

import java.util.List;

/** The places found by a search, shown as the nearby places are: a row's tag is its position. */
public class AddressSearchAdapter extends AddressManagerAdapter {

    /**
     * Adds nothing: rows, colours and position tags are those of AddressManagerAdapter.
     */
    public AddressSearchAdapter(List<Address> data, Context context, View.OnClickListener listener) {
        super(data, context, listener);
    }
}
