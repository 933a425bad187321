/*
 * Looks up the four child views of a post row by id, checks the type of each and stores them in
 * the holder's fields. unbind clears the fields again and may run only once, throwing
 * IllegalStateException on a second call.
 */
package com.melneren.wallofinformation.controllers.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.melneren.wallofinformation.R;

public class SettingsPostViewHolder_ViewBinding implements Unbinder {
  private SettingsPostViewHolder target;

  @UiThread
  public SettingsPostViewHolder_ViewBinding(SettingsPostViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.cell_settings_post_user_image_view, "field 'mImageView'", SelectableRoundedImageView.class);
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.cell_settings_post_user_name_text_view, "field 'mUserNameTextView'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.cell_settings_post_date_text_view, "field 'mDateTextView'", TextView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.cell_settings_post_content_text_view, "field 'mContentTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsPostViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mUserNameTextView = null;
    target.mDateTextView = null;
    target.mContentTextView = null;
  }
}
