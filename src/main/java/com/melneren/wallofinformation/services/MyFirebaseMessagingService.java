package com.melneren.wallofinformation.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.helpers.WOISharedPreferences;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a system notification for each incoming data message and bumps the stored unread count.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService{

    private WOISharedPreferences sharedPreferences;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        this.sharedPreferences = new WOISharedPreferences(this);
        // The count goes up before parsing, so even a message with missing fields is counted.
        int notificationCounter = sharedPreferences.getNotificationCount() + 1;
        this.sharedPreferences.setNotificationCount(notificationCounter);

        String title = "";
        String text = "";
        String clickAction = "";

        JSONObject json = new JSONObject(remoteMessage.getData());

        // The fields are read in order, so a missing key stops reading there. For example, if body
        // is absent, text and clickAction keep their empty defaults.
        try {
            title = json.getString("title");
            text = json.getString("body");
            clickAction = json.getString("click_action");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        // The click_action value is used as the intent action; an empty action comes from a
        // message that had no click_action.
        intent.setAction(clickAction);

        Bundle bundle = new Bundle();

        // Every data field is copied into extras so the opened screen can read the whole payload.
        for( Map.Entry<String, String> entry : remoteMessage.getData().entrySet() ) {
            bundle.putString(entry.getKey(), entry.getValue());
        }

        intent.putExtras(bundle);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The notification's own id as request code, so a later message with the same action gets
        // its own pending intent and extras; FLAG_ONE_SHOT: each pending intent can fire only once.
        int notificationId = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "woi")
                .setSmallIcon(R.drawable.logo)
                .setColor(getColor(R.color.colorAccent))
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        // From SDK 26 a notification shows only on an existing channel; creating it again is a no-op.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("woi", "woi", NotificationManager.IMPORTANCE_DEFAULT));
        }

        // The millisecond time cut to an int, so messages within the same second each keep their
        // notification.
        notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build());
    }
}
