/*
 * Tests the notifications tab in MainActivity against the test server. It checks the unread badge,
 * that opening the tab resets both the stored count and the server's counter, that tapping a row
 * marks it read and opens its post's comments, and that paging works after new notifications
 * arrive. serverCounter reads the counter through reflection on the server's fields store,
 * employees and unreadCounter. selectTab clicks a child of the tab strip as a user would. row
 * scrolls to a position before returning its laid-out view.
 */
package com.melneren.wallofinformation;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.melneren.wallofinformation.controllers.comments.CommentsActivity;
import com.melneren.wallofinformation.controllers.main.MainActivity;
import com.melneren.wallofinformation.helpers.WOISharedPreferences;
import com.melneren.wallofinformation.widgets.BadgeTabLayoutWidget;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.StartApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The notifications tab, its unread badge, the counter reset, paging and opening one. */
public class NotificationsTest extends AppTestBase {

    @Test
    public void badgeCountsUnreadOpeningTabResetsCounterAndTappingMarksReadAndOpensPost() throws Exception {
        signIn("10001", "rina1234");
        // User 10001 is seeded with five notifications, all fitting on page one.
        JsonArray seeded = get("/Notification/GetAllNotif?page=1&flag=2").getAsJsonArray("Data");
        assertEquals(5, seeded.size());
        // one of the five is already read
        post("/Update/", "notifid=" + id(seeded, 4) + "&flag=1");
        // The stored count is set to 4 to match the unread ones left after marking one read.
        new WOISharedPreferences(context).setNotificationCount(4);

        final MainActivity main = launch(MainActivity.class);
        final TextView badge = badge(main);
        await(() -> badge.getVisibility() == View.VISIBLE && "4".contentEquals(badge.getText()));
        // Launching the screen alone leaves the server's counter at 5.
        assertEquals(5, serverCounter("10001"));

        // Opening the tab must bring the stored count and the server's counter to 0 and load all
        // five rows.
        selectTab(main, 2);
        await(() -> new WOISharedPreferences(context).getNotificationCount() == 0);
        assertEquals(0, serverCounter("10001"));
        final RecyclerView list = list(main);
        await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, badge.getVisibility());

        // Sari's comment on Rina's newest post
        final int row = 3;
        assertEquals("Sari Lestari commented on your post", seeded.get(row).getAsJsonObject().get("Text").getAsString());
        // Robolectric does not start the activity. It records the intent, which is read back
        // below.
        row(list, row).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), opened.getComponent().getClassName());
        // The intent must carry the id of that notification's post.
        assertEquals(seeded.get(row).getAsJsonObject().get("PostId").getAsString(), opened.getStringExtra(CommentsActivity.POST_ID_KEY));
        // With one marked read before and this one now, the flag=0 query returns 3 of the five.
        await(() -> get("/Notification/GetAllNotif?page=1&flag=0").getAsJsonArray("Data").size() == 3);
        // The row's unread indicator turns INVISIBLE once the server has recorded the read.
        await(() -> row(list, row).findViewById(R.id.cell_notification_unread_indicator).getVisibility() == View.INVISIBLE);

        // CommentsActivity is built from the recorded intent to check that it loads that post's
        // comments.
        final Activity comments = Robolectric.buildActivity(CommentsActivity.class, opened).setup().get();
        await(() -> texts(comments).contains("Thanks!"));
    }

    @Test
    public void reopenedTabPagesThroughNewOnesAfterReachingTheLastPage() throws Exception {
        signIn("10001", "rina1234");
        MainActivity main = launch(MainActivity.class);
        final RecyclerView list = list(main);
        await(() -> list.getAdapter().getItemCount() == 5); // a short page: the last one

        // User 10002 comments seven times on 10001's newest post. Each comment adds a notification
        // for 10001, so there are 5 + 7 = 12, spread over two pages.
        signIn("10002", "budi1234");
        String rinasPost = get("/Post/GetPosts/?page=1").getAsJsonArray("Data").get(0).getAsJsonObject().get("PostId").getAsString();
        for (int i = 0; i < 7; i++) {
            post("/Comment/Create/", "postid=" + rinasPost + "&commenttext=Note+" + i);
        }
        // The test switches back to 10001 so the API returns her notifications in server order.
        signIn("10001", "rina1234");
        List<String> wanted = new ArrayList<>();
        for (int page = 1; page <= 2; page++) {
            for (JsonElement element : get("/Notification/GetAllNotif?page=" + page + "&flag=2").getAsJsonArray("Data")) {
                wanted.add(element.getAsJsonObject().get("Text").getAsString());
            }
        }
        assertEquals(12, wanted.size());

        selectTab(main, 2);
        // Opening the tab again loads a first page of at least ten. Scrolling to index 9 then asks
        // for the rest, up to 12.
        await(() -> list.getAdapter().getItemCount() >= 10);
        list.scrollToPosition(9);
        await(() -> list.getAdapter().getItemCount() == 12);

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown.add(((TextView) row(list, i).findViewById(R.id.cell_notification_text_view)).getText().toString());
        }
        // The rows must match both server pages in order, with none repeated or missing.
        assertEquals(wanted, shown);
    }

    /** Scrolls the list to the row and returns its view once laid out. */
    private View row(final RecyclerView list, final int position) throws Exception {
        list.scrollToPosition(position);
        // findViewHolderForAdapterPosition stays null until the scrolled row is laid out, so the
        // method polls for it.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String id(JsonArray notifications, int index) {
        return notifications.get(index).getAsJsonObject().get("NotifId").getAsString();
    }

    private static TextView badge(MainActivity main) {
        BadgeTabLayoutWidget tabs = main.findViewById(R.id.main_tab_layout);
        // The badge is child 1 of the notifications tab's custom view (index 2).
        return (TextView) ((ViewGroup) tabs.getTabAt(2).getCustomView()).getChildAt(1);
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.notification_recycler_view_widget).findViewById(R.id.widget_recycler_view);
    }

    private static void selectTab(MainActivity main, int position) {
        // Child 0 of the tab layout is the strip of tab views. Clicking one of them goes through
        // the same path as a user's tap, and the short run follows it as in FeedTest.tap.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(0);
        strip.getChildAt(position).performClick();
        StartApp.run(100);
    }

    /** The server's count of notifications the user got since last opening the tab. */
    private int serverCounter(String userId) throws Exception {
        Field storeField = server.getClass().getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(server);
        Field employeesField = store.getClass().getDeclaredField("employees");
        employeesField.setAccessible(true);
        // The employees map is keyed by user id.
        Object employee = ((Map<?, ?>) employeesField.get(store)).get(userId);
        Field counter = employee.getClass().getDeclaredField("unreadCounter");
        counter.setAccessible(true);
        return counter.getInt(employee);
    }
}
