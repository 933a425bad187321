/*
 * Robolectric tests drive the main screen's posts list against the test server: the tab icons, a
 * first page of ten posts under a create header, a second page loaded by scrolling, the
 * back-to-top button, the notifications badge, search with Done, the empty state, pull to refresh,
 * and an account that gets no header. openFeed signs in, launches MainActivity and waits until
 * every first-page answer has arrived before a test touches anything. LikesAndViewsTest reuses it
 * together with feedList, tap, row and pullToRefresh. The expected counts come from the server's
 * seeded posts: user 10001 sees the header and user 10003 does not.
 */
package com.melneren.wallofinformation;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;


import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melneren.wallofinformation.controllers.main.MainActivity;
import com.melneren.wallofinformation.controllers.posts.MainPostsFragment;
import com.melneren.wallofinformation.models.Post;
import com.melneren.wallofinformation.widgets.TabLayoutIconWidget;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import host.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed (MainActivity + MainPostsFragment): tabs and badge, paging, refresh, search, empty state. */
public class FeedTest extends AppTestBase {

    /**
     * NEWEST is expected at the top of the first page, and OLDEST shows up only once page two has
     * loaded. HEADER is the text of the create row, which only some accounts get.
     */
    static final String NEWEST = "Town hall meeting on Monday at 09:00 in the main hall.";
    static final String OLDEST = "Welcome to the company wall! Share news with your colleagues here.";
    static final String HEADER = "Write a post…";

    @Test
    public void tabsFirstPageScrollLoadsPageTwoAndBackToTop() throws Exception {
        MainActivity main = openFeed(this, "10001", "rina1234");
        TabLayout tabs = main.findViewById(R.id.main_tab_layout);
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            TabLayoutIconWidget tab = (TabLayoutIconWidget) tabs.getTabAt(i).getCustomView();
            // Each tab's custom view keeps its icon as child 0; child 1 is the badge read in the
            // next test.
            assertNotNull(((ImageView) tab.getChildAt(0)).getDrawable());
        }
        final RecyclerView list = feedList(main);
        assertEquals(11, list.getAdapter().getItemCount()); // the create header and the first 10 posts
        assertEquals(HEADER, texts(list).get(0));
        assertTrue(texts(list.getChildAt(1)).contains(NEWEST));

