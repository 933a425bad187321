/*
 * Shows reply and delete options for one comment on a post in a bottom sheet. The post and comment
 * arrive as JSON arguments and are parsed when the view is built. They then decide whether delete
 * is hidden for the current user. Reply cancels the sheet before telling the listener, while
 * delete passes the still-open dialog and leaves dismissal to the listener. setListener must be
 * called before either row is tapped.
 */
package com.melneren.wallofinformation.common;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.models.Post;
import com.melneren.wallofinformation.models.PostComment;
import com.melneren.wallofinformation.models.User;
import com.melneren.wallofinformation.widgets.BottomSheetRowWidget;

public class CommentOptionsBottomSheetDialog extends BottomSheetDialogFragment {

    @BindView(R.id.comment_bottom_sheet_delete) BottomSheetRowWidget mDeleteBottomSheetRowWidget;

    /**
     * This key string differs from POST_COMMENT_KEY's, so both JSON arguments can sit in one
     * bundle without overwriting each other.
     */
    public static String POST_KEY = "POST_COMMENT";
    public static String POST_COMMENT_KEY = "POST_COMMENT_KEY";

    private Dialog mDialog;
    private Post mPost;
    private PostComment mPostComment;
    private CommentOptionsBottomSheetDialogListener mListener;

    public CommentOptionsBottomSheetDialog() {

    }

    /**
     * The listener is handed over here and not in the arguments: it holds its host, which can't be
     * saved with the arguments when the host's state is saved.
     */
    public void setListener(CommentOptionsBottomSheetDialogListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.bottom_sheet_dialog_comment_options, container, false);

        ButterKnife.bind(this, v);

        // The post is read from the POST_KEY argument and the comment from POST_COMMENT_KEY,
        // both as JSON.
        mPost = new Gson().fromJson(getArguments().getString(POST_KEY), Post.class);
        mPostComment = new Gson().fromJson(getArguments().getString(POST_COMMENT_KEY), PostComment.class);

        // Requires a stored user that has an id and a role, since the checks below dereference
        // both.
        User user = CachedDataStore.getInstance(getContext()).getmCurrentUser();
        String userId = user.getUserId();
        // Delete stays visible for the comment's sender, the post's submitter or reviewer, or an
        // admin. For example, a user who only reviewed the post keeps it, while any other
        // non-admin loses it.
        if (!userId.equals(mPostComment.getSender().getUserId())) {
            if (!userId.equals(mPost.getSubmitter().getUserId())
                    && !userId.equals(mPost.getReviewer().getUserId())
                    && !user.getRole().getAdmin()) {

                mDeleteBottomSheetRowWidget.setVisibility(View.GONE);
            }
        }

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        mDialog = super.onCreateDialog(savedInstanceState);
        mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // Edge to edge (translucent) Status bar.
        return mDialog;
    }

    @OnClick(R.id.comment_bottom_sheet_reply)
    public void commentReply (View view) {

        mDialog.cancel();
        mListener.replyClicked(mPostComment);
    }

    @OnClick(R.id.comment_bottom_sheet_delete)
    public void commentDelete (View view) {
        mListener.deleteClicked(mPostComment, mDialog);
    }
}
