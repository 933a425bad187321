package com.melneren.wallofinformation.controllers.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.widgets.SettingsOptionsWidget;

/**
 * Binds the fragment's two count widgets and wires click handlers for every settings row and the
 * sign-out button.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View view2131624202;

  private View view2131624203;

  private View view2131624201;

  private View view2131624204;

  private View view2131624205;

  private View view2131624206;

  private View view2131624207;

  private View view2131624208;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.settings_widget_pending_posts, "field 'mPendingPostsSettingsOptionsWidget' and method 'pendingPosts'");
    target.mPendingPostsSettingsOptionsWidget = Utils.castView(view, R.id.settings_widget_pending_posts, "field 'mPendingPostsSettingsOptionsWidget'", SettingsOptionsWidget.class);
    view2131624202 = view;
    // The debouncing listener drops further clicks posted in the same frame, so a double tap opens
    // only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pendingPosts(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_widget_needs_your_approval, "field 'mNeedsYourApprovalSettingsOptionsWidget' and method 'needsAprroval'");
    target.mNeedsYourApprovalSettingsOptionsWidget = Utils.castView(view, R.id.settings_widget_needs_your_approval, "field 'mNeedsYourApprovalSettingsOptionsWidget'", SettingsOptionsWidget.class);
    view2131624203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.needsAprroval(p0);
      }
    });
    // Rows bound only for clicks have no field on the fragment; the view is kept here solely so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.settings_widget_favourites, "method 'favourites'");
    view2131624201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favourites(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_widget_mute_notifications, "method 'muteNotifications'");
    view2131624204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.muteNotifications(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_widget_languages, "method 'languages'");
    view2131624205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.languages(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_widget_change_password, "method 'changePassword'");
    view2131624206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_widget_help_and_support, "method 'helpAndSupport'");
    view2131624207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpAndSupport(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signout_button, "method 'signout'");
    view2131624208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signout(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // Unbinding twice is an error rather than a no-op, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPendingPostsSettingsOptionsWidget = null;
    target.mNeedsYourApprovalSettingsOptionsWidget = null;

    // Listeners are cleared before the views are dropped so that a late click cannot call into a
    // fragment whose bindings are gone.
    view2131624202.setOnClickListener(null);
    view2131624202 = null;
    view2131624203.setOnClickListener(null);
    view2131624203 = null;
    view2131624201.setOnClickListener(null);
    view2131624201 = null;
    view2131624204.setOnClickListener(null);
    view2131624204 = null;
    view2131624205.setOnClickListener(null);
    view2131624205 = null;
    view2131624206.setOnClickListener(null);
    view2131624206 = null;
    view2131624207.setOnClickListener(null);
    view2131624207 = null;
    view2131624208.setOnClickListener(null);
    view2131624208 = null;
  }
}
