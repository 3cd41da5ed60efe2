/*
 * Runs phone-number login on a full-screen auth page from a number-auth SDK, with QQ and WEIXIN
 * login through the Umeng share API as alternatives. onCreate calls sdkInit, which styles the page
 * and starts an environment check. A success result pre-fetches the number and asks for a login
 * token, which requestOneKeyLogin posts to the server. The QQ and WEIXIN buttons get a uid through
 * authListener and post it in requestThirdLogin. Both paths end in dealThirdLogin, and check
 * failures, cancels and other errors fall back to LoginQucikActivity. The fields uid,
 * thirdLoginType, currentCarrierName and isChecked are written by these async callbacks and read
 * by later steps.
 */
package com.ixrara.runfast.shop.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.supportv1.utils.JsonUtil;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.activity.usercenter.BindMobileActivity;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.FourCode;
import com.ixrara.runfast.shop.bean.OneKeyLoginEvent;
import com.ixrara.runfast.shop.bean.UserInfoCollection;
import com.ixrara.runfast.shop.bean.user.UserInfo;
import com.ixrara.runfast.shop.config.UserService;
import com.ixrara.runfast.shop.impl.UserCaptchaTask;
import com.ixrara.runfast.shop.util.AppUtils;
import com.ixrara.runfast.shop.util.CustomUtils;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;
import com.ixrara.runfast.shop.util.SystemUtil;
import com.ixrara.runfast.shop.util.ToastUtil;
import com.ixrara.runfast.shop.view.OneKeyLoginDialog;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.tencent.tauth.Tencent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the host of the SDK's auth page and the Umeng callbacks, so it stays open under that
 * page until a login result or a cancel calls finish. The dialog-listener methods it implements
 * only log or do nothing.
 */
