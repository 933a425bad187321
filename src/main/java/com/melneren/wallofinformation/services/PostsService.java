/*
 * Groups the post calls. They cover paged listing with an optional keyword search, fetching one
 * post, creating or editing through a multipart form, deleting, listing from a caller-chosen
 * endpoint, sending an approval decision and fetching a pending count. Each static method builds
 * one request, adds it to the queue from Client.requestQueue and returns at once. The reply
 * reaches the caller's listener as the parsed WOIResponse on success, or as
 * WOIResponse.genericErrorResponse() on any Volley error. Only createPost uses
 * MultipartRequestClient, and the rest use Client.
 */
package com.melneren.wallofinformation.services;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.MultiPartRequest;
import com.melneren.wallofinformation.models.WOIResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PostsService {

    /**
     * Lists one page of posts. page is sent as given, and searchString adds a keyword filter only
     * when it is non-null and non-empty.
     */
    public static void getPosts(final String page,
                                final String searchString,
                                final Context context,
                                final Response.Listener<WOIResponse> listener) {
        RequestQueue volleyQueue = Client.requestQueue(context);

        String serviceUrl = API.POST_GET_POSTS + "?page=" + page;

        if (searchString != null && !searchString.isEmpty()) {
            try {
                // The keyword is URL-encoded as UTF-8 so that spaces and symbols fit the query
                // string. "red car" becomes "red+car", giving
                // "/Post/GetPosts/?page=1&keyword=red+car".
                final String encodedurl = URLEncoder.encode(searchString, "UTF-8");
                serviceUrl += "&keyword=" + encodedurl;
            } catch (UnsupportedEncodingException e) {
                // If encoding throws, the stack trace is printed and the request still goes out
                // without a keyword.
                e.printStackTrace();
            }
        }

        // Success and error both end in the caller's listener, and the Volley error object itself
        // is dropped.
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
     * Fetches a single post with a GET. Unlike the other reads here, postid goes in the parameter
     * map instead of the URL.
     */
    public static void getPostById(final String postId,
                                   final Context context,
                                   final Response.Listener<WOIResponse> listener) {
        RequestQueue volleyQueue = Client.requestQueue(context);

        final String serviceUrl = API.POST_GET_POST_BY_ID;

        Map<String, String> postParams = new HashMap<>();
        postParams.put("postid", postId);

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
                }, postParams, null, true, true);
        volleyQueue.add(jsObjRequest);
    }


    /**
     * Sends a post as a multipart POST to route, which the multipart client places after the base
     * address. A non-null postId is added as a postId field, and a non-null postImage goes in the
     * fileupload part.
     */
    public static void createPost(final String route,
                                  final String postId,
                                  final String postText,
                                  final String postImage,
                                  final String postVideo,
                                  final Boolean allowComments,
                                  final String groupId,
                                  final Context context,
                                  final Response.Listener<WOIResponse> listener) {
        RequestQueue volleyQueue = Client.requestQueue(context);

        // posttext, allowcomment and group are added as text/plain parts on every call, whatever
        // their values.
        Map<String, MultiPartRequest.MultiPartParam> postParams = new HashMap<>();
        postParams.put("posttext", new MultiPartRequest.MultiPartParam("text/plain", postText));
        // allowComments is sent as text via String.valueOf, so true becomes "true" and null
        // becomes "null".
        postParams.put("allowcomment", new MultiPartRequest.MultiPartParam("text/plain", String.valueOf(allowComments)));
        postParams.put("group", new MultiPartRequest.MultiPartParam("text/plain", groupId));

        if (postId != null) {
            postParams.put("postId", new MultiPartRequest.MultiPartParam("text/plain", postId));
        }

        Map<String, String> fileUploads = new HashMap<>();

        // Without postImage the file map stays empty, so only the text parts are posted.
        if (postImage != null) {
            fileUploads.put("fileupload", postImage);
        }

        // The wrappers pass a success straight through and replace any error with the generic
        // error response, as the Client-based calls do.
        MultipartRequestClient jsObjRequest = new MultipartRequestClient<WOIResponse>(context, route, postParams, fileUploads,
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
                });
        volleyQueue.add(jsObjRequest);
    }


    /**
     * Deletes a post with a POST that carries only postid.
     */
    public static void deletePost(final String postId,
                                  final Context context,
                                  final Response.Listener<WOIResponse> listener) {
        RequestQueue volleyQueue = Client.requestQueue(context);

        final String serviceUrl = API.POST_DELETE;

        Map<String, String> postParams = new HashMap<>();
        postParams.put("postid", postId);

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
                        listener.onResponse(WOIResponse.genericErrorResponse());
                    }
                }, postParams, null, true, true);
        volleyQueue.add(jsObjRequest);
    }


    /**
     * Lists one page from whatever endpoint the caller passes, such as a path from API. ascending
     * is unboxed, so it must not be null, and only true adds a sort direction.
     */
    public static void getPostsWithEndpoint(final String endpoint, final String page,
                                            final Boolean ascending,
                                            final Context context,
                                            final Response.Listener<WOIResponse> listener) {
        RequestQueue volleyQueue = Client.requestQueue(context);

        // Example: endpoint "/Post/GetFavoritePost", page "1" and ascending false give
        // "/Post/GetFavoritePost?page=1". With ascending true the URL gains "&dir=asc".
        final String serviceUrl = endpoint + "?page=" + page + (ascending ? "&dir=asc" : "");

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
     * Sends an approval decision for a post as a POST. approval is sent as text via
     * String.valueOf, and reason is included only when reasonText is non-null.
     */
    public static void postApproval(final String postId, final String reasonText, final Boolean approval,
                                    final Context context,
                                    final Response.Listener<WOIResponse> listener) {

        RequestQueue volleyQueue = Client.requestQueue(context);

        final String serviceUrl = API.POST_APPROVAL;

        Map<String, String> postParams = new HashMap<>();
        postParams.put("postid", postId);
        if(reasonText != null) {
            postParams.put("reason", reasonText);
        }
        postParams.put("approval", String.valueOf(approval));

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
                        listener.onResponse(WOIResponse.genericErrorResponse());
                    }
                }, postParams, null, true, true);
        volleyQueue.add(jsObjRequest);
    }

    /**
     * Fetches the pending count with a POST that has no form values of its own.
     */
    public static void getPostsApprovePendingCount(final Context context,
                                                   final Response.Listener<WOIResponse> listener) {
        RequestQueue volleyQueue = Client.requestQueue(context);

        final String serviceUrl = API.POST__POSTS_APPROVE_PENDING_COUNT;

        // An empty map, not null, goes where the other POSTs pass their form parameters.
        Map<String, String> postParams = new HashMap<>();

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
                        listener.onResponse(WOIResponse.genericErrorResponse());
                    }
                }, postParams, null, true, true);
        volleyQueue.add(jsObjRequest);
    }
}
