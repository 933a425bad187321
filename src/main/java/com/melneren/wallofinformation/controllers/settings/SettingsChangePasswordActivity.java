/*
 * Lets the user change the account password using three text fields. The bound button calls
 * changePassword, which returns when there is no network and checks locally that the new password
 * is non-empty and typed the same twice. It then hands the old and new passwords to UserService.
 * The server's reply decides the outcome: a failure shows the server's localized message and keeps
 * the screen open. Success shows a confirmation and closes the screen through onBackPressed, so
 * the slide-back animation plays.
 */
package com.melneren.wallofinformation.controllers.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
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

public class SettingsChangePasswordActivity extends AppCompatActivity {

    @BindView(R.id.change_password_current_password_edit_text_widget)
    OnboardingEditTextWidget mCurrentPasswordEditTextWidget;

    @BindView(R.id.change_password_new_password_edit_text_widget)
    OnboardingEditTextWidget mNewPasswordEditTextWidget;

    @BindView(R.id.change_password_retype_new_password_edit_text_widget)
    OnboardingEditTextWidget mRetypeNewPasswordEditTextWidget;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_change_password);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mContext = this;
    }

    /**
     * Every menu item, Up included, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_from_left,R.anim.slide_out_to_right);
    }

    @OnClick(R.id.change_password_button)
    public void changePassword(View v){

        // Returns before any field is read when NetworkHelper reports no connection.
        if (!NetworkHelper.isNetworkAvailable(this)) {
           return;
        }

        String oldPasswordString = mCurrentPasswordEditTextWidget.getTextFromEditText();
        String newPasswordString = mNewPasswordEditTextWidget.getTextFromEditText();
        String retypeNewPasswordString = mRetypeNewPasswordEditTextWidget.getTextFromEditText();

        // Example: new "abc" with retype "abd" is rejected. New "" with retype "" is also
        // rejected, because the empty check comes first even though the two match. The current
        // password is not checked here and is sent to the server as typed.
        if (newPasswordString.equals("") || !newPasswordString.equals(retypeNewPasswordString)) {
            Toast.makeText(mContext, "New passwords must be set and must match", Toast.LENGTH_SHORT).show();
            return;
        }

        UserService.changePassword(oldPasswordString, newPasswordString, mContext, new Response.Listener<WOIResponse>() {
            @Override
            public void onResponse(WOIResponse response) {

                // A false status keeps the screen open so the user can correct the fields.
                boolean isSuccessful = response.getStatus();
                if (!isSuccessful) {
                    Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "Your password has been updated", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
            }
        });
    }
}
