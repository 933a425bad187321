package com.melneren.wallofinformation.services;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melneren.wallofinformation.helpers.WOISharedPreferences;
import com.melneren.wallofinformation.models.WOIResponse;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A Volley GET or POST that parses every body as a WOIResponse, whatever T is. params go in the
 * form body of a POST and in the query of a GET. sendSessionHeaders adds the session id and user id
 * stored when the request is made (false only before there is a session: login and register), so
 * a request made before sign-out still carries the session it ends. useBaseUrl puts
 * API.GET_BASE_URL in front of path.
 */
public class Client<T> extends Request<T> {
    private final Response.Listener<T> listener;
    private final Gson gson = new Gson();

    private final Map<String, String> params;
    private final Map<String, String> headers;

    private static RequestQueue sRequestQueue;

    /**
     * The one queue that every service adds to, so its dispatcher threads start once for the app.
     */
    public static synchronized RequestQueue requestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }

    /**
     * jsonRequest and headers are null at every call site and are not used.
     */
    public Client(Context context,
                  int method,
                  String path,
                  JSONObject jsonRequest,
                  Response.Listener<T> listener,
                  Response.ErrorListener errorListener,
                  Map<String, String> params,
                  Map<String, String> headers,
                  boolean sendSessionHeaders,
                  boolean useBaseUrl) {
        super(method, buildUrl(context, method, path, params, useBaseUrl), errorListener);
        this.listener = listener;
        this.params = params;

        this.headers = sendSessionHeaders ? sessionHeaders(context) : new HashMap<String, String>();
    }

    /**
     * The stored session id and user id, as the headers that every call after login carries.
     */
    static Map<String, String> sessionHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        final WOISharedPreferences preferences = new WOISharedPreferences(context);
        headers.put("SessID", preferences.getSessionId());
        headers.put("Uid", preferences.getUId());
        return headers;
    }

    /**
     * For a GET the params are appended to the query, after any query the path already has.
     */
    private static String buildUrl(Context context, int method, String path,
                                   Map<String, String> params, boolean useBaseUrl) {
        String url = (useBaseUrl ? API.GET_BASE_URL(context) : "") + path;

        if (method == Method.GET && params != null && !params.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + encodeParameters(params);
        }
        return url;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {

        Response<T> out = null;
        try {
            String serviceResult = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            T result = (T) gson.fromJson(serviceResult, WOIResponse.class);

            out = Response.success(result,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            out = Response.error(new ParseError(e));
        } catch (JsonSyntaxException je) {
            out = Response.error(new ParseError(je));
        }
        return out;
    }
}
