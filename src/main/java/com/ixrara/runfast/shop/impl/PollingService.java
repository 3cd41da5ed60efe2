/*
 * Handles each queued intent on the IntentService worker thread and acts only on
 * ACTION_CHECK_CIRCLE_UPDATE. checkNewOrder sends a request only when a user is logged in and the
 * "hiddenHome" preference is true. It then fetches the agent's most recent order asynchronously
 * and posts a RecentlyOrderInfo on the default EventBus. When no order comes back, it clears
 * "hiddenHome" and posts an empty RecentlyOrderInfo, so later polls send nothing until the flag is
 * set again.
 */
package com.ixrara.runfast.shop.impl;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.example.supportv1.utils.JsonUtil;
import com.ixrara.runfast.shop.application.CustomApplication;
import com.ixrara.runfast.shop.bean.RecentlyOrderInfo;
import com.ixrara.runfast.shop.config.UserService;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class PollingService extends IntentService {

    /**
     * Intents with any other action, or with no action, are ignored.
     */
    public static final String ACTION_CHECK_CIRCLE_UPDATE = "ACTION_CHECK_CIRCLE_UPDATE";
    /**
     * 5 * 1000 = 5000 milliseconds.
     */
    public static final long DEFAULT_MIN_POLLING_INTERVAL = 5 * 1000;

    public PollingService() {
        // The name passed to super names the worker thread.
        super("PollingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (ACTION_CHECK_CIRCLE_UPDATE.equals(intent.getAction())) {
            checkNewOrder();
        }
    }


    /**
     * enqueue returns at once, so onHandleIntent may finish before the response arrives, and the
     * result is delivered through the callback.
     */
    public void checkNewOrder() {
        Log.e("checkNewOrder","自动轮询刷新订单5000");
        if (UserService.getUserInfo(this) == null) {
            return;
        }
        // The flag defaults to false, so nothing is requested until it has been set to true.
        if (SharePreferenceUtil.getInstance().getBooleanValue("hiddenHome",false)) {
            CustomApplication.getRetrofitNew().getRecentlyOrder(SharePreferenceUtil.getInstance().getStringValue("agentId")).enqueue(new MyCallback<String>() {
                @Override
                public void onSuccessResponse(Call<String> call, Response<String> response) {
                    String s = response.body();
                    try {
                        JSONObject object = new JSONObject(s);
                        if (object.optBoolean("success")) {
                            // Subscribers receive the parsed order whenever JsonUtil produces one.
                            RecentlyOrderInfo recentlyOrderInfo = JsonUtil.fromJson(object.optString("data"), RecentlyOrderInfo.class);
                            if (recentlyOrderInfo != null) {
                                EventBus.getDefault().post(recentlyOrderInfo);
                            } else {
                                // Clearing the flag stops further requests, and the empty event
                                // still tells subscribers that this poll finished.
                                SharePreferenceUtil.getInstance().putBooleanValue("hiddenHome", false);
                                EventBus.getDefault().post(new RecentlyOrderInfo());
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Network failures are ignored, leaving the flag unchanged for the next poll.
                @Override
                public void onFailureResponse(Call<String> call, Throwable throwable) {

                }
            });
        }
    }
}
