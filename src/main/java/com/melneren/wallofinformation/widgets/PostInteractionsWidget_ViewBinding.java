/*
 * Connects a PostInteractionsWidget to its inflated views. The constructor looks up each required
 * view by id, stores it in the widget's fields, and attaches click listeners that forward to the
 * widget's handler methods. unbind undoes both and may run only once. Each view that carries a
 * listener is also kept here, so unbind can detach it.
 */
package com.melneren.wallofinformation.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;

public class PostInteractionsWidget_ViewBinding implements Unbinder {
  private PostInteractionsWidget target;

  private View commentsView;
  private View likePostView;
  private View commentPostView;
  private View favouritePostView;
  private View likesLayoutView;

  @UiThread
  public PostInteractionsWidget_ViewBinding(PostInteractionsWidget target) {
    // The widget itself is the root searched for its views.
    this(target, target);
  }

  @UiThread
  public PostInteractionsWidget_ViewBinding(final PostInteractionsWidget target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws an exception naming the field, so a layout
    // mismatch shows up at bind time and not as a later null.
    target.mLikesCommentsLinearLayout = Utils.findRequiredViewAsType(source, R.id.main_post_likes_comments_linear_layout, "field 'mLikesCommentsLinearLayout'", LinearLayout.class);
    target.mPostLikesTextView = Utils.findRequiredViewAsType(source, R.id.main_posts_likes_text_view, "field 'mPostLikesTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_post_comments_text_view, "field 'mPostCommentsTextView' and method 'viewComments'");
    target.mPostCommentsTextView = Utils.castView(view, R.id.main_post_comments_text_view, "field 'mPostCommentsTextView'", TextView.class);
    // The comments text view is both a field and a click target, so it is looked up once and used
    // for both.
    commentsView = view;
    // The debouncing listener ignores clicks that arrive right after one it just handled, so a
    // quick double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewComments(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_post_options_widget, "field 'mLikePostOptionsWidget' and method 'likePost'");
    target.mLikePostOptionsWidget = Utils.castView(view, R.id.like_post_options_widget, "field 'mLikePostOptionsWidget'", PostOptionsWidget.class);
    likePostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likePost(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_post_options_widget, "field 'mCommentPostOptionsWidget' and method 'commentOnPost'");
    target.mCommentPostOptionsWidget = Utils.castView(view, R.id.comment_post_options_widget, "field 'mCommentPostOptionsWidget'", PostOptionsWidget.class);
    commentPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentOnPost(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.favourite_post_options_widget, "field 'mFavouritePostOptionsWidget' and method 'favouritePost'");
    target.mFavouritePostOptionsWidget = Utils.castView(view, R.id.favourite_post_options_widget, "field 'mFavouritePostOptionsWidget'", PostOptionsWidget.class);
    favouritePostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favouritePost(p0);
      }
    });
    // The likes layout is bound only as a click target; no widget field receives it.
    view = Utils.findRequiredView(source, R.id.main_post_likes_linear_layout, "method 'viewLikes'");
    likesLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewLikes(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostInteractionsWidget target = this.target;
    // A null target marks bindings already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLikesCommentsLinearLayout = null;
    target.mPostLikesTextView = null;
    target.mPostCommentsTextView = null;
    target.mLikePostOptionsWidget = null;
    target.mCommentPostOptionsWidget = null;
    target.mFavouritePostOptionsWidget = null;

    // Removing the listeners stops the views from holding the anonymous listeners, and through
    // them the widget.
    commentsView.setOnClickListener(null);
    commentsView = null;
    likePostView.setOnClickListener(null);
    likePostView = null;
    commentPostView.setOnClickListener(null);
    commentPostView = null;
    favouritePostView.setOnClickListener(null);
    favouritePostView = null;
    likesLayoutView.setOnClickListener(null);
    likesLayoutView = null;
  }
}
