/*
 * Shows the agent's coupon and red-packet list, reloading it each time the fragment goes from
 * hidden to shown. On that change, initData builds a fresh list and adapter, and refreshData
 * empties the list before getNetData requests the member list for the stored agentId.
 * dealMyRedPack flattens the response into one list of header and item rows and switches between
 * the list and the empty-state layouts. Tapping the get-coupon text calls the CommitFragment
 * callback given to the constructor.
 */
package com.ixrara.runfast.shop.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.supportv1.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.adapter.moneyadapter.CouponsAdapter;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.coupon.CouponBean;
import com.ixrara.runfast.shop.bean.coupon.MemberFake;
import com.ixrara.runfast.shop.config.UserService;
import com.ixrara.runfast.shop.impl.MyCallback;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;
import com.ixrara.runfast.shop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class RedPackageFragment extends Fragment implements View.OnClickListener {
    /**
     * refreshData resets the page to FIRST_PAGE and clears isLastPage before every request;
     * getNetData stops with a toast while isLastPage is true.
     */
    private final int FIRST_PAGE = 0;
    private int currentPage = FIRST_PAGE;
    private boolean isLastPage = false;
    private boolean mIsRefreshing = false;
    @BindView(R.id.view_coupon_list)
    RecyclerView recyclerView;
    /**
     * Flattened row list that is passed to the adapter's constructor and to every setList call;
     * initData creates it, and dealMyRedPack and clearRecyclerViewData refill it in place.
     */
    private List<CouponBean> mCouponBeanList;
    private CouponsAdapter mAllAdapter;
    @BindView(R.id.tv_use_coupon_num)
    TextView mTvUseCouponNum;
    @BindView(R.id.tv_get_coupon)
    TextView mTvGetCoupon;
    @BindView(R.id.ll_available_entrance)
    LinearLayout mLlAvailableEntrance;
    @BindView(R.id.ll_no_coupon)
    LinearLayout mLlNoCoupon;
    @BindView(R.id.ll_coupon)
    LinearLayout mLlCoupon;
    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView calls unbind, which nulls every bound
     * view field, so the network callback checks for null before touching a view.
     */
    Unbinder unbinder;

    /**
     * Left empty; taps on tv_get_coupon reach onViewClicked through the ButterKnife binding
     * instead.
     */
    @Override
    public void onClick(View v) {
    } @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    /**
     * Host callback for the get-coupon tap; the no-argument constructor leaves it null, and then
     * the tap does nothing.
     */
    public interface CommitFragment{
        void commitFragment();
    }

    private CommitFragment commitFragment;
    /**
     * When non-empty, it is passed to the adapter through setIsSelectedID before each list update.
     */
    private String isSelectedID ="";
    public RedPackageFragment() {

    }

    public RedPackageFragment(CommitFragment commitFragment) {
        this.commitFragment = commitFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_red_package,container,false);
        // Binding must happen before initData runs, because initData and the callbacks use
        // recyclerView and the layout fields.
        unbinder  = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the hidden-to-shown change triggers a load, and each one rebuilds the adapter and
        // requests the data again.
        if(!hidden) {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so a response arriving later must not touch them.
        unbinder.unbind();
    }


    @OnClick(R.id.tv_get_coupon)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_coupon:
                // A fragment built with the no-argument constructor has no callback.
                if(commitFragment!=null){
                    commitFragment.commitFragment();
                }
                break;
        }
    }

    /**
     * A new list and adapter are built on every call, so a re-shown fragment starts with no rows;
     * mCouponBeanList and mAllAdapter must exist before refreshData, which depends on this method
     * having run.
     */
    private void initData() {
        mCouponBeanList = new ArrayList<>();
        Log.e("userRedId","----"+isSelectedID);
        mAllAdapter = new CouponsAdapter(mCouponBeanList, getActivity(),102,0.00);
        // Item clicks and member inquiries both store the tapped bean in selectedCoupon, and
        // onRefreshData reloads the whole list from the first page.
        mAllAdapter.setOnItemClickListener(new CouponsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, CouponBean bean) {
               selectedCoupon = bean;
            }

            @Override
            public void onInquireMember(CouponBean bean) {
                selectedCoupon = bean;
            }

            @Override
            public void onRefreshData() {
                refreshData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAllAdapter);
        refreshData();
    }

    private void getNetData() {
        // Without a logged-in user, no request is sent and the list stays cleared.
        if (UserService.getUserInfo(getActivity()) == null) {
            return;
        }
        if (isLastPage) {
            ToastUtil.showToast(R.string.load_all_date);
            return;
        }
        // The request is keyed by the agentId saved in shared preferences, and the response is
        // JSON with success, data and errorMsg.
        CustomApplication.getApiNewUpdate().getMemberList(SharePreferenceUtil.getInstance().getStringValue("agentId")).enqueue(new MyCallback<String>() {

            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                if (mTvUseCouponNum == null) {  // the view is gone
                    return;
                }
                String s = response.body();
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.optBoolean("success")) {
                        Log.e("dataObject","--------"+object.optString("data"));
                        // optString returns the text of a nested object, so parsing again works
                        // whether data arrives as an object or as an encoded string.
                        JSONObject dataObject = new JSONObject(object.optString("data"));
                        // A missing availableCount reads as 0 and shows "0".
                        mTvUseCouponNum.setText(dataObject.optInt("availableCount")+"");
                      dealMyRedPack(dataObject);
                    } else {
                        ToastUtil.showToast(object.optString("errorMsg"));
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
     * Row order is: a "999" header followed by one "9999" row for each showRedPacketList entry,
     * then an available header with the count and flag true followed by the available items, then
     * an invalid header with flag false followed by the invalid items. For example, 2 member
     * entries, 3 available and 1 invalid give 1+2+1+3+1+1 = 9 rows.
     */
    private void dealMyRedPack(JSONObject dataObject) {
        List<CouponBean> list = new ArrayList<>();
        List<CouponBean> availableList = new ArrayList<>();
        List<CouponBean> invalidList = new ArrayList<>();
        List<MemberFake> mMemberFakeList = new ArrayList<>();
        // Clearing again here keeps a second response that lands after the first from appending
        // duplicate rows.
        mCouponBeanList.clear();
        list.clear();
        Log.e("available",dataObject.optInt("availableCount")+"");
        Log.e("invalid",dataObject.optInt("invalidCount")+"");
        // optString gives "" for a missing key, so the isEmpty check is what skips this section.
        if(dataObject.optString("showRedPacketList")!=null&&!dataObject.optString("showRedPacketList").isEmpty()){
            mMemberFakeList = JsonUtil.fromJson(dataObject.optString("showRedPacketList"),new TypeToken<ArrayList<MemberFake>>(){}.getType());
            if(mMemberFakeList!=null&&mMemberFakeList.size()>0){
                mCouponBeanList.add(new CouponBean("999",true));
                for(int i = 0;i<mMemberFakeList.size();i++){
                    list.add(new CouponBean("9999",true,mMemberFakeList.get(i),0));
                }
                mCouponBeanList.addAll(list);
            }
        }
        // A section appears only when its count is above 0 and the parsed list is non-empty; the
        // header shows the server's count, not the list size.
        if(dataObject.optInt("availableCount")>0){
            availableList = JsonUtil.fromJson(dataObject.optString("available"),new TypeToken<ArrayList<CouponBean>>(){}.getType());
            if(availableList!=null&&availableList.size()>0){
                mCouponBeanList.add(new CouponBean(dataObject.optInt("availableCount")+"",true));
                mCouponBeanList.addAll(availableList);
            }
        }
        if(dataObject.optInt("invalidCount")>0){
            invalidList = JsonUtil.fromJson(dataObject.optString("invalid"),new TypeToken<ArrayList<CouponBean>>(){}.getType());
            if(invalidList!=null&&invalidList.size()>0){
                mCouponBeanList.add(new CouponBean(dataObject.optInt("invalidCount")+"",false));
                mCouponBeanList.addAll(invalidList);
            }
        }
        if(isSelectedID!=null&&!isSelectedID.isEmpty()){
            mAllAdapter.setIsSelectedID(isSelectedID);
        }
        mAllAdapter.setList(mCouponBeanList);
        Log.e("mLlNoCoupon","mLlNoCoupon---"+mCouponBeanList.size());
        // With no rows, the list and the coupon block are hidden and the no-coupon layout is
        // shown.
        recyclerView.setVisibility(mCouponBeanList.size()>0? View.VISIBLE:View.GONE);
        mLlNoCoupon.setVisibility(mCouponBeanList.size()>0? View.GONE:View.VISIBLE);
        mLlCoupon.setVisibility(mCouponBeanList.size()>0? View.VISIBLE:View.GONE);
    }

    /**
     * 刷新列表数据
     */
    private void refreshData() {
        // Resetting the paging state first lets getNetData run even after isLastPage was set.
        currentPage = FIRST_PAGE;
        isLastPage = false;
        clearRecyclerViewData();
        getNetData();
    }

    private CouponBean selectedCoupon;


    /**
     * 获取领取多少个优惠券
     */
    private void requestRedPackageCount() {
        // It puts the response's data string straight into the counter text, with nothing sent
        // when no user is logged in.
        if (UserService.getUserInfo(getActivity()) == null) {
            return;
        }
        CustomApplication.getRetrofitNew().getRedPackageCount().enqueue(new MyCallback<String>() {

            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                String s = response.body();
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.optBoolean("success")) {
                        mTvUseCouponNum.setText(object.optString("data"));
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
     * Empties the shared list and hands it to the adapter so the old rows disappear while the
     * request is in flight.
     */
    private void clearRecyclerViewData() {
        mCouponBeanList.clear();
        mAllAdapter.setList(mCouponBeanList);
    }
}
