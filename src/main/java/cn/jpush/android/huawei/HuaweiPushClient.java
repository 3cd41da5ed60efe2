/*
 * Connects to the Huawei Mobile Services push API and logs the push token it gets. The constructor
 * builds the API client with the push API and registers this object for connection callbacks and
 * failures. Nothing in this class calls connect. Once the client reports it is connected,
 * onConnected calls requestToken, which asks for the token asynchronously and only logs it. When a
 * connection fails with an error the user can resolve, and the host holds an activity, HMS is
 * asked to resolve it, with this object as the update listener.
 */
package cn.jpush.android.huawei;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;

import cn.jpush.android.util.Logger;

public final class HuaweiPushClient implements HuaweiApiAvailability.OnUpdateListener, HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener {
    private static final String[] strings = decode(new String[] {
            "", "", "", "", "", "", "", "", "", "", "", "", "", "",
    }, new int[] {12, 53, 111, 22, 118});

    /**
     * Stays null if building threw; every use goes through isConnected or a try block.
     */
    protected HuaweiApiClient apiClient;

    /**
     * May be null; getActivity then returns null.
     */
    private ActivityHolder host;

    // Each character is xor-ed with a five-value key chosen by its position
    private static String[] decode(String[] encoded, int[] key) {
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;
            do {
                // Position 6 uses key[6 % 5] = key[1] = 53.
                chars[pos] = (char) (chars[pos] ^ key[pos % 5]);
                pos++;
            } while (pos < chars.length);
            decoded[index] = new String(chars).intern();
        }
        return decoded;
    }

    public HuaweiPushClient(Context context, ActivityHolder host) {
        this.host = host;
        try {
            // Throwable is caught, so errors as well as exceptions only get logged and leave
            // apiClient null.
            this.apiClient = new HuaweiApiClient.Builder(context)
                    .addApi(HuaweiPush.PUSH_API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        } catch (Throwable th) {
            Logger.i(strings[1], strings[13] + th);
        }
    }

    private Activity getActivity() {
        if (this.host != null) {
            return this.host.activity;
        }
        return null;
    }

    /**
     * Returns false for a null client, an unconnected client, or a check that throws.
     */
    private boolean isConnected() {
        try {
            if (this.apiClient != null && this.apiClient.isConnected()) {
                return true;
            }
        } catch (Throwable th) {
            Logger.ii(strings[1], strings[3] + th);
        }
        return false;
    }

    /**
     * Always returns null; the token reaches only the callback, which logs it and stores nothing.
     */
    protected final String requestToken() {
        try {
            if (isConnected()) {
                HuaweiPush.HuaweiPushApi.getToken(this.apiClient).setResultCallback(new ResultCallback() {
                    // The callback has its own table with its own key, which shadows the outer
                    // one.
                    private static final String[] strings = decode(new String[] {
                            "", "",
                    }, new int[] {121, 105, 71, 104, 86});

                    @Override // com.huawei.hms.support.api.client.ResultCallback
                    public final void onResult(Object result) {
                        Logger.i(strings[0], strings[1] + ((TokenResult) result).getTokenRes().getToken());
                    }
                });
            } else {
                // When not connected, only a warning is logged and no retry is scheduled.
                Logger.w(strings[1], strings[2]);
            }
        } catch (Throwable th) {
            Logger.ii(strings[1], strings[0] + th);
        }
        return null;
    }

    @Override // com.huawei.hms.api.HuaweiApiClient.ConnectionCallbacks
    public final void onConnected() {
        Logger.ii(strings[1], strings[5]);
        // A new token request goes out on every successful connection.
        requestToken();
    }

    @Override // com.huawei.hms.api.HuaweiApiClient.OnConnectionFailedListener
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.ii(strings[1], strings[11] + getActivity() + strings[9] + connectionResult.getErrorCode());
        try {
            boolean isUserResolvableError = HuaweiApiAvailability.getInstance().isUserResolvableError(connectionResult.getErrorCode());
            Logger.ii(strings[1], strings[8] + isUserResolvableError);
            if (isUserResolvableError) {
                if (getActivity() != null) {
                    // 10001 is the request code passed to the resolution flow; passing this routes
                    // failures to onUpdateFailed.
                    HuaweiApiAvailability.getInstance().resolveError(getActivity(), connectionResult.getErrorCode(), 10001, this);
                } else {
                    // Without an activity no resolution can be shown, so only a warning is logged.
                    Logger.ww(strings[1], strings[12]);
                }
            }
        } catch (Throwable th) {
            Logger.ww(strings[1], strings[10] + th);
        }
    }

    @Override // com.huawei.hms.api.HuaweiApiClient.ConnectionCallbacks
    public final void onConnectionSuspended(int i) {
        // Suspension is only logged; nothing here reconnects.
        Logger.ii(strings[1], strings[4] + i);
    }

    public final void onUpdateFailed(ConnectionResult connectionResult) {
        // A null connectionResult is logged as null instead of being dereferenced.
        Logger.ww(strings[1], strings[7] + getActivity() + strings[6] + (connectionResult == null ? null : Integer.valueOf(connectionResult.getErrorCode())));
    }
}
