/*
 * Shows a pending pay-for-me order so the user can send it to a friend through a WeChat mini
 * program share. Each time the screen is created or resumed, initData requests the order record; a
 * status of 0 fills the header, shop and goods rows and starts a ten-minute payment countdown from
 * the order's creation time, while any other status opens the order detail screen and finishes
 * this one. The countdown's finish, the back button (when asked by the launching intent) and the
 * non-pending status all hand off to the same detail screen with request code 8888. The send
 * button fetches mini program parameters and launches the share, whose outcome is reported through
 * the shared umShareListener.
 */
package com.ixrara.runfast.shop.activity.ordercenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.supportv1.utils.JsonUtil;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.activity.ToolBarActivity;
import com.ixrara.runfast.shop.adapter.FriendsPayOrderGoodsAdapter;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.order.FriendsPayDetail;
import com.ixrara.runfast.shop.config.NetConfig;
import com.ixrara.runfast.shop.impl.MyCallback;
import com.ixrara.runfast.shop.shopexpay.Contants;
import com.ixrara.runfast.shop.util.SystemUtil;
import com.ixrara.runfast.shop.util.ToastUtil;
import com.ixrara.runfast.shop.util.Utils;
import com.ixrara.runfast.shop.view.CircleImageView;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import crossoverone.statuslib.StatusUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import retrofit2.Call;
import retrofit2.Response;

public class FriendsPayDetailActivity extends ToolBarActivity {

