/*
 * Finds the recycler view widget in a NeedsYourApprovalActivity's layout and assigns it to
 * mRecyclerViewWidget. unbind sets the field and the stored activity to null and refuses a second
 * call. The one-argument constructor searches the window's decor view, so the content view must be
 * set first.
 */
package com.melneren.wallofinformation.controllers.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.widgets.RecyclerViewWidget;

public class NeedsYourApprovalActivity_ViewBinding implements Unbinder {
  private NeedsYourApprovalActivity target;

  @UiThread
  public NeedsYourApprovalActivity_ViewBinding(NeedsYourApprovalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeedsYourApprovalActivity_ViewBinding(NeedsYourApprovalActivity target, View source) {
    this.target = target;

    target.mRecyclerViewWidget = Utils.findRequiredViewAsType(source, R.id.needs_your_approval_recycler_view_widget, "field 'mRecyclerViewWidget'", RecyclerViewWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedsYourApprovalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewWidget = null;
  }
}
