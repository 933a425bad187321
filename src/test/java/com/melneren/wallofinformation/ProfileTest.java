/*
 * Tests the profile screens against the test server: the own profile tab, the work-hours widget
 * with its month picker, another user's profile and an unknown user. Expected rows are built from
 * the server's person-info data with expected, and the rows on screen are read with rows into the
 * same "description value unit" form, so whole lists can be compared. Months are handled
 * zero-based as Calendar gives them; personInfo turns them into the server's one-based, two-digit
 * form. Some tests change the cached current user's class before launching, to check when the
 * work-hours widget is hidden.
 */
package com.melneren.wallofinformation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melneren.wallofinformation.common.CachedDataStore;
import com.melneren.wallofinformation.controllers.main.MainActivity;
import com.melneren.wallofinformation.controllers.profile.UserProfileActivity;
import com.melneren.wallofinformation.helpers.DateHelper;
import com.melneren.wallofinformation.helpers.NavigationHelper;
import com.melneren.wallofinformation.models.User;
import com.melneren.wallofinformation.models.WOIResponse;
import com.melneren.wallofinformation.services.UserService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import host.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The own profile tab, another user's profile, and the work hours with the month picker. */
public class ProfileTest extends AppTestBase {

    @Test
    public void ownProfileTabShowsDetailsAndOvertimeInHoursForClassThree() throws Exception {
        signIn("10002", "budi1234");
        MainActivity main = launch(MainActivity.class);
        selectTab(main, 1);
        final View workHours = main.findViewById(R.id.employee_work_hours_widget);
        // Work hours load after the tab opens, so the checks wait until overtime rows exist.
        await(() -> rows(workHours, R.id.profile_employee_work_hours_overtime_content_linear_layout).size() > 0);

        List<String> card = texts(main.findViewById(R.id.user_fragment_profile_widget));
        assertTrue(card.toString(), card.containsAll(Arrays.asList("Budi Santoso", "Information Technology", "SE",
                "budi.santoso@wall.example.com", "+6281200010002", "205", "Jl. Gatot Subroto 8, Jakarta")));
        // The email row on one's own profile is not clickable, unlike on another user's profile.
        assertFalse(main.findViewById(R.id.profile_user_email_address_info_widget).isClickable());

        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which personInfo expects and shifts itself.
        JsonObject info = personInfo(now.get(Calendar.MONTH), now.get(Calendar.YEAR), "all");
        assertTrue(texts(workHours).contains("Overtime"));
        // The month button shows the current month and year as DateHelper formats them.
        assertEquals(DateHelper.getMonthAndYearDateStringFromDate(now.getTime()),
                ((TextView) main.findViewById(R.id.profile_employee_work_hours_overtime_button)).getText().toString());
        assertEquals(expected(info, "Leave", "%.0f", "days"), rows(workHours, R.id.profile_employee_work_hours_leave_content_linear_layout));
        assertEquals(expected(info, "Overtime", null, "hours"), rows(workHours, R.id.profile_employee_work_hours_overtime_content_linear_layout));
        assertEquals(expected(info, "Attendance", "%.0f", "times"), rows(workHours, R.id.profile_employee_work_hours_attendance_content_linear_layout));
    }

