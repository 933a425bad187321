/*
 * Tests the screen listing who liked and who viewed a post, opened by tapping the likes count of
 * the newest post in the feed. It covers the totals on both tabs, each tab's user rows, opening a
 * profile from a row, refreshing after a like given meanwhile, and the server's message shown as a
 * toast for a post deleted meanwhile. Every test opens the feed through FeedTest.openFeed as
 * 10001. The screen's two LikesFragments are told apart by their STATE_KEY argument.
 */
package com.melneren.wallofinformation;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melneren.wallofinformation.controllers.likes_and_views.LikesAndViewsActivity;
import com.melneren.wallofinformation.controllers.likes_and_views.LikesFragment;
import com.melneren.wallofinformation.controllers.main.MainActivity;
import com.melneren.wallofinformation.controllers.profile.UserProfileActivity;
import com.melneren.wallofinformation.models.Post;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import host.StartApp;

import static com.melneren.wallofinformation.FeedTest.NEWEST;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Who liked and who viewed a post (LikesAndViewsActivity + LikesFragment), opened from its likes count. */
public class LikesAndViewsTest extends AppTestBase {

    @Test
    public void tabsShowTotalsAndUsersAndATapOpensTheProfile() throws Exception {
        // User 10003 signs in first so that reading page one records a view. openFeed then signs
        // in again as 10001.
        signIn("10003", "sari1234");
        get("/Post/GetPosts/?page=1"); // Sari views the first page
        LikesAndViewsActivity screen = openLikesAndViews(FeedTest.openFeed(this, "10001", "rina1234"));
        // The totals are 2 likes and 2 views, one of the views being the one 10003 just made.
        awaitTotals(screen, "2", "2");
        // Each row gives two texts, a name and a department, so the two likers give four entries.
        assertEquals(Arrays.asList("Budi Santoso", "Information Technology", "Sari Lestari", "Finance"), texts(list(screen, true)));

        ((TabLayout) screen.findViewById(R.id.likes_and_views_tab_layout)).getTabAt(1).select();
        StartApp.run(500);
        RecyclerView views = list(screen, false);
        assertTrue(texts(views).containsAll(Arrays.asList("Rina Wijaya", "Sari Lestari")));
        FeedTest.tap(FeedTest.row(views, "Sari Lestari"));
        Activity profile = StartApp.follow(screen, 3000);
        assertEquals(UserProfileActivity.class, profile.getClass());
        // The profile gets its user as a JSON string extra, and the check is that the string
        // carries 10003's id.
        assertTrue(profile.getIntent().getStringExtra(UserProfileActivity.USER_KEY).contains("\"UserId\":\"10003\""));
    }

    @Test
    public void pullToRefreshShowsALikeGivenMeanwhileWithoutRepeatingUsers() throws Exception {
        LikesAndViewsActivity screen = openLikesAndViews(FeedTest.openFeed(this, "10001", "rina1234"));
        // Here only one view is counted, because no other account read the feed first.
        awaitTotals(screen, "2", "1");
        // The post id is taken from the JSON Post passed to the screen, so the like goes to the
        // post being shown.
        String id = new Gson().fromJson(screen.getIntent().getStringExtra(LikesAndViewsActivity.POST_KEY), Post.class).getPostId();
        // The like is given through the API as 10001, the account signed in by openFeed.
        post("/Post/SetPost/", "postid=" + id + "&type=like&flag=true");

        final RecyclerView likes = list(screen, true);
        // The likes list's grandparent is the RecyclerViewWidget holding the SwipeRefreshLayout
        // that pullToRefresh looks for.
        FeedTest.pullToRefresh((android.view.View) likes.getParent().getParent());
        await(new Callable<Boolean>() {
            public Boolean call() {
                // An exact match shows that the refresh replaced the rows rather than adding to
                // them: three users, six texts, each user listed once.
                return texts(likes).equals(Arrays.asList("Rina Wijaya", "Human Resources", "Budi Santoso",
                        "Information Technology", "Sari Lestari", "Finance"));
            }
        });
        awaitTotals(screen, "3", "1");
    }

    @Test
    public void aPostDeletedMeanwhileShowsTheServerMessage() throws Exception {
        MainActivity main = FeedTest.openFeed(this, "10001", "rina1234");
        // The first post of page one is the newest one, still shown in the feed, and it is deleted
        // through the API.
        String id = get("/Post/GetPosts/?page=1").getAsJsonArray("Data").get(0).getAsJsonObject().get("PostId").getAsString();
        post("/Post/Delete/", "postid=" + id);
        openLikesAndViews(main);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The toast must carry the server's own message.
                return "The post was not found.".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Taps the newest post's likes count in the feed, as a user opens the screen. */
    private LikesAndViewsActivity openLikesAndViews(MainActivity main) {
        // The tap goes to the likes layout inside NEWEST's row. The cast fails if follow returns a
        // different activity.
        FeedTest.tap(FeedTest.row(FeedTest.feedList(main), NEWEST).findViewById(R.id.main_post_likes_linear_layout));
        return (LikesAndViewsActivity) StartApp.follow(main, 3000);
    }

    private void awaitTotals(final Activity screen, final String likes, final String views) throws Exception {
        // The test polls until both tab totals show the expected text, then gives the screen a
        // short extra run.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return likes.equals(total(screen, R.id.likes_view_tab_text_view)) && views.equals(total(screen, R.id.views_view_tab_text_view));
            }
        });
        StartApp.run(300);
    }

    private static String total(Activity screen, int tabWidget) {
        // Each tab's widget shows its total in its own widget_likes_view_text_view.
        return ((TextView) screen.findViewById(tabWidget).findViewById(R.id.widget_likes_view_text_view)).getText().toString();
    }

    private static RecyclerView list(LikesAndViewsActivity screen, boolean likes) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // The likes list's fragment has STATE_KEY true, and the views list's fragment has it
            // false.
            if (fragment instanceof LikesFragment && fragment.getArguments().getBoolean(LikesFragment.STATE_KEY) == likes) {
                return fragment.getView().findViewById(R.id.widget_recycler_view);
            }
        }
        throw new AssertionError("no list");
    }
}
