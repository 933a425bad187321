/*
 * Connects SelectAudienceViewHolder's image and text fields to views found by id in the row view,
 * and clears both on unbind.
 */
package com.melneren.wallofinformation.controllers.select_audience;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;

public class SelectAudienceViewHolder_ViewBinding implements Unbinder {
  private SelectAudienceViewHolder target;

  @UiThread
  public SelectAudienceViewHolder_ViewBinding(SelectAudienceViewHolder target, View source) {
    this.target = target;

    // If the id is absent or the view has another type, these required lookups fail at once and
    // name the field.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.cell_select_audience_image_view, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.cell_select_audience_text_view, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAudienceViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;
  }
}
