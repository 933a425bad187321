/*
 * Stand-in for VolleyPlus's com.android.volley.error.ParseError (VolleyPlus is not served by any
 * registry): an answer whose body could not be parsed.
 */
package com.android.volley.error;

public class ParseError extends VolleyError {

    public ParseError(Throwable cause) {
        super(cause);
    }
}
