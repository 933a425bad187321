/*
 * Links the views of a comment row to CommentsViewHolder's fields and click methods, and breaks
 * those links in unbind. The constructor finds each required id under source, casts it to the
 * field's type, and for each of the six clickable views keeps a reference and attaches a
 * DebouncingOnClickListener that calls the holder's handler. ButterKnife.bind(this, itemView) in
 * the holder's constructor reaches this constructor. unbind clears the target, sets every bound
 * field to null and removes the six listeners. A second unbind call throws an exception.
 */
package com.melneren.wallofinformation.controllers.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.melneren.wallofinformation.R;

public class CommentsViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the holder's fields; null means unbind has already run.
   */
  private CommentsViewHolder target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View submitterImageView;

  private View submitterTextView;

  private View contentImageView;

  private View likeTextView;

  private View replyTextView;

  private View viewLikesLinearLayoutView;

  @UiThread
  public CommentsViewHolder_ViewBinding(final CommentsViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.comment_submitter_image_view, "field 'mImageView' and method 'submitterImageViewClicked'");
    target.mImageView = Utils.castView(view, R.id.comment_submitter_image_view, "field 'mImageView'", SelectableRoundedImageView.class);
    submitterImageView = view;
    // The debouncing listener drops rapid repeat taps before calling the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitterImageViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_submitter_text_view, "field 'mUserNameTextView' and method 'submitterNameTextViewClicked'");
    target.mUserNameTextView = Utils.castView(view, R.id.comment_submitter_text_view, "field 'mUserNameTextView'", TextView.class);
    submitterTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitterNameTextViewClicked(p0);
      }
    });
    // The content text has no click method, so it is only looked up by type and no reference is
    // kept.
    target.mCommentContentTextView = Utils.findRequiredViewAsType(source, R.id.comment_content_text_view, "field 'mCommentContentTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_image_content_image_view, "field 'mContentImageView' and method 'selectCommentImage'");
    target.mContentImageView = Utils.castView(view, R.id.comment_image_content_image_view, "field 'mContentImageView'", ImageView.class);
    contentImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCommentImage(p0);
      }
    });
    target.mCommentDateTextView = Utils.findRequiredViewAsType(source, R.id.comment_date_text_view, "field 'mCommentDateTextView'", TextView.class);
    // Debouncing matters most here: a quick double tap would otherwise call likeComment twice and
    // cancel the toggle.
    view = Utils.findRequiredView(source, R.id.comment_like_text_view, "field 'mLikeTextView' and method 'likeComment'");
    target.mLikeTextView = Utils.castView(view, R.id.comment_like_text_view, "field 'mLikeTextView'", TextView.class);
    likeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeComment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_reply_text_view, "field 'mReplyTextView' and method 'replyToComment'");
    target.mReplyTextView = Utils.castView(view, R.id.comment_reply_text_view, "field 'mReplyTextView'", TextView.class);
    replyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replyToComment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_like_view_likes_linear_layout, "field 'mViewLikesLinearLayout' and method 'viewLikes'");
    target.mViewLikesLinearLayout = Utils.castView(view, R.id.comment_like_view_likes_linear_layout, "field 'mViewLikesLinearLayout'", LinearLayout.class);
    viewLikesLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewLikes(p0);
      }
    });
    // The like icon and count only display state, so they get fields but no listeners.
    target.mLikeImageView = Utils.findRequiredViewAsType(source, R.id.comment_like_image_view, "field 'mLikeImageView'", ImageView.class);
    target.mLikeCountTextView = Utils.findRequiredViewAsType(source, R.id.comment_like_count_text_view, "field 'mLikeCountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mUserNameTextView = null;
    target.mCommentContentTextView = null;
    target.mContentImageView = null;
    target.mCommentDateTextView = null;
    target.mLikeTextView = null;
    target.mReplyTextView = null;
    target.mViewLikesLinearLayout = null;
    target.mLikeImageView = null;
    target.mLikeCountTextView = null;

    // The anonymous listeners hold the final target, so removing them drops the last path from
    // these views back to the holder.
    submitterImageView.setOnClickListener(null);
    submitterImageView = null;
    submitterTextView.setOnClickListener(null);
    submitterTextView = null;
    contentImageView.setOnClickListener(null);
    contentImageView = null;
    likeTextView.setOnClickListener(null);
    likeTextView = null;
    replyTextView.setOnClickListener(null);
    replyTextView = null;
    viewLikesLinearLayoutView.setOnClickListener(null);
    viewLikesLinearLayoutView = null;
  }
}
