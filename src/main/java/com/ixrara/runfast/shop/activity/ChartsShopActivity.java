/*
 * Lists an agent's shops by popularity in a vertical RecyclerView. onCreate builds the adapter
 * over businessInfos, wires taps to open the shop page, then sends one request with the agentId
 * extra and the stored point coordinates. On success the data array is parsed into that same list,
 * which is refilled in place and handed back to the adapter.
 */
package com.ixrara.runfast.shop.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.supportv1.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.adapter.BusinessChartsAdapter;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.home.NearByBusinessInfo;
import com.ixrara.runfast.shop.impl.MyCallback;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;
import com.ixrara.runfast.shop.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 人气榜: the shops of an agent ranked by popularity
 */
public class ChartsShopActivity extends ToolBarActivity {

    private RecyclerView recyclerView;
    private BusinessChartsAdapter adapter;
    /**
     * Shared with the adapter from its construction; every reload clears and refills this
     * instance.
     */
    private ArrayList<NearByBusinessInfo> businessInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts_shop);
        setTitle("人气榜");
        recyclerView = findViewById(R.id.recycler_order);
        adapter = new BusinessChartsAdapter(this, businessInfos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnNearByBusinessClickListener(new BusinessChartsAdapter.OnNearByBusinessClickListener() {
            @Override
            public void onNearByBusinessClickListener(int postion, NearByBusinessInfo nearByBusinessInfo) {
                Intent intent = new Intent(ChartsShopActivity.this, BusinessNewActivity.class);
                intent.putExtra("businessId", nearByBusinessInfo.id);
                // Request code 8888 marks the shop page's result when it comes back to this
                // activity.
                startActivityForResult(intent, 8888);
            }
        });
        requestCharts();
    }

    private void requestCharts() {
        // A missing extra gives 0, which is sent as the string "0".
        String agentId = String.valueOf(getIntent().getIntExtra("agentId", 0));
        // Read from shared preferences under pointLat and pointLon; note that the call takes lon
        // before lat.
        String lat = SharePreferenceUtil.getInstance().getStringValue("pointLat");
        String lon = SharePreferenceUtil.getInstance().getStringValue("pointLon");
        CustomApplication.getRetrofitNew().getChartsBusiness(agentId, lon, lat).enqueue(new MyCallback<String>() {
            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.optBoolean("success")) {
                        JSONArray array = jsonObject.optJSONArray("data");
                        // A success without a data array leaves the current list on screen
                        // unchanged.
                        if (array != null) {
                            businessInfos.clear();
                            // The cast fixes the generic T of fromJson, so addAll accepts the
                            // result.
                            businessInfos.addAll((ArrayList<NearByBusinessInfo>) JsonUtil.fromJson(array.toString(), new TypeToken<ArrayList<NearByBusinessInfo>>() {
                            }.getType()));
                            // Passes the same list back, letting the adapter redraw from it.
                            adapter.setList(businessInfos);
                        }
                    } else {
                        // A refusal shows the server's errorMsg and keeps the old list.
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
