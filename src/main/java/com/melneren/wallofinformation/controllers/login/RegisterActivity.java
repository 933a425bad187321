/*
 * Creates a new account from a username, a date of birth and a mobile number. Focusing the date
 * field opens a date picker, and the chosen date is written back as a zero-padded year-month-day
 * string before focus moves to the mobile number field. The save button sends the three values
 * plus a fixed device id through UserService.register, behind a blocking progress dialog. On
 * failure the server message appears under the mobile number field; on success it is shown as a
 * toast and LoginActivity starts as a new task. Back and the action bar both leave with a
 * slide-to-the-right animation.
 */
package com.melneren.wallofinformation.controllers.login;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.helpers.NetworkHelper;
import com.melneren.wallofinformation.models.WOIResponse;
import com.melneren.wallofinformation.services.UserService;
import com.melneren.wallofinformation.widgets.OnboardingEditTextWidget;

import java.util.Calendar;

/**
 * Activity used to register for an account
 */
public class RegisterActivity extends AppCompatActivity
{
    @BindView(R.id.register_username_on_boarding_widget)OnboardingEditTextWidget mUsernameOnboardingWidget;
    @BindView(R.id.register_date_of_birth_on_boarding_widget)OnboardingEditTextWidget mDateOfBirthOnboardingWidget;
    @BindView(R.id.register_mobile_number_on_boarding_widget)OnboardingEditTextWidget mMobileNumberOnboardingWidget;
    private Context mContext;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        // Shows the up arrow; taps on it arrive in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mContext = this;
        // Needs the widgets bound above, since it attaches a focus listener to the date field's
        // edit text.
        setupDatePicker();
    }

    private void setupDatePicker()
    {
        // Starts at today's date and then keeps the last chosen date, so reopening the picker
        // starts from the previous choice.
        final Calendar myCalendar = Calendar.getInstance();

        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // monthOfYear is zero-based, so one is added before padding; for year 1990, month
                // index 2 and day 5 the field becomes 1990-03-05.
                String monthString = String.valueOf(monthOfYear + 1);

                // Any one-digit value gets a leading zero, while two-digit values such as 12 or 31
                // stay as they are.
                if(monthString.length() != 2){ monthString = "0" + monthString; }

                String dayString = String.valueOf(dayOfMonth);

                if(dayString.length() != 2){ dayString = "0" + dayString; }

                mDateOfBirthOnboardingWidget.setTextForEditText(
                        String.valueOf(year)+"-"+monthString+"-"+dayString
                );
                // Moving focus away lets the date field gain focus again later, and regaining
                // focus is what reopens the picker.
                mMobileNumberOnboardingWidget.mEditText.requestFocus();
            }
        };

        mDateOfBirthOnboardingWidget.mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // Only gaining focus opens the picker; losing focus does nothing.
                if (hasFocus)
                {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, dateSetListener, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                    // Back and outside touches do not close the dialog; when it is cancelled,
                    // focus still moves to the mobile number field so the picker can be reopened.
                    datePickerDialog.setCancelable(false);
                    datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                    {
                        @Override
                        public void onCancel(DialogInterface dialog)
                        {
                            mMobileNumberOnboardingWidget.mEditText.requestFocus();
                        }
                    });
                    datePickerDialog.show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every menu item, the up arrow included, is treated as Back so that the same exit
        // animation plays.
        onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Runs right after the activity finishes, so the exit slides toward the right.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @OnClick(R.id.register_save_button)
    public void registerAccount(View view)
    {
        // With no network the tap does nothing.
        if(NetworkHelper.isNetworkAvailable(this)) {
            final String name = mUsernameOnboardingWidget.getTextFromEditText();
            final String dob = mDateOfBirthOnboardingWidget.getTextFromEditText();
            String pNumber = mMobileNumberOnboardingWidget.getTextFromEditText();
            // Fixed device id sent with the registration
            final String deviceId = "000000000";
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setMessage(mContext.getResources().getString(R.string.progress_dialog_register_screen_loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            UserService.register(name, dob, pNumber, deviceId, mContext, new Response.Listener<WOIResponse>() {
                @Override
                public void onResponse(WOIResponse response) {
                    mProgressDialog.dismiss();
                    // The same localized server message serves either as the error text or as the
                    // success toast.
                    String message = response.getMessage().getLocalizedResponse(mContext);
                    if (!response.getStatus()) {
                        mMobileNumberOnboardingWidget.showErrorLabelWithString(message);

                    } else {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        Intent myIntent = new Intent(RegisterActivity.this, LoginActivity.class);
                        // Clears the task so that Back from the login screen does not return to
                        // this form.
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(myIntent);
                        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                    }
                }
            });
        }
    }
}
