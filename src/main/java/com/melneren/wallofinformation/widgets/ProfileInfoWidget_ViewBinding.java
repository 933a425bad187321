/*
 * Assigns ProfileInfoWidget's three bound fields from views looked up by id under a source view,
 * and nulls them again in unbind. No click handlers are involved, and the one-argument constructor
 * searches the widget itself.
 */
package com.melneren.wallofinformation.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;

public class ProfileInfoWidget_ViewBinding implements Unbinder {
  private ProfileInfoWidget target;

  @UiThread
  public ProfileInfoWidget_ViewBinding(ProfileInfoWidget target) {
    this(target, target);
  }

  @UiThread
  public ProfileInfoWidget_ViewBinding(ProfileInfoWidget target, View source) {
    this.target = target;

    // Each lookup throws when the layout lacks the id or holds a different view type, and the
    // quoted field name appears in that error.
    target.mMainTextView = Utils.findRequiredViewAsType(source, R.id.profile_widget_main_text_view, "field 'mMainTextView'", TextView.class);
    target.mSecondaryTextView = Utils.findRequiredViewAsType(source, R.id.profile_widget_secondary_text_view, "field 'mSecondaryTextView'", TextView.class);
    target.mIconImageButton = Utils.findRequiredViewAsType(source, R.id.profile_widget_icon_image_button, "field 'mIconImageButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileInfoWidget target = this.target;
    // Bindings can be cleared once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTextView = null;
    target.mSecondaryTextView = null;
    target.mIconImageButton = null;
  }
}
