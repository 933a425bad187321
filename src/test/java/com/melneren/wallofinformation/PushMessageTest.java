/*
 * Tests the Firebase messaging service by building a RemoteMessage from a Bundle and calling
 * onMessageReceived directly. Each test gives the payload a message id and a sender through
 * message(), adds the fields it needs, and hands the Bundle to receive(). It then checks two
 * results: the notification count stored in WOISharedPreferences, and what Robolectric's shadow
 * NotificationManager recorded. Tap behaviour is checked by unwrapping the Intent saved inside
 * each notification's PendingIntent, where the click action becomes the Intent's action and the
 * payload fields become its extras.
 */
package com.melneren.wallofinformation;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.melneren.wallofinformation.helpers.WOISharedPreferences;
import com.melneren.wallofinformation.services.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import host.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A push message, handed to the service the way Firebase's client does. */
public class PushMessageTest extends AppTestBase {

    @Test
    public void messageIsCountedAndShownWithItsClickActionAndData() {
        // title, body, click_action and postid are the payload fields the assertions below expect
        // to reach the notification and its tap intent.
        Bundle data = message("1");
        data.putString("title", "New post");
        data.putString("body", "Rina shared an announcement");
        data.putString("click_action", "OPEN_POST");
        data.putString("postid", "7");
        receive(data);

        // The test expects 1 after a single message, so the count must start at zero in a fresh
        // test.
        assertEquals(1, new WOISharedPreferences(context).getNotificationCount());
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The channel has to exist after the message; it does not have to be created beforehand.
        assertNotNull(manager.getNotificationChannel("woi"));
        ShadowNotificationManager shown = shadowOf(manager);
        assertEquals(1, shown.size());
        Notification notification = shown.getAllNotifications().get(0);
        assertEquals("woi", notification.getChannelId());
        assertEquals("New post", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Rina shared an announcement", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent recovers the Intent wrapped in the PendingIntent, so its action and
        // extras can be checked as a tap would deliver them.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("OPEN_POST", tap.getAction());
        assertEquals("7", tap.getStringExtra("postid"));
        assertEquals("New post", tap.getStringExtra("title"));
    }

    @Test
    public void twoMessagesWithTheSameClickActionEachOpenWithTheirOwnData() {
        // Both Intents have the same action and differ only in extras, which PendingIntent
        // matching ignores. So the second notification could end up with the first one's postid
        // unless the service keeps the two apart; this loop checks for that.
        for (String postId : new String[] {"7", "8"}) {
            Bundle data = message(postId);
            data.putString("title", "Post " + postId);
            data.putString("click_action", "OPEN_POST");
            data.putString("postid", postId);
            receive(data);
            StartApp.run(10);
        }
        // The notification is found by its title rather than by its index, so the test does not
        // depend on the order in which notifications are listed.
        for (Notification notification : shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if ("Post 8".equals(notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())) {
                assertEquals("8", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("postid"));
                return;
            }
        }
        throw new AssertionError("the second message is not shown");
    }

    @Test
    public void messageWithoutFieldsIsStillCountedAndShown() {
        // Seeding 4 shows the count is incremented from the stored value, not reset: 4 + 1 = 5.
        new WOISharedPreferences(context).setNotificationCount(4);
        // Only the message id and the sender are present, with no title, body or click action.
        receive(message("2"));
        assertEquals(5, new WOISharedPreferences(context).getNotificationCount());
        assertEquals(1, shadowOf(context.getSystemService(NotificationManager.class)).size());
    }

    private static Bundle message(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("google.message_id", id);
        bundle.putString("from", "1234567890");
        return bundle;
    }

    private static void receive(Bundle bundle) {
        // Each call sets up a new service instance, so between messages state survives only in
        // preferences and the notification manager.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
    }
}
