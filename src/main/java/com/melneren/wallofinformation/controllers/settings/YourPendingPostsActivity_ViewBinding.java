/*
 * Binds the recycler widget of YourPendingPostsActivity to its view in the layout and clears it
 * again on unbind. The one-argument constructor searches the activity's decor view. unbind can run
 * only once, because a second call finds target null and throws.
 */
package com.melneren.wallofinformation.controllers.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.widgets.RecyclerViewWidget;

public class YourPendingPostsActivity_ViewBinding implements Unbinder {
  private YourPendingPostsActivity target;

  @UiThread
  public YourPendingPostsActivity_ViewBinding(YourPendingPostsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YourPendingPostsActivity_ViewBinding(YourPendingPostsActivity target, View source) {
    this.target = target;

    // Fails if the layout has no view with this id or that view is not a RecyclerViewWidget; the
    // quoted text names the field in that error.
    target.mRecyclerViewWidget = Utils.findRequiredViewAsType(source, R.id.your_pending_posts_recycler_view_widget, "field 'mRecyclerViewWidget'", RecyclerViewWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YourPendingPostsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewWidget = null;
  }
}
