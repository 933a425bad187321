/*
 * Tests the current user's pending-posts screens: the list, the detail screen with a denial
 * reason, editing a post and deleting it. The open helper signs in as user 10002, waits for the
 * list to show both seeded posts with their status labels, and moves into the detail screen for
 * one of them. Robolectric does not pass a finished activity's result back to its caller on its
 * own, so handBack does that by hand. Results are handed back innermost first: from the editor to
 * the detail screen, then from the detail screen to the list.
 */
package com.melneren.wallofinformation;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.melneren.wallofinformation.controllers.posts.CreatePostActivity;
import com.melneren.wallofinformation.controllers.settings.YourPendingPostsActivity;
import com.melneren.wallofinformation.controllers.settings.YourPendingPostsDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import host.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A contributor's pending posts, the denial reason, editing and deleting from the detail screen. */
public class PendingPostsTest extends AppTestBase {

    /**
     * Seeded text of the post that is still waiting; the delete test opens it and expects no
     * denial line on its detail screen.
     */
    private static final String PROPOSAL = "Proposal: a monthly tech talk open to everyone.";
    /**
     * Seeded text of the denied post; the edit test opens it and expects this text to disappear
     * once the edit is handed back.
     */
    private static final String BICYCLE = "Selling my old bicycle, ask me for details.";

    /**
     * Kept in a field because open returns only the detail screen, and the tests later need the
     * list as the parent that receives the detail screen's result.
     */
    private YourPendingPostsActivity list;

    /** As Budi, opens one of his two seeded posts (one waiting, one denied) from the list. */
    private Activity open(String text) throws Exception {
        signIn("10002", "budi1234");
        list = launch(YourPendingPostsActivity.class);
        // The list loads asynchronously, so the status-label checks below only run once both
        // seeded posts are on screen.
        await(() -> texts(list).contains(PROPOSAL) && texts(list).contains(BICYCLE));
        assertTrue(texts(list).contains("Awaiting approval"));
        assertTrue(texts(list).contains("Post denied"));
        SettingsTest.clickRow(list, text);
        Activity detail = StartApp.follow(list, 3000);
        assertEquals(YourPendingPostsDetailActivity.class, detail.getClass());
        return detail;
    }

    /**
     * Checks that the child finished with the expected code, then delivers that code and the
     * child's result intent to the parent. It runs the app briefly so the parent can rebuild its
     * views before the caller asserts on them.
     */
    private void handBack(Activity child, Activity parent, int expectedResult) {
        assertEquals(expectedResult, shadowOf(child).getResultCode());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        StartApp.run(200);
    }

    @Test
    public void deniedPostShowsReasonAndEditUpdatesTheList() throws Exception {
        Activity detail = open(BICYCLE);
        assertTrue(texts(detail).contains("Denied by Rina Wijaya"));
        assertTrue(texts(detail).contains("Personal sales are not allowed on the company wall."));

        // The edit control on the detail screen opens the post editor, which the next lines check.
        detail.findViewById(R.id.pending_approval_detail_edit_options_widget).performClick();
        final Activity edit = StartApp.follow(detail, 3000);
        assertEquals(CreatePostActivity.class, edit.getClass());
        String edited = "Office bicycle rack is full, please use the basement.";
        edit.<EditText>findViewById(R.id.create_post_text_context).setText(edited);
        shadowOf(edit).clickMenuItem(R.id.create_post_send_menu_item);
        // The result code is only final once the editor is finishing, so handBack waits for that.
        await(() -> edit.isFinishing());
        handBack(edit, detail, CreatePostActivity.EDITED_POST_RESULT);
        assertTrue(texts(detail).contains(edited));
        // An edited denied post no longer shows who denied it.
        assertFalse(texts(detail).contains("Denied by Rina Wijaya"));

        // Leaving the detail screen after an edit must finish it with the edited-post result,
        // which handBack checks against the list.
        detail.onBackPressed();
        handBack(detail, list, YourPendingPostsDetailActivity.EDITED_POST_RESULT);
        assertTrue(texts(list).contains(edited));
        assertFalse(texts(list).contains(BICYCLE));
        assertFalse(texts(list).contains("Post denied"));
    }

    @Test
    public void deleteAsksThenRemovesThePost() throws Exception {
        final Activity detail = open(PROPOSAL);
        assertFalse(texts(detail).contains("Denied by Rina Wijaya"));

        detail.findViewById(R.id.pending_approval_detail_delete_options_widget).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        await(() -> detail.isFinishing());
        handBack(detail, list, YourPendingPostsDetailActivity.DELETED_POST_RESULT);
        assertFalse(texts(list).contains(PROPOSAL));
        assertTrue(texts(list).contains(BICYCLE));
        // Checks that the server's first page of pending posts no longer has the post, so the list
        // is not just hiding it locally.
        assertFalse(get("/Post/GetPendingPost?page=1").toString().contains(PROPOSAL));
    }
}
