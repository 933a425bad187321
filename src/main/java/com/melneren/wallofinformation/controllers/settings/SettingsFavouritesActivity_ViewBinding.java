/*
 * Binds SettingsFavouritesActivity's mRecyclerViewWidget to its layout view and clears it on
 * unbind. The one-argument constructor searches the decor view. A missing view, or one of the
 * wrong type, throws at bind time.
 */
package com.melneren.wallofinformation.controllers.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.widgets.RecyclerViewWidget;

public class SettingsFavouritesActivity_ViewBinding implements Unbinder {
  private SettingsFavouritesActivity target;

  @UiThread
  public SettingsFavouritesActivity_ViewBinding(SettingsFavouritesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsFavouritesActivity_ViewBinding(SettingsFavouritesActivity target, View source) {
    this.target = target;

    target.mRecyclerViewWidget = Utils.findRequiredViewAsType(source, R.id.settings_favourites_recycler_view_widget, "field 'mRecyclerViewWidget'", RecyclerViewWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFavouritesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so a second unbind hits the null check and throws
    // IllegalStateException.
    this.target = null;

    target.mRecyclerViewWidget = null;
  }
}
