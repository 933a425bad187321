/*
 * Wraps the server's comment endpoints as static calls. They list a post's comments page by page,
 * create a comment with an optional parent and image, delete a comment, set a like and read likes.
 * Each call builds one request, adds it to the queue from Client.requestQueue and returns before
 * the reply arrives. Creation goes through MultipartRequestClient so a file can be attached, and
 * the rest go through Client. A success passes the parsed WOIResponse to the caller's listener
 * unchanged, and any Volley error becomes WOIResponse.genericErrorResponse(), so callers inspect
 * the response instead of handling an error callback.
 */
package com.melneren.wallofinformation.services;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.MultiPartRequest;
import com.melneren.wallofinformation.models.PostComment;
import com.melneren.wallofinformation.models.WOIResponse;

import java.util.HashMap;
import java.util.Map;

public class CommentsService {

    /**
     * Fetches one page of comments for a post with a GET whose values sit in the query string.
     */
    public static void getCommentsForPost(final String postId, final int page,
                                          final Context context,
                                          final Response.Listener<WOIResponse> listener) {
        RequestQueue volleyQueue = Client.requestQueue(context);

        // Example: postId "42" and page 3 give "/Comment/GetComment/?postid=42&page=3". The values
        // are joined exactly as given.
        final String serviceUrl = API.COMMENT_GET_COMMENT + "?postid=" + postId + "&page=" + page;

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
                        // The error object is dropped, so the caller sees the same generic error
                        // response whether the network or the parsing failed.
                        listener.onResponse(WOIResponse.genericErrorResponse());
                    }
                }, null, null, true, true);
        volleyQueue.add(jsObjRequest);
    }


    /**
     * Creates a comment on a post as a multipart POST. commentParent, commentText and postImage
     * are each optional and are left out of the form when null.
     */
    public static void createComment(final String postId,
                                     final PostComment commentParent,
                                     final String commentText,
                                     final String postImage,
                                     final Context context,
                                     final Response.Listener<WOIResponse> listener) {
        RequestQueue volleyQueue = Client.requestQueue(context);

        final String serviceUrl = API.COMMENT_CREATE;

        // Text fields are sent as text/plain parts, and postid is included on every call.
        Map<String, MultiPartRequest.MultiPartParam> postParams = new HashMap<>();
        postParams.put("postid", new MultiPartRequest.MultiPartParam("text/plain", postId));

        if(commentParent != null) {
            final String commentParentId = commentParent.getCommentId();
            // String.valueOf turns a null id into the text "null" instead of failing.
            postParams.put("commentparent", new MultiPartRequest.MultiPartParam("text/plain", String.valueOf(commentParentId)));
        }

        if(commentText != null) {
            postParams.put("commenttext", new MultiPartRequest.MultiPartParam("text/plain", commentText));
        }

        // The postImage string goes under the commentmedia key. This map is what the multipart
        // client returns from getFilesToUpload, keyed by form field name.
        Map<String, String> fileUploads = new HashMap<>();

        if(postImage != null) {
            fileUploads.put("commentmedia", postImage);
        }

        // Only the path is passed here. The multipart client puts the base address in front of it
        // and fixes the method to POST.
        MultipartRequestClient jsObjRequest = new MultipartRequestClient<WOIResponse>(context, serviceUrl, postParams, fileUploads,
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
     * Deletes a comment with a POST whose only parameter is commentid.
     */
    public static void deleteComment(final String commentId,
                                     final Context context,
                                     final Response.Listener<WOIResponse> listener) {
        RequestQueue volleyQueue = Client.requestQueue(context);

        final String serviceUrl = API.COMMENT_DELETE;

        Map<String, String> postParams = new HashMap<>();
        postParams.put("commentid", commentId);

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
     * Sets a like flag on a comment. flag is sent as text by String.valueOf, so true becomes
     * "true" and a null Boolean becomes "null".
     */
    public static void likeComment(final String commentId, final Boolean flag,
                                     final Context context,
                                     final Response.Listener<WOIResponse> listener) {
        RequestQueue volleyQueue = Client.requestQueue(context);

        final String serviceUrl = API.COMMENT_SET_LIKE_COMMENT;

        Map<String, String> postParams = new HashMap<>();
        postParams.put("commentid", commentId);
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
                        listener.onResponse(WOIResponse.genericErrorResponse());
                    }
                }, postParams, null, true, true);
        volleyQueue.add(jsObjRequest);
    }


    /**
     * Fetches the likes of one comment with a GET that carries the id in the query string, e.g.
     * "/Comment/GetLikeComment/?commentid=7".
     */
    public static void getCommentLikes(final String commentId,
                                       final Context context,
                                       final Response.Listener<WOIResponse> listener) {
        RequestQueue volleyQueue = Client.requestQueue(context);

        final String serviceUrl = API.COMMENT_GET_LIKE_COMMENT + "?commentid=" + commentId;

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
