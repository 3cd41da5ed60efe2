/*
 * Shows one list of shops, picked by the "type" extra, and the whole list comes from a single
 * request that sends no page number. The type sets the title, the toolbar colour, the header image
 * and the channel sent to the server. onCreate binds the views and places the toolbar below the
 * status bar. It then reads the intent and the saved location, and refreshData clears the shared
 * list and makes the request, whose parsed rows are appended to that list. Scrolling fades the
 * header image out and the shop toolbar in. Tapping a row opens that shop for a result, and a
 * matching reply closes this screen as well.
 */
package com.ixrara.runfast.shop.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.supportv1.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.adapter.BusinessRecommendAdapter;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.home.NearByBusinessInfo;
import com.ixrara.runfast.shop.impl.MyCallback;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;
import com.ixrara.runfast.shop.util.ToastUtil;
import com.ixrara.runfast.shop.view.NestedRecyclerScrollView;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 优选好店
 */
public class RecommendShopActivity extends ToolBarActivity {

    @BindView(R.id.recycler_order)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    NestedRecyclerScrollView scrollView;
    @BindView(R.id.view_shop_bg)
    View viewShopBg;
    @BindView(R.id.toolbar_shop)
    Toolbar toolbarShop;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;


    private int activityId;
    /**
     * Loaded in initData from saved preferences and passed unchanged to the shop request.
     */
    private String lat, lon, agentId;

    private BusinessRecommendAdapter businessRecommendAdapter;
    //当前页码起始页码
    private final int FIRST_PAGE = 0;
    //当前页码
    private int currentPage = 0;
    //是否是最后一页
    private boolean isLastPage = false;
    /**
     * The adapter is given this same instance, so rows change only by editing this list and
     * calling setList.
     */
    private ArrayList<NearByBusinessInfo> businessInfos = new ArrayList<>();

    private int type = 0;//1:周边美食; 0:优选好店


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_shop);
        ButterKnife.bind(this);
        initView();
        initData();
        refreshData();
    }

    private void initView() {
        // On KitKat and later the inherited toolbar gets a top margin equal to the status bar
        // height; older versions keep the layout's own params.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, StatusUtil.getStatusBarHeight(this), 0, 0);
            if (toolbar != null) {
                toolbar.setLayoutParams(params);
            }
        }
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 8888 matches the shop page opened from a row. The check reads the "RESULT_OK" int
        // extra, not resultCode, so only a reply carrying that extra equal to RESULT_OK closes
        // this screen.
        if (requestCode == 8888 && data != null && data.getIntExtra("RESULT_OK",0) == RESULT_OK){
            Log.e("onActivityResult","44444-----"+resultCode+"&&&"+requestCode);
            // Passes result 8888 on to the screen that started this one before closing.
            setResult(8888);
            finish();
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        toolbarShop.setNavigationIcon(R.drawable.icon_back_white_new);
        toolbarTitle.setTextColor(getResources().getColor(R.color.text_ffffff));
        // The shop toolbar starts fully transparent, and the scroll callback raises its alpha.
        toolbarShop.setAlpha(0f);
        setSupportActionBar(toolbarShop);
    }


    private void initData() {
        activityId = getIntent().getIntExtra("activityId", 0);
        lat = SharePreferenceUtil.getInstance().getStringValue("pointLat");
        lon = SharePreferenceUtil.getInstance().getStringValue("pointLon");
        agentId = SharePreferenceUtil.getInstance().getStringValue("agentId");

        // Any value other than 0 picks the second title, colour and header image here, and channel
        // 3 instead of 2 in the request.
        type = getIntent().getIntExtra("type", 0);

        if (type == 0) {
            toolbarTitle.setText("优选好店");
            toolbarShop.setBackgroundResource(R.color.bg_cd8f47);
            this.viewShopBg.setBackgroundResource(R.drawable.icon_recommed_shop_bg);
        } else {
            toolbarTitle.setText("周边美食榜");
            toolbarShop.setBackgroundResource(R.color.bg_ff812f);
            this.viewShopBg.setBackgroundResource(R.drawable.icon_fine_food_bg);
        }

        scrollView.setCallbacks(new NestedRecyclerScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //设置透明度
                scrollY = scrollY - 50;
                // scrollY was shifted down by 50, so the toolbar alpha is zero or less up to 50
                // px. At scrollY 75 it is 25/50 = 0.5 and at 100 it is 1. The header alpha is 1 -
                // 50/300 ≈ 0.83 at scrollY 100 and reaches 0 at 350.
                toolbarShop.setAlpha((float) scrollY / 50);
                viewShopBg.setAlpha(1f - (float) scrollY / 300);
            }
        });

        businessRecommendAdapter = new BusinessRecommendAdapter(this, businessInfos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(businessRecommendAdapter);
        businessRecommendAdapter.setOnNearByBusinessClickListener(new BusinessRecommendAdapter.OnNearByBusinessClickListener() {
            @Override
            public void onNearByBusinessClickListener(int position, NearByBusinessInfo businessInfo) {
                Intent intent = new Intent(RecommendShopActivity.this, BusinessNewActivity.class);
                intent.putExtra("businessId", businessInfo.id);
                // Request code 8888 ties the reply to onActivityResult.
                startActivityForResult(intent,8888);
            }
        });
    }

    private void refreshData() {
        //重置页码
        currentPage = FIRST_PAGE;
        isLastPage = false;
        clearRecyclerViewData();
        requestPreferentialBusiness();
    }

    private void clearRecyclerViewData() {
        businessInfos.clear();
        // Pushes the emptied list to the adapter before the request, so the old rows disappear at
        // once rather than when the reply arrives.
        businessRecommendAdapter.setList(businessInfos);
    }

    /**
     * 获取推荐商家列表
     */
    private void requestPreferentialBusiness() {

        int channelId = type == 0 ? 2 : 3;

        // The call runs asynchronously, and its reply is handled in the callback below.
        Call<String> call = CustomApplication.getRetrofitNew().getMoreBusiness(agentId, channelId, lon, lat);
        call.enqueue(new MyCallback<String>() {
            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                String body = response.body();

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(body);
                    JSONArray array;
                    // A reply whose "success" is not true shows its "errorMsg" as a toast and
                    // leaves the list unchanged.
                    if (jsonObject.optBoolean("success")) {
                        // A missing or empty "data" array sets isLastPage and adds no rows.
                        if ((array = jsonObject.optJSONArray("data")) != null && array.length() > 0) {
                            dealNearByBusinessData(array.toString());
                        } else {
                            isLastPage = true;
                        }
                    } else {
                        ToastUtil.showToast(jsonObject.optString("errorMsg"));
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged, and the list stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureResponse(Call<String> call, Throwable t) {
            }
        });
    }

    private void dealNearByBusinessData(String json) {
        if (TextUtils.isEmpty(json)) {
            isLastPage = true;
            return;
        }
        ArrayList<NearByBusinessInfo> businesses = JsonUtil.fromJson(json, new TypeToken<java.util.ArrayList<NearByBusinessInfo>>() {
        }.getType());
        // Appends rather than replaces, so refreshData has to clear the list first or rows would
        // repeat.
        businessInfos.addAll(businesses);
        businessRecommendAdapter.setList(businessInfos);
    }


}
