/*
 * Static methods that each send one request to the server through Client and report back to the
 * caller's listener. Each call gets the queue from Client.requestQueue, builds a Client request
 * with a path, a method and either form parameters or a query string, and adds it to that queue.
 * POST calls carry their fields in a String map, and GET calls put their values straight into the
 * URL. On success the WOIResponse is passed on unchanged. Any VolleyError is replaced by
 * WOIResponse.genericErrorResponse(), so the caller handles success and failure in the same
 * onResponse callback and never sees the error itself. The class holds no state between calls.
 */
package com.melneren.wallofinformation.services;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.melneren.wallofinformation.models.WOIResponse;

import java.util.HashMap;
import java.util.Map;

public class UserService {

    public static void register(String regno, String birthdate, String mobileno, String imei,
                                Context context, final Response.Listener<WOIResponse> listener) {
        // The app's one RequestQueue.
        RequestQueue queue = Client.requestQueue(context);
        // Only a path is given here; the same Client constructor is used with a path in every
        // method.
        String url = "/Register/Create/";
        // The map keys are the server's field names, so renaming one changes what the server
        // receives.
        Map<String, String> params = new HashMap<>();
        params.put("regno", regno);
        params.put("birthdate", birthdate);
        params.put("mobileno", mobileno);
        params.put("imei", imei);

        // register and login pass false as the first of the two trailing booleans, where every
        // other method passes true.
        Client client = new Client(context, Request.Method.POST, url, null, new Response.Listener<WOIResponse>() {
            @Override
            public void onResponse(WOIResponse response) {
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The VolleyError is dropped, so callers cannot tell a network failure from a
                // server error; both arrive as the generic response.
                listener.onResponse(WOIResponse.genericErrorResponse());
            }
        }, params, null, false, true);

        // Add the request to the RequestQueue.
        queue.add(client);
    }

    public static void login(String username, String password, Context context, final Response.Listener<WOIResponse> listener) {
        RequestQueue queue = Client.requestQueue(context);
        String url = "/Login/Check/";
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);

        // getToken() returns null until Firebase has generated a token, so an early login is sent
        // without the token field rather than with a null value.
        String token = FirebaseInstanceId.getInstance().getToken();
        if (token != null) {
            params.put("token", token);
        }

        Client client = new Client(context, Request.Method.POST, url, null,
                new Response.Listener<WOIResponse>() {
                    @Override
                    public void onResponse(WOIResponse response) {
                        listener.onResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onResponse(WOIResponse.genericErrorResponse());
            }
        }, params, null, false, true);

        queue.add(client);
    }

    public static void getUser(String userId, Context context, final Response.Listener<WOIResponse> listener) {
        RequestQueue queue = Client.requestQueue(context);
        // The id is concatenated into the query string as given, with no encoding.
        String url = "/User/GetUserById/?userid=" + userId;

        Client client = new Client(context, Request.Method.GET, url, null,
                new Response.Listener<WOIResponse>() {
                    @Override
                    public void onResponse(WOIResponse response) {
                        listener.onResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onResponse(WOIResponse.genericErrorResponse());
            }
        }, null, null, true, true);
        queue.add(client);
    }

    public static void getNotifications(int page, Context context, final Response.Listener<WOIResponse> listener) {
        RequestQueue queue = Client.requestQueue(context);
        // The page number and a fixed flag of 2 go into the query; page 3 gives
        // "/Notification/GetAllNotif?page=3&flag=2".
        String url = "/Notification/GetAllNotif?page=" + page +
                "&flag=2";

        Client client = new Client(context, Request.Method.GET, url, null,
                new Response.Listener<WOIResponse>() {
                    @Override
                    public void onResponse(WOIResponse response) {
                        listener.onResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onResponse(WOIResponse.genericErrorResponse());
            }
        }, null, null, true, true);
        queue.add(client);
    }

    public static void updateNotifications(String notifid, String flag, Context context,
                                           final Response.Listener<WOIResponse> listener) {
        RequestQueue queue = Client.requestQueue(context);
        // Both the notification id and the new flag go in the POST body, not the URL.
        String url = "/Update/";
        Map<String, String> params = new HashMap<>();
        params.put("notifid", notifid);
        params.put("flag", flag);

        Client client = new Client(context, Request.Method.POST, url, null,
                new Response.Listener<WOIResponse>() {
                    @Override
                    public void onResponse(WOIResponse response) {
                        listener.onResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onResponse(WOIResponse.genericErrorResponse());
            }
        }, params, null, true, true);
        queue.add(client);
    }

    public static void resetCounterNotifications(Context context, final Response.Listener<WOIResponse> listener) {
        RequestQueue queue = Client.requestQueue(context);
        String url = "/Notification/ResetCounter";

        // No parameters and no body: the request itself is the whole instruction.
        Client client = new Client(context, Request.Method.GET, url, null,
                new Response.Listener<WOIResponse>() {
                    @Override
                    public void onResponse(WOIResponse response) {
                        listener.onResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onResponse(WOIResponse.genericErrorResponse());
            }
        }, null, null, true, true);
        queue.add(client);
    }

    public static void signout(Context context, final Response.Listener<WOIResponse> listener) {
        RequestQueue queue = Client.requestQueue(context);
        String url = "/Login/Logout/";

        // Unlike the other parameterless calls, this one is a POST with a null parameter map.
        Client client = new Client(context, Request.Method.POST, url, null,
                new Response.Listener<WOIResponse>() {
                    @Override
                    public void onResponse(WOIResponse response) {
                        listener.onResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onResponse(WOIResponse.genericErrorResponse());
            }
        }, null, null, true, true);
        queue.add(client);
    }

    public static void getAttendanceInfo(int month, int year, String type, Context context, final Response.Listener<WOIResponse> listener) {
        RequestQueue queue = Client.requestQueue(context);
        // month is zero-based; the server expects a two-digit, one-based month
        String monthString = String.valueOf(month + 1);
        // Testing month < 9 is the same as testing month + 1 < 10. Month 0 becomes "1" and then
        // "01", month 8 becomes "09", and month 9 becomes "10" with no padding. A month of 3 with
        // type "x" gives "?month=04&year=...&type=x".
        if (month < 9) {
            monthString = "0" + monthString;
        }
        // type is inserted as given, so a value with spaces or '&' changes the query.
        String url = "/User/GetPersonInfo/?month=" + monthString + "&year=" + year + "&type=" + type;

        Client client = new Client(context, Request.Method.GET, url, null,
                new Response.Listener<WOIResponse>() {
                    @Override
                    public void onResponse(WOIResponse response) {
                        listener.onResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onResponse(WOIResponse.genericErrorResponse());
            }
        }, null, null, true, true);
        queue.add(client);
    }

    public static void changePassword(String oldPassword, String newPassword, Context context, final Response.Listener<WOIResponse> listener) {
        RequestQueue queue = Client.requestQueue(context);
        String url = "/User/ChangePassword/";
        Map<String, String> params = new HashMap<>();
        // The server field names are currpass and newpass, not the parameter names.
        params.put("currpass", oldPassword);
        params.put("newpass", newPassword);

        Client client = new Client(context, Request.Method.POST, url, null,
                new Response.Listener<WOIResponse>() {
                    @Override
                    public void onResponse(WOIResponse response) {
                        listener.onResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onResponse(WOIResponse.genericErrorResponse());
            }
        }, params, null, true, true);
        queue.add(client);
    }

}
