/*
 * Wires the swipe-refresh layout and recycler view, found by id, into a RecyclerViewWidget's
 * fields, and clears them again on unbind. The one-argument constructor searches the widget itself
 * as the root. unbind works once per binding, since a second call finds the target already null
 * and throws.
 */
package com.melneren.wallofinformation.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;

public class RecyclerViewWidget_ViewBinding implements Unbinder {
  private RecyclerViewWidget target;

  @UiThread
  public RecyclerViewWidget_ViewBinding(RecyclerViewWidget target) {
    this(target, target);
  }

  @UiThread
  public RecyclerViewWidget_ViewBinding(RecyclerViewWidget target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // lacking either id fails at bind time rather than later.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.widget_swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.widget_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
