/*
 * Drives registration from the login screen. The steps are: press the register button, type the
 * employee number, pick the date of birth in the DatePickerDialog that the date field opens, type
 * the mobile number, then save. On success the test expects a toast containing a new password and
 * a return to LoginActivity, and it logs in with that password through /Login/Check/. On refusal
 * it expects the server's message under the mobile field, no toast and no started activity.
 * openRegister, fill and field are the shared helpers both tests use.
 */
package com.melneren.wallofinformation;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melneren.wallofinformation.controllers.login.LoginActivity;
import com.melneren.wallofinformation.controllers.login.RegisterActivity;
import com.melneren.wallofinformation.widgets.OnboardingEditTextWidget;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering from the login screen, the date of birth coming from the date picker. */
public class RegisterTest extends AppTestBase {

    @Test
    public void successShowsToastAndReturnsToLogin() throws Exception {
        RegisterActivity register = openRegister();
        // The month is zero-based, so 3 is April and the field shows "1995-04-17".
        fill(register, "10004", 1995, 3, 17, "081234567890");
        assertEquals("1995-04-17", field(register, R.id.register_date_of_birth_on_boarding_widget).getTextFromEditText());
        register.findViewById(R.id.register_save_button).performClick();
        // Saving goes over the network, so the test waits for the toast instead of reading it
        // right after the click.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("Registration complete."));
        // getNextStartedActivity gives the Intent the register screen started, which must target
        // LoginActivity.
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The password in the message now logs the new employee in.
        String password = toast.replaceAll(".*Your password is (\\S+) .*", "$1");
        // The employee number typed at registration is the username.
        assertTrue(post("/Login/Check/", "username=10004&password=" + password).get("Status").getAsBoolean());
    }

    @Test
    public void refusalShowsMessageUnderMobileField() throws Exception {
        final RegisterActivity register = openRegister();
        // Month 0 is January, giving "1995-01-05", a date the server rejects for employee 10004.
        fill(register, "10004", 1995, 0, 5, "081234567890");
        assertEquals("1995-01-05", field(register, R.id.register_date_of_birth_on_boarding_widget).getTextFromEditText());
        register.findViewById(R.id.register_save_button).performClick();
        // The server's refusal text appears in the label view inside the mobile widget, not in a
        // toast.
        final TextView label = field(register, R.id.register_mobile_number_on_boarding_widget).findViewById(R.id.onboarding_textview);
        await(() -> label.getVisibility() == View.VISIBLE);
        assertEquals("The date of birth does not match our records.", label.getText().toString());
        // A refusal keeps the user on the form: nothing is started and no toast is shown.
        assertNull(shadowOf(register).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private RegisterActivity openRegister() {
        Activity login = launch(LoginActivity.class);
        login.findViewById(R.id.register_button).performClick();
        // The cast fails if the register button opens anything other than RegisterActivity.
        return (RegisterActivity) StartApp.follow(login, 3000);
    }

    /** Types the number and mobile, and picks the date (zero-based month) in the dialog the date field opens. */
    private static void fill(RegisterActivity register, String regno, int year, int month, int day, String mobile) {
        field(register, R.id.register_username_on_boarding_widget).setTextForEditText(regno);
        // Giving the date field focus opens the picker. The dialog is then taken as the latest
        // dialog shown, so no other dialog may appear in between.
        field(register, R.id.register_date_of_birth_on_boarding_widget).mEditText.requestFocus();
        StartApp.run(100);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, as the fill parameters do.
        picker.updateDate(year, month, day);
        // The positive button writes the chosen date into the date field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.run(100);
        field(register, R.id.register_mobile_number_on_boarding_widget).setTextForEditText(mobile);
    }

    private static OnboardingEditTextWidget field(Activity activity, int id) {
        // The cast throws if the id belongs to a view that is not an OnboardingEditTextWidget.
        return (OnboardingEditTextWidget) activity.findViewById(id);
    }
}
