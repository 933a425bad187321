/*
 * Looks up the row's image, name and position views inside the given item view and assigns them to
 * the holder's fields; unbind clears them again. Each lookup fails at construction if the row
 * layout lacks the id or the view has another type. The target is nulled before the fields, so
 * calling unbind twice throws IllegalStateException.
 */
package com.melneren.wallofinformation.controllers.likes_and_views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.melneren.wallofinformation.R;

public class LikesAndViewsHolder_ViewBinding implements Unbinder {
  private LikesAndViewsHolder target;

  @UiThread
  public LikesAndViewsHolder_ViewBinding(LikesAndViewsHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.post_likes_image_view, "field 'mImageView'", SelectableRoundedImageView.class);
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.post_like_name_text_view, "field 'mUserNameTextView'", TextView.class);
    target.mUserPositionTextView = Utils.findRequiredViewAsType(source, R.id.post_like_position_text_view, "field 'mUserPositionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikesAndViewsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mUserNameTextView = null;
    target.mUserPositionTextView = null;
  }
}
