/*
 * Stand-in for VolleyPlus's com.android.volley.request.MultiPartRequest (VolleyPlus is not served
 * by any registry). RequestQueue sends it as multipart/form-data: first the text params of
 * getMultipartParams, then the files of getFilesToUpload (form field -> file path).
 */
package com.android.volley.request;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

public abstract class MultiPartRequest<T> extends Request<T> {

    public MultiPartRequest(int method, String url, Response.Listener<T> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    public abstract Map<String, MultiPartParam> getMultipartParams();

    public abstract Map<String, String> getFilesToUpload();

    /**
     * One text part: its content type and value.
     */
    public static final class MultiPartParam {
        public final String contentType;
        public final String value;

        public MultiPartParam(String contentType, String value) {
            this.contentType = contentType;
            this.value = value;
        }
    }
}
