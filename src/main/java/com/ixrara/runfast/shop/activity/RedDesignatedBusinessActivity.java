/*
 * Lists shops for the "id" and "activityId" extras, ten per page from page 0, inside a
 * pull-to-refresh layout. initData requests the first page. Pull-to-refresh resets the page and
 * clears the list before asking again, and load more raises the page. Each reply's "records" array
 * is appended to the list the adapter shares. The toolbar title comes from the "title" extra. A
 * coupon claim by id shows a toast on success and closes the screen.
 */
package com.ixrara.runfast.shop.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.supportv1.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.adapter.BusinessDesignatedAdapter;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.BusinessDesignated;
import com.ixrara.runfast.shop.impl.MyCallback;
import com.ixrara.runfast.shop.util.CheckDoubleClick;
import com.ixrara.runfast.shop.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class RedDesignatedBusinessActivity extends ToolBarActivity implements View.OnClickListener {

    @BindView(R.id.rv_business_list)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Built over list, so appending to list and calling setList refreshes the rows.
     */
    private BusinessDesignatedAdapter mAdapter;
    private ArrayList<BusinessDesignated> list = new ArrayList<>();
    private int businessId;
    //当前页码起始页码
    private final int FIRST_PAGE = 0;
    //当前页码
    private int currentPage = 0;
    /**
     * Both come from intent extras in initData, default to 0 and are sent with every page request.
     */
    private int activityId;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_designated_business);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // tvToolbarTitle comes from the parent activity, and its text is taken from the "title"
        // extra each time the title changes.
        tvToolbarTitle.setText(getIntent().getStringExtra("title"));
    }

    private void initData() {

        mAdapter = new BusinessDesignatedAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);

        // Read before the getNetData call at the end of this method, which sends them.
        id = getIntent().getIntExtra("id", 0);
        activityId = getIntent().getIntExtra("activityId", 0);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh that comes too soon after the last one only closes the
                        // indicator and does not reload.
                        if (CheckDoubleClick.isFastDoubleClick()) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.setEnableLoadMore(true);
                            return;
                        }
                        //重置页码
                        currentPage = FIRST_PAGE;
                        // The list must be cleared here because dealBusinessList appends; without
                        // this, the page 0 rows would show twice.
                        list.clear();
                        mAdapter.setList(list);
                        getNetData();
                        // The indicator closes as soon as the request is queued, not when its
                        // reply arrives, because getNetData returns at once.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.setEnableLoadMore(true);
                    }
                }, 100);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more waits one second, then asks for the next page; a failed or refused
                // request takes the page number back.
                smartRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage++;
                        getNetData();
                        smartRefreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        getNetData();
    }

    @Override
    public void onClick(View v) {
        if (v == null) return;
        // The tag is cast to Integer, so a tag of any other type throws ClassCastException here.
        final Integer id = (Integer) v.getTag();
    }

    /**
     * 专享商铺列表
     */
    private void getNetData() {
        // Sends the current page with a fixed page size of 10.
        Call<String> call = CustomApplication.getApiNewUpdate().getSeeExclusiveBusiness(id, activityId, currentPage, 10);
        call.enqueue(new MyCallback<String>() {
            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.optBoolean("success")) {
                        // "data" is read as a string and parsed again to reach the object that
                        // holds "records".
                        JSONObject dataObject = new JSONObject(jsonObject.optString("data"));

                        JSONArray jsonArray = dataObject.optJSONArray("records");
                        // An empty or missing array adds nothing and leaves currentPage where load
                        // more put it.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            dealBusinessList(jsonArray.toString());
                        }

                    } else {
                        ToastUtil.showToast(jsonObject.optString("errorMsg"));
                        // The guard never lets the page go below FIRST_PAGE: a refused page 0
                        // stays 0, and a refused page 3 goes back to 2.
                        if (currentPage > FIRST_PAGE) currentPage--;
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and in this case the page number is not
                    // stepped back.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureResponse(Call<String> call, Throwable t) {
                if (currentPage > FIRST_PAGE) currentPage--;
            }
        });
    }

    private void receiverCoupon(Integer id) {
        // Claims the coupon with the given id; otherwise the server's "errorMsg" is shown and the
        // screen stays open.
        Call<String> call = CustomApplication.getRetrofitNew().receiverBusinessCoupon(id);
        call.enqueue(new MyCallback<String>() {
            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.optBoolean("success")) {
                        ToastUtil.showToast("领取成功");
                        finish();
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

    private void dealBusinessList(String json) {
        // The TypeToken keeps the element type, so Gson builds BusinessDesignated objects, which
        // are then appended to list.
        ArrayList<BusinessDesignated> businessBeans = JsonUtil.fromJson(json, new TypeToken<ArrayList<BusinessDesignated>>() {
        }.getType());
        list.addAll(businessBeans);
        mAdapter.setList(list);
    }
}
