/*
 * Fills the image and text fields of a PostOptionsWidget from its inflated views, throwing at once
 * if either id is missing or of another type. unbind clears the fields again and may run only
 * once.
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

public class PostOptionsWidget_ViewBinding implements Unbinder {
  private PostOptionsWidget target;

  @UiThread
  public PostOptionsWidget_ViewBinding(PostOptionsWidget target) {
    this(target, target);
  }

  @UiThread
  public PostOptionsWidget_ViewBinding(PostOptionsWidget target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.post_options_widget_image_view, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.post_options_widget_text_view, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostOptionsWidget target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;
  }
}
