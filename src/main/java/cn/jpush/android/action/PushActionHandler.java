/*
 * Handles what the core transport hands to the push module. dispatchMessage turns raw data into a
 * response object chosen by command number (3, 10 or 27), drops most push messages while the
 * service is stopped, and then sends push responses to PushDispatcher and receipt results to
 * PushStatManager. handleMessage accepts a Bundle or an Intent; for an Intent it branches on the
 * action to report a message, filter connectivity changes, forward to PushServiceHelper or
 * rebroadcast under a package permission. Timeouts, action runs and lifecycle events are routed to
 * the matching managers, and every log text and action name is read from STRINGS, which is built
 * once at class load.
 */
package cn.jpush.android.action;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import cn.jiguang.api.JAction;
import cn.jiguang.api.JResponse;
import cn.jpush.android.PushUtils;
import cn.jpush.android.data.PushMessageData;
import cn.jpush.android.huawei.PushNotificationManager;
import cn.jpush.android.huawei.PushStatManager;
import cn.jpush.android.service.PushServiceHelper;
import cn.jpush.android.service.PushServiceManager;
import cn.jpush.android.service.ServiceInterface;
import cn.jpush.android.util.Logger;
import cn.jpush.protocol.ControlResponse;
import cn.jpush.protocol.PushResponse;
import cn.jpush.protocol.ReceiptResponse;

import java.nio.ByteBuffer;

/**
 * 此类响应 action 的处理
 */
public class PushActionHandler implements JAction {
    // 编码后的字符串表，类加载时解码
    private static final String[] STRINGS = decode(new String[]{
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", ""
    });

