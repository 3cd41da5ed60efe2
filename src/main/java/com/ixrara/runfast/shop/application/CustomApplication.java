/*
 * Starts the xUtils library when the app starts and builds one shared Retrofit instance on first
 * use; the API services are created from it. The OkHttp client's interceptor runs on every
 * request. It adds the "token" header from the preferences. For a path ending in "/infoCollection"
 * it also replaces the request with a POST form. Responses convert as plain scalars, and callbacks
 * are posted to the main thread. onCreate clears the instance, so the next getter builds it again.
 */
package com.ixrara.runfast.shop.application;

import android.os.Handler;
import android.os.Looper;

import com.example.supportv1.app.BaseApplication;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;

import org.xutils.x;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class CustomApplication extends BaseApplication {

    /** the push alias sent with a login */
    public static String alias = "";

    private static Retrofit retrofit;

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        retrofit = null;
    }

    public static ApiServiceNew getRetrofitNew() {
        return getRetrofit().create(ApiServiceNew.class);
    }

    public static ApiNewUpdate getApiNewUpdate() {
        return getRetrofit().create(ApiNewUpdate.class);
    }

    /**
     * Synchronized so two threads calling first can't build two instances.
     */
    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            // every request carries the user's token; the device-facts upload carries what the login kept
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                // The token is read per request, not at build time, so a new login changes the
                // header without rebuilding the client.
                Request.Builder request = chain.request().newBuilder()
                        .header("token", SharePreferenceUtil.getInstance().getStringValue("token"));
                if (chain.request().url().encodedPath().endsWith("/infoCollection")) {
                    // post() swaps both method and body, so whatever body the caller built is
                    // dropped.
                    request.post(new FormBody.Builder().add("userInfoCollection",
                            SharePreferenceUtil.getInstance().getStringValue("userInfoCollection")).build());
                }
                return chain.proceed(request.build());
            }).build();
            // Retrofit callbacks go through main::post, so onResponse and onFailure run on the UI
            // thread.
            Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(APP_CONTEXT.getString(R.string.base_url))
                    .client(client)
                    .callbackExecutor(main::post)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
