/*
 * Shows the user's saved addresses in a plain text list and returns the tapped one to the caller.
 * onCreate sets up the list, its empty view and the click handler, then calls requestAddressList.
 * The reply fills the addresses field and the adapter's text rows together, one row per bean. The
 * click handler relies on that pairing: the row at a position was built from the AddressBean at
 * the same index.
 */
package com.ixrara.runfast.shop.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.example.supportv1.utils.JsonUtil;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.activity.ToolBarActivity;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.address.AddressBean;
import com.ixrara.runfast.shop.impl.MyCallback;
import com.ixrara.runfast.shop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The user's delivery addresses; the one tapped goes back to the caller as "addressInfo".
 */
public class PurchaseAddressSelectActivity extends ToolBarActivity {

    /**
     * Kept in the same order as the adapter's rows, so an item click can look up the bean by row
     * position.
     */
    private final List<AddressBean> addresses = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_address_select);
        ListView lvAddress = findViewById(R.id.lv_address);
        // The empty view shows whenever the adapter holds no rows, including before the reply
        // arrives.
        lvAddress.setEmptyView(findViewById(R.id.tv_address_empty));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvAddress.setAdapter(adapter);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // Putting a bean into an extra requires AddressBean to be Serializable or
                // Parcelable. The caller receives it under "addressInfo" with RESULT_OK.
                data.putExtra("addressInfo", addresses.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        requestAddressList();
    }

    private void requestAddressList() {
        CustomApplication.getRetrofitNew().getUserAddressList().enqueue(new MyCallback<String>() {
            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.optBoolean("success")) {
                        // "data" is read as a JSON array of AddressBean through Gson's TypeToken,
                        // since a generic list type cannot be given as a plain class.
                        List<AddressBean> list = JsonUtil.fromJson(jsonObject.optString("data"), new TypeToken<List<AddressBean>>() {
                        }.getType());
                        // Both lists are cleared and refilled in the same loop order so they stay
                        // aligned one to one.
                        addresses.clear();
                        addresses.addAll(list);
                        adapter.clear();
                        for (AddressBean address : addresses) {
                            // Gender 0 shows 女士 and any other value shows 先生. For example, name
                            // "A" with gender 1 gives "A先生", two spaces and the phone, then the
                            // user address and detail address on a second line.
                            adapter.add(address.name + (address.gender == 0 ? "女士" : "先生") + "  " + address.phone + "\n" + address.userAddress + address.address);
                        }
                    } else {
                        ToastUtil.showToast(jsonObject.optString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureResponse(Call<String> call, Throwable t) {

            }
        });
    }
}
