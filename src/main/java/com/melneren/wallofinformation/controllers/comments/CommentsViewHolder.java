/*
 * Shows one PostComment as a row in a RecyclerView list and passes the user's taps on that row to
 * a CommentsListener. bind stores the comment, loads the sender avatar and any attached image with
 * Glide, shows or hides the text and image views, then renders the like count and liked state
 * through updateLikesViews. Tapping like flips the comment's likedByMe flag, tells the listener,
 * then changes the stored comment's flag and count in place and redraws, so the row updates
 * without a reload. Every click handler reads the stored comment, so bind must run before any tap
 * is handled.
 */
package com.melneren.wallofinformation.controllers.comments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.helpers.NavigationHelper;
import com.melneren.wallofinformation.models.PostComment;

public class CommentsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    @BindView(R.id.comment_submitter_image_view)
    SelectableRoundedImageView mImageView;
    @BindView(R.id.comment_submitter_text_view)
    TextView mUserNameTextView;
    @BindView(R.id.comment_content_text_view)
    TextView mCommentContentTextView;
    @BindView(R.id.comment_image_content_image_view)
    ImageView mContentImageView;
    @BindView(R.id.comment_date_text_view)
    TextView mCommentDateTextView;
    @BindView(R.id.comment_like_text_view)
    TextView mLikeTextView;
    @BindView(R.id.comment_reply_text_view)
    TextView mReplyTextView;
    @BindView(R.id.comment_like_view_likes_linear_layout)
    LinearLayout mViewLikesLinearLayout;
    @BindView(R.id.comment_like_image_view)
    ImageView mLikeImageView;
    @BindView(R.id.comment_like_count_text_view)
    TextView mLikeCountTextView;

    /**
     * Used for Glide requests and for the colours and drawables of the like state.
     */
    private Context mContext;

    private CommentsListener mCommentsListener;
    /**
     * The comment from the last bind call; likeComment changes it in place, so rebinding the same
     * object later shows the toggled like.
     */
    private PostComment mPostComment;

    public CommentsViewHolder(Context context, View itemView, CommentsListener commentsListener) {
        super(itemView);
        // Must run before any field below is used: it fills the @BindView fields and attaches the
        // @OnClick handlers.
        ButterKnife.bind(this, itemView);

        this.mContext = context;
        this.mCommentsListener = commentsListener;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public void bind(PostComment postComment) {
        this.mPostComment = postComment;

        // If the avatar fails to load, the loading_image drawable is shown instead; no placeholder
        // is set, so the old picture can remain while it loads.
        Glide.with(mContext)
                .load(postComment.getSender().getImageUrl())
                .error(mContext.getDrawable(R.drawable.loading_image))
                .centerCrop()
                .into(mImageView);

        mUserNameTextView.setText(postComment.getSender().getName());

        // Only null hides the text; an empty string still shows the view, with nothing in it.
        if(postComment.getCommentText() == null) {
            mCommentContentTextView.setVisibility(View.GONE);
        } else {
            // Visibility is set again each time because a recycled holder may still have GONE from
            // an earlier comment.
            mCommentContentTextView.setVisibility(View.VISIBLE);
            mCommentContentTextView.setText(postComment.getCommentText());
        }

        // Both a null and an empty media URL count as no image.
        if(postComment.getCommentMedia() != null && !postComment.getCommentMedia().isEmpty()) {
            mContentImageView.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(postComment.getCommentMedia())
                    .asBitmap()
                    .error(mContext.getDrawable(R.drawable.loading_image))
                    .placeholder(mContext.getDrawable(R.drawable.loading_image))
                    .centerCrop()
                    .into(mContentImageView);
        } else {
            mContentImageView.setVisibility(View.GONE);
        }

        mCommentDateTextView.setText(postComment.getFormattedCreatedDate());

        updateLikesViews();
    }

    public void setCommentAsLiked() {
        mLikeTextView.setTextColor(mContext.getResources().getColor(R.color.dark_blue));
        mLikeImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.selected_like_comments_icon));
    }

    public void setCommentAsUnliked() {
        mLikeTextView.setTextColor(mContext.getResources().getColor(R.color.warm_grey));
        mLikeImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.like_comments_icon));
    }

    @Override
    public void onClick(View view) {
        mCommentsListener.commentSelected(mPostComment);
    }

    @OnClick(R.id.comment_submitter_image_view)
    public void submitterImageViewClicked(View view) {
        mCommentsListener.submitterClicked(mPostComment);
    }

    @OnClick(R.id.comment_submitter_text_view)
    public void submitterNameTextViewClicked(View view) {
        mCommentsListener.submitterClicked(mPostComment);
    }

    @Override
    public boolean onLongClick(View view) {
        mCommentsListener.commentLongPressed(mPostComment);
        //Return true here so that if you long press a like, wont perform the action and also double the action (like+unlike)
        return true;
    }


    @OnClick(R.id.comment_like_text_view)
    public void likeComment(View view) {
        // The new state is worked out first and sent to the listener while mPostComment still
        // holds the old one; for example, an unliked comment sends true, then its flag becomes
        // true.
        Boolean likedByMe = !mPostComment.getLikedByMe();

        mCommentsListener.likeComment(mPostComment, likedByMe);

        mPostComment.setLikedByMe(likedByMe);
        updateLikesCount(likedByMe);
    }

    private void updateLikesViews() {
        // The count is a double and "%.0f" prints it with no decimals, so 3.0 shows as "3".
        double likeCount = mPostComment.getCommentLikeCount();

        mLikeCountTextView.setText(String.format("%.0f", likeCount));

        // The "view likes" strip hides at zero, and so also below zero.
        if(likeCount > 0) {
            mViewLikesLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mViewLikesLinearLayout.setVisibility(View.GONE);
        }

        Boolean likedByMe = mPostComment.getLikedByMe();
        if(likedByMe) {
            setCommentAsLiked();
        } else {
            setCommentAsUnliked();
        }
    }

    /**
     * Adds or removes one locally: a count of 4 liked becomes 5, and a count of 1 unliked becomes
     * 0, which hides the likes strip on redraw.
     */
    private void updateLikesCount(Boolean likedByMe) {
        double likesCount = mPostComment.getCommentLikeCount();
        if(likedByMe) {
            likesCount += 1;
        } else {
            likesCount -= 1;
        }
        mPostComment.setCommentLikeCount(likesCount);

        updateLikesViews();
    }

    @OnClick(R.id.comment_reply_text_view)
    public void replyToComment(View view) {
        mCommentsListener.replyToComment(mPostComment);
    }

    @OnClick(R.id.comment_image_content_image_view)
    public void selectCommentImage(View view) {
        // This image view is only visible when media is non-empty, so this tap always has a URL to
        // pass on.
        NavigationHelper.navigateToPostImageDetail(mContext, mPostComment.getCommentMedia());
    }

    @OnClick(R.id.comment_like_view_likes_linear_layout)
    public void viewLikes(View view) {
        mCommentsListener.viewLikes(mPostComment);
    }
}
