/*
 * Shows details and delete options for one post in a bottom sheet. The post arrives as JSON under
 * POST_KEY and is parsed when the view is inflated. It then decides whether delete is shown for
 * the current user. Details cancels the sheet and then hands the post to the listener, while
 * delete hands over the post and the open dialog and leaves dismissal to the listener. A listener
 * must be set before either row is tapped.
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
import com.melneren.wallofinformation.models.User;
import com.melneren.wallofinformation.widgets.BottomSheetRowWidget;

public class PostOptionsBottomSheetDialog extends BottomSheetDialogFragment {

    @BindView(R.id.post_bottom_sheet_post_delete) BottomSheetRowWidget mDeleteBottomSheetRowWidget;

    public static String POST_KEY = "post";

    private Dialog mDialog;
    private Post mPost;
    private PostOptionsBottomSheetDialogListener mListener;

    public PostOptionsBottomSheetDialog() {

    }

    /**
     * The listener is handed over here and not in the arguments: it holds its host, which can't be
     * saved with the arguments when the host's state is saved.
     */
    public void setListener(PostOptionsBottomSheetDialogListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.bottom_sheet_dialog_post_options, container, false);

        ButterKnife.bind(this, v);

        // The post arrives as JSON under POST_KEY.
        mPost = new Gson().fromJson(getArguments().getString(POST_KEY), Post.class);

        // Needs a stored user with a role, since the checks below dereference both.
        User user = CachedDataStore.getInstance(getContext()).getmCurrentUser();

        // Users whose role allows deleting posts always see delete. Others keep it only as the
        // post's submitter or as the id returned by getApprovalBy, so an unrelated user without
        // that right loses it.
        if (!user.getRole().getAllowDeletePost()) {
            if (!mPost.getSubmitter().getUserId().equals(user.getUserId())
                    && !mPost.getApprovalBy().equals(user.getUserId())) {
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

    @OnClick(R.id.post_bottom_sheet_post_details)
    public void postDetails (View view) {

        mDialog.cancel();

        mListener.detailsButtonPressed(mPost);
    }

    @OnClick(R.id.post_bottom_sheet_post_delete)
    public void postDelete (View view) {

        mListener.deleteButtonPressed(mPost, mDialog);
    }
}
