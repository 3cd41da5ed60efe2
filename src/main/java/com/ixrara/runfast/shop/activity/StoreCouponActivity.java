/*
 * Shows the coupons offered for the stored agentId and lets a logged-in user claim them or share
 * the offer to WeChat. On start, the coupon list is fetched. A non-empty result fills
 * businessCouponInfoList and the adapter, sets the bottom button to the invite label, and then
 * asks the share setting whether that button may stay visible. An empty or refused result shows
 * the empty view with the view-other-activities label instead. The button's current text decides
 * what a tap does, and claims index businessCouponInfoList by the tapped view's tag, so that list
 * and the adapter's rows share one order.
 */
package com.ixrara.runfast.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.supportv1.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.adapter.moneyadapter.CashCouponAdapter;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.BusinessCouponInfo;
import com.ixrara.runfast.shop.config.UserService;
import com.ixrara.runfast.shop.impl.MyCallback;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;
import com.ixrara.runfast.shop.util.ToastUtil;
import com.ixrara.runfast.shop.util.Utils;
import com.ixrara.runfast.shop.view.recyclerview.WrapRecyclerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description:门店优惠券界面
 */
public class StoreCouponActivity extends ToolBarActivity implements View.OnClickListener {

    @BindView(R.id.view_coupon_list)
    WrapRecyclerView recyclerView;
    @BindView(R.id.tv_store_share)
    TextView tvStoreShare;
    @BindView(R.id.rl_bg_store)
    RelativeLayout rlBgStore;
    @BindView(R.id.ll_no_coupon)
    LinearLayout llNoCoupon;
    private boolean shareCoupon;
    /**
     * Holds this activity; it is used as the Context for the WeChat install check, the share image
     * and the login Intent.
     */
    private Activity context;
    /**
     * Created once in initData while the list is still null; it receives the parsed coupons later
     * through setList.
     */
    private CashCouponAdapter mAdapter;
    private int businessId;
    /**
     * Receives the share outcome: success shows the same toast for every platform except
     * WEIXIN_FAVORITE, which gets none, and error and cancel each toast their own text.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (!share_media.name().equals("WEIXIN_FAVORITE")) {
                if (share_media.name().equals("WEIXIN")) {
                    Toast.makeText(StoreCouponActivity.this, " 分享成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(StoreCouponActivity.this, " 分享成功", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(StoreCouponActivity.this, " 分享失败", Toast.LENGTH_SHORT).show();
            // The Throwable can be null, so its message is logged only when one is present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(StoreCouponActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };
    /**
     * Null until dealCoupon parses the first non-empty response; it is replaced as a whole on each
     * reload and indexed by row position in onClick and receiverCoupon.
     */
    private ArrayList<BusinessCouponInfo> businessCouponInfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_coupon);
        // Binding must follow setContentView, because it looks up the four @BindView ids in the
        // inflated layout that initData then uses.
        ButterKnife.bind(this);
        StatusUtil.setSystemStatus(this, true, false);
        context = this;
        initData();
    }

    private void initData() {
        // The list passed here is still null, so no coupon rows show until dealCoupon calls
        // setList.
        mAdapter = new CashCouponAdapter(businessCouponInfoList, this, this, false, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_header_store, null, false);
        recyclerView.addHeaderView(headerView);
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_footer_store, null, false);
        recyclerView.addFooterView(footerView);
        tvStoreShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePreferenceUtil.getInstance().getStringValue("agentId");
                // The button text acts as a mode flag: dealCoupon sets the invite label only when
                // coupons exist, so a tap then shares (type 1), while the empty-state label makes
                // a tap close the screen.
                if (tvStoreShare.getText().toString().contains("邀请好友一起享")) {
                    getAgentCouponSetting(1);
                } else {
                    finish();
                }
            }
        });
        // Loading starts only after the adapter and the button listener exist, so the asynchronous
        // reply has something to fill.
        getNetData();
    }


    /**
     * Decodes the share thumbnail from resources on each call; the bitmap becomes the mini-program
     * cover image.
     */
    private Bitmap getShareThumb() {

        Resources res = getResources();
        return BitmapFactory.decodeResource(res, R.drawable.icon_store_share_wx);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK so that umShareListener can be called after the user
        // returns from WeChat.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // The clicked view's tag is read as an Integer row index into businessCouponInfoList;
            // a null entry at that index is ignored.
            Integer position = (Integer) v.getTag();
            BusinessCouponInfo couponInfo = businessCouponInfoList.get(position);
            if (couponInfo != null) {
                receiverCoupon(couponInfo.id, position);
            }
        }
    }

    /**
     * Fetches the agent's share setting. Type 0 is the silent check after loading, which only
     * shows or hides the button; type 1 is a user tap, which shares or reports that sharing is
     * off. A success=false reply or a network failure changes nothing.
     */
    private void getAgentCouponSetting(int type) {
        String agentId = SharePreferenceUtil.getInstance().getStringValue("agentId");
        Call<String> couponSettingCall = CustomApplication.getRetrofitNew().getAgentCouponSetting(agentId);
        couponSettingCall.enqueue(new MyCallback<String>() {

            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    boolean success = object.optBoolean("success");
                    if (success) {
                        // data is read as text and parsed again; optString turns a nested JSON
                        // object into its text, so this works whether data is an object or a
                        // string holding one.
                        String data = object.optString("data");
                        JSONObject item = new JSONObject(data);
                        String shareCouponStatu = item.optString("shareCouponStatu");
                        // Only the exact string "1" enables sharing; any other value or a missing
                        // field takes the disabled branch.
                        if ("1".equals(shareCouponStatu)) {
                            if (type == 0) {
                                tvStoreShare.setVisibility(View.VISIBLE);
                            } else {
                                // The share targets WeChat only, so it is tried only when WeChat
                                // is installed and supported. The page path carries agentId as the
                                // id parameter, e.g. agentId 12 gives
                                // sub_pages/pages/welfarePreference/index?id=12.
                                if (Utils.isWxAppInstalledAndSupported(context)) {
                                    UMImage umImage = new UMImage(StoreCouponActivity.this.context, getShareThumb());
                                    UMMin umMin = new UMMin("http://mobile.umeng.com/social");
                                    // 小程序消息封面图片
                                    umMin.setThumb(umImage);
                                    // 小程序消息title
                                    umMin.setTitle("跑腿快车送福利，超多优惠券等你来领取~");
                                    // 小程序页面路径
                                    umMin.setPath("sub_pages/pages/welfarePreference/index?id=" + agentId);
                                    umMin.setUserName("YOUR_MINI_PROGRAM_USERNAME");
                                    new ShareAction(StoreCouponActivity.this)
                                            .withMedia(umMin)
                                            .setPlatform(SHARE_MEDIA.WEIXIN)
                                            .setCallback(umShareListener)
                                            .share();
                                } else {
                                    ToastUtil.showToast("未安装微信");
                                }
                            }
                        } else {
                            if (type == 0) {
                                tvStoreShare.setVisibility(View.GONE);
                            } else {
                                // When a tap finds sharing off, the button is also hidden, so it
                                // cannot be tapped again.
                                ToastUtil.showToast("抱歉，分享活动暂未开启");
                                tvStoreShare.setVisibility(View.GONE);
                            }
                        }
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

    /**
     * Loads the pickable coupons for the stored agentId. It runs from initData and again after a
     * refused claim, and each call rebuilds the list from the server reply.
     */
    private void getNetData() {
        UserService.getUserInfo(this);
        String agentId = SharePreferenceUtil.getInstance().getStringValue("agentId");
        Call<String> getCouponForPickCall = CustomApplication.getRetrofitNew().getCouponForPick(agentId);
        getCouponForPickCall.enqueue(new MyCallback<String>() {

            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    boolean success = object.optBoolean("success");
                    if (success) {
                        JSONArray data = object.optJSONArray("data");
                        // An empty or missing data array and a success=false reply end in the same
                        // empty state; only the refusal also toasts the server's errorMsg.
                        if (data != null && data.length() > 0) {
                            dealCoupon(data.toString());
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            tvStoreShare.setText("查看其他活动");
                            llNoCoupon.setVisibility(View.VISIBLE);
                            rlBgStore.setBackgroundResource(R.color.bg_f5f5f5);
                        }
                    } else {
                        String errorMsg = object.optString("errorMsg");
                        ToastUtil.showToast(errorMsg);
                        recyclerView.setVisibility(View.GONE);
                        tvStoreShare.setText("查看其他活动");
                        llNoCoupon.setVisibility(View.VISIBLE);
                        rlBgStore.setBackgroundResource(R.color.bg_f5f5f5);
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

    /**
     * Claims one coupon by id. Without stored user info it opens the login screen with
     * isRelogin=true and returns, so no request is sent.
     */
    private void receiverCoupon(Integer couponId, int position) {
        if (UserService.getUserInfo(this) == null) {
            startActivity(new Intent(context, OneKeyLoginActivity.class).putExtra("isRelogin", true));
            ToastUtil.showToast("领取失败，请先登录再领取");
            return;
        }
        Call<String> callReceiverBusinessCoupon = CustomApplication.getRetrofitNew().receiverBusinessCoupon(couponId);
        callReceiverBusinessCoupon.enqueue(new MyCallback<String>() {

            @Override
            public void onSuccessResponse(Call<String> call, Response<String> response) {
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    boolean success = object.optBoolean("success");
                    if (success) {
                        ToastUtil.showToast("领取成功");
                        // A successful claim updates the row locally instead of reloading:
                        // canPicked=false plus the already-claimed cause mark it, and setList
                        // redraws with the same list instance.
                        businessCouponInfoList.get(position).canPicked = false;
                        businessCouponInfoList.get(position).pickFailCause = "已领取";
                        mAdapter.setList(businessCouponInfoList);
                    } else {
                        String errorMsg = object.optString("errorMsg");
                        ToastUtil.showToast(errorMsg);
                        // A refused claim reloads the whole list, so every row's pickable state
                        // comes from the server again.
                        getNetData();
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

    private void dealCoupon(String data) {
        // Replaces businessCouponInfoList with a fresh list parsed through the TypeToken, so
        // positions used from now on index this new list.
        businessCouponInfoList = JsonUtil.fromJson(data, new TypeToken<ArrayList<BusinessCouponInfo>>() {
        }.getType());
        if (businessCouponInfoList != null && businessCouponInfoList.size() > 0) {
            mAdapter.setList(businessCouponInfoList);
            tvStoreShare.setText("邀请好友一起享");
            llNoCoupon.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            rlBgStore.setBackgroundResource(R.drawable.icon_bg_store_coupon);
            // The invite label is set first, and the type-0 check then hides the button if sharing
            // is off, so the invite label stays visible only while sharing is enabled.
            getAgentCouponSetting(0);
        } else {
            recyclerView.setVisibility(View.GONE);
            tvStoreShare.setText("查看其他活动");
            llNoCoupon.setVisibility(View.VISIBLE);
            rlBgStore.setBackgroundResource(R.color.bg_f5f5f5);
        }
    }
}
