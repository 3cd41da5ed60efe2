/*
 * Stand-in for the one-key sign-in SDK (com.mobile.auth.gatewayauth), a carrier sign-in service that cannot
 * run here. The device's own number is a setting (setPhoneNumber, as a SIM card would give it; a test or the
 * host sets it). With a number the environment check passes, the auth page shows in the asking activity
 * (the app's layout, the masked number, the login button and the privacy checkbox) and the login button
 * hands back a token for that number, which the backend stand-in turns back into the number. With none the
 * check and the token requests report failure. Results reach the listeners on the main thread.
 */
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;

/**
 * One shared helper checks for a device number, builds the page from the stored settings and posts
 * each result to the listener held at that moment. Each result is a JSON string with code and msg,
 * plus a token on login.
 */
public class PhoneNumberAuthHelper {

    private static PhoneNumberAuthHelper instance;
    private static String phoneNumber;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;
    private AuthRegisterXmlConfig xmlConfig;
    private AuthUIConfig uiConfig = new AuthUIConfig();
    private AuthUIControlClickListener uiClickListener;
    private View page;
    private boolean checked;

    /** the number of this device's SIM card; null for none */
    public static void setPhoneNumber(String number) {
        phoneNumber = number;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores type; only whether a number is set decides the result.
     */
    public void checkEnvAvailable(int type) {
        if (phoneNumber == null) {
            fail("600007", "未检测到sim卡");
        } else {
            succeed("600024", "终端支持认证", null);
        }
    }

    /**
     * Ignores the timeout and reports a fixed vendor name. The library reports the carrier it
     * pre-fetched for.
     */
    public void accelerateLoginPage(int timeout, final PreLoginResultListener preListener) {
        final String number = phoneNumber;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (number == null) {
                    preListener.onTokenFailed("", "未检测到sim卡");
                } else {
                    preListener.onTokenSuccess("CMCC");
                }
            }
        });
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    /** shows the auth page in the activity; the login button then reports the token */
    public void getLoginToken(Context context, int timeout) {
        if (phoneNumber == null) {
            fail("600007", "未检测到sim卡");
            return;
        }
        // Replaces the asking activity's content, so context must be an Activity; the timeout is
        // ignored. The library opens its own auth activity instead.
        Activity activity = (Activity) context;
        page = buildPage(activity, phoneNumber);
        activity.setContentView(page);
        int enter = activity.getResources().getIdentifier(String.valueOf(uiConfig.authPageActIn), "anim", activity.getPackageName());
        if (enter != 0) {
            page.startAnimation(AnimationUtils.loadAnimation(activity, enter));
        }
        if (xmlConfig != null && xmlConfig.delegate != null) {
            xmlConfig.delegate.onViewCreated(page);
        }
        succeed("600001", "唤起授权页成功", null);
    }

    /**
     * Empty here, since no loading indicator is shown. The library hides its own after login.
     */
    public void hideLoginLoading() {
    }

    /**
     * Only removes the view, which leaves the activity's content empty. The library closes its
     * auth activity.
     */
    public void quitLoginPage() {
        final View shown = page;
        page = null;
        if (shown != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (shown.getParent() != null) {
                        ((ViewGroup) shown.getParent()).removeView(shown);
                    }
                }
            });
        }
    }

    private View buildPage(final Activity activity, final String number) {
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundResource(drawable(activity, uiConfig.pageBackgroundPath));
        if (xmlConfig != null) {
            LayoutInflater.from(activity).inflate(xmlConfig.layoutId, root, true);
        }
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(0, dp(activity, 140), 0, 0);
        TextView numberView = new TextView(activity);
        numberView.setText(number.length() == 11 ? number.substring(0, 3) + "****" + number.substring(7) : number);
        numberView.setTextSize(uiConfig.numberSize);
        numberView.setTextColor(uiConfig.numberColor);
        numberView.setGravity(Gravity.CENTER);
        column.addView(numberView);
        Button loginButton = new Button(activity);
        loginButton.setText(uiConfig.logBtnText);
        loginButton.setTextSize(uiConfig.logBtnTextSize);
        loginButton.setTextColor(uiConfig.logBtnTextColor);
        loginButton.setBackgroundResource(drawable(activity, uiConfig.logBtnBackgroundPath));
        column.addView(loginButton, new LinearLayout.LayoutParams(dp(activity, 240), dp(activity, 44)));
        final CheckBox privacy = new CheckBox(activity);
        checked = uiConfig.privacyState;
        privacy.setChecked(checked);
        privacy.setVisibility(uiConfig.checkboxHidden ? View.GONE : View.VISIBLE);
        privacy.setText(uiConfig.privacyBefore + uiConfig.privacyTwoName + "、" + uiConfig.privacyThreeName + uiConfig.privacyEnd);
        privacy.setTextSize(uiConfig.privacyTextSize);
        privacy.setTextColor(uiConfig.privacyColor);
        column.addView(privacy);
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checked = privacy.isChecked();
                click("700003", activity);
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click("700002", activity);
                if (!checked) {
                    Toast.makeText(activity, "请同意服务条款", Toast.LENGTH_SHORT).show();
                    return;
                }
                String token = Base64.encodeToString(("sec_verify:" + number).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                succeed("600000", "获取token成功", token);
            }
        });
        return root;
    }

    private void click(String code, Context context) {
        if (uiClickListener != null) {
            uiClickListener.onClick(code, context, "{\"isChecked\":" + checked + "}");
        }
    }

    private void succeed(String code, String msg, String token) {
        final String ret = "{\"code\":\"" + code + "\",\"msg\":\"" + msg + "\"" + (token == null ? "" : ",\"token\":\"" + token + "\"") + "}";
        final TokenResultListener to = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                to.onTokenSuccess(ret);
            }
        });
    }

    private void fail(String code, String msg) {
        final String ret = "{\"code\":\"" + code + "\",\"msg\":\"" + msg + "\"}";
        final TokenResultListener to = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                to.onTokenFailed(ret);
            }
        });
    }

    private static int drawable(Context context, String name) {
        return name == null ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
