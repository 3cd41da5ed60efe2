/*
 * Loads one shop by the id from the intent and fills its page with two requests that must run in
 * order. The detail request stores the parsed BusinessNewDetail and fills the header through
 * showBusiness, which also builds the detail dialog and the horizontal coupon adapter; only then
 * does it start the coupon request. The coupon request refills businessCouponInfoList, the one
 * list shared by the dialog and the adapter, and tells both to redraw. Claiming a coupon in the
 * dialog sends the claim and then runs the coupon request again.
 */
package com.ixrara.runfast.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.supportv1.utils.JsonUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.BusinessCouponInfo;
import com.ixrara.runfast.shop.bean.BusinessNewDetail;
import com.ixrara.runfast.shop.bean.home.BusinessEvent;
import com.ixrara.runfast.shop.config.NetConfig;
import com.ixrara.runfast.shop.impl.MyCallback;
import com.ixrara.runfast.shop.util.ToastUtil;
import com.ixrara.runfast.shop.view.HorizontalListView;
import com.ixrara.runfast.shop.view.RoundImageView;
import com.ixrara.runfast.shop.view.StoreDetailDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The shop page: the shop's head (picture, logo, name, delivery, notice), its coupons and its
 * activities. Opened with the "businessId" extra; "返回首页" (the more menu) closes it with a
 * "RESULT_OK" extra of -1, which makes the shop lists that opened it close too.
 */
public class BusinessNewActivity extends ToolBarActivity {

    /**
     * Used only after setContentView and ButterKnife.bind(this) in onCreate; before that call
     * these fields are null.
     */
    ImageView ivShopBg;
    RoundImageView ivShop;
    ImageView ivFavorite;
    LinearLayout llSearch;
    ImageView ivMenuMore;
    TextView tvShopName;
    TextView tvShopDescribe;
    TextView tvShopNotice;
    TextView tvSendType;
    HorizontalListView lvGetCoupon;
    ImageView ivCouponAll;
    LinearLayout nameContainer;
    LinearLayout llContainAct;
    AppBarLayout appbar;
    TagFlowLayout fl_home_business_contain_act;
    TextView toolBarBusinessName;

