/*
 * Displays one pending post passed in as JSON, with a rejection panel when a reason exists, and
 * lets the user edit or delete it. Deleting asks for confirmation, calls the server, then returns
 * DELETED_POST_RESULT with the post JSON and closes. Editing opens CreatePostActivity. When that
 * screen returns its EDITED_POST_RESULT with the updated post, the view is redrawn and this
 * screen's EDITED_POST_RESULT is set, so the list receives the new post when this screen closes.
 * mPost is the one piece of state all these paths share, and an edit replaces it.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.controllers.posts.CreatePostActivity;
import com.melneren.wallofinformation.helpers.NetworkHelper;
import com.melneren.wallofinformation.models.Post;
import com.melneren.wallofinformation.models.User;
import com.melneren.wallofinformation.models.WOIResponse;
import com.melneren.wallofinformation.services.PostsService;
import com.melneren.wallofinformation.widgets.PostContentWidget;
import com.melneren.wallofinformation.widgets.PostOptionsWidget;

/**
 * Activity that displays complete information about a post that is pending approval.
 * This activity allows the user to delete or edit the post.
 */
public class YourPendingPostsDetailActivity extends AppCompatActivity {

    @BindView(R.id.pending_post_denied_by_linear_layout)
    LinearLayout mDeniedLinearLayout;
    @BindView(R.id.pending_post_denied_by_title)
    TextView mDeniedTitleTextView;
    @BindView(R.id.pending_post_denied_by_content)
    TextView mDeniedContentTextView;
    @BindView(R.id.pending_post_content_widget)
    PostContentWidget mPostContentWidget;
    @BindView(R.id.pending_approval_detail_edit_options_widget)
    PostOptionsWidget mEditOptionsWidget;
    @BindView(R.id.pending_approval_detail_delete_options_widget)
    PostOptionsWidget mDeleteOptionsWidget;

    private Context mContext;
    private Post mPost;
    /**
     * Extra key for the post JSON in every direction: read in onCreate, sent to
     * CreatePostActivity, and returned to the caller, whose onActivityResult reads the same
     * literal "post".
     */
    public static final String POST_KEY = "post";
    /**
     * Result codes the list screen switches on; it compares result codes only, not request codes.
     */
    public static final int DELETED_POST_RESULT = 100;
    public static final int EDITED_POST_RESULT = 101;

     /*******************************
     ACTIVITY METHODS IMPLEMENTATION
     *******************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_your_pending_posts_detail);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mContext = this;
        // The launching intent must carry extras; a post that parses to null leaves every view at
        // its layout defaults.
        mPost = new Gson().fromJson(getIntent().getExtras().getString(POST_KEY), Post.class);

        if(mPost != null) {
            setupView();
        }
    }

    private void setupView() {
        // The null and false arguments are passed to the widget unchanged.
        mPostContentWidget.setupViewWithPost(mPost, null, false);

        // The panel is shown only when an approval flag is set and a non-empty reason exists.
        // Otherwise it is hidden, which also hides a panel left visible by an earlier setupView
        // call before an edit.
        if(mPost.getApprovalFlag() != null
                && mPost.getReason() != null
                && !mPost.getReason().isEmpty()) {
            // Fallback name: with reason "Off-topic" and no reviewer, the title is formatted with
            // "Reviewer".
            String name = "Reviewer";
            if (mPost.getReviewer() != null) {
                User reviewer = mPost.getReviewer();
                if (reviewer != null && reviewer.getName() != null) {
                    name = reviewer.getName();
                }
            }
            // The string resource takes the reviewer name as its format argument.
            mDeniedTitleTextView.setText(mContext.getResources().
                    getString(R.string.post_denied_placeholder_text_user, name));
            mDeniedContentTextView.setText(mPost.getReason());
            mDeniedLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mDeniedLinearLayout.setVisibility(View.GONE);
        }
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


    /****************************
     VIEW INTERACTIONS
     ****************************/

    @OnClick(R.id.pending_approval_detail_edit_options_widget)
    public void editPost(View view) {
        navigateToEditPost();
    }

    @OnClick(R.id.pending_approval_detail_delete_options_widget)
    public void deletePost(View view) {

        // The neutral button performs the delete; the positive "no" button has no listener and
        // only dismisses, so nothing is sent unless the user confirms.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle(getString(R.string.delete_post_dialog_title));
        alertDialog.setNeutralButton(getString(R.string.general_dialog_yes_delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deletePostWithServer();
            }
        });
        alertDialog.setPositiveButton(getString(R.string.general_no), null);

        alertDialog.show();
    }

    /**************************
     HELPERS
     **************************/

    /**
     * Navigates to the post create activity to prepopulate the values of the post
     * and allow the user to make changes to it.
     */
    private void navigateToEditPost() {
        // The edit screen receives the same JSON under POST_KEY so it can prefill its fields.
        Intent intent = new Intent(mContext, CreatePostActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(POST_KEY, new Gson().toJson(mPost));
        intent.putExtras(bundle);

        // Request code for editing a post
        startActivityForResult(intent, 102);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    /**
     * Deletes post.
     *
     * Deletes post through Post Service.
     */
    private void deletePostWithServer() {

        // Offline, the confirmed delete is dropped without any message.
        if(NetworkHelper.isNetworkAvailable(this)) {

            // Deletes by id on the server; the screen stays open until the callback arrives.
            PostsService.deletePost(mPost.getPostId(), mContext, new Response.Listener<WOIResponse>() {
                @Override
                public void onResponse(WOIResponse response) {

                    if (response.getStatus() == false) {
                        // On failure the server's localized message is shown and the screen stays
                        // open, so the user can try again.
                        Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString(POST_KEY, new Gson().toJson(mPost));
                        intent.putExtras(bundle);
                        // The result must be set before onBackPressed finishes the activity;
                        // otherwise the caller would get the default result and keep the row.
                        setResult(DELETED_POST_RESULT, intent);
                        onBackPressed();
                    }
                }
            });
        }
    }

    /**
     * On activity result recieved from the edit activity when post is edited.
     *
     * @param requestCode Request code sent when starting the activity.
     * @param resultCode Result code recieved from the child activity.
     * @param data Data bundle returned from the activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked; request code 102 is never compared.
        switch (resultCode) {

            // Result code of an edited post
            case CreatePostActivity.EDITED_POST_RESULT:
                // Replaces mPost so the redrawn view and any later delete use the edited post.
                mPost = new Gson().fromJson(data.getExtras().getString(POST_KEY), Post.class);
                setupView();

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString(POST_KEY, new Gson().toJson(mPost));
                intent.putExtras(bundle);
                // Sets the result without finishing, so the caller receives EDITED_POST_RESULT
                // only when the user leaves this screen, and a later delete's setResult overrides
                // it.
                setResult(EDITED_POST_RESULT, intent);
                break;
        }
    }
}
