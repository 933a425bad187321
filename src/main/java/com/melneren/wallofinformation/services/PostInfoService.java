/*
 * Reads a post's views and likes, and sets a typed flag on a post, through two static calls built
 * on Client. Each call adds one request to the queue from Client.requestQueue. Each reports only
 * through the caller's listener, and any Volley error is turned into
 * WOIResponse.genericErrorResponse().
 */
package com.melneren.wallofinformation.services;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.melneren.wallofinformation.models.WOIResponse;

import java.util.HashMap;
import java.util.Map;

public class PostInfoService {

    /**
     * Sends a GET with both values in the query string. page is a String here, so page "2" and
     * postId "42" give "/Post/GetPostInfo/?postid=42&page=2".
     */
    public static void getViewsAndLikesForPost(final String postId,
                                               final String page,
                                               final Context context,
                                               final Response.Listener<WOIResponse> listener) {
        RequestQueue volleyQueue = Client.requestQueue(context);

        final String serviceUrl = API.POST_GET_POST_INFO + "?postid=" + postId + "&page=" + page;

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


    /**
     * Sends a POST with postid, type and flag as form parameters. flag is turned into text by
     * String.valueOf, so true sends "true" and a null Boolean sends "null".
     */
    public static void setPost(final String postId, final String type, final Boolean flag,
                               final Context context,
                               final Response.Listener<WOIResponse> listener) {
        RequestQueue volleyQueue = Client.requestQueue(context);

        final String serviceUrl = API.POST_SET_POST;

        Map<String, String> postParams = new HashMap<>();
        postParams.put("postid", postId);
        postParams.put("type", type);
        postParams.put("flag", String.valueOf(flag));

        Client jsObjRequest = new Client<WOIResponse>(context, Request.Method.POST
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
                        // Any failure, network or parse, reaches the caller as the generic error
                        // response.
                        listener.onResponse(WOIResponse.genericErrorResponse());
                    }
                }, postParams, null, true, true);
        volleyQueue.add(jsObjRequest);
    }
}
