/*
 * Connects SelectAudienceActivity's recycler view field to the view found by id, and clears it on
 * unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.melneren.wallofinformation.controllers.select_audience;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;

public class SelectAudienceActivity_ViewBinding implements Unbinder {
  private SelectAudienceActivity target;

  @UiThread
  public SelectAudienceActivity_ViewBinding(SelectAudienceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAudienceActivity_ViewBinding(SelectAudienceActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not a RecyclerView, fails here rather than at first use.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_audience_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAudienceActivity target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
