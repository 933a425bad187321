/*
 * Stand-in for VolleyPlus's com.android.volley.error.VolleyError (VolleyPlus is not served by any
 * registry): a failed request.
 */
package com.android.volley.error;

public class VolleyError extends Exception {

    public VolleyError() {
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
