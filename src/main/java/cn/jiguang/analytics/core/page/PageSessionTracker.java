/*
 * Tracks how long each activity or named page stays in the foreground and builds session reports
 * for upload. The resume and pause callbacks stamp startTime and endTime on the caller's thread,
 * append PageDuration entries under lock, and hand follow-up work to a single-thread executor, so
 * queued tasks run one at a time in submission order. The static helpers uploadSessionIfNeeded and
 * saveSessionCache read those timing fields. The first starts a new session when the foreground
 * gap exceeds maxIntervalSeconds and flushes the cached page report. The second merges page
 * durations into a JSON report and persists it through ReportCache.
 */
package cn.jiguang.analytics.core.page;

import android.app.Application;
import android.content.Context;

import cn.jiguang.analytics.storage.AnalyticsSettings;
import cn.jiguang.log.JLogger;
import cn.jiguang.service.config.ConnectionPrefs;
import cn.jiguang.service.config.ConnectionSettings;
import cn.jiguang.service.device.DeviceInfoHelper;
import cn.jiguang.b.wakeup.ReportCache;
import cn.jiguang.e.DeviceUtils;
import cn.jiguang.e.StringUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A process-wide singleton whose instance fields are written both by lifecycle callbacks and by
 * the static helpers.
 */
public class PageSessionTracker {
    /**
     * Filled in order, index 0 to 29, by the static initializer before any method can use it, and
     * used for every settings key, JSON key and log text.
     */
    static final String[] stringTable;
    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly built object to
     * another thread.
     */
    private static volatile PageSessionTracker instance;
    public static boolean isStarted;
    public static boolean isPaused;
    /**
     * Having a single worker keeps resume, pause and stop tasks in call order, so a pause task
     * never overtakes the resume task queued before it.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private String currentPageName = null;
    /**
     * An MD5 over app key, device id and session start, rebuilt for each new session and otherwise
     * reloaded from settings.
     */
    String sessionKey = null;
    /**
     * Guarded by lock when appended to or replaced; the helpers swap in a fresh list rather than
     * clearing the old one.
     */
    ArrayList<PageDuration> pageRecords = new ArrayList<PageDuration>();
    /**
     * Compared in milliseconds after multiplying by 1000, so the default gives a 30000 ms
     * threshold.
     */
    long maxIntervalSeconds = 30L;
    long startTime = 0L;
    long endTime = 0L;
    /**
     * Set by uploadSessionIfNeeded; when true, saveSessionCache skips merging the old cached
     * records because they were just sent.
     */
    boolean needUpload = false;
    /**
     * Only the first upload check compares against the persisted last end time; later checks use
     * the in-memory endTime.
     */
    boolean isFirstRun = true;
    /**
     * Lets saveSessionCache merge records from the cache file only once per process.
     */
    boolean needLoadCache = true;
    private boolean isTracking = false;
    private boolean isEnabled = true;
    /**
     * Copied from startTime on each activity pause, and used as the session start when none has
     * been persisted.
     */
    long lastSavedStartTime = 0L;
    private WeakReference<JSONObject> cachedJsonRef = null;
    /**
     * In-memory copy of the cache file; null means it has not been read yet or was cleared after
     * an upload.
     */
    JSONObject cachedJson = null;
    /**
     * Serialises access to pageRecords and cachedJson between the callback thread and the executor
     * thread.
     */
    final Object lock = new Object();

    private PageSessionTracker() {
    }

