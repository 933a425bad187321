/*
 * Stand-in for VolleyPlus's com.android.volley.NetworkResponse (VolleyPlus is not served by any
 * registry): the status code, body bytes and headers of one HTTP answer.
 */
package com.android.volley;

import java.util.Map;

public class NetworkResponse {

    public final int statusCode;
    public final byte[] data;
    /** Header names compare case-insensitively. */
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