    @Test
    public void monthPickerReloadsOnlyOvertimeWhichIsBdjkForClassEight() throws Exception {
        signIn("10001", "rina1234");
        MainActivity main = launch(MainActivity.class);
        final View workHours = main.findViewById(R.id.employee_work_hours_widget);
        await(() -> rows(workHours, R.id.profile_employee_work_hours_attendance_content_linear_layout).size() > 0);
        assertTrue(texts(workHours).contains("BDJK"));
        // A snapshot of attendance, compared at the end to show that picking a month leaves it
        // untouched.
        List<String> attendance = rows(workHours, R.id.profile_employee_work_hours_attendance_content_linear_layout);

        // a past month whose BDJK figures differ from this month's
        Calendar now = Calendar.getInstance();
        List<String> current = expected(personInfo(now.get(Calendar.MONTH), now.get(Calendar.YEAR), "all"), "Overtime", "%.0f", "times");
        Calendar picked = Calendar.getInstance();
        // Pinning day 1 makes each step below a whole calendar month back, whatever today's date
        // is.
        picked.set(Calendar.DATE, 1);
        List<String> wanted;
        // Steps back one month at a time, asking the server for the "overtime" figures only, until
        // the expected rows differ from this month's. That way the reload can be seen on screen.
        do {
            picked.add(Calendar.MONTH, -1);
            wanted = expected(personInfo(picked.get(Calendar.MONTH), picked.get(Calendar.YEAR), "overtime"), "Overtime", "%.0f", "times");
        } while (wanted.equals(current));

        main.findViewById(R.id.profile_employee_work_hours_overtime_button).performClick();
        StartApp.run(200);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        find(picker.getWindow().getDecorView(), NumberPicker.class, pickers);
        // The first picker takes the zero-based month and the second takes the year, in the order
        // find collects them from the dialog.
        pickers.get(0).setValue(picked.get(Calendar.MONTH));
        pickers.get(1).setValue(picked.get(Calendar.YEAR));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Copied into a final local so the lambda below can use it.
        final List<String> target = wanted;
        await(() -> rows(workHours, R.id.profile_employee_work_hours_overtime_content_linear_layout).equals(target));

        assertEquals(DateHelper.getMonthAndYearDateStringFromDate(picked.getTime()),
                ((TextView) main.findViewById(R.id.profile_employee_work_hours_overtime_button)).getText().toString());
        // Attendance is unchanged, so the month picker reloaded only the overtime section.
        assertEquals(attendance, rows(workHours, R.id.profile_employee_work_hours_attendance_content_linear_layout));
    }

    @Test
    public void workHoursStayHiddenForClassTwentyOneAndAClassWithoutDigits() throws Exception {
        for (String userClass : new String[]{"Class 21", "Staff"}) {
            Gson gson = new Gson();
            JsonObject user = gson.toJsonTree(signIn("10002", "budi1234").getUser()).getAsJsonObject();
            user.addProperty("UserClass", userClass);
            // The screens read the current user from the cached store, so replacing it there is
            // what makes the changed class visible to them.
            CachedDataStore.getInstance(context).setmCurrentUser(gson.fromJson(user, User.class));
            MainActivity main = launch(MainActivity.class);
            selectTab(main, 1);
            StartApp.run(1000);
            assertTrue(texts(main.findViewById(R.id.user_fragment_profile_widget)).contains("Budi Santoso"));
            // The class is passed as the assertion message, so a failure shows which class failed.
            assertEquals(userClass, View.GONE, main.findViewById(R.id.employee_work_hours_widget).getVisibility());
        }
    }

    @Test
    public void attendanceMonthIsSentOneBasedAndTwoDigits() throws Exception {
        signIn("10002", "budi1234");
        final int year = Calendar.getInstance().get(Calendar.YEAR);
        for (final int month : new int[]{0, 9}) {
            final WOIResponse[] answer = new WOIResponse[1];
            // The callback stores the response in a one-element array, because a lambda cannot
            // assign to a local variable.
            UserService.getAttendanceInfo(month, year, "overtime", context, response -> answer[0] = response);
            await(() -> answer[0] != null);
            assertTrue("month " + month, answer[0].getStatus());
            assertEquals(personInfo(month, year, "overtime"), answer[0].getData());
        }
    }

