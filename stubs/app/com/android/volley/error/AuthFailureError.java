/*
 * Stand-in for VolleyPlus's com.android.volley.error.AuthFailureError (VolleyPlus is not served by
 * any registry).
 */
package com.android.volley.error;

public class AuthFailureError extends VolleyError {
}
