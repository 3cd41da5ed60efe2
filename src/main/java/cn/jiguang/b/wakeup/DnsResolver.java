/*
 * Resolves one host name on a separate thread: run performs the blocking lookup and stores the
 * result, and getAddress reads it. Until a lookup succeeds, getAddress logs a warning and returns
 * null, and that holds both while the lookup is still running and after it has failed.
 */
package cn.jiguang.b.wakeup;

import cn.jiguang.util.JLogger;

import java.net.InetAddress;
import java.net.UnknownHostException;

final class DnsResolver extends Thread {
	private String host = null;
	/**
	 * Stays null when the lookup throws; it is set only by a successful getByName.
	 */
	private InetAddress address = null;

	public DnsResolver(String host) {
		this.host = host;
	}

	public synchronized InetAddress getAddress() {
		if (address != null) {
			return address;
		} else {
			JLogger.warn(strings[1], strings[4] + host);
			return null;
		}
	}

	@Override
	public void run() {
		try {
			JLogger.info(strings[1], strings[2] + host);
			// Blocks this thread until the lookup returns or fails; both catch branches only log,
			// leaving address null.
			address = InetAddress.getByName(host);
		} catch (UnknownHostException e) {
			// A name that cannot be resolved is logged with its own message, kept apart from any
			// other failure.
			JLogger.logException(strings[1], strings[3], e);
		} catch (Exception e) {
			JLogger.logException(strings[1], strings[0], e);
		}
	}

	private static final String[] strings;

	static {
		// Same scheme as in ConnectionManager, for 5 slots: the default branch fills slot 0, case
		// k moves to slot k + 2, and case 3 exits after slot 4.
		String[] strArr = new String[5];
		String str = "";
		int state = -1;
		int strArrIdx = 0;
		// decode strings in a loop
		decode:
		while (true) {
			char[] chArr = str.toCharArray();
			int chArrLen = chArr.length;
			int chrIdx = 0;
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
								modKey = 43;
								break;
							case 1:
							case 2:
								modKey = 21;
								break;
							case 3:
								modKey = 26;
								break;
							default:
								modKey = 98;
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
							strArrIdx = 4;
							str = "";
							state = 3;
							break;
						case 3:
							break decode;
						default:
							str = "";
							state = 0;
							strArrIdx = 1;
							break;
					}
					break;
				}
				xorNext = true;
			}
		}
		strings = strArr;
	}
}
