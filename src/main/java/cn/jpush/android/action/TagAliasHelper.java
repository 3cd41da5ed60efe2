/*
 * Validates and forwards alias and tag settings. setAliasTags checks that the push service is
 * usable, reserves a request id, registers any callback under it and hands the alias and tags to
 * the service. handleBundle later unpacks them from a Bundle, applies a shared rate limit plus
 * alias, tag and length checks, and sends a JSON request through the given sender. Failures before
 * the service is reached go straight to the callback, while failures inside handleBundle are
 * reported as a broadcast carrying the result code and request id. The recentTimes queue is shared
 * by every handleBundle call, and the log tag and keys come from the strings table that the class
 * initializer fills before any method runs.
 */
package cn.jpush.android.action;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.protocol.AliasTagRequest;
import cn.jpush.android.PushUtils;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.android.api.TagAliasParams;
import cn.jpush.android.service.ServiceInterface;
import cn.jpush.android.service.TagAliasCallbackRegistry;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.PushHelper;
import cn.jpush.android.util.TagValidator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JPush 标签和别名设置工具类，处理逻辑和参数。
 */
public final class TagAliasHelper
{

	/**
	 * Times of accepted handleBundle requests, oldest at the head; checkRateLimit frees a slot
	 * before adding, so the queue grows to at most 10 entries.
	 */
	private static ConcurrentLinkedQueue<Long> recentTimes = new ConcurrentLinkedQueue();

	/**
	 * 校验频率是否超限。10秒内最多允许10次请求。
	 * @param time 当前时间
	 * @return 0-未超限；1-超限；2-校准时间被改；
	 */
	private static int checkRateLimit(long time)
	{

		final int SPEED_DEFAULT = 10;
		final long TIME_DEFAULT = 10 * 1000;
		
		//请求队列满了，计算第一个和当前请求时间的间隔时间
		if (recentTimes.size() >= SPEED_DEFAULT) {
			// Example: with 10 stored times whose oldest is 1000 ms, a request at 9000 ms gives
			// interval 8000, which is within 10000, so it is rejected with 1; at 12000 ms the
			// interval is 11000, so the oldest entry is dropped and the request is accepted.
			long first = recentTimes.element();
			long interval = time - first;
			// A request earlier than the oldest record empties the history and returns 2 without
			// recording this time.
			if (interval < 0) {//当前时间比队列里面最远的一个请求时间早，时钟被回拨。把现有记录清空，重新计时。
				recentTimes.clear();
				return 2;
			} else if (interval <= TIME_DEFAULT) {//比最远一个间隔短于超限时间，超过允许频率
				return 1;
			} else { //合法频率，循环去除旧记录，直到队列不再是满的。
				// Entries are removed from the head until fewer than 10 remain, leaving room for
				// the offer below.
				while (recentTimes.size() >= SPEED_DEFAULT) {
					recentTimes.poll();
				}
			}
		}
		
		//加入这一次请求。
		recentTimes.offer(time);
		return 0;
		
	}
	
	/**
	 * 对标签集合按tag合法性校验过滤，去除非法标签，最多保留1000个。输入为null时返回null
	 * @param tags 待过滤标签集合
	 * @return 合法标签集合
	 */
	public static Set<String> filterTags(Set<String> tags) {

		// Null and empty inputs are returned as given; otherwise a new insertion-ordered set is
		// built, so the caller's set is not modified.
		if (tags == null) {
			return null;
		}
		if (tags.isEmpty()) {
			return tags;
		}
		Set<String> filtered = new LinkedHashSet<String>();

		for (String tag : tags) {
			if (TextUtils.isEmpty(tag) || !TagValidator.isValidTag(tag)) {
				Logger.warnInput(TAG, strings[25] + tag);
			} else {
				filtered.add(tag);
			}
			
			// The cap is checked after each tag, so once 1000 valid tags are kept the remaining
			// input is ignored; invalid tags are logged and skipped.
			if (filtered.size() >= 1000) {
				Logger.warn(TAG, strings[24]);
				break;
			}
			
		}

		return filtered;

	}

	/**
	 * 把合法且非空的标签连接到一起，最多连接1000个
	 * @param tagsSet 标签集合
	 * @return 连接后的标签串 。
	 */
	public static String joinTags(Set<String> tagsSet) {

		// Null stays null and an empty set becomes an empty string; handleBundle sends any
		// non-null result, so an empty set is still sent while null means no tag change. If every
		// tag is invalid, the result is also null.
		if (tagsSet == null) {
			return null;
		} else if (tagsSet.isEmpty()) {
			return "";
		} else {
			String joined = null;
			int count = 0;
			// Each valid tag is appended to the running string, and count tracks only valid tags,
			// so the loop stops after the 1000th valid one.
			for (String tag : tagsSet) {
				if (!TextUtils.isEmpty(tag) && TagValidator.isValidTag(tag)) {
					if (joined != null) {
						tag = joined + "" + tag;
					}
				} else {
					Logger.warnInput(TAG, strings[5] + tag);
					continue;
				}

				joined = tag;
				count++;
				if (count >= 1000) {
					break;
				}

			}

			return joined;

		}

	}

