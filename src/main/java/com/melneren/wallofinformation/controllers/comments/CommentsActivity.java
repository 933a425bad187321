/*
 * Shows one post's comments as a paged list and lets the user add text or photo comments, reply,
 * like and delete them through the server. The post comes from the launching intent, either as
 * JSON under POST_KEY or as an id under POST_ID_KEY that is fetched first. Only once mPost is set
 * do page requests and uploads have a post to work with. Widget and sheet listeners call the
 * network methods, whose responses edit mPostComments, the list shared by reference with
 * CommentsRecyclerAdapter, and then send a matching notify call. Leaving returns the net change in
 * comment count and the post to the caller.
 */
package com.melneren.wallofinformation.controllers.comments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.common.CommentOptionsBottomSheetDialog;
import com.melneren.wallofinformation.common.CommentOptionsBottomSheetDialogListener;
import com.melneren.wallofinformation.helpers.MediaHelper;
import com.melneren.wallofinformation.helpers.NavigationHelper;
import com.melneren.wallofinformation.helpers.NetworkHelper;
import com.melneren.wallofinformation.models.Post;
import com.melneren.wallofinformation.models.PostComment;
import com.melneren.wallofinformation.models.WOIResponse;
import com.melneren.wallofinformation.services.CommentsService;
import com.melneren.wallofinformation.services.PostsService;
import com.melneren.wallofinformation.widgets.CommentsInputWidget;
import com.melneren.wallofinformation.widgets.RecyclerViewWidget;
import com.melneren.wallofinformation.widgets.RecyclerViewWidgetListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CommentsActivity extends AppCompatActivity {

    /**
     * Extra keys shared by the launching intent and the result intent built in onBackPressed.
     */
    public static String POST_KEY = "post";
    public static final String POST_ID_KEY = "postId";
    public static String COMMENT_KEY = "COMMENT_KEY";
    public static String KEYBOARD_KEY = "KEYBOARD_KEY";
    public static String COMMENT_COUNT_KEY = "COMMENT_COUNT_KEY";
    public static int COMMENTS_REQUEST = 401;
    /**
     * Result code passed to setResult when leaving, with COMMENT_COUNT_KEY and POST_KEY in the
     * data.
     */
    public static final int COMMENTS_COUNT_RESULT = 501;
    @BindView(R.id.comments_input_widget)
    CommentsInputWidget mCommentsInputWidget;
    @BindView(R.id.comments_recycler_view_widget)
    RecyclerViewWidget mRecyclerViewWidget;
    private Context mContext;
    /**
     * Backing list handed to CommentsRecyclerAdapter by reference, so each change here must be
     * followed by a notify call on the adapter; pullToRefresh swaps in a new list and a new
     * adapter together.
     */
    private ArrayList<PostComment> mPostComments = new ArrayList<>();
    private CommentsRecyclerAdapter mCommentsRecyclerAdapter;
    private Post mPost;
    /**
     * Photo to attach: first the empty file the camera writes into, then the compressed copy that
     * gets uploaded.
     */
    private Uri mSelectedPhotoUri;
    /**
     * Comment being replied to, set by either reply action and cleared only after a successful
     * upload, so a failed send keeps the reply target.
     */
    private PostComment mPostComment;
    /**
     * Net number of comments added minus deleted on this screen; two added and one deleted give 1,
     * which onBackPressed returns under COMMENT_COUNT_KEY.
     */
    private int commentCountChanges = 0;

    /**
     * Pagination and pull-to-refresh callbacks from the list widget; reaching the top needs no
     * action here.
     */
    RecyclerViewWidgetListener mRecyclerViewWidgetListener = new RecyclerViewWidgetListener() {
        @Override
        public void shouldPaginate(int page) {
            getCommentsFromServer(page);
        }

        @Override
        public void isAtTop(Boolean isAtTop) {
        }

        @Override
        public void shouldRefresh() {
            pullToRefresh();
        }
    };

    /*
    Activity Methods
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        // Binding must come before any use of the widget fields below.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mContext = this;

        // A sheet that comes back with the saved state gets its listener again.
        CommentOptionsBottomSheetDialog sheet = (CommentOptionsBottomSheetDialog) getSupportFragmentManager()
                .findFragmentByTag("CommentOptionsBottomSheetDialog");
        if (sheet != null) {
            sheet.setListener(mCommentOptionsBottomSheetDialogListener);
        }

        Bundle bundle = getIntent().getExtras();
        // KEYBOARD_KEY lets the caller open the screen ready for typing; an absent flag reads as
        // false.
        boolean openKeyboard = bundle.getBoolean(KEYBOARD_KEY);
        if (openKeyboard) {
            mCommentsInputWidget.openKeyboard();
        }
        mCommentsInputWidget.setListener(mCommentsInputListener);

        // The adapter and listeners are in place before any request starts, so the first response
        // has a list to fill.
        mCommentsRecyclerAdapter = new CommentsRecyclerAdapter(mContext, mPostComments, mCommentsListener);
        mRecyclerViewWidget.setAdapter(mCommentsRecyclerAdapter);
        mRecyclerViewWidget.setListener(mRecyclerViewWidgetListener);

        String postKeyString = bundle.getString(POST_KEY);
        // Gson gives null for a missing POST_KEY string, which sends control to the id path; with
        // neither extra the screen stays empty.
        mPost = new Gson().fromJson(postKeyString, Post.class);
        if (mPost != null) {
            getCommentsFromServer(mRecyclerViewWidget.getFirstPage());
        } else {
            String postIdKeyString = bundle.getString(POST_ID_KEY);
            if (postIdKeyString != null) {
                getPostWithStringId(postIdKeyString);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is handled as going back, which also runs the result building in
        // onBackPressed.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putInt(COMMENT_COUNT_KEY, commentCountChanges);
        // If the lookup by id never succeeded, mPost is still null here.
        bundle.putString(POST_KEY, new Gson().toJson(mPost));
        intent.putExtras(bundle);

        // The result is set before super.onBackPressed() finishes the activity, so the caller
        // receives it.
        setResult(COMMENTS_COUNT_RESULT, intent);

        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    private void pullToRefresh() {
        // Starts over from the first page: the widget's page counter is reset and a new empty list
        // with a new adapter replaces the old ones, since the adapter keeps the list it was built
        // with.
        mRecyclerViewWidget.resetPagination();
        mPostComments = new ArrayList<>();
        mCommentsRecyclerAdapter = new CommentsRecyclerAdapter(mContext, mPostComments, mCommentsListener);
        mRecyclerViewWidget.setAdapter(mCommentsRecyclerAdapter);
        getCommentsFromServer(mRecyclerViewWidget.getFirstPage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Bitmap bitmap = null;
        switch (requestCode) {
            // picture picked from the gallery
            case MediaHelper.SELECT_MEDIA_REQUEST:
                if (resultCode == RESULT_OK) {
                    try {
                        // The gallery returns the chosen image's URI in the result data.
                        bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), data.getData());
                        // The bitmap is recompressed and mSelectedPhotoUri now points at the
                        // compressed copy, which is what the preview shows and sendPictureToServer
                        // uploads.
                        mSelectedPhotoUri = MediaHelper.compressImage(mContext, bitmap);
                        mCommentsInputWidget.setImagePreviewImageView(mSelectedPhotoUri);
                    } catch (IOException e) {
                        // A read failure is only logged; the previous preview and URI stay.
                        e.printStackTrace();
                    }
                }
                break;
            // picture taken with the camera
            case MediaHelper.CAPTURE_MEDIA_REQUEST:
                if (resultCode == RESULT_OK) {
                    try {
                        // The camera returns no URI here; it wrote into the file prepared by
                        // dispatchTakePictureIntent, so that stored URI is read.
                        bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), mSelectedPhotoUri);
                        mSelectedPhotoUri = MediaHelper.compressImage(mContext, bitmap);
                        mCommentsInputWidget.setImagePreviewImageView(mSelectedPhotoUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
        }
    }
    /*
    End Activity Methods
     */

    /*
    Widget Listeners
     */
    private CommentsInputListener mCommentsInputListener = new CommentsInputListener() {
        @Override
        public void sendPictureToServer() {
            // Photo send: empty text goes as null, making an image-only comment, and the file path
            // comes from mSelectedPhotoUri.
            String commentText = mCommentsInputWidget.getTextInput();
            if (commentText.isEmpty()) {
                uploadCommentToServer(null, MediaHelper.getPath(mSelectedPhotoUri, mContext));
            } else {
                uploadCommentToServer(commentText, MediaHelper.getPath(mSelectedPhotoUri, mContext));
            }
        }

        @Override
        public void sendToServer() {
            String commentText = mCommentsInputWidget.getTextInput();
            // A text-only comment requires text, unlike the photo send.
            if (commentText.isEmpty()) {
                Toast.makeText(mContext, "You must type something to add a comment", Toast.LENGTH_SHORT).show();
            } else {
                uploadCommentToServer(commentText, null);
            }
        }

        @Override
        public void takePhotoSelected() {
            // Devices without any camera are stopped before permissions are checked.
            if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                Toast.makeText(mContext, "No camera", Toast.LENGTH_SHORT).show();
            } else {
                // These are request codes for permissions and must match the cases in
                // onRequestPermissionsResult. They are a different value space from
                // COMMENTS_REQUEST, which has the camera's value too.
                if (MediaHelper.checkForPermissions(MediaHelper.WRITE_PERMISSION_ACCEPTED_CAMERA, mContext)) {
                    dispatchTakePictureIntent();
                }
            }
        }

        @Override
        public void selectFromGallery() {
            // Opens the gallery at once when the check passes; otherwise the
            // WRITE_PERMISSION_ACCEPTED_GALLERY case of onRequestPermissionsResult opens it when
            // granted.
            if (MediaHelper.checkForPermissions(MediaHelper.WRITE_PERMISSION_ACCEPTED_GALLERY, mContext)) {
                MediaHelper.dispatchSelectPictureIntent(mContext);
            }

        }
    };
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Finishes the camera or gallery action once the permission answer arrives; a denial only
        // shows a toast.
        switch (requestCode) {
            // camera permission
            case MediaHelper.WRITE_PERMISSION_ACCEPTED_CAMERA:
                if (MediaHelper.checkPermissionGranted(grantResults)) {
                    dispatchTakePictureIntent();
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.create_post_permission_camera), Toast.LENGTH_SHORT).show();
                }
                break;
            // gallery permission
            case MediaHelper.WRITE_PERMISSION_ACCEPTED_GALLERY:
                if (MediaHelper.checkPermissionGranted(grantResults)) {
                    MediaHelper.dispatchSelectPictureIntent(mContext);
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.create_post_permission_gallery), Toast.LENGTH_SHORT).show();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void dispatchTakePictureIntent() {
        // The target file is created before the camera opens, and its URI is kept so that
        // onActivityResult's CAPTURE_MEDIA_REQUEST case can read the photo back.
        mSelectedPhotoUri = MediaHelper.createImageFile(mContext);
        MediaHelper.dispatchTakePictureIntent(mContext, mSelectedPhotoUri);
    }

    private CommentsListener mCommentsListener = new CommentsListener() {
        @Override
        public void submitterClicked(PostComment postComment) {
            // Tapping the sender opens that user's profile.
            NavigationHelper.navigateToUsersProfile(mContext, postComment.getSender());
        }

        @Override
        public void commentSelected(PostComment postComment) {
        }

        @Override
        public void likeComment(PostComment postComment, Boolean liked) {
            likeCommentServerCall(postComment, liked);
        }

        @Override
        public void replyToComment(PostComment postComment) {
            // Replying only records the target and opens the keyboard; the reply goes out with the
            // next upload.
            mPostComment = postComment;
            mCommentsInputWidget.openKeyboard();
        }

        @Override
        public void viewLikes(PostComment postComment) {
            NavigationHelper.navigateToCommentLikes(mContext, postComment);
        }

        @Override
        public void commentLongPressed(PostComment postComment) {
            // The sheet gets the comment and post as JSON arguments; its listener is set directly,
            // and the tag used here is the one onCreate looks up to set it again after recreation.
            CommentOptionsBottomSheetDialog bottomSheetDialog = new CommentOptionsBottomSheetDialog();
            Bundle bundle = new Bundle();
            bundle.putString(CommentOptionsBottomSheetDialog.POST_COMMENT_KEY, new Gson().toJson(postComment));
            bundle.putString(CommentOptionsBottomSheetDialog.POST_KEY, new Gson().toJson(mPost));
            bottomSheetDialog.setListener(mCommentOptionsBottomSheetDialogListener);
            bottomSheetDialog.setArguments(bundle);
            bottomSheetDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(),
                    "CommentOptionsBottomSheetDialog");
        }
    };
    private CommentOptionsBottomSheetDialogListener mCommentOptionsBottomSheetDialogListener = new CommentOptionsBottomSheetDialogListener() {
        @Override
        public void replyClicked(PostComment postComment) {
            mPostComment = postComment;
            mCommentsInputWidget.openKeyboard();
        }

        @Override
        public void deleteClicked(final PostComment postComment, final Dialog dialog) {
            // Deletion is confirmed first: the neutral button deletes and closes the options
            // sheet, while the positive button is the refusal and leaves the sheet open.
            final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
            alertDialog.setTitle(getString(R.string.delete_comment_dialog_title));
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.general_dialog_yes_delete),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // The server call starts before the sheet is dismissed; the list
                            // changes only when the response succeeds.
                            deleteCommentFromServer(postComment);
                            dialog.dismiss();
                        }
                    });
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.general_no),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int which) {
                        }
                    });
            alertDialog.show();
        }
    };
    /*
    End Widget Listeners
     */

    /*
    Network Calls
     */
    private void getCommentsFromServer(int page) {
        // Opened by post id, the post may not have arrived (or failed to): a refresh or a scroll
        // then has no comments to ask for.
        if (mPost == null) {
            mRecyclerViewWidget.finishedRetrievingFromServer();
            return;
        }
        // Without a network nothing is requested.
        if (NetworkHelper.isNetworkAvailable(this)) {
            CommentsService.getCommentsForPost(mPost.getPostId(), page, mContext, new Response.Listener<WOIResponse>() {
                @Override
                public void onResponse(WOIResponse response) {
                    mRecyclerViewWidget.finishedRetrievingFromServer();
                    // A failed status or a JSON null payload both go to the else branch, which
                    // shows the server message and stops pagination.
                    if (response.getStatus() && !response.getData().isJsonNull()) {
                        Gson gson = new Gson();
                        JsonArray commentsArray = response.getData().getAsJsonArray();
                        Type commentListType = new TypeToken<List<PostComment>>() {
                        }.getType();
                        ArrayList<PostComment> comments = gson.fromJson(commentsArray, commentListType);

                        // A page shorter than the pagination size is the last. With a page size of
                        // 20, a reply of 13 stops further paging; with exactly 40 comments, the
                        // third request returns 0 and ends it.
                        if (comments.size() != mRecyclerViewWidget.getPaginationSize()) {
                            mRecyclerViewWidget.setLastPage();
                        }

                        // A comment already present, as judged by PostComment's equals, replaces
                        // its old entry in place instead of being shown twice.
                        for (PostComment postComment : comments) {
                            if (!mPostComments.contains(postComment)) {
                                mPostComments.add(postComment);
                            } else {
                                int position = mPostComments.indexOf(postComment);
                                mPostComments.set(position, postComment);
                            }
                        }

                        // notifyDataSetChanged covers both the appends and the in-place updates at
                        // once.
                        mCommentsRecyclerAdapter.notifyDataSetChanged();

                    } else {
                        Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext), Toast.LENGTH_SHORT).show();
                        mRecyclerViewWidget.setLastPage();
                    }
                }
            });
        }
    }

    private void uploadCommentToServer(String comment, String image) {
        // Without the post (opened by id and not loaded yet) nothing is sent and the input stays.
        if (NetworkHelper.isNetworkAvailable(this) && mPost != null) {
            // The non-cancelable progress dialog blocks further input until the response arrives,
            // and it is dismissed in either case.
            final ProgressDialog progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage(mContext.getResources().getString(R.string.loading_indicator_saving_comment));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // mPostComment is passed as the comment being replied to; the reply actions set it.
            CommentsService.createComment(mPost.getPostId(), mPostComment, comment, image, mContext, new Response.Listener<WOIResponse>() {
                @Override
                public void onResponse(WOIResponse response) {
                    progressDialog.dismiss();
                    if (!response.getStatus()) {
                        Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext), Toast.LENGTH_SHORT).show();
                    } else {
                        // On success the count, reply target, text and preview are reset; a
                        // failure leaves them for another try.
                        commentCountChanges++;
                        mPostComment = null;
                        mCommentsInputWidget.clearInput();
                        mCommentsInputWidget.clearImagePreview();
                        Gson gson = new Gson();
                        // The server returns the created comment, which is appended; with 5
                        // comments shown it becomes position 5.
                        PostComment postComment = gson.fromJson(response.getData(), PostComment.class);
                        mPostComments.add(postComment);
                        mCommentsRecyclerAdapter.notifyItemInserted(mPostComments.size() - 1);
                        mRecyclerViewWidget.smoothScrollToBottom();
                    }
                }
            });
        }
    }

    private void deleteCommentFromServer(final PostComment postComment) {
        if (NetworkHelper.isNetworkAvailable(this)) {
            CommentsService.deleteComment(postComment.getCommentId(), mContext, new Response.Listener<WOIResponse>() {
                @Override
                public void onResponse(WOIResponse response) {
                    if (response.getStatus()) {
                        // The count drops as soon as the server confirms, even if the comment is
                        // not in the loaded list.
                        commentCountChanges--;
                        for (PostComment currentPostComment : mPostComments) {
                            // Matched by comment id, not by equals.
                            if (postComment.getCommentId().equals(currentPostComment.getCommentId())) {
                                int position = mPostComments.indexOf(currentPostComment);
                                mPostComments.remove(currentPostComment);
                                mCommentsRecyclerAdapter.notifyItemRemoved(position);
                                // Rows after the removed one shift up, so their range is rebound;
                                // with 10 rows left and position 3, rows 3 to 9 (7 items) refresh.
                                mCommentsRecyclerAdapter.notifyItemRangeChanged(position, mCommentsRecyclerAdapter.getItemCount() - position);
                                // Returning right after the removal keeps the for-each loop from
                                // advancing over the modified list.
                                return;
                            }
                        }
                    } else {
                        Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext), Toast.LENGTH_SHORT).show();

                    }
                }
            });
        }
    }

    private void likeCommentServerCall(PostComment postComment, Boolean liked) {
        if (NetworkHelper.isNetworkAvailable(this)) {
            CommentsService.likeComment(postComment.getCommentId(), liked, mContext, new Response.Listener<WOIResponse>() {
                @Override
                public void onResponse(WOIResponse response) {
                    // Only a failed status is reported, as a toast with the server's message.
                    if (!response.getStatus()) {
                        Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    private void getPostWithStringId(String postId){
        if(NetworkHelper.isNetworkAvailable(this)) {
            PostsService.getPostById(postId, mContext, new Response.Listener<WOIResponse>() {
                @Override
                public void onResponse(WOIResponse response) {
                    if (!response.getStatus()) {
                        Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext), Toast.LENGTH_SHORT).show();
                    } else {
                        Gson gson = new Gson();
                        JsonElement jsonElement = response.getData();
                        // Only an object payload is read as the post; once set, mPost enables the
                        // first page load and later uploads.
                        if(jsonElement.isJsonObject()) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            Post post = gson.fromJson(jsonObject, Post.class);
                            if (post != null) {
                                mPost = post;
                                getCommentsFromServer(mRecyclerViewWidget.getFirstPage());
                            }
                        }
                    }
                }
            });
        }
    }
    /*
    End Network Calls
     */
}