    /**
     * Payment window in milliseconds, 10 * 60 * 1000 = 600000; both the "still payable" test and
     * the countdown length are measured against it.
     */
    private long TEN_MINUTE = 10 * 60 * 1000;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_friend_pay_amount)
    TextView tvFriendPayAmount;
    @BindView(R.id.tv_time_second)
    TextView tvTimeSecond;
    @BindView(R.id.tv_time_minute)
    TextView tvTimeMinute;
    @BindView(R.id.iv_business_logo)
    CircleImageView ivBusinessLogo;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.ll_contain_goods)
    LinearLayout llContainGoods;
    private Context context;
    /**
     * Read from the "orderId" extra on every load; a missing extra gives 0, which is then sent to
     * the server as is.
     */
    private int orderId;
    /**
     * Latest parsed order record; replaced on each successful load and read by dealOrderGoods.
     */
    private FriendsPayDetail friendsPayDetail;
    /**
     * At most one countdown is kept here so that a reload can cancel the running one before a new
     * one replaces it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Counts share launches started from the send button, not confirmed shares.
     */
    private int shareCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_pay_detail);
        ButterKnife.bind(this);
        context = this;
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.bg_ffebc1));
        StatusUtil.setSystemStatus(this, false, true);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onResume runs straight after onCreate, the order is requested twice at launch
        // and again on every return to this screen, so the view code it triggers must tolerate
        // repeated runs.
        initData();
    }

    /**
     * Fetches the order through orderNokenGet (second argument 1) and branches on the returned
     * orderStatus; a failed request or an unparsable body leaves the screen unchanged.
     */
    private void initData() {
        orderId = getIntent().getIntExtra("orderId", 0);
        CustomApplication.getRetrofitNew().orderNokenGet(orderId, 1)
                .enqueue(new MyCallback<String>() {
                    @Override
                    public void onSuccessResponse(Call<String> call, Response<String> response) {
                        String body = response.body();
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(body);
                            if (jsonObject.optBoolean("success")) {
                                // The "data" field holds a JSON string that is parsed again, and
                                // the order itself sits under its "orderRecord" key.
                                jsonObject = new JSONObject(jsonObject.optString("data"));
                                friendsPayDetail = JsonUtil.fromJson(jsonObject.optString("orderRecord"), FriendsPayDetail.class);
                                Log.e("friendsPayDetail", "-----" + jsonObject.optString("orderRecord"));
                                if (null == friendsPayDetail) return;
                                // Only status 0 is treated as still awaiting the friend's payment;
                                // every other status goes to the order detail screen instead.
                                if (friendsPayDetail.orderStatus == 0) {
                                    dealOrderGoods();
                                } else {
                                    Intent startIntent = new Intent(FriendsPayDetailActivity.this, OrderDetailTencentActivity.class);
                                    startIntent.putExtra("orderId", orderId);
                                    startActivityForResult(startIntent, 8888);
                                    // RESULT_OK is set before finishing so the screen that
                                    // launched this one can tell it was closed by the hand-off.
                                    setResult(RESULT_OK, new Intent());
                                    finish();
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

    private void dealOrderGoods() {
        //先设置订单支付的金额，订单商家信息，订单产品信息
        if (null != friendsPayDetail.pic && !friendsPayDetail.pic.isEmpty()) {
            if (friendsPayDetail.pic.contains("https")) {
                x.image().bind(ivHead, friendsPayDetail.pic, NetConfig.optionsLogoImage);
            } else {
                x.image().bind(ivHead, "https://image.shop.example/" + friendsPayDetail.pic, NetConfig.newLogoImage);
            }
        } else {
            x.image().bind(ivHead, "https://image.shop.example/", NetConfig.newLogoImage);
        }
        tvName.setText(friendsPayDetail.nickName);
        // Trailing zeros are dropped and plain notation forced, so 12.50 shows as "12.5" and 10.00
        // shows as "10" rather than "1E+1".
        tvFriendPayAmount.setText(friendsPayDetail.payPrice.stripTrailingZeros().toPlainString());
        x.image().bind(ivBusinessLogo, "https://image.shop.example/" + friendsPayDetail.shopImages, NetConfig.newLogoImage);
        tvBusinessName.setText(friendsPayDetail.shopName);

        // Milliseconds since the order was created, parsed with the "yyyy-MM-dd HH:mm:ss" pattern;
        // a creation time 3 min 20 s ago gives 200000, leaving a 400000 ms countdown.
        long elapsed = System.currentTimeMillis() - SystemUtil.date2TimeStamp(friendsPayDetail.orderCreate, "yyyy-MM-dd HH:mm:ss");
        if (elapsed <= TEN_MINUTE) {
            // The old timer is cancelled first so two timers never write to the same labels or
            // both fire onFinish.
            if (countDownTimer != null) countDownTimer.cancel();
            countDownTimer = getCountDownTimer(TEN_MINUTE - elapsed, 1000);
        }
        // Starting the timer once it exists, outside the window test, means an order older than
        // ten minutes starts no new countdown and only restarts one kept from an earlier load.
        if (countDownTimer != null) countDownTimer.start();

        //重新填充商品列表
        llContainGoods.removeAllViews();
        // The adapter only supplies row views here; each row is built with getView and added
        // straight to the LinearLayout instead of being shown through a list view.
        final FriendsPayOrderGoodsAdapter orderGoodsAdapter = new FriendsPayOrderGoodsAdapter(this, friendsPayDetail.orderGoodsDtoList);
        for (int i = 0, size = friendsPayDetail.orderGoodsDtoList.size(); i < size; i++) {
            llContainGoods.addView(orderGoodsAdapter.getView(i, null, null));
        }
    }

    // 支付倒计时
    private CountDownTimer getCountDownTimer(long until, final long interval) {
        return new CountDownTimer(until, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Worked example: 400000 ms left gives 400 seconds, shown as "06" minutes (400 /
                // 60) and "40" seconds (400 % 60); values under 10 get a leading zero.
                long seconds = millisUntilFinished / 1000;
                String minutes = seconds / 60 + "";
                minutes = seconds / 60 < 10 ? "0" + minutes : minutes;
                String second = seconds % 60 + "";
                second = seconds % 60 < 10 ? "0" + second : second;
                tvTimeMinute.setText(minutes + "");
                tvTimeSecond.setText(second + "");
            }

            @Override
            public void onFinish() {
                //订单过期就直接跳转到订单详情
                Intent startIntent = new Intent(FriendsPayDetailActivity.this, OrderDetailTencentActivity.class);
                startIntent.putExtra("orderId", orderId);
                startActivityForResult(startIntent, 8888);
                // Finishing here takes the expired order off this screen so it cannot still be
                // sent for payment.
                finish();
            }
        };
    }

    @OnClick({R.id.iv_back, R.id.tv_send_friend_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The "goBackDetail" extra decides whether back opens the order detail screen
                // first or simply closes this one.
                if (getIntent().getBooleanExtra("goBackDetail", false)) {
                    Intent startIntent = new Intent(this, OrderDetailTencentActivity.class);
                    startIntent.putExtra("orderId", orderId);
                    startActivityForResult(startIntent, 8888);
                    setResult(RESULT_OK, new Intent());
                }
                finish();
                break;
            case R.id.tv_send_friend_pay:
                // The share parameters come from the server on each tap; a response whose
                // "success" is false is dropped without telling the user.
                CustomApplication.getRetrofitNew().WXMiniPayParams("1")
                        .enqueue(new MyCallback<String>() {
                            @Override
                            public void onSuccessResponse(Call<String> call, Response<String> response) {
                                String body = response.body();
                                JSONObject jsonObject;
                                try {
                                    jsonObject = new JSONObject(body);
                                    if (jsonObject.optBoolean("success")) {
                                        jsonObject = new JSONObject(jsonObject.optString("data"));
                                        final String wechat_mini_program_original_id = Contants.WEI_XIN_ID;
                                        //分享到微信小程序
                                        if (Utils.isWxAppInstalledAndSupported(context)) {
                                            // The share thumbnail is the bundled icon_friend_pay
                                            // drawable, not a capture of the screen.
                                            UMImage image = new UMImage(context, GetandSaveCurrentImageView());
                                            UMMin umMin = new UMMin("http://mobile.umeng.com/social");
                                            umMin.setThumb(image);
                                            umMin.setTitle("HI, 你和我的距离只差一顿外卖~");
                                            // The mini program page receives this order's id so
                                            // the friend opens the same order.
                                            umMin.setPath("sub_pages/pages/payforanother/details/index?id=" + orderId);
                                            // An "isProduce" of 1 targets the development build
                                            // and 2 the preview build; any other value changes
                                            // neither setting.
                                            if (jsonObject.optInt("isProduce") == 1) {
                                                //开发版
                                                Config.setMiniTest();
                                            } else if (jsonObject.optInt("isProduce") == 2) {
                                                //体验版
                                                Config.setMiniPreView();
                                            }
                                            // The server-supplied "userName" names the mini
                                            // program that the share opens.
                                            umMin.setUserName(jsonObject.optString("userName"));//原始id
                                            new ShareAction(FriendsPayDetailActivity.this)
                                                    .withMedia(umMin)
                                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                                    .setCallback(umShareListener)
                                                    .share();
                                            shareCount++;
                                        } else {
                                            ToastUtil.showToast("未安装微信");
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

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the share SDK so it can deliver the WeChat result to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled here so a running countdown cannot tick into released views or call onFinish
        // after the screen is gone.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            // No toast is shown when the result comes from WeChat favorites; both other branches
            // show the same success text.
            if (!platform.name().equals("WEIXIN_FAVORITE")) {

                if (platform.name().equals("WEIXIN")) {
                    Toast.makeText(FriendsPayDetailActivity.this, " 分享成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(FriendsPayDetailActivity.this, " 分享成功", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(FriendsPayDetailActivity.this, " 分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                // The error is logged only when the SDK supplies a throwable; the failure toast is
                // shown either way.
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(FriendsPayDetailActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    /**
     * Copies the window's decor view from its drawing cache and returns the part of the
     * display-sized area below the top 200 pixel rows; the cache is switched off again once the
     * copy exists.
     */
    private Bitmap GetandSaveCurrentImage() {
        Display display = getWindowManager().getDefaultDisplay();
        View view = this.getWindow().getDecorView();
        int width = display.getWidth();
        int height = display.getHeight();

        view.setDrawingCacheEnabled(true);
        Bitmap bmp = view.getDrawingCache();
        // 获取状态栏高度
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        // 裁掉顶部200像素
        Bitmap bp = Bitmap.createBitmap(bmp, 0, 200, width, height - 200);
        view.setDrawingCacheEnabled(false);
        String fileName = getExternalFilesDir(null) + File.separator;

        Log.e("WindowManager", "名字" + "---");
        UMImage imgc = new UMImage(this, bp);
        return bp;
    }


    private Bitmap GetandSaveCurrentImageView() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.icon_friend_pay);
    }

    /**
     * Returns the external storage root only while the state reports it mounted, and null
     * otherwise.
     */
    private String getSDCardPath() {
        String sdcardPath = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdcardPath = Environment.getExternalStorageDirectory().toString();
        }
        return sdcardPath;
    }

    private void initView() {

    }

    /**
     * Asks for read storage, write storage and camera together, with request code 100, as soon as
     * any one of them is missing; nothing is done when all three are granted.
     */
    public void showContacts() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ||
                ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ||
                ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);

            return;
        }
    }


}
