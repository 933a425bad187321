/*
 * Binds LikesFragment's list widget from the inflated fragment view and clears it on unbind. The
 * lookup fails if the layout lacks the id or the view is not a RecyclerViewWidget. A second unbind
 * throws IllegalStateException because the target is cleared first.
 */
package com.melneren.wallofinformation.controllers.likes_and_views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.widgets.RecyclerViewWidget;

public class LikesFragment_ViewBinding implements Unbinder {
  private LikesFragment target;

  @UiThread
  public LikesFragment_ViewBinding(LikesFragment target, View source) {
    this.target = target;

    target.mRecyclerViewWidget = Utils.findRequiredViewAsType(source, R.id.post_likes_recycler_view_widget, "field 'mRecyclerViewWidget'", RecyclerViewWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewWidget = null;
  }
}
