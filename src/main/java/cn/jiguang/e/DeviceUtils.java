/*
 * Collects device facts on Android for a push client and keeps its components, permissions and a
 * device identifier in working order. Hardware and network reads (telephony ids, Android id, MAC
 * addresses, network type, battery, screen) feed two identifier paths. resolveDeviceId checks
 * ConnectionSettings, then a Settings.System entry, then an external-storage file, and finally
 * generates an MD5 of gathered values, copying the winner into the other stores.
 * getOrCreateDeviceId uses ConnectionPrefs with its own fallback chain. checkPushEnvironment
 * validates manifest components and permissions, wake-lock helpers pair acquire with release, and
 * alarm helpers pair schedule with cancel. Most tags, keys, actions and permission names come from
 * the strings table that the static initializer fills through decode.
 */
package cn.jiguang.e;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import cn.jiguang.b.ActionConstants;
import cn.jiguang.b.a.ConnectionPrefs;
import cn.jiguang.b.a.ConnectionSettings;
import cn.jiguang.b.a.DeviceIdentity;
import cn.jiguang.push.control.ServiceController;
import cn.jiguang.b.wakeup.ConnectionManager;
import cn.jiguang.executor.DeviceStatus;
import cn.jiguang.executor.WakeLockManager;
import cn.jiguang.c.JLogger;
import cn.jpush.android.service.AlarmReceiver;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.PushService;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.security.auth.x500.X500Principal;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only static members, so every caller in the process shares the wake-lock start time, the
 * runtime-registered receiver, the permission lists and idSource.
 */
public final class DeviceUtils {

    /**
     * Epoch milliseconds at which acquireWakeLock last acquired the lock; releaseWakeLock
     * subtracts it to log how long the lock was held, then sets it back to zero.
     */
    private static long wakeLockStartTime;

    /**
     * Receiver registered from code when the manifest lacks one. A non-null value makes
     * registerPushReceiver skip registration, and unregisterPushReceiver clears it after a
     * successful unregister.
     */
    private static PushReceiver pushReceiver;

    /**
     * Permissions that checkPushEnvironment treats as fatal when not granted; it also appends the
     * app-specific permission on each push-enabled run.
     */
    private static final ArrayList<String> requiredPermissions;
    /**
     * Permissions whose absence checkPushEnvironment only logs as a warning.
     */
    private static final ArrayList<String> warnPermissions;
    /**
     * Also only warned about, with an extra suffix on the log message; the last entry reuses table
     * slot 48, the same permission that gates Wi-Fi MAC reads.
     */
    private static final ArrayList<String> optionalPermissions;

    /**
     * Values a candidate id may not equal or start with; isValidDeviceId rejects any candidate
     * that matches one of them.
     */
    private static List<String> invalidIdPrefixes;
    // Source of the last resolved device id, stored as an IdSource value minus one
    public static int idSource = 1;
    static {
        (strings = new String[167])[0] = decode("");
        // Each table slot is filled once, in index order. Methods read slots by position, so
        // entries must keep their indexes or every reader breaks.
        DeviceUtils.strings[1] = decode("");
        DeviceUtils.strings[2] = decode("");
        DeviceUtils.strings[3] = decode("");
        DeviceUtils.strings[4] = decode("");
        DeviceUtils.strings[5] = decode("");
        DeviceUtils.strings[6] = decode("");
        DeviceUtils.strings[7] = decode("");
        DeviceUtils.strings[8] = decode("");
        DeviceUtils.strings[9] = decode("");
        DeviceUtils.strings[10] = decode("");
        DeviceUtils.strings[11] = decode("");
        DeviceUtils.strings[12] = decode("");
        DeviceUtils.strings[13] = decode("");
        DeviceUtils.strings[14] = decode("");
        DeviceUtils.strings[15] = decode("");
        DeviceUtils.strings[16] = decode("");
        DeviceUtils.strings[17] = decode("");
        DeviceUtils.strings[18] = decode("");
        DeviceUtils.strings[19] = decode("");
        DeviceUtils.strings[20] = decode("");
        DeviceUtils.strings[21] = decode("");
        DeviceUtils.strings[22] = decode("");
        DeviceUtils.strings[23] = decode("");
        DeviceUtils.strings[24] = decode("");
        DeviceUtils.strings[25] = decode("");
        DeviceUtils.strings[26] = decode("");
        DeviceUtils.strings[27] = decode("");
        DeviceUtils.strings[28] = decode("");
        DeviceUtils.strings[29] = decode("");
        DeviceUtils.strings[30] = decode("");
        DeviceUtils.strings[31] = decode("");
        DeviceUtils.strings[32] = decode("");
        DeviceUtils.strings[33] = decode("");
        DeviceUtils.strings[34] = decode("");
        DeviceUtils.strings[35] = decode("");
        DeviceUtils.strings[36] = decode("");
        DeviceUtils.strings[37] = decode("");
        DeviceUtils.strings[38] = decode("");
        DeviceUtils.strings[39] = decode("");
        DeviceUtils.strings[40] = decode("");
        DeviceUtils.strings[41] = decode("");
        DeviceUtils.strings[42] = decode("");
        DeviceUtils.strings[43] = decode("");
        DeviceUtils.strings[44] = decode("");
        DeviceUtils.strings[45] = decode("");
        DeviceUtils.strings[46] = decode("");
        DeviceUtils.strings[47] = decode("");
        DeviceUtils.strings[48] = decode("");
        DeviceUtils.strings[49] = decode("");
        DeviceUtils.strings[50] = decode("");
        DeviceUtils.strings[51] = decode("");
        DeviceUtils.strings[52] = decode("");
        DeviceUtils.strings[53] = decode("");
        DeviceUtils.strings[54] = decode("");
        DeviceUtils.strings[55] = decode("");
        DeviceUtils.strings[56] = decode("");
        DeviceUtils.strings[57] = decode("");
        DeviceUtils.strings[58] = decode("");
        DeviceUtils.strings[59] = decode("");
        DeviceUtils.strings[60] = decode("");
        DeviceUtils.strings[61] = decode("");
        DeviceUtils.strings[62] = decode("");
        DeviceUtils.strings[63] = decode("");
        DeviceUtils.strings[64] = decode("");
        DeviceUtils.strings[65] = decode("");
        DeviceUtils.strings[66] = decode("");
        DeviceUtils.strings[67] = decode("");
        DeviceUtils.strings[68] = decode("");
        DeviceUtils.strings[69] = decode("");
        DeviceUtils.strings[70] = decode("");
        DeviceUtils.strings[71] = decode("");
        DeviceUtils.strings[72] = decode("");
        DeviceUtils.strings[73] = decode("");
        DeviceUtils.strings[74] = decode("");
        DeviceUtils.strings[75] = decode("");
        DeviceUtils.strings[76] = decode("");
        DeviceUtils.strings[77] = decode("");
        DeviceUtils.strings[78] = decode("");
        DeviceUtils.strings[79] = decode("");
        DeviceUtils.strings[80] = decode("");
        DeviceUtils.strings[81] = decode("");
        DeviceUtils.strings[82] = decode("");
        DeviceUtils.strings[83] = decode("");
        DeviceUtils.strings[84] = decode("");
        DeviceUtils.strings[85] = decode("");
        DeviceUtils.strings[86] = decode("");
        DeviceUtils.strings[87] = decode("");
        DeviceUtils.strings[88] = decode("");
        DeviceUtils.strings[89] = decode("");
        DeviceUtils.strings[90] = decode("");
        DeviceUtils.strings[91] = decode("");
        DeviceUtils.strings[92] = decode("");
        DeviceUtils.strings[93] = decode("");
        DeviceUtils.strings[94] = decode("");
        DeviceUtils.strings[95] = decode("");
        DeviceUtils.strings[96] = decode("");
        DeviceUtils.strings[97] = decode("");
        DeviceUtils.strings[98] = decode("");
        DeviceUtils.strings[99] = decode("");
        DeviceUtils.strings[100] = decode("");
        DeviceUtils.strings[101] = decode("");
        DeviceUtils.strings[102] = decode("");
        DeviceUtils.strings[103] = decode("");
        DeviceUtils.strings[104] = decode("");
        DeviceUtils.strings[105] = decode("");
        DeviceUtils.strings[106] = decode("");
        DeviceUtils.strings[107] = decode("");
        DeviceUtils.strings[108] = decode("");
        DeviceUtils.strings[109] = decode("");
        DeviceUtils.strings[110] = decode("");
        DeviceUtils.strings[111] = decode("");
        DeviceUtils.strings[112] = decode("");
        DeviceUtils.strings[113] = decode("");
        DeviceUtils.strings[114] = decode("");
        DeviceUtils.strings[115] = decode("");
        DeviceUtils.strings[116] = decode("");
        DeviceUtils.strings[117] = decode("");
        DeviceUtils.strings[118] = decode("");
        DeviceUtils.strings[119] = decode("");
        DeviceUtils.strings[120] = decode("");
        DeviceUtils.strings[121] = decode("");
        DeviceUtils.strings[122] = decode("");
        DeviceUtils.strings[123] = decode("");
        DeviceUtils.strings[124] = decode("");
        DeviceUtils.strings[125] = decode("");
        DeviceUtils.strings[126] = decode("");
        DeviceUtils.strings[127] = decode("");
        DeviceUtils.strings[128] = decode("");
        DeviceUtils.strings[129] = decode("");
        DeviceUtils.strings[130] = decode("");
        DeviceUtils.strings[131] = decode("");
        DeviceUtils.strings[132] = decode("");
        DeviceUtils.strings[133] = decode("");
        DeviceUtils.strings[134] = decode("");
        DeviceUtils.strings[135] = decode("");
        DeviceUtils.strings[136] = decode("");
        DeviceUtils.strings[137] = decode("");
        DeviceUtils.strings[138] = decode("");
        DeviceUtils.strings[139] = decode("");
        DeviceUtils.strings[140] = decode("");
        DeviceUtils.strings[141] = decode("");
        DeviceUtils.strings[142] = decode("");
        DeviceUtils.strings[143] = decode("");
        DeviceUtils.strings[144] = decode("");
        DeviceUtils.strings[145] = decode("");
        DeviceUtils.strings[146] = decode("");
        DeviceUtils.strings[147] = decode("");
        DeviceUtils.strings[148] = decode("");
        DeviceUtils.strings[149] = decode("");
        DeviceUtils.strings[150] = decode("");
        DeviceUtils.strings[151] = decode("");
        DeviceUtils.strings[152] = decode("");
        DeviceUtils.strings[153] = decode("");
        DeviceUtils.strings[154] = decode("");
        DeviceUtils.strings[155] = decode("");
        DeviceUtils.strings[156] = decode("");
        DeviceUtils.strings[157] = decode("");
        DeviceUtils.strings[158] = decode("");
        DeviceUtils.strings[159] = decode("");
        DeviceUtils.strings[160] = decode("");
        DeviceUtils.strings[161] = decode("");
        DeviceUtils.strings[162] = decode("");
        DeviceUtils.strings[163] = decode("");
        DeviceUtils.strings[164] = decode("");
        DeviceUtils.strings[165] = decode("");
        DeviceUtils.strings[166] = decode("");
        // Built after the table, in insertion order; isValidDeviceId walks it by index.
        DeviceUtils.invalidIdPrefixes = new ArrayList<>();
        {
            DeviceUtils.invalidIdPrefixes.add(decode(""));
            DeviceUtils.invalidIdPrefixes.add(decode(""));
            DeviceUtils.invalidIdPrefixes.add(decode(""));
            DeviceUtils.invalidIdPrefixes.add(decode(""));
        }
        // Zero means no timed hold is in progress.
        wakeLockStartTime = 0L;
        requiredPermissions = new ArrayList<>();
        warnPermissions = new ArrayList<>();
        {
            // Two mandatory and three warned permissions; checkPushEnvironment may append one more
            // mandatory entry later.
            DeviceUtils.requiredPermissions.add(decode(""));
            DeviceUtils.requiredPermissions.add(decode(""));
            DeviceUtils.warnPermissions.add(decode(""));
            DeviceUtils.warnPermissions.add(decode(""));
            DeviceUtils.warnPermissions.add(decode(""));
        }
        optionalPermissions = new ArrayList<>();
        {
            DeviceUtils.optionalPermissions.add(decode(""));
            DeviceUtils.optionalPermissions.add(decode(""));
            DeviceUtils.optionalPermissions.add(decode(""));
            // Reuses table slot 48 instead of a fresh decode, so this check and getWifiMacAddress
            // refer to the same permission string.
            DeviceUtils.optionalPermissions.add(DeviceUtils.strings[48]);
        }
    }

