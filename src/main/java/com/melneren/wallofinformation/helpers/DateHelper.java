package com.melneren.wallofinformation.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateHelper {

    /** How the server writes dates, e.g. "2017-01-01 10:30:30". */
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** How a post or comment date is shown, e.g. "01 Jan 2017, 10:30". */
    private static final String DISPLAY_DATE_FORMAT = "dd MMM yyyy, HH:mm";
    /** How the work hours buttons show a month, e.g. "January 2017". */
    private static final String MONTH_AND_YEAR_FORMAT = "MMMM yyyy";

    /**
     * Turns the server's date text into the shown date; text that doesn't parse is returned as it
     * came.
     */
    public static String getFormattedDateStringFromString(String dateString) {
        try {
            Date date = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.getDefault()).parse(dateString);
            return new SimpleDateFormat(DISPLAY_DATE_FORMAT, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return dateString;
        }
    }

    public static String getMonthAndYearDateStringFromDate(Date date) {
        return new SimpleDateFormat(MONTH_AND_YEAR_FORMAT, Locale.getDefault()).format(date);
    }
}
