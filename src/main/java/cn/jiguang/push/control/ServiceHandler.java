/*
 * Runs on the given looper and processes queued messages one at a time. A message whose data
 * bundle carries a non-empty action other than `ActionConstants.defaultAction` is passed whole to
 * `ActionDispatcher`. Every other message is switched on `what`. Those codes drive the connection
 * lifecycle held in the shared `ConnectionStatus`: reconnect, heartbeats, login and disconnect
 * results, and timeouts. They also drive `CacheManager`'s outgoing data, replies and record
 * bookkeeping. Any `Exception` is logged rather than rethrown, so one bad message does not stop
 * the handler.
 */
package cn.jiguang.push.control;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jiguang.core.service.PushCoreManager;
import cn.jiguang.push.ActionConstants;
import cn.jiguang.b.wakeup.ActionDispatcher;
import cn.jiguang.b.wakeup.ConnectionManager;
import cn.jiguang.b.wakeup.ServerConnector;
import cn.jiguang.log.JLogger;
import cn.jiguang.e.DeviceUtils;
import cn.jiguang.e.StringUtils;

final class ServiceHandler extends Handler{
    
    
	private static final String[] strings;
    
    /**
     * Shared connection state. Its context is used for alarms and connecting, and its `connection`
     * is resumed by message 1010.
     */
    final ConnectionStatus status;
    
    
    static {
        String[] sa = new String[15];
        String s = "";
        int i = -1;
        int index = 0;

        // decodes the obfuscated string table, one entry per pass
        decode:
        while(true) {
            char[] ca = s.toCharArray();
            int length = ca.length;

            int pos = 0;
            do {
                // The key cycles with position modulo 5: 0→106, 1→72, 2→115, 3→36, 4→3.
                ca[pos] ^= (char)(pos % 5) != 0?((int)(pos % 5) != 1?((int)(pos % 5) != 2?((int)(pos % 5) != 3?3:36):115):72):106;
                ++pos;
            } while(length > pos);

            String decoded = (new String(ca)).intern();
            // The first pass (`i` = -1) fills slot 0. Cases 0 through 12 fill slots 1 to 13, and
            // case 13 fills slot 14 and exits, covering all 15 slots.
            switch(i) {
            case 0:
                sa[index] = decoded;
                s = "";
                i = 1;
                index = 2;
                break;
            case 1:
                sa[index] = decoded;
                s = "";
                i = 2;
                index = 3;
                break;
            case 2:
                sa[index] = decoded;
                s = "";
                i = 3;
                index = 4;
                break;
            case 3:
                sa[index] = decoded;
                s = "";
                i = 4;
                index = 5;
                break;
            case 4:
                sa[index] = decoded;
                s = "";
                i = 5;
                index = 6;
                break;
            case 5:
                sa[index] = decoded;
                s = "";
                i = 6;
                index = 7;
                break;
            case 6:
                sa[index] = decoded;
                s = "";
                i = 7;
                index = 8;
                break;
            case 7:
                sa[index] = decoded;
                s = "";
                i = 8;
                index = 9;
                break;
            case 8:
                sa[index] = decoded;
                s = "";
                i = 9;
                index = 10;
                break;
            case 9:
                sa[index] = decoded;
                s = "";
                i = 10;
                index = 11;
                break;
            case 10:
                sa[index] = decoded;
                s = "";
                i = 11;
                index = 12;
                break;
            case 11:
                sa[index] = decoded;
                s = "";
                i = 12;
                index = 13;
                break;
            case 12:
                sa[index] = decoded;
                index = 14;
                s = "";
                i = 13;
                break;
            case 13:
                sa[index] = decoded;
                break decode;
            default:
                sa[index] = decoded;
                s = "";
                i = 0;
                index = 1;
            }
        }
        strings = sa;
    }