	/**
	 * 发送设置别名、标签的结果广播
	 * @param context
	 * @param resultCode
	 * @param rid
	 */
	private static void sendResultBroadcast(Context context, int resultCode,
			long rid)
	{

		// Any failure while building or sending the broadcast is logged and swallowed, so the
		// caller's early-return paths are unaffected.
		try
		{
			Intent intent = new Intent();
			intent.addCategory(PushUtils.category);
			intent.setAction(ACTION_BROADCAST);

			intent.putExtra(KEY_TAALIAS_RESULT, resultCode);
			intent.putExtra(KEY_RID, rid);

			context.sendBroadcast(intent);
		} catch (Throwable t)
		{
			Logger.warn(TAG, strings[3] + t.getMessage());
		}
	}

	private final static String[] strings;
	private final static String TAG;
	private final static String ACTION_BROADCAST;
	private final static String KEY_RID;
	private final static String KEY_TAALIAS_RESULT;
	private final static String KEY_ALIAS;
	private final static String KEY_TAGS;

	/**
	 * 把设置的别名、标签、回调等参数分离出来，调用SDK处理。
	 * @param context
	 * @param bundle
	 * @param serviceSender
	 */
	public static void handleBundle(Context context, Bundle bundle,
			RequestSender serviceSender)
	{

		String alias = bundle.getString(KEY_ALIAS);

		ArrayList<String> tagsList = bundle.getStringArrayList(KEY_TAGS);
		// A missing request id defaults to 0, and that value is still echoed in any error
		// broadcast.
		long rid = bundle.getLong(strings[21], 0);
		Set<String> tagsSet = null;

		if (tagsList != null) {
			// Copying into a HashSet drops duplicate tags and does not keep list order, so the
			// joined tag order can differ from the caller's.
			tagsSet = new HashSet(tagsList);
		}

		// The rate check runs before validation, so a request that passes it takes a slot in
		// recentTimes even if it later fails validation.
		int rateLimit = checkRateLimit(System.currentTimeMillis());
		if (rateLimit != 0) {//超过频率
			// Result 1 is reported as TOO_FREQUENT and result 2 as TIME_INVALID.
			Logger.error(TAG, (rateLimit == 1) ? strings[20] : strings[10]);
			sendResultBroadcast(context,
					(rateLimit == 1)? JPushInterface.ErrorCode.TOO_FREQUENT
							: JPushInterface.ErrorCode.TIME_INVALID, rid);

			return;
		}
		
		if (alias != null) {
			// A null alias means no alias change and is not checked; a nonzero code from
			// checkAlias is broadcast as the result.
			int aliasResultCode = TagValidator.checkAlias(alias);
			if (aliasResultCode != 0) { //调用者输入的别名不合法 
				Logger.info(TAG, strings[17] + alias + strings[9]);
				sendResultBroadcast(context, aliasResultCode, rid);
				return;
			}
		}


		if (tagsSet != null) {
			
			int tagsResultCode = TagValidator.checkTags(tagsSet);
			if (tagsResultCode != 0) { //调用者输入的标签不合法
				Logger.info(TAG, strings[18]);
				sendResultBroadcast(context, tagsResultCode, rid);
				return;
			}
		}

		String tagsStr = joinTags(tagsSet);

		// Both null means there is nothing to set; an empty tag set gives an empty string here and
		// so does not trigger this error.
		if (alias == null && tagsStr == null) {
			Logger.warnInput(TAG, strings[19]);
			// 不缓存了，直接错误码返回。
			sendResultBroadcast(context, JPushInterface.ErrorCode.NULL_ALIAS_AND_TAGS, rid);
			return;
		}

		if (tagsStr != null) { //标签有效，检查一下长度
			String tagsStrReal = tagsStr.replaceAll("", "");
			int tagsByteLen = 0;

			if (!TextUtils.isEmpty(tagsStrReal)) {
				// The limit is on the byte length of the joined string in the platform default
				// charset, so multi-byte characters count by bytes; above 7000 bytes the request
				// is refused.
				byte[] tagByteArr = tagsStrReal.getBytes();
				tagsByteLen += tagByteArr.length;
			}
			Logger.verbose(TAG, strings[11] + tagsByteLen);

			if (tagsByteLen > 7000) {// 超过最大限制
				sendResultBroadcast(context,
						JPushInterface.ErrorCode.TAGS_TOO_LONG, rid);
				Logger.warn(TAG, strings[23]);
				return;
			}
		}

		Logger.info(TAG, strings[22] + alias + strings[16]
				+ tagsStr);
		JSONObject newJson = new JSONObject();
		try {
			if (alias != null) {
				newJson.put(TagAliasHelper.KEY_ALIAS, alias);
			}
			if (tagsStr != null) {
				//非null就加入，空字符串也会加入
				newJson.put(KEY_TAGS, tagsStr);
				
			}
			String json = newJson.toString();

			AliasTagRequest req = new AliasTagRequest(rid,
					JCoreInterface.getAppKey(), json);
			// A null sender ends the call after logging, with no broadcast, so no result is
			// reported for this rid.
			if (serviceSender == null) {
				Logger.severe(TAG, strings[13]);
				return;
			}
			serviceSender.send(req, 20000);

		} catch (JSONException e) {
			// A JSON failure is only logged; no broadcast is sent for this rid.
			Logger.error(TAG, strings[14] + e.getMessage());
		}

	}


