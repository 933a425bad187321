/*
 * Tests a feed post's interaction bar and its options sheet against the test server: like and
 * unlike counts, favourites, the comments entry points, the details link and delete. Most tests
 * open the feed through FeedTest, tap a row's control, check the view right away, then poll the
 * server through the private helpers until it agrees. postId and serverPost read the server's
 * first feed page and single-post lookup. openSheet finds the options sheet by its fragment tag.
 * Refusals are provoked by deleting the post on the server before tapping, so the app's undo path
 * can be seen.
 */
package com.melneren.wallofinformation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melneren.wallofinformation.controllers.comments.CommentsActivity;
import com.melneren.wallofinformation.controllers.likes_and_views.LikesAndViewsActivity;
import com.melneren.wallofinformation.controllers.main.MainActivity;
import com.melneren.wallofinformation.models.Post;
import com.melneren.wallofinformation.widgets.PostInteractionsWidget;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import host.StartApp;

import static com.melneren.wallofinformation.FeedTest.NEWEST;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A feed post's interactions (like / unlike with the count, favourite, comments); its
 * options sheet (details -> likes and views, delete after confirming, delete row by role).
 */
public class PostInteractionsTest extends AppTestBase {

    /**
     * A like shows up in the row before the server confirms it. The test then polls until the
     * server reports the like, and finally checks the count there.
     */
    @Test
    public void likeAndUnlikeChangeTheCountShownAndOnTheServer() throws Exception {
        MainActivity main = FeedTest.openFeed(this, "10001", "rina1234");
        String text = "Team lunch photos are up.";
        String id = postId(text);
        View row = FeedTest.row(FeedTest.feedList(main), text);
        View counts = row.findViewById(R.id.main_post_likes_comments_linear_layout);
        // The row holding the like and comment counts is hidden while both counts are zero.
        assertEquals(View.GONE, counts.getVisibility()); // no likes, no comments

        FeedTest.tap(row.findViewById(R.id.like_post_options_widget));
        // The count text is expected right after the tap, before any server reply.
        assertTrue(texts(row).contains("1 likes"));
        awaitOnServer(id, "LikedByMe", "true");
        assertEquals(1, serverPost(id).get("LikeCount").getAsInt());

        FeedTest.tap(row.findViewById(R.id.like_post_options_widget));
        // Going back to zero likes hides the counts row again.
        assertEquals(View.GONE, counts.getVisibility());
        awaitOnServer(id, "LikedByMe", "false");
        assertEquals(0, serverPost(id).get("LikeCount").getAsInt());
    }

    @Test
    public void refusedLikeAndFavouriteShowTheServerMessageAndGoBack() throws Exception {
        MainActivity main = FeedTest.openFeed(this, "10001", "rina1234");
        View row = FeedTest.row(FeedTest.feedList(main), NEWEST);
        TextView likes = row.findViewById(R.id.main_posts_likes_text_view);
        String likesBefore = likes.getText().toString();
        post("/Post/Delete/", "postid=" + postId(NEWEST));
        FeedTest.tap(row.findViewById(R.id.like_post_options_widget));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "The post was not found.".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The refused like leaves the count text as it was before the tap.
        assertEquals(likesBefore, likes.getText().toString());

        // A refused favourite goes back too, so the next tap asks for the favourite again.
        View favourite = row.findViewById(R.id.favourite_post_options_widget);
        TextView label = favourite.findViewById(R.id.post_options_widget_text_view);
        // The earlier toast is cleared so the wait below only ends on the favourite's own refusal.
        ShadowToast.reset();
        FeedTest.tap(favourite);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // Warm grey is the unchecked colour, so the favourite was undone after the refusal.
        assertEquals(main.getResources().getColor(R.color.warm_grey), label.getCurrentTextColor());
        favourite.performClick(); // checked before the second refusal arrives
        // Bluish is the checked colour; the tap is handled locally even though this request will
        // also be refused.
        assertEquals(main.getResources().getColor(R.color.bluish), label.getCurrentTextColor());
    }