    public ServiceHandler(ConnectionStatus status, Looper looper) {
        super(looper);
        this.status = status;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        JLogger.verbose(strings[5], strings[1] + msg.toString());

        try {
            // The action stays "" when there is no bundle, so such messages fall into the `what`
            // switch.
            String action = "";
            Bundle data = msg.getData();
            if(data != null) {
                action = data.getString(strings[10]);
            }

            // messages for another target are forwarded instead of handled here
            if(StringUtils.isEmpty(action) || action.equals(ActionConstants.defaultAction)) {
            	switch (msg.what) {
				// Reschedules the alarm before reconnecting in RESTART mode.
				case 1001:
					JLogger.warn(strings[5], strings[2]);
					DeviceUtils.scheduleAlarm(this.status.context.getApplicationContext());
					ServerConnector.connect(this.status.context, ConnectionMode.RESTART);
					break;
				case 1002:
					PushCoreManager.start(this.status.context);
					break;
				case 1004:
					ConnectionStatus.sendHeartbeat(this.status, true);
					break;
				case 1005:
					ConnectionStatus.sendHeartbeat(this.status, false);
					break;
				// Drops any pending resume (1010) and timeout (1011), then arms a fresh timeout.
				// Repeated 1006 messages restart the countdown: if 1006 arrives at 0 s and again
				// at 2 s, 1011 fires at 5 s.
				case 1006: {
					this.removeMessages(1011);
					this.removeMessages(1010);
					this.sendEmptyMessageDelayed(1011, 3000L);
					break;
				}
				// The resume runs 200 ms later unless a 1006 arrives first and removes it.
				case 1007: {
					this.sendEmptyMessageDelayed(1010, 200L);
					break;
				}
				// With no connection object there is nothing to resume, so the message is ignored.
				case 1010:
					if (this.status.connection == null) {
						return;
					}

					this.status.connection.resume();
					break;
				case 1022:
					ConnectionStatus.onHeartbeatTimeout(this.status);
					break;
				case 1011: {
					this.status.handleTimeout();
					break;
				}
				case 1032: {
					ConnectionManager.getInstance().check(this.status.context);
					break;
				}
				case 1031: {
					DeviceUtils.scheduleAlarm(this.status.context.getApplicationContext());
					break;
				}
				// Reads the code, payload and tag from the bundle for `CacheManager.sendData`.
				// Absent keys give 0 for the int and null for the array and string, as `Bundle`
				// defaults.
				case 7401: {
					Bundle bundle = msg.getData();
					if (bundle == null) {
						JLogger.alert(strings[5], strings[3]);
						return;
					}

					int code = bundle.getInt(strings[0]);
					byte[] payload = bundle.getByteArray(strings[4]);
					String tag = bundle.getString(strings[9]);
					CacheManager.getInstance().sendData(payload, tag, code);
					break;
                }
				// The long under slot 6 identifies the reply. It is passed with the tag and the
				// untyped `msg.obj` to `CacheManager`.
				case 7402: {
					Bundle bundle = msg.getData();
					if (bundle == null) {
						JLogger.alert(strings[5], strings[11]);
						return;
					}

					String tag = bundle.getString(strings[9]);
					CacheManager.getInstance()
							.handleReply(msg.getData().getLong(strings[6]), tag, msg.obj);
					break;
				}
				// Only an `ActionRecord` in `obj` is added. A null or any other type is logged and
				// dropped; 7404 applies the same rule for removal.
				case 7403:
					if (msg.obj == null) {
						JLogger.error(strings[5], strings[14]);
						return;
					}

					if (msg.obj instanceof ActionRecord) {
						CacheManager.getInstance().addRecord((ActionRecord) msg.obj);
					} else {
						JLogger.error(strings[5], strings[7]);
					}
					break;

				case 7404:
					if (msg.obj == null) {
						JLogger.error(strings[5], strings[12]);
						return;
					}

					if (msg.obj instanceof ActionRecord) {
						CacheManager.getInstance().removeRecord((ActionRecord) msg.obj);
					} else {
						JLogger.error(strings[5], strings[13]);
					}
					break;
				// Passes the id from slot 6 and the failure code carried in `arg2`.
				case 7306:
					ConnectionStatus.onLoginFailed(this.status, msg.getData().getLong(strings[6]), msg.arg2);
					break;
				// Clears the shared running flag so a later connect attempt can proceed.
				case 7307:
					ConnectStateHelper.running.set(false);
					break;
				// Messages 7301, 7303 and 7304 all read their id from the same key (slot 6) as
				// 7402 and 7306, and hand it to the matching `ConnectionStatus` callback.
				case 7301: {
					ConnectionStatus.onDisconnected(this.status, msg.getData().getLong(strings[6]));
					break;
				}
				case 7303: {
					ConnectionStatus.onHeartbeatResponse(this.status, msg.getData().getLong(strings[6]));
					break;
				}
				case 7304: {
					ConnectionStatus.onLoginSuccess(this.status, msg.getData().getLong(strings[6]));
					break;
				}
				case 1003:
					ConnectionStatus.stopService(this.status);
					break;
				// An unknown code is only logged with its value; nothing else happens.
				default:
					JLogger.error(strings[5], strings[8] + msg.what);
				}
			} else {
                ActionDispatcher.getInstance();
                // The original action and the whole bundle are forwarded with the service context.
                ActionDispatcher.dispatch(this.status.context, action, data);
            }
        } catch (Exception e) {
            // Only `Exception` is caught, so an `Error` still propagates out of the handler.
            JLogger.error(strings[5], e.toString());
        }
    }

}
