/*
 * Connects ProfileEmployeeWorkHoursWidget's annotated fields and click handlers to views found
 * under a source view. The constructor looks up each required view by id, casts it, and stores it
 * in the widget's package-visible fields. It then attaches debouncing click listeners that forward
 * to onOvertimeButtonClicked and onAttendanceButtonClicked. unbind reverses all of this and may
 * run only once. The one-argument constructor searches the widget itself, which matches init
 * binding against the inflated root.
 */
package com.melneren.wallofinformation.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneren.wallofinformation.R;

public class ProfileEmployeeWorkHoursWidget_ViewBinding implements Unbinder {
  private ProfileEmployeeWorkHoursWidget target;

  /**
   * The button views are kept here, apart from the widget's fields, so unbind can still detach
   * their listeners after nulling those fields.
   */
  private View overtimeButtonView;

  private View attendanceButtonView;

  @UiThread
  public ProfileEmployeeWorkHoursWidget_ViewBinding(ProfileEmployeeWorkHoursWidget target) {
    this(target, target);
  }

  @UiThread
  public ProfileEmployeeWorkHoursWidget_ViewBinding(final ProfileEmployeeWorkHoursWidget target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view has another type, and the quoted
    // description names the field in that error.
    target.mLeaveContentLinearLayout = Utils.findRequiredViewAsType(source, R.id.profile_employee_work_hours_leave_content_linear_layout, "field 'mLeaveContentLinearLayout'", LinearLayout.class);
    target.mOvertimeContentLinearLayout = Utils.findRequiredViewAsType(source, R.id.profile_employee_work_hours_overtime_content_linear_layout, "field 'mOvertimeContentLinearLayout'", LinearLayout.class);
    target.mAttendanceContentLinearLayout = Utils.findRequiredViewAsType(source, R.id.profile_employee_work_hours_attendance_content_linear_layout, "field 'mAttendanceContentLinearLayout'", LinearLayout.class);
    target.mOvertimeTitleLabel = Utils.findRequiredViewAsType(source, R.id.profile_employee_work_hours_overtime_title_label, "field 'mOvertimeTitleLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_employee_work_hours_overtime_button, "field 'mOvertimeButton' and method 'onOvertimeButtonClicked'");
    target.mOvertimeButton = Utils.castView(view, R.id.profile_employee_work_hours_overtime_button, "field 'mOvertimeButton'", Button.class);
    overtimeButtonView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on the button opens one
    // month picker instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOvertimeButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_employee_work_hours_attendance_button, "field 'mAttendanceButton' and method 'onAttendanceButtonClicked'");
    target.mAttendanceButton = Utils.castView(view, R.id.profile_employee_work_hours_attendance_button, "field 'mAttendanceButton'", Button.class);
    attendanceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttendanceButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileEmployeeWorkHoursWidget target = this.target;
    // Clearing target first means a second unbind finds null and throws, rather than nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeaveContentLinearLayout = null;
    target.mOvertimeContentLinearLayout = null;
    target.mAttendanceContentLinearLayout = null;
    target.mOvertimeTitleLabel = null;
    target.mOvertimeButton = null;
    target.mAttendanceButton = null;

    // Removing the listeners stops the buttons from holding on to this binding and, through it,
    // the widget.
    overtimeButtonView.setOnClickListener(null);
    overtimeButtonView = null;
    attendanceButtonView.setOnClickListener(null);
    attendanceButtonView = null;
  }
}
