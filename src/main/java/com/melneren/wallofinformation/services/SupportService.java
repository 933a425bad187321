/*
 * Fetches the help and support content with one GET through Client and passes the result to the
 * caller's listener.
 */
package com.melneren.wallofinformation.services;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.melneren.wallofinformation.models.WOIResponse;

public class SupportService {


    /**
     * Takes no parameters. A success passes the parsed WOIResponse on unchanged, while any Volley
     * error is replaced by WOIResponse.genericErrorResponse(), so callers handle both outcomes in
     * one onResponse.
     */
    public static void getHelpAndSupport(final Context context,
                                         final Response.Listener<WOIResponse> listener) {
        RequestQueue volleyQueue = Client.requestQueue(context);

        final String serviceUrl = API.SUPPORT_GET_SUPPORT;

        Client jsObjRequest = new Client<WOIResponse>(context, Request.Method.GET
                , serviceUrl, null,
                new Response.Listener<WOIResponse>() {
                    @Override
                    public void onResponse(WOIResponse response) {
                        listener.onResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onResponse(WOIResponse.genericErrorResponse());
                    }
                }, null, null, true, true);
        volleyQueue.add(jsObjRequest);
    }
}