        // Position 10 is the last of the 11 rows, and reaching it asks for the next page. The
        // count goes from 11 to 13, so page two holds two posts.
        list.scrollToPosition(10);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 13;
            }
        });
        // Index 12 is the last of 13 rows, where the oldest post sits.
        list.scrollToPosition(12);
        StartApp.run(300);
        assertTrue(texts(list).contains(OLDEST));
        final View backToTop = main.findViewById(R.id.main_posts_back_to_top_button);
        assertEquals(View.VISIBLE, backToTop.getVisibility());

        tap(backToTop);
        // The button hides only after the list has scrolled back, so the test polls for GONE
        // rather than checking it right after the tap.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return backToTop.getVisibility() == View.GONE;
            }
        });
        assertEquals(HEADER, texts(list).get(0));
    }

    @Test
    public void notificationsBadgeShowsUnreadCountUntilTheTabOpens() throws Exception {
        MainActivity main = openFeed(this, "10001", "rina1234");
        TabLayout tabs = main.findViewById(R.id.main_tab_layout);
        // The badge is child 1 of the notifications tab (index 2), next to the icon at child 0.
        final TextView badge = (TextView) ((ViewGroup) tabs.getTabAt(2).getCustomView()).getChildAt(1);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return badge.getVisibility() == View.VISIBLE;
            }
        });
        // This is 10001's seeded unread count, and the feed tab next to it shows no badge.
        assertEquals("5", badge.getText().toString());
        assertEquals(View.GONE, ((ViewGroup) tabs.getTabAt(0).getCustomView()).getChildAt(1).getVisibility());

        tabs.getTabAt(2).select();
        // Selecting the tab must hide the badge and show the notifications screen's title.
        StartApp.run(1000);
        assertEquals(View.GONE, badge.getVisibility());
        assertTrue(texts(main).contains("Notifications"));
    }

    @Test
    public void searchWithDoneFiltersAndNoHitShowsEmptyState() throws Exception {
        MainActivity main = openFeed(this, "10001", "rina1234");
        final RecyclerView list = feedList(main);
        EditText search = main.findViewById(R.id.main_navigation_search_edit_text);

        search.setText("drill");
        // The search runs on the IME Done action and not on each keystroke, so both the text and
        // the action are needed.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return texts(list).contains("Fire drill on Thursday at 10:00.");
            }
        });
        // The count of 2 is the create header plus the one matching post.
        assertEquals(2, list.getAdapter().getItemCount());

        // Only approved posts are searched: the denied post's word finds nothing.
        search.setText("bicycle");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        final View empty = main.findViewById(R.id.main_posts_empty_state);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        // With no hit, only the header row is left in the adapter, and the empty-state view is
        // shown under it.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(empty).contains("No posts yet"));
    }

    @Test
    public void aSearchMadeWhileAnotherIsPendingShowsOnlyItsOwnResult() throws Exception {
        // User 10003 gets no header, so an adapter count of 0 at the end means that no result at
        // all is shown.
        MainActivity main = openFeed(this, "10003", "sari1234");
        EditText search = main.findViewById(R.id.main_navigation_search_edit_text);
        search.setText("drill");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        search.setText("bicycle"); // before the first search has its answer
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        final View empty = main.findViewById(R.id.main_posts_empty_state);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        // The extra run leaves time for the answer to the earlier "drill" search to arrive. The
        // count is checked after it, so a late answer must not have filled the list.
        StartApp.run(1000);
        assertEquals(0, feedList(main).getAdapter().getItemCount());
    }

    @Test
    public void aPostWithoutAnIdMatchesNoPostOfTheFeed() throws Exception {
        signIn("10003", "sari1234");
        List<Post> feed = new Gson().fromJson(get("/Post/GetPosts/?page=1").get("Data"), new TypeToken<List<Post>>() {
        }.getType());
        // List.contains goes through Post.equals, so this checks that the first Post from
        // Post.getPosts() equals none of the posts parsed from page one's Data.
        assertFalse(feed.contains(Post.getPosts().get(0)));
    }

    @Test
    public void pullToRefreshShowsAPostApprovedMeanwhile() throws Exception {
        MainActivity main = openFeed(this, "10001", "rina1234");
        final RecyclerView list = feedList(main);
        // The first pending post's id is read through the API while 10001 is signed in, and it is
        // approved the same way, outside the UI.
        String pendingId = get("/Post/GetPostsToApprove?page=1").getAsJsonArray("Data").get(0)
                .getAsJsonObject().get("PostId").getAsString();
        assertTrue(post("/Post/Approval/", "postid=" + pendingId + "&approval=true").get("Status").getAsBoolean());

        pullToRefresh(main.findViewById(R.id.main_posts_recycler_view_widget));
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The approved post must appear above NEWEST. If NEWEST is not shown, indexOf
                // gives -1, the comparison fails, and polling goes on.
                int proposal = texts(list).indexOf("Proposal: a monthly tech talk open to everyone.");
                return proposal >= 0 && proposal < texts(list).indexOf(NEWEST);
            }
        });
    }

    @Test
    public void readerGetsNoCreateHeader() throws Exception {
        MainActivity main = openFeed(this, "10003", "sari1234");
        RecyclerView list = feedList(main);
        // The count of 10 is the first page with no create row, against 11 for 10001.
        assertEquals(10, list.getAdapter().getItemCount());
        assertFalse(texts(list).contains(HEADER));
        assertTrue(texts(list.getChildAt(0)).contains(NEWEST));
    }

    /** Signs in, opens the main screen and waits for the first page of the feed. */
    static MainActivity openFeed(AppTestBase test, String regno, String password) throws Exception {
        test.signIn(regno, password);
        MainActivity main = test.launch(MainActivity.class);
        final RecyclerView list = feedList(main);
        // The feed asks for its first page twice (on creating its view and on resuming), and the
        // other tabs load too: wait until every answer has come, so none lands after a test's taps.
        test.await(new Callable<Boolean>() {
            public Boolean call() {
                // A thread named "volley-network" that is RUNNABLE is taken to mean that a request
                // is still in flight.
                for (Thread thread : Thread.getAllStackTraces().keySet()) {
                    if (thread.getName().equals("volley-network") && thread.getState() == Thread.State.RUNNABLE) {
                        return false;
                    }
                }
                // At least ten rows plus an idle main looper means the answers have been delivered
                // and handled.
                return list.getAdapter().getItemCount() >= 10 && shadowOf(Looper.getMainLooper()).isIdle();
            }
        });
        // A short extra run lets the work queued by the last answers finish before the screen is
        // returned.
        StartApp.run(300);
        return main;
    }

    static RecyclerView feedList(MainActivity main) {
        // The fragment is found by its type, because the feed is one of several fragments in the
        // activity. An AssertionError here fails the calling test.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainPostsFragment) {
                return fragment.getView().findViewById(R.id.widget_recycler_view);
            }
        }
        throw new AssertionError("no feed");
    }

    /**
     * A user's tap: ButterKnife's click listeners ignore a tap until the main looper has run after the
     * previous one, as it does between a user's taps.
     */
    static void tap(View view) {
        view.performClick();
        StartApp.run(100);
    }

    /** The shown row whose texts include the given one. */
    static View row(RecyclerView list, String text) {
        // Only the children laid out at this moment are searched, so the row must already be
        // scrolled into view. The first match wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /**
     * A pull on a RecyclerViewWidget: SwipeRefreshLayout calls its OnRefreshListener when the pull's
     * spinner animation ends, which Robolectric does not draw, so the call is made here.
     */
    static void pullToRefresh(View recyclerViewWidget) throws Exception {
        SwipeRefreshLayout swipe = recyclerViewWidget.findViewById(R.id.widget_swipe_refresh);
        // mListener is SwipeRefreshLayout's private field that holds the app's OnRefreshListener.
        // It is read by reflection so the listener can be called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The layout is put into the refreshing state first, as it is after a real pull, and then
        // the listener runs.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
