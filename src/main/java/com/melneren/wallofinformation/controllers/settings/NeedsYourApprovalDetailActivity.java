/*
 * Shows one post awaiting approval and lets the user approve or deny it. The post arrives as JSON
 * under "post" and is kept in mPost. Approving sends a positive status straight away. Denying
 * first asks in a dialog whether to give feedback; feedback is collected in a bottom sheet and
 * sent with a negative status. After any successful send, the screen returns the post to the
 * caller under DELETED_POST_RESULT so the list can drop it, then closes.
 */
package com.melneren.wallofinformation.controllers.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.common.ApprovalStatusBottomSheetDialog;
import com.melneren.wallofinformation.common.ApprovalStatusBottomSheetDialogListener;
import com.melneren.wallofinformation.helpers.NetworkHelper;
import com.melneren.wallofinformation.models.Post;
import com.melneren.wallofinformation.models.WOIResponse;
import com.melneren.wallofinformation.services.PostsService;
import com.melneren.wallofinformation.widgets.PostContentWidget;
import com.melneren.wallofinformation.widgets.PostOptionsWidget;

public class NeedsYourApprovalDetailActivity extends AppCompatActivity {

  /**
   * Extra key under which the handled post is returned as JSON.
   */
  public static final String DELETED_POST_KEY = "DELETED_POST_KEY";
  /**
   * Result code the list screen checks for; it is used for both approved and denied posts.
   */
  public static final int DELETED_POST_RESULT = 100;

  @BindView(R.id.needs_approval_detail_post_content_widget)
  PostContentWidget mPostContentWidget;

  @BindView(R.id.needs_approval_detail_approve_options_widget)
  PostOptionsWidget mApproveOptionsWidget;

  @BindView(R.id.needs_approval_detail_deny_options_widget)
  PostOptionsWidget mDenyOptionsWidget;

  private Context mContext;
  private Post mPost;

  /**
   * Passed to the bottom sheet. A send from the sheet always means a denial carrying the typed
   * feedback.
   */
  private ApprovalStatusBottomSheetDialogListener mApprovalStatusBottomSheetDialogListener = new ApprovalStatusBottomSheetDialogListener() {
    @Override
    public void close() {

    }

    @Override
    public void send(String inputText) {
      sendApprovalStatus(inputText, false);
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_needs_your_approval_detail);
    ButterKnife.bind(this);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    mContext = this;

    // A sheet that comes back with the saved state gets its listener again.
    ApprovalStatusBottomSheetDialog sheet = (ApprovalStatusBottomSheetDialog) getSupportFragmentManager()
        .findFragmentByTag("ApprovalStatusBottomSheetDialog");
    if (sheet != null) {
      sheet.setListener(mApprovalStatusBottomSheetDialogListener);
    }

    // Expects the extras and the "post" entry to be present, as the list screen supplies them when
    // it starts this activity.
    mPost = new Gson().fromJson(getIntent().getExtras().getString("post"), Post.class);
    mPostContentWidget.setupViewWithPost(mPost, null, false);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    onBackPressed();
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
  }

  @OnClick(R.id.needs_approval_detail_approve_options_widget)
  public void approvePost(View view) {
    sendApprovalStatus(null, true);
  }

  @OnClick(R.id.needs_approval_detail_deny_options_widget)
  public void denyPost(View view) {
    AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
    // "the Submitter" fills the format placeholder in the title string.
    alertDialog.setTitle(String.format(getString(R.string.approval_dialog_title), "the Submitter"));

    // The neutral button carries the "yes" text and opens the feedback sheet; nothing is sent
    // until the sheet reports send.
    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.approval_dialog_yes_text),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            showSendFeedBackBottomDialog();
          }
        });

    // The positive button carries the "no" text and denies at once, with no feedback text.
    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.general_no),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            sendApprovalStatus(null, false);
          }
        });
    alertDialog.show();
  }

  private void showSendFeedBackBottomDialog() {
    ApprovalStatusBottomSheetDialog bottomSheet = new ApprovalStatusBottomSheetDialog();
    bottomSheet.setListener(mApprovalStatusBottomSheetDialogListener);
    // mContext is this activity, so the cast yields its own fragment manager.
    bottomSheet.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "ApprovalStatusBottomSheetDialog");
  }

  private void sendApprovalStatus(String optionalText, Boolean approvalStatus) {
    // When offline, nothing is sent and the screen stays open.
    if (NetworkHelper.isNetworkAvailable(this)) {
      PostsService.postApproval(mPost.getPostId(), optionalText, approvalStatus, mContext, new Response.Listener<WOIResponse>() {
        @Override
        public void onResponse(WOIResponse response) {
          // On failure, the server's message is shown and the screen stays open, so the user can
          // try again.
          if (!response.getStatus()) {
            Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext), Toast.LENGTH_SHORT).show();
          } else {
            Intent result = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString(DELETED_POST_KEY, new Gson().toJson(mPost));
            result.putExtras(bundle);
            // setResult must come before onBackPressed, which finishes the activity and delivers
            // the result.
            setResult(DELETED_POST_RESULT, result);
            onBackPressed();
          }
        }
      });
    }
  }
}
