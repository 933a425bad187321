/*
 * Stand-in for VolleyPlus's com.android.volley.Cache (VolleyPlus is not served by any registry).
 * Only Entry, as HttpHeaderParser.parseCacheHeaders fills it; this replacement's RequestQueue keeps
 * no cache.
 */
package com.android.volley;

import java.util.Map;

public interface Cache {

    class Entry {
        public byte[] data;
        public Map<String, String> responseHeaders;
    }
}