    @Test
    public void otherUsersProfileHidesPrivateRowsAndWorkHoursAndMailsThem() throws Exception {
        signIn("10001", "rina1234");
        MainActivity main = launch(MainActivity.class);
        // The profile is opened with the user as the server returns it, not with a hand-built
        // object.
        User budi = new Gson().fromJson(get("/User/GetUserById/?userid=10002").get("Data"), User.class);
        NavigationHelper.navigateToUsersProfile(main, budi);
        final Activity profile = StartApp.follow(main, 3000);
        assertEquals(UserProfileActivity.class, profile.getClass());
        // The profile container becomes visible only once the user has loaded, so the text checks
        // wait for it.
        await(() -> profile.findViewById(R.id.entire_view_container).getVisibility() == View.VISIBLE);

        List<String> shown = texts(profile);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Budi Santoso", "Information Technology",
                "budi.santoso@wall.example.com", "205")));
        assertFalse(shown.contains("+6281200010002"));
        assertFalse(shown.contains("Jl. Gatot Subroto 8, Jakarta"));
        assertEquals(View.GONE, profile.findViewById(R.id.employee_work_hours_widget).getVisibility());
        assertFalse(profile.findViewById(R.id.profile_user_work_info_widget).isClickable());

        profile.findViewById(R.id.profile_user_email_address_info_widget).performClick();
        Intent chooser = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in its EXTRA_INTENT extra.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("budi.santoso@wall.example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void userIconOpensOwnProfileWithWorkHours() throws Exception {
        signIn("10003", "sari1234");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.main_navigation_user_icon).performClick();
        final Activity profile = StartApp.follow(main, 3000);
        final View workHours = profile.findViewById(R.id.employee_work_hours_widget);
        await(() -> rows(workHours, R.id.profile_employee_work_hours_leave_content_linear_layout).size() > 0);
        assertEquals(View.VISIBLE, workHours.getVisibility());
        assertTrue(texts(profile).contains("Sari Lestari"));
        assertFalse(profile.findViewById(R.id.profile_user_email_address_info_widget).isClickable());
    }

    @Test
    public void unknownUserShowsServerMessageAndKeepsProfileHidden() throws Exception {
        signIn("10001", "rina1234");
        Intent intent = new Intent(context, UserProfileActivity.class);
        Bundle extras = new Bundle();
        extras.putString(UserProfileActivity.USER_KEY, "{\"UserId\":\"99999\"}");
        intent.putExtras(extras);
        final Activity profile = launch(UserProfileActivity.class, intent);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The user was not found.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.entire_view_container).getVisibility());
    }

    private void selectTab(MainActivity main, int position) {
        // The tab layout's first child is the strip holding one view per tab; position 1 is the
        // profile tab in these tests.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(0);
        strip.getChildAt(position).performClick();
        StartApp.run(100);
    }

    /** The server's figures as the widget shows them: title, value, unit per row. */
    private JsonObject personInfo(int month, int year, String type) throws Exception {
        // Turns the zero-based month into the server's one-based, two-digit form, for example 0
        // into "01" and 9 into "10". Locale.US keeps the digits ASCII.
        return get(String.format(Locale.US, "/User/GetPersonInfo/?month=%02d&year=%d&type=%s", month + 1, year, type))
                .getAsJsonObject("Data");
    }

    /**
     * Builds one "description value unit" line per entry of the named array. With a format such as
     * "%.0f", a value of 3.0 becomes "3"; with a null format, String.valueOf keeps "3.0".
     */
    private static List<String> expected(JsonObject info, String list, String format, String unit) {
        List<String> out = new ArrayList<>();
        for (JsonElement element : info.getAsJsonArray(list)) {
            JsonObject row = element.getAsJsonObject();
            double value = row.get("InfoValue").getAsDouble();
            out.add(row.get("InfoDescription").getAsString() + " "
                    + (format == null ? String.valueOf(value) : String.format(Locale.getDefault(), format, value)) + " " + unit);
        }
        return out;
    }

    /**
     * Reads each child row of a work-hours section and joins all its texts with single spaces, so
     * the result can be compared with expected's lines.
     */
    private static List<String> rows(View workHours, int section) {
        List<String> out = new ArrayList<>();
        ViewGroup content = (ViewGroup) workHours.findViewById(section);
        for (int i = 0; i < content.getChildCount(); i++) {
            List<String> row = texts(content.getChildAt(i));
            StringBuilder line = new StringBuilder();
            for (String part : row) {
                line.append(line.length() == 0 ? "" : " ").append(part);
            }
            out.add(line.toString());
        }
        return out;
    }

    /**
     * Depth-first search that adds a view before its children. Matches therefore come in layout
     * order, which the month-picker test relies on when it takes index 0 and index 1.
     */
    private static <T> void find(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}
