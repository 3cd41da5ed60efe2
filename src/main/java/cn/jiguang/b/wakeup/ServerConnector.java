/*
 * Connects a push client to its server and then registers and logs the device in over that
 * session. fetchAddressConfig gets a ServerConfig, either from the saved copy or by sending a
 * 128-byte handshake over UDP to each entry of hosts in turn. connectWithConfig tries the config's
 * primary address, then its backups, then tryConnect's lookup list, fixed ports and saved default;
 * every attempt goes through initPush, which honours the ConnectControl stop flag. registerDevice
 * and reportDeviceInfo build length-prefixed packets, encrypt them and exchange them on the
 * session id given to Protocol.InitPush. Server error codes are turned into notifications and
 * session resets by handleErrorCode.
 */
package cn.jiguang.b.wakeup;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jiguang.api.JResponse;
import cn.jiguang.api.SdkType;
import cn.jiguang.api.utils.OutputDataUtil;
import cn.jiguang.api.utils.ProtocolUtil;
import cn.jiguang.core.ActionConstants;
import cn.jiguang.core.address.AddressInfo;
import cn.jiguang.core.address.AddressStore;
import cn.jiguang.core.config.ConnectionPrefs;
import cn.jiguang.core.config.ConnectionSettings;
import cn.jiguang.push.control.ConnectControl;
import cn.jiguang.push.control.ConnectionMode;
import cn.jiguang.push.control.ConnectionStatus;
import cn.jiguang.push.control.ServerConfig;
import cn.jiguang.executor.ConnectionStats;
import cn.jiguang.executor.DeviceStatus;
import cn.jiguang.executor.crypto.AesCipher;
import cn.jiguang.core.protocol.packet.ConfigResponse;
import cn.jiguang.core.protocol.packet.RegisterResponse;
import cn.jiguang.core.protocol.packet.codec.PacketEncryptor;
import cn.jiguang.core.protocol.packet.codec.PacketParser;
import cn.jiguang.log.JLogger;
import cn.jiguang.service.Protocol;
import cn.jiguang.e.ContextUtil;
import cn.jiguang.e.DeviceUtils;
import cn.jiguang.e.ErrorCodes;
import cn.jiguang.e.StringUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerConnector {
	/**
	 * Decoded message table: every log text, bundle key and broadcast action in this class is read
	 * from it by index, so entries must keep their positions.
	 */
	private static final String[] strings;
	/**
	 * Insertion order is kept, so fetchAddressConfig queries the hosts in the order they are added
	 * here. The Boolean picks the resolver: true uses InetAddress.getByName, anything else uses
	 * resolveHost.
	 */
	private static final LinkedHashMap<String, Boolean> hosts;

	static {
		String[] encoded = {
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", ""
		};
		// Each entry is decoded once, at class load, into the same index it has in encoded.
		String[] decoded = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			decoded[i] = decode(encoded[i]);
		}
		strings = decoded;

		// Hosts asked over UDP for the server address list
		hosts = new LinkedHashMap<>();
		String[] encodedHosts = { "", "", "" };
		for (String host : encodedHosts) {
			// Every host starts mapped to false, so each one is resolved through resolveHost and
			// its three-second limit.
			hosts.put(decode(host), false);
		}
	}

	// Each character is XORed with a five-step rolling key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int pos = 0;
		do {
			int key = pos % 5;
			// The key cycles with the position modulo 5 through 14, 93, 47, 73 and 5. For example,
			// position 7 uses 47. XOR undoes itself, so the same routine turns plain text back
			// into encoded form.
			chars[pos] = (char) (chars[pos] ^ (key == 0 ? 14 : key == 1 ? 93 :
					key == 2 ? 47 : key == 3 ? 73 : 5));
			pos++;
		} while (pos < chars.length);
		return new String(chars).intern();
	}

	/**
	 * Tries addresses in three stages and stops at the first initPush that returns 0: the entries
	 * from AddressStore.lookup, or a single resolved host on a fixed port list; then the saved
	 * default host and port. Returns 0 on success, otherwise the last failing code or -1.
	 */
	private static int tryConnect(ConnectControl connectTask, long sessionId) {
		String host = null;
		int port = 0;
		// Starting at -1 means that if the lookup stage throws before any attempt, the
		// default-address stage below still runs.
		int result = -1;
		try {
			List<AddressInfo> addresses = AddressStore.lookup(strings[49]);
			if (addresses.size() > 0) {
				for (AddressInfo addressInfo : addresses) {
					if (!TextUtils.isEmpty(addressInfo.getName().toString())) {
						InetAddress address;
						try {
							// A failed resolution becomes null, so one bad entry only skips itself
							// and does not end the loop.
							address = resolveHost(addressInfo.getName().toString());
						} catch (Exception e) {
							address = null;
						}
						if (address != null) {
							host = address.getHostAddress();
							port = addressInfo.getPort();
							JLogger.info(strings[1], strings[48] + host + strings[45] + port);
							// An entry that resolves to an empty address or has port 0 is skipped
							// without an attempt, and result keeps its earlier value.
							if (!StringUtils.isEmpty(host) && port != 0) {
								result = initPush(connectTask, sessionId, host, port);
								if (result == 0) {
									break;
								}
							}
						}
					}
				}
			} else {
				InetAddress address = resolveHost(strings[44]);
				if (address == null) {
					return -1;
				}
				host = address.getHostAddress();
				if (TextUtils.isEmpty(host)) {
					return -1;
				}
				// The ports are tried in array order. If 7000 fails and 7002 returns 0, the loop
				// stops and 7002 is the port saved below.
				int[] ports = new int[] { 7000, 7002, 7003, 7004, 7005, 7006, 7007, 7008, 7009 };
				for (int candidate : ports) {
					port = candidate;
					JLogger.info(strings[1], strings[47] + host + strings[45] + port);
					result = initPush(connectTask, sessionId, host, port);
					if (result == 0) {
						break;
					}
				}
			}
		} catch (Exception e) {
			// An exception leaves result at its last value, so a nonzero value still falls through
			// to the default address.
			JLogger.debug(strings[1], strings[50]);
		}

		if (result != 0) {
			host = ConnectionPrefs.getDefaultHost();
			port = ConnectionPrefs.getDefaultPort();
			JLogger.info(strings[1], strings[46] + host + strings[45] + port);
			// An empty default host or a zero default port ends the search with -1 and no attempt.
			if (StringUtils.isEmpty(host) || port == 0) {
				JLogger.info(strings[1], strings[51]);
				return -1;
			}
			result = initPush(connectTask, sessionId, host, port);
		}

		// Only a successful address is persisted; host and port still hold the pair that returned
		// 0.
		if (result == 0) {
			ConnectionPrefs.saveServerAddress(host, port);
			JLogger.important(strings[1], strings[52] + host + strings[45] + port);
		}
		return result;
	}

	/**
	 * Checks the stop flag before the native call and returns -991 when the task is stopped, the
	 * same value registerDevice checks SendData against. A failure is logged at trace level if the
	 * task was stopped during the call, and at info level otherwise.
	 */
	private static int initPush(ConnectControl connectTask,
			long sessionId, String host, int port) {
		if (connectTask.isStopped()) {
			JLogger.warn(strings[1], strings[75]);
			return -991;
		}

		int result = Protocol.InitPush(sessionId, host, port);
		if (result != 0) {
			if (connectTask.isStopped()) {
				JLogger.trace(strings[1], strings[74] + result);
			} else {
				JLogger.info(strings[1], strings[74] + result);
			}
		}
		return result;
	}

	// Asks the configured hosts over UDP for the server addresses, or uses the saved ones.
	public static synchronized ServerConfig fetchAddressConfig(Context context) {
		// Skips the network when the environment key is unchanged and no refresh is pending. This
		// can still return null if the saved text does not parse into a non-empty config.
		if (!ConnectionPrefs.hasChanged(ContextUtil.getEnvironmentKey(context))
				&& !ConnectionPrefs.isRefreshPending()) {
			JLogger.notice(strings[1], strings[66]);
			return parseConfig(ConnectionPrefs.getSavedConfig());
		}

		// Declared outside the loop so the outer catch blocks can log the host that was being
		// tried when the error happened.
		String host = "";
		DatagramSocket socket = null;
		try {
			// One socket serves every host; the finally block closes it on every return path.
			socket = new DatagramSocket();
			// The handshake is built once, and the same bytes go to every host.
			byte[] handshake = buildHandshakeData(context,
					ConnectionSettings.getAppKey(context),
					ConnectionSettings.getUid(context));
			for (Map.Entry<String, Boolean> entry : hosts.entrySet()) {
				host = entry.getKey();
				JLogger.info(strings[1], strings[70] + host + strings[65]);

				Boolean useSystemDns = entry.getValue();
				InetAddress address;
				if (useSystemDns != null && useSystemDns) {
					address = InetAddress.getByName(host);
				} else {
					address = resolveHost(host);
				}

				if (address == null) {
					JLogger.infoWithError(strings[1], strings[73] + host,
							new Exception(strings[71] + host));
					continue;
				}

				// Sends the 128-byte handshake to port 19000 of the resolved address.
				DatagramPacket requestPacket = new DatagramPacket(handshake, 128, address, 19000);
				String reply;
				try {
					// A receive that waits longer than 6000 ms throws SocketTimeoutException, an
					// IOException, so the catch below moves on to the next host.
					socket.setSoTimeout(6000);
					socket.send(requestPacket);
					byte[] replyBuffer = new byte[1024];
					DatagramPacket replyPacket = new DatagramPacket(replyBuffer, 1024);
					JLogger.info(strings[1], strings[69]);
					socket.receive(replyPacket);
					// Only the bytes actually received are copied, so unused buffer space does not
					// reach the reply string. The reply is decoded with the platform default
					// charset.
					byte[] received = new byte[replyPacket.getLength()];
					System.arraycopy(replyPacket.getData(), 0, received, 0, received.length);
					reply = new String(received);
					JLogger.notice(strings[1], strings[72] + reply);
				} catch (IOException e) {
					JLogger.infoWithError(strings[1], strings[64] + host, e);
					continue;
				}

				// The first reply that parses into a non-empty config wins, and the
				// refresh-pending flag is cleared before it is returned.
				ServerConfig config = parseConfig(reply);
				if (config != null) {
					JLogger.important(strings[1], strings[68] + host);
					ConnectionPrefs.clearRefreshPending();
					return config;
				}
				JLogger.alert(strings[1], strings[64] + host);
			}
			// Reached only when every host failed to resolve, answer, or parse.
			return null;
		} catch (AssertionError e) {
			JLogger.infoWithError(strings[1], strings[73] + host, e);
			return null;
		} catch (Throwable t) {
			JLogger.infoWithError(strings[1], strings[73] + host, t);
			return null;
		} finally {
			if (socket != null) {
				try {
					socket.close();
				} catch (AssertionError e) {
					JLogger.error(strings[1], strings[67] + e.toString());
				}
			}
		}
	}

	/**
	 * Parses the primary address and the backups from the same text. Returns null when the result
	 * is empty or when parsing throws, so callers must handle null.
	 */
	private static ServerConfig parseConfig(String reply) {
		try {
			ServerConfig config = new ServerConfig();
			config.parseAddress(reply);
			config.parseBackups(reply);
			if (!config.isEmpty()) {
				return config;
			}
		} catch (Exception e) {
			JLogger.infoWithError(strings[1], strings[76], e);
		}
		return null;
	}

	/**
	 * With logDetails set, the code and its message are logged first. Codes 1005, 1006 and 1009
	 * show a notification and reset the session; 1008 and 10001 only notify; 1007 and any other
	 * code are only logged.
	 */
	public static void handleErrorCode(Context context, int code, boolean logDetails) {
		if (logDetails) {
			JLogger.critical(strings[1], strings[78] + code);
			String message = ErrorCodes.getMessage(code);
			if (!TextUtils.isEmpty(message)) {
				JLogger.alert(strings[1], strings[81] + message);
			}
		}

		// Read for every code but used only in the texts for 1005, 1008 and 1009.
		String appKey = ConnectionSettings.getAppKey(context);
		if (1006 == code) {
			DeviceUtils.showNotification(context,
					strings[77] + ActionConstants.LABEL + strings[83], -1);
			resetSession();
			return;
		}
		if (1007 == code) {
			JLogger.notice(strings[1], strings[88]);
			return;
		}
		if (1005 == code) {
			DeviceUtils.showNotification(context,
					strings[77] + ActionConstants.LABEL + strings[87] + appKey + strings[82], -1);
			resetSession();
			return;
		}
		if (1009 == code) {
			DeviceUtils.showNotification(context, strings[84] + appKey + strings[86], -1);
			resetSession();
			return;
		}
		if (1008 == code) {
			DeviceUtils.showNotification(context, strings[84] + appKey + strings[79], -1);
			return;
		}
		if (10001 == code) {
			DeviceUtils.showNotification(context, strings[85], -1);
			return;
		}
		JLogger.notice(strings[1], strings[80] + code);
	}

	/**
	 * Does nothing when the stored mode already equals mode. Otherwise it persists the new mode,
	 * then broadcasts whether the mode's name equals strings[20].
	 */
	public static void setConnectionType(Context context, ConnectionMode mode) {
		JLogger.info(strings[1], strings[18]);
		if (mode == ConnectionSettings.getConnectionMode(context)) {
			JLogger.trace(strings[1], strings[17] + mode);
			return;
		}

		ConnectionSettings.setConnectionMode(context, mode);

		Bundle bundle = new Bundle();
		bundle.putBoolean(strings[21], mode.name().equals(strings[20]));
		DeviceUtils.sendBundleBroadcast(context, strings[19], bundle);
	}

	/**
	 * Replaces any data already on the message with a bundle holding only the session id, then
	 * posts the message to its target handler. The message must therefore have a target set.
	 */
	public static void sendTimedMessage(Message message, long sessionId) {
		Bundle bundle = new Bundle();
		bundle.putLong(strings[43], sessionId);
		message.setData(bundle);
		message.sendToTarget();
	}

	public static boolean isReady() {
		return ConnectionPrefs.isReady();
	}

	// Sends the register packet and stores the identity returned by the server.
	public static boolean registerDevice(Context applicationContext, long sessionId) {
		// Buffer that RecvPush fills with the reply, with 30 passed as its last argument; replies
		// are parsed from at most 128 bytes.
		byte[] response = new byte[128];

		String deviceInfo = DeviceStatus.getInstance().getDeviceInfo();
		String appInfo = DeviceStatus.getInstance().getAppInfo();
		String systemInfo = DeviceStatus.getInstance().getSystemInfo();
		String extraInfo = DeviceStatus.getInstance().getExtraInfo();
		short sequence = ConnectionManager.getInstance().getSequence();

		JLogger.debug(strings[1], strings[16] + deviceInfo + strings[9] + appInfo + strings[15]
				+ systemInfo + strings[7] + extraInfo + strings[5] + sequence);

		long requestId = ConnectionPrefs.getRequestId();
		// A fresh random key per registration initialises AesCipher and is also written into the
		// packet.
		int sessionKey = Math.abs(new SecureRandom().nextInt());
		AesCipher.init(sessionKey);

		OutputDataUtil packet = new OutputDataUtil(20480);
		// A two-byte length placeholder at offset 0, patched later by writeU16At(current(), 0).
		// For example, if the packet ends at byte 90, its first two bytes become 90.
		packet.writeU16(0);
		packet.writeU8(13);
		packet.writeU8(0);
		packet.writeU64(requestId);
		packet.writeU32(sessionKey);
		packet.writeU64(0L);
		packet.writeByteArrayincludeLength(deviceInfo.getBytes());
		packet.writeByteArrayincludeLength(appInfo.getBytes());
		packet.writeByteArrayincludeLength(systemInfo.getBytes());
		packet.writeU8(0);
		packet.writeByteArrayincludeLength(extraInfo.getBytes());

		// The packet carries the sequence read before this call; the manager advances its counter
		// for the next packet.
		ConnectionManager.getInstance().nextSequence();

		packet.writeU8(sequence);
		packet.writeU16At(packet.current(), 0);

		// Encryption mode 0 is used here and mode 1 in reportDeviceInfo. A null result aborts the
		// registration with false.
		byte[] encrypted = PacketEncryptor.encrypt(packet.toByteArray(), 0);
		if (encrypted == null) {
			return false;
		}
		// Only -991, the stopped-task code, ends the method here; any other send result still goes
		// on to wait for a reply.
		if (Protocol.SendData(sessionId, encrypted, 0) == -991) {
			return false;
		}
		int received = Protocol.RecvPush(sessionId, response, 30);

		if (received > 0) {
			JResponse jResponse = PacketParser.parse(response);
			if (jResponse == null) {
				JLogger.error(strings[1], strings[12]);
				return false;
			}
			JLogger.debug(strings[1], jResponse.toString());
			// Command 0 is treated as a register reply and cast to RegisterResponse; any other
			// command logs an error and returns false.
			if (jResponse.getCommand() == 0) {
				RegisterResponse registerResponse = (RegisterResponse) jResponse;
				int code = registerResponse.code;

				// The result code is saved and reported to ConnectionStatus whether or not it is
				// 0.
				ConnectionPrefs.saveRegisterCode(applicationContext, code);
				ConnectionStatus.getInstance().onRegisterResult(code);

				if (code == 0) {
					long juid = registerResponse.getJuid();
					String userData = registerResponse.getUserData();
					String registrationId = registerResponse.getRegistrationId();
					String deviceId = registerResponse.getDeviceId();

					JLogger.important(strings[1], strings[4] + juid + strings[11] + registrationId + strings[14] + deviceId);
					JLogger.trace(strings[1], strings[10] + userData);

					// An empty registration id or a zero juid is only logged. The values are still
					// saved and broadcast, and the method returns true.
					if (StringUtils.isEmpty(registrationId) || 0L == juid) {
						JLogger.critical(strings[1], strings[13]);
					}
					DeviceUtils.saveDeviceId(applicationContext, deviceId);
					ConnectionSettings.saveRegistration(applicationContext, juid, userData, registrationId, deviceId);
					DeviceUtils.sendBroadcastWithExtra(applicationContext, strings[8], strings[2], registrationId);
					return true;
				}
				// Nonzero codes go through handleErrorCode with detail logging, which resets the
				// session for 1005, 1006 and 1009.
				handleErrorCode(applicationContext, code, true);
				return false;
			}
			JLogger.error(strings[1], strings[6]);
			return false;
		}
		JLogger.critical(strings[1], strings[3] + received);
		return false;
	}

	// Sends the login packet with the installed SDK versions and applies the returned session.
	public static int reportDeviceInfo(Context applicationContext, long sessionId) {
		byte[] response = new byte[128];

		long uid = ConnectionSettings.getUid(applicationContext);
		// A null token becomes an empty string, so getBytes works and the packet carries a
		// zero-length field.
		String token = StringUtils.encode(ConnectionSettings.getToken(applicationContext));
		if (token == null) {
			token = "";
		}
		String appKey = ConnectionSettings.getAppKey(applicationContext);

		SdkRegistry.getInstance();
		// Each SDK lookup defaults to an empty string, and an absent SDK is reported as version 0.
		String version = SdkRegistry.getVersion(SdkType.JCORE.name(), "");
		int coreVersion;
		if (!TextUtils.isEmpty(version)) {
			coreVersion = DeviceUtils.parseVersion(version);
		} else {
			coreVersion = 0;
		}
		SdkRegistry.getInstance();
		version = SdkRegistry.getVersion(SdkType.JANALYTICS.name(), "");
		int analyticsVersion;
		if (!TextUtils.isEmpty(version)) {
			analyticsVersion = DeviceUtils.parseVersion(version);
		} else {
			analyticsVersion = 0;
		}
		SdkRegistry.getInstance();
		version = SdkRegistry.getVersion(SdkType.JSHARE.name(), "");
		int shareVersion;
		if (!TextUtils.isEmpty(version)) {
			shareVersion = DeviceUtils.parseVersion(version);
		} else {
			shareVersion = 0;
		}
		SdkRegistry.getInstance();
		version = SdkRegistry.getVersion(SdkType.JPUSH.name(), "");
		int pushVersion;
		if (!TextUtils.isEmpty(version)) {
			pushVersion = DeviceUtils.parseVersion(version);
		} else {
			pushVersion = 0;
		}
		byte networkFlag = DeviceStatus.getInstance().getNetworkFlag(applicationContext);

		JLogger.important(strings[1], strings[23] + uid + strings[22] + appKey + strings[26] + coreVersion
				+ strings[28] + pushVersion + strings[34] + analyticsVersion + strings[33] + shareVersion
				+ strings[29] + networkFlag);

		long startTime = System.currentTimeMillis();
		// The returned sequence is used directly here, unlike registerDevice, which reads it and
		// then advances the counter.
		short sequence = ConnectionManager.getInstance().nextSequence();
		JLogger.debug(strings[1], strings[25] + uid + strings[41] + sequence);

		long requestId = ConnectionPrefs.getRequestId();
		OutputDataUtil packet = new OutputDataUtil(20480);
		packet.writeU16(0);
		packet.writeU8(17);
		packet.writeU8(1);
		packet.writeU64(requestId);
		packet.writeU32(0L);
		packet.writeU64(uid);
		packet.writeU8(97);
		packet.writeU8(0);
		packet.writeU16(0);
		packet.writeByteArrayincludeLength(token.getBytes());
		packet.writeU32(pushVersion);
		packet.writeU32(analyticsVersion);
		packet.writeU32(shareVersion);
		packet.writeU32(coreVersion);
		packet.writeByteArrayincludeLength(appKey.getBytes());
		packet.writeU8(0);
		packet.writeU8(sequence);
		packet.writeU8(networkFlag);
		// Patches the total length into the first two bytes, as in registerDevice.
		packet.writeU16At(packet.current(), 0);

		byte[] encrypted = PacketEncryptor.encrypt(packet.toByteArray(), 1);
		if (encrypted != null && encrypted.length > 0) {
			int failed = 0;
			// LogPush sends and fills response in one call; 9999 is handled like 0, and the reply
			// is parsed.
			int code = Protocol.LogPush(sessionId, response, encrypted, 0);
			long endTime = System.currentTimeMillis();
			if (code != 0 && code != 9999) {
				JLogger.alert(strings[1], strings[37] + code);
				failed = 1;
			} else {
				JResponse jResponse = PacketParser.parse(response);
				ConfigResponse configResponse = null;
				if (jResponse instanceof ConfigResponse) {
					configResponse = (ConfigResponse) jResponse;
				}
				// A reply that is not a ConfigResponse is recorded as a failure and gives -1,
				// whatever LogPush returned.
				if (configResponse == null) {
					JLogger.alert(strings[1], strings[37] + code + strings[30]);
					ConnectionStats.record(applicationContext, code, endTime - startTime, 1);
					return -1;
				}
				JLogger.debug(strings[1], configResponse.toString());
				// From here on, code is the server's result, not the transport result.
				code = configResponse.code;
				ConnectionStatus.getInstance().onReportResult(code);
				if (code == 0) {
					int sid = configResponse.getSid();
					// The server's interval is multiplied by 1000, so 290 becomes 290000 before it
					// is saved and broadcast.
					long interval = configResponse.getInterval() * 1000L;
					ConnectionSettings.saveSid(applicationContext, sid);
					ConnectionPrefs.setInterval(interval);
					JLogger.important(strings[1], strings[36] + sid + strings[38] + interval);
					JLogger.info(strings[1], strings[40]);
					try {
						Bundle bundle = new Bundle();
						JSONObject jsonObject = new JSONObject();
						jsonObject.put(strings[24], interval);
						jsonObject.put(strings[27], System.currentTimeMillis());
						bundle.putString(strings[32], jsonObject.toString());
						DeviceUtils.sendBundleBroadcast(applicationContext, strings[31], bundle);
					} catch (JSONException e) {
						JLogger.warn(strings[1], strings[39] + e.getMessage());
					}
				} else if (code == 10000) {
					JLogger.alert(strings[1], strings[42] + code);
					code = -1;
					failed = 1;
				} else {
					JLogger.alert(strings[1], strings[35] + ErrorCodes.getMessage(code));
				}
			}
			// Records the final code, the elapsed milliseconds and the failed flag.
			ConnectionStats.record(applicationContext, code, endTime - startTime, failed);
			return code;
		}
		// Reached when encryption gives null or no bytes; nothing is sent or recorded.
		return -1;
	}

	/**
	 * Holds the class lock, the same monitor as the static synchronized fetchAddressConfig. With a
	 * config it tries the primary address, each backup, then tryConnect. Without one it tries the
	 * saved address, then tryConnect. Returns true only when some attempt returned 0.
	 */
	public static boolean connectWithConfig(ConnectControl connectTask,
			long sessionId, ServerConfig config) {
		int result;
		synchronized (ServerConnector.class) {
			if (config != null) {
				String host = config.getHost();
				int port = config.getPort();
				JLogger.info(strings[1], strings[59] + host + strings[45] + port);
				int code;
				// A null host or a zero port skips the primary, and -1 sends control to the
				// backups.
				if (host != null && port != 0) {
					code = initPush(connectTask, sessionId, host, port);
				} else {
					code = -1;
					JLogger.alert(strings[1], strings[55]);
				}
				if (code != 0) {
					// Try the backup addresses in order
					Iterator<String> backupHosts = config.getBackupHosts().iterator();
					// Pairs the j-th backup host with the j-th entry of getBackupPorts, so the
					// port list needs an entry for every host that is reached.
					int j = 0;
					while (backupHosts.hasNext()) {
						host = backupHosts.next();
						port = (Integer) config.getBackupPorts().get(j);
						JLogger.info(strings[1], strings[54] + host + strings[45] + port + strings[57] + j);
						code = initPush(connectTask, sessionId, host, port);
						if (code == 0) {
							break;
						}
						j++;
					}
				}
				// host and port now hold whichever address succeeded, primary or backup.
				if (code == 0) {
					ConnectionPrefs.saveServerAddress(host, port);
					JLogger.important(strings[1], strings[52] + host + strings[45] + port);
					return true;
				}
				if (code != 0) {
					// tryConnect saves a working address itself before returning 0.
					code = tryConnect(connectTask, sessionId);
				}
				if (code == 0) {
					return true;
				}
				JLogger.alert(strings[1], strings[56]);
				return false;
			}
			String host = ConnectionPrefs.getSavedHost();
			int port = ConnectionPrefs.getSavedPort();
			// Only a null host skips this attempt; the saved port is passed as stored.
			if (host != null) {
				JLogger.info(strings[1], strings[58] + host + strings[45] + port);
				if (initPush(connectTask, sessionId, host, port) == 0) {
					return true;
				}
			}
			result = tryConnect(connectTask, sessionId);
		}
		return result == 0;
	}

	/**
	 * Resolves on a DnsResolver thread and waits at most 3000 ms, then returns whatever address
	 * the resolver holds. The thread is not stopped when the wait times out.
	 */
	private static InetAddress resolveHost(String host) {
		DnsResolver resolver = new DnsResolver(host);
		try {
			resolver.start();
			resolver.join(3000L);
			return resolver.getAddress();
		} catch (InterruptedException ignored) {
			JLogger.error(strings[1], strings[63]);
		} catch (Exception e) {
			JLogger.error(strings[1], strings[62] + e);
		}
		return null;
	}

	private static byte[] buildHandshakeData(Context applicationContext, String appKey, long uid) {
		// Fills a fixed 128-byte layout. Bytes 0-1 are zero, the client tag plus connection type
		// starts at 2, the operator code at 34, the uid at 38, the app key at 42, strings[61] at
		// 92, and a zero int at 102.
		String connectType = DeviceUtils.getConnectionType(applicationContext);
		TelephonyManager telephonyManager =
				(TelephonyManager) applicationContext.getSystemService(strings[60]);
		String networkOperator;
		try {
			networkOperator = telephonyManager.getNetworkOperator();
		} catch (Exception e) {
			e.printStackTrace();
			// If the operator cannot be read, an empty string is used, so the parse below fails
			// and the operator code stays 0.
			networkOperator = "";
		}

		String clientTag = ConnectionManager.getInstance().getClientTag() + connectType;
		int operatorCode = 0;
		try {
			// An empty or non-numeric operator string leaves operatorCode at 0.
			operatorCode = Integer.valueOf(networkOperator);
		} catch (Exception ignored) {
		}

		byte[] data = new byte[128];
		System.arraycopy(new byte[2], 0, data, 0, 2);
		ProtocolUtil.fillStringData(data, clientTag, 2);
		ProtocolUtil.fillIntData(data, operatorCode, 34);
		// The mask keeps the low 31 bits, so the value is never negative. For example, uid
		// 0x100000005 becomes 5.
		ProtocolUtil.fillIntData(data, Integer.parseInt("" + (int) (uid & 0x7fffffffL)), 38);
		// Keys longer than 50 characters are cut to their first 49; keys of 50 or fewer are
		// written whole.
		ProtocolUtil.fillStringData(data, appKey.length() > 50 ? appKey.substring(0, 49) : appKey, 42);
		ProtocolUtil.fillStringData(data, strings[61], 92);
		ProtocolUtil.fillIntData(data, 0, 102);
		return data;
	}

	/**
	 * Clears the connection state in ConnectionPrefs. resetSession below clears the session state
	 * and is the one handleErrorCode uses.
	 */
	public static void resetConnection() {
		JLogger.debug(strings[1], strings[53]);
		ConnectionPrefs.resetConnectionState();
	}

	private static void resetSession() {
		JLogger.debug(strings[1], strings[0]);
		ConnectionPrefs.resetSessionState();
	}
}
