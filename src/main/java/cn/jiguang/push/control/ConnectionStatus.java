/*
 * Drives the push connection lifecycle from one lazily created singleton that owns a Handler
 * thread, the current ConnectControl task and the retry and failure counters. Entry points such as
 * handleAction, handleTimer, onEvent and handleCommand check the persisted service-stopped flag,
 * then either start a connection through tryStart and startConnection or post handler messages.
 * The static callbacks update the shared static running flag, reset or bump the counters and
 * notify ActionDispatcher. Heartbeats are throttled against lastActiveTime and guarded by a
 * delayed message that a matching response cancels, and repeated misses lead to disconnect and a
 * reconnect with exponential backoff. init must run first, because every other path uses context
 * and handler.
 */
package cn.jiguang.push.control;

import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import cn.jiguang.analytics.report.LoginReporter;
import cn.jiguang.api.JResponse;
import cn.jiguang.api.utils.OutputDataUtil;
import cn.jiguang.log.JLogger;
import cn.jiguang.push.config.ConnectionPrefs;
import cn.jiguang.push.config.ConnectionSettings;
import cn.jiguang.push.protocol.packet.ErrorResponse;
import cn.jiguang.push.protocol.packet.codec.PacketEncoder;
import cn.jiguang.b.wakeup.ActionDispatcher;
import cn.jiguang.b.wakeup.ServerConnector;
import cn.jiguang.push.wakeup.SessionState;
import cn.jiguang.push.wakeup.WakeupManager;
import cn.jiguang.service.Protocol;
import cn.jiguang.e.DeviceUtils;
import cn.jiguang.e.StringUtils;

import java.lang.ref.WeakReference;

/**
 * 推送连接状态控制类：登录、心跳与重连调度。
 */
public final class ConnectionStatus {

