/*
 * Keeps one shared table of decoded text and a three-valued `state` flag, and offers static entry
 * points for starting the push machinery. `state` is -1 until `checkInBackground` has run a
 * `StartupCheckTask` on the shared executor. That task then sets it to 0 or 1, which `isStopped`
 * and `isReady` read. `setReceiversEnabled` switches the push and alarm receivers together with
 * the alarm. `startWorker` and `getCurrentProcessName` catch and log every failure, so callers
 * never see an exception.
 */
package cn.jiguang.push.control;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import cn.jiguang.e.DeviceUtils;
import cn.jiguang.executor.ExecutorManager;
import cn.jiguang.log.JLogger;
import cn.jpush.android.service.AlarmReceiver;
import cn.jpush.android.service.PushReceiver;

public final class ServiceController{
   /**
    * Filled once by the static block and read by `StartupCheckTask` as well. Slot 1 is the log tag
    * throughout, slot 2 is the system service name passed to `getSystemService`, and slot 7 is the
    * marker file name.
    */
   static final String[] strings;
    
    /**
     * The value is -1 while no check has finished, 0 when stopped and 1 when ready. While it is
     * -1, both `isStopped` and `isReady` return false.
     */
    public static int state;
    
    
    static {
        String[] sa = new String[11];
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
                // The XOR key cycles with position modulo 5: 0→28, 1→45, 2→105, 3→5, 4→117. For
                // example, position 7 gives 7 % 5 = 2, so that character is XORed with 105.
                ca[pos] ^= (char)(pos % 5) != 0?((int)(pos % 5) != 1?((int)(pos % 5) != 2?((int)(pos % 5) != 3?117:5):105):45):28;
                ++pos;
            } while(length > pos);

            String decoded = (new String(ca)).intern();
            // `i` starts at -1, so the first pass takes `default` and fills slot 0. Cases 0
            // through 8 then fill slots 1 to 9, and case 9 fills slot 10 and leaves the loop,
            // which covers all 11 slots.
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
                index = 10;
                s = "";
                i = 9;
                break;
            case 9:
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
        // A value of -1 means no startup check result yet.
        state = -1;
    }


    /**
     * Each call builds and starts a new `WorkerThread`, so calling twice runs two threads. A
     * failure in construction or start is logged, not thrown.
     */
    public static void startWorker(Context context) {
       
        try {
            WorkerThread worker = new WorkerThread(context);
            worker.start();
        }catch (Throwable e) {
            JLogger.info(strings[1], strings[10]+e);
        }
    }

    /**
     * Enabling turns on both receivers and schedules the alarm. Disabling turns both off, cancels
     * the alarm and also unregisters the push receiver. `DONT_KILL_APP` keeps the process alive
     * across the change. A failure partway through is logged and swallowed, so one component may
     * already have changed.
     */
    public static void setReceiversEnabled(Context context, boolean enabled) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ComponentName pushReceiver = new ComponentName(context.getApplicationContext(), PushReceiver.class);
            ComponentName alarmReceiver = new ComponentName(context.getApplicationContext(), AlarmReceiver.class);
            if(enabled) {
                JLogger.debug(strings[1], strings[4]);
                packageManager.setComponentEnabledSetting(pushReceiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                packageManager.setComponentEnabledSetting(alarmReceiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                DeviceUtils.scheduleAlarm(context.getApplicationContext());
            }else {
                JLogger.debug(strings[1], strings[3]);
                packageManager.setComponentEnabledSetting(pushReceiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                packageManager.setComponentEnabledSetting(alarmReceiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                DeviceUtils.cancelAlarm(context.getApplicationContext());
                DeviceUtils.unregisterPushReceiver(context);
            }
        }catch (Throwable e) {
            JLogger.error(strings[1], strings[5] +e.getMessage());
        }
    }

    public static boolean isStopped() {
        return state == 0;
    }

    /**
     * Scans the running processes for the entry whose pid matches this process. It returns "" when
     * none matches or the lookup throws.
     */
    public static String getCurrentProcessName(Context context) {
        try {
            int pid = Process.myPid();

            ActivityManager manager = (ActivityManager)context.getSystemService(strings[2]);
            for(RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if(info.pid == pid) {
                    return info.processName;
                }
            }
        }catch (Throwable e) {
            JLogger.warn(strings[1], strings[0] +e.getMessage());
        }
        return "";
    }

    /**
     * Returns at once, and `state` stays -1 until the task completes on the executor.
     */
    public static void checkInBackground() {
        ExecutorManager.getInstance().execute(new StartupCheckTask());
    }

    public static boolean isReady() {
        return state == 1;
    }
}