    /**
     * Double-checked locking: the unsynchronised read is the fast path, and the second check
     * inside the lock stops two threads from each creating an instance.
     */
    public static PageSessionTracker getInstance() {
        if (instance == null) {
            synchronized (PageSessionTracker.class) {
                if (instance == null) {
                    instance = new PageSessionTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Persists the current startTime, derives and persists a new sessionKey, and returns a
     * session-start JSON object, or null when reporting is not allowed or a JSON put fails. The
     * key is stored even when null is returned.
     */
    private JSONObject buildSessionJson(Context context, long sessionStartTime) {
        AnalyticsSettings.getInstance().putLong(context, stringTable[14], startTime);
        StringBuilder md5Source = new StringBuilder();
        String appKey = DeviceUtils.getAppKey(context);
        if (!StringUtils.isEmpty(appKey)) {
            md5Source.append(appKey);
        }
        String deviceId = DeviceUtils.resolveDeviceId(context);
        if (!StringUtils.isEmpty(deviceId)) {
            md5Source.append(deviceId);
        }
        // The start time makes each session key unique. For example, app key "abc", device id "d1"
        // and start 1000 give md5("abcd11000").
        md5Source.append(sessionStartTime);
        sessionKey = DeviceUtils.md5(md5Source.toString());
        AnalyticsSettings.getInstance().putString(context, stringTable[4], sessionKey);
        JSONObject json = new JSONObject();
        try {
            if (!ConnectionSettings.canReport(context)) {
                JLogger.info(stringTable[5], stringTable[25]);
                return null;
            } else {
                putDeviceInfo(json);
                json.put(stringTable[2], ConnectionPrefs.getUid());
                json.put(stringTable[4], sessionKey);
                json.put(stringTable[3], stringTable[24]);
                return json;
            }
        } catch (JSONException err) {
            return null;
        }
    }

    // Starts a new session report when the gap since the last pause exceeds the interval.
    static void uploadSessionIfNeeded(PageSessionTracker tracker, Context context) {
        // Returning here leaves needUpload, isFirstRun and sessionKey untouched, so the next
        // allowed call still does the first-run check.
        if (!ConnectionSettings.canReport(context)) {
            JLogger.info(stringTable[5], stringTable[8]);
            return;
        }
        boolean shouldUpload = false;
        if (tracker.isFirstRun) {
            tracker.isFirstRun = false;
            JLogger.debug(stringTable[5], stringTable[9]);
            // -1 means no end time has ever been persisted, which the next check treats as a new
            // session.
            long lastEndTime = AnalyticsSettings.getInstance().getLong(context, stringTable[0], -1L);
            long elapsed = tracker.startTime - lastEndTime;
            // Example: a persisted end of 60000 and a startTime of 100000 give elapsed 40000,
            // which exceeds 30000, so a new session is uploaded.
            if (lastEndTime == -1L || elapsed > tracker.maxIntervalSeconds * 1000L) {
                shouldUpload = true;
            }
        } else if (tracker.startTime - tracker.endTime > tracker.maxIntervalSeconds * 1000L) {
            shouldUpload = true;
        }
        tracker.needUpload = shouldUpload;
        if (tracker.needUpload) {
            JLogger.debug(stringTable[5], stringTable[1]);
            JSONArray reports = new JSONArray();
            JSONObject sessionJson = tracker.buildSessionJson(context, tracker.startTime);
            if (sessionJson != null) {
                reports.put(sessionJson);
            }
            JSONObject cached;
            // The cached report is read, tagged and removed under lock so that a concurrent
            // saveSessionCache cannot write page records back in between.
            synchronized (tracker.lock) {
                cached = tracker.getCachedJson(context);
                if (cached != null && cached.length() > 0) {
                    try {
                        cached.put(stringTable[3], stringTable[6]);
                        cached.put(stringTable[2], ConnectionPrefs.getUid());
                    } catch (Exception e) {
                    }
                    // Writing null for the cache file, together with dropping cachedJson and
                    // pageRecords, stops the same page durations from being sent twice.
                    ReportCache.writeCacheFile(context, stringTable[7], null);
                    tracker.cachedJson = null;
                    tracker.pageRecords = new ArrayList<PageDuration>();
                }
            }
            if (cached != null && cached.length() > 0) {
                reports.put(cached);
            }
            // The array may hold the new session object, the previous page report, both or
            // neither, in that order.
            ReportCache.sendReport(context, reports);
            return;
        }
        // No new session was started, so the key saved by the last buildSessionJson is restored
        // for the page report.
        tracker.sessionKey = AnalyticsSettings.getInstance().getString(context, stringTable[4], null);
    }

    /**
     * Stores element 0 and element 1 of the split device info string under two keys; an info
     * string that splits into fewer than two parts throws and ends the caller's try block.
     */
    private static void putDeviceInfo(JSONObject json) throws JSONException {
        String deviceInfo = DeviceInfoHelper.getDeviceInfo();
        String deviceId = deviceInfo.split("")[0];
        String deviceType = deviceInfo.split("")[1];
        json.put(stringTable[22], deviceId);
        json.put(stringTable[23], deviceType);
    }

    // Merges the recorded page durations into the cached report and persists it.
    static void saveSessionCache(PageSessionTracker tracker, Context context) {
        // A null context does nothing, not even persisting endTime.
        if (context != null) {
            synchronized (tracker.lock) {
                AnalyticsSettings settings = AnalyticsSettings.getInstance();
                int recordIdx = 0;
                // endTime is stored under two keys; the one at index 0 is what
                // uploadSessionIfNeeded reads on the next process start.
                settings.putLong(context, stringTable[0], tracker.endTime);
                AnalyticsSettings.getInstance().putLong(context, stringTable[10], tracker.endTime);
                if (tracker.needLoadCache) {
                    tracker.needLoadCache = false;
                    // Records from an earlier run are restored only when no new session has just
                    // flushed them; they go ahead of this run's records to keep chronological
                    // order.
                    if (!tracker.needUpload && tracker.getCachedJson(context) != null) {
                        JSONArray cachedRecords = tracker.getCachedJson(context).optJSONArray(stringTable[12]);
                        if (cachedRecords != null) {
                            ArrayList<PageDuration> merged = new ArrayList<PageDuration>();
                            for (int cachedIdx = 0; cachedIdx < cachedRecords.length(); cachedIdx++) {
                                try {
                                    JSONObject record = cachedRecords.optJSONObject(cachedIdx);
                                    if (record != null) {
                                        Iterator<String> keys = record.keys();
                                        // Each cached record is a one-entry object mapping page
                                        // name to duration in seconds, so only its first key is
                                        // read; a bad entry is logged and skipped.
                                        if (keys.hasNext()) {
                                            String pageName = keys.next();
                                            long duration = record.getLong(pageName);
                                            merged.add(new PageDuration(pageName, duration));
                                        }
                                    }
                                } catch (Exception e) {
                                    JLogger.error(stringTable[5], e.getMessage());
                                }
                            }
                            merged.addAll(tracker.pageRecords);
                            tracker.pageRecords = new ArrayList<PageDuration>();
                            tracker.pageRecords.addAll(merged);
                        }
                    }
                }
                JSONObject json = tracker.getCachedJson(context);
                if (json == null) {
                    json = new JSONObject();
                }
                // The records array is rebuilt in full from pageRecords on every save, replacing
                // the earlier array in the cached JSON.
                JSONArray records = new JSONArray();
                for (; recordIdx < tracker.pageRecords.size(); recordIdx++) {
                    PageDuration pageDuration = tracker.pageRecords.get(recordIdx);
                    JSONObject record = new JSONObject();
                    try {
                        record.put(pageDuration.pageName, pageDuration.duration);
                        records.put(record);
                    } catch (JSONException e) {
                    }
                }
                // With no records, the old record key in the cached JSON is left as it was.
                if (records.length() > 0) {
                    try {
                        json.put(stringTable[12], records);
                    } catch (JSONException e) {
                    }
                }
                // Nothing is written when the JSON is empty, that is, when there is no cache and
                // no records.
                if (json.length() > 0) {
                    try {
                        long savedStartTime = AnalyticsSettings.getInstance().getLong(context, stringTable[14], 0L);
                        long sessionDuration = 10L;
                        // With no persisted session start, the duration falls back to endTime
                        // minus lastSavedStartTime in seconds, or 10 if that difference is not
                        // positive. That start is then persisted, so later saves take the else
                        // branch.
                        if (savedStartTime == 0L) {
                            long elapsed = tracker.endTime - tracker.lastSavedStartTime;
                            if (elapsed > 0L) {
                                sessionDuration = elapsed / 1000L;
                            }
                            AnalyticsSettings.getInstance().putLong(context, stringTable[14], tracker.lastSavedStartTime);
                        } else {
                            // Example: a saved start of 1000000 and an endTime of 1065000 give a
                            // session duration of 65 seconds.
                            sessionDuration = (tracker.endTime - savedStartTime) / 1000L;
                        }
                        json.put(stringTable[13], sessionDuration);
                        json.put(stringTable[2], ConnectionPrefs.getUid());
                        json.put(stringTable[4], tracker.sessionKey);
                        putDeviceInfo(json);
                    } catch (Exception e) {
                    }
                    tracker.cachedJson = json;
                    if (tracker.cachedJson != null) {
                        try {
                            // The size is the byte length of the JSON text in the charset named by
                            // stringTable[11]; failures are logged or ignored and the file is
                            // still written.
                            ReportCache.updateCacheSize(context, tracker.cachedJson.toString().getBytes(stringTable[11]).length);
                        } catch (UnsupportedEncodingException e) {
                        } catch (Exception e) {
                            JLogger.error(stringTable[5], e.getMessage());
                        }
                    }
                    ReportCache.writeCacheFile(context, stringTable[7], json);
                }
            }
        }
    }

    /**
     * Rejects calls while disabled, with a null context, or with an Application context, because
     * an activity class name is needed to match resume with pause. methodName only appears in the
     * verbose log.
     */
    private boolean checkContext(Context context, String methodName) {
        if (!isEnabled) {
            JLogger.warn(stringTable[5], stringTable[18]);
            return false;
        } else if (context == null) {
            JLogger.warn(stringTable[5], stringTable[17]);
            return false;
        } else if (context instanceof Application) {
            JLogger.verbose(stringTable[5], stringTable[16] + methodName);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reads the cache file only when no copy is held, so a null read is retried on the next call.
     * Shown callers hold lock.
     */
    final JSONObject getCachedJson(Context context) {
        if (cachedJson == null) {
            cachedJson = ReportCache.readCacheFile(context, stringTable[7]);
        }
        return cachedJson;
    }

    /**
     * Records the start time and the activity class name on the calling thread before queueing the
     * task, so the later pause can compute a duration even if the task has not run yet.
     */
    public final void onActivityResumed(Context context) {
        if (!checkContext(context, stringTable[28])) {
            return;
        }
        isStarted = true;
        try {
            isTracking = false;
        } catch (ClassCastException e) {
        } catch (Exception e) {
        }
        if (isTracking) {
            JLogger.debug(stringTable[5], stringTable[29]);
            return;
        }
        isTracking = true;
        startTime = System.currentTimeMillis();
        currentPageName = context.getClass().getName();
        try {
            // If the executor rejects the task, the exception is swallowed, and the timestamps
            // stay set without the task running.
            executor.execute(new ActivityResumeTask(this, context));
        } catch (Exception e) {

        }
    }

    /**
     * Unlike the activity callbacks, this one skips checkContext; only isTracking guards it, so a
     * second resume before a pause is logged and ignored.
     */
    public final void onPageResumed(Context context, String pageName) {
        if (isTracking) {
            JLogger.debug(stringTable[5], stringTable[15]);
            return;
        }
        isTracking = true;
        currentPageName = pageName;
        startTime = System.currentTimeMillis();
        try {
            executor.execute(new PageResumeTask(this, context));
        } catch (Exception e) {

        }
    }

    /**
     * Ends the interval begun by onActivityResumed and queues the pause task. It records nothing
     * when the paused activity's class name differs from the one that resumed.
     */
    public final void onActivityPaused(Context context) {
        if (!checkContext(context, stringTable[19])) {
            return;
        }
        isPaused = true;
        try {
            isTracking = true;
        } catch (ClassCastException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isTracking) {
            JLogger.debug(stringTable[5], stringTable[20]);
            return;
        }
        // Cleared before the name check, so a mismatched pause still ends tracking and the next
        // resume can start fresh.
        isTracking = false;
        if (currentPageName == null || !currentPageName.equals(context.getClass().getName())) {
            JLogger.warn(stringTable[5], stringTable[21]);
            return;
        }
        endTime = System.currentTimeMillis();
        // Integer division drops the remainder: 12500 ms becomes 12 seconds, and anything under
        // 1000 ms becomes 0.
        long duration = (endTime - startTime) / 1000L;
        PageDuration pageDuration = new PageDuration(currentPageName, duration);
        synchronized (lock) {
            pageRecords.add(pageDuration);
        }
        // Only activity pauses update this, so named page pauses never feed the fallback session
        // start in saveSessionCache.
        lastSavedStartTime = startTime;
        try {
            executor.execute(new ActivityPauseTask(this, context));
        } catch (Exception e) {

        }
    }

    /**
     * The named page counterpart of onActivityPaused. The name must equal the one passed to
     * onPageResumed, or nothing is recorded and no task is queued.
     */
    public final void onPagePaused(Context context, String pageName) {
        if (!isTracking) {
            JLogger.debug(stringTable[5], stringTable[27]);
            return;
        }
        isTracking = false;
        if (currentPageName == null || !currentPageName.equals(pageName)) {
            JLogger.verbose(stringTable[5], stringTable[26]);
            return;
        }
        endTime = System.currentTimeMillis();
        long duration = (endTime - startTime) / 1000L;
        PageDuration pageDuration = new PageDuration(currentPageName, duration);
        synchronized (lock) {
            pageRecords.add(pageDuration);
        }
        try {
            executor.execute(new PagePauseTask(this, context));
        } catch (Exception e) {

        }
    }

    /**
     * Appends a final duration only while an interval is still open; isTracking is left as is, so
     * a later pause can add a second record for the same interval.
     */
    public final void onActivityStopped(Context context) {
        try {
            if (currentPageName == null || !isTracking) {
                return;
            }
            endTime = System.currentTimeMillis();
            long duration = (endTime - startTime) / 1000L;
            PageDuration pageDuration = new PageDuration(currentPageName, duration);
            synchronized (lock) {
                pageRecords.add(pageDuration);
            }
        } catch (Exception e) {
            return;
        }
        try {
            executor.execute(new ActivityStopTask(this, context));
        } catch (Exception e) {

        }
    }

    static {
        // Builds all 30 entries of stringTable; the outer loop turns one character string into one
        // entry per pass.
        String[] strings = new String[30];
        String secretChars = "";
        int secretIdx = -1;
        int strIdx = 0;
        // Decodes the obfuscated string table one entry at a time.
        decode:
        while (true) {
            int secretKey;
            char[] chars = secretChars.toCharArray();
            int charsLen = chars.length;
            int charIdx = 0;
            // A string of length 0 or 1 starts with secretKey 1, so the transform pass runs first;
            // longer strings fall through to the length check before secretKey is set to 1.
            if (charsLen <= 1) {
                secretKey = 1;
            } else {
                secretKey = 0;
            }
            while (true) {
                if (secretKey != 0) {
                    int charPos = charIdx;
                    while (true) {
                        char current = chars[charIdx];
                        int keyIdx = charPos % 5;
                        // Each character is XORed with one of five constants picked by its
                        // position modulo 5, so the same position in every entry uses the same
                        // constant.
                        chars[charIdx] = (char) (current ^ (keyIdx != 0 ? keyIdx != 1 ? keyIdx != 2 ? keyIdx != 3 ? 41 : 66 : 88 : 121 : 75));
                        charPos++;
                        if (charsLen != 0) {
                            break;
                        }
                        charIdx = charsLen;
                    }
                    charIdx = charPos;
                    secretKey = 0;
                    continue;
                }
                // Once every character has been transformed, the result is interned and the switch
                // stores it at strIdx.
                if (charsLen <= charIdx) {
                    secretChars = new String(chars).intern();
                    // secretIdx runs from -1 to 28: the default branch fills index 0, then each
                    // case fills the next index and steps both counters, so entries land in order
                    // 0 through 29.
                    switch (secretIdx) {
                        case 0:
                            strings[strIdx] = secretChars;
                            secretChars = "";
                            strIdx = 2;
                            secretIdx = 1;
                            break;
                        case 1:
                            strings[strIdx] = secretChars;
                            secretChars = "";
                            strIdx = 3;
                            secretIdx = 2;
                            break;
                        case 2:
                            strings[strIdx] = secretChars;
                            secretChars = "";
                            strIdx = 4;
                            secretIdx = 3;
                            break;
                        case 3:
                            strings[strIdx] = secretChars;
                            secretChars = "";
                            strIdx = 5;
                            secretIdx = 4;
                            break;
                        case 4:
                            strings[strIdx] = secretChars;
                            secretChars = "";
                            strIdx = 6;
                            secretIdx = 5;
                            break;
                        case 5:
                            strings[strIdx] = secretChars;
                            secretChars = "";
                            strIdx = 7;
                            secretIdx = 6;
                            break;
                        case 6:
                            strings[strIdx] = secretChars;
                            secretChars = "";
                            strIdx = 8;
                            secretIdx = 7;
                            break;
                        case 7:
                            strings[strIdx] = secretChars;
                            secretChars = "";
                            strIdx = 9;
                            secretIdx = 8;
                            break;
                        case 8:
                            strings[strIdx] = secretChars;
                            secretChars = "";
                            strIdx = 10;
                            secretIdx = 9;
                            break;
                        case 9:
                            strings[strIdx] = secretChars;
                            secretChars = "";
                            strIdx = 11;
                            secretIdx = 10;
                            break;
                        case 10:
                            strings[strIdx] = secretChars;
                            secretChars = "";
                            strIdx = 12;
                            secretIdx = 11;
                            break;
                        case 11:
                            strings[strIdx] = secretChars;
                            secretChars = "";
                            strIdx = 13;
                            secretIdx = 12;
                            break;
                        case 12:
                            strings[strIdx] = secretChars;
                            secretChars = "";
                            strIdx = 14;
                            secretIdx = 13;
                            break;
                        case 13:
                            strings[strIdx] = secretChars;
                            strIdx = 15;
                            secretChars = "";
                            secretIdx = 14;
                            break;
                        case 14:
                            strings[strIdx] = secretChars;
                            strIdx = 16;
                            secretIdx = 15;
                            secretChars = "";
                            break;
                        case 15:
                            strings[strIdx] = secretChars;
                            strIdx = 17;
                            secretIdx = 16;
                            secretChars = "";
                            break;
                        case 16:
                            strings[strIdx] = secretChars;
                            strIdx = 18;
                            secretIdx = 17;
                            secretChars = "";
                            break;
                        case 17:
                            strings[strIdx] = secretChars;
                            strIdx = 19;
                            secretIdx = 18;
                            secretChars = "";
                            break;
                        case 18:
                            strings[strIdx] = secretChars;
                            strIdx = 20;
                            secretIdx = 19;
                            secretChars = "";
                            break;
                        case 19:
                            strings[strIdx] = secretChars;
                            strIdx = 21;
                            secretIdx = 20;
                            secretChars = "";
                            break;
                        case 20:
                            strings[strIdx] = secretChars;
                            strIdx = 22;
                            secretIdx = 21;
                            secretChars = "";
                            break;
                        case 21:
                            strings[strIdx] = secretChars;
                            strIdx = 23;
                            secretIdx = 22;
                            secretChars = "";
                            break;
                        case 22:
                            strings[strIdx] = secretChars;
                            strIdx = 24;
                            secretIdx = 23;
                            secretChars = "";
                            break;
                        case 23:
                            strings[strIdx] = secretChars;
                            strIdx = 25;
                            secretIdx = 24;
                            secretChars = "";
                            break;
                        case 24:
                            strings[strIdx] = secretChars;
                            strIdx = 26;
                            secretIdx = 25;
                            secretChars = "";
                            break;
                        case 25:
                            strings[strIdx] = secretChars;
                            strIdx = 27;
                            secretIdx = 26;
                            secretChars = "";
                            break;
                        case 26:
                            strings[strIdx] = secretChars;
                            strIdx = 28;
                            secretIdx = 27;
                            secretChars = "";
                            break;
                        case 27:
                            strings[strIdx] = secretChars;
                            strIdx = 29;
                            secretIdx = 28;
                            secretChars = "";
                            break;
                        case 28:
                            strings[strIdx] = secretChars;
                            // stringTable is assigned only after index 29 is written, and the
                            // static flags and instance are reset before the loop exits.
                            stringTable = strings;
                            instance = null;
                            isStarted = false;
                            isPaused = false;
                            break decode;
                        default:
                            strings[strIdx] = secretChars;
                            strIdx = 1;
                            secretChars = "";
                            secretIdx = 0;
                            break;
                    }
                    break;
                }
                secretKey = 1;
            }
        }
    }

}