    /**
     * Table of interned strings filled once by the static block below, in slots 0 to 52; every log
     * tag and message in this class, and the bundle keys read in handleAction and handleTimer, are
     * looked up here by index.
     */
    static final String[] strings;
    /**
     * Static, so it is shared across the process; it becomes true only in onLoginSuccess and false
     * on disconnect, on stop() and at class load.
     */
    static boolean running;
    static {
        // Working array of 53 entries; it is published to strings only after the last slot is
        // written.
        String[] decoded = new String[53];
        String text = "";
        int step = -1;
        int slot = 0;
        // Each outer pass turns the current text into one table entry, and the step/slot pair then
        // selects the next entry; the first pass takes the default case into slot 0, and case 51
        // fills slot 52 and leaves the loop.
        OUTER:
        while (true) {
            char[] chars = text.toCharArray();
            int length = chars.length;
            int pos = 0;
            // strings of at most one character get one decoding pass before the bounds check
            boolean decodeNow = length <= 1;
            while (true) {
                if (decodeNow) {
                    int next = pos;
                    while (true) {
                        // Each character is XORed once with one of five keys chosen by its running
                        // index modulo 5, and pos then moves past it.
                        char c = chars[pos];
                        int keyIndex = next % 5;
                        chars[pos] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 126 : 105 : 31 : 20 : 119));
                        next++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = next;
                    decodeNow = false;
                    continue;
                }
                // Once every character is processed, the result is interned and stored at the
                // current slot.
                if (length <= pos) {
                    text = new String(chars).intern();
                    switch (step) {
                        case 0:
                            decoded[slot] = text;
                            text = "";
                            step = 1;
                            slot = 2;
                            break;
                        case 1:
                            decoded[slot] = text;
                            text = "";
                            step = 2;
                            slot = 3;
                            break;
                        case 2:
                            decoded[slot] = text;
                            text = "";
                            step = 3;
                            slot = 4;
                            break;
                        case 3:
                            decoded[slot] = text;
                            text = "";
                            step = 4;
                            slot = 5;
                            break;
                        case 4:
                            decoded[slot] = text;
                            text = "";
                            step = 5;
                            slot = 6;
                            break;
                        case 5:
                            decoded[slot] = text;
                            text = "";
                            step = 6;
                            slot = 7;
                            break;
                        case 6:
                            decoded[slot] = text;
                            text = "";
                            step = 7;
                            slot = 8;
                            break;
                        case 7:
                            decoded[slot] = text;
                            text = "";
                            step = 8;
                            slot = 9;
                            break;
                        case 8:
                            decoded[slot] = text;
                            text = "";
                            step = 9;
                            slot = 10;
                            break;
                        case 9:
                            decoded[slot] = text;
                            text = "";
                            step = 10;
                            slot = 11;
                            break;
                        case 10:
                            decoded[slot] = text;
                            text = "";
                            step = 11;
                            slot = 12;
                            break;
                        case 11:
                            decoded[slot] = text;
                            text = "";
                            step = 12;
                            slot = 13;
                            break;
                        case 12:
                            decoded[slot] = text;
                            text = "";
                            step = 13;
                            slot = 14;
                            break;
                        case 13:
                            decoded[slot] = text;
                            text = "";
                            step = 14;
                            slot = 15;
                            break;
                        case 14:
                            decoded[slot] = text;
                            text = "";
                            step = 15;
                            slot = 16;
                            break;
                        case 15:
                            decoded[slot] = text;
                            text = "";
                            step = 16;
                            slot = 17;
                            break;
                        case 16:
                            decoded[slot] = text;
                            text = "";
                            step = 17;
                            slot = 18;
                            break;
                        case 17:
                            decoded[slot] = text;
                            text = "";
                            step = 18;
                            slot = 19;
                            break;
                        case 18:
                            decoded[slot] = text;
                            text = "";
                            step = 19;
                            slot = 20;
                            break;
                        case 19:
                            decoded[slot] = text;
                            text = "";
                            step = 20;
                            slot = 21;
                            break;
                        case 20:
                            decoded[slot] = text;
                            text = "";
                            step = 21;
                            slot = 22;
                            break;
                        case 21:
                            decoded[slot] = text;
                            text = "";
                            step = 22;
                            slot = 23;
                            break;
                        case 22:
                            decoded[slot] = text;
                            text = "";
                            step = 23;
                            slot = 24;
                            break;
                        case 23:
                            decoded[slot] = text;
                            text = "";
                            step = 24;
                            slot = 25;
                            break;
                        case 24:
                            decoded[slot] = text;
                            text = "";
                            step = 25;
                            slot = 26;
                            break;
                        case 25:
                            decoded[slot] = text;
                            text = "";
                            step = 26;
                            slot = 27;
                            break;
                        case 26:
                            decoded[slot] = text;
                            text = "";
                            step = 27;
                            slot = 28;
                            break;
                        case 27:
                            decoded[slot] = text;
                            text = "";
                            step = 28;
                            slot = 29;
                            break;
                        case 28:
                            decoded[slot] = text;
                            text = "";
                            step = 29;
                            slot = 30;
                            break;
                        case 29:
                            decoded[slot] = text;
                            text = "";
                            step = 30;
                            slot = 31;
                            break;
                        case 30:
                            decoded[slot] = text;
                            text = "";
                            step = 31;
                            slot = 32;
                            break;
                        case 31:
                            decoded[slot] = text;
                            text = "";
                            step = 32;
                            slot = 33;
                            break;
                        case 32:
                            decoded[slot] = text;
                            text = "";
                            step = 33;
                            slot = 34;
                            break;
                        case 33:
                            decoded[slot] = text;
                            text = "";
                            step = 34;
                            slot = 35;
                            break;
                        case 34:
                            decoded[slot] = text;
                            text = "";
                            step = 35;
                            slot = 36;
                            break;
                        case 35:
                            decoded[slot] = text;
                            text = "";
                            step = 36;
                            slot = 37;
                            break;
                        case 36:
                            decoded[slot] = text;
                            text = "";
                            step = 37;
                            slot = 38;
                            break;
                        case 37:
                            decoded[slot] = text;
                            text = "";
                            step = 38;
                            slot = 39;
                            break;
                        case 38:
                            decoded[slot] = text;
                            text = "";
                            step = 39;
                            slot = 40;
                            break;
                        case 39:
                            decoded[slot] = text;
                            text = "";
                            step = 40;
                            slot = 41;
                            break;
                        case 40:
                            decoded[slot] = text;
                            text = "";
                            step = 41;
                            slot = 42;
                            break;
                        case 41:
                            decoded[slot] = text;
                            text = "";
                            step = 42;
                            slot = 43;
                            break;
                        case 42:
                            decoded[slot] = text;
                            text = "";
                            step = 43;
                            slot = 44;
                            break;
                        case 43:
                            decoded[slot] = text;
                            text = "";
                            step = 44;
                            slot = 45;
                            break;
                        case 44:
                            decoded[slot] = text;
                            text = "";
                            step = 45;
                            slot = 46;
                            break;
                        case 45:
                            decoded[slot] = text;
                            text = "";
                            step = 46;
                            slot = 47;
                            break;
                        case 46:
                            decoded[slot] = text;
                            text = "";
                            step = 47;
                            slot = 48;
                            break;
                        case 47:
                            decoded[slot] = text;
                            text = "";
                            step = 48;
                            slot = 49;
                            break;
                        case 48:
                            decoded[slot] = text;
                            text = "";
                            step = 49;
                            slot = 50;
                            break;
                        case 49:
                            decoded[slot] = text;
                            text = "";
                            step = 50;
                            slot = 51;
                            break;
                        case 50:
                            decoded[slot] = text;
                            text = "";
                            step = 51;
                            slot = 52;
                            break;
                        case 51:
                            decoded[slot] = text;
                            // Publishes the finished table and initializes running and lock here,
                            // so getInstance can synchronize on lock only after the whole table
                            // exists.
                            strings = decoded;
                            running = false;
                            lock = new Object();
                            break OUTER;
                        default:
                            decoded[slot] = text;
                            text = "";
                            step = 0;
                            slot = 1;
                            break;
                    }
                    break;
                }
                decodeNow = true;
            }
        }
    }

    /**
     * Monitor for the double-checked creation in getInstance; it is assigned at the end of the
     * static block.
     */
    private static final Object lock;
    /**
     * Volatile, so the unsynchronized first check in getInstance sees either null or a fully
     * constructed object.
     */
    private static volatile ConnectionStatus instance;
    /**
     * Created in init on the handler thread's looper, or on the main looper as a fallback; every
     * delayed message in this class goes through it.
     */
    ServiceHandler handler;
    /**
     * Set in init to the application context, not the caller's context.
     */
    Context context;
    /**
     * Current connection task; startConnection reuses it while it is running and replaces it
     * otherwise, and stop() and onDisconnected stop it.
     */
    ConnectControl connectTask;
    private HandlerThread handlerThread;
    /**
     * Held weakly so this singleton does not keep a destroyed Service alive; callers check get()
     * for null before calling stopSelf.
     */
    WeakReference<Service> serviceRef;
    /**
     * Time of the last matching heartbeat response; sendHeartbeat skips unforced sends within 18 s
     * of it.
     */
    long lastActiveTime;
    /**
     * startConnection refuses to connect while this is 102.
     */
    private int mode;
    /**
     * Consecutive heartbeat timeouts; hasFailed treats more than one as failure, and login, a
     * matching response, disconnect and stop() reset it.
     */
    int failCount;
    /**
     * Reconnect attempt count; it sets the backoff exponent in scheduleReconnect and is reset on
     * login success and stop().
     */
    int retryCount;
    /**
     * Makes init a one-time operation; it stays false when init is given a null context.
     */
    private boolean initialized;
    /**
     * Stored by setState only; no method in this class reads it.
     */
    private int state;

    private ConnectionStatus() {
        this.retryCount = 0;
        this.failCount = 0;
        this.initialized = false;
    }

    /**
     * Lazily creates the singleton with double-checked locking, so only the first callers contend
     * for lock.
     */
    public static ConnectionStatus getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionStatus();
                }
            }
        }
        return instance;
    }

    /**
     * Runs when the server confirms a login: it marks the connection running, clears both
     * counters, records CONNECT, then posts 1005 after 15 s and 1032 after 2 s and reports the
     * login.
     */
    static void onLoginSuccess(ConnectionStatus status, long sessionId) {
        JLogger.debug(strings[2], strings[13] + sessionId);
        running = true;
        status.retryCount = 0;
        status.failCount = 0;
        ServerConnector.setConnectionType(status.context.getApplicationContext(), ConnectionMode.CONNECT);
        status.handler.sendEmptyMessageDelayed(1005, 15000L);
        ConnectionManager.getInstance().onConnected();
        status.handler.sendEmptyMessageDelayed(1032, 2000L);
        LoginReporter.report(status.context);
        ActionDispatcher.getInstance();
        // State code 1 is sent to the dispatcher on login success; onDisconnected sends -1 and
        // onHeartbeatResponse sends 19.
        ActionDispatcher.notifyState(status.context, sessionId, 1);
    }

    /**
     * Only logs the session id and failure code; counters and running are left unchanged.
     */
    static void onLoginFailed(ConnectionStatus status, long sessionId, int code) {
        JLogger.debug(strings[2], strings[8] + sessionId + strings[9] + code);
    }

    /**
     * Builds and sends one heartbeat packet unless an unforced call comes within 18 s of the last
     * response, or a connect is in progress, or the link is not running.
     */
    static void sendHeartbeat(ConnectionStatus status, boolean force) {
        String tag;
        String message;
        // With force false and the last response 10 s ago, 10000 < 18000, so only the verbose log
        // below is written.
        if (!force && System.currentTimeMillis() - status.lastActiveTime < 18000L) {
            tag = strings[2];
            message = strings[22];
        } else {
            JLogger.debug(strings[2], strings[26]);
            // Cancels any queued 1005 so a forced send and a queued one do not both go out.
            status.handler.removeMessages(1005);
            if (!ConnectControl.inProgress.get() && running) {
                Long uid = ConnectionPrefs.getUid();
                int versionCode = ConnectionSettings.getVersionCode();
                long deviceId = ConnectionSettings.getDeviceId(status.context);
                short sessionStatus = SessionState.getInstance().getStatus();
                JLogger.info(strings[2], strings[23] + deviceId + strings[21] + sessionStatus);
                long uidValue = uid;
                // Field sizes give 2 + 1 + 1 + 8 + 4 + 8 + 1 = 25 bytes before encoding; the first
                // two bytes are a placeholder rewritten below.
                OutputDataUtil util = new OutputDataUtil(20480);
                util.writeU16(0);
                util.writeU8(4);
                util.writeU8(2);
                util.writeU64(uidValue);
                util.writeU32(versionCode);
                util.writeU64(deviceId);
                util.writeU8(sessionStatus);
                // the leading field holds the total packet length
                util.writeU16At(util.current(), 0);
                // Encoding can return null, and in that case nothing is sent but the 1022 guard
                // below is still armed.
                byte[] packet = PacketEncoder.encode(util.toByteArray(), 1);
                if (packet != null) {
                    Protocol.SendData(ConnectControl.sessionId.get(), packet, 3);
                } else {
                    JLogger.error(strings[2], strings[24]);
                }
                // 1022 is cancelled by a matching onHeartbeatResponse, so it fires only when no
                // response arrives within 10 s; hasMessages keeps repeated sends from stacking
                // several guards.
                if (!status.handler.hasMessages(1022)) {
                    status.handler.sendEmptyMessageDelayed(1022, 10000L);
                }
                return;
            }
            tag = strings[2];
            message = strings[25];
        }
        JLogger.verbose(tag, message);
    }

    /**
     * Stops the bound service if it is still alive, then stops keep-alive, releases WakeupManager
     * and resets this object through stop().
     */
    static void stopService(ConnectionStatus status) {
        WeakReference<Service> serviceRef = status.serviceRef;
        if (serviceRef != null && serviceRef.get() != null) {
            JLogger.info(strings[2], strings[30]);
            status.serviceRef.get().stopSelf();
        }
        DeviceUtils.stopKeepAlive(status.context);
        WakeupManager.getInstance();
        WakeupManager.release();
        status.stop();
    }

    /**
     * Handles a dropped session: running is cleared at once and ConnectionManager is told before
     * any other check.
     */
    static void onDisconnected(ConnectionStatus status, long sessionId) {
        JLogger.debug(strings[2], strings[19] + sessionId);
        running = false;
        ConnectionManager.getInstance().onDisconnected();
        // With no session id left and the service flagged as stopped, the drop was expected, so no
        // dispatch and no reconnect happen.
        if (ConnectControl.sessionId.get() == 0L && ConnectionSettings.isServiceStopped(status.context)) {
            JLogger.info(strings[2], strings[20]);
            return;
        }
        ActionDispatcher.getInstance();
        ActionDispatcher.notifyState(status.context, sessionId, -1);
        // failCount is reset because the heartbeat history of the dead session no longer matters.
        status.failCount = 0;
        ServerConnector.setConnectionType(status.context.getApplicationContext(), ConnectionMode.DISCONNECT);
        ConnectControl connectTask = status.connectTask;
        if (connectTask != null) {
            connectTask.stop();
        }
        // The reconnect is only scheduled with a network; otherwise a later entry point has to
        // start the connection.
        if (DeviceUtils.isNetworkConnected(status.context.getApplicationContext())) {
            status.scheduleReconnect();
        }
        // The increment comes after scheduling, so the first drop waits 3 s (2^0 * 3000) and the
        // second waits 6 s.
        status.retryCount++;
    }

    /**
     * Accepts a heartbeat response only for the current session id, so a late reply from an
     * earlier session cannot clear the guard or reset failCount.
     */
    static void onHeartbeatResponse(ConnectionStatus status, long sessionId) {
        JLogger.debug(strings[2], strings[28] + sessionId);
        if (sessionId != ConnectControl.sessionId.get()) {
            JLogger.info(strings[2], strings[27]);
            return;
        }
        if (status.handler.hasMessages(1022)) {
            status.handler.removeMessages(1022);
        }
        // Refreshing this time is what lets sendHeartbeat skip unforced sends for the next 18 s.
        status.lastActiveTime = System.currentTimeMillis();
        status.failCount = 0;
        ActionDispatcher.getInstance();
        ActionDispatcher.notifyState(status.context, sessionId, 19);
    }

    /**
     * Handles a missed heartbeat response; it does nothing while SessionState reports the session
     * inactive.
     */
    static void onHeartbeatTimeout(ConnectionStatus status) {
        if (!SessionState.getInstance().isActive()) {
            JLogger.verbose(strings[2], strings[16]);
            return;
        }
        status.failCount++;
        JLogger.debug(strings[2], strings[17] + status.failCount);
        JLogger.trace(strings[2], strings[18]);
        // A session id without a confirmed login is given another 10 s before the next 1005.
        if (isConnectPending()) {
            JLogger.debug(strings[2], strings[15]);
            status.handler.sendEmptyMessageDelayed(1005, 10000L);
            return;
        }
        // With failCount at 1 a running link is retried after 5 s; at 2 hasFailed is true, so the
        // task is disconnected and a reconnect is scheduled.
        if (running && !status.hasFailed()) {
            JLogger.debug(strings[2], strings[14]);
            status.handler.sendEmptyMessageDelayed(1005, 5000L);
            return;
        }
        ConnectControl connectTask = status.connectTask;
        if (connectTask != null) {
            connectTask.disconnect();
        }
        status.scheduleReconnect();
    }

    /**
     * Forwards to ConnectionManager without any state checks here.
     */
    public static void reportData(String key, Object value) {
        ConnectionManager.getInstance().reportData(key, value);
    }

    /**
     * Dispatches the action first, then brings a stopped service back: it re-enables receivers,
     * clears the stopped flag and connects when no session exists.
     */
    public final void onEvent(String action, Bundle bundle) {
        JLogger.info(strings[2], strings[47]);
        ActionDispatcher.getInstance();
        ActionDispatcher.dispatch(this.context, action, ConnectControl.sessionId.get(), bundle, this.handler);
        // When the service is not flagged as stopped, only the dispatch above takes effect.
        if (!ConnectionSettings.isServiceStopped(this.context)) {
            JLogger.debug(strings[2], strings[48]);
            return;
        }
        ServiceController.setReceiversEnabled(this.context, true);
        ConnectionSettings.setServiceStopped(this.context, false);
        if (ConnectControl.sessionId.get() == 0) {
            startConnection();
            return;
        }
        JLogger.info(strings[2], strings[46]);
    }

    /**
     * Forwards to ConnectionManager without checking the connection state here.
     */
    public static void sendData(byte[] data, String key, int type) {
        ConnectionManager.getInstance().sendData(data, key, type);
    }

    /**
     * True between a session id being assigned and the login being confirmed; tryStart and
     * onHeartbeatTimeout use it to avoid a second connect.
     */
    static boolean isConnectPending() {
        return ConnectControl.sessionId.get() != 0 && !running;
    }

    public static boolean isRunning() {
        return running;
    }

    public static long getSessionId() {
        return ConnectControl.sessionId.get();
    }

    public final Handler getHandler() {
        return this.handler;
    }

    /**
     * Posts message 1011 after a backoff delay, unless the network is down, ServerConnector is
     * already ready, or a 1011 is already queued.
     */
    final void scheduleReconnect() {
        JLogger.debug(strings[2], strings[40] + this.retryCount);
        if (!DeviceUtils.isNetworkConnected(this.context.getApplicationContext()) || ServerConnector.isReady()) {
            JLogger.debug(strings[2], strings[39]);
            return;
        }
        int networkType = DeviceUtils.getNetworkType(this.context.getApplicationContext());
        // The delay is 3000 ms times 2^retryCount: 3000, 6000, 12000, 24000, 48000 for counts 0 to
        // 4; the int cast caps very large values at Integer.MAX_VALUE before the clamp below.
        int delay = (int) (((Math.pow(2.0d, this.retryCount) * 3.0d) * 1000.0d));
        // Half the heartbeat interval in milliseconds; with an interval of 60 s the cap is 30000,
        // so a 48000 ms delay becomes 30000.
        int maxDelay = ((ConnectionPrefs.getHeartbeatInterval() * 1000) / 2);
        if (delay > maxDelay) {
            delay = maxDelay;
        }
        // From the fifth attempt on, a reconnect is only scheduled when the network type is 1;
        // otherwise it only logs and leaves the connection down.
        if (this.retryCount < 5 || networkType == 1) {
            if (this.handler.hasMessages(1011)) {
                JLogger.info(strings[2], strings[41]);
                return;
            }
            JLogger.debug(strings[2], strings[38] + delay);
            this.handler.sendEmptyMessageDelayed(1011, delay);
            return;
        }
        JLogger.info(strings[2], strings[42]);
    }

    /**
     * 102 blocks startConnection; no other value is checked in this class.
     */
    public final void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Must run before every other instance method, because they use context and handler.
     */
    public final void init(Context context) {
        if (!this.initialized) {
            // Returning without setting initialized lets a later call with a real context complete
            // the setup.
            if (context == null) {
                JLogger.info(strings[2], strings[43]);
                return;
            }
            JLogger.info(strings[2], strings[45]);
            this.context = context.getApplicationContext();
            // The caller's context is passed to this check, while keep-alive uses the stored
            // application context.
            if (!ConnectionSettings.isServiceStopped(context)) {
                DeviceUtils.startKeepAlive(this.context);
            }
            try {
                // Reuses a live handler thread across calls and only starts a new one when none
                // exists or the old one has died.
                if (this.handlerThread == null || !this.handlerThread.isAlive()) {
                    this.handlerThread = new HandlerThread(strings[44]);
                    this.handlerThread.start();
                }
                // getLooper on a started HandlerThread waits until its looper exists; a null
                // result falls back to the main looper.
                this.handler = new ServiceHandler(this, this.handlerThread.getLooper() == null ? Looper.getMainLooper() : this.handlerThread.getLooper());
            } catch (Exception e) {
                // Any failure while creating the thread also leaves a working handler, on the main
                // looper.
                this.handler = new ServiceHandler(this, Looper.getMainLooper());
            }
            WakeupManager.getInstance().init(this.context);
            // ConnectionManager receives the handler built above, so it has to be initialized
            // after it.
            ConnectionManager.getInstance().init(this.context, this.handler);
            this.initialized = true;
        }
    }

    /**
     * Handles an external action bundle under a wake lock; a stopped service returns before the
     * lock is taken.
     */
    public final void handleAction(Bundle bundle) {
        if (ConnectionSettings.isServiceStopped(this.context)) {
            JLogger.notice(strings[2], strings[0]);
            return;
        }
        DeviceUtils.acquireWakeLock(this.context);
        // The bundle value is compared with ConnectionMode enum names; only CONNECT leads to any
        // action.
        String connectionMode = bundle.getString(strings[36]);
        if (StringUtils.isEmpty(connectionMode)) {
            JLogger.info(strings[2], strings[35]);
        } else if (connectionMode.equals(ConnectionMode.CONNECT.name())) {
            JLogger.info(strings[2], strings[34]);
            // With no session a connection is started; with one, message 1006 is posted at once.
            if (ConnectControl.sessionId.get() == 0) {
                tryStart();
            } else {
                this.handler.sendEmptyMessage(1006);
            }
        } else if (connectionMode.equals(ConnectionMode.DISCONNECT.name())) {
            JLogger.info(strings[2], strings[37]);
        } else {
            JLogger.info(strings[2], strings[33]);
        }
        DeviceUtils.releaseWakeLock();
    }

    /**
     * Casts every response to ErrorResponse, so other JResponse types fail at the cast.
     */
    public final void handleResponse(JResponse response, long requestId) {
        int code = ((ErrorResponse) response).getCode();
        if (code == 2) {
            JLogger.info(strings[2], strings[52]);
            // Code 2 sends message 7303 through ServerConnector together with the request id.
            ServerConnector.sendTimedMessage(Message.obtain(this.handler, 7303), requestId);
        } else if (code == 10) {
            JLogger.info(strings[2], strings[51]);
            // Code 10 passes -1 into the response head through its a method; any other code is
            // only logged.
            response.getHead().a(Long.valueOf(-1L));
        } else {
            JLogger.notice(strings[2], strings[50] + code);
        }
    }

    /**
     * Dispatches the action, then, when the service is not already flagged as stopped and
     * SessionState allows it, shuts it down and persists the stopped flag.
     */
    public final void handleCommand(String action, Bundle bundle, String source) {
        JLogger.info(strings[2], strings[31] + source);
        ActionDispatcher.getInstance();
        ActionDispatcher.dispatch(this.context, action, ConnectControl.sessionId.get(), bundle, this.handler);
        if (ConnectionSettings.isServiceStopped(this.context)) {
            JLogger.debug(strings[2], strings[32]);
        } else {
            SessionState.getInstance();
            // When stopping is not allowed the service keeps running and nothing is persisted.
            if (!SessionState.canStop()) {
                JLogger.info(strings[2], strings[29]);
                return;
            }
            // Receivers are disabled and the flag stored before the service stops, so later entry
            // points see the stopped state.
            ServiceController.setReceiversEnabled(this.context, false);
            ConnectionSettings.setServiceStopped(this.context, true);
            if (!(this.serviceRef == null || this.serviceRef.get() == null)) {
                JLogger.info(strings[2], strings[30]);
                this.serviceRef.get().stopSelf();
            }
            stop();
        }
    }

    /**
     * A null service is ignored and the previous reference is kept.
     */
    public final void setService(Service service) {
        if (service != null) {
            this.serviceRef = new WeakReference(service);
        }
    }

    public final void setState(int state) {
        this.state = state;
    }

    /**
     * Timer entry point under a wake lock: it connects when there is no session, or otherwise
     * schedules 1005 or 1004 from the bundle.
     */
    public final void handleTimer(Bundle bundle) {
        if (ConnectionSettings.isServiceStopped(this.context)) {
            JLogger.debug(strings[2], strings[0]);
            return;
        }
        DeviceUtils.acquireWakeLock(this.context);
        if (ConnectControl.sessionId.get() == 0) {
            tryStart();
        } else {
            // Missing delay defaults to 0, which selects the immediate path below.
            int delay = bundle.getInt(strings[1], 0);
            // An empty value under this key sends 1005 at once whatever the delay.
            if (StringUtils.isEmpty(bundle.getString(strings[3]))) {
                this.handler.sendEmptyMessage(1005);
            } else if (delay != 0) {
                this.handler.removeMessages(1005);
                this.handler.removeMessages(1004);
                this.handler.sendEmptyMessageDelayed(1004, delay);
            } else {
                // With a zero delay, 1005 is sent now only when no 1004 is queued, so a pending
                // 1004 is not duplicated.
                this.handler.removeMessages(1005);
                if (!this.handler.hasMessages(1004)) {
                    this.handler.sendEmptyMessage(1005);
                }
            }
        }
        DeviceUtils.releaseWakeLock();
    }

    /**
     * Resets the shared state to disconnected and stops the current task, but keeps the task
     * reference, so startConnection will create a new one.
     */
    public final void stop() {
        JLogger.info(strings[2], strings[49]);
        running = false;
        this.retryCount = 0;
        this.failCount = 0;
        ServerConnector.setConnectionType(this.context, ConnectionMode.DISCONNECT);
        if (this.connectTask != null) {
            this.connectTask.stop();
        }
    }

    /**
     * Starts a connection when none is pending and the link is either not running or has failed; a
     * healthy running link is left alone.
     */
    public final void tryStart() {
        JLogger.trace(strings[2], strings[12]);
        if (isConnectPending()) {
            JLogger.debug(strings[2], strings[11]);
        } else if (!running || hasFailed()) {
            this.handler.removeMessages(1011);
            this.handler.removeMessages(1005);
            startConnection();
        } else {
            JLogger.debug(strings[2], strings[10]);
        }
    }

    /**
     * Synchronized so two callers cannot both create a ConnectControl; it requires a network, no
     * stopped flag and mode other than 102.
     */
    public final synchronized void startConnection() {
        JLogger.debug(strings[2], strings[4] + Process.myPid());
        if (DeviceUtils.isNetworkConnected(this.context.getApplicationContext())) {
            if (ConnectionSettings.isServiceStopped(this.context)) {
                JLogger.debug(strings[2], strings[0]);
            } else if (this.mode == 102) {
                JLogger.error(strings[2], strings[5]);
            } else {
                // A task that is still running is kept, and this call returns without a second
                // connect.
                if (this.connectTask != null) {
                    JLogger.debug(strings[2], strings[7] + this.connectTask.isRunning());
                    if (this.connectTask.isRunning()) {
                        return;
                    }
                }
                // A finished task is stopped and dropped before its replacement is created with
                // the current handler.
                if (this.connectTask != null) {
                    this.connectTask.stop();
                    this.connectTask = null;
                }
                this.connectTask = new ConnectControl(this.context.getApplicationContext(), this.handler);
                this.connectTask.start();
            }
        } else {
            JLogger.warn(strings[2], strings[6]);
        }
    }

    /**
     * True from the second consecutive heartbeat timeout on, because failCount must exceed 1.
     */
    final boolean hasFailed() {
        return this.failCount > 1;
    }
}
