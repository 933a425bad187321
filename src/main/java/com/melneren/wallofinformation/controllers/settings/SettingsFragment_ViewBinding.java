/*
 * Connects SettingsFragment to its inflated layout. The constructor looks up each view by id,
 * stores the two option widgets in the fragment's fields and attaches click listeners that forward
 * to the fragment's handler methods. Every view that gets a listener is kept in a field so that
 * unbind can detach it. unbind may run once; it clears the fragment's widget fields and every
 * listener so that the fragment and its views no longer refer to each other.
 */
package com.melneren.wallofinformation.controllers.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.widgets.SettingsOptionsWidget;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SettingsFragment target;

  /**
   * Kept only so that unbind can remove its click listener; the same holds for each view field
   * below.
   */
  private View pendingPostsWidgetView;

  private View needsYourApprovalWidgetView;

  private View favouritesWidgetView;

  private View muteNotificationsWidgetView;

  private View languagesWidgetView;

  private View changePasswordWidgetView;

  private View helpAndSupportWidgetView;

  private View signoutButtonView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description if the layout lacks
    // the id, so every id used here must exist in the fragment's layout.
    view = Utils.findRequiredView(source, R.id.settings_widget_pending_posts, "field 'mPendingPostsSettingsOptionsWidget' and method 'pendingPosts'");
    // castView checks that the found view is a SettingsOptionsWidget and throws otherwise, before
    // the fragment field is set.
    target.mPendingPostsSettingsOptionsWidget = Utils.castView(view, R.id.settings_widget_pending_posts, "field 'mPendingPostsSettingsOptionsWidget'", SettingsOptionsWidget.class);
    pendingPostsWidgetView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has finished handling
    // the current one, so a quick double tap opens the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pendingPosts(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_widget_needs_your_approval, "field 'mNeedsYourApprovalSettingsOptionsWidget' and method 'needsAprroval'");
    target.mNeedsYourApprovalSettingsOptionsWidget = Utils.castView(view, R.id.settings_widget_needs_your_approval, "field 'mNeedsYourApprovalSettingsOptionsWidget'", SettingsOptionsWidget.class);
    needsYourApprovalWidgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.needsAprroval(p0);
      }
    });
    // The remaining views only forward clicks; the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.settings_widget_favourites, "method 'favourites'");
    favouritesWidgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favourites(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_widget_mute_notifications, "method 'muteNotifications'");
    muteNotificationsWidgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.muteNotifications(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_widget_languages, "method 'languages'");
    languagesWidgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.languages(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_widget_change_password, "method 'changePassword'");
    changePasswordWidgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_widget_help_and_support, "method 'helpAndSupport'");
    helpAndSupportWidgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpAndSupport(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signout_button, "method 'signout'");
    signoutButtonView = view;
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
    // A second call throws instead of running again on a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a failure further down still leaves the binding
    // marked as cleared.
    this.target = null;

    // After this, code in the fragment that reads these two fields sees null.
    target.mPendingPostsSettingsOptionsWidget = null;
    target.mNeedsYourApprovalSettingsOptionsWidget = null;

    // Removing each listener cuts the path from the view back to the fragment through the
    // anonymous listener.
    pendingPostsWidgetView.setOnClickListener(null);
    pendingPostsWidgetView = null;
    needsYourApprovalWidgetView.setOnClickListener(null);
    needsYourApprovalWidgetView = null;
    favouritesWidgetView.setOnClickListener(null);
    favouritesWidgetView = null;
    muteNotificationsWidgetView.setOnClickListener(null);
    muteNotificationsWidgetView = null;
    languagesWidgetView.setOnClickListener(null);
    languagesWidgetView = null;
    changePasswordWidgetView.setOnClickListener(null);
    changePasswordWidgetView = null;
    helpAndSupportWidgetView.setOnClickListener(null);
    helpAndSupportWidgetView = null;
    signoutButtonView.setOnClickListener(null);
    signoutButtonView = null;
  }
}
