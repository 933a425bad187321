/*
 * Wires PostContentWidget's nine view fields and four click handlers to children of a source view,
 * which is the widget itself in the one-argument form. Each clickable view is looked up once with
 * findRequiredView and cast to its field type. It is then kept in its own field here and given a
 * DebouncingOnClickListener that forwards to the widget's handler. unbind nulls the nine fields
 * and removes the four listeners.
 */
package com.melneren.wallofinformation.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.melneren.wallofinformation.R;

public class PostContentWidget_ViewBinding implements Unbinder {
  private PostContentWidget target;

  /**
   * Kept apart from the widget's fields so unbind can still reach these views to remove their
   * listeners.
   */
  private View submitterImageClickView;
  private View submitterNameClickView;
  private View moreOptionsClickView;
  private View mainImageClickView;

  @UiThread
  public PostContentWidget_ViewBinding(PostContentWidget target) {
    this(target, target);
  }

  @UiThread
  public PostContentWidget_ViewBinding(PostContentWidget target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing ID reports everything that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.main_post_submitter_image_view, "field 'mSubmittorImageView' and method 'submitterImageViewClicked'");
    target.mSubmittorImageView = Utils.castView(view, R.id.main_post_submitter_image_view, "field 'mSubmittorImageView'", SelectableRoundedImageView.class);
    submitterImageClickView = view;
    // The debouncing listener drops clicks that arrive before ButterKnife re-enables clicks on the
    // main thread, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the constructor parameter, not the field, so unbind nulling the field
        // does not stop this listener; removing the listener does.
        target.submitterImageViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_author_name_text_view, "field 'mAuthorNameTextView' and method 'submitterNameClicked'");
    target.mAuthorNameTextView = Utils.castView(view, R.id.post_author_name_text_view, "field 'mAuthorNameTextView'", TextView.class);
    submitterNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitterNameClicked(p0);
      }
    });
    target.mAuthorDivisionTextView = Utils.findRequiredViewAsType(source, R.id.main_post_author_division_text_view, "field 'mAuthorDivisionTextView'", TextView.class);
    target.mGroupTextView = Utils.findRequiredViewAsType(source, R.id.main_post_group_text_view, "field 'mGroupTextView'", TextView.class);
    target.mDatePostedTextView = Utils.findRequiredViewAsType(source, R.id.main_post_date_posted_text_view, "field 'mDatePostedTextView'", TextView.class);
    target.mCommentSettingTextView = Utils.findRequiredViewAsType(source, R.id.main_post_comment_setting_text_view, "field 'mCommentSettingTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.post_more_options, "field 'mMoreOptionsImageView' and method 'viewMoreOptions'");
    target.mMoreOptionsImageView = Utils.castView(view, R.id.post_more_options, "field 'mMoreOptionsImageView'", ImageView.class);
    moreOptionsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewMoreOptions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_post_image_view, "field 'mImageView' and method 'mainImageViewClicked'");
    target.mImageView = Utils.castView(view, R.id.main_post_image_view, "field 'mImageView'", ImageView.class);
    mainImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainImageViewClicked(p0);
      }
    });
    target.mExpandableTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'mExpandableTextView'", ExpandableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostContentWidget target = this.target;
    // A second call throws, since the first nulls target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmittorImageView = null;
    target.mAuthorNameTextView = null;
    target.mAuthorDivisionTextView = null;
    target.mGroupTextView = null;
    target.mDatePostedTextView = null;
    target.mCommentSettingTextView = null;
    target.mMoreOptionsImageView = null;
    target.mImageView = null;
    target.mExpandableTextView = null;

    // Clearing each listener drops the anonymous class that holds the widget.
    submitterImageClickView.setOnClickListener(null);
    submitterImageClickView = null;
    submitterNameClickView.setOnClickListener(null);
    submitterNameClickView = null;
    moreOptionsClickView.setOnClickListener(null);
    moreOptionsClickView = null;
    mainImageClickView.setOnClickListener(null);
    mainImageClickView = null;
  }
}
