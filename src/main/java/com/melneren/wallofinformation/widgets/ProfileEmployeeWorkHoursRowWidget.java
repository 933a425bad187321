/*
 * Shows one row of a profile's work hours as three texts: title, value and time. Construction
 * inflates the row layout into this LinearLayout and binds the three text views; setContent then
 * fills them and can be called again to replace all three.
 */
package com.melneren.wallofinformation.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melneren.wallofinformation.R;

public class ProfileEmployeeWorkHoursRowWidget extends LinearLayout {

    @BindView(R.id.widget_profile_info_title) TextView mTitleTextView;
    @BindView(R.id.widget_profile_info_value) TextView mValueTextView;
    @BindView(R.id.widget_profile_info_time) TextView mTimeTextView;

    public ProfileEmployeeWorkHoursRowWidget(Context context) {
        super(context);
        init(context, null);
    }

    public ProfileEmployeeWorkHoursRowWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ProfileEmployeeWorkHoursRowWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ProfileEmployeeWorkHoursRowWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes the row's views children of this layout, which is the root the
        // binding searches.
        View view = inflater.inflate(R.layout.widget_profile_employee_work_hours_row, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * Each string goes straight to its own view. All three parameters are Strings, so the compiler
     * cannot catch swapped arguments; title, value and time must come in that order.
     */
    public void setContent(String title, String value, String time) {
        mTitleTextView.setText(title);
        mValueTextView.setText(value);
        mTimeTextView.setText(time);
    }
}
