/*
 * Connects MainProfileFragment's two widget fields to views found by id in the given root view,
 * and clears them again on unbind. The lookups are required, so a missing id or a wrong view type
 * fails at bind time rather than later.
 */
package com.melneren.wallofinformation.controllers.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.widgets.ProfileEmployeeWorkHoursWidget;
import com.melneren.wallofinformation.widgets.UserProfileWidget;

public class MainProfileFragment_ViewBinding implements Unbinder {
  private MainProfileFragment target;

  @UiThread
  public MainProfileFragment_ViewBinding(MainProfileFragment target, View source) {
    this.target = target;

    target.mUserProfileWidget = Utils.findRequiredViewAsType(source, R.id.user_fragment_profile_widget, "field 'mUserProfileWidget'", UserProfileWidget.class);
    target.mProfileEmployeeWorkHoursWidget = Utils.findRequiredViewAsType(source, R.id.employee_work_hours_widget, "field 'mProfileEmployeeWorkHoursWidget'", ProfileEmployeeWorkHoursWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainProfileFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserProfileWidget = null;
    target.mProfileEmployeeWorkHoursWidget = null;
  }
}
