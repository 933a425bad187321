/*
 * Stand-in for VolleyPlus's com.android.volley.error.VolleyError (VolleyPlus is not served by any
 * registry): a failed request, with the server's answer when there was one.
 */
package com.android.volley.error;

import com.android.volley.NetworkResponse;

public class VolleyError extends Exception {

    public final NetworkResponse networkResponse;

    public VolleyError() {
        networkResponse = null;
    }

    public VolleyError(NetworkResponse response) {
        networkResponse = response;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
