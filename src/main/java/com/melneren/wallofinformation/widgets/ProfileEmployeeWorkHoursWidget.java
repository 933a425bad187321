/*
 * Shows a user's leave, overtime and attendance figures for one month as rows of
 * ProfileEmployeeWorkHoursRowWidget inside three content layouts. init inflates and binds the
 * layout, reads a class number from the cached current user's class string, picks the overtime
 * title from it, and hides the widget. setInitialViewState must then be called: unless the class
 * number is 0 or 21, it requests the current month for "all" sections and shows the widget. The
 * two date buttons open a month-year picker and reload only their own section through
 * getEmployeeInfo, which also uses the class number to choose overtime units.
 */
package com.melneren.wallofinformation.widgets;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.common.CachedDataStore;
import com.melneren.wallofinformation.helpers.DateHelper;
import com.melneren.wallofinformation.helpers.NetworkHelper;
import com.melneren.wallofinformation.models.EmployeeInfo;
import com.melneren.wallofinformation.models.EmployeeInfoResponse;
import com.melneren.wallofinformation.models.User;
import com.melneren.wallofinformation.models.WOIResponse;
import com.melneren.wallofinformation.services.UserService;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ProfileEmployeeWorkHoursWidget extends LinearLayout {

    @BindView(R.id.profile_employee_work_hours_leave_content_linear_layout)
    LinearLayout mLeaveContentLinearLayout;
    @BindView(R.id.profile_employee_work_hours_overtime_content_linear_layout)
    LinearLayout mOvertimeContentLinearLayout;
    @BindView(R.id.profile_employee_work_hours_attendance_content_linear_layout)
    LinearLayout mAttendanceContentLinearLayout;

    @BindView(R.id.profile_employee_work_hours_overtime_title_label)
    TextView mOvertimeTitleLabel;
    @BindView(R.id.profile_employee_work_hours_overtime_button)
    Button mOvertimeButton;
    @BindView(R.id.profile_employee_work_hours_attendance_button)
    Button mAttendanceButton;

    private Context mContext;

    private ProgressDialog mProgressDialog;

    /**
     * Stays 0 when the user or class is missing or the class string has no digits;
     * setInitialViewState treats 0 as an undetermined class.
     */
    private int mCurrentUserClassNumber = 0;

    /**
     * Each constructor hands its arguments to LinearLayout and then runs the same init, so the
     * widget is set up identically whether built in code or inflated from XML.
     */
    public ProfileEmployeeWorkHoursWidget(Context context) {
        super(context);
        init(context, null);
    }

    public ProfileEmployeeWorkHoursWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ProfileEmployeeWorkHoursWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ProfileEmployeeWorkHoursWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the layout's views become children of this widget, and bind must
        // run before any bound field, such as mOvertimeTitleLabel below, is touched.
        View view = inflater.inflate(R.layout.widget_profile_employee_work_hours, this, true);
        ButterKnife.bind(this, view);

        this.mContext = context;

        // Hide initially until data is loaded
        setVisibility(GONE);

        // Setup user class
        User currentUser = CachedDataStore.getInstance(context).getmCurrentUser();
        if (currentUser != null && currentUser.getUserClass() != null) {
            // Removes every run of non-digits and joins what is left, so "Class 4" gives "4" and
            // "A1B2" gives "12".
            String classNumberString = currentUser.getUserClass().replaceAll("\\D+", "");
            if (!classNumberString.isEmpty()) {
                mCurrentUserClassNumber = Integer.parseInt(classNumberString);
            }
        }

        // Only 1 through 6 inclusive get the overtime title; 0 and every class of 7 or more get
        // the other title string.
        if (mCurrentUserClassNumber > 0 && mCurrentUserClassNumber < 7) {
            // Class 1 to 6
            mOvertimeTitleLabel.setText(mContext.getResources().getString(R.string.profile_employee_work_hours_overtime_title));
        } else {
            // Any other class
            mOvertimeTitleLabel.setText(mContext.getResources().getString(R.string.profile_employee_work_hours_bdjk_title));
        }
    }

    public void setInitialViewState() {
        // Neither case does anything here, so the widget stays GONE as init left it.
        if (mCurrentUserClassNumber == 0 || mCurrentUserClassNumber == 21) {
            // Don't show this widget if user's class could not be determined
            // or if user's class is 21
        } else {
            // Get current date, set text to current month and year, and make server call
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based (January is 0) and is passed on to the request
            // unchanged.
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);

            Date date = calendar.getTime();
            String dateString = DateHelper.getMonthAndYearDateStringFromDate(date);

            mAttendanceButton.setText(dateString);
            mOvertimeButton.setText(dateString);
            // "all" asks for every section at once; the button handlers send "overtime" or
            // "attendance" so that only one section is refreshed.
            getEmployeeInfo(month, year, "all");

            // The widget becomes visible before the response arrives, so its sections show their
            // layout contents until the callback fills them.
            setVisibility(VISIBLE);
        }
    }

    /**
     * Without a network this returns at once: no dialog, no message, and existing rows stay.
     * Otherwise a non-cancelable progress dialog blocks the screen, and the listener dismisses it
     * as its first step.
     */
    private void getEmployeeInfo(int month, int year, String type) {
        if (NetworkHelper.isNetworkAvailable(mContext)) {

            // The field is replaced on every call, and the callback dismisses whichever dialog the
            // field holds when the response arrives.
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setMessage(mContext.getResources().getString(R.string.general_loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            UserService.getAttendanceInfo(month, year, type, mContext, new Response.Listener<WOIResponse>() {
                @Override
                public void onResponse(WOIResponse response) {
                    mProgressDialog.dismiss();

                    // On a failed status the server's localized message is shown as a toast, and
                    // all three sections keep their current rows.
                    if (!response.getStatus()) {
                        Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext), Toast.LENGTH_SHORT).show();
                    } else {
                        Gson gson = new Gson();
                        JsonObject employeeInfoJSON = response.getData().getAsJsonObject();
                        final EmployeeInfoResponse employeeInfoResponse = gson.fromJson(employeeInfoJSON, EmployeeInfoResponse.class);

                        // Each list is handled only when it is non-null: a present list wipes its
                        // section and rebuilds it, and a null list leaves that section's rows in
                        // place.
                        if (employeeInfoResponse.getLeave() != null) {
                            mLeaveContentLinearLayout.removeAllViews();
                            for (EmployeeInfo employeeInfo: employeeInfoResponse.getLeave()) {
                                ProfileEmployeeWorkHoursRowWidget workHoursRowWidget = new ProfileEmployeeWorkHoursRowWidget(mContext);
                                // "%.0f" rounds to a whole number in the default locale, so a
                                // value of 2.4 shows as "2", followed by the fixed unit "days".
                                workHoursRowWidget.setContent(employeeInfo.getInfoDescription(), String.format(Locale.getDefault(), "%.0f", employeeInfo.getInfoValue()), "days");
                                mLeaveContentLinearLayout.addView(workHoursRowWidget);
                            }
                        }

                        if (employeeInfoResponse.getOvertime() != null) {
                            mOvertimeContentLinearLayout.removeAllViews();
                            for (EmployeeInfo employeeInfo: employeeInfoResponse.getOvertime()) {
                                ProfileEmployeeWorkHoursRowWidget workHoursRowWidget = new ProfileEmployeeWorkHoursRowWidget(mContext);
                                // Classes 1 to 6 print the value through String.valueOf with
                                // "hours", which keeps fractional hours. Every other class rounds
                                // it with "%.0f" and labels it "times".
                                if (mCurrentUserClassNumber > 0 && mCurrentUserClassNumber < 7) {
                                    // Class 1 to 6
                                    workHoursRowWidget.setContent(employeeInfo.getInfoDescription(), String.valueOf(employeeInfo.getInfoValue()), "hours");
                                } else {
                                    // Any other class
                                    workHoursRowWidget.setContent(employeeInfo.getInfoDescription(), String.format(Locale.getDefault(), "%.0f", employeeInfo.getInfoValue()), "times");
                                }
                                mOvertimeContentLinearLayout.addView(workHoursRowWidget);
                            }
                        }

                        if (employeeInfoResponse.getAttendance() != null) {
                            mAttendanceContentLinearLayout.removeAllViews();
                            for (EmployeeInfo employeeInfo: employeeInfoResponse.getAttendance()) {
                                ProfileEmployeeWorkHoursRowWidget workHoursRowWidget = new ProfileEmployeeWorkHoursRowWidget(mContext);
                                // Attendance values are rounded the same way as leave, with the
                                // unit "times".
                                workHoursRowWidget.setContent(employeeInfo.getInfoDescription(), String.format(Locale.getDefault(), "%.0f", employeeInfo.getInfoValue()), "times");
                                mAttendanceContentLinearLayout.addView(workHoursRowWidget);
                            }
                        }
                    }
                }
            });
        }
    }

    @OnClick(R.id.profile_employee_work_hours_overtime_button)
    public void onOvertimeButtonClicked(View view) {
        // A fresh "now" calendar gets its year, month and day overwritten. Setting the day to 1
        // matters: on the 31st, picking a 30-day month would otherwise resolve to the following
        // month and mislabel the button.
        final Calendar myOverTimeCalendar = Calendar.getInstance();
        MonthYearPickerWidget monthYearPickerDialog = new MonthYearPickerWidget(getContext(), "Select Month and Year");

        monthYearPickerDialog.setOnSetListener(new MonthYearPickerWidget.OnSet() {
            @Override
            public void onSet(int month, int year) {
                myOverTimeCalendar.set(Calendar.YEAR, year);
                myOverTimeCalendar.set(Calendar.MONTH, month);
                myOverTimeCalendar.set(Calendar.DATE, 1);

                Date date = myOverTimeCalendar.getTime();
                String dateString = DateHelper.getMonthAndYearDateStringFromDate(date);
                mOvertimeButton.setText(dateString);
                // Only the overtime section is requested, so the attendance button and its rows
                // keep whatever month they last showed.
                getEmployeeInfo(month, year, "overtime");
            }
        });

        monthYearPickerDialog.show();
    }

    @OnClick(R.id.profile_employee_work_hours_attendance_button)
    public void onAttendanceButtonClicked(View view) {
        // Mirrors the overtime handler, but relabels the attendance button and requests only the
        // "attendance" section.
        final Calendar myAttendanceCalendar = Calendar.getInstance();
        MonthYearPickerWidget monthYearPickerDialog = new MonthYearPickerWidget(getContext(), "Select Month and Year");

        monthYearPickerDialog.setOnSetListener(new MonthYearPickerWidget.OnSet() {
            @Override
            public void onSet(int month, int year) {
                myAttendanceCalendar.set(Calendar.YEAR, year);
                myAttendanceCalendar.set(Calendar.MONTH, month);
                myAttendanceCalendar.set(Calendar.DATE, 1);

                Date date = myAttendanceCalendar.getTime();
                String dateString = DateHelper.getMonthAndYearDateStringFromDate(date);
                mAttendanceButton.setText(dateString);
                getEmployeeInfo(month, year, "attendance");
            }
        });

        monthYearPickerDialog.show();
    }
}