public class OneKeyLoginActivity extends ToolBarActivity implements OneKeyLoginDialog.OnDialogClickListener {
    /**
     * Holds the same object as this, so the anonymous listeners below can reach the activity
     * without qualifying this.
     */
    private Activity mContext;
    /**
     * Set only in sdkInit. The null checks in exitActivity and onDestroy cover any call that comes
     * before it is assigned.
     */
    private PhoneNumberAuthHelper authHelper;
    /**
     * mCheckListener takes the environment-check result. getLoginToken later installs
     * mTokenResultListener with setAuthListener, so token results go there instead.
     */
    private TokenResultListener mTokenResultListener, mCheckListener;
    private ProgressDialog mProgressDialog;
    private RelativeLayout relativeLayout;
    private FourCode fourCode;
    private String code;
    private String phone;
    private boolean isRelogin;
    private UserCaptchaTask mUserCaptchaTask = null;
    /**
     * Request code for LoginQucikActivity. onActivityResult finishes this activity when that
     * request comes back with RESULT_OK.
     */
    private int REQUEST_LOGIN = 1003;
    private String thirdLoginType;
    /**
     * Written by authListener and read later by dealThirdLogin and the BindMobileActivity intent.
     * It stays null when only phone-number login has run.
     */
    private String uid;
    /**
     * Set to "1" only when request 1004 returns RESULT_OK.
     */
    private String isFourCode;
    //判断环境检测是否可用
    private boolean sdkAvailable = true;
    /**
     * Set when the token listener gets code 700000, so onResume skips the fallback toast while the
     * delayed exit runs.
     */
    private boolean isBackClick = false;
    /**
     * Set once QQ authorisation starts, so returning from QQ with sdkAvailable false doesn't show
     * the fallback toast in onResume.
     */
    private boolean isQQClick = false;
    /**
     * Mirrors the agreement checkbox through the UI click listener in configLoginTokenPort. It
     * starts false, as does setPrivacyState(false), and the QQ and WEIXIN buttons do nothing but
     * toast until it is true.
     */
    private boolean isChecked = false;
    //预取号运营商名称
    private String currentCarrierName = "";
    /**
     * Receives the result of getPlatformInfo, which the QQ and WEIXIN buttons on the custom auth
     * layout start.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d("UMAuth", "onStart");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // compareTo returning 0 means the same enum constant. Only QQ and WEIXIN are requested
            // here, and any other platform would leave thirdLoginType at its earlier value.
            if (share_media.compareTo(SHARE_MEDIA.QQ) == 0) {
                thirdLoginType = "QQ";
            } else if (share_media.compareTo(SHARE_MEDIA.WEIXIN) == 0) {
                thirdLoginType = "WEIXIN";
            }

            ToastUtil.showToast("授权成功");
            // The uid is kept in a field because dealThirdLogin reads it after the network reply.
            // The other values are only logged.
            uid = map.get("uid");
            String openid = map.get("openid");
            String unionid = map.get("unionid");
            String access_token = map.get("access_token");
            String refresh_token = map.get("refresh_token");
            String expires_in = map.get("expires_in");
            String name = map.get("name");
            String gender = map.get("gender");
            String iconurl = map.get("iconurl");
            Log.d("UMAuth", "uid=" + uid + ",openid=" + openid + ",expires_in=" + expires_in + ",name=" + name + ",gender=" + gender + ",iconurl=" + iconurl);

            requestThirdLogin(uid, thirdLoginType);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // On an authorisation error only toasts show the message, and the auth page stays up
            // so the user can try again.
            Log.d("UMAuth", "uid=" + throwable.getMessage());
            ToastUtil.showToast("失败：" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.d("UMAuth", "授权取消");
            ToastUtil.showToast("授权取消");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mContext = this;
        // When true, a successful login just finishes so the caller's screen comes back, instead
        // of starting MainActivity.
        isRelogin = getIntent().getBooleanExtra("isRelogin", false);
        //EventBus订阅注册
        EventBus.getDefault().register(this);
        //资源初始化
        sdkInit();
        //友盟授权配置
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a 700000 cancel only a log line is written. Otherwise a failed environment check
        // shows the fallback toast, unless QQ login was started.
        if (isBackClick) {

            Log.e("isBackClick", "----------isBackClick" + isBackClick);
        } else {
            if (!isQQClick && !sdkAvailable) {
                Toast.makeText(getApplicationContext(), "一键登录失败切换到其他登录方式", Toast.LENGTH_SHORT).show();
            }
            Log.e("isBackClick", "----------isBackClick" + isBackClick);
        }
    }

    //一键登录事件订阅回调
    @Subscribe
    public void showDialog(OneKeyLoginEvent event) {
        Log.e("OneKeyLoginEvent", "点击成功");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the hardware back key, so this activity closes only through the
        // auth page's buttons or the token callbacks.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("tokenRet", "----tokenRet111111");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //延时退出授权页并关闭当前页面
    public void exitActivity() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (authHelper != null) {
                    authHelper.quitLoginPage();
                }
                finish();
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        // Releases Umeng resources and quits the auth page, so the SDK's page doesn't outlive this
        // activity.
        super.onDestroy();
        //释放友盟资源
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        if (authHelper != null) {
            authHelper.quitLoginPage();
        }
    }

    private void initView() {
        //友盟授权工具类初始化
        UMShareConfig config;
        config = new UMShareConfig();
        // Makes getPlatformInfo go through authorisation when it fetches user info, so the
        // authorising app opens each time.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

    }


    /**
     * Parses a server reply with success, msg, errorMsg and data{user, token}. On success it saves
     * the user, the phone field and the token, then opens MainActivity unless isRelogin, and
     * finishes. A reply with success false only toasts errorMsg, and malformed JSON is only
     * printed.
     */
    private void dealLogin(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optBoolean("success")) {
                //成功
                ToastUtil.showToast(jsonObject.optString("msg"));
                //在这里可以把token保存在本地
                JSONObject data = jsonObject.optJSONObject("data");
                UserInfo userInfo = JsonUtil.fromJson(data.optString("user"), UserInfo.class);
                UserService.saveUserInfo(userInfo);
                String token = data.optString("token");
                SharePreferenceUtil.getInstance().putStringValue("mobile", phone);
                SharePreferenceUtil.getInstance().putStringValue("token", token);
                if (!isRelogin) {
                    startActivity(new Intent(OneKeyLoginActivity.this, MainActivity.class));
                }
                finish();

            } else {
                //什么地方错了 eg 验证码不正确 用户已存在等
                ToastUtil.showToast(jsonObject.optString("errorMsg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK goes only to the Umeng callback, so a cancelled
        // third-party authorisation still reaches UMShareAPI.onActivityResult.
        if (resultCode != RESULT_OK) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Reached only for RESULT_OK, so data is expected to be non-null here.
        Log.e("onActivityResult", "requestCode=" + requestCode + "resultCode=" + resultCode + "------" + data.getStringExtra("openid"));
        //友盟第三方回调执行
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            data.getStringExtra("mobile");

        } else if (requestCode == 1002) {
        } else if (requestCode == REQUEST_LOGIN) {
            finish();
        } else if (requestCode == 1004) {
            isFourCode = "1";
        }

    }

    //第三方登陆请求
    private void requestThirdLogin(String thirdLoginId, String type) {
        // The push registration id is sent as the device token so the server can link pushes to
        // this login.
        String oldDeviceToken = PushAgent.getInstance(this).getRegistrationId();
        // Posts a third-party login: the id and type come first, then the push alias, the IMEI and
        // the login kind "third". The token slot and two others are empty. The reply goes to
        // dealThirdLogin.
        CustomApplication.getRetrofitNew().
                postThirdLogin(thirdLoginId, type, CustomApplication.alias, SystemUtil.getIMEI(this), "third", "", "", "", oldDeviceToken, 1)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A non-2xx HTTP response, like a network failure, only shows a toast, so
                        // the auth page stays open.
                        if (!response.isSuccessful()) {
                            ToastUtil.showToast("网络数据异常");
                            return;
                        }
                        dealThirdLogin(response.body());
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        ToastUtil.showToast("网络数据异常");
                    }
                });
    }

    //网络授权登录
    private void requestOneKeyLogin(String token) {
        // Uses the same endpoint as requestThirdLogin but with an empty id and type, login kind
        // "sec_verify", and the SDK token in the slot that is empty for third-party login.
        String oldDeviceToken = PushAgent.getInstance(this).getRegistrationId();
        CustomApplication.getRetrofitNew().
                postThirdLogin("", "", CustomApplication.alias, SystemUtil.getIMEI(this), "sec_verify", token, "", "", oldDeviceToken, 1)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // As with third-party login, a non-2xx reply only toasts and leaves the
                        // auth page open.
                        if (!response.isSuccessful()) {
                            ToastUtil.showToast("网络数据异常");
                            return;
                        }
                        dealThirdLogin(response.body());
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        ToastUtil.showToast("网络数据异常");
                    }
                });
    }

    /**
     * Shared by both login paths. A reply with success true logs the user in. A reply with success
     * false sends the user to BindMobileActivity carrying uid and thirdLoginType, which are null
     * after a phone-number login with no earlier Umeng callback.
     */
    private void dealThirdLogin(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optBoolean("success")) {
                //成功
                ToastUtil.showToast(jsonObject.optString("msg"));
                //在这里可以把token保存在本地
                JSONObject data = jsonObject.optJSONObject("data");
                UserInfo userInfo = JsonUtil.fromJson(data.optString("user"), UserInfo.class);
                UserService.saveUserInfo(userInfo);
                String token = data.optString("token");
                // For a phone-number login these keys get whatever uid and thirdLoginType hold,
                // null if no Umeng callback has run.
                SharePreferenceUtil.getInstance().putStringValue("thirdLoginId", uid);
                SharePreferenceUtil.getInstance().putStringValue("thirdLoginType", thirdLoginType);
                SharePreferenceUtil.getInstance().putStringValue("token", token);
                //userInfoCollect
                String phoneModel = SystemUtil.getSystemModel();
                String brand = android.os.Build.MANUFACTURER;
                String androidVersion = android.os.Build.VERSION.RELEASE;
                List<UserInfoCollection> userInfoCollectionList = new ArrayList<>();
                UserInfoCollection nicknameEntry = new UserInfoCollection(userInfo.id);
                nicknameEntry.detailsType = 1;
                nicknameEntry.details = userInfo.nickname;
                UserInfoCollection avatarEntry = new UserInfoCollection(userInfo.id);
                avatarEntry.detailsType = 2;
                if (userInfo.pic == null || "".equals(userInfo.pic)) {
                } else {
                    if (userInfo.pic.contains("http")) {
                        avatarEntry.details = userInfo.pic;
                    } else {
                        avatarEntry.details = "https://image.shop-delivery.example/" + userInfo.pic;
                    }
                    userInfoCollectionList.add(avatarEntry);
                }
                UserInfoCollection mobileEntry = new UserInfoCollection(userInfo.id);
                mobileEntry.detailsType = 3;
                mobileEntry.details = userInfo.mobile;
                UserInfoCollection phoneModelEntry = new UserInfoCollection(userInfo.id);
                phoneModelEntry.detailsType = 13;
                phoneModelEntry.details = phoneModel;
                UserInfoCollection brandEntry = new UserInfoCollection(userInfo.id);
                brandEntry.detailsType = 16;
                brandEntry.details = brand;
                UserInfoCollection androidVersionEntry = new UserInfoCollection(userInfo.id);
                androidVersionEntry.detailsType = 18;
                androidVersionEntry.details = androidVersion;
                UserInfoCollection carrierEntry = new UserInfoCollection(userInfo.id);
                carrierEntry.detailsType = 19;
                carrierEntry.details = currentCarrierName;
                UserInfoCollection thirdLoginIdEntry = new UserInfoCollection(userInfo.id);
                thirdLoginIdEntry.detailsType = 4;
                thirdLoginIdEntry.details = currentCarrierName;
                // The third-party id entry is added only for a third-party login, when uid is
                // non-empty. A thirdLoginType containing "QQ" takes qqId, and any other takes
                // weixinId.
                if (uid == null || "".equals(uid)) {
                } else {
                    if (thirdLoginType.contains("QQ")) {
                        thirdLoginIdEntry.details = userInfo.qqId;
                    } else {
                        thirdLoginIdEntry.details = userInfo.weixinId;
                    }
                    userInfoCollectionList.add(thirdLoginIdEntry);
                }

                // The list order is: avatar and third-party id first when present, then the six
                // fixed entries. That gives 6 to 8 entries.
                userInfoCollectionList.add(nicknameEntry);
                userInfoCollectionList.add(mobileEntry);
                userInfoCollectionList.add(phoneModelEntry);
                userInfoCollectionList.add(brandEntry);
                userInfoCollectionList.add(androidVersionEntry);
                userInfoCollectionList.add(carrierEntry);
                String userInfoCollections = "";
                // Joins the entries' toString output with commas and no separator before the
                // first, so entries "a", "b" and "c" give "a,b,c".
                for (int i = 0; i < userInfoCollectionList.size(); i++) {
                    if ("".equals(userInfoCollections)) {
                        userInfoCollections = userInfoCollectionList.get(i).toString();
                    } else {
                        userInfoCollections = userInfoCollections + "," + userInfoCollectionList.get(i).toString();
                    }
                }

                // The joined text is placed verbatim inside the array brackets under the key
                // userInfoCollections, then stored in preferences under "userInfoCollection".
                String userInfoCollectionJson = "{\"userInfoCollections\" : [" + userInfoCollections + "]}";
                Log.e("userInfoCollectionList", "userInfoCollectionList" + userInfoCollectionJson);
                SharePreferenceUtil.getInstance().putStringValue("userInfoCollection", userInfoCollectionJson);
                CustomApplication.getApiNewUpdate().userInfoCollection().enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        String json = response.body();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }

                });

                // The auth page is still open on both login paths, so it is quit before the
                // activity finishes.
                authHelper.quitLoginPage();
                if (!isRelogin) {
                    startActivity(new Intent(OneKeyLoginActivity.this, MainActivity.class));
                }
                finish();

            } else {
                Intent intent = new Intent(OneKeyLoginActivity.this, BindMobileActivity.class);
                intent.putExtra("thirdLoginId", uid);
                intent.putExtra("thirdLoginType", thirdLoginType);
                startActivity(intent);
                authHelper.quitLoginPage();
                finish();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化阿里云一键登录
     */

    public void sdkInit() {
        //阿里云资源初始化
        mCheckListener = new TokenResultListener() {
            // Environment-check result. Only code 600024 moves on to pre-fetching the number and
            // requesting the token, each with a 5000 ms timeout. Other success codes are ignored.
            @Override
            public void onTokenSuccess(String s) {

                try {
                    Log.i(TAG, "1111111：" + s);
                    TokenRet tokenRet = JSON.parseObject(s, TokenRet.class);
                    if ("600024".equals(tokenRet.getCode())) {
                        //判断是否支持运营商检测方法，如果SDK告诉上层终端环境检测成功之后建议提前预取号
                        //加速授权页的弹起，不会有加载框
                        accelerateLoginPage(5000);
                        //拉起一键登录授权页
                        getLoginToken(5000);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(TAG, "c1111：" + s);
                }
            }

            // Marks the SDK as unavailable, then falls back to LoginQucikActivity, quits the auth
            // page and finishes.
            @Override
            public void onTokenFailed(String s) {
                //环境判断是否可用,不可用就不需要进行预取号了
                sdkAvailable = false;
                // 拉起授权页失败
                Log.e( TAG,"c2222222222："+s);
                startActivityForResult(new Intent(mContext, LoginQucikActivity.class).putExtra("isRelogin", isRelogin), REQUEST_LOGIN);
                authHelper.quitLoginPage();
                finish();
            }
        };
        // Registers mCheckListener as the receiver of checkEnvAvailable's result.
        authHelper = PhoneNumberAuthHelper.getInstance(this, mCheckListener);

        authHelper.getReporter().setLoggerEnable(true);
        //检测该认证方案是否可用
        authHelper.checkEnvAvailable(2);
        //sdk授权页
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        //初始化授权页控件
        configLoginTokenPort();

    }

    /**
     * 预取号
     *
     * @param time 预取号超时时长
     */
    public void accelerateLoginPage(int time) {
        // On success the returned string is stored as currentCarrierName and later sent as carrier
        // entry 19. On failure the error is only logged and the carrier name stays "".
        authHelper.accelerateLoginPage(time, new PreLoginResultListener() {
            /**已预取到号码*/
            @Override
            public void onTokenSuccess(String s) {
                currentCarrierName = s;
                Log.e(TAG, "预取号成功: " + s);
            }

            /**预取号失败*/
            @Override
            public void onTokenFailed(String s, String s1) {
                Log.e(TAG, "预取号失败：" + ", " + s1);
            }
        });
    }

    /**
     * 切换账号页面
     */
    protected View initSwitchView(int heightDp) {
        // Returns a 50 dp tall text view centred horizontally, with heightDp converted to pixels
        // as its top margin. For example, 300 becomes dp2px(300).
        TextView textView = new TextView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                AppUtils.dp2px(this, 50));
        layoutParams.setMargins(0, AppUtils.dp2px(this, heightDp), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        textView.setText("切换到短信登录页面");
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * 初始化图标
     */
    private ImageView initNumberLogoView() {
        // Returns a 30 x 30 dp phone icon stretched with FIT_XY, 100 dp from the left edge.
        ImageView logoImageView = new ImageView(mContext);
        logoImageView.setImageResource(R.drawable.icon_call_phone);
        logoImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                AppUtils.dp2px(mContext, 30),
                AppUtils.dp2px(mContext, 30));
        lp.setMargins(AppUtils.dp2px(mContext, 100), 0, 0, 0);
        logoImageView.setLayoutParams(lp);
        return logoImageView;
    }

    /**
     * 初始化左上角返回按钮
     */
    private ImageView initBackBtn() {
        // Returns a 20 x 20 dp close icon, vertically centred at the parent's left edge with a 12
        // dp margin.
        ImageView backBtn = new ImageView(mContext);
        backBtn.setImageResource(R.drawable.icon_close);
        backBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                AppUtils.dp2px(mContext, 20),
                AppUtils.dp2px(mContext, 20));
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        lp.setMargins(AppUtils.dp2px(mContext, 12), 0, 0, 0);
        backBtn.setLayoutParams(lp);
        return backBtn;
    }

    private void oneKeyLogin() {
        // Calls getInstance with the check listener and doesn't keep the returned helper.
        PhoneNumberAuthHelper.getInstance(this, mCheckListener);
    }

    /**
     * 配置授权页
     * 竖型窗口
     */
    private void configLoginTokenPort() {

        // Adds the custom full-screen layout. onViewCreated wires its buttons with the activity's
        // findViewById.
        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_full_port, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        relativeLayout = findViewById(R.id.rl_dialog);
                        // The close control quits the auth page and finishes without opening
                        // another screen.
                        findViewById(R.id.layout_left_image).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                authHelper.quitLoginPage();
                                finish();
                            }
                        });
                        // Both tv_other_login and iv_weixin_login open LoginQucikActivity with
                        // isRelogin and then close this flow.
                        findViewById(R.id.tv_other_login).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(mContext, LoginQucikActivity.class).putExtra("isRelogin", isRelogin), REQUEST_LOGIN);
                                authHelper.quitLoginPage();
                                finish();
                            }
                        });
                        findViewById(R.id.iv_weixin_login).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(mContext, LoginQucikActivity.class).putExtra("isRelogin", isRelogin), REQUEST_LOGIN);
                                authHelper.quitLoginPage();
                                finish();
                            }
                        });
                        // Going by the code, iv_other_login starts WEIXIN authorisation, while
                        // iv_weixin_login opens LoginQucikActivity.
                        findViewById(R.id.iv_other_login).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!isChecked) {
                                    ToastUtil.showToast("请先阅读并同意协议");
                                } else {
                                    UMShareAPI.get(mContext).getPlatformInfo(mContext, SHARE_MEDIA.WEIXIN, authListener);
                                }

                            }
                        });
                        findViewById(R.id.iv_qq_login).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!isChecked) {
                                    ToastUtil.showToast("请先阅读并同意协议");
                                } else {
                                    // Tells the QQ SDK that permission was granted before
                                    // authorising. isQQClick is set only after the request starts.
                                    Tencent.setIsPermissionGranted(true);
                                    UMShareAPI.get(mContext).getPlatformInfo(mContext, SHARE_MEDIA.QQ, authListener);
                                    isQQClick = true;
                                }

                            }
                        });

                    }
                }).build());

        // API 26 alone gets BEHIND instead of a fixed portrait orientation, because that release
        // rejects fixed orientations on translucent activities.
        int screenOrientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        //设置授权页竖屏
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setPrivacyBefore("登录代表同意")
                .setPrivacyEnd("，并授权使用您的跑腿快车账号信息，以便您统一管理")
                .setPrivacyTextSize(11)
                .setPrivacyMargin(5)
                .setPrivacyMargin(40)
                .setPrivacyOffsetY_B(10)
                .setCheckboxHidden(false)
                .setAppPrivacyTwo("《用户协议》", "https://pages.shop-delivery.example/pages/declarationAndRules/details?type=1&name=跑腿快车用户服务协议")
                .setAppPrivacyThree("《隐私政策》", "https://pages.shop-delivery.example/pages/declarationAndRules/details?type=1&name=跑腿快车用户隐私政策")
                .setAppPrivacyColor(Color.parseColor("#9A9A9A"), Color.parseColor("#FE9E02"))
                //导航栏设置
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSwitchAccHidden(true)
                .setPrivacyState(false)
                .setLightColor(true)
                .setStatusBarHidden(false)
                //一键登录按钮
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.parseColor("#343434"))
                .setLogBtnTextSize(14)
                .setLogBtnMarginLeftAndRight(63)
                .setLogBtnOffsetY(220)
                .setSloganHidden(false)
                .setStatusBarUIFlag(1)
                .setSloganOffsetY_B(70)
                .setSloganTextSize(10)
                .setStatusBarColor(Color.TRANSPARENT)
                .setNumFieldOffsetY(139)
                .setWebNavTextSize(20)
                .setNumberSize(18)
                .setNumberColor(Color.BLACK)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPageBackgroundPath("page_background_color")
                .setLogoImgPath("mytel_app_launcher")
                .setLogBtnBackgroundPath("bg_ffc155")
                .setScreenOrientation(screenOrientation)
                .create());
        // Each control click on the page reports JSON. If it contains "isChecked", as in
        // {"isChecked":true}, that value is copied. Any click without the key resets isChecked to
        // false.
        authHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonString) {
                try {
                    if (jsonString.contains("isChecked")) {
                        JSONObject jsonObj = new JSONObject(jsonString);
                        isChecked = jsonObj.optBoolean("isChecked");

                    } else {
                        isChecked = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("setUIClickListener", "'" + code + "------" + jsonString);
            }
        });
    }

    /**
     * 获取登录Token。SDK会弹起授权页面，成功获取Token、监听到点击返回或点击切换按钮，都会在这个回调中返回
     *
     * @param timeoutMillis 拉起授权页超时时间。
     */
    public void getLoginToken(int timeoutMillis) {
        // Every result clears the progress dialog. Code 600001 only logs, and 600000 hides the
        // SDK's loading view and posts the token to the server.
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                hideLoadingDialog();
                try {
                    TokenRet tokenRet = JSON.parseObject(s, TokenRet.class);
                    if ("600001".equals(tokenRet.getCode())) {
                        // 唤起授权页成功
                        Log.i(TAG, "唤起授权页成功：" + s);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i(TAG, "获取token成功");
                        String token = tokenRet.getToken();
                        authHelper.hideLoginLoading();
                        requestOneKeyLogin(token);


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // With no network, only a long toast is shown and the auth page stays open.
                Log.e(TAG,"获取token失败："+s);
                hideLoadingDialog();
                authHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet = JSON.parseObject(s, TokenRet.class);
                    if (!CustomUtils.isAvailable(getApplicationContext())) {
                        Toast.makeText(getApplicationContext(), "当前无网络连接", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Code 600008 repeats the network check, then falls back to LoginQucikActivity
                    // and returns.
                    if ("600008".equals(tokenRet.getCode())) {
                        //点击切换

                        if (!CustomUtils.isAvailable(getApplicationContext())) {
                            Toast.makeText(getApplicationContext(), "当前无网络连接", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            Toast.makeText(getApplicationContext(), "一键登录失败", Toast.LENGTH_SHORT).show();
                            //切换到其他登录方式
                            startActivityForResult(new Intent(mContext, LoginQucikActivity.class).putExtra("isRelogin", isRelogin), REQUEST_LOGIN);
                            authHelper.quitLoginPage();
                            finish();
                            return;

                        }
                    }
                    // Any code other than 700000 falls back to LoginQucikActivity. For example, a
                    // code of 600011 shows the toast, opens the fallback and finishes.
                    if (!"700000".equals(tokenRet.getCode())) {
                        //切换到其他登录方式
                        Toast.makeText(getApplicationContext(), "一键登录失败", Toast.LENGTH_SHORT).show();
                        startActivityForResult(new Intent(mContext, LoginQucikActivity.class).putExtra("isRelogin", isRelogin), REQUEST_LOGIN);
                        authHelper.quitLoginPage();
                        finish();
                    }
                    // Code 700000, which the code comments call a cancel, sets isBackClick and
                    // leaves through the 100 ms delayed exit.
                    if ("700000".equals(tokenRet.getCode())) {
                        //取消授权登录了
                        isBackClick = true;
                        exitActivity();
                        Log.e("tokenRet", "----tokenRet" + tokenRet.getCode());

                    }

                    Log.e("tokenRet", "----tokenRet" + tokenRet.getCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // Replaces the check listener, so the token request's results arrive in
        // mTokenResultListener.
        authHelper.setAuthListener(mTokenResultListener);
        authHelper.getLoginToken(this, timeoutMillis);
        // The dialog shows after the request is made and is hidden by the first token callback,
        // success or failure.
        showLoadingDialog("正在唤起授权页");
    }

    /**
     * Reuses one spinner dialog across calls and only updates its message. The user can cancel it.
     */
    public void showLoadingDialog(String briefDescription) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(briefDescription);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    /**
     * Does nothing when no dialog was ever created.
     */
    public void hideLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


    @Override
    public void clickRiderYes() {
        Log.e("clickRiderYes", "------------");

    }

    @Override
    public void clickRiderNo() {

    }
}
