/*
 * Fetches a URL over HTTP and retries a bounded number of times when a request fails.
 * fetchResponse goes through the library HttpUtils.httpGet and retries at a fixed interval until
 * it gets a 200, then hands back the last response. fetchBytes runs downloadBytes several times.
 * Each downloadBytes call opens its own HttpURLConnection attempts with waits that grow each time,
 * and it accepts a body only if the reported length is nonzero and the body is at least that long.
 * Both paths share the static string table, decoded once at class load, for log tags, messages and
 * request property pairs.
 */
package cn.jpush.android.http;

import android.os.Build;

import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.net.HttpUtils;
import cn.jpush.android.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * http请求类
 */
public final class HttpFetcher {
    /**
     * Decoded once during class initialisation; index 2 serves as the log tag throughout, and the
     * other indices feed messages and request properties.
     */
    private static final String[] strings = decode(new String[] {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
    }, new int[] {43, 54, 55, 80, 118});

    // 每个字符按位置与五字节循环密钥异或
    private static String[] decode(String[] encoded, int[] key) {
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;
            do {
                // The key index cycles with the position, so position 7 uses key[7 % 5] = key[2] =
                // 55.
                chars[pos] = (char) (chars[pos] ^ key[pos % 5]);
                pos++;
            } while (pos < chars.length);
            // Interning makes each decoded entry the canonical shared String instance.
            decoded[index] = new String(chars).intern();
        }
        return decoded;
    }

    /**
     * retryMax is not clamped here: 3 allows up to 4 attempts, and 0 or a negative value allows
     * exactly one. The result is the last response seen, which may be non-200, or null if every
     * attempt threw.
     */
    public static HttpResponse fetchResponse(String url, int retryMax,
            long retryInterval) {
        HttpResponse response = null;

        int retries = 0;
        Logger.d(strings[2], strings[1] + url);

        // Intervals outside 200 ms to 60 s fall back to 2 s, so 100 becomes 2000.
        if ((retryInterval >= 200) && (retryInterval <= 60 * 1000)) {
        } else {
            retryInterval = 2 * 1000;
        }

        while (true) {
            try {

                HttpRequest request = new HttpRequest(url);

                request.setRequestProperty(strings[9], strings[10]);
                request.setRequestProperty(strings[4], strings[0]);

                // A parse failure here is caught below and counted as a failed attempt.
                int sdk = Integer.parseInt(Build.VERSION.SDK);

                if (sdk < Build.VERSION_CODES.FROYO) {
                    System.setProperty(strings[5], strings[8]);
                }

                response = HttpUtils.httpGet(null, request);

                int responseCode = response.getResponseCode();
                Logger.v(strings[2], strings[3] + responseCode);

                // Only 200 leaves the loop; any other code falls through to the retry check.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    break;
                }

            } catch (final Exception e) {
                Logger.v(strings[2], strings[7], e);
            } catch (final AssertionError e) {
                // AssertionError is an Error, not an Exception, so it needs its own catch to be
                // logged and retried.
                Logger.e(strings[2], strings[6] + e.toString());
            }

            if (retries >= retryMax)
                return response;

            // 暂停
            retries++;

            try {
                // The wait stays fixed here, unlike the growing wait in downloadBytes.
                Thread.sleep(retryInterval);
            } catch (final InterruptedException e) {
                // Restoring the interrupt flag lets callers see the interruption; the last
                // response is returned as is.
                Thread.currentThread().interrupt();
                return response;
            }
        }

        // Reached only through the break on a 200 response.
        return response;
    }

    /**
     * 获取URL资源
     * 
     * @param url
     * @return 下载失败时返回null
     */
    public static byte[] fetchBytes(String url, int retryMax,
                                    long retryInterval, int retries) {
        byte[] bytes = null;
        int retry = 0;
        // Each outer pass can make up to retryMax + 1 connections. With retries 2 and retryMax 3
        // that is up to 8. A flag restored by downloadBytes stops further passes, and retries of 0
        // or less returns null without any request.
        while (retry < retries && !Thread.currentThread().isInterrupted()) {
            bytes = downloadBytes(url, retryMax, retryInterval);
            if (null != bytes)
                break;

            ++retry;
        }

        return bytes;

    }

    private static byte[] downloadBytes(String url, int retryMax,
                                        long retryInterval) {
        int retries = 0;

        // Clamped to 1..10; 0 or 15 becomes 1, which means two attempts.
        if ((retryMax <= 0) || (retryMax > 10)) {
            retryMax = 1;
        }

        if ((retryInterval >= 200) && (retryInterval <= 60 * 1000)) {
        } else {
            retryInterval = 2 * 1000;
        }

        Logger.d(strings[2], strings[16] + url);

        byte[] bytes = null;
        int responseCode = 0;
        int contentLength = 0;
        HttpURLConnection conn = null;
        InputStream in = null;

        while (true) {
            try {
                final URL requestUrl = new URL(url);
                conn = (HttpURLConnection) requestUrl.openConnection();
                conn.setRequestProperty(strings[4], strings[0]);
                conn.addRequestProperty(strings[9], strings[10]);

                int sdk = Integer.parseInt(Build.VERSION.SDK);

                if (sdk < Build.VERSION_CODES.FROYO) {
                    System.setProperty(strings[5], strings[8]);
                }

                // Asking for the response code sends the request; failures here are caught and
                // retried.
                responseCode = conn.getResponseCode();
                Logger.v(strings[2], strings[3] + responseCode);

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // -1 means the length was not reported; see the length check after the loop.
                    contentLength = conn.getContentLength();
                    in = conn.getInputStream();
                    if (null != in) {
                        bytes = HttpUtils.readInputStream(in);
                        break;
                    } else {
                        bytes = null;
                        break;
                    }
                }

            } catch (final SSLPeerUnverifiedException e) {
                Logger.ee(strings[2], strings[11]);
            } catch (final Exception e) {
                Logger.v(strings[2], strings[7], e);
            } finally {
                // The finally block runs on every attempt, including the break paths, so the
                // stream and connection are released before the body is checked.
                if (in != null)
                    try {
                        in.close();
                    } catch (final IOException e) {
                    }
                if (conn != null)
                    conn.disconnect();
            }

            // retries starts at 0, so null comes back after retryMax + 1 failed attempts.
            if (retries >= retryMax)
                return null;

            // 重试
            retries++;

            // Linear backoff: with a 2000 ms interval the waits are 2000, 4000, 6000 ms.
            final long needWait = retries * retryInterval;

            try {
                Thread.sleep(needWait);
            } catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }

        }

        if (HttpURLConnection.HTTP_OK == responseCode) {
            try {
                // A length of 0 rejects the body. An unknown length of -1 passes, because
                // bytes.length < -1 is never true. A declared 1000 with 900 bytes read gives null.
                if (contentLength != 0) {
                    if (bytes.length < contentLength) {
                        Logger.d(strings[2], strings[13]);
                        return null;
                    }
                } else {
                    Logger.d(strings[2], strings[15]);
                    return null;
                }

                return bytes;
            } catch (Exception e) {
                Logger.v(strings[2], strings[17], e);
            }
        } else if (HttpURLConnection.HTTP_BAD_REQUEST == responseCode) {
            Logger.d(strings[2], strings[14] + url);
        } else if (HttpURLConnection.HTTP_NOT_FOUND == responseCode) {
            Logger.d(strings[2], strings[18] + url);
        } else {
            Logger.d(strings[2], strings[12] + responseCode
                    + strings[19] + url);
        }

        // Also reached when the checks above throw.
        return null;
    }
}
