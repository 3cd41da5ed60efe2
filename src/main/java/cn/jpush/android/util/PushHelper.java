/*
 * Supplies static helpers that the push code uses to build and deliver intents, check the app's
 * manifest registrations and permissions, read network and storage state, configure WebViews, and
 * decide whether a push may be shown now. Every log tag, extra key, action and message is read by
 * index from one string table that the static initializer fills once at class load, before any
 * method can run. Delivery goes through PackageManager lookups: createPushIntent and
 * broadcastToReceivers resolve components, while sendPushBroadcast and sendBundleBroadcast send
 * broadcasts guarded by a permission and limited by a package category. isInAllowedSchedule and
 * isInQuietHours combine persisted settings with the device clock.
 */
package cn.jpush.android.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.MultiSpHelper;
import cn.jpush.android.ScheduleConfig;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.report.ActionReporter;
import cn.jpush.android.service.DaemonService;
import cn.jpush.android.ui.PopWinActivity;
import cn.jpush.android.ui.PushActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushHelper {
	/**
	 * Table of 77 entries that the methods below read by fixed index; it is assigned only once, at
	 * the end of the static block.
	 */
	private static final String[] strings;
	static {
		// Each pass of the labeled loop turns the current input into chars, transforms them in
		// place, interns the result and stores it in the next slot, so slots are filled strictly
		// in order 0 to 76.
		String[] decoded = new String[77];
		String encoded = "";
		// i starts at -1 so the first pass takes the default branch, which stores slot 0 and moves
		// on to i=0, j=1.
		int i = -1;
		int j = 0;
		decode: for (;;) {
			char[] cs = encoded.toCharArray();
			int length = cs.length;
			int pos = 0;
			// pending starts true only for inputs of length 0 or 1; for longer inputs the inner
			// loop sets it once it finds pos still below length.
			boolean pending = length <= 1;
			for (;;) {
				if (pending) {
					// each character is XOR-ed with a five-character rolling key
					int keyIndex = pos;
					for (;;) {
						char c = cs[pos];
						int mod = keyIndex % 5;
						cs[pos] = (char) (c ^ (mod != 0 ? (mod != 1 ? (mod != 2 ? (mod != 3 ? '&' : '8') : '~') : '{') : ':'));
						keyIndex++;
						if (length != 0)
							break;
						pos = length;
					}
					// Moving pos past the characters already handled lets the check below end the
					// pass once pos reaches length.
					pos = keyIndex;
					pending = false;
					continue;
				}
				if (length <= pos)
					break;
				pending = true;
			}
			// Interning makes equal table entries share one String instance.
			String value = new String(cs).intern();
			// Each case stores the value in slot j, then advances both counters by one; j always
			// runs one ahead of i, so case k writes slot k+1, for example case 0 writes slot 1 and
			// sets j to 2.
			switch (i) {
			case 0:
				decoded[j] = value;
				encoded = "";
				i = 1;
				j = 2;
				break;
			case 1:
				decoded[j] = value;
				encoded = "";
				i = 2;
				j = 3;
				break;
			case 2:
				decoded[j] = value;
				encoded = "";
				i = 3;
				j = 4;
				break;
			case 3:
				decoded[j] = value;
				encoded = "";
				i = 4;
				j = 5;
				break;
			case 4:
				decoded[j] = value;
				encoded = "";
				i = 5;
				j = 6;
				break;
			case 5:
				decoded[j] = value;
				encoded = "";
				i = 6;
				j = 7;
				break;
			case 6:
				decoded[j] = value;
				encoded = "";
				i = 7;
				j = 8;
				break;
			case 7:
				decoded[j] = value;
				encoded = "";
				i = 8;
				j = 9;
				break;
			case 8:
				decoded[j] = value;
				encoded = "";
				i = 9;
				j = 10;
				break;
			case 9:
				decoded[j] = value;
				encoded = "";
				i = 10;
				j = 11;
				break;
			case 10:
				decoded[j] = value;
				j = 12;
				encoded = "";
				i = 11;
				break;
			case 11:
				decoded[j] = value;
				j = 13;
				i = 12;
				encoded = "";
				break;
			case 12:
				decoded[j] = value;
				j = 14;
				i = 13;
				encoded = "";
				break;
			case 13:
				decoded[j] = value;
				j = 15;
				i = 14;
				encoded = "";
				break;
			case 14:
				decoded[j] = value;
				j = 16;
				i = 15;
				encoded = "";
				break;
			case 15:
				decoded[j] = value;
				j = 17;
				i = 16;
				encoded = "";
				break;
			case 16:
				decoded[j] = value;
				j = 18;
				i = 17;
				encoded = "";
				break;
			case 17:
				decoded[j] = value;
				j = 19;
				i = 18;
				encoded = "";
				break;
			case 18:
				decoded[j] = value;
				j = 20;
				i = 19;
				encoded = "";
				break;
			case 19:
				decoded[j] = value;
				j = 21;
				i = 20;
				encoded = "";
				break;
			case 20:
				decoded[j] = value;
				j = 22;
				i = 21;
				encoded = "";
				break;
			case 21:
				decoded[j] = value;
				j = 23;
				i = 22;
				encoded = "";
				break;
			case 22:
				decoded[j] = value;
				j = 24;
				i = 23;
				encoded = "";
				break;
			case 23:
				decoded[j] = value;
				j = 25;
				i = 24;
				encoded = "";
				break;
			case 24:
				decoded[j] = value;
				j = 26;
				i = 25;
				encoded = "";
				break;
			case 25:
				decoded[j] = value;
				j = 27;
				i = 26;
				encoded = "";
				break;
			case 26:
				decoded[j] = value;
				j = 28;
				i = 27;
				encoded = "";
				break;
			case 27:
				decoded[j] = value;
				j = 29;
				i = 28;
				encoded = "";
				break;
			case 28:
				decoded[j] = value;
				j = 30;
				i = 29;
				encoded = "";
				break;
			case 29:
				decoded[j] = value;
				j = 31;
				i = 30;
				encoded = "";
				break;
			case 30:
				decoded[j] = value;
				j = 32;
				i = 31;
				encoded = "";
				break;
			case 31:
				decoded[j] = value;
				j = 33;
				i = 32;
				encoded = "";
				break;
			case 32:
				decoded[j] = value;
				j = 34;
				i = 33;
				encoded = "";
				break;
			case 33:
				decoded[j] = value;
				j = 35;
				i = 34;
				encoded = "";
				break;
			case 34:
				decoded[j] = value;
				j = 36;
				i = 35;
				encoded = "";
				break;
			case 35:
				decoded[j] = value;
				j = 37;
				i = 36;
				encoded = "";
				break;
			case 36:
				decoded[j] = value;
				i = 37;
				encoded = "";
				j = 38;
				break;
			case 37:
				decoded[j] = value;
				j = 39;
				encoded = "";
				i = 38;
				break;
			case 38:
				decoded[j] = value;
				j = 40;
				i = 39;
				encoded = "";
				break;
			case 39:
				decoded[j] = value;
				j = 41;
				i = 40;
				encoded = "";
				break;
			case 40:
				decoded[j] = value;
				j = 42;
				i = 41;
				encoded = "";
				break;
			case 41:
				decoded[j] = value;
				j = 43;
				i = 42;
				encoded = "";
				break;
			case 42:
				decoded[j] = value;
				j = 44;
				i = 43;
				encoded = "";
				break;
			case 43:
				decoded[j] = value;
				j = 45;
				i = 44;
				encoded = "";
				break;
			case 44:
				decoded[j] = value;
				j = 46;
				i = 45;
				encoded = "";
				break;
			case 45:
				decoded[j] = value;
				j = 47;
				i = 46;
				encoded = "";
				break;
			case 46:
				decoded[j] = value;
				j = 48;
				i = 47;
				encoded = "";
				break;
			case 47:
				decoded[j] = value;
				j = 49;
				i = 48;
				encoded = "";
				break;
			case 48:
				decoded[j] = value;
				j = 50;
				i = 49;
				encoded = "";
				break;
			case 49:
				decoded[j] = value;
				j = 51;
				i = 50;
				encoded = "";
				break;
			case 50:
				decoded[j] = value;
				j = 52;
				i = 51;
				encoded = "";
				break;
			case 51:
				decoded[j] = value;
				j = 53;
				i = 52;
				encoded = "";
				break;
			case 52:
				decoded[j] = value;
				j = 54;
				i = 53;
				encoded = "";
				break;
			case 53:
				decoded[j] = value;
				j = 55;
				i = 54;
				encoded = "";
				break;
			case 54:
				decoded[j] = value;
				i = 55;
				encoded = "";
				j = 56;
				break;
			case 55:
				decoded[j] = value;
				j = 57;
				encoded = "";
				i = 56;
				break;
			case 56:
				decoded[j] = value;
				i = 57;
				encoded = "";
				j = 58;
				break;
			case 57:
				decoded[j] = value;
				j = 59;
				encoded = "";
				i = 58;
				break;
			case 58:
				decoded[j] = value;
				j = 60;
				i = 59;
				encoded = "";
				break;
			case 59:
				decoded[j] = value;
				j = 61;
				i = 60;
				encoded = "";
				break;
			case 60:
				decoded[j] = value;
				j = 62;
				i = 61;
				encoded = "";
				break;
			case 61:
				decoded[j] = value;
				j = 63;
				i = 62;
				encoded = "";
				break;
			case 62:
				decoded[j] = value;
				j = 64;
				i = 63;
				encoded = "";
				break;
			case 63:
				decoded[j] = value;
				j = 65;
				i = 64;
				encoded = "";
				break;
			case 64:
				decoded[j] = value;
				j = 66;
				i = 65;
				encoded = "";
				break;
			case 65:
				decoded[j] = value;
				j = 67;
				i = 66;
				encoded = "";
				break;
			case 66:
				decoded[j] = value;
				j = 68;
				i = 67;
				encoded = "";
				break;
			case 67:
				decoded[j] = value;
				j = 69;
				i = 68;
				encoded = "";
				break;
			case 68:
				decoded[j] = value;
				j = 70;
				i = 69;
				encoded = "";
				break;
			case 69:
				decoded[j] = value;
				j = 71;
				i = 70;
				encoded = "";
				break;
			case 70:
				decoded[j] = value;
				j = 72;
				i = 71;
				encoded = "";
				break;
			case 71:
				decoded[j] = value;
				j = 73;
				i = 72;
				encoded = "";
				break;
			case 72:
				decoded[j] = value;
				j = 74;
				i = 73;
				encoded = "";
				break;
			case 73:
				decoded[j] = value;
				j = 75;
				i = 74;
				encoded = "";
				break;
			case 74:
				decoded[j] = value;
				j = 76;
				i = 75;
				encoded = "";
				break;
			// Case 75 writes slot 76, the last of the 77 slots, and leaves the labeled loop;
			// advancing again would index past the array.
			case 75:
				decoded[j] = value;
				break decode;
			// Reached only on the first pass, while i is still -1.
			default:
				decoded[j] = value;
				encoded = "";
				i = 0;
				j = 1;
				break;
			}
		}
		strings = decoded;
	}

	/**
	 * Builds the intent that opens the push UI: a boolean extra set to false, the message as an
	 * extra, the action from the table, and this app's package as a category so only its own
	 * activities match. The isTemPush argument is not read.
	 */
	public static Intent createPushIntent(Context context, PushMessage msg, boolean isTemPush) {
		Intent intent = new Intent();
		intent.putExtra(strings[13], false);
		intent.putExtra(strings[14], msg);
		intent.setAction(strings[12]);
		intent.addCategory(context.getPackageName());
		// SINGLE_TOP reuses an instance of the target that is already on top instead of stacking a
		// new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// When no process of this app is in the foreground, CLEAR_TASK is added so the activity
		// starts in a cleared task.
		if (!isAppInForeground(context)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		// Must run after action and category are set, since it resolves the intent through
		// PackageManager.
		resolveIntentComponent(context, intent);
		return intent;
	}

	/**
	 * Returns a JSON string with seven fields; the caller's deviceInfo is stored unchanged under
	 * one of them.
	 */
	public static String buildDeviceInfo(Context ctx, String deviceInfo) {
		String os_ver = Build.VERSION.RELEASE + "" + Integer.toString(Build.VERSION.SDK_INT);
		String brand = Build.MODEL;
		// Region is read from PrefHelper, with table entry 53 as the default; the same entry is
		// reused below as its JSON key.
		String region = PrefHelper.getString(ctx, strings[51], strings[53]);
		String device_name = Build.DEVICE;
		String channel = JCoreInterface.getChannel();
		// An empty or null channel becomes a single space, so the channel field always carries a
		// non-empty value.
		if (TextUtils.isEmpty(channel)) {
			channel = " ";
		}
		String type = getNetworkType(ctx);
		JSONObject json = new JSONObject();
		try {
			json.put(strings[52], os_ver);
			json.put(strings[54], brand);
			json.put(strings[53], region);
			json.put(strings[47], device_name);
			json.put(strings[49], channel);
			json.put(strings[48], type);
			json.put(strings[50], deviceInfo);
		} catch (JSONException e) {
		}
		return json.toString();
	}

	/**
	 * Returns the class names of broadcast receivers matching the intent in any installed package,
	 * dropping those whose package lacks the given permission when one is passed. Only names are
	 * kept, not packages, and any failure yields the list built so far, never null.
	 */
	public static List<String> queryReceiverNames(Context context, Intent intent, String permission) {
		List<String> receiverNames = new ArrayList<String>();
		try {
			List<ResolveInfo> ris = context.getPackageManager().queryBroadcastReceivers(intent, 0);
			PackageManager pm = context.getPackageManager();
			for (ResolveInfo ri : ris) {
				if (ri.activityInfo != null) {
					String name = ri.activityInfo.name;
					if (!TextUtils.isEmpty(name)) {
						boolean canReceive = true;
						if (!TextUtils.isEmpty(permission)) {
							int perm = pm.checkPermission(permission, ri.activityInfo.packageName);
							if (perm != PackageManager.PERMISSION_GRANTED) {
								canReceive = false;
							}
						}
						if (canReceive) {
							receiverNames.add(name);
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return receiverNames;
	}

	/**
	 * Below API 21 (Lollipop) the intent is pinned to the first matching activity with a non-empty
	 * name, built with ctx's package; from 21 on it stays implicit. A failed lookup also leaves it
	 * implicit.
	 */
	private static void resolveIntentComponent(Context ctx, Intent intent) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
		try {
			List<ResolveInfo> ris = ctx.getPackageManager().queryIntentActivities(intent, 0);
			for (ResolveInfo ri : ris) {
				if (ri.activityInfo != null) {
					String name = ri.activityInfo.name;
					if (!TextUtils.isEmpty(name)) {
						intent.setComponent(new ComponentName(ctx, name));
						break;
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Copies the message fields into extras, adds the extra payload only when present, and sends
	 * the broadcast to this message's package category; the receiver permission is table entry 7
	 * formatted with that package name. Any Throwable, a null message included, is logged and
	 * nothing is reported.
	 */
	public static void sendPushBroadcast(Context context, PushMessage pushMsg) {
		try {
			Intent intent = new Intent(strings[19]);
			Logger.verbose(strings[6], new StringBuilder(strings[29]).append(pushMsg.appKey).append(strings[25]).append(pushMsg.message).append(strings[20]).append(pushMsg.contentType).append(strings[16]).append(pushMsg.title).append(strings[22]).append(pushMsg.extras).append(strings[21]).append(pushMsg.messageId).append(strings[30]).append(pushMsg.extraPayload).append(strings[18]).append(pushMsg.packageName).toString());

			intent.putExtra(strings[9], pushMsg.appKey);
			intent.putExtra(strings[28], pushMsg.message);
			intent.putExtra(strings[15], pushMsg.contentType);
			intent.putExtra(strings[27], pushMsg.title);
			intent.putExtra(strings[17], pushMsg.extras);
			intent.putExtra(strings[26], pushMsg.messageId);

			if (pushMsg.hasExtraPayload()) {
				intent.putExtra(strings[23], pushMsg.extraPayload);
			}

			intent.addCategory(pushMsg.packageName);
			context.sendBroadcast(intent, String.format(strings[7], pushMsg.packageName));

			Logger.info(strings[6], new StringBuilder(strings[31]).append(String.format(strings[7], pushMsg.packageName)).toString());

			// The delivery report with code 1018 is sent only after sendBroadcast returned without
			// throwing.
			ActionReporter.report(pushMsg.messageId, 1018, null, context);
		} catch (Throwable e) {
			Logger.error(strings[6], new StringBuilder(strings[24]).append(e.getMessage()).toString());
		}
	}

	/**
	 * Adds the app key to the caller's bundle and broadcasts it to this app's category, guarded by
	 * the package-specific permission built from table entry 7. A null bundle is logged and
	 * nothing is sent.
	 */
	public static void sendBundleBroadcast(Context context, String action, Bundle bundle) {
		if (bundle == null) {
			Logger.errorAlways(strings[6], strings[11]);
			return;
		}
		try {
			Intent intent = new Intent(action);
			// The caller's bundle is changed in place: the app key is written into it before its
			// contents are copied onto the intent.
			bundle.putString(strings[9], JCoreInterface.getAppKey());
			intent.putExtras(bundle);
			String packageName = context.getPackageName();
			intent.addCategory(packageName);
			context.sendBroadcast(intent, String.format(strings[7], packageName));
		} catch (Exception e) {
			Logger.warnAlways(strings[6], new StringBuilder(strings[10]).append(e.getMessage()).append(strings[8]).append(action).toString());
		}
	}

	/**
	 * Returns the active network's type name with its subtype name appended when the subtype is
	 * non-empty. Table entry 41 is the fallback when there is no active network, the type name is
	 * null, or the lookup throws, for example on a SecurityException.
	 */
	private static String getNetworkType(Context ctx) {
		try {
			ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(strings[42]);
			NetworkInfo info = connMgr.getActiveNetworkInfo();
			if (info == null) {
				return strings[41];
			}
			String typeName = info.getTypeName();
			String subTypeName = info.getSubtypeName();
			if (typeName == null) {
				return strings[41];
			} else if (!TextUtils.isEmpty(subTypeName)) {
				typeName = typeName + "" + subTypeName;
			}
			return typeName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strings[41];
	}

	/**
	 * Applies WebView settings: JavaScript and DOM storage on, wide viewport with overview
	 * loading, pinch zoom without on-screen controls where the API allows, no cache, and no saving
	 * of form data or passwords.
	 */
	public static void configureWebSettings(WebSettings settings) {
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName(strings[0]);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		// setDisplayZoomControls exists only from API 11 (Honeycomb), so older devices keep their
		// default controls.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			settings.setDisplayZoomControls(false);
		}
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setSaveFormData(false);
		settings.setSavePassword(false);
	}

	/**
	 * Removes the three JavaScript interface names held in the table; removeJavascriptInterface
	 * exists only from API 11, so older devices skip the call.
	 */
	public static void removeJsInterfaces(WebView webView) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.removeJavascriptInterface(strings[40]);
			webView.removeJavascriptInterface(strings[39]);
			webView.removeJavascriptInterface(strings[38]);
		}
	}

	/**
	 * True only when the external storage state equals table entry 43; other states log a debug
	 * message and return false.
	 */
	public static boolean isExternalStorageReady() {
		String state = Environment.getExternalStorageState();
		boolean isReady = state.equals(strings[43]);
		if (!isReady) {
			Logger.debug(strings[6], strings[44]);
		}
		return isReady;
	}

	/**
	 * True only when an active network exists and reports connected; a missing network or any
	 * exception gives false.
	 */
	public static boolean isNetworkConnected(Context context) {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(strings[42]);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			return (info != null) && info.isConnected();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * An explicit intent for the class resolves only if the manifest declares that activity, so an
	 * empty query result means it is not registered.
	 */
	private static boolean isActivityRegistered(Context ctx, Class<?> activityClass) {
		Intent testIntent = new Intent(ctx, activityClass);
		List<ResolveInfo> resList = ctx.getPackageManager().queryIntentActivities(testIntent, 0);
		return !resList.isEmpty();
	}

	/**
	 * True only when a running process whose name equals the package name exactly has
	 * IMPORTANCE_FOREGROUND; a process named with a suffix after the package name does not match,
	 * and a null process list counts as background.
	 */
	private static boolean isAppInForeground(Context ctx) {
		ActivityManager actManager = (ActivityManager) ctx.getSystemService(strings[63]);
		List<ActivityManager.RunningAppProcessInfo> appProcs = actManager.getRunningAppProcesses();
		if (appProcs == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo appInfo : appProcs) {
			if (appInfo.processName.equals(ctx.getPackageName()) && (appInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Starts the package's launcher activity. NEW_TASK lets a non-activity context start it, and
	 * CLEAR_TASK clears the task it opens in. An empty package name or a package with no launch
	 * intent only logs a warning.
	 */
	public static void launchAppMainActivity(Context context) {
		PackageManager packageManager = context.getPackageManager();
		String packageName = context.getApplicationContext().getPackageName();
		if (!packageName.isEmpty()) {
			Intent intent = packageManager.getLaunchIntentForPackage(packageName);
			if (intent == null) {
				Logger.warnAlways(strings[6], strings[46]);
			} else {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				context.startActivity(intent);
			}
		} else {
			Logger.warnAlways(strings[6], strings[45]);
		}
	}

	/**
	 * Only the two actions in table entries 1 and 4 are forwarded; any other action returns
	 * without sending or logging. Each receiver found gets its own explicit copy of the intent,
	 * aimed at that receiver name inside this app's package.
	 */
	public static void broadcastToReceivers(Context context, Intent intent, String permission) {
		String action = intent.getAction();
		String primaryAction = strings[1];
		String secondaryAction = strings[4];
		if (!primaryAction.equals(action) && !secondaryAction.equals(action)) {
			return;
		}
		List<String> receivers = queryReceiverNames(context, intent, permission);
		if (!receivers.isEmpty()) {
			for (String receiverName : receivers) {
				try {
					// Cloning keeps the component set for one receiver off the caller's intent and
					// off the copies for later receivers.
					Intent targetIntent = (Intent) intent.clone();
					targetIntent.setComponent(new ComponentName(context.getPackageName(), receiverName));
					// With no permission the broadcast has no receiver restriction; otherwise only
					// holders of that permission receive it.
					if (TextUtils.isEmpty(permission)) {
						context.sendBroadcast(targetIntent);
					} else {
						context.sendBroadcast(targetIntent, permission);
					}
				} catch (Exception e) {
					// A failure for one receiver is logged and the loop continues with the rest.
					Logger.warnAlways(strings[6], new StringBuilder(strings[3]).append(e.getMessage()).append(strings[5]).append(intent.getAction()).toString());
				}
			}
		} else {
			Logger.warnAlways(strings[6], new StringBuilder(strings[2]).append(intent.getAction()).toString());
		}
	}

	/**
	 * Checks whether this app holds the named permission. A null context or empty name throws
	 * inside the try, is caught and printed, and the method returns false.
	 */
	public static boolean hasPermission(Context context, String permissionName) {
		try {
			if ((context == null) || (TextUtils.isEmpty(permissionName))) {
				throw new IllegalArgumentException(strings[55]);
			}
			PackageManager pm = context.getPackageManager();
			return pm.checkPermission(permissionName, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns false when a persisted flag (default true) disables pushes, true when no schedule is
	 * set, and otherwise true only if today and the current hour fall inside the schedule.
	 */
	public static boolean isInAllowedSchedule(Context context) {
		try {
			boolean allow = MultiSpHelper.getBoolean(context, strings[37], true);
			if (!allow) {
				Logger.infoAlways(strings[6], strings[33]);
				return false;
			}

			String schedule = ScheduleConfig.getSchedule(context);
			if (TextUtils.isEmpty(schedule)) {
				Logger.info(strings[6], strings[35]);
				return true;
			}
			Logger.info(strings[6], new StringBuilder(strings[36]).append(schedule).toString());

			String[] parts = schedule.split("");
			// The first part holds the allowed weekdays as digits and the second the start and end
			// hours, split apart below.
			String dates = parts[0];
			String times = parts[1];

			char[] dateArray = dates.toCharArray();
			String[] timeArray = times.split(strings[34]);

			Calendar calendar = Calendar.getInstance();
			// DAY_OF_WEEK counts Sunday as 1 through Saturday as 7, so digit d matches day d+1: 0
			// means Sunday and 6 Saturday.
			int todayNum = calendar.get(Calendar.DAY_OF_WEEK);
			int timeNow = calendar.get(Calendar.HOUR_OF_DAY);

			for (char dateNum : dateArray) {
				if (todayNum == (Integer.valueOf(String.valueOf(dateNum)) + 1)) {
					int start = Integer.valueOf(timeArray[0]);
					int end = Integer.valueOf(timeArray[1]);
					// Both ends are inclusive at hour granularity: with start 8 and end 22, 22:59
					// is allowed and 23:00 is not. A start later than the end matches no hour.
					if ((timeNow >= start) && (timeNow <= end)) {
						return true;
					}
				}
			}
			Logger.infoAlways(strings[6], new StringBuilder(strings[32]).append(schedule).toString());
			return false;
		} catch (Exception e) {
			// Any parse failure, such as a non-digit day or a missing hour part, allows the push
			// rather than blocking it.
			return true;
		}
	}

	/**
	 * Looks up the receiver class inside this app's own package; NameNotFoundException means the
	 * manifest does not declare it.
	 */
	public static boolean isReceiverRegistered(Context context, String receiver) {
		PackageManager packageManager = context.getPackageManager();
		ComponentName component = new ComponentName(context.getPackageName(), receiver);
		try {
			packageManager.getReceiverInfo(component, PackageManager.GET_META_DATA);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	//判断是否在免打扰时间段内
	public static boolean isInQuietHours(Context context) {
		// The window is a JSON object in persisted settings; with no stored value the device is
		// never quiet.
		String quietTimeConfig = MultiSpHelper.getString(context, strings[69], "");
		if (TextUtils.isEmpty(quietTimeConfig)) {
			return false;
		}
		try {
			JSONObject jo = new JSONObject(quietTimeConfig);
			int startHour = jo.optInt(strings[68], -1);
			int startMinute = jo.optInt(strings[66], -1);
			int endHour = jo.optInt(strings[72], -1);
			int endMinute = jo.optInt(strings[76], -1);

			// A missing field reads as -1, so an absent or out-of-range hour or minute disables
			// the window rather than failing.
			if ((startHour < 0) || (startMinute < 0) || (endHour < 0) || (endMinute < 0)
					|| (startMinute > 59) || (endMinute > 59) || (endHour > 23) || (startHour > 23)) {
				return false;
			}

			Calendar calendar = Calendar.getInstance();
			int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
			int currentMinute = calendar.get(Calendar.MINUTE);
			Logger.verbose(strings[6], new StringBuilder(strings[74]).append(currentHour).append(strings[70]).append(currentMinute).append(strings[75]).append(startHour).append(strings[73]).append(startMinute).append(strings[64]).append(endHour).append(strings[71]).append(endMinute).toString());

			boolean inQuietTime = false;
			// Same-day window with both ends inclusive. Example 8:30 to 10:15: 9:00 and 10:15 are
			// quiet, 8:29 and 10:16 are not.
			if (startHour < endHour) {
				if (((currentHour > startHour) && (currentHour < endHour))
						|| ((currentHour == startHour) && (currentMinute >= startMinute))
						|| ((currentHour == endHour) && (currentMinute <= endMinute))) {
					inQuietTime = true;
				}
			} else if (startHour == endHour) {
				// Start and end share an hour, so only minutes of that hour between them count.
				// Example 14:10 to 14:40: 14:25 is quiet, 15:00 is not.
				if (startMinute < endMinute) {
					if ((currentHour == startHour) && (currentMinute >= startMinute) && (currentMinute <= endMinute)) {
						inQuietTime = true;
					}
				} else if ((currentHour != startHour) || (currentMinute <= endMinute) || (currentMinute >= startMinute)) {
					inQuietTime = true;
				}
			} else if (startHour > endHour) {
				if (((currentHour > startHour) && (currentHour <= 23))
						|| ((currentHour >= 0) && (currentHour < endHour))
						|| (currentHour == startHour) && (currentMinute >= startMinute)
						|| ((currentHour == endHour) && (currentMinute <= endMinute))) {
					inQuietTime = true;
				}
			}

			if (inQuietTime) {
				Logger.infoAlways(strings[6], new StringBuilder(strings[67]).append(startHour).append("").append(startMinute).append(strings[65]).append(endHour).append("").append(endMinute).toString());
			}
			return inQuietTime;
		} catch (JSONException e) {
			return false;
		}
	}

	/**
	 * Checks the manifest. The DaemonService and daemon-action lookups only set the launch flag in
	 * JCoreInterface and never change the result, which turns false only when PushActivity is not
	 * declared or no activity answers the push action with this app's category.
	 */
	public static boolean ensureServicesRunning(Context ctx) {
		Logger.debugAlways(strings[6], strings[59]);
		boolean result = true;
		PackageManager packageManager = ctx.getPackageManager();
		Intent servicesIntent = new Intent(ctx, DaemonService.class);
		List<ResolveInfo> services = packageManager.queryIntentServices(servicesIntent, 0);
		// With no DaemonService declared the flag is cleared without checking the daemon action.
		if (services.isEmpty()) {
			Logger.warnAlways(strings[6], new StringBuilder(strings[56]).append(DaemonService.class.getCanonicalName()).toString());
			JCoreInterface.setCanLaunchedStoppedService(false);
		} else {
			String daemonAction = JCoreInterface.getDaemonAction();
			boolean ok = false;
			// The flag is set only when the daemon action is non-empty and resolves to a service
			// in this app's category.
			if (!TextUtils.isEmpty(daemonAction)) {
				Intent serviceIntent = new Intent(daemonAction);
				serviceIntent.addCategory(ctx.getPackageName());
				List<ResolveInfo> infos = ctx.getPackageManager().queryIntentServices(serviceIntent, 0);
				if (!infos.isEmpty()) {
					ok = true;
				}
			}
			if (ok) {
				JCoreInterface.setCanLaunchedStoppedService(true);
			} else {
				Logger.warnAlways(strings[6], new StringBuilder(strings[62]).append(JCoreInterface.getDaemonAction()).toString());
				JCoreInterface.setCanLaunchedStoppedService(false);
			}
		}
		if (!isActivityRegistered(ctx, PushActivity.class)) {
			Logger.errorAlways(strings[6], new StringBuilder(strings[61]).append(PushActivity.class.getCanonicalName()).toString());
			result = false;
		} else {
			// A missing PopWinActivity only logs two warnings and does not change the result.
			if (!isActivityRegistered(ctx, PopWinActivity.class)) {
				Logger.warnAlways(strings[6], new StringBuilder(strings[58]).append(PopWinActivity.class.getCanonicalName()).toString());
				Logger.warnAlways(strings[6], strings[57]);
			}
			// Uses the same action and category as createPushIntent, so this checks that the
			// intent built there will find an activity.
			Intent actionIntent = new Intent(strings[12]);
			actionIntent.addCategory(ctx.getPackageName());
			List<ResolveInfo> actions = ctx.getPackageManager().queryIntentActivities(actionIntent, 0);
			if (actions.isEmpty()) {
				Logger.errorAlways(strings[6], strings[60]);
				result = false;
			}
		}
		return result;
	}
}
