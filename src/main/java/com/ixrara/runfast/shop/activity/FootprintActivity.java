/*
 * Shows the user's history of viewed shops as a paged list grouped by viewing date, with an edit
 * mode for selecting and deleting entries. A page request builds the next page and fills
 * businessInfos, a list shared with FootprintAdapter; pull-to-refresh and the delete call reset it
 * to the first page. In edit mode, taps on groups or shops flip select flags. The select-all
 * checkbox is kept in step through the isChange flag, and the delete button reads those flags.
 * onCreate binds the views before initData creates the adapter, which must exist before
 * refreshData clears the list through it.
 */
package com.ixrara.runfast.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.supportv1.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.adapter.FootprintAdapter;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.home.Footprint;
import com.ixrara.runfast.shop.bean.home.NearByFootprintBusinessInfo;
import com.ixrara.runfast.shop.impl.MyCallback;
import com.ixrara.runfast.shop.util.CheckDoubleClick;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;
import com.ixrara.runfast.shop.util.TimeConversionU;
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

//我的足记
public class FootprintActivity extends ToolBarActivity {

    @BindView(R.id.recycler_order)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_edit)
    public LinearLayout ll_edit;
    @BindView(R.id.ll_not_list)
    public LinearLayout ll_not_list; //空白not list
    @BindView(R.id.ll_cb_select)
    public LinearLayout ll_cb_select;
    @BindView(R.id.ll_delete)
    public LinearLayout ll_delete;
    @BindView(R.id.cb_select)
    public CheckBox cb_select;
    /**
     * Pages are numbered from 1; refreshData and the failure rollback in the request callback both
     * use this as the lowest page.
     */
    private final int FIRST_PAGE = 1;
    private int currentPage = FIRST_PAGE;
    /**
     * Set only when a page after the first comes back empty; after that,
     * requestPreferentialBusiness shows a toast and makes no request, until refreshData clears it.
     */
    private boolean isLastPage = false;
    private String lat;
    private String lon;
    private String agentId;
    private int activityId; //活动id
    private FootprintAdapter footprintAdapter;
    /**
     * One list object is shared with the adapter and is mutated in place (cleared, appended, flags
     * flipped), then handed back through setList or setChangedPosition.
     */
    private ArrayList<Footprint> businessInfos = new ArrayList<Footprint>();
    /**
     * True while the toolbar shows "完成"; the click handlers only change selection in this mode and
     * otherwise open the shop.
     */
    private boolean isOptional = false; //是否可选
    /**
     * When false, the next select-all change event is consumed without copying its state to every
     * group and shop, and the flag goes back to true.
     */
    private boolean isChange = true;  //全选的改变

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_footprint);
        // Binding must come before initView and initData, because both use the bound views
        // straight away.
        ButterKnife.bind(this);
        setRightMsg("编辑");
        rightTitle.setTag("编辑");
        initView();
        initData();
        refreshData();
    }

    private void initView() {
        ll_cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row around the checkbox toggles it, which runs the checked-change
                // listener below.
                cb_select.setChecked(!cb_select.isChecked());
            }
        });
        cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A user toggle copies the new state to every group and every shop in it. When a
                // shop or group click sets the box itself, isChange is false and this bulk copy is
                // skipped once.
                if (isChange) {
                    for (int i = 0; i < businessInfos.size(); i++) {
                        businessInfos.get(i).select = isChecked;
                        for (int j = 0; j < businessInfos.get(i).data.size(); j++) {
                            businessInfos.get(i).data.get(j).select = isChecked;
                        }
                    }
                    footprintAdapter.setList(businessInfos);
                } else {
                    isChange = true;
                }
            }
        });

        // 删除
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the foodid of every selected shop into a comma-joined string; for
                // foodids 5 and 9 this gives "5,9," and the substring below trims it to "5,9".
                // Nothing is sent when no shop is selected.
                String ids = "";
                for (int i = 0; i < businessInfos.size(); i++) {
                    for (NearByFootprintBusinessInfo nearByBusinessInfo : businessInfos.get(i).data) {
                        if (nearByBusinessInfo.select) {
                            ids += nearByBusinessInfo.foodid + ",";
                        }
                    }
                }
                if (ids != null && !ids.isEmpty()) {
                    ids = ids.substring(0, ids.length() - 1);
                    Log.e("ids", "--------" + ids);
                    CustomApplication.getRetrofitNew().getFootprintDelete(ids, 0).enqueue(new MyCallback<String>() {
                        @Override
                        public void onSuccessResponse(Call<String> call, Response<String> response) {
                            String body = response.body();
                            try {
                                JSONObject res = new JSONObject(body);
                                if (res.optBoolean("success")) {
                                    // After a successful delete, the list is reloaded from the
                                    // first page and not patched locally.
                                    refreshData();
                                } else {
                                    ToastUtil.showToast(res.optString("errorMsg"));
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
        });
    }

    @OnClick(R.id.tv_right_title)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right_title:
                // The visible title text decides the mode, so the strings set by setRightMsg here
                // and in the request callback must stay "编辑" and "完成".
                if ("编辑".equals(rightTitle.getText().toString())) {
                    setRightMsg("完成");
                    ll_edit.setVisibility(View.VISIBLE);
                    if (businessInfos != null && footprintAdapter != null) {
                        footprintAdapter.setOptional(true, businessInfos);
                    }
                    isOptional = true;
                } else {
                    setRightMsg("编辑");
                    ll_edit.setVisibility(View.GONE);
                    if (businessInfos != null && footprintAdapter != null) {
                        footprintAdapter.setOptional(false, businessInfos);
                    }
                    isOptional = false;
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 8888 matches the shop screen started from a shop click. The returned
        // intent's "RESULT_OK" extra is checked, not resultCode; when that extra equals RESULT_OK,
        // this screen sets result 8888 and closes too.
        if (requestCode == 8888) {
            if (data != null) {
                int resultExtra = data.getIntExtra("RESULT_OK", 0);
                if (resultExtra == RESULT_OK) {
                    Log.e("onActivityResult", "44444-----" + resultCode + "&&&" + requestCode);
                    setResult(8888);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
    }

    private void initData() {
        // Reads the stored coordinates that requestPreferentialBusiness sends with each page
        // request.
        activityId = getIntent().getIntExtra("activityId", 0);
        lat = SharePreferenceUtil.getInstance().getStringValue("pointLat");
        lon = SharePreferenceUtil.getInstance().getStringValue("pointLon");
        agentId = SharePreferenceUtil.getInstance().getStringValue("agentId");
        // The adapter gets the same list instance that the rest of this class mutates.
        footprintAdapter = new FootprintAdapter(FootprintActivity.this, businessInfos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(footprintAdapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                smartRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Whether or not the refresh is throttled, both branches end the refresh
                        // animation and re-enable load-more.
                        if (CheckDoubleClick.isFastDoubleClick()) { //防止快速点击刷新
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            // refreshData also clears the list, so the list is emptied twice on
                            // this path.
                            clearRecyclerViewData();
                            refreshData();
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.setEnableLoadMore(true);
                        }
                    }
                }, 100);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page counter advances before the request and goes back when it fails;
                        // once isLastPage is set, further loads only show a toast.
                        currentPage++;
                        requestPreferentialBusiness();
                        // This ends the load-more animation straight after enqueueing, without
                        // waiting for the network response.
                        smartRefreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        footprintAdapter.setOnNearByBusinessClickListener(new FootprintAdapter.OnNearByBusinessClickListener() {
            @Override
            public void onNearByBusinessClickListener(int groupPosition, int childPosition, NearByFootprintBusinessInfo data) {

                // In edit mode a shop tap flips only that shop. The group is then marked selected
                // only if all of its shops are selected, and select-all is checked only if all
                // groups are.
                if (isOptional) {//选择时
                    NearByFootprintBusinessInfo nearByBusinessInfo = businessInfos.get(groupPosition).data.get(childPosition);
                    //取反
                    boolean select = businessInfos.get(groupPosition).data.get(childPosition).select;
                    nearByBusinessInfo.select = !select;

                    //组装
                    boolean isall = true;
                    for (int j = 0; j < businessInfos.get(groupPosition).data.size(); j++) {
                        NearByFootprintBusinessInfo groupShop = businessInfos.get(groupPosition).data.get(j);
                        if (!groupShop.select) {
                            isall = false;
                        }
                    }

                    if (isall) {
                        businessInfos.get(groupPosition).select = true;
                    } else {
                        businessInfos.get(groupPosition).select = false;
                    }

                    boolean all = true; //标记是否全选
                    for (int j = 0; j < businessInfos.size(); j++) {
                        Footprint businessInfo = businessInfos.get(j);
                        if (!businessInfo.select) {
                            all = false;
                        }
                    }
                    // If the box is checked now, the setChecked below fires a change event, so
                    // isChange is cleared to stop that event from overwriting every flag.
                    if (cb_select.isChecked()) {
                        isChange = false;
                    }
                    footprintAdapter.setChangedPosition(groupPosition, businessInfos);
                    cb_select.setChecked(all);
                } else {
                    Intent intent = new Intent(FootprintActivity.this, BusinessNewActivity.class);
                    intent.putExtra("businessId", data.id);
                    // Started for a result so that onActivityResult can close this screen when the
                    // shop screen reports request 8888 with a RESULT_OK extra.
                    startActivityForResult(intent, 8888);
                }
            }

            @Override
            public void onClickListener(int position) {
                if (isOptional) { //选择时
                    boolean select = businessInfos.get(position).select;
                    // A group tap sets the group and all of its shops to the opposite of the
                    // group's current flag, so a partly selected group (flag false) becomes fully
                    // selected.
                    if (select) {
                        businessInfos.get(position).select = false;
                        for (int i = 0; i < businessInfos.get(position).data.size(); i++) {
                            businessInfos.get(position).data.get(i).select = false;
                        }
                    } else {
                        businessInfos.get(position).select = true;
                        for (int i = 0; i < businessInfos.get(position).data.size(); i++) {
                            businessInfos.get(position).data.get(i).select = true;
                        }
                    }
                    boolean all = true; //标记是否全选
                    for (int j = 0; j < businessInfos.size(); j++) {
                        Footprint businessInfo = businessInfos.get(j);
                        if (!businessInfo.select) {
                            all = false;
                        }
                    }
                    if (cb_select.isChecked()) {
                        isChange = false;
                    }
                    footprintAdapter.setChangedPosition(position, businessInfos);
                    cb_select.setChecked(all);
                }
            }
        });
    }

    /**
     * Resets paging and the last-page flag, empties the list, then requests page 1.
     */
    private void refreshData() {
        currentPage = FIRST_PAGE;
        isLastPage = false;
        clearRecyclerViewData();
        requestPreferentialBusiness();
    }

    private void clearRecyclerViewData() {
        businessInfos.clear();
        footprintAdapter.setList(businessInfos);
    }

    private void requestPreferentialBusiness() {
        if (isLastPage) {
            ToastUtil.showToast(R.string.load_all_date);
        } else {
            //请求商家数据
            CustomApplication.getRetrofitNew().getFootprintBusiness(lon, lat, currentPage, 20).enqueue(new MyCallback<String>() {
                @Override
                public void onSuccessResponse(Call<String> call, Response<String> response) {
                    String body = response.body();
                    try {
                        JSONObject res = new JSONObject(body);
                        if (res.optBoolean("success")) {
                            JSONObject dataObj = new JSONObject(res.optString("data"));
                            JSONArray list = dataObj.optJSONArray("list");
                            if (list != null && list.length() > 0) {
                                ll_not_list.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                                // Restores the toolbar title, which an earlier empty first page
                                // may have blanked.
                                if (isOptional) {
                                    setRightMsg("完成");
                                } else {
                                    setRightMsg("编辑");
                                }
                                dealNearByBusinessData(list.toString());
                            } else {
                                // An empty first page shows the empty view and hides the list, the
                                // edit bar and the edit title. An empty later page only marks the
                                // end of paging.
                                if (currentPage == FIRST_PAGE) { //第一页没数据，则显示空
                                    setRightMsg("");
                                    ll_not_list.setVisibility(View.VISIBLE);
                                    smartRefreshLayout.setVisibility(View.GONE);
                                    ll_edit.setVisibility(View.GONE);
                                } else {
                                    isLastPage = true;
                                }
                            }
                        } else {
                            ToastUtil.showToast(res.optString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailureResponse(Call<String> call, Throwable t) {
                    // Undoes the increment made in onLoadMore; page 1 is never decremented.
                    if (currentPage > FIRST_PAGE) {
                        currentPage--;
                    }
                }

            });
        }
    }

    /**
     * Turns one page of shops into date groups and appends them to businessInfos. Consecutive
     * shops with equal lastViewed share a group, so dates [A, A, B] give two groups: A with two
     * shops, then B with one. Groups are built only from this page's items and are not merged into
     * the last group already in the list.
     */
    private void dealNearByBusinessData(String data) {
        if (TextUtils.isEmpty(data)) {
            isLastPage = true;
        } else {
            // New shops arrive unselected, so select-all is unchecked. When it was checked,
            // isChange is cleared so that this change does not clear every existing flag.
            if (cb_select.isChecked()) {
                isChange = false;
            }
            cb_select.setChecked(false);
            ArrayList<NearByFootprintBusinessInfo> pageShops = JsonUtil.fromJson(data, new TypeToken<ArrayList<NearByFootprintBusinessInfo>>() {
            }.getType());
            // The caller only passes a non-empty array, so item 0 exists and starts the first
            // group.
            String lastViewed = pageShops.get(0).lastViewed;
            Footprint businessInfo = new Footprint();
            for (int i = 0; i < pageShops.size(); i++) {
                String itemLastViewed = pageShops.get(i).lastViewed;
                // A new date closes the current group, adds it to the list and starts a new one. A
                // group is also added when the last item is reached, so the final group is never
                // left out.
                if (!TextUtils.equals(lastViewed, itemLastViewed)) {
                    businessInfos.add(businessInfo);
                    businessInfo = new Footprint();
                    String stringDayDate = TimeConversionU.getStringDayDate();
                    // The label becomes "今天" when the item's date string equals what
                    // TimeConversionU.getStringDayDate returns; otherwise the raw lastViewed
                    // string is used.
                    if (stringDayDate.equals(itemLastViewed)) {
                        businessInfo.time = "今天";
                    } else {
                        businessInfo.time = itemLastViewed;
                    }
                    businessInfo.data.add(pageShops.get(i));
                    if (i == pageShops.size() - 1) {
                        businessInfos.add(businessInfo);
                    }
                    lastViewed = itemLastViewed;
                } else {
                    String stringDayDate = TimeConversionU.getStringDayDate();
                    if (stringDayDate.equals(itemLastViewed)) {
                        businessInfo.time = "今天";
                    } else {
                        businessInfo.time = itemLastViewed;
                    }
                    businessInfo.data.add(pageShops.get(i));
                    if (i == pageShops.size() - 1) {
                        businessInfos.add(businessInfo);
                    }
                }
            }
            footprintAdapter.setList(businessInfos);
        }
    }

}
