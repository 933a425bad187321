/*
 * Fills MainPostsHolder's content and interactions widgets from the row view and nulls them on
 * unbind. No click handlers are bound here.
 */
package com.melneren.wallofinformation.controllers.posts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.widgets.PostContentWidget;
import com.melneren.wallofinformation.widgets.PostInteractionsWidget;

public class MainPostsHolder_ViewBinding implements Unbinder {
  private MainPostsHolder target;

  @UiThread
  public MainPostsHolder_ViewBinding(MainPostsHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view class differs, naming the field in the
    // message.
    target.mPostContentWidget = Utils.findRequiredViewAsType(source, R.id.main_post_content_widget, "field 'mPostContentWidget'", PostContentWidget.class);
    target.mPostInteractionsWidget = Utils.findRequiredViewAsType(source, R.id.main_post_interactions_widget, "field 'mPostInteractionsWidget'", PostInteractionsWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPostsHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPostContentWidget = null;
    target.mPostInteractionsWidget = null;
  }
}