    /**
     * Decoded constants shared by every method; written only by the static initializer, which runs
     * before any static method.
     */
    private static final String[] strings;

    // Strings are stored masked with a repeating five-value XOR key
    private static String decode(final String masked) {
        // Each character is XORed with the key for its index modulo five, e.g. index 7 uses 7 % 5
        // = 2, key 18. XOR applied twice restores the input, so decode is its own inverse.
        final char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 103;
                    break;
                case 1:
                    key = 121;
                    break;
                case 2:
                    key = 18;
                    break;
                case 3:
                    key = 126;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded constants share one instance.
        return new String(chars).intern();
    }

    /**
     * Registers a single PushReceiver instance under five intent filters at runtime. Returns true
     * when registration succeeds or a receiver is already held, and false when a registration call
     * throws.
     */
    private static boolean registerPushReceiver(final Context context) {
        JLogger.info(DeviceUtils.strings[2], DeviceUtils.strings[154]);
        try {
            if (DeviceUtils.pushReceiver == null) {
                DeviceUtils.pushReceiver = new PushReceiver();
                context.registerReceiver(DeviceUtils.pushReceiver, new IntentFilter(DeviceUtils.strings[147]));
                context.registerReceiver(DeviceUtils.pushReceiver, new IntentFilter(DeviceUtils.strings[153]));
                final IntentFilter intentFilter = new IntentFilter(DeviceUtils.strings[151]);
                // These two filters carry a data scheme, so they match only intents whose data URI
                // uses that scheme.
                intentFilter.addDataScheme(DeviceUtils.strings[155]);
                final IntentFilter intentFilter2 = new IntentFilter(DeviceUtils.strings[150]);
                intentFilter2.addDataScheme(DeviceUtils.strings[155]);
                context.registerReceiver(DeviceUtils.pushReceiver, intentFilter);
                context.registerReceiver(DeviceUtils.pushReceiver, intentFilter2);
                final IntentFilter intentFilter3 = new IntentFilter(DeviceUtils.strings[148]);
                // High priority places this receiver early in ordered broadcasts; the package
                // category means only intents tagged with this app's package name match, as
                // sendBundleBroadcast and showNotification tag theirs.
                intentFilter3.setPriority(1000);
                intentFilter3.addCategory(context.getPackageName());
                context.registerReceiver(DeviceUtils.pushReceiver, intentFilter3);
                return true;
            }
            JLogger.debugAlways(DeviceUtils.strings[2], DeviceUtils.strings[152]);
        }
        catch (Exception ex) {
            JLogger.warnAlways(DeviceUtils.strings[2], DeviceUtils.strings[149] + ex.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Widens a signed byte to the range 0 to 255; for example (byte) 0xF0, which is -16, becomes
     * 240.
     */
    public static int toUnsignedInt(final byte value) {
        return value & 0xFF;
    }

    /**
     * Joins the display's pixel width and height; null metrics return the fallback constant
     * instead.
     */
    public static String getScreenResolution(final Context context) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (displayMetrics == null) ? DeviceUtils.strings[157] : ("" + displayMetrics.widthPixels + "" + displayMetrics.heightPixels);
    }

    /**
     * Builds one record of OS release with SDK level, model, a system property, device name, a
     * stored ConnectionPrefs value, the caller's extra, an install-location flag and screen
     * resolution, each separated by the table constant at slot 100.
     */
    public static String getDeviceInfo(final Context context, final String extra) {
        final String version = Build.VERSION.RELEASE + "" + Integer.toString(Build.VERSION.SDK_INT);
        final String model = Build.MODEL;
        String property = PropertyUtils.get(context, DeviceUtils.strings[104], DeviceUtils.strings[101]);
        final String device = Build.DEVICE;
        // Empty model, device and property values become a single space so every field stays
        // present for whoever splits the record.
        final String modelText = TextUtils.isEmpty(model) ? " " : model;
        final String deviceText = TextUtils.isEmpty(device) ? " " : device;
        if (TextUtils.isEmpty(property)) {
            property = " ";
        }
        final String storedValue = ConnectionPrefs.getValue(" ");
        final StringBuilder builder = new StringBuilder().append(version).append(DeviceUtils.strings[100]).append(modelText).append(DeviceUtils.strings[100]).append(property).append(DeviceUtils.strings[100]).append(deviceText).append(DeviceUtils.strings[100]).append(storedValue).append(DeviceUtils.strings[100]).append(extra).append(DeviceUtils.strings[100]);
        // The flag is 1 only when the APK path starts with the prefix in slot 103. A path with the
        // prefix in slot 98 or an unrecognized path both leave 0; the latter only adds a log line.
        final String sourceDir = context.getApplicationInfo().sourceDir;
        int installLocation = 0;
        if (StringUtils.isEmpty(sourceDir)) {
            JLogger.error(DeviceUtils.strings[2], DeviceUtils.strings[99]);
        }
        else {
            JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[97] + sourceDir);
            if (sourceDir.startsWith(DeviceUtils.strings[103])) {
                installLocation = 1;
            }
            else if (!sourceDir.startsWith(DeviceUtils.strings[98])) {
                JLogger.info(DeviceUtils.strings[2], DeviceUtils.strings[102]);
            }
        }
        builder.append(installLocation).append(DeviceUtils.strings[100]).append(getScreenResolution(context));
        return builder.toString();
    }

    /**
     * Each char is narrowed to its low 8 bits before hashing, so two strings that differ only in
     * characters above U+00FF give the same digest. Any exception, including a null input, yields
     * an empty string.
     */
    public static String md5(final String text) {
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance(DeviceUtils.strings[0]);
            final char[] charArray = text.toCharArray();
            final byte[] bytes = new byte[charArray.length];
            for (int i = 0; i < charArray.length; ++i) {
                bytes[i] = (byte)charArray[i];
            }
            // Each digest byte is masked to 0 to 255 and written in hex via Integer.toHexString.
            final byte[] digest = messageDigest.digest(bytes);
            final StringBuffer sb = new StringBuffer();
            for (int j = 0; j < digest.length; ++j) {
                final int n = digest[j] & 0xFF;
                if (n < 16) {
                    sb.append("");
                }
                sb.append(Integer.toHexString(n));
            }
            return sb.toString();
        }
        catch (Exception ex) {
            JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[1]);
            return "";
        }
    }

    /**
     * Same hex encoding as md5 but over raw bytes with no narrowing; any exception yields an empty
     * string.
     */
    public static String md5Bytes(final byte[] input) {
        try {
            final byte[] digest = MessageDigest.getInstance(DeviceUtils.strings[0]).digest(input);
            final StringBuffer sb = new StringBuffer();
            for (int i = 0; i < digest.length; ++i) {
                final int n = digest[i] & 0xFF;
                if (n < 16) {
                    sb.append("");
                }
                sb.append(Integer.toHexString(n));
            }
            return sb.toString();
        }
        catch (Exception ex) {
            JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[1]);
            return "";
        }
    }

    /**
     * Runs the command array and collects its standard output line by line. Returns null when the
     * process cannot start or reading fails, and an empty list when it prints nothing; standard
     * error is not read.
     */
    public static ArrayList<String> runCommand(final String[] command) {
        final ArrayList<String> list = new ArrayList<String>();
        Process process;
        try {
            process = Runtime.getRuntime().exec(command);
        }
        catch (Exception ex) {
            return null;
        }
        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[135] + line);
                list.add(line);
            }
        }
        catch (Exception ex) {
            return null;
        }
        finally {
            // The reader is closed on every path, including the early null return from the catch
            // block.
            try {
                bufferedReader.close();
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[134] + list);
        return list;
    }

    /**
     * Lists class names of receivers matching the intent; when a permission is given, keeps only
     * receivers whose package holds it. Entries with no activityInfo or an empty name are skipped.
     */
    private static List<String> queryReceivers(final Context context, final Intent intent, final String permission) {
        final ArrayList<String> list = new ArrayList<String>();
        try {
            final List<ResolveInfo> queryBroadcastReceivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
            final PackageManager packageManager = context.getPackageManager();
            final Iterator<ResolveInfo> iterator = queryBroadcastReceivers.iterator();
            while (iterator.hasNext()) {
                final ActivityInfo activityInfo = iterator.next().activityInfo;
                if (activityInfo == null) {
                    continue;
                }
                final String name = activityInfo.name;
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                boolean granted = true;
                if (!TextUtils.isEmpty(permission)) {
                    // granted starts true, so this reduces to the permission check alone.
                    granted = (packageManager.checkPermission(permission, activityInfo.packageName) == PackageManager.PERMISSION_GRANTED && granted);
                }
                if (!granted) {
                    continue;
                }
                list.add(name);
            }
        }
        catch (Throwable t) {}
        return list;
    }

    /**
     * Returns those of the first four entries that the app lacks; the array must hold at least
     * four entries, and any further ones are not checked.
     */
    public static List<String> filterUngrantedPermissions(final Context context, final String[] permissions) {
        final ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < 4; ++i) {
            final String permission = permissions[i];
            if (!hasPermission(context, permission)) {
                list.add(permission);
            }
        }
        return list;
    }

    /**
     * Wraps non-empty content with a type label and the ConnectionPrefs timestamp under three
     * table keys. Null or empty content, or a failing put, yields null so callers can skip the
     * report.
     */
    public static JSONObject buildJsonObject(final String type, final String content) {
        if (content == null || content.length() == 0) {
            return null;
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(DeviceUtils.strings[21], content);
            jsonObject.put(DeviceUtils.strings[19], type);
            jsonObject.put(DeviceUtils.strings[20], ConnectionPrefs.getTimestamp());
        }
        catch (Exception ex) {
            JLogger.error(DeviceUtils.strings[2], ex.getMessage());
            return null;
        }
        return jsonObject;
    }

    /**
     * Array counterpart of buildJsonObject with the same three keys; a null or zero-length array
     * yields null.
     */
    public static JSONObject buildJsonArrayObject(final String type, final JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(DeviceUtils.strings[21], jsonArray);
            jsonObject.put(DeviceUtils.strings[19], type);
            jsonObject.put(DeviceUtils.strings[20], ConnectionPrefs.getTimestamp());
        }
        catch (Exception ex) {
            JLogger.error(DeviceUtils.strings[2], ex.getMessage());
            return null;
        }
        return jsonObject;
    }

    /**
     * Releases the lock stored in WakeLockManager when it is held and logs how long it was held.
     * An absent lock does nothing, an unheld one only logs, and exceptions from the lookup or
     * release are caught and logged.
     */
    public static void releaseWakeLock() {
        try {
            final PowerManager.WakeLock wakeLock = WakeLockManager.getInstance().getWakeLock();
            if (wakeLock != null) {
                if (wakeLock.isHeld()) {
                    try {
                        wakeLock.release();
                        // Example: acquired at epoch 1000 ms and released at 4500 ms logs 3500;
                        // resetting to zero then marks no hold in progress.
                        final long heldMillis = System.currentTimeMillis() - DeviceUtils.wakeLockStartTime;
                        DeviceUtils.wakeLockStartTime = 0L;
                        JLogger.verbose(DeviceUtils.strings[2], DeviceUtils.strings[54] + heldMillis);
                    }
                    catch (RuntimeException ex) {
                        JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[50], ex);
                    }
                }
                else {
                    JLogger.verbose(DeviceUtils.strings[2], DeviceUtils.strings[52]);
                }
            }
        }
        catch (IllegalStateException ex) {
            ex.printStackTrace();
            JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[51]);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[53]);
        }
    }

    /**
     * Posts a notification showing message only when verifySignature accepts the app's signing
     * certificate. If PushReceiver cannot be found among the app's receivers, NotificationTask
     * takes over on the main thread; otherwise tapping the notification broadcasts back to
     * PushReceiver with the message attached.
     */
    public static void showNotification(final Context context, final String message, final int n) {
        if (!verifySignature(context)) {
            JLogger.verbose(DeviceUtils.strings[2], DeviceUtils.strings[142]);
            return;
        }
        if (!isReceiverRegistered(context, PushReceiver.class)) {
            new Handler(Looper.getMainLooper()).post(new NotificationTask(context, message));
            return;
        }
        JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[145]);
        final Intent intent = new Intent(context, PushReceiver.class);
        intent.setAction(DeviceUtils.strings[139]);
        intent.addCategory(context.getPackageName());
        intent.putExtra(DeviceUtils.strings[140], true);
        intent.putExtra(DeviceUtils.strings[141], message);
        // The type extra is fixed at -1 for this notification.
        intent.putExtra(DeviceUtils.strings[19], -1);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for this action,
        // component and category, so each call replaces the extras of the previous one.
        final PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final NotificationManager notificationManager = (NotificationManager)context.getSystemService(DeviceUtils.strings[146]);
        int icon;
        try {
            icon = context.getPackageManager().getApplicationInfo(context.getApplicationContext().getPackageName(), 0).icon;
        }
        catch (Throwable t) {
            // Falls back to a platform drawable when the app's own icon cannot be read.
            JLogger.infoAlways(DeviceUtils.strings[2], DeviceUtils.strings[136], t);
            icon = android.R.drawable.ic_menu_share;
        }
        final String title = DeviceUtils.strings[144];
        final String text = DeviceUtils.strings[137];
        final long currentTimeMillis = System.currentTimeMillis();
        Notification notification;
        // API 11 and above build through Notification.Builder; older levels use the legacy
        // constructor and set content text through the method named in slot 143, called by
        // reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            notification = new Notification.Builder(context.getApplicationContext()).setContentTitle(title).setContentText(text).setContentIntent(contentIntent).setSmallIcon(icon).setTicker(message).setWhen(currentTimeMillis).getNotification();
            notification.flags = 0x22;
        }
        else {
            notification = new Notification(icon, message, currentTimeMillis);
            notification.flags = 0x22;
            try {
                // Reflection failures are only printed, so the notification still posts without
                // its content text.
                Class.forName(DeviceUtils.strings[138]).getDeclaredMethod(DeviceUtils.strings[143], Context.class, CharSequence.class, CharSequence.class, PendingIntent.class).invoke(notification, context, title, text, contentIntent);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (notification != null) {
            // The message's hashCode is the notification id, so posting the same message again
            // replaces the earlier notification instead of adding a second one.
            notificationManager.notify(message.hashCode(), notification);
        }
    }

    /**
     * Adds the app key to the caller's bundle in place and broadcasts it under action, tagged with
     * the app's package as category. A null bundle is logged and dropped. If sending throws,
     * sendToReceivers tries explicit delivery, which it performs only for one action.
     */
    public static void sendBundleBroadcast(final Context context, final String action, final Bundle bundle) {
        if (bundle == null) {
            JLogger.errorAlways(DeviceUtils.strings[2], DeviceUtils.strings[95]);
            return;
        }
        final Intent intent = new Intent(action);
        try {
            bundle.putString(DeviceUtils.strings[93], ConnectionSettings.getAppKey(context));
            intent.putExtras(bundle);
            intent.addCategory(context.getPackageName());
            context.sendBroadcast(intent);
        }
        catch (Throwable t) {
            JLogger.warnAlways(DeviceUtils.strings[2], DeviceUtils.strings[96] + t.getMessage() + DeviceUtils.strings[94] + action);
            sendToReceivers(context, intent, null);
        }
    }

    /**
     * Wraps one string extra in a fresh bundle; a null key sends a bundle carrying only the app
     * key that sendBundleBroadcast adds.
     */
    public static void sendBroadcastWithExtra(final Context context, final String action, final String key, final String value) {
        final Bundle bundle = new Bundle();
        if (key != null) {
            bundle.putString(key, value);
        }
        sendBundleBroadcast(context, action, bundle);
    }

    /**
     * First resolves an explicit intent for clazz through queryBroadcastReceivers; when nothing
     * resolves or the query throws, scans the manifest's receivers through isComponentDeclared.
     */
    private static boolean isReceiverRegistered(final Context context, final Class<?> clazz) {
        boolean found;
        try {
            found = !context.getPackageManager().queryBroadcastReceivers(new Intent(context, clazz), 0).isEmpty();
        }
        catch (Throwable t) {
            found = false;
        }
        if (!found) {
            found = isComponentDeclared(context, clazz);
        }
        return found;
    }

    /**
     * True when some receiver in this package handles action and has exactly className; query
     * errors are logged and treated as false.
     */
    private static boolean isReceiverDeclared(final Context context, final String className, final String action) {
        try {
            final PackageManager packageManager = context.getPackageManager();
            final Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            for (final ResolveInfo resolveInfo : packageManager.queryBroadcastReceivers(intent, 0)) {
                if (resolveInfo.activityInfo != null && resolveInfo.activityInfo.name.equals(className)) {
                    return true;
                }
            }
        }
        catch (Throwable t) {
            JLogger.warnAlways(DeviceUtils.strings[2], DeviceUtils.strings[166] + t.getMessage());
        }
        return false;
    }

    /**
     * When either MAC is empty only the Android ids are compared; otherwise both Android ids must
     * be equal and the MACs equal ignoring case. Example: equal Android ids with MACs AA:BB and
     * aa:bb gives true; equal Android ids with an empty stored MAC also gives true. androidId must
     * be non-null.
     */
    private static boolean matchesIdentity(final String androidId, final String storedAndroidId, final String mac, final String storedMac) {
        boolean matched;
        if (StringUtils.isEmpty(mac) || StringUtils.isEmpty(storedMac)) {
            matched = androidId.equals(storedAndroidId);
        }
        else {
            if (androidId.equals(storedAndroidId) && mac.equalsIgnoreCase(storedMac)) {
                JLogger.info(DeviceUtils.strings[2], DeviceUtils.strings[164]);
                return true;
            }
            JLogger.info(DeviceUtils.strings[2], DeviceUtils.strings[165]);
            matched = false;
        }
        return matched;
    }

    /**
     * Reads the file named in slot 24 and, for lines containing the text in slot 25, takes the
     * trimmed remainder after the separator. Values are appended only when not already contained
     * in the gathered text, so a value that is a substring of earlier output is skipped too.
     */
    public static String readCpuInfo() {
        final StringBuffer sb = new StringBuffer();
        try {
            if (new File(DeviceUtils.strings[24]).exists()) {
                String value = null;
                final BufferedReader bufferedReader = new BufferedReader(new FileReader(new File(DeviceUtils.strings[24])));
                while (true) {
                    final String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    if (!line.contains(DeviceUtils.strings[25])) {
                        continue;
                    }
                    final int index = line.indexOf("");
                    if (index >= 0 && index < line.length() - 1) {
                        value = line.substring(index + 1).trim();
                    }
                    // value carries over from an earlier line, so a matching line with no usable
                    // separator repeats the last value, which the containment check then drops.
                    if (value == null) {
                        continue;
                    }
                    if (sb.toString().contains(value)) {
                        continue;
                    }
                    sb.append(value);
                }
                bufferedReader.close();
            }
        }
        catch (Throwable t) {
            // A read failure returns whatever text was gathered before it.
            return sb.toString();
        }
        return sb.toString();
    }

    /**
     * Like md5 but encodes text with the charset named in slot 39 instead of narrowing chars, so
     * characters above U+00FF contribute their encoded bytes. Any exception yields an empty
     * string.
     */
    public static String hashString(final String text) {
        try {
            final byte[] digest = MessageDigest.getInstance(DeviceUtils.strings[0]).digest(text.getBytes(DeviceUtils.strings[39]));
            final StringBuffer sb = new StringBuffer();
            for (int i = 0; i < digest.length; ++i) {
                final int n = digest[i] & 0xFF;
                if (n < 16) {
                    sb.append("");
                }
                sb.append(Integer.toHexString(n));
            }
            return sb.toString();
        }
        catch (Exception ex) {
            JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[1]);
            return "";
        }
    }

    /**
     * Fallback delivery that sends a clone of intent explicitly to each receiver found by
     * queryReceivers, but only when the action equals slot 124; any other action is dropped
     * without a log. Each send is tried separately so one failure does not stop the rest.
     */
    private static void sendToReceivers(final Context context, final Intent intent, final String permission) {
        final String action = intent.getAction();
        if (DeviceUtils.strings[124].equals(action)) {
            final List<String> receivers = queryReceivers(context, intent, null);
            if (receivers.isEmpty()) {
                JLogger.warnAlways(DeviceUtils.strings[2], DeviceUtils.strings[121] + action);
                return;
            }
            for (final String clsName : receivers) {
                try {
                    final Intent receiverIntent = (Intent)intent.clone();
                    // Setting the component makes each broadcast explicit to that class under this
                    // app's package name.
                    receiverIntent.setComponent(new ComponentName(context.getPackageName(), clsName));
                    if (TextUtils.isEmpty(permission)) {
                        context.sendBroadcast(receiverIntent);
                    }
                    else {
                        context.sendBroadcast(receiverIntent, null);
                    }
                }
                catch (Exception ex) {
                    JLogger.warnAlways(DeviceUtils.strings[2], DeviceUtils.strings[122] + ex.getMessage() + DeviceUtils.strings[123] + action);
                }
            }
        }
    }

    /**
     * True only when an active network exists and reports connected; lookup failures read as
     * false.
     */
    public static boolean isNetworkConnected(final Context context) {
        try {
            final NetworkInfo activeNetworkInfo = ((ConnectivityManager)context.getSystemService(DeviceUtils.strings[56])).getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Service counterpart of isReceiverRegistered: resolves an explicit intent through
     * queryIntentServices and falls back to the manifest scan in isComponentDeclared.
     */
    private static boolean isServiceRegistered(final Context context, final Class<?> clazz) {
        boolean found;
        try {
            found = !context.getPackageManager().queryIntentServices(new Intent(context, clazz), 0).isEmpty();
        }
        catch (Throwable t) {
            found = false;
        }
        if (!found) {
            found = isComponentDeclared(context, clazz);
        }
        return found;
    }

    /**
     * Checks the permission against this app's own package. A null context or empty name throws
     * inside the try and is caught, so those inputs return false instead of propagating.
     */
    public static boolean hasPermission(final Context context, final String permission) {
        try {
            if (context == null || TextUtils.isEmpty(permission)) {
                throw new IllegalArgumentException(DeviceUtils.strings[22]);
            }
            if (context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * Packs a three-part version into one int as major shifted 16 plus minor shifted 8 plus patch;
     * parts 3, 2, 1 give 196608 + 512 + 1 = 197121. Fewer than three parts or a non-numeric part
     * throws, and a part of 256 or more overlaps the next field.
     */
    public static int parseVersionCode(final String version) {
        final String[] parts = version.split(DeviceUtils.strings[132]);
        return (Integer.parseInt(parts[0]) << 16) + (Integer.parseInt(parts[1]) << 8) + Integer.parseInt(parts[2]);
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order; an interface
     * without one moves the scan on. No match or an enumeration failure returns an empty string.
     */
    public static String getLocalIpAddress() {
        try {
            final Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
        interfaces:
            while (networkInterfaces.hasMoreElements()) {
                final Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                InetAddress inetAddress;
                // The do-while skips loopback and IPv6 addresses; the labeled continue resumes the
                // outer loop when this interface runs out of addresses.
                do {
                    if (!inetAddresses.hasMoreElements()) {
                        continue interfaces;
                    }
                    inetAddress = inetAddresses.nextElement();
                } while (inetAddress.isLoopbackAddress() || !(inetAddress instanceof Inet4Address));
                return inetAddress.getHostAddress().toString();
            }
        }
        catch (Exception ex) {
            JLogger.warn(DeviceUtils.strings[2], DeviceUtils.strings[120]);
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Starts from the default in slot 156. With an active network it returns the type name alone,
     * or type and subtype joined when a subtype exists; missing network info, a null type name or
     * a failure all give the default.
     */
    public static String getNetworkType(final Context context) {
        String networkType = DeviceUtils.strings[156];
        try {
            final NetworkInfo activeNetworkInfo = ((ConnectivityManager)context.getSystemService(DeviceUtils.strings[56])).getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return networkType;
            }
            final String typeName = activeNetworkInfo.getTypeName();
            final String subtypeName = activeNetworkInfo.getSubtypeName();
            if (typeName == null) {
                networkType = DeviceUtils.strings[156];
            }
            else {
                if (StringUtils.isEmpty(subtypeName)) {
                    return typeName;
                }
                networkType = typeName + "" + subtypeName;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return networkType;
    }

    /**
     * Tries the WifiManager MAC, then the interface scan, and returns fallback when neither passes
     * StringUtils.isValidMac; fallback is returned as given without validation.
     */
    public static String resolveMacAddress(final Context context, final String fallback) {
        String mac = getWifiMacAddress(context);
        if (!StringUtils.isValidMac(mac)) {
            mac = getInterfaceMacAddress(context);
        }
        if (!StringUtils.isValidMac(mac)) {
            mac = fallback;
        }
        return mac;
    }

    /**
     * Picks the PackageManager flag from the component kind of clazz, loads this package's
     * matching component array and looks for an entry named after clazz. A class of none of the
     * four kinds gets flag 0, which no switch case handles, so the result is false.
     */
    private static boolean isComponentDeclared(final Context context, final Class<?> clazz) {
        try {
            int flags = 0;
            if (Service.class.isAssignableFrom(clazz)) {
                flags = PackageManager.GET_SERVICES;
            }
            else if (BroadcastReceiver.class.isAssignableFrom(clazz)) {
                flags = PackageManager.GET_RECEIVERS;
            }
            else if (Activity.class.isAssignableFrom(clazz)) {
                flags = PackageManager.GET_ACTIVITIES;
            }
            else if (ContentProvider.class.isAssignableFrom(clazz)) {
                flags = PackageManager.GET_PROVIDERS;
            }
            // getPackageInfo with a single GET_* flag fills only that component array; the others
            // stay null.
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
            ComponentInfo[] components = null;
            switch (flags) {
                case PackageManager.GET_ACTIVITIES: {
                    components = packageInfo.activities;
                    break;
                }
                case PackageManager.GET_RECEIVERS: {
                    components = packageInfo.receivers;
                    break;
                }
                case PackageManager.GET_SERVICES: {
                    components = packageInfo.services;
                    break;
                }
                case PackageManager.GET_PROVIDERS: {
                    components = packageInfo.providers;
                    break;
                }
            }
            if (components == null) {
                return false;
            }
            final String name = clazz.getName();
            int count = components.length;
            int i = 0;
            while (i < count) {
                // Matching is on the fully qualified class name the manifest declares.
                if (name.equals(components[i].name)) {
                    return true;
                }
                else {
                    ++i;
                }
            }
        }
        catch (Throwable t) {
            // Any failure, such as an unknown package, is logged and yields false.
            JLogger.warnAlways(DeviceUtils.strings[2], DeviceUtils.strings[118] + t.getMessage());
        }
        return false;
    }

    /**
     * Reads the sticky battery broadcast by registering a null receiver, which returns the last
     * broadcast without leaving a registration. Returns the level extra only when the status extra
     * is 2 or 5; other statuses, a null context or a missing sticky intent give -1.
     */
    public static int getBatteryLevel(final Context context) {
        if (context == null) {
            return -1;
        }
        final IntentFilter intentFilter = new IntentFilter(DeviceUtils.strings[106]);
        Intent stickyIntent = null;
        try {
            stickyIntent = context.registerReceiver(null, intentFilter);
        }
        catch (SecurityException ex) {
            ex.printStackTrace();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        if (stickyIntent == null) {
            return -1;
        }
        final int intExtra = stickyIntent.getIntExtra(DeviceUtils.strings[107], -1);
        // The ternary reduces to status equal to 2 or equal to 5.
        if ((intExtra != 2 && intExtra != 5) ? false : true) {
            return stickyIntent.getIntExtra(DeviceUtils.strings[105], -1);
        }
        return -1;
    }

    /**
     * With the permission in slot 55 granted, returns the SIM serial the telephony service
     * reports, which replaces the caller's value even when null. Without the permission or on
     * failure the caller's value comes back unchanged.
     */
    public static String getSimSerial(final Context context, String simSerialNumber) {
        try {
            if (hasPermission(context, DeviceUtils.strings[55])) {
                simSerialNumber = ((TelephonyManager)context.getSystemService(DeviceUtils.strings[45])).getSimSerialNumber();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return simSerialNumber;
    }

    /**
     * True only when the external storage state equals slot 44; any other state is logged.
     */
    private static boolean isExternalStorageMounted() {
        final boolean mounted = Environment.getExternalStorageState().equals(DeviceUtils.strings[44]);
        if (!mounted) {
            JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[43]);
        }
        return mounted;
    }

    /**
     * A candidate must pass StringUtils.isValidId, have at least 10 characters, and neither equal
     * nor start with any value in invalidIdPrefixes. A nine-character id fails on length alone.
     */
    private static boolean isValidDeviceId(final String part) {
        if (!StringUtils.isValidId(part)) {
            return false;
        }
        if (part.length() < 10) {
            return false;
        }
        for (int i = 0; i < invalidIdPrefixes.size(); ++i) {
            if (part.equals(DeviceUtils.invalidIdPrefixes.get(i)) || part.startsWith(DeviceUtils.invalidIdPrefixes.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the external storage directory with the suffix in slot 133 appended. When the path
     * cannot be read the result is null, and when StringUtils.isEmpty accepts the path it is
     * returned without the suffix.
     */
    private static String getExternalStoragePath() {
        String path = null;
        try {
            path = Environment.getExternalStorageDirectory().getPath();
        }
        catch (ArrayIndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }
        catch (Exception ex) {}
        String dirPath = path;
        if (!StringUtils.isEmpty(path)) {
            dirPath = path + DeviceUtils.strings[133];
        }
        return dirPath;
    }

    /**
     * Returns the ConnectionPrefs id when it passes isValidDeviceId; otherwise derives one through
     * resolveLocalId and stores it even when the result is empty, so an invalid stored id is
     * re-derived on every call until a valid one is saved.
     */
    public static String getOrCreateDeviceId(final Context context) {
        final String storedId = ConnectionPrefs.getDeviceId(context);
        if (isValidDeviceId(storedId)) {
            return storedId;
        }
        final String localId = resolveLocalId(context);
        ConnectionPrefs.setDeviceId(context, localId);
        return localId;
    }

    /**
     * Reads the telephony device id and returns it only when StringUtils.isValidId accepts it; any
     * exception, such as a denied permission, is logged and leads to fallback.
     */
    public static String getDeviceIdOr(final Context context, final String fallback) {
        String deviceId = null;
        try {
            deviceId = ((TelephonyManager)context.getSystemService(DeviceUtils.strings[45])).getDeviceId();
        }
        catch (Exception ex) {
            JLogger.error(DeviceUtils.strings[2], ex.getMessage());
        }
        if (StringUtils.isValidId(deviceId)) {
            return deviceId;
        }
        return fallback;
    }

    /**
     * Replaces the id file under external storage with input's bytes in the platform default
     * charset. Returns input on success and null when the path is missing, deleting the old file
     * is refused, or creation or writing fails.
     */
    private static String saveIdToExternalFile(final String input) {
        final String externalStoragePath = getExternalStoragePath();
        if (StringUtils.isEmpty(externalStoragePath)) {
            JLogger.error(DeviceUtils.strings[2], DeviceUtils.strings[6]);
            return null;
        }
        final File dir = new File(externalStoragePath);
        if (!dir.exists()) {
            try {
                // mkdir creates only the final directory level; if that fails, the later
                // createNewFile fails and the method returns null.
                dir.mkdir();
            }
            catch (Exception ex) {
                JLogger.info(DeviceUtils.strings[2], DeviceUtils.strings[4], ex);
            }
        }
        if (StringUtils.isEmpty(getIdFilePath())) {
            JLogger.errorAlways(DeviceUtils.strings[2], DeviceUtils.strings[9]);
            return null;
        }
        final File idFile = new File(externalStoragePath + DeviceUtils.strings[8]);
        if (idFile.exists()) {
            try {
                // Only a SecurityException aborts here; delete's boolean result is not checked.
                idFile.delete();
            }
            catch (SecurityException ex) {
                return null;
            }
        }
        try {
            idFile.createNewFile();
        }
        catch (IOException ex) {
            JLogger.info(DeviceUtils.strings[2], DeviceUtils.strings[3], ex);
            return null;
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(idFile);
            // getBytes with no argument uses the platform default charset, while readIdFromFile
            // reads the first line back through StreamUtils.
            fileOutputStream.write(input.getBytes());
            fileOutputStream.flush();
            JLogger.info(DeviceUtils.strings[2], DeviceUtils.strings[7]);
        }
        catch (IOException ex) {
            JLogger.info(DeviceUtils.strings[2], DeviceUtils.strings[5], ex);
            return null;
        }
        finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                }
                catch (IOException ex) {}
            }
        }
        return input;
    }

    /**
     * Maps an id to a category by the first matching regex: 0 for empty input or a match of slot
     * 57, 1 for slot 61, 2 for slot 60, and 0 when nothing matches. Order matters, since an id
     * matching both the first and the second pattern is classed 0.
     */
    private static int classifyIdentifier(final String id) {
        if (StringUtils.isEmpty(id)) {
            JLogger.warn(DeviceUtils.strings[2], DeviceUtils.strings[59]);
        }
        else if (Pattern.matches(DeviceUtils.strings[57], id)) {
            JLogger.info(DeviceUtils.strings[2], DeviceUtils.strings[62]);
        }
        else if (Pattern.matches(DeviceUtils.strings[61], id)) {
            JLogger.info(DeviceUtils.strings[2], DeviceUtils.strings[58]);
            return 1;
        }
        else if (Pattern.matches(DeviceUtils.strings[60], id)) {
            JLogger.info(DeviceUtils.strings[2], DeviceUtils.strings[63]);
            return 2;
        }
        return 0;
    }

    /**
     * Null when external storage cannot be located; otherwise the storage path plus the file name
     * in slot 8.
     */
    private static String getIdFilePath() {
        final String externalStoragePath = getExternalStoragePath();
        if (externalStoragePath == null) {
            return null;
        }
        return externalStoragePath + DeviceUtils.strings[8];
    }

    /**
     * Reads the secure setting named in slot 117 and returns it only when StringUtils.isValidId
     * accepts it; any exception or rejected value gives an empty string.
     */
    public static String getAndroidId(final Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), DeviceUtils.strings[117]);
        }
        catch (SecurityException ex) {
            return "";
        }
        catch (Exception ex) {
            return "";
        }
        if (StringUtils.isValidId(androidId)) {
            return androidId;
        }
        return "";
    }

    /**
     * Same pattern as getSimSerial: with the permission in slot 55 granted the reported subscriber
     * id replaces the caller's value, otherwise the caller's value is returned.
     */
    public static String getSubscriberId(final Context context, String subscriberId) {
        try {
            if (hasPermission(context, DeviceUtils.strings[55])) {
                subscriberId = ((TelephonyManager)context.getSystemService(DeviceUtils.strings[45])).getSubscriberId();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return subscriberId;
    }

    /**
     * Returns the first line of the id file, or null when the path is unknown, the file is absent
     * or empty, or reading throws.
     */
    private static String readIdFromFile() {
        final String idFilePath = getIdFilePath();
        if (StringUtils.isEmpty(idFilePath)) {
            JLogger.errorAlways(DeviceUtils.strings[2], DeviceUtils.strings[9]);
            return null;
        }
        final File file = new File(idFilePath);
        if (file.exists()) {
            try {
                final ArrayList<String> lines = StreamUtils.readLines(new FileInputStream(file));
                if (lines.size() > 0) {
                    final String id = lines.get(0);
                    JLogger.info(DeviceUtils.strings[2], DeviceUtils.strings[38] + id);
                    return id;
                }
            }
            catch (Exception ex) {
            }
        }
        return null;
    }

    /**
     * Finds the device id by precedence: ConnectionSettings, then the Settings.System entry, then
     * the external file, then a freshly generated hash. Each winning source is copied into the
     * stores checked after it, so the id survives when one store is cleared, and idSource records
     * which source won.
     */
    public static String resolveDeviceId(final Context context) {
        final String storedId = ConnectionSettings.getDeviceId(context);
        if (StringUtils.isValidId(storedId)) {
            idSource = IdSource.STORED - 1;
            return storedId;
        }
        // storedId is passed as the default, so without the settings permission the rejected
        // stored value comes back and fails the check below.
        final String settingsId = getIdFromSettings(context, storedId);
        if (StringUtils.isValidId(settingsId)) {
            idSource = IdSource.SETTINGS - 1;
            writeIdToFile(context, settingsId);
            ConnectionSettings.setDeviceId(context, settingsId);
            return settingsId;
        }
        final boolean mounted = isExternalStorageMounted();
        String fileId = null;
        if (!mounted) {
            JLogger.error(DeviceUtils.strings[2], DeviceUtils.strings[42]);
        }
        else if (hasPermission(context, DeviceUtils.strings[41])
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || hasPermission(context, DeviceUtils.strings[41]) && hasPermission(context, DeviceUtils.strings[40]))) {
            // Read only when storage is mounted and the storage permissions hold: below API 23 the
            // permission in slot 41 suffices, from 23 both slots 41 and 40 are required.
            fileId = readIdFromFile();
        }
        if (StringUtils.isValidId(fileId)) {
            idSource = IdSource.EXTERNAL_FILE - 1;
            writeIdToSettings(context, fileId);
            ConnectionSettings.setDeviceId(context, fileId);
            return fileId;
        }
        // Below API 23 the telephony id is used with fileId as fallback; from 23 that part is an
        // empty string.
        final String deviceId = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? getDeviceIdOr(context, fileId) : "";
        final String androidId = getAndroidId(context);
        final String mac = resolveMacAddress(context, "");
        final String uuid = UUID.randomUUID().toString();
        // Concatenation turns a null part into the letters null, so the hash input is always a
        // string; the random UUID makes each generated id distinct.
        String identityString = md5(deviceId + androidId + mac + uuid);
        // md5 returns an empty string on failure, in which case the raw UUID becomes the id.
        if (StringUtils.isEmpty(identityString)) {
            identityString = uuid;
        }
        // Saved to ConnectionSettings first, so the first lookup on the next call finds it even if
        // the settings and file writes fail.
        ConnectionSettings.setDeviceId(context, identityString);
        idSource = IdSource.GENERATED - 1;
        writeIdToSettings(context, identityString);
        writeIdToFile(context, identityString);
        return identityString;
    }

    /**
     * Copies a supplied id into settings, file and ConnectionSettings; empty input is ignored, so
     * this cannot clear the stores the way resetDeviceIds does.
     */
    public static void saveDeviceId(final Context context, final String deviceId) {
        if (!StringUtils.isEmpty(deviceId)) {
            writeIdToSettings(context, deviceId);
            writeIdToFile(context, deviceId);
            ConnectionSettings.setDeviceId(context, deviceId);
        }
    }

    /**
     * Schedules AlarmReceiver one heartbeat interval from now. Below API 19 a repeating inexact
     * alarm keeps firing on its own; from 19 a one-shot alarm with a zero window fires once, so it
     * must be scheduled again for each beat. A 280-second heartbeat gives 280000 ms and triggerAt
     * now plus 280000.
     */
    public static void scheduleAlarm(final Context context) {
        JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[34]);
        final long interval = ConnectionPrefs.getHeartbeatInterval() * 1000;
        final long triggerAt = System.currentTimeMillis() + interval;
        JLogger.info(DeviceUtils.strings[2], DeviceUtils.strings[33] + interval + DeviceUtils.strings[31]);
        // Request code 0 and an explicit AlarmReceiver intent make this the same PendingIntent
        // that cancelAlarm builds, so cancel matches it.
        final PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), 0);
        final AlarmManager alarmManager = (AlarmManager)context.getSystemService(DeviceUtils.strings[32]);
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerAt, interval, alarmIntent);
                return;
            }
            alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerAt, 0L, alarmIntent);
        }
        catch (Exception ex) {
            // Scheduling failures are logged, not rethrown, so the caller cannot tell whether an
            // alarm was set.
            JLogger.warnAlways(DeviceUtils.strings[2], DeviceUtils.strings[35] + ex.getMessage());
        }
    }

    /**
     * True when PackageManager knows packageName; empty names and lookup errors give false.
     */
    public static boolean isPackageInstalled(final Context context, final String packageName) {
        if (StringUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        }
        catch (Throwable t) {
            return false;
        }
    }

    /**
     * Builds the PendingIntent exactly as scheduleAlarm does so AlarmManager.cancel removes that
     * alarm; failures are only logged.
     */
    public static void cancelAlarm(final Context context) {
        final PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), 0);
        try {
            ((AlarmManager)context.getSystemService(DeviceUtils.strings[32])).cancel(alarmIntent);
        }
        catch (Exception ex) {
            JLogger.warn(DeviceUtils.strings[2], DeviceUtils.strings[37]);
        }
    }

    /**
     * True when getPermissionInfo finds the permission declared on the device. Unlike
     * hasPermission, a null context or empty name throws IllegalArgumentException to the caller,
     * because that check sits outside the try.
     */
    private static boolean isPermissionDefined(final Context context, final String permission) {
        if (context == null || TextUtils.isEmpty(permission)) {
            throw new IllegalArgumentException(DeviceUtils.strings[22]);
        }
        try {
            context.getPackageManager().getPermissionInfo(permission, PackageManager.GET_META_DATA);
            return true;
        }
        catch (Throwable t) {
            JLogger.warnAlways(DeviceUtils.strings[2], DeviceUtils.strings[23] + t.getMessage());
            return false;
        }
    }

    /**
     * Releases any current lock, then creates a fresh partial wake lock, stores it in
     * WakeLockManager, acquires it with no timeout and records the start time for releaseWakeLock.
     */
    public static void acquireWakeLock(final Context context) {
        releaseWakeLock();
        try {
            final PowerManager.WakeLock wakeLock = ((PowerManager)context.getSystemService(DeviceUtils.strings[162])).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ActionConstants.tagPrefix + DeviceUtils.strings[160]);
            // Without reference counting, one release undoes any number of acquires.
            wakeLock.setReferenceCounted(false);
            WakeLockManager.getInstance().setWakeLock(wakeLock);
            // A newly created lock is not held, so this branch normally acquires; the held branch
            // only logs.
            if (WakeLockManager.getInstance().getWakeLock().isHeld()) {
                JLogger.verbose(DeviceUtils.strings[2], DeviceUtils.strings[159]);
            }
            else {
                WakeLockManager.getInstance().getWakeLock().acquire();
                wakeLockStartTime = System.currentTimeMillis();
                JLogger.verbose(DeviceUtils.strings[2], DeviceUtils.strings[161]);
            }
        }
        catch (IllegalStateException ex) {
            ex.printStackTrace();
            JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[158]);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[163]);
        }
    }

    /**
     * True when this package's manifest declares a receiver with className; otherwise logs and
     * returns false.
     */
    private static boolean isReceiverInManifest(final Context context, final String className) {
        try {
            context.getPackageManager().getReceiverInfo(new ComponentName(context.getPackageName(), className), PackageManager.GET_META_DATA);
            return true;
        }
        catch (Throwable t) {
            JLogger.warnAlways(DeviceUtils.strings[2], DeviceUtils.strings[17] + t.getMessage());
            return false;
        }
    }

    /**
     * Prefers the key in ConnectionSettings; when that is empty reads the manifest meta-data entry
     * named in slot 119, which may be absent and leave null. Lookup errors return the value held
     * so far.
     */
    public static String getAppKey(final Context context) {
        String appKey = ConnectionSettings.getAppKey(context);
        if (StringUtils.isEmpty(appKey)) {
            final PackageManager packageManager = context.getPackageManager();
            try {
                final Bundle metaData = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                if (metaData != null) {
                    appKey = metaData.getString(DeviceUtils.strings[119]);
                }
            }
            catch (Throwable t) {
                return appKey;
            }
        }
        return appKey;
    }

    /**
     * Writes id to the external file under the same storage and permission rules that
     * resolveDeviceId uses for reading; returns the written id, or null when any condition fails.
     */
    private static String writeIdToFile(final Context context, final String id) {
        if (!isExternalStorageMounted()) {
            return null;
        }
        if (hasPermission(context, DeviceUtils.strings[41])) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return saveIdToExternalFile(id);
            }
            if (hasPermission(context, DeviceUtils.strings[41]) && hasPermission(context, DeviceUtils.strings[40])) {
                return saveIdToExternalFile(id);
            }
        }
        return null;
    }

    /**
     * Reads the Settings.System entry in slot 73 when the permission in slot 74 is granted;
     * without it, or on failure, returns the id passed in.
     */
    private static String getIdFromSettings(final Context context, String id) {
        if (hasPermission(context, DeviceUtils.strings[74])) {
            try {
                id = Settings.System.getString(context.getContentResolver(), DeviceUtils.strings[73]);
            }
            catch (Exception ex) {
                JLogger.error(DeviceUtils.strings[2], DeviceUtils.strings[72]);
            }
        }
        return id;
    }

    /**
     * Compares the identity saved in ConnectionPrefs with the current device and wipes every
     * stored id through resetDeviceIds on mismatch. When both telephony ids classify, classes 1
     * and 2 in either order count as a match, equal classes compare ids, and other unequal classes
     * stay unmatched; when either fails to classify, matchesIdentity decides.
     */
    public static void checkDeviceStatus(final Context context) {
        final DeviceIdentity identity = ConnectionPrefs.getDeviceIdentity();
        // Nothing saved yet means nothing to compare, so no reset happens.
        if (identity.isEmpty()) {
            JLogger.info(DeviceUtils.strings[2], DeviceUtils.strings[76]);
            return;
        }
        final String storedDeviceId = identity.getDeviceId();
        final String storedAndroidId = identity.getAndroidId();
        final String storedMac = identity.getMacAddress();
        final String deviceId = getDeviceIdOr(context, "");
        String androidId = getAndroidId(context);
        // Empty values are normalized so the equals calls in matchesIdentity get non-null
        // operands.
        if (StringUtils.isEmpty(androidId)) {
            androidId = "";
        }
        String mac = resolveMacAddress(context, "");
        if (StringUtils.isEmpty(mac)) {
            mac = "";
        }
        final int storedType = classifyIdentifier(storedDeviceId);
        final int currentType = classifyIdentifier(deviceId);
        boolean matched = false;
        if (storedType != 0 && currentType != 0) {
            // False for the pairs (1, 2) and (2, 1), which take the else branch and count as
            // matched.
            if ((1 != storedType || 2 != currentType) && (2 != storedType || 1 != currentType)) {
                if (storedType == currentType) {
                    // Same class but different ids: the Android id and MAC decide through
                    // matchesIdentity.
                    if (!deviceId.equals(storedDeviceId)) {
                        matched = matchesIdentity(androidId, storedAndroidId, mac, storedMac);
                    }
                    else if (!deviceId.equals(storedDeviceId) || !androidId.equals(storedAndroidId)) {
                        JLogger.info(DeviceUtils.strings[2], DeviceUtils.strings[77]);
                    }
                    else {
                        JLogger.info(DeviceUtils.strings[2], DeviceUtils.strings[78]);
                        matched = true;
                    }
                }
            }
            else {
                matched = true;
            }
        }
        else {
            matched = matchesIdentity(androidId, storedAndroidId, mac, storedMac);
        }
        // Any unmatched outcome clears all stored ids so a new one is resolved later.
        if (!matched) {
            resetDeviceIds(context);
        }
    }

    /**
     * Writes id to the Settings.System entry in slot 73 when the permission in slot 74 is granted;
     * returns id when the put reports success, null otherwise.
     */
    private static String writeIdToSettings(final Context context, final String id) {
        if (hasPermission(context, DeviceUtils.strings[74])) {
            try {
                if (Settings.System.putString(context.getContentResolver(), DeviceUtils.strings[73], id)) {
                    return id;
                }
            }
            catch (Exception ex) {
                JLogger.error(DeviceUtils.strings[2], DeviceUtils.strings[116]);
            }
        }
        return null;
    }

    /**
     * Clears ConnectionSettings, overwrites the settings entry and external file with empty text,
     * then resets DeviceStatus; resolveDeviceId afterwards falls through to its later sources.
     */
    public static void resetDeviceIds(final Context context) {
        JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[75]);
        ConnectionSettings.clear(context);
        writeIdToSettings(context, "");
        writeIdToFile(context, "");
        DeviceStatus.getInstance().reset(context);
    }

    /**
     * Reads three system properties and returns false only when the first equals slot 13, the
     * second is non-empty and the third starts with slot 11; every other combination allows
     * running.
     */
    public static boolean isAllowedToRun(final Context context) {
        final String firstProperty = PropertyUtils.get(context, DeviceUtils.strings[15]);
        JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[10] + firstProperty);
        final String secondProperty = PropertyUtils.get(context, DeviceUtils.strings[16]);
        if (!TextUtils.isEmpty(firstProperty) && DeviceUtils.strings[13].equals(firstProperty) && !TextUtils.isEmpty(secondProperty)) {
            final String thirdProperty = PropertyUtils.get(context, DeviceUtils.strings[14]);
            if (!TextUtils.isEmpty(thirdProperty) && thirdProperty.startsWith(DeviceUtils.strings[11])) {
                JLogger.warn(DeviceUtils.strings[2], DeviceUtils.strings[12]);
                return false;
            }
        }
        return true;
    }

    /**
     * Looks up the service's declared process name and checks it against the package name; an
     * unknown service gives false, and a null process name is caught as a NullPointerException and
     * also gives false.
     */
    private static boolean isServiceInSameProcess(final Context context, final String className) {
        try {
            final ServiceInfo serviceInfo = context.getPackageManager().getServiceInfo(new ComponentName(context.getPackageName(), className), PackageManager.GET_META_DATA);
            JLogger.verbose(DeviceUtils.strings[2], DeviceUtils.strings[114] + serviceInfo.processName);
            return serviceInfo.processName.contains(context.getPackageName() + "");
        }
        catch (PackageManager.NameNotFoundException ex) {}
        catch (NullPointerException ex) {
            JLogger.verbose(DeviceUtils.strings[2], DeviceUtils.strings[115] + className);
        }
        return false;
    }

    /**
     * Estimates the diagonal in inches as the square root of (width / xdpi) squared plus (height /
     * ydpi) squared. Example: 1080 by 1920 pixels at 480 dpi gives sqrt(2.25² + 4²) =
     * sqrt(21.0625) ≈ 4.59.
     */
    public static double getScreenSizeInches(final Context context) {
        final Point point = new Point();
        if (context instanceof Activity) {
            final Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // API 17 and above read the real size, API 13 to 16 the size from getSize, and
                // older levels the deprecated width and height.
                defaultDisplay.getRealSize(point);
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                defaultDisplay.getSize(point);
            }
            else {
                point.x = defaultDisplay.getWidth();
                point.y = defaultDisplay.getHeight();
            }
            JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[129] + point.x + DeviceUtils.strings[125] + point.y);
        }
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[126] + displayMetrics.xdpi + DeviceUtils.strings[128] + displayMetrics.ydpi);
        double inches;
        if (context instanceof Activity) {
            // Integer pixels divided by float dpi give float division, so fractions are kept.
            inches = Math.sqrt(Math.pow(point.x / displayMetrics.xdpi, 2.0) + Math.pow(point.y / displayMetrics.ydpi, 2.0));
        }
        else {
            JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[127] + displayMetrics.widthPixels + DeviceUtils.strings[131] + displayMetrics.heightPixels);
            // Without an Activity the point stays zero, so DisplayMetrics pixel counts are used
            // instead.
            inches = Math.sqrt(Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2.0) + Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2.0));
        }
        JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[130] + inches);
        return inches;
    }

    /**
     * Service-only part of checkPushEnvironment's component checks, for callers that need just
     * that answer.
     */
    public static boolean isPushServiceDeclared(final Context context) {
        return isServiceRegistered(context, PushService.class);
    }

    /**
     * Returns false at the first fatal gap. With push enabled it requires PushService, records
     * whether it shares the app's process, and unless push is stopped enables receivers and
     * requires AlarmReceiver and PushReceiver, registering the latter at runtime when missing; the
     * app-specific permission must then be defined. Afterwards all mandatory permissions must be
     * granted, two more below API 23.
     */
    public static boolean checkPushEnvironment(final Context context) {
        JLogger.debugAlways(DeviceUtils.strings[2], DeviceUtils.strings[82]);
        if (ConnectionManager.getInstance().isPushEnabled()) {
            boolean declared = true;
            if (!isServiceRegistered(context, PushService.class)) {
                declared = false;
                JLogger.errorAlways(DeviceUtils.strings[2], DeviceUtils.strings[88] + PushService.class.getCanonicalName());
            }
            if (!declared) {
                return false;
            }
            if (isServiceInSameProcess(context, PushService.class.getCanonicalName())) {
                JLogger.verbose(DeviceUtils.strings[2], DeviceUtils.strings[92]);
                // The process check result is kept in a static flag on ActionConstants.
                ActionConstants.serviceInAppProcess = true;
            } else {
                JLogger.verbose(DeviceUtils.strings[2], DeviceUtils.strings[90]);
                ActionConstants.serviceInAppProcess = false;
            }
            if (!ConnectionSettings.isPushStopped(context)) {
                // Receivers are enabled before the lookups below, since PackageManager queries by
                // default skip disabled components.
                ServiceController.setReceiversEnabled(context, true);
                if (!isReceiverRegistered(context, AlarmReceiver.class)) {
                    JLogger.errorAlways(DeviceUtils.strings[2], DeviceUtils.strings[80] + AlarmReceiver.class.getCanonicalName());
                    return false;
                }
                if (!isReceiverRegistered(context, PushReceiver.class)) {
                    JLogger.errorAlways(DeviceUtils.strings[2], DeviceUtils.strings[80] + PushReceiver.class.getCanonicalName());
                    // A missing PushReceiver is fatal only if runtime registration also fails.
                    if (!registerPushReceiver(context)) {
                        return false;
                    }
                }
                // Only a warning: PushReceiver also handling the action in slot 87 is reported but
                // does not fail the check.
                if (isReceiverDeclared(context, PushReceiver.class.getCanonicalName(), DeviceUtils.strings[87])) {
                    JLogger.warnAlways(DeviceUtils.strings[2], DeviceUtils.strings[79]);
                }
            }
            final String permission = context.getPackageName() + DeviceUtils.strings[89];
            if (!isPermissionDefined(context, permission)) {
                JLogger.errorAlways(DeviceUtils.strings[2], DeviceUtils.strings[84] + permission);
                return false;
            }
            // Each push-enabled call appends this permission again; duplicates only repeat the
            // same granted check.
            requiredPermissions.add(permission);
        }
        for (final String permission : DeviceUtils.requiredPermissions) {
            // The application context is used for every permission check below.
            if (!hasPermission(context.getApplicationContext(), permission)) {
                JLogger.errorAlways(DeviceUtils.strings[2], DeviceUtils.strings[91] + permission);
                return false;
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (!hasPermission(context.getApplicationContext(), DeviceUtils.strings[41])) {
                JLogger.errorAlways(DeviceUtils.strings[2], DeviceUtils.strings[81]);
                return false;
            }
            if (!hasPermission(context.getApplicationContext(), DeviceUtils.strings[74])) {
                JLogger.errorAlways(DeviceUtils.strings[2], DeviceUtils.strings[83]);
                return false;
            }
        }
        // Warned and optional permissions only log, so their absence never changes the result.
        for (final String permission : DeviceUtils.warnPermissions) {
            if (!hasPermission(context.getApplicationContext(), permission)) {
                JLogger.warn(DeviceUtils.strings[2], DeviceUtils.strings[86] + permission);
            }
        }
        for (final String permission : DeviceUtils.optionalPermissions) {
            if (!hasPermission(context.getApplicationContext(), permission)) {
                JLogger.warn(DeviceUtils.strings[2], DeviceUtils.strings[86] + permission + DeviceUtils.strings[85]);
            }
        }
        return true;
    }

    /**
     * Unregisters only the runtime receiver and only when the manifest does not declare
     * PushReceiver; on success the field is cleared so registerPushReceiver can register again.
     */
    public static void unregisterPushReceiver(final Context context) {
        if (DeviceUtils.pushReceiver != null && !isReceiverInManifest(context, PushReceiver.class.getCanonicalName())) {
            try {
                context.unregisterReceiver(DeviceUtils.pushReceiver);
                DeviceUtils.pushReceiver = null;
            }
            catch (Exception ex) {
                JLogger.error(DeviceUtils.strings[2], ex.getMessage());
            }
        }
    }

    /**
     * Reads the MAC from WifiManager only below API 23 and with the permission in slot 48;
     * otherwise, or when the call throws, returns an empty string.
     */
    private static String getWifiMacAddress(final Context context) {
        String mac = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && hasPermission(context, DeviceUtils.strings[48])) {
            try {
                mac = ((WifiManager)context.getSystemService(DeviceUtils.strings[49])).getConnectionInfo().getMacAddress();
                JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[47] + mac);
            }
            catch (Exception ex) {
                JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[46], ex);
            }
        }
        return mac;
    }

    /**
     * Scans interfaces for the one named in slot 109 and formats each hardware byte with the
     * pattern in slot 111, dropping the final character of the joined text. With Wi-Fi disabled or
     * unpermitted, the scanned MAC is returned only when md5 of its lowercase form plus
     * Build.MODEL equals the hash in ConnectionPrefs; otherwise an empty string.
     */
    private static String getInterfaceMacAddress(final Context context) {
        String mac = "";
        final boolean wifiEnabled = hasPermission(context, DeviceUtils.strings[48]) && ((WifiManager)context.getSystemService(DeviceUtils.strings[49])).isWifiEnabled();
        String interfaceMac = "";
        try {
            final Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (true) {
                if (!networkInterfaces.hasMoreElements()) {
                    interfaceMac = "";
                    break;
                }
                final NetworkInterface networkInterface = networkInterfaces.nextElement();
                if (DeviceUtils.strings[109].equalsIgnoreCase(networkInterface.getName())) {
                    final byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    // A matching name with no hardware address continues the scan, so a later
                    // interface with the same name can still supply one.
                    if (hardwareAddress == null || hardwareAddress.length == 0) {
                        continue;
                    }
                    final StringBuilder sb = new StringBuilder();
                    for (int length = hardwareAddress.length, i = 0; i < length; ++i) {
                        sb.append(String.format(Locale.ENGLISH, DeviceUtils.strings[111], hardwareAddress[i]));
                    }
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    interfaceMac = sb.toString();
                    JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[110] + interfaceMac);
                    break;
                }
            }
        }
        catch (Exception ex) {
            JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[113], ex);
        }
        if (!wifiEnabled) {
            final String macHash = ConnectionPrefs.getMacHash();
            // getModelHashId builds the same lowercase MAC plus model hash, which is the form
            // compared here.
            final boolean hashMatches = !TextUtils.isEmpty(macHash) && !TextUtils.isEmpty(interfaceMac)
                    ? macHash.equals(md5(interfaceMac.toLowerCase() + Build.MODEL)) : false;
            if (!hashMatches) {
                JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[112] + interfaceMac);
                return mac;
            }
            JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[108] + interfaceMac);
        }
        // With Wi-Fi enabled the scanned value is returned directly, empty when no interface
        // supplied one.
        mac = interfaceMac;
        return mac;
    }

    /**
     * Derives an id as md5 of the lowercase MAC plus Build.MODEL; returns null when no MAC
     * resolves or an exception occurs.
     */
    private static String getModelHashId(final Context context) {
        try {
            final String mac = resolveMacAddress(context, "");
            if (mac == null || mac.equals("")) {
                return null;
            }
            JLogger.info(DeviceUtils.strings[2], DeviceUtils.strings[18] + mac);
            return md5(mac.toLowerCase() + Build.MODEL);
        }
        catch (Exception ex) {
            JLogger.info(DeviceUtils.strings[2], "", ex);
            return null;
        }
    }

    /**
     * Parses each signing certificate of this package and accepts when its subject equals the
     * principal built from slot 30, or when the subject name contains all three fragments in slots
     * 27, 26 and 29. No match, or any lookup or parse failure, gives false.
     */
    private static boolean verifySignature(final Context context) {
        try {
            boolean matched = false;
            final X500Principal x500Principal = new X500Principal(DeviceUtils.strings[30]);
            final String[] array = { DeviceUtils.strings[27], DeviceUtils.strings[26], DeviceUtils.strings[29] };
            final Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            final CertificateFactory instance = CertificateFactory.getInstance(DeviceUtils.strings[28]);
            for (int i = 0; i < signatures.length; ++i) {
                final X509Certificate certificate = (X509Certificate)instance.generateCertificate(new ByteArrayInputStream(signatures[i].toByteArray()));
                // Exact principal equality is tried first; the fragment test is a looser second
                // chance on the same certificate before moving to the next.
                matched = certificate.getSubjectX500Principal().equals(x500Principal);
                if (matched) {
                    return matched;
                }
                String name = null;
                try {
                    name = certificate.getSubjectX500Principal().getName();
                }
                catch (Exception ex) {}
                if (name != null && name.contains(array[0]) && name.contains(array[1]) && name.contains(array[2])) {
                    return true;
                }
            }
            return matched;
        }
        catch (PackageManager.NameNotFoundException ex2) {
            return false;
        }
        catch (Throwable t) {
            return false;
        }
    }

    /**
     * Returns the first candidate passing isValidDeviceId from: telephony id, Android id unless it
     * equals slot 36 after lowercasing, the MAC and model hash, then getStoredId. Returns an empty
     * string when none passes; an exception anywhere falls back to getStoredId alone.
     */
    private static String resolveLocalId(final Context context) {
        String candidate;
        boolean valid;
        try {
            final String deviceId = getDeviceIdOr(context, "");
            if (isValidDeviceId(deviceId)) {
                return deviceId;
            }
            final String androidId = getAndroidId(context);
            // Lowercasing with the default locale makes the exclusion of that one value
            // case-insensitive.
            if (isValidDeviceId(androidId) && !DeviceUtils.strings[36].equals(androidId.toLowerCase(Locale.getDefault()))) {
                return androidId;
            }
            candidate = getModelHashId(context);
            if (!isValidDeviceId(candidate)) {
                candidate = getStoredId(context);
                // getStoredId can return null, which becomes empty text so isValidDeviceId always
                // gets a string.
                if (candidate == null) {
                    candidate = "";
                }
            }
            valid = isValidDeviceId(candidate);
        }
        catch (Exception ex) {
            JLogger.info(DeviceUtils.strings[2], "", ex);
            final String storedId = getStoredId(context);
            if (isValidDeviceId(storedId)) {
                return storedId;
            }
            return "";
        }
        if (valid) {
            return candidate;
        }
        return "";
    }

    /**
     * Returns the id from the private preferences when present. Otherwise unmounted storage falls
     * to getPrefsDeviceId, and mounted storage uses the ConnectionPrefs UUID or reads or creates
     * the UUID file, except on API 23 and above without both storage permissions, which also falls
     * to getPrefsDeviceId.
     */
    private static String getStoredId(final Context context) {
        JLogger.debug(DeviceUtils.strings[2], DeviceUtils.strings[64]);
        final String storedId = context.getSharedPreferences(DeviceUtils.strings[65], Context.MODE_PRIVATE).getString(DeviceUtils.strings[66], null);
        if (!StringUtils.isEmpty(storedId)) {
            return storedId;
        }
        if (!isExternalStorageMounted()) {
            return getPrefsDeviceId(context);
        }
        String uuid = ConnectionPrefs.getUuid(context);
        if (TextUtils.isEmpty(uuid)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (!hasPermission(context, DeviceUtils.strings[41]) || !hasPermission(context, DeviceUtils.strings[40]))) {
                return getPrefsDeviceId(context);
            }
            uuid = readOrCreateUuidFile(context);
        }
        return uuid;
    }

    /**
     * Returns the first line of the UUID file under external storage, caching it in
     * ConnectionPrefs. When the file is absent, empty or unreadable, derives a new value, caches
     * it and writes it to the file; write failures are logged and the new value is still returned.
     */
    private static String readOrCreateUuidFile(final Context context) {
        final String externalStoragePath = getExternalStoragePath();
        final String filePath;
        if (externalStoragePath == null) {
            filePath = null;
        }
        else {
            filePath = externalStoragePath + DeviceUtils.strings[71];
        }
        final File file;
        if (!StringUtils.isEmpty(filePath)) {
            file = new File(filePath);
        }
        else {
            file = null;
        }
        try {
            if (file != null && file.exists()) {
                final ArrayList<String> lines = StreamUtils.readLines(new FileInputStream(file));
                if (lines.size() > 0) {
                    final String storedUuid = lines.get(0);
                    ConnectionPrefs.setUuid(context, storedUuid);
                    JLogger.info(DeviceUtils.strings[2], DeviceUtils.strings[70] + storedUuid);
                    return storedUuid;
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // nameUUIDFromBytes is deterministic, so two calls in the same millisecond produce the
        // same value; uniqueness rests on the clock reading.
        final String uuid = StringUtils.formatId(UUID.nameUUIDFromBytes(("" + System.currentTimeMillis()).getBytes()).toString());
        ConnectionPrefs.setUuid(context, uuid);
        try {
            if (file == null) {
                JLogger.error(DeviceUtils.strings[2], DeviceUtils.strings[68]);
                return uuid;
            }
            // createNewFile does nothing when the file already exists, so an existing empty file
            // is then overwritten with the new value.
            file.createNewFile();
        }
        catch (IOException ex) {
            JLogger.info(DeviceUtils.strings[2], DeviceUtils.strings[3], ex);
            return uuid;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(uuid.getBytes());
            out.flush();
            JLogger.info(DeviceUtils.strings[2], DeviceUtils.strings[67]);
        }
        catch (IOException ex) {
            JLogger.info(DeviceUtils.strings[2], DeviceUtils.strings[69], ex);
        }
        finally {
            if (out != null) {
                try {
                    out.close();
                }
                catch (IOException ex) {}
            }
        }
        return uuid;
    }

    /**
     * Returns the id stored in the private preferences under slot 66, creating and committing a
     * random UUID on first use so later calls return the same value.
     */
    private static String getPrefsDeviceId(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(DeviceUtils.strings[65], Context.MODE_PRIVATE);
        String deviceId = sharedPreferences.getString(DeviceUtils.strings[66], null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(DeviceUtils.strings[66], deviceId);
            editor.commit();
        }
        return deviceId;
    }
}
