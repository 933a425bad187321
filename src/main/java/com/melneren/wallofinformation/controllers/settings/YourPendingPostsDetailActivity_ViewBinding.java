/*
 * Connects YourPendingPostsDetailActivity's fields to views in its layout and routes taps on the
 * edit and delete option widgets to editPost and deletePost. The constructor looks up every
 * required view from the given root, or from the activity's decor view when none is given, and
 * keeps the two clickable views in fields. unbind clears the activity's fields and detaches both
 * click listeners, and it can run only once.
 */
package com.melneren.wallofinformation.controllers.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.widgets.PostContentWidget;
import com.melneren.wallofinformation.widgets.PostOptionsWidget;

public class YourPendingPostsDetailActivity_ViewBinding implements Unbinder {
  private YourPendingPostsDetailActivity target;

  /**
   * Kept so unbind can remove the listener set on the edit widget.
   */
  private View editOptionsWidgetView;

  /**
   * Kept so unbind can remove the listener set on the delete widget.
   */
  private View deleteOptionsWidgetView;

  @UiThread
  public YourPendingPostsDetailActivity_ViewBinding(YourPendingPostsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YourPendingPostsDetailActivity_ViewBinding(final YourPendingPostsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.mDeniedLinearLayout = Utils.findRequiredViewAsType(source, R.id.pending_post_denied_by_linear_layout, "field 'mDeniedLinearLayout'", LinearLayout.class);
    target.mDeniedTitleTextView = Utils.findRequiredViewAsType(source, R.id.pending_post_denied_by_title, "field 'mDeniedTitleTextView'", TextView.class);
    target.mDeniedContentTextView = Utils.findRequiredViewAsType(source, R.id.pending_post_denied_by_content, "field 'mDeniedContentTextView'", TextView.class);
    target.mPostContentWidget = Utils.findRequiredViewAsType(source, R.id.pending_post_content_widget, "field 'mPostContentWidget'", PostContentWidget.class);
    // Lookup and cast are split so the plain View can take the click listener while the field gets
    // the PostOptionsWidget type.
    view = Utils.findRequiredView(source, R.id.pending_approval_detail_edit_options_widget, "field 'mEditOptionsWidget' and method 'editPost'");
    target.mEditOptionsWidget = Utils.castView(view, R.id.pending_approval_detail_edit_options_widget, "field 'mEditOptionsWidget'", PostOptionsWidget.class);
    editOptionsWidgetView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a double tap does not open two edit screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPost(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pending_approval_detail_delete_options_widget, "field 'mDeleteOptionsWidget' and method 'deletePost'");
    target.mDeleteOptionsWidget = Utils.castView(view, R.id.pending_approval_detail_delete_options_widget, "field 'mDeleteOptionsWidget'", PostOptionsWidget.class);
    deleteOptionsWidgetView = view;
    // Debounced in the same way, so a quick double tap shows only one delete dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletePost(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YourPendingPostsDetailActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeniedLinearLayout = null;
    target.mDeniedTitleTextView = null;
    target.mDeniedContentTextView = null;
    target.mPostContentWidget = null;
    target.mEditOptionsWidget = null;
    target.mDeleteOptionsWidget = null;

    // Removing the listeners drops the references the views hold back to the activity through
    // these anonymous classes.
    editOptionsWidgetView.setOnClickListener(null);
    editOptionsWidgetView = null;
    deleteOptionsWidgetView.setOnClickListener(null);
    deleteOptionsWidgetView = null;
  }
}