    /**
     * Builds a same-length array in which each char of each entry is XORed with keyAt of its
     * position inside that entry, so applying it twice gives back the input; each result is
     * interned.
     */
    private static String[] decode(String[] encoded) {
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                chars[j] = (char) (chars[j] ^ keyAt(j));
            }
            decoded[i] = new String(chars).intern();
        }
        return decoded;
    }

    // 按字符位置循环取异或值
    private static int keyAt(int index) {
        // The key repeats every five positions, e.g. index 7 gives 7 % 5 = 2 and so 60, the same
        // as index 2.
        switch (index % 5) {
            case 0:
                return 59;
            case 1:
                return 54;
            case 2:
                return 60;
            case 3:
                return 120;
            default:
                return 91;
        }
    }

    /**
     * Returns -1 when the core is unavailable, the command is unknown or a push message is
     * filtered out; otherwise returns the dispatcher's result for push messages, or the response's
     * rid.
     */
    @Override
    public long dispatchMessage(Context context, long sessionId, int command, Object data, ByteBuffer buffer) {
        Logger.debug(STRINGS[0], STRINGS[8]);
        // Checked before any parsing, so nothing is built from the buffer when the core is
        // unavailable.
        if (!PushUtils.isCoreAvailable(context)) {
            Logger.warn(STRINGS[0], STRINGS[4]);
            return -1;
        }
        JResponse response = null;
        // The command number picks the parser; an unknown command leaves response null, which is
        // rejected only after the stopped check below.
        switch (command) {
            case 3:
                response = new PushResponse(data, buffer);
                break;
            case 10:
                response = new ControlResponse(data, buffer);
                break;
            case 27:
                response = new ReceiptResponse(data, buffer);
                break;
            default:
                Logger.warn(STRINGS[1], STRINGS[6]);
                break;
        }
        // 是否停止工作
        if (ServiceInterface.isStopped(context)) {
            Logger.debug(STRINGS[0], STRINGS[7]);
            // 停止工作的时候，推送消息只分发排除名单内的类型
            if (response != null && response instanceof PushResponse) {
                if (((PushResponse) response).getMessageType() != 20) {// 不是排除名单内的类型，忽略
                    return -1;
                }
            }
        }

        // 未知命令
        if (response == null) {
            return -1;
        }
        Logger.info(STRINGS[0], STRINGS[3] + response.toString());
        // Branches on the command the parsed response reports, not on the incoming command
        // argument.
        switch (response.getCommand()) {
            case 3:
                // 协议类型进行分发处理
                return PushDispatcher.dispatch(PushUtils.appContext, sessionId, response);
            case 27:
                // Code 0 counts as receipt success; any other code is passed on as the failure
                // reason.
                if(response.code == 0){
                    PushStatManager.getInstance().onReceiptSuccess(context, response.getRid());
                } else {
                    PushStatManager.getInstance().onReceiptFailed(context, response.getRid(), response.code);
                }
                break;
            case 10:
                // Control responses are only logged here and fall through to return their rid.
                Logger.warn(STRINGS[0], STRINGS[2]);
                break;
            default:
                Logger.warn(STRINGS[0], STRINGS[5] + response.getCommand());
                break;
        }
        return response.getRid();
    }

    /**
     * Null data returns silently; data that is neither a Bundle nor an Intent is only logged.
     */
    @Override
    public void handleMessage(Context context, long sessionId, Object data) {
        if (data == null) {
            return;
        }

        if (data instanceof Bundle) {

            // The returned manager is discarded; the call is kept only for what getInstance does
            // itself.
            PushServiceManager.getInstance(context);

            Bundle bundle = (Bundle) data;

            if(bundle == null) {
                Logger.verbose(STRINGS[29], STRINGS[46]);
                return;
            }

            Logger.verbose(STRINGS[29], STRINGS[41] + bundle.toString());

            bundle.getInt(STRINGS[34]);

            Logger.verbose(STRINGS[29], STRINGS[15] + bundle.toString());

        } else if (data instanceof Intent) {

            // Runs before the intent is read, so it happens even when the action later turns out
            // to be ignored.
            PushServiceHelper.init();

            Intent intent = (Intent) data;

            if(intent == null){
                Logger.error(STRINGS[18], STRINGS[32]);
                return;
            }

            String action;
            // A NullPointerException while reading the action ends handling instead of
            // propagating.
            try {
                action = intent.getAction();
                Logger.info(STRINGS[18], STRINGS[19] + action);
            } catch (NullPointerException e) {
                Logger.error(STRINGS[18], STRINGS[45]);
                return;
            }

            // The core check uses the application context and comes before any action is matched.
            if (!PushUtils.isCoreAvailable(context.getApplicationContext())) {
                return;
            }

            if (action == null) {
                return;
            }

            // The branches are tested in order, so an action matching an earlier test never
            // reaches a later one.
            if (STRINGS[33].equals(action)) {
                PushNotificationManager.getInstance().onActionReceived(context);
                return;
            }

            if (action.startsWith(STRINGS[47])) {

                try {
                    // Checked first, so no extras are read when reporting is disabled.
                    if (ServiceInterface.isReportDisabled(context)) {
                        Logger.warn(STRINGS[18], STRINGS[31]);
                        return;
                    }

                    int appSDK = intent.getIntExtra(STRINGS[17], 0);
                    Logger.debug(STRINGS[18], STRINGS[11] + appSDK);

                    String msgId = intent.getStringExtra(STRINGS[23]);
                    // The message id is the only required extra; type, app key and group id may be
                    // null and are passed on unchanged.
                    if (TextUtils.isEmpty(msgId)) {
                        Logger.error(STRINGS[18], STRINGS[40]);
                        return;
                    }

                    String type = intent.getStringExtra(STRINGS[48]);
                    String appKey = intent.getStringExtra(STRINGS[42]);
                    String groupId = intent.getStringExtra(STRINGS[38]);

                    PushMessageData messageData = PushDataHelper.buildMessage(context, msgId, appKey, type, groupId);

                    if (messageData != null) {
                        // Marked as reported before processing, so processMessage sees the flag
                        // already set.
                        messageData.reported = true;
                        PushDataHelper.processMessage(context, messageData);
                    } else {
                        Logger.warn(STRINGS[18], STRINGS[21]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (action.equals(STRINGS[35])) {
                // 该 action 不做处理
            } else if (action.equalsIgnoreCase(STRINGS[25])) {
                final NetworkInfo info = intent.getParcelableExtra(STRINGS[44]);
                if (info == null) {
                    Logger.warn(STRINGS[18], STRINGS[9]);
                    return;
                }

                Logger.debug(STRINGS[18], STRINGS[12] + info.toString());

                // MMS and SUPL connections are ignored outright.
                if (ConnectivityManager.TYPE_MOBILE_MMS == info.getType() || ConnectivityManager.TYPE_MOBILE_SUPL == info.getType()) {
                    Logger.debug(STRINGS[18], STRINGS[37]);
                    return;
                } else {
                    // The boolean extra is tested before the state, so when it is true the state
                    // is not examined; only CONNECTED returns early, and the other outcomes are
                    // logged with no further work.
                    if (intent.getBooleanExtra(STRINGS[16], false)) {
                        Logger.debug(STRINGS[18], STRINGS[10]);
                    } else if (NetworkInfo.State.CONNECTED == info.getState()) {
                        Logger.debug(STRINGS[18], STRINGS[30]);
                        return;
                    } else if (NetworkInfo.State.DISCONNECTED == info.getState()) {
                        Logger.debug(STRINGS[18], STRINGS[28]);
                    } else {
                        Logger.debug(STRINGS[18], STRINGS[39] + info.getState() + STRINGS[22]);
                    }
                }
            } else if (action.startsWith(STRINGS[24])) {
                PushServiceHelper.handleIntent(context, intent);
            } else if (action.startsWith(STRINGS[27])) {
                Logger.notice(STRINGS[18], STRINGS[43] + intent.getStringExtra(STRINGS[26]));
                try {
                    // Copies all extras, adds the app's package as a category and sends with a
                    // permission named from the package plus a suffix, so only holders of that
                    // permission receive it; any Throwable is logged.
                    Intent notifyIntent = new Intent(STRINGS[13]);
                    notifyIntent.putExtras(intent.getExtras());
                    notifyIntent.addCategory(context.getPackageName());
                    context.sendBroadcast(notifyIntent, context.getPackageName() + STRINGS[36]);
                } catch (Throwable e) {
                    Logger.error(STRINGS[18], STRINGS[14] + e.getMessage());
                }
            }

        } else {
            Logger.info(STRINGS[0], STRINGS[20]);
        }
    }

    @Override
    public boolean isSupportedCMD(int command) {
        boolean supported = false;
        switch (command) {
            case 3:
            case 10:
            case 27:
                supported = true;
                break;
            default:
                break;
        }

        return supported;
    }

    @Override
    public IBinder getBinderByType(String serviceName) {
        return null;
    }

    @Override
    public String getSdkVersion() {
        return STRINGS[51];
    }

    @Override
    public void dispatchTimeOutMessage(Context context, long sessionId, long rId, int command) {
        switch (command) {
            case 10:
                PushCallbackHelper.getInstance(context).onTimeout(rId);
                break;
            case 27:
                PushStatManager.getInstance().onReceiptTimeout(context, rId);
                break;
            default:
                Logger.debug(STRINGS[0], STRINGS[49]);
        }
    }

    @Override
    public void onActionRun(Context context, long sessionId, Bundle data, Object actionCallback) {
        Logger.info(STRINGS[0], STRINGS[50]);
        // actionCallback must be a Handler, or the cast throws ClassCastException.
        PushServiceManager.getInstance(context).runAction(data, (Handler) actionCallback);
    }

    @Override
    public void onEvent(Context context, long sessionId, int code) {
        if (!PushUtils.isCoreAvailable(context)) {
            Logger.warn(STRINGS[0], STRINGS[52]);

            return;
        }

        switch (code) {
            case 1:
                PushNotificationManager.getInstance().init(context);
                PushNotificationManager.getInstance().start(context.getApplicationContext());
                break;
            case 0:
                break;

            case 19:
                PushServiceManager.getInstance(context).onStateChanged();

                break;

            default:
                break;
        }
    }

}
