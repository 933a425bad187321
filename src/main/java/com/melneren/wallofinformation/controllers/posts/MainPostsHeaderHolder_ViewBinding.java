/*
 * Fills MainPostsHeaderHolder's image view from the row view and clears it again on unbind.
 */
package com.melneren.wallofinformation.controllers.posts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.melneren.wallofinformation.R;

public class MainPostsHeaderHolder_ViewBinding implements Unbinder {
  private MainPostsHeaderHolder target;

  @UiThread
  public MainPostsHeaderHolder_ViewBinding(MainPostsHeaderHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view is of another class.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.main_post_user_image_view, "field 'mImageView'", SelectableRoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPostsHeaderHolder target = this.target;
    // A second unbind throws because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
