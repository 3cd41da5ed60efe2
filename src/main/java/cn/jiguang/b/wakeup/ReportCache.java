/*
 * Keeps a JSON report cache both in a private app file and in the static cachedJson, and uploads
 * it to a server. Callers submit event arrays through submitArray and its wrappers, which queue a
 * CacheTask on a single-thread executor. uploadCache adds new events to the cached object's event
 * array and only stores them while offline. Otherwise it splits them into size-capped chunks and
 * posts each one with HttpSender after populateHeader fills the identity fields. Each post's
 * status decides whether the leftover events are rewritten, the sent chunk dropped, or the whole
 * cache deleted. Keys, file names and log text all come from the decoded strings table by index.
 */
package cn.jiguang.b.wakeup;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cn.jiguang.api.SdkType;
import cn.jiguang.core.ActionConstants;
import cn.jiguang.core.config.ConnectionPrefs;
import cn.jiguang.core.config.ConnectionSettings;
import cn.jiguang.log.JLogger;
import cn.jiguang.e.DeviceUtils;
import cn.jiguang.e.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportCache {

	/**
	 * Decoded once at class load; every key, file name, host part and log message in this class is
	 * looked up here by fixed index.
	 */
	static final String[] strings;
	static final String tag;
	/**
	 * Filled lazily by getUrl from the default URL, or explicitly through setUrl; matchesUrl also
	 * reassigns it.
	 */
	private static String url; // 备样地址 完整URL
	private static String hostSuffix;
	private static String urlSuffix;
	private static final String hostWithSuffix;
	private static ExecutorService executor;
	/**
	 * In-memory copy of the main cache file; the upload, trim, rewrite and delete paths all
	 * replace or clear it, so it and the file must be kept in step.
	 */
	public static JSONObject cachedJson; // TMP store report
	/**
	 * Guards only the body of writeCacheFile, so concurrent writes to any cache file do not
	 * interleave.
	 */
	private static Object lock;

	static {
		// Each entry is decoded into strings at the same index, so the order of this array fixes
		// what every strings[n] in the class means.
		String[] encoded = {
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "" };
		strings = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			strings[i] = decode(encoded[i]);
		}
		tag = ReportCache.class.getSimpleName();
		url = "";
		hostSuffix = decode("");
		urlSuffix = decode("");
		hostWithSuffix = strings[8] + hostSuffix;
		// A single worker thread runs the submitted CacheTask instances one at a time, in the
		// order they were submitted.
		executor = Executors.newSingleThreadExecutor();
		cachedJson = null;
		lock = new Object();
	}

	public ReportCache() {
	}

	// string literals are stored XOR-masked with a repeating five-value key
	private static String decode(String s) {
		// XOR is its own inverse, so applying the same key to a masked char restores it; the
		// result is interned so equal decoded strings share one instance.
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int k = i % 5;
			chars[i] = (char) (chars[i] ^ (k == 0 ? 62 : k == 1 ? 122 : k == 2 ? 53 : k == 3 ? 112 : 91));
		}
		return new String(chars).intern();
	}

	/*
	 * 格式: uploadTime + digest(uploadTime + digest(deviceId))
	 */
	public static String getCacheId() {
		// A zero upload id means the client is not registered yet, and no id can be built.
		long uploadTime = ConnectionSettings.getUploadId(null);
		if (uploadTime == 0l) {
			JLogger.debug(tag, strings[44]);
			return null;
		}
		String deviceId = ConnectionSettings.getDeviceId(null);
		deviceId = DeviceUtils.digest(deviceId);
		String result = uploadTime + deviceId;
		result = DeviceUtils.digest(result);
		if (StringUtils.isEmpty(result)) {
			return null;
		}
		// Prepending the raw upload time lets a reader recover it from the id; for example, upload
		// time 123 yields "123" followed by the digest of "123" plus the device digest.
		result = uploadTime + "" + result;
		return result;
	}

	/**
	 * Resolves the fixed host by DNS first; if the lookup throws, it falls back to the configured
	 * or default URL from getUrl instead of building one on the fixed host.
	 */
	public static String buildUrl(int id) {
		try {
			InetAddress.getByName(strings[8]);
		} catch (Exception e) {
			JLogger.debugWithError(tag, strings[6], e);
			return getUrl();
		}

		return strings[7] + strings[8] + urlSuffix;
	}

	/**
	 * Normalizes the given URL by adding the strings[20] prefix and the urlSuffix only when they
	 * are missing, so calling it twice does not double them; the result also becomes the stored
	 * url.
	 */
	public static String setUrl(String url) {
		if (StringUtils.isEmpty(url)) {
			JLogger.warn(tag, strings[19]);
			return "";
		}

		if (!url.startsWith(strings[20])) {
			url = strings[20] + url;
		}
		if (!url.endsWith(urlSuffix)) {
			url += urlSuffix;
		}
		
		ReportCache.url = url;
		JLogger.verbose(tag, strings[18] + ReportCache.url);
		return ReportCache.url;
	}

	/**
	 * Builds the same shape as getCacheId, but the gzip-then-encoded params go into the inner
	 * digest input, so the signature changes with the payload. Empty params or a zero upload id
	 * give null.
	 */
	public static String buildSignedId(final String params, int id) {

		if (StringUtils.isEmpty(params)) {
			JLogger.debug(tag, strings[17]);
			return null;
		}
		String compressedParams = gzipEncode(params);
		long uploadTime = ConnectionSettings.getUploadId(null);
		if (uploadTime == 0l) {
			JLogger.debug(tag, strings[16]);
			return null;
		}
		String deviceId = ConnectionSettings.getDeviceId(null);
		deviceId = DeviceUtils.digest(deviceId);
		String result = uploadTime + deviceId + compressedParams;
		result = DeviceUtils.digest(result);
		if (StringUtils.isEmpty(result)) {
			return null;
		}
		result = uploadTime + "" + result;
		return result;

	}

	/**
	 * Walks the array from the last index to the first, so chunks hold items in reverse order.
	 * Non-object entries are skipped. A new chunk starts whenever the running chunk size would
	 * pass maxChunkSize.
	 */
	private static ArrayList<JSONArray> splitIntoChunks(JSONArray array,
			int maxChunkSize) {
		ArrayList<JSONArray> chunks = new ArrayList<JSONArray>();
		JSONArray chunk = new JSONArray();
		JSONObject item = null;

		if (array != null && array.length() > 0) {
			int jsonByteSize = 0;
			int elementByteSize = 0;
			int totalLocalEventByteSize = 0;
			int i = array.length() - 1;
			for (; i >= 0; i--) {
				item = array.optJSONObject(i);
				if (item == null) {
					continue;
				}
				try {
					elementByteSize = item.toString().getBytes(
							strings[0]).length;
					totalLocalEventByteSize += elementByteSize;
					// Hard cap of 204800 bytes across all chunks. The item that crosses it is
					// still kept and everything before it in the array is dropped. With 30000-byte
					// items and a 40960 limit, the result is [i7],[i6],[i5],[i4],[i3],[i2,i1]; i0
					// is dropped, and the last chunk exceeds the limit.
					if (totalLocalEventByteSize > 204800) {
						chunk.put(item);
						chunks.add(chunk);
						return chunks;
					}
					jsonByteSize += elementByteSize;
					if (jsonByteSize > maxChunkSize) {
						chunks.add(chunk);
						chunk = new JSONArray();
						jsonByteSize = elementByteSize;
						chunk.put(item);
						continue;
					}
					chunk.put(item);
				} catch (Exception e) {
					JLogger.error(tag, e.getMessage());
				}
			}

			if (chunk.length() > 0) {
				chunks.add(chunk);
			}

		}
		return chunks;
	}

	public static JSONObject readCacheFile(Context ctx, String fileName) {
		JSONObject json = null;
		if (fileName != null && fileName.length() > 0) {
			String newFileName = getFileName(fileName);
			if (ctx == null) {
				JLogger.debug(tag, strings[39]
						+ newFileName);
				return null;
			}

			byte[] readBytes = null;
			FileInputStream fis = null;
			try {
				fis = ctx.openFileInput(fileName);
				// Reads the whole file in one call into a buffer one byte larger than available()
				// reports.
				readBytes = new byte[fis.available() + 1];
				fis.read(readBytes);
			} catch (FileNotFoundException e) {
				JLogger.debug(tag,
						strings[38] + newFileName
								+ strings[32] + e.getMessage());
				return null;
			} catch (IOException e) {
				JLogger.debug(tag,
						strings[36] + newFileName
								+ strings[41] + e.getMessage());
				return null;
			} finally {
				// Runs on every path, including the early returns in the catch blocks, so the
				// stream is always closed.
				closeQuietly(fis);
			}

			try {
				String content = new String(readBytes, strings[0]);
				if (!StringUtils.isEmpty(content)) {
					json = new JSONObject(content);
				} else {
					JLogger.debug(tag, newFileName
							+ strings[35]);
					return null;
				}
			} catch (UnsupportedEncodingException e) {
				JLogger.debug(tag, strings[37] + newFileName
						+ strings[41]
						+ e.getMessage());
				return null;
			} catch (JSONException e) {
				JLogger.debug(tag, strings[34] + newFileName
						+ strings[40]
						+ e.getMessage());
				return null;
			}

		} else {
			JLogger.debug(tag, strings[33]);
			return null;
		}
		return json;
	}

	/**
	 * Empties the strings[43] file, drops the main cache both in memory and on disk, then writes
	 * it empty once more.
	 */
	public static void clearAll(Context ctx) {
		JLogger.debug(tag, strings[42]);
		writeCacheFile(ctx, strings[43], null);
		deleteCacheFile(ctx);
		writeCacheFile(ctx, strings[3], null);
	}

	/**
	 * Shrinks the cached events so that orgSize plus the cache stays within 204800 bytes. An
	 * orgSize that is already at the cap wipes the cache instead.
	 */
	public static void trimCache(Context ctx, int orgSize) {

		if (cachedJson == null) {
			return;
		}

		if (orgSize >= 204800) {
			deleteCacheFile(ctx);
			return;
		}

		int cachedSize = 0;
		try {
			cachedSize = cachedJson.toString().getBytes(strings[5]).length;
		} catch (UnsupportedEncodingException e) {

		}

		// Example: orgSize 150000 with an 80000-byte cache gives 25200 bytes to free. With
		// 10000-byte events, the first three are skipped (offsets 0, 10000, 20000) and events are
		// kept from offset 30000 on.
		int moveSize = orgSize + cachedSize - 204800;
		if (moveSize <= 0) {
			return;
		}

		JSONArray evts = cachedJson
				.optJSONArray(strings[4]);
		if (evts == null || evts.length() <= 0) {
			return;
		}

		try {
			JSONArray newEvents = new JSONArray();
			int offset = 0;
			JSONObject event = null;
			for (int i = 0; i < evts.length(); i++) {
				event = evts.getJSONObject(i);
				if (event != null) {
					if (offset >= moveSize) {
						newEvents.put(event);
					}
					offset += event.toString().getBytes(
							strings[5]).length;
				}
			}
			JSONObject json = null;
			// JSONObject.put returns the same object, so json is cachedJson with the trimmed
			// array. If no events remain, the cache becomes null and the file is written empty.
			if (newEvents.length() > 0) {
				json = cachedJson.put(
						strings[4], newEvents);
			} else {
				json = null;
			}
			cachedJson = json;
			writeCacheFile(ctx, strings[3], json);
		} catch (JSONException e) {
		} catch (UnsupportedEncodingException e) {
		}
	}

    public static void cacheArray(Context ctx, JSONArray array) {
        submitArray(ctx, array, "");
    }

	/**
	 * Posts the given events directly, without touching the cache. The callback receives -1 for
	 * any local failure or non-200 response, and 0 only for HTTP 200.
	 */
	public static void send( Context ctx, JSONArray localEvents, SendCallback callback) {
        JLogger.verbose(tag, strings[13]);
        int respCode = -1;
        JSONObject jo = new JSONObject();
        if (ctx == null || localEvents == null || localEvents.length() <= 0) {
            JLogger.warn(tag, strings[10] + ctx + strings[12] + localEvents);
            if (callback != null) {
                callback.onResult(respCode);
            }
            return;
        }

        try {
            int size = localEvents.toString()
                    .getBytes(strings[5]).length;
            JLogger.debug(tag, strings[14] + size);
        } catch (UnsupportedEncodingException e) {
        }
        try {
            jo.put(strings[4], localEvents);
        } catch (JSONException e) {
            JLogger.debug(tag, strings[15] + e);
            if (callback != null) {
                callback.onResult(respCode);
            }
            return;
        }

        try {
            if (!populateHeader(jo, ctx)) {
                if (callback != null) {
                    callback.onResult(respCode);
                }
                return;
            }
        } catch (Exception e) {
            JLogger.debug(tag, strings[9] + e);
            if (callback != null) {
                callback.onResult(respCode);
            }
            return;
        }

        try {
            JLogger.detail(tag, strings[11] + jo.toString(1));
        } catch (JSONException e) {
            JLogger.detail(tag, strings[11] + jo.toString());
        }

        respCode = HttpSender.post(ctx, jo, true);
        if (callback != null) {
            callback.onResult(respCode == 200 ? 0 : -1);
        }

    }

    /**
     * The only entry that queues work. A null context or an empty array is dropped here, so
     * CacheTask never sees them.
     */
    public static void submitArray(Context ctx, JSONArray array, String channelId) {
        if (ctx == null) {
            JLogger.debug(tag, strings[61]);
            return;
        }
        if (array == null || array.length() <= 0) {
            JLogger.debug(tag, strings[62]);
            return;
        }
        //异步缓存
        executor.execute(new CacheTask(ctx, array, channelId));
    }

    public static void submitObject(Context ctx, JSONObject object) {
        JSONArray array = new JSONArray();
        array.put(object);
        submitArray(ctx, array, "");
    }


    public static void submitObjectFrom(Context ctx, JSONObject object, String channelId) {
        JSONArray array = new JSONArray();
        array.put(object);
        submitArray(ctx, array, channelId);
    }

    /**
     * Flattens all chunks still pending back into one event array, keeping the chunk order, and
     * makes it both cachedJson and the file content. With no chunks, the cache is deleted first
     * and then written again with an empty array.
     */
    private static void rewriteCache(Context ctx, JSONObject json,ArrayList<JSONArray> chunks) {
		JSONArray remainUpdates = new JSONArray();
		if(chunks.size() <= 0) {
			deleteCacheFile(ctx);
		}else {
			for(int i=0;i<chunks.size();i++) {
				JSONArray chunk = chunks.get(i);
				for(int m =0;m< chunk.length();m++) {
					if(chunk.optJSONObject(m)!= null) {
						remainUpdates.put(chunk.optJSONObject(m));
					}
				}
			}
		}
		try {
			json.put(strings[4], remainUpdates);
		} catch (JSONException e) {
		}
		cachedJson = json;
		writeCacheFile(ctx, strings[3],json);
	}


	/**
	 * Despite its name, uploadCache also calls this after a successful send. It removes the given
	 * chunk from the pending list, matched by reference, and persists the rest. A single-chunk
	 * list deletes the cache outright.
	 */
	static void removeFailedChunk(Context ctx, JSONObject json,JSONArray removedChunk, ArrayList<JSONArray> chunks) {
		if(chunks.size() == 1) {
			deleteCacheFile(ctx);
			return;
		}

		if(removedChunk == null ) {
			return;
		}

		if(chunks.size() > 1) {
			chunks.remove(removedChunk);

			JSONArray remainUpdates = new JSONArray();
			for(int i=0;i<chunks.size();i++) {
				JSONArray chunk = chunks.get(i);
				for(int m =0;m< chunk.length();m++) {
					if(chunk.optJSONObject(m)!= null) {
						remainUpdates.put(chunk.optJSONObject(m));
					}
				}
			}

			try {
				json.put(strings[4], remainUpdates);
			} catch (JSONException e) {
			}
			cachedJson = json;
			writeCacheFile(ctx, strings[3],json);
		}
	}

	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException ignored) {
		}
	}

	 /**
	  * A null json writes empty content, truncating the file, which is how other methods clear a
	  * cache. The method returns false on a missing name or context, or on any I/O failure, and
	  * true otherwise.
	  */
	 public static boolean writeCacheFile(Context ctx, String fileName,
			JSONObject json) {

		if (StringUtils.isEmpty(fileName)) {
			JLogger.debug(tag, strings[45]);
			return false;
		}
		String newFileName = getFileName(fileName);
		if (ctx == null) {
			JLogger.debug(tag, strings[47]
					+ newFileName);
			return false;
		}

		synchronized (lock) {
			FileOutputStream fos = null;
			String content = "";
			if (json != null) {
				content = json.toString();
				if (fileName
						.equals(strings[3])) {
					try {
						JLogger.verbose(tag, strings[51] + json.toString(1));
					} catch (Exception e) {
						JLogger.debugWithError(tag, strings[50], e);
					}
				}
			}

			try {
				// MODE_PRIVATE replaces the previous file content rather than appending to it.
				fos = ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
				fos.write(content.getBytes(strings[0]));
			} catch (FileNotFoundException e) {
				JLogger.debug(tag, strings[38]
						+ newFileName + strings[48] + e.getMessage());
				return false;
			} catch (UnsupportedEncodingException e) {
				JLogger.debug(tag, strings[37] + newFileName
						+ strings[52]
						+ e.getMessage());
				return false;
			} catch (IOException e) {
				JLogger.debug(tag, strings[46]
						+ newFileName + strings[52] + e.getMessage());
				return false;
			} catch (NullPointerException e) {
				JLogger.debug(tag, strings[49] + newFileName
						+ strings[53] + e.getMessage());
				return false;
			} finally {
				closeQuietly(fos);
			}

			return true;
		}

	}

	/**
	 * Adds identity fields to the report in place. A missing upload id or device info aborts with
	 * false; a missing uid or app key is only logged. The strings[31] field is always reset to
	 * empty first.
	 */
	private static boolean populateHeader(JSONObject content, Context ctx)
			throws JSONException {
		content.put(strings[31], "");
		long id = ConnectionSettings.getUploadId(ctx);
		if (id == 0l) {
			JLogger.error(tag, strings[22]);
			return false;
		}
		content.put(strings[30], id);

		String deviceId = DeviceUtils.getDeviceInfo(ctx);
		if (!StringUtils.isEmpty(deviceId)) {
			content.put(strings[21], deviceId);
		} else {
			JLogger.error(tag, strings[25]);
			return false;
		}

		// Runs after the required fields are set, so the dispatcher's header values sit alongside
		// them; the constant and optional fields written afterwards win on a key clash.
		ActionDispatcher.getInstance().fillHeader(content);
		
		content.put(strings[27], strings[24]);

		String uId = ConnectionPrefs.getUid("");

		if (!StringUtils.isEmpty(uId)) {
			content.put(strings[26], uId);
		} else {
			JLogger.notice(tag, strings[28]);
		}

		if (!StringUtils.isEmpty(ActionConstants.APP_KEY)) {
			content.put(strings[23], ActionConstants.APP_KEY);
		} else {
			JLogger.notice(tag, strings[29]);
		}
		return true;
	}

	/**
	 * Lazily initializes the stored URL from the connection settings default on first use.
	 */
	private static String getUrl() {
		if (StringUtils.isEmpty(url)) {
			setUrl(ConnectionSettings.getDefaultUrl());
		}
		return url;
	}

	/**
	 * Clears the in-memory cache and tries to truncate the file. The file is deleted by its
	 * getFileName name only when that write fails.
	 */
	private static void deleteCacheFile(Context ctx) {
		cachedJson = null;
		if (!ReportCache.writeCacheFile(ctx,
				strings[3], null)) {
			try {
				if (ctx.deleteFile(getFileName(strings[3]))) {
					JLogger.error(tag, strings[60] + getFileName(strings[3]));
				}
			} catch (IllegalArgumentException e) {
				JLogger.error(tag, strings[59] + e.getMessage());
			} catch (Exception e) {
				JLogger.error(tag, strings[59] + e.getMessage());
			}
		}
	}

	// merges the new events into the cache and uploads it chunk by chunk
	static void uploadCache(Context ctx, JSONArray array, String channelId) {
		String fileName = strings[3];
		if (cachedJson == null) {
			cachedJson = readCacheFile(ctx, fileName);
		}
		JSONObject json = cachedJson;
		if (json == null) {
			json = new JSONObject();
		}
		JSONArray events = json.optJSONArray(strings[4]);
		if (events == null) {
			events = new JSONArray();
		}
		try {
			// New events go after the cached ones, so the cache keeps its order of arrival.
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					events.put(array.get(i));
				}
			}
			// without a connection the events are only stored
			if (!DeviceUtils.isNetworkConnected(ctx)) {
				json.put(strings[4], events);
				writeCacheFile(ctx, strings[3], json);
				return;
			}
		} catch (JSONException e) {
		}
		// A JSONException above skips the offline store and falls through to upload whatever
		// events were collected.
		if (events.length() <= 0) {
			return;
		}
		// Uses 40960-byte chunks under the 204800-byte total cap set by splitIntoChunks.
		ArrayList<JSONArray> chunks = splitIntoChunks(events, 40960);
		ArrayList<JSONArray> remaining = new ArrayList<JSONArray>();
		// remaining holds the same JSONArray references as chunks, so removing a chunk by
		// reference in removeFailedChunk works.
		remaining.addAll(chunks);
		try {
			JLogger.debug(tag, strings[14] + events.toString().getBytes(strings[5]).length);
		} catch (UnsupportedEncodingException e) {
		}
		JLogger.debug(tag, strings[55] + chunks.size() + strings[54]);
		boolean stopped = false;
		for (int i = 0; i < chunks.size(); i++) {
			JSONArray chunk = chunks.get(i);
			if (stopped) {
				return;
			}
			if (chunk.length() <= 0) {
				remaining.remove(chunk);
				continue;
			}
			try {
				json.put(strings[4], chunk);
			} catch (JSONException e) {
				JLogger.debug(tag, strings[15] + e);
				removeFailedChunk(ctx, json, chunk, remaining);
				continue;
			}
			try {
				if (!populateHeader(json, ctx)) {
					rewriteCache(ctx, json, remaining);
					return;
				}
			} catch (Exception e) {
				JLogger.debug(tag, strings[9] + e);
				rewriteCache(ctx, json, remaining);
				return;
			}
			if (json != null) {
				try {
					JLogger.detail(tag, strings[11] + json.toString(1));
				} catch (JSONException e) {
					JLogger.detail(tag, strings[11] + json.toString());
				}
			}
			int status = HttpSender.post(ctx, json, true);
			if (!TextUtils.isEmpty(channelId) && channelId.equals(SdkType.JANALYTICS.name())) {
				JLogger.info(tag, channelId + strings[57] + (status == 200 ? strings[56] : strings[58]));
			}
			// -1, 404, 429, 500 and unknown statuses keep every pending chunk, the current one
			// included, and the loop goes on. 401 wipes the cache and ends the loop at the next
			// iteration. 200 and -2 through -5 drop the sent chunk.
			switch (status) {
				case -1:
				case 404:
				case 429:
				case 500:
					// keep every remaining chunk for a later retry
					rewriteCache(ctx, json, remaining);
					continue;
				case 401:
					deleteCacheFile(ctx);
					stopped = true;
					continue;
				case 200:
				case -2:
				case -3:
				case -4:
				case -5:
					break;
				default:
					rewriteCache(ctx, json, remaining);
					continue;
			}
			removeFailedChunk(ctx, json, chunk, remaining);
		}
	}
	
	/**
	 * Replaces both the in-memory cache and the main file with the given object; a null object
	 * clears both.
	 */
	static void persistCache(Context ctx, JSONObject localEvents) {
        cachedJson = localEvents;
        writeCacheFile(ctx, strings[3], cachedJson);
    }
	
	/**
	 * Calling getUrl first makes sure the stored url is initialized before the exact string
	 * comparison.
	 */
	public static boolean matchesUrl(String url) {
		ReportCache.url = getUrl();
		if(StringUtils.isEmpty(url) || StringUtils.isEmpty(ReportCache.url)) {
			return false;
		}
		
		return url.equals(ReportCache.url);
	}
	
	/**
	 * Same DNS check as buildUrl, but it appends the given path instead of urlSuffix, and falls
	 * back to the stored URL silently.
	 */
	public static String buildUrlWithPath(String uri) {
		try {
			InetAddress.getByName(strings[8]);
		} catch (Exception e) {
			return getUrl(); 
		}
		return strings[7] + strings[8] + uri;
    }
    
    public static String base64Encode(String str) {
        String encoded = null;
        try {
            // Uses the platform default charset. The output is URL-safe and has no line breaks. A
            // null input throws inside the try, so the method returns null.
            encoded = Base64.encodeToString(str.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Exception e) {
            JLogger.error(strings[2], strings[1]);
        }
        return encoded;
    }
    
    private static String gzipEncode(String str) {
		try {
			byte[] bytesToBeCompress = str.getBytes(strings[0]);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			OutputStream zipper = new GZIPOutputStream(bos);

			zipper.write(bytesToBeCompress);
			// The gzip stream must be closed before reading the buffer, because closing writes the
			// remaining compressed data and the trailer.
			zipper.close();
			byte[] zippedBytes = bos.toByteArray();

			bos.close();
			return DeviceUtils.encodeBytes(zippedBytes);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

    /**
     * Maps the main cache file name to one label and any other name to a second label; these
     * labels appear in log messages and in the fallback delete.
     */
    private static String getFileName(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            JLogger.debug(tag, strings[45]);
            return null;
        }
        return fileName.equals(strings[3]) ? strings[63] : strings[64];
    }

}
