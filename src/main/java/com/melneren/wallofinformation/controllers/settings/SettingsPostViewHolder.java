/*
 * Shows one post as a row with the submitter's image, a name or status line, the date and the post
 * text. A tap on the row is reported to the listener with the post bound last.
 */
package com.melneren.wallofinformation.controllers.settings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.models.Post;

public class SettingsPostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.cell_settings_post_user_image_view) SelectableRoundedImageView mImageView;
    @BindView(R.id.cell_settings_post_user_name_text_view) TextView mUserNameTextView;
    @BindView(R.id.cell_settings_post_date_text_view) TextView mDateTextView;
    @BindView(R.id.cell_settings_post_content_text_view) TextView mContentTextView;

    private Context mContext;
    private SettingsPostListener mSettingsPostListener;
    /**
     * Post from the most recent bind; it is null until bind runs, and it is what a tap hands to
     * the listener.
     */
    private Post mPost;

    public SettingsPostViewHolder(Context context,  View itemView, SettingsPostListener settingsPostListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = context;

        mSettingsPostListener = settingsPostListener;
        itemView.setOnClickListener(this);
    }

    public void bind(Post post, Boolean isPendingView) {
        mPost = post;

        // The same loading image serves as placeholder and as error image, so a failed load looks
        // like one still in progress.
        Glide.with(mContext)
            .load(post.getSubmitter().getImageUrl())
            .asBitmap()
            .error(mContext.getDrawable(R.drawable.loading_image))
            .placeholder(mContext.getDrawable(R.drawable.loading_image))
            .centerCrop()
            .into(mImageView);


        // In the pending view the name line shows a status instead of a name. It reads denied, in
        // red, when the approval flag is present and either true or accompanied by a reviewer;
        // otherwise it reads awaiting approval, in black. So a null flag gives awaiting, false
        // with no reviewer gives awaiting, and false with a reviewer gives denied.
        if (isPendingView) {
            if (mPost.getApprovalFlag() != null &&
                (mPost.getApprovalFlag() || mPost.getReviewer() != null))
            {
                mUserNameTextView.setTextColor(mContext.getResources().getColor(R.color.error_red));
                mUserNameTextView.setText(mContext.getResources().getString(R.string.pending_posts_post_denied));
            } else {
                mUserNameTextView.setTextColor(mContext.getResources().getColor(R.color.text_black));
                mUserNameTextView.setText(mContext.getResources().getString(R.string.pending_posts_awaiting_approval));
            }
        } else {
            // This branch sets no text color, so the color from the layout applies.
            mUserNameTextView.setText(post.getSubmitter().getName());
        }
        mDateTextView.setText(post.getFormattedDate());
        mContentTextView.setText(post.getPostText());
    }

    @Override
    public void onClick(View view) {
        mSettingsPostListener.didSelectPost(mPost);
    }
}
