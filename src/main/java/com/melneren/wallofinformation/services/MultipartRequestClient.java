/*
 * Sends a multipart POST to the server and parses the JSON reply into a WOIResponse with Gson. The
 * constructor fixes the method and prepends the base address to the given path. Volley then asks
 * the overrides for headers, text parts and files. It parses the reply on its worker thread before
 * deliverResponse hands the result to the stored listener.
 */
package com.melneren.wallofinformation.services;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.ParseError;
import com.android.volley.request.MultiPartRequest;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melneren.wallofinformation.models.WOIResponse;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class MultipartRequestClient<T> extends MultiPartRequest<T> {
    private final Response.Listener<T> listener;
    private final Gson gson = new Gson();

    private Map<String, MultiPartParam> mMultipartParams = null;
    /**
     * Keys are form field names and values are the strings the caller supplied for each file, such
     * as the commentmedia or fileupload entries.
     */
    private Map<String, String> mFileUploads = null;

    private final Context context;

    public MultipartRequestClient(
            Context context,
            final String url,
            final Map<String, MultiPartParam> multipartParams,
            final Map<String, String> fileUploads,
            Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        super(Method.POST, API.GET_BASE_URL(context) + url, listener, errorListener);
        this.listener = listener;
        this.context = context;
        this.mMultipartParams = multipartParams;
        this.mFileUploads = fileUploads;
    }



    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Headers are the ones Client.sessionHeaders builds for the stored context.
        return Client.sessionHeaders(context);
    }

    @Override
    public Map<String, MultiPartParam> getMultipartParams() {
        return mMultipartParams;
    }

    @Override
    public Map<String, String> getFilesToUpload() {
        return mFileUploads;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data";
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

            // The reply is always parsed as WOIResponse whatever T is. The unchecked cast
            // therefore holds only when T is WOIResponse or a supertype, and any other T fails
            // with ClassCastException where the result is used.
            T result = (T) gson.fromJson(serviceResult, WOIResponse.class);

            out =Response.success( result,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset or malformed JSON both become a ParseError, which Volley
            // passes to the error listener instead of the success listener.
            out = Response.error(new ParseError(e));
        } catch (JsonSyntaxException je){
            out = Response.error(new ParseError(je));
        }
        return out;
    }
}
