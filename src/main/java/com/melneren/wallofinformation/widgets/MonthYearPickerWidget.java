package com.melneren.wallofinformation.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * A dialog with a month picker and a year picker, opened on the current month and year. OK hands
 * the choice to the OnSet listener with a zero-based month (January is 0), as Calendar.MONTH uses.
 */
public class MonthYearPickerWidget {

    public interface OnSet {
        void onSet(int month, int year);
    }

    /**
     * How many years back from the current one the year picker reaches.
     */
    private static final int YEARS_BACK = 10;

    private Context mContext;
    private String mTitle;
    private OnSet mOnSetListener;
    private NumberPicker mMonthPicker;
    private NumberPicker mYearPicker;

    public MonthYearPickerWidget(Context context, String title) {
        mContext = context;
        mTitle = title;
    }

    public void setOnSetListener(OnSet onSetListener) {
        mOnSetListener = onSetListener;
    }

    public void show() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        mMonthPicker = new NumberPicker(mContext);
        mMonthPicker.setMinValue(Calendar.JANUARY);
        mMonthPicker.setMaxValue(Calendar.DECEMBER);
        // The shown names are the short month names, one for each value from 0 to 11.
        String[] months = new String[12];
        System.arraycopy(new DateFormatSymbols().getShortMonths(), 0, months, 0, 12);
        mMonthPicker.setDisplayedValues(months);
        mMonthPicker.setValue(calendar.get(Calendar.MONTH));

        mYearPicker = new NumberPicker(mContext);
        mYearPicker.setMinValue(currentYear - YEARS_BACK);
        mYearPicker.setMaxValue(currentYear);
        mYearPicker.setValue(currentYear);

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(mMonthPicker);
        linearLayout.addView(mYearPicker);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mTitle);
        builder.setView(linearLayout);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mOnSetListener.onSet(mMonthPicker.getValue(), mYearPicker.getValue());
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }
}
