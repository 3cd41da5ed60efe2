/*
 * Detects once, at construction, which companion SDK classes can be loaded, then reports changed
 * app keys to the server and decides when the shared connection may stop. init resolves each SDK's
 * app key; for each one that differs from the key saved earlier, sendReport builds a binary
 * packet, sends it through ConnectionStatus and records its session id in pendingSessions. The
 * send callbacks remove that entry, onSendSuccess saves the key so an unchanged key is not
 * reported again, and each callback stops the connection under its own condition. The flag getters
 * turn the detected SDKs into bit masks.
 */
package cn.jiguang.b.wakeup;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.api.SdkType;
import cn.jiguang.api.utils.OutputDataUtil;
import cn.jiguang.core.config.ConnectionPrefs;
import cn.jiguang.core.config.ConnectionSettings;
import cn.jiguang.push.control.ConnectionStatus;
import cn.jiguang.util.JLogger;

import java.util.HashMap;
import java.util.Map;

public final class ConnectionManager {
	/**
	 * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
	 * constructed object.
	 */
	private static volatile ConnectionManager instance;
	/**
	 * These four flags are assigned only in the constructor, so they reflect which classes could
	 * be loaded when the singleton was first created.
	 */
	private boolean jpushEnabled = false;
	private boolean jmessageEnabled = false;
	private boolean janalyticsEnabled = false;
	private boolean jshareEnabled = false;
	/**
	 * Maps the session id of each sent report to the SDK type name; sendReport adds entries, and
	 * the three send callbacks remove them. A second report under an equal id replaces the first
	 * entry.
	 */
	private Map<Long, String> pendingSessions = new HashMap<Long, String>();

	private static final Object lock = new Object();

