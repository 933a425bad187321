/*
 * Exercises CommentsActivity against the backend: text, picture and reply comments, likes,
 * deleting through the options sheet, a post id that is not found, and paging. Most tests go
 * through openComments, which builds the activity from a post's JSON, records its id in postId and
 * waits until three rows are bound. serverComments then reads that same post's comments with the
 * stored session, so each action on screen is also checked on the server. row and rowTexts only
 * see rows the RecyclerView has laid out, which is why several steps wait or scroll first.
 */
package com.melneren.wallofinformation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melneren.wallofinformation.controllers.comment_likes.CommentLikesActivity;
import com.melneren.wallofinformation.controllers.comments.CommentsActivity;
import com.melneren.wallofinformation.controllers.image_detail.ImageDetailActivity;
import com.melneren.wallofinformation.controllers.main.MainActivity;
import com.melneren.wallofinformation.helpers.MediaHelper;
import com.melneren.wallofinformation.models.Post;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import host.StartApp;

import static com.melneren.wallofinformation.CreatePostTest.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Comments on a post, and the image detail of a comment's picture. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentsTest extends AppTestBase {

    private static final String TOWN_HALL = "Town hall meeting on Monday at 09:00 in the main hall.";

    private CommentsActivity comments;
    private RecyclerView list;
    private String postId;

    /** Opens the newest post's comments (three seeded ones) as the feed's comment button does. */
    private void openComments(Intent intent) throws Exception {
        // setup takes the activity through create, start and resume, so its first comments request
        // is already under way when this returns.
        comments = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        // The id is read from the same extra the activity got, so serverComments asks about the
        // post on screen.
        postId = new Gson().fromJson(intent.getStringExtra(CommentsActivity.POST_KEY), Post.class).getPostId();
        list = comments.findViewById(R.id.widget_recycler_view);
        // A count of three is not enough on its own: the third row's holder must also be bound,
        // and rowTexts returns an empty list until it is.
        await(() -> list.getAdapter().getItemCount() >= 3 && !rowTexts(list, 2).isEmpty());
    }

    private void openComments() throws Exception {
        // The first item of page one is the newest post, which has three comments on the backend;
        // the count check below relies on that.
        JsonObject post = get("/Post/GetPosts/?page=1").getAsJsonArray("Data").get(0).getAsJsonObject();
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra(CommentsActivity.POST_KEY, post.toString());
        intent.putExtra(CommentsActivity.KEYBOARD_KEY, false);
        openComments(intent);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    private JsonArray serverComments() throws Exception {
        return get("/Comment/GetComment/?postid=" + postId + "&page=1").getAsJsonArray("Data");
    }

    private View row(int position, int id) {
        // Works only for a row that is laid out; for any other position the holder is null and
        // this throws.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void send(String text) throws Exception {
        ((EditText) comments.findViewById(R.id.comments_widget_content_edit_text)).setText(text);
        comments.findViewById(R.id.comments_widget_send_text_view).performClick();
    }

    @Test
    public void textCommentIsAddedAndTheCountGoesBackToTheFeed() throws Exception {
        signIn("10002", "budi1234");
        MainActivity main = launch(MainActivity.class);
        final RecyclerView feed = CreatePostTest.feed(main);
        // Row 0 of the feed is the create-post header, so the newest post is row 1 and its comment
        // count is read there.
        await(() -> rowTexts(feed, 1).contains("3 comments"));
        feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.main_post_comments_text_view).performClick();
        // The comment button starts CommentsActivity for a result; the recorded intent builds the
        // activity here and later routes its result back to main.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CommentsActivity.COMMENTS_REQUEST, opened.requestCode);
        openComments(opened.intent);

        send("I will join online.");
        // The new comment comes after the three existing ones, at position 3.
        await(() -> rowTexts(list, 3).contains("I will join online."));
        assertEquals(4, serverComments().size());

        comments.onBackPressed();
        assertEquals(CommentsActivity.COMMENTS_COUNT_RESULT, shadowOf(comments).getResultCode());
        Intent result = shadowOf(comments).getResultIntent();
        // The result carries the number of comments added, not the total: 1 here, so the feed's "3
        // comments" becomes "4 comments".
        assertEquals(1, result.getIntExtra(CommentsActivity.COMMENT_COUNT_KEY, 0));
        shadowOf(main).receiveResult(opened.intent, shadowOf(comments).getResultCode(), result);
        await(() -> rowTexts(feed, 1).contains("4 comments"));
    }

    @Test
    public void emptyCommentIsRefusedWithAToast() throws Exception {
        signIn("10002", "budi1234");
        openComments();
        send("");
        // After the toast the looper runs and the server still holds three comments, which shows
        // no comment was created.
        assertEquals("You must type something to add a comment", ShadowToast.getTextOfLatestToast());
        StartApp.run(300);
        assertEquals(3, serverComments().size());
    }

    @Test
    public void pictureCommentIsSentAndItsPictureOpensInDetail() throws Exception {
        signIn("10002", "budi1234");
        // Storage permission is granted up front so the gallery button opens the picker at once
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Uri picture = CreatePostTest.galleryPicture(context);
        openComments();
        comments.findViewById(R.id.comments_widget_add_media_image_view).performClick();
        StartApp.run(200);
        comments.findViewById(R.id.comments_widget_gallery_button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(comments).getNextStartedActivityForResult();
        assertEquals(MediaHelper.SELECT_MEDIA_REQUEST, pick.requestCode);
        // The gallery result is delivered by hand, carrying the media store uri as a picker would
        // return it.
        shadowOf(comments).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(View.VISIBLE, comments.findViewById(R.id.comments_image_preview_linear_layout).getVisibility());

        StartApp.run(100);
        comments.findViewById(R.id.comments_widget_send_text_view).performClick();
        // Waiting for the holder at position 3 as well makes sure the picture row is laid out
        // before row() reads it below.
        await(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(3) != null);
        JsonObject saved = serverComments().get(3).getAsJsonObject();
        // A picture-only comment is stored with a null text and a media URL that the backend
        // serves with status 200.
        assertTrue(saved.get("CommentText").isJsonNull());
        String media = saved.get("CommentMedia").getAsString();
        assertEquals(200, ((HttpURLConnection) new URL(media).openConnection()).getResponseCode());
        // After the send the first tap on "+" opens the media options again.
        comments.findViewById(R.id.comments_widget_add_media_image_view).performClick();
        StartApp.run(200);
        assertEquals(View.VISIBLE, comments.findViewById(R.id.comments_media_input_options_linear_layout).getVisibility());

        View image = row(3, R.id.comment_image_content_image_view);
        assertEquals(View.VISIBLE, image.getVisibility());
        image.performClick();
        Intent detailIntent = shadowOf(comments).getNextStartedActivity();
        // Tapping the picture opens ImageDetailActivity with the same URL the server stored.
        assertEquals(media, detailIntent.getStringExtra(ImageDetailActivity.IMAGE_URL_KEY));
        ImageDetailActivity detail = Robolectric.buildActivity(ImageDetailActivity.class, detailIntent).setup().get();
        StartApp.run(200);
        detail.findViewById(R.id.image_detail_close_image_button).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void likedCommentListsItsLikers() throws Exception {
        signIn("10002", "budi1234");
        openComments();
        row(2, R.id.comment_like_text_view).performClick();
        // Waits on the server rather than on the screen, so the like is known to be saved before
        // the count on the row is checked.
        await(() -> serverComments().get(2).getAsJsonObject().get("LikedByMe").getAsBoolean());
        assertTrue(rowTexts(list, 2).contains("1"));

        // Running the looper lets ButterKnife's click debouncer switch clicks back on; otherwise
        // this second tap could be dropped.
        StartApp.run(100);
        row(2, R.id.comment_like_view_likes_linear_layout).performClick();
        Intent likesIntent = shadowOf(comments).getNextStartedActivity();
        CommentLikesActivity likes = Robolectric.buildActivity(CommentLikesActivity.class, likesIntent).setup().get();
        await(() -> texts(likes).contains("Budi Santoso"));
    }

    @Test
    public void replyIsSavedWithItsParentComment() throws Exception {
        signIn("10002", "budi1234");
        openComments();
        // The parent's id is read from the server before replying, so the saved reply can be
        // matched against it.
        String parentId = serverComments().get(2).getAsJsonObject().get("CommentId").getAsString();
        // Tapping reply on row 2 makes that comment the parent for the next send.
        row(2, R.id.comment_reply_text_view).performClick();
        StartApp.run(100);
        send("You are welcome.");
        await(() -> list.getAdapter().getItemCount() == 4);
        JsonObject reply = serverComments().get(3).getAsJsonObject();
        assertEquals("You are welcome.", reply.get("CommentText").getAsString());
        assertEquals(parentId, reply.get("CommentParentId").getAsString());
    }

    @Test
    public void ownCommentIsDeletedThroughTheOptionsSheetOthersCannotBe() throws Exception {
        signIn("10003", "sari1234");
        openComments();
        // Row 0 was written by another user, so its options sheet must show the delete entry
        // hidden.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        StartApp.run(200);
        DialogFragment sheet = (DialogFragment) comments.getSupportFragmentManager().findFragmentByTag("CommentOptionsBottomSheetDialog");
        assertEquals(View.GONE, sheet.getView().findViewById(R.id.comment_bottom_sheet_delete).getVisibility());
        sheet.dismiss();
        StartApp.run(200);

        list.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        StartApp.run(200);
        sheet = (DialogFragment) comments.getSupportFragmentManager().findFragmentByTag("CommentOptionsBottomSheetDialog");
        saveStateToParcel(comments); // the app goes to the background with the sheet open
        View delete = sheet.getView().findViewById(R.id.comment_bottom_sheet_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        StartApp.run(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, serverComments().size());

        comments.onBackPressed();
        // The count result is the net change: one comment deleted and none added gives -1.
        assertEquals(-1, shadowOf(comments).getResultIntent().getIntExtra(CommentsActivity.COMMENT_COUNT_KEY, 0));
    }

    @Test
    public void openedByAPostIdThatIsNotFoundRefreshAndSendAskForNothing() throws Exception {
        signIn("10002", "budi1234");
        // Only a post id is passed, with no post JSON, so the activity has to fetch the post; the
        // backend finds no post with this id.
        Intent intent = new Intent(context, CommentsActivity.class).putExtra(CommentsActivity.POST_ID_KEY, "404");
        comments = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        await(() -> "The post was not found.".equals(ShadowToast.getTextOfLatestToast()));
        // With no post loaded, the checks below expect the refresh spinner to stop at once and the
        // typed text to stay in the box after sending.
        FeedTest.pullToRefresh(comments.findViewById(R.id.comments_recycler_view_widget));
        assertFalse(((SwipeRefreshLayout) comments.findViewById(R.id.widget_swipe_refresh)).isRefreshing());
        send("Hello");
        StartApp.run(300);
        assertEquals("Hello", ((EditText) comments.findViewById(R.id.comments_widget_content_edit_text)).getText().toString());
    }

    @Test
    public void secondPageIsLoadedAtTheEndOfTheList() throws Exception {
        signIn("10002", "budi1234");
        // Ten extra comments on the newest post make 13 in all; the first page brings at least
        // ten, and scrolling to the last row must bring the rest.
        String newest = get("/Post/GetPosts/?page=1").getAsJsonArray("Data").get(0).getAsJsonObject().get("PostId").getAsString();
        for (int i = 1; i <= 10; i++) {
            // The plus is a space in form encoding, so the comments read "Extra 1" to "Extra 10".
            post("/Comment/Create/", "postid=" + newest + "&commenttext=Extra+" + i);
        }
        // The post is fetched again after the extra comments were added, so the JSON passed to the
        // activity is the current one.
        JsonObject post = get("/Post/GetPosts/?page=1").getAsJsonArray("Data").get(0).getAsJsonObject();
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra(CommentsActivity.POST_KEY, post.toString());
        openComments(intent);
        await(() -> list.getAdapter().getItemCount() >= 10);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        // Extra 10 sits at position 12: after the three original comments and Extra 1 to Extra 9.
        await(() -> rowTexts(list, 12).contains("Extra 10"));
    }
}