    /**
     * Taken from the intent in onCreate; a missing extra gives 0, and the requests are still sent
     * with 0.
     */
    private int businessId;
    /**
     * Null until the detail request succeeds; showBusiness reads it without a null check, so it
     * runs only from that success path.
     */
    private BusinessNewDetail businessNewDetail;
    /**
     * Same instance handed to the dialog and the adapter; it is cleared and refilled in place so
     * both keep seeing the current coupons.
     */
    private ArrayList<BusinessCouponInfo> businessCouponInfoList = new ArrayList<>();
    /**
     * Null until showBusiness runs, which is why the shared click listener checks it: taps before
     * the detail arrives do nothing.
     */
    private StoreDetailDialog storeDetailDialog;
    /**
     * An inner class of StoreDetailDialog, so it can only be made once the dialog exists.
     */
    private StoreDetailDialog.MyHorizontalListViewAdapter couponAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_new);
        ButterKnife.bind(this);
        businessId = getIntent().getIntExtra("businessId", 0);
        // One listener serves both the name area and the all-coupons arrow, since both open the
        // same detail dialog.
        View.OnClickListener showDetail = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (storeDetailDialog != null) {
                    storeDetailDialog.show();
                }
            }
        };
        nameContainer.setOnClickListener(showDetail);
        ivCouponAll.setOnClickListener(showDetail);
        ivMenuMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The result code and the extra both carry RESULT_OK, so the caller may test
                // either.
                intent.putExtra("RESULT_OK", RESULT_OK);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        getBusinessDetail();
    }

    private void getBusinessDetail() {
        CustomApplication.getRetrofitNew().getBusinessDetail(businessId).enqueue(new MyCallback<String>() {
            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.optBoolean("success")) {
                        // showBusiness must run before getBusinessCoupon: the coupon callback uses
                        // couponAdapter and storeDetailDialog, which showBusiness creates.
                        businessNewDetail = JsonUtil.fromJson(jsonObject.optString("data"), BusinessNewDetail.class);
                        showBusiness();
                        getBusinessCoupon();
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

    private void showBusiness() {
        tvShopName.setText(businessNewDetail.name);
        toolBarBusinessName.setText(businessNewDetail.name);
        // The xUtils image loader fetches each URL into its view with the shared logo options.
        x.image().bind(ivShop, businessNewDetail.mini_imgPath, NetConfig.optionsLogoImage);
        x.image().bind(ivShopBg, businessNewDetail.imgPath, NetConfig.optionsLogoImage);
        // Builds the minimum order, delivery fee and time text. Example: startPay 30, deliveryFee
        // 3.00 and a 30-minute duration give "¥30起送 | 配送费¥3 | 约30分钟". stripTrailingZeros turns 30
        // into 3E+1, which toPlainString prints as 30, and it turns 3.00 into 3. A null startPay
        // shows 0, and a null or zero fee shows the free-delivery text.
        tvShopDescribe.setText("¥" + (businessNewDetail.startPay == null ? 0 : businessNewDetail.startPay.stripTrailingZeros().toPlainString()) + "起送 | "
                + (businessNewDetail.deliveryFee != null && businessNewDetail.deliveryFee.compareTo(BigDecimal.ZERO) > 0 ? "配送费¥" + businessNewDetail.deliveryFee.stripTrailingZeros().toPlainString() : "免配送费")
                + " | 约" + businessNewDetail.deliveryDuration + "分钟");
        // Only isDeliver 0 gives the platform delivery label; every other value shows shop
        // delivery.
        tvSendType.setText(businessNewDetail.isDeliver == 0 ? "快车专送" : "商家配送");
        // A null or empty notice falls back to the fixed greeting.
        tvShopNotice.setText("公告：" + (TextUtils.isEmpty(businessNewDetail.content) ? "欢迎光临，高峰期请提前下单，谢谢" : businessNewDetail.content));
        // A null or empty activity list hides the whole activity row instead of showing an empty
        // tag area.
        if (businessNewDetail.activityList != null && businessNewDetail.activityList.size() > 0) {
            llContainAct.setVisibility(View.VISIBLE);
            fl_home_business_contain_act.setAdapter(new TagAdapter<BusinessEvent>(businessNewDetail.activityList) {
                @Override
                public View getView(FlowLayout parent, int position, BusinessEvent event) {
                    // Inflated with the parent for its layout params but not attached; the
                    // returned row is what the tag layout shows.
                    View view = LayoutInflater.from(BusinessNewActivity.this).inflate(R.layout.item_business_act, parent, false);
                    ((TextView) view.findViewById(R.id.tv_act)).setText(event.name);
                    return view;
                }
            });
        } else {
            llContainAct.setVisibility(View.GONE);
        }
        // The dialog gets the shared coupon list, which may still be empty here, and hands a
        // claimed coupon's id back to receiverCoupon.
        storeDetailDialog = new StoreDetailDialog(this, businessNewDetail, businessCouponInfoList, new StoreDetailDialog.OnStoreDetailDialogClickListener() {
            @Override
            public void onStoreDetailDialogClick(int couponId) {
                receiverCoupon(couponId);
            }
        });
        couponAdapter = storeDetailDialog.new MyHorizontalListViewAdapter(businessCouponInfoList, this);
        lvGetCoupon.setAdapter(couponAdapter);
    }

    private void getBusinessCoupon() {
        CustomApplication.getRetrofitNew().getBusinessCoupon(businessId).enqueue(new MyCallback<String>() {
            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.optBoolean("success")) {
                        // A TypeToken carries the ArrayList<BusinessCouponInfo> type, which a
                        // Class argument cannot express.
                        ArrayList<BusinessCouponInfo> coupons = JsonUtil.fromJson(jsonObject.optJSONArray("data").toString(), new TypeToken<ArrayList<BusinessCouponInfo>>() {
                        }.getType());
                        // Clear then addAll rather than reassigning, so the references held by the
                        // adapter and the dialog stay valid; 3 old coupons and 2 new ones leave
                        // exactly 2.
                        businessCouponInfoList.clear();
                        businessCouponInfoList.addAll(coupons);
                        couponAdapter.refreshAdapter(businessCouponInfoList);
                        storeDetailDialog.setInfoList(businessCouponInfoList);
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

    private void receiverCoupon(int couponId) {
        CustomApplication.getRetrofitNew().receiverBusinessCoupon(couponId).enqueue(new MyCallback<String>() {
            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // One toast either way: the success text, or the server's errorMsg.
                    ToastUtil.showToast(jsonObject.optBoolean("success") ? "领取成功" : jsonObject.optString("errorMsg"));
                    // Runs after a refusal too, so the coupon list is reloaded to the server's
                    // state whatever the claim's outcome.
                    getBusinessCoupon();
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
