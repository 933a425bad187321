/*
 * Stand-in for VolleyPlus's com.android.volley.toolbox.HttpHeaderParser (VolleyPlus is not served
 * by any registry): the cache entry and the charset of an HTTP answer, read from its headers.
 */
package com.android.volley.toolbox;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class HttpHeaderParser {

    /**
     * The entry for a cacheable answer (expiry from Cache-Control max-age, else from Expires
     * against Date), or null when Cache-Control says no-cache or no-store.
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;

        long serverDate = parseDateAsEpoch(headers.get("Date"));
        long maxAge = -1;
        String cacheControl = headers.get("Cache-Control");
        if (cacheControl != null) {
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    try {
                        maxAge = Long.parseLong(token.substring("max-age=".length()));
                    } catch (NumberFormatException e) {
                        maxAge = 0;
                    }
                }
            }
        }

        long ttl = 0;
        if (maxAge >= 0) {
            ttl = now + maxAge * 1000;
        } else {
            long expires = parseDateAsEpoch(headers.get("Expires"));
            if (serverDate > 0 && expires >= serverDate) {
                ttl = now + (expires - serverDate);
            }
        }

        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = headers.get("ETag");
        entry.serverDate = serverDate;
        entry.ttl = ttl;
        entry.responseHeaders = headers;
        return entry;
    }

    /**
     * The charset parameter of Content-Type, or HTTP's default ISO-8859-1 when there is none.
     */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return "ISO-8859-1";
    }

    private static long parseDateAsEpoch(String dateString) {
        if (dateString == null) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(dateString).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