	/**
	 * 公共接口：上层代码 或者本地 or Service 处理命令，请求回调处理结果
	 * @param context 上下文句柄，不能空
	 * @param alias 别名。可空，表示不操作
	 * @param tags 标签。可空，表示不会操作
	 * @param cb 回调。可空
	 */
	public static void setAliasTags(Context context, String alias,
			Set<String> tags, final TagAliasCallback cb)
	{
		if (context == null)
		{
			throw new IllegalArgumentException(strings[8]);
		}

		// The network check only logs in debug mode and never stops the request.
		if (JCoreInterface.getDebugMode())
		{
			if (!PushHelper.isNetworkConnected(context))
			{
				Logger.info(TAG, strings[7]);
			}
		}

		// 仅仅为了缓存到内存，回调使用
		
		TagAliasParams p = new TagAliasParams(alias, tags, cb, System.currentTimeMillis());

		boolean pushStopped = ServiceInterface.isPushStopped(context);
		if (!pushStopped)
		{
			if (!(context instanceof Application))
			{
				// Later calls use the application context rather than the one the caller passed
				// in.
				context = context.getApplicationContext();
			}

			// 判断服务是否可用
			if (!PushUtils.isServiceRunning(context))
			{
				notifyResult(JPushInterface.ErrorCode.SERVICE_NOT_RUNNING, p);
				return;
			}

		} else {
			notifyResult(JPushInterface.ErrorCode.PUSH_STOPPED, p);
			return;
		}

		// 在这里分配好rid于service内部通信，回调也使用它
		long nextRid = JCoreInterface.getNextRid();

		if (p.callback != null)
		{
			TagAliasCallbackRegistry.getInstance().register(
					Long.valueOf(nextRid), p);
		}

		Logger.debug(TAG, strings[6] + nextRid);

        //发送给Service
		{
			
			// The callback is already stored under nextRid before the alias and tags are handed to
			// the service.
			TagAliasCallbackRegistry.getInstance().start(context);
			// Tags are copied into a new list for the service; null stays null.
			ServiceInterface.setAliasAndTags(context, alias, (tags==null)? null :  new ArrayList<String>(tags), nextRid);
		}
	}

	private static void notifyResult(int resultCode, TagAliasParams p) {
		// The callback runs synchronously on the caller's thread; missing params or a missing
		// callback are ignored.
		if (p != null && p.callback != null) {
			p.callback.gotResult(resultCode, p.alias, p.tags);
		}
		
	}

	static {
		// Each entry passes through decode once at class load; fixed positions become the log tag
		// and the intent and bundle keys, and the rest supply messages and the rid bundle key used
		// by index.
		String[] encoded = new String[] {
				"", "", "", "", "", "", "", "", "", "", "", "", "", 
				"", "", "", "", "", "", "", "", "", "", "", "", ""
		};
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			decoded[index] = decode(encoded[index]);
		}
		strings = decoded;
		TAG = strings[0];
		ACTION_BROADCAST = strings[4];
		KEY_RID = strings[1];
		KEY_TAALIAS_RESULT = strings[2];
		KEY_ALIAS = strings[12];
		KEY_TAGS = strings[15];
	}

	// 按字符位置循环异或还原字符串
	private static String decode(String encoded) {
		// Each character is XORed with one of five keys picked by its index modulo 5, so applying
		// decode twice restores the input; the result is interned.
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 115;
					break;
				case 1:
					key = 40;
					break;
				case 2:
					key = 110;
					break;
				case 3:
					key = 18;
					break;
				default:
					key = 79;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}
}
