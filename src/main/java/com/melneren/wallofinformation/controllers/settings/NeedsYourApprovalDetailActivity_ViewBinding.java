/*
 * Wires a NeedsYourApprovalDetailActivity to its layout. It assigns the post content widget and
 * the two option widgets to the activity's fields, and forwards clicks on the approve and deny
 * widgets to approvePost and denyPost. The two clickable views are kept in fields, so unbind can
 * remove their listeners after clearing the activity's fields. unbind can run only once; a second
 * call throws because the stored activity is already null.
 */
package com.melneren.wallofinformation.controllers.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.widgets.PostContentWidget;
import com.melneren.wallofinformation.widgets.PostOptionsWidget;

public class NeedsYourApprovalDetailActivity_ViewBinding implements Unbinder {
  private NeedsYourApprovalDetailActivity target;

  /**
   * The approve widget, kept so that unbind can detach its listener.
   */
  private View approveOptionsWidgetView;

  /**
   * The deny widget, kept for the same reason.
   */
  private View denyOptionsWidgetView;

  @UiThread
  public NeedsYourApprovalDetailActivity_ViewBinding(NeedsYourApprovalDetailActivity target) {
    // The search root is the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeedsYourApprovalDetailActivity_ViewBinding(final NeedsYourApprovalDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mPostContentWidget = Utils.findRequiredViewAsType(source, R.id.needs_approval_detail_post_content_widget, "field 'mPostContentWidget'", PostContentWidget.class);
    // If the view is missing, findRequiredView throws with this description, which names both the
    // field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.needs_approval_detail_approve_options_widget, "field 'mApproveOptionsWidget' and method 'approvePost'");
    target.mApproveOptionsWidget = Utils.castView(view, R.id.needs_approval_detail_approve_options_widget, "field 'mApproveOptionsWidget'", PostOptionsWidget.class);
    approveOptionsWidgetView = view;
    // DebouncingOnClickListener filters rapid repeated taps before approvePost is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.approvePost(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.needs_approval_detail_deny_options_widget, "field 'mDenyOptionsWidget' and method 'denyPost'");
    target.mDenyOptionsWidget = Utils.castView(view, R.id.needs_approval_detail_deny_options_widget, "field 'mDenyOptionsWidget'", PostOptionsWidget.class);
    denyOptionsWidgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.denyPost(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedsYourApprovalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPostContentWidget = null;
    target.mApproveOptionsWidget = null;
    target.mDenyOptionsWidget = null;

    // The listeners capture the activity, so removing them stops these views from keeping a
    // reference to it.
    approveOptionsWidgetView.setOnClickListener(null);
    approveOptionsWidgetView = null;
    denyOptionsWidgetView.setOnClickListener(null);
    denyOptionsWidgetView = null;
  }
}
