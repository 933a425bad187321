/*
 * Fills three view fields of UserProfileActivity from a view tree and sets them back to null on
 * unbind. Construction must come after the layout is inflated, because every lookup requires its
 * view to exist. The binding keeps the activity only so that unbind can reach those fields.
 */
package com.melneren.wallofinformation.controllers.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.widgets.ProfileEmployeeWorkHoursWidget;
import com.melneren.wallofinformation.widgets.UserProfileWidget;

/**
 * Binds the profile card, the work-hours widget and the container that wraps them; unbind may run
 * only once.
 */
public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  @UiThread
  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    // The decor view is the window's root, so this form needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfileActivity_ViewBinding(UserProfileActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the id is missing or its view is of
    // another class.
    target.mUserProfileWidget = Utils.findRequiredViewAsType(source, R.id.user_activity_profile_widget, "field 'mUserProfileWidget'", UserProfileWidget.class);
    target.mProfileEmployeeWorkHoursWidget = Utils.findRequiredViewAsType(source, R.id.employee_work_hours_widget, "field 'mProfileEmployeeWorkHoursWidget'", ProfileEmployeeWorkHoursWidget.class);
    target.entireViewLinearLayout = Utils.findRequiredViewAsType(source, R.id.entire_view_container, "field 'entireViewLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind hit the check above.
    this.target = null;

    target.mUserProfileWidget = null;
    target.mProfileEmployeeWorkHoursWidget = null;
    target.entireViewLinearLayout = null;
  }
}
