/*
 * Connects LikesAndViewsTabWidget's image and text fields to children found by ID in a source
 * view, and nulls them again on unbind. The one-argument constructor uses the widget itself as the
 * source. findRequiredViewAsType fails if an ID is missing or has the wrong view type, naming the
 * field in its message.
 */
package com.melneren.wallofinformation.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;

public class LikesAndViewsTabWidget_ViewBinding implements Unbinder {
  private LikesAndViewsTabWidget target;

  @UiThread
  public LikesAndViewsTabWidget_ViewBinding(LikesAndViewsTabWidget target) {
    this(target, target);
  }

  @UiThread
  public LikesAndViewsTabWidget_ViewBinding(LikesAndViewsTabWidget target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.widget_likes_view_image_view, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.widget_likes_view_text_view, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikesAndViewsTabWidget target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;
  }
}
