package com.melneren.wallofinformation.controllers.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.widgets.CommentsInputWidget;
import com.melneren.wallofinformation.widgets.RecyclerViewWidget;

/**
 * Binds the comment input widget and the comment list widget of CommentsActivity; unbind may run
 * only once.
 */
public class CommentsActivity_ViewBinding implements Unbinder {
  private CommentsActivity target;

  @UiThread
  public CommentsActivity_ViewBinding(CommentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentsActivity_ViewBinding(CommentsActivity target, View source) {
    this.target = target;

    target.mCommentsInputWidget = Utils.findRequiredViewAsType(source, R.id.comments_input_widget, "field 'mCommentsInputWidget'", CommentsInputWidget.class);
    target.mRecyclerViewWidget = Utils.findRequiredViewAsType(source, R.id.comments_recycler_view_widget, "field 'mRecyclerViewWidget'", RecyclerViewWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentsInputWidget = null;
    target.mRecyclerViewWidget = null;
  }
}
