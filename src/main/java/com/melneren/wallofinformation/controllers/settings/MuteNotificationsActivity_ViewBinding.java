/*
 * Looks up the recycler view in a MuteNotificationsActivity's layout and assigns it to the
 * activity's field. unbind clears that field and the stored activity, and throws if it is called a
 * second time.
 */
package com.melneren.wallofinformation.controllers.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;

public class MuteNotificationsActivity_ViewBinding implements Unbinder {
  private MuteNotificationsActivity target;

  @UiThread
  public MuteNotificationsActivity_ViewBinding(MuteNotificationsActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MuteNotificationsActivity_ViewBinding(MuteNotificationsActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mute_notifications_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MuteNotificationsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
