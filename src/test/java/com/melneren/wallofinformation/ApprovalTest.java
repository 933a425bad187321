/*
 * Drives the approval flow as the user who signs in with 10001: each test opens the waiting
 * proposal from NeedsYourApprovalActivity, acts on NeedsYourApprovalDetailActivity, then checks
 * both the list and the backend. openProposal must run first, because it sets the list field that
 * finish later hands the detail's result to. finish waits for the detail to close, passes its
 * result to the list and returns the post id from the detail's "post" extra. serverPost uses that
 * id to read back the stored approval flag, reason and reviewer.
 */
package com.melneren.wallofinformation;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melneren.wallofinformation.controllers.settings.NeedsYourApprovalActivity;
import com.melneren.wallofinformation.controllers.settings.NeedsYourApprovalDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import host.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An approver's list of posts needing approval, approving and denying through the detail screen. */
public class ApprovalTest extends AppTestBase {

    /**
     * The tests wait for this text in the list and search the feed for it, so it must match the
     * pending post the backend serves exactly.
     */
    private static final String PROPOSAL = "Proposal: a monthly tech talk open to everyone.";

    private NeedsYourApprovalActivity list;

    /** As Rina, opens the waiting post from the list. */
    private Activity openProposal() throws Exception {
        signIn("10001", "rina1234");
        list = launch(NeedsYourApprovalActivity.class);
        // The list loads over the network on a background thread, so the main looper is pumped
        // until the row shows up rather than checked once.
        await(() -> texts(list).contains(PROPOSAL));
        SettingsTest.clickRow(list, PROPOSAL);
        // The row click only records a started intent; follow yields the activity it opened, and
        // the class check proves the row led to the detail screen.
        Activity detail = StartApp.follow(list, 3000);
        assertEquals(NeedsYourApprovalDetailActivity.class, detail.getClass());
        return detail;
    }

    /** Waits for the detail to close with result 100, hands the result to the list; the post's id. */
    private String finish(final Activity detail) throws Exception {
        // The detail closes only after the server has answered, so this waits instead of asserting
        // at once.
        await(() -> detail.isFinishing());
        assertEquals(NeedsYourApprovalDetailActivity.DELETED_POST_RESULT, shadowOf(detail).getResultCode());
        // The detail's result code and intent are delivered to the list by hand, and the check
        // that the proposal left the list depends on the list handling it.
        shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        StartApp.run(200);
        assertFalse(texts(list).contains(PROPOSAL));
        // The id is read from the JSON the list put into the detail's intent, so it names exactly
        // the post that was approved or denied.
        return new Gson().fromJson(detail.getIntent().getStringExtra("post"), JsonObject.class).get("PostId").getAsString();
    }

    private JsonObject serverPost(String id) throws Exception {
        return get("/Post/GetPostById/?postid=" + id).getAsJsonObject("Data");
    }

    private static AlertDialog denyDialog(Activity detail) {
        // The deny button opens an AlertDialog, and getLatestDialog returns it so each test can
        // press the button it needs.
        detail.findViewById(R.id.needs_approval_detail_deny_options_widget).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void approvedPostLeavesListAndAppearsInFeed() throws Exception {
        Activity detail = openProposal();
        assertTrue(texts(detail).contains(PROPOSAL));
        detail.findViewById(R.id.needs_approval_detail_approve_options_widget).performClick();
        finish(detail);
        assertTrue(get("/Post/GetPosts/?page=1").toString().contains(PROPOSAL));
    }

    @Test
    public void denialWithFeedbackKeepsReasonAndReviewer() throws Exception {
        Activity detail = openProposal();
        // The neutral button leads to the feedback sheet, while the next test uses the positive
        // button to deny with no reason.
        denyDialog(detail).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        StartApp.run(300);
        DialogFragment sheet = (DialogFragment) ((AppCompatActivity) detail).getSupportFragmentManager()
                .findFragmentByTag("ApprovalStatusBottomSheetDialog");
        saveStateToParcel(detail); // the app goes to the background with the sheet open
        sheet.getDialog().<EditText>findViewById(R.id.approval_status_dialog_edit_text).setText("Please post it in the IT group.");
        sheet.getDialog().findViewById(R.id.approval_status_dialog_send).performClick();

        JsonObject post = serverPost(finish(detail));
        assertFalse(post.get("ApprovalFlag").getAsBoolean());
        assertEquals("Please post it in the IT group.", post.get("Reason").getAsString());
        assertEquals("Rina Wijaya", post.getAsJsonObject("Reviewer").get("Name").getAsString());
        assertFalse(get("/Post/GetPosts/?page=1").toString().contains(PROPOSAL));
    }

    @Test
    public void denialWithoutFeedbackKeepsReviewer() throws Exception {
        Activity detail = openProposal();
        denyDialog(detail).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        JsonObject post = serverPost(finish(detail));
        assertFalse(post.get("ApprovalFlag").getAsBoolean());
        // A missing field and a JSON null both count as no reason here.
        assertTrue(post.get("Reason") == null || post.get("Reason").isJsonNull());
        assertEquals("Rina Wijaya", post.getAsJsonObject("Reviewer").get("Name").getAsString());
    }
}