	/**
	 * Double-checked locking: the second null check inside the lock stops two threads that both
	 * saw null from creating two instances.
	 */
	public static ConnectionManager getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new ConnectionManager();
				}
			}
		}
		return instance;
	}

	private ConnectionManager() {
		jpushEnabled = hasPushClass();
		jmessageEnabled = hasMessageClass();
		janalyticsEnabled = hasAnalyticsClass();
		jshareEnabled = hasShareClass();
	}

	/**
	 * Returns the current app key only when it is non-empty and differs from the key saved after
	 * an earlier successful report, and "" otherwise. For example, current "abc" with nothing
	 * saved gives "abc", because equals(null) is false; current "abc" with saved "abc" gives "".
	 */
	private static String resolveAppKey(Context context, String sdkType) {
		String appKey = ActionDispatcher.getInstance().getAppKey(sdkType, "");
		String savedAppKey = ConnectionSettings.getSavedAppKey(context, sdkType);
		if (!TextUtils.isEmpty(appKey) && !appKey.equals(savedAppKey)) {
			return appKey;
		} else {
			JLogger.verbose(strings[3],
					strings[5] + sdkType + strings[7] + (TextUtils.isEmpty(appKey) ? strings[6] : appKey));
			return "";
		}
	}

	private void sendReport(short cmdId, String appKey, String sdkType) {
		JLogger.debug(strings[3], strings[15] + sdkType + strings[16] + cmdId + strings[17] + appKey);
		long sessionId;
		long jgDeviceId = ConnectionSettings.getDeviceId(null);
		int nextSeqId = ConnectionSettings.getNextSeqId();
		sessionId = ConnectionPrefs.getSessionId();
		// The packet is built in a 20480-byte buffer; the fixed fields before the key take 26
		// bytes (2+1+1+8+4+8+1+1).
		OutputDataUtil dataUtil = new OutputDataUtil(20480);
		// Two bytes are reserved first and back-filled once the whole packet is known.
		dataUtil.writeU16(0); // place holder for packet length

		dataUtil.writeU8(0);
		dataUtil.writeU8(26);
		dataUtil.writeU64(sessionId);
		dataUtil.writeU32(nextSeqId);
		dataUtil.writeU64(jgDeviceId);
		dataUtil.writeU8(cmdId);
		dataUtil.writeU8(0x1);
		dataUtil.writeByteArrayincludeLength(appKey.getBytes());
		// Writes the final write position at offset 0, so the length field counts the whole
		// packet, itself included.
		dataUtil.writeU16At(dataUtil.current(), 0);
		byte[] data = dataUtil.toByteArray();

		ConnectionStatus cs = ConnectionStatus.getInstance();
		cs.sendData(data, SdkType.JCORE.name(), 0);
		// Recorded so that the callback for this session id can find the SDK type and, on success,
		// save its key.
		pendingSessions.put(sessionId, sdkType);
	}

	/**
	 * With a null context nothing is sent. Otherwise each SDK with a key from resolveAppKey is
	 * reported with its own command id: 0x1 JPush, 0x2 JMessage, 0x4 JAnalytics, 0x5 JShare. The
	 * key is checked, not the detected-class flags.
	 */
	public void init(Context context) {
		if (context == null) {
			JLogger.warn(strings[3], strings[18]);
			return;
		} else {
			String pushAppKey = resolveAppKey(context, SdkType.JPUSH.name());
			String imAppKey = resolveAppKey(context, SdkType.JMESSAGE.name());
			String anaAppKey = resolveAppKey(context, SdkType.JANALYTICS.name());
			String shareAppKey = resolveAppKey(context, SdkType.JSHARE.name());
			if (!TextUtils.isEmpty(pushAppKey)) {
				sendReport((short) 0x1, pushAppKey, SdkType.JPUSH.name());
			}
			if (!TextUtils.isEmpty(imAppKey)) {
				sendReport((short) 0x2, imAppKey, SdkType.JMESSAGE.name());
			}
			if (!TextUtils.isEmpty(anaAppKey)) {
				sendReport((short) 0x4, anaAppKey, SdkType.JANALYTICS.name());
			}
			if (!TextUtils.isEmpty(shareAppKey)) {
				sendReport((short) 0x5, shareAppKey, SdkType.JSHARE.name());
			}
		}
	}

	/**
	 * On a matched session, the key now held by ActionDispatcher is saved, so later resolveAppKey
	 * calls return "" for it until it changes. The connection then stops if hasActiveSdk reports
	 * nothing left that needs it.
	 */
	public void onSendSuccess(Context context, long sessionId) {
		String sdkType = pendingSessions.remove(sessionId);
		if (!TextUtils.isEmpty(sdkType)) {
			JLogger.debug(strings[3], strings[0] + sessionId + strings[2] + sdkType);
			String serverKey = ActionDispatcher.getInstance().getAppKey(sdkType, "");
			if (!TextUtils.isEmpty(serverKey)) {
				ConnectionSettings.saveAppKey(context, sdkType, serverKey);
			} else {
				JLogger.debug(strings[3], strings[1] + sdkType);
			}
		} else {
			JLogger.debug(strings[3], strings[4] + sessionId);
		}
		if (!hasActiveSdk(context)) {
			ConnectionStatus.getInstance().stop();
		}
	}

	/**
	 * No key is saved here, so the same key still differs from the saved one and is reported again
	 * on the next init.
	 */
	public void onSendFailed(Context context, long sessionId, int reason) {
		String sdkType = pendingSessions.remove(sessionId);
		if (!TextUtils.isEmpty(sdkType)) {
			JLogger.debug(strings[3],
					strings[11] + sessionId + strings[2] + sdkType + strings[8] + reason);
			String serverKey = ActionDispatcher.getInstance().getAppKey(sdkType, "");
			if (TextUtils.isEmpty(serverKey)) {
				JLogger.debug(strings[3], strings[10] + sdkType);
			}
		} else {
			JLogger.debug(strings[3], strings[9] + sessionId);
		}

		// Stops only when no report is still pending and neither JMessage nor JPush was detected.
		boolean isNotSendAppKey = pendingSessions == null || pendingSessions.isEmpty();
		if (isNotSendAppKey && !jmessageEnabled && !jpushEnabled) {
			// No reports pending and neither JPush nor JMessage is present: stop the connection
			ConnectionStatus.getInstance().stop();
		}
	}

	/**
	 * Drops the pending entry without saving any key, then applies the same stop rule as
	 * onSendFailed.
	 */
	public void onSendCompleted(Context context, long sessionId) {
		JLogger.debug(strings[3], strings[12] + sessionId);
		pendingSessions.remove(sessionId);
		boolean isNotSendAppKey = pendingSessions == null || pendingSessions.isEmpty();
		if (isNotSendAppKey && !jmessageEnabled && !jpushEnabled) {
			// No reports pending and neither JPush nor JMessage is present: stop the connection
			ConnectionStatus.getInstance().stop();
		}
	}

	/**
	 * Chooses between two entries of the string table, depending only on whether JMessage was
	 * detected.
	 */
	public String getStatus() {
		String jgStatus = strings[23];
		if (jmessageEnabled) {
			jgStatus = strings[22];
		}
		return jgStatus;
	}

    public static boolean isStatEnabled() {
        // Delegates to ActionDispatcher with action id 0.
        return ActionDispatcher.getInstance().isActionEnabled(0);
    }

    /**
     * Returns true at once if JPush or JMessage was detected. Otherwise it is true only with a
     * non-null context, and only if JAnalytics or JShare was detected and still has an unreported
     * key. For example, with only JAnalytics present and its current key already saved, it returns
     * false and onSendSuccess stops the connection.
     */
    public boolean hasActiveSdk(Context context) {
        boolean activeSdk = true;
        if (jmessageEnabled || jpushEnabled) {
            activeSdk = true;
        } else {
            activeSdk = false;

            if (context == null) {
                JLogger.error(strings[3], strings[21]);
                activeSdk = false;
            } else {
                if (janalyticsEnabled) {
                    // Check JAnalytics
                    String appKey = resolveAppKey(context, SdkType.JANALYTICS.name());
                    if (!TextUtils.isEmpty(appKey)) {
                        activeSdk = true;
                    }
                }
                if (jshareEnabled && !activeSdk) {
                    // Check JShare
                    String appKey = resolveAppKey(context, SdkType.JSHARE.name());
                    if (!TextUtils.isEmpty(appKey)) {
                        activeSdk = true;
                    }
                }
                if (jpushEnabled && !activeSdk) {
                    // Check JPush
                    String appKey = resolveAppKey(context, SdkType.JPUSH.name());
                    if (!TextUtils.isEmpty(appKey)) {
                        activeSdk = true;
                    }
                }
                if (jmessageEnabled && !activeSdk) {
                    // Check JMessage
                    String appKey = resolveAppKey(context, SdkType.JMESSAGE.name());
                    if (!TextUtils.isEmpty(appKey)) {
                        activeSdk = true;
                    }
                }
            }
        }
        return activeSdk;
    }

    /**
     * Generate base feature flags from SDK enabled status
     */
    public short getBaseFlags() {
        // JMessage sets exactly one of 0x20 or 0x40. For example, JPush and JMessage with a
        // negative key state that is not checked give 0x1 | 0x40 = 0x41.
        short flags = 0;
        if (jpushEnabled) {
            flags |= (0x1); // Set JPush flag
        }

        if (jmessageEnabled) {
            // 0x20 when the stored app-key state is zero or above, or the key was marked checked;
            // 0x40 in every other case.
            if (ConnectionPrefs.getAppKeyState() >= 0 || ConnectionPrefs.isAppKeyChecked()) {
                flags |= (0x20);
            } else {
                flags |= (0x40);
            }
        }
        return flags;
    }

    /**
     * Unlike getBaseFlags, JMessage always maps to 0x20 here, and JAnalytics and JShare are
     * included; all four SDKs give 0x2D.
     */
    public short getExtendedFlags() {
        short flags = 0;
        if (jpushEnabled) {
            flags |= (0x1); // Set JPush flag
        }

        if (janalyticsEnabled) {
            flags |= (0x4); // Set JAnalytics flag
        }
        if (jshareEnabled) {
            flags |= (0x8); // Set JShare flag
        }

        if (jmessageEnabled) {
            flags |= (0x20);
        }

        return flags;
    }

    /**
     * Union of the other two masks with the JMessage choice of getBaseFlags; all four SDKs give
     * 0x2D, or 0x4D when the key state is negative and not checked.
     */
    public short getFullFlags() {
        short flags = 0;
        if (jpushEnabled) {
            flags |= (0x1); // Set JPush flag
        }
        if (jmessageEnabled) {
            if (ConnectionPrefs.getAppKeyState() >= 0 || ConnectionPrefs.isAppKeyChecked()) {
                flags |= (0x20);
            } else {
                flags |= (0x40);
            }
        }

        if (janalyticsEnabled) {
            flags |= (0x4); // Set JAnalytics flag
        }
        if (jshareEnabled) {
            flags |= (0x8); // Set JShare flag
        }
        return flags;
    }

    /**
     * Counts only JPush and JMessage; JAnalytics and JShare never make this true.
     */
    public boolean isAnySdkEnabled() {
        return jmessageEnabled || jpushEnabled;
    }

    /**
     * Class.forName also initializes the class; only ClassNotFoundException turns the result to
     * false, and other errors from loading propagate out of the constructor.
     */
    private static boolean hasPushClass() {
        boolean value = true;
        try {
            Class.forName(strings[20]);
        } catch (ClassNotFoundException ex) {
            value = false;
            JLogger.verbose(strings[3], strings[19] + ex.getMessage());
        }
        JLogger.verbose(strings[3], strings[19] + value);
        return value;
    }

    private static boolean hasMessageClass() {
        boolean value = true;
        try {
            // Same probe as hasPushClass, for the class name in string slot 26.
            Class.forName(strings[26]);
        } catch (ClassNotFoundException ex) {
            value = false;
            JLogger.verbose(strings[3], strings[27] + ex.getMessage());
        }
        JLogger.verbose(strings[3], strings[27] + value);
        return value;
    }

    private static boolean hasAnalyticsClass() {
        boolean value = true;
        try {
            Class.forName(strings[14]);
        } catch (ClassNotFoundException ex) {
            value = false;
            JLogger.verbose(strings[3], strings[13] + ex.getMessage());
        }
        JLogger.verbose(strings[3], strings[13] + value);
        return value;
    }

    private static boolean hasShareClass() {
        boolean value = true;
        try {
            Class.forName(strings[25]);
        } catch (ClassNotFoundException ex) {
            value = false;
            JLogger.verbose(strings[3], strings[24] + ex.getMessage());
        }
        JLogger.verbose(strings[3], strings[24] + value);
        return value;
    }

	/**
	 * Table of log tags, messages and class names, used by index; slot 3 is the log tag in every
	 * call, and slots 14, 20, 25 and 26 are the probed class names.
	 */
	private static final String[] strings;

	static {
		// Fills each of the 28 slots in turn: the current input string is transformed one
		// character at a time, interned, and stored at strArrIdx, and then state picks the next
		// slot.
		String[] strArr = new String[28];
		String str = "";
		int state = -1;
		int strArrIdx = 0;
		// decode strings in a loop
		decode:
		while (true) {
			char[] chArr = str.toCharArray();
			int chArrLen = chArr.length;
			int chrIdx = 0;
			// Inputs of one character or fewer start directly with the transform step; longer ones
			// first pass the end-of-string check.
			boolean xorNext = chArrLen <= 1;
			while (true) {
				if (xorNext) {
					int indStr = chrIdx;
					while (true) {
						char chrKey = chArr[chrIdx];
						int modKey;
						// key repeats every 5 characters
						switch (indStr % 5) {
							case 0:
								modKey = 72;
								break;
							case 1:
								modKey = 119;
								break;
							case 2:
								modKey = 33;
								break;
							case 3:
								modKey = 68;
								break;
							default:
								modKey = 127;
						}
						// XOR decryption
						chArr[chrIdx] = (char) (chrKey ^ modKey);
						indStr++;
						if (chArrLen != 0)
							break;
						chrIdx = chArrLen;
					}
					chrIdx = indStr;
					xorNext = false;
					continue;
				}
				// State starts at -1, so the default branch fills slot 0 first, and case k moves
				// on to slot k + 2; case 26 runs after slot 27 is filled and leaves the outer
				// loop.
				if (chArrLen <= chrIdx) {
					String newStrValue = new String(chArr).intern();
					strArr[strArrIdx] = newStrValue;
					switch (state) {
						case 0:
							str = "";
							state = 1;
							strArrIdx = 2;
							break;
						case 1:
							str = "";
							state = 2;
							strArrIdx = 3;
							break;
						case 2:
							str = "";
							state = 3;
							strArrIdx = 4;
							break;
						case 3:
							str = "";
							state = 4;
							strArrIdx = 5;
							break;
						case 4:
							str = "";
							state = 5;
							strArrIdx = 6;
							break;
						case 5:
							str = "";
							state = 6;
							strArrIdx = 7;
							break;
						case 6:
							str = "";
							state = 7;
							strArrIdx = 8;
							break;
						case 7:
							str = "";
							state = 8;
							strArrIdx = 9;
							break;
						case 8:
							str = "";
							state = 9;
							strArrIdx = 10;
							break;
						case 9:
							str = "";
							state = 10;
							strArrIdx = 11;
							break;
						case 10:
							str = "";
							state = 11;
							strArrIdx = 12;
							break;
						case 11:
							str = "";
							state = 12;
							strArrIdx = 13;
							break;
						case 12:
							str = "";
							state = 13;
							strArrIdx = 14;
							break;
						case 13:
							strArrIdx = 15;
							str = "";
							state = 14;
							break;
						case 14:
							strArrIdx = 16;
							state = 15;
							str = "";
							break;
						case 15:
							strArrIdx = 17;
							state = 16;
							str = "";
							break;
						case 16:
							strArrIdx = 18;
							state = 17;
							str = "";
							break;
						case 17:
							strArrIdx = 19;
							state = 18;
							str = "";
							break;
						case 18:
							strArrIdx = 20;
							state = 19;
							str = "";
							break;
						case 19:
							strArrIdx = 21;
							state = 20;
							str = "";
							break;
						case 20:
							strArrIdx = 22;
							state = 21;
							str = "";
							break;
						case 21:
							strArrIdx = 23;
							state = 22;
							str = "";
							break;
						case 22:
							strArrIdx = 24;
							state = 23;
							str = "";
							break;
						case 23:
							strArrIdx = 25;
							state = 24;
							str = "";
							break;
						case 24:
							strArrIdx = 26;
							state = 25;
							str = "";
							break;
						case 25:
							strArrIdx = 27;
							state = 26;
							str = "";
							break;
						case 26:
							break decode;
						default:
							str = "";
							state = 0;
							strArrIdx = 1;
							break;
					}
					// Leaves the character loop so that the outer loop restarts on the next input
					// string.
					break;
				}
				xorNext = true;
			}
		}
		strings = strArr;
	}
}
