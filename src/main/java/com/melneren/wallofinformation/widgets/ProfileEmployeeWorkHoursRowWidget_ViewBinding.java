/*
 * Looks up the row's three text views by id and stores them in the widget's fields, throwing if
 * any is missing or not a TextView. unbind clears the fields and drops the widget, and a second
 * call throws.
 */
package com.melneren.wallofinformation.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;

public class ProfileEmployeeWorkHoursRowWidget_ViewBinding implements Unbinder {
  private ProfileEmployeeWorkHoursRowWidget target;

  @UiThread
  public ProfileEmployeeWorkHoursRowWidget_ViewBinding(ProfileEmployeeWorkHoursRowWidget target) {
    // The widget itself is the root searched for its views.
    this(target, target);
  }

  @UiThread
  public ProfileEmployeeWorkHoursRowWidget_ViewBinding(ProfileEmployeeWorkHoursRowWidget target,
      View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.widget_profile_info_title, "field 'mTitleTextView'", TextView.class);
    target.mValueTextView = Utils.findRequiredViewAsType(source, R.id.widget_profile_info_value, "field 'mValueTextView'", TextView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.widget_profile_info_time, "field 'mTimeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileEmployeeWorkHoursRowWidget target = this.target;
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mValueTextView = null;
    target.mTimeTextView = null;
  }
}