    @Test
    public void aPostWithoutTheCommentSettingShowsCommentsOff() throws Exception {
        signIn("10001", "rina1234");
        JsonObject json = get("/Post/GetPosts/?page=1").getAsJsonArray("Data").get(0).getAsJsonObject();
        json.remove("AllowComment");
        json.addProperty("LikeCount", 0);
        json.addProperty("CommentCount", 0);
        PostInteractionsWidget widget = new PostInteractionsWidget(context);
        widget.setupViewWithPost(new Gson().fromJson(json, Post.class));
        assertEquals(View.VISIBLE, widget.findViewById(R.id.main_post_likes_comments_linear_layout).getVisibility());
        assertTrue(texts(widget).contains("Comments off"));
    }

    @Test
    public void favouriteIsStoredOnTheServerAndTakenBack() throws Exception {
        MainActivity main = FeedTest.openFeed(this, "10001", "rina1234");
        final String id = postId(NEWEST);
        View favourite = FeedTest.row(FeedTest.feedList(main), NEWEST).findViewById(R.id.favourite_post_options_widget);
        TextView label = favourite.findViewById(R.id.post_options_widget_text_view);

        FeedTest.tap(favourite);
        assertEquals(main.getResources().getColor(R.color.bluish), label.getCurrentTextColor());
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The favourites page is matched as raw JSON text, looking for the exact "PostId"
                // pair of this post.
                return favouriteIds().contains("\"PostId\":\"" + id + "\"");
            }
        });

        FeedTest.tap(favourite);
        assertEquals(main.getResources().getColor(R.color.warm_grey), label.getCurrentTextColor());
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return !favouriteIds().contains("\"PostId\":\"" + id + "\"");
            }
        });
    }

    /**
     * The comment button opens comments with the keyboard flag true, while the comment-count text
     * opens them with it false. A post that has comments off, found through the search box, gets
     * neither: its comment button is hidden and tapping its label starts nothing.
     */
    @Test
    public void commentsOpenWithOrWithoutKeyboardButNotForAPostWithCommentsOff() throws Exception {
        MainActivity main = FeedTest.openFeed(this, "10001", "rina1234");
        final RecyclerView list = FeedTest.feedList(main);
        View row = FeedTest.row(list, NEWEST);

        FeedTest.tap(row.findViewById(R.id.comment_post_options_widget));
        Intent comments = shadowOf(main).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertTrue(comments.getStringExtra(CommentsActivity.POST_KEY).contains(NEWEST));
        assertTrue(comments.getBooleanExtra(CommentsActivity.KEYBOARD_KEY, false));
        // Lets the first start settle before the second tap, so getNextStartedActivity returns
        // only the second intent.
        StartApp.run(100);
        FeedTest.tap(row.findViewById(R.id.main_post_comments_text_view));
        comments = shadowOf(main).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertFalse(comments.getBooleanExtra(CommentsActivity.KEYBOARD_KEY, true));

        final String closed = "The canteen is closed on Friday for maintenance.";
        EditText search = main.findViewById(R.id.main_navigation_search_edit_text);
        search.setText("canteen");
        // Search runs when the keyboard's done action is sent to the field.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return texts(list).contains(closed);
            }
        });
        row = FeedTest.row(list, closed);
        assertEquals(View.GONE, row.findViewById(R.id.comment_post_options_widget).getVisibility());
        TextView commentsOff = row.findViewById(R.id.main_post_comments_text_view);
        assertEquals("Comments off", commentsOff.getText().toString());
        FeedTest.tap(commentsOff);
        // Null means the tap on "Comments off" started no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void detailsInTheOptionsSheetOpensLikesAndViews() throws Exception {
        MainActivity main = FeedTest.openFeed(this, "10001", "rina1234");
        DialogFragment sheet = openSheet(main, NEWEST);
        saveStateToParcel(main); // the app goes to the background with the sheet open
        // The details row in the sheet must still work after the state was saved.
        FeedTest.tap(sheet.getView().findViewById(R.id.post_bottom_sheet_post_details));
        Activity next = StartApp.follow(main, 3000);
        assertEquals(LikesAndViewsActivity.class, next.getClass());
        assertTrue(next.getIntent().getStringExtra(LikesAndViewsActivity.POST_KEY).contains(postId(NEWEST)));
    }

    /**
     * The first confirm answer keeps the post, which the server still reports with Status true.
     * The second answer deletes it, and the test then checks the feed, the server and the sheet.
     */
    @Test
    public void deleteAsksFirstThenRemovesThePostFromFeedAndServer() throws Exception {
        MainActivity main = FeedTest.openFeed(this, "10001", "rina1234");
        final RecyclerView list = FeedTest.feedList(main);
        String id = postId(NEWEST);
        DialogFragment sheet = openSheet(main, NEWEST);
        View delete = sheet.getView().findViewById(R.id.post_bottom_sheet_post_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());

        FeedTest.tap(delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Delete this post?"));
        FeedTest.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE)); // "No"
        StartApp.run(500);
        // Status true from the single-post lookup means the post still exists on the server.
        assertTrue(get("/Post/GetPostById/?postid=" + id).get("Status").getAsBoolean());

        FeedTest.tap(delete);
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Yes, delete", confirm.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        FeedTest.tap(confirm.getButton(DialogInterface.BUTTON_NEUTRAL));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !texts(list).contains(NEWEST);
            }
        });
        // After the removal the adapter holds 10 items, and the header row is still among them.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains(FeedTest.HEADER));
        assertFalse(get("/Post/GetPostById/?postid=" + id).get("Status").getAsBoolean());
        // Deleting also takes the options sheet off the screen.
        assertFalse(sheet.isAdded());
    }

    @Test
    public void deleteRowShowsOnlyForDeletingRolesAndTheSubmitter() throws Exception {
        // As user 10002, the delete row is visible on one post's sheet but hidden on the newest
        // post's sheet, so the row depends on the post and the user.
        MainActivity main = FeedTest.openFeed(this, "10002", "budi1234");
        DialogFragment sheet = openSheet(main, "Team lunch photos are up.");
        assertEquals(View.VISIBLE, sheet.getView().findViewById(R.id.post_bottom_sheet_post_delete).getVisibility());
        sheet.dismiss();
        // Lets the dismissal finish before a second sheet is opened under the same tag.
        StartApp.run(300);
        sheet = openSheet(main, NEWEST);
        assertEquals(View.GONE, sheet.getView().findViewById(R.id.post_bottom_sheet_post_delete).getVisibility());
    }

    /**
     * Taps the row's more-options control, lets the app run so the sheet fragment is added, then
     * looks it up by its tag. If nothing was added under that tag, the result is null.
     */
    private DialogFragment openSheet(MainActivity main, String postText) {
        FeedTest.tap(FeedTest.row(FeedTest.feedList(main), postText).findViewById(R.id.post_more_options));
        StartApp.run(300);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PostOptionsBottomSheetDialog");
    }

    /**
     * Searches only the first feed page for a post whose text matches exactly, and returns its
     * PostId. A missing post fails the test with an AssertionError rather than returning null.
     */
    private String postId(String text) throws Exception {
        for (JsonElement post : get("/Post/GetPosts/?page=1").getAsJsonArray("Data")) {
            if (text.equals(post.getAsJsonObject().get("PostText").getAsString())) {
                return post.getAsJsonObject().get("PostId").getAsString();
            }
        }
        throw new AssertionError("no post " + text);
    }

    /**
     * Returns the Data object of the single-post lookup, which holds fields such as LikeCount and
     * LikedByMe.
     */
    private JsonObject serverPost(String id) throws Exception {
        return get("/Post/GetPostById/?postid=" + id).getAsJsonObject("Data");
    }

    private void awaitOnServer(final String id, final String key, final String value) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Values are compared as strings, so a boolean field matches "true" or "false".
                return value.equals(serverPost(id).get(key).getAsString());
            }
        });
    }

    /**
     * Returns the first page of favourites as one JSON string, so callers can search it for text.
     */
    private String favouriteIds() throws Exception {
        return get("/Post/GetFavoritePost?page=1").getAsJsonArray("Data").toString();
    }
}
