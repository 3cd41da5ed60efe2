/*
 * Shows the user's coupons as a paged list with pull-to-refresh and load-more. Each time the
 * fragment becomes visible, initData builds a new list and adapter, wires item taps and the
 * refresh listener, and requests page 0. requestCoupon fetches ten coupons for currentPage.
 * dealCoupon appends them, updates the count label, switches between the list and the empty view,
 * and sets isLastPage once a page comes back empty. The get-coupon button only forwards to the
 * CommitFragment callback supplied by the host.
 */
package com.ixrara.runfast.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.supportv1.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.activity.BusinessNewActivity;
import com.ixrara.runfast.shop.adapter.moneyadapter.MyCouponAdapter;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.coupon.CouponBean;
import com.ixrara.runfast.shop.impl.MyCallback;
import com.ixrara.runfast.shop.util.CheckDoubleClick;
import com.ixrara.runfast.shop.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CouponFragment extends Fragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_coupon)
    LinearLayout mLlNoCoupon;
    @BindView(R.id.tv_use_coupon_num)
    TextView mTvUseCouponNum;
    @BindView(R.id.tv_get_coupon)
    TextView mTvGetCoupon;
    /**
     * Backing list shared with the adapter; dealCoupon appends to it and clearRecyclerViewData
     * empties it, and each change is pushed to the adapter with setList.
     */
    private List<CouponBean> mCouponBeanList;
    private MyCouponAdapter mAllAdapter;
    /**
     * Pages are zero-based, so the first request asks for page 0.
     */
    private final int FIRST_PAGE = 0; // 首页
    private CommitFragment commitFragment;
    private int currentPage = FIRST_PAGE;
    Unbinder unbinder;
    /**
     * Set by dealCoupon when a page returns no items; while it is true, requestCoupon shows a
     * toast instead of calling the server, until refreshData resets it.
     */
    private boolean isLastPage = false;

    /**
     * With this constructor commitFragment stays null, so tapping get-coupon does nothing.
     */
    public CouponFragment(){

    }

    public CouponFragment(CommitFragment commitFragment){
        this.commitFragment = commitFragment;
    }

    @OnClick({R.id.tv_get_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_coupon:
                if (commitFragment != null){
                    commitFragment.commitFragment();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        // The bound views stay non-null only until onDestroyView unbinds them, which is why the
        // delayed and network callbacks check for null views.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Data loads on each change to visible, and every such change rebuilds the list, adapter
        // and listeners through initData.
        if (!hidden){
            initData();
        }
    }

    /**
     * Starts from a fresh list and adapter on every call, so anything shown before is dropped, and
     * ends by requesting the first page.
     */
    private void initData() {
        mCouponBeanList = new ArrayList<>();
        mAllAdapter = new MyCouponAdapter(mCouponBeanList, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(mAllAdapter);
        mAllAdapter.setOnItemClickListener(new MyCouponAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, CouponBean bean) {
                Intent intent = new Intent(getActivity(), BusinessNewActivity.class);
                intent.putExtra("businessId",bean.businessId);
                startActivityForResult(intent, 8888);
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Refresh work runs after a 100 ms delay; the view may be unbound during that
                // delay, hence the null check.
                smartRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (smartRefreshLayout == null) {  // the view is gone
                            return;
                        }
                        // A refresh that comes too soon after the last one only closes the spinner
                        // and skips the reload.
                        if (CheckDoubleClick.isFastDoubleClick()) {  // 防止过快双击
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.setEnableLoadMore(true);
                            return;
                        }
                        clearRecyclerViewData();
                        refreshData();
                        // The spinner closes right after the request is enqueued, not when the
                        // response arrives.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.setEnableLoadMore(true);
                    }
                }, 100);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (smartRefreshLayout == null) {  // the view is gone
                            return;
                        }
                        // The page advances by one per load-more pull, e.g. after pages 0 and 1
                        // the next pull requests page 2; the work runs after a 1000 ms delay.
                        currentPage = currentPage + 1;
                        requestCoupon();
                        smartRefreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        refreshData();
    }

    private void refreshData() {
        // Resetting the page and the last-page flag lets requestCoupon fetch again from page 0.
        currentPage = FIRST_PAGE;
        isLastPage = false;
        clearRecyclerViewData();
        requestCoupon();
    }

    private void clearRecyclerViewData() {
        mCouponBeanList.clear();
        mAllAdapter.setList(mCouponBeanList);
    }


    /**
     * 请求优惠券列表
     */
    private void requestCoupon() {
        if (isLastPage){
            ToastUtil.showToast(R.string.load_all_date);
            return;
        }
        // The page size is fixed at 10, and currentPage is read when the call is enqueued.
        CustomApplication
                .getRetrofitNew().getMyCoupon(currentPage, 10)
                .enqueue(new MyCallback<String>() {
                    @Override
                    public void onSuccessResponse(Call<String> call, Response<String> response) {
                        // The response can arrive after onDestroyView has nulled the bound views.
                        if (recyclerView == null) {  // the view is gone
                            return;
                        }
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // The server reply carries success, data and errorMsg; on failure
                            // errorMsg is shown as a toast, and malformed JSON is only logged.
                            // Network failures leave the list as it was.
                            if (jsonObject.optBoolean("success")) {
                                dealCoupon(jsonObject.optJSONArray("data"));
                            }else {
                                ToastUtil.showToast(jsonObject.optString("errorMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailureResponse(Call<String> call, Throwable throwable) {
                    }
                });
    }

    /**
     * A null or empty array marks the last page; the counter keeps the number of coupons loaded.
     */
    private void dealCoupon(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            isLastPage = true;
            mTvUseCouponNum.setText(mCouponBeanList.size()+"");
            // If nothing was loaded at all, e.g. page 0 came back empty, the list hides and the
            // empty-state layout shows.
            recyclerView.setVisibility(mCouponBeanList.size() > 0 ? View.VISIBLE : View.GONE);
            mLlNoCoupon.setVisibility(mCouponBeanList.size() > 0 ? View.GONE : View.VISIBLE);
            return;
        }
        // Gson parses the array into CouponBeans; a null or empty result adds nothing, but the
        // adapter and visibility are still refreshed.
        List<CouponBean> couponBeans = JsonUtil.fromJson(jsonArray.toString(),
                new TypeToken<ArrayList<CouponBean>>() {
                }.getType());
        if (couponBeans != null && couponBeans.size() > 0){
            mCouponBeanList.addAll(couponBeans);
            // The label shows the running total across pages, e.g. 10 after page 0 and 15 after a
            // 5-item page 1.
            mTvUseCouponNum.setText(mCouponBeanList.size()+"");
        }
        mAllAdapter.setList(mCouponBeanList);
        recyclerView.setVisibility(mCouponBeanList.size() > 0 ? View.VISIBLE : View.GONE);
        mLlNoCoupon.setVisibility(mCouponBeanList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Supplied by the host through the constructor and invoked when the user taps get-coupon.
     */
    public interface CommitFragment {
        void commitFragment();
    }


}
