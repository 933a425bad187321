/*
 * Binds SettingsFavouritesDetailActivity's two post widgets to their views and clears them again.
 * The one-argument constructor searches the activity's decor view. Each lookup throws if the id is
 * missing or the view has another type. unbind clears target before nulling both fields, so a
 * second call throws IllegalStateException.
 */
package com.melneren.wallofinformation.controllers.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.widgets.PostContentWidget;
import com.melneren.wallofinformation.widgets.PostInteractionsWidget;

public class SettingsFavouritesDetailActivity_ViewBinding implements Unbinder {
  private SettingsFavouritesDetailActivity target;

  @UiThread
  public SettingsFavouritesDetailActivity_ViewBinding(SettingsFavouritesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsFavouritesDetailActivity_ViewBinding(SettingsFavouritesDetailActivity target, View source) {
    this.target = target;

    // The quoted strings name the fields in any error from a failed lookup.
    target.mPostContentWidget = Utils.findRequiredViewAsType(source, R.id.favourite_post_content_widget, "field 'mPostContentWidget'", PostContentWidget.class);
    target.mPostInteractionsWidget = Utils.findRequiredViewAsType(source, R.id.favourite_interactions_widget, "field 'mPostInteractionsWidget'", PostInteractionsWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFavouritesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPostContentWidget = null;
    target.mPostInteractionsWidget = null;

  }
}
