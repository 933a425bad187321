/*
 * Signs a user in against the server and opens the main screen on success. A click on the login
 * button runs loginUser, which checks for a network and requires both fields to be non-empty. It
 * then shows a blocking progress dialog and passes the two strings to UserService.login. The
 * callback either shows the server's message under the password field, or stores the session id
 * and user id in preferences, caches the user in CachedDataStore and starts MainActivity as a
 * fresh task. Two other buttons open the help screen and the registration screen.
 */
package com.melneren.wallofinformation.controllers.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.common.CachedDataStore;
import com.melneren.wallofinformation.controllers.main.MainActivity;
import com.melneren.wallofinformation.controllers.settings.HelpAndSupportActivity;
import com.melneren.wallofinformation.helpers.NetworkHelper;
import com.melneren.wallofinformation.helpers.WOISharedPreferences;
import com.melneren.wallofinformation.models.LoginResponse;
import com.melneren.wallofinformation.models.WOIResponse;
import com.melneren.wallofinformation.services.UserService;
import com.melneren.wallofinformation.widgets.OnboardingEditTextWidget;

/**
 * Activity used to log in with an existing account
 */
public class LoginActivity extends AppCompatActivity
{
    @BindView(R.id.noreg_edittext)OnboardingEditTextWidget mNoregEdittext;
    @BindView(R.id.password_edittext)OnboardingEditTextWidget mPasswordEdittext;
    @BindView(R.id.login_button)Button mLoginButton;
    /**
     * Holds the activity itself so the anonymous response listener can reach resources and build
     * dialogs.
     */
    private Context mContext;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because binding looks the annotated views up in the layout
        // just inflated.
        ButterKnife.bind(this);
        mContext = this;
    }

    @OnClick(R.id.login_button)
    public void login(View v)
    {
       loginUser();
    }


    private void loginUser()
    {
        // Without a network the method returns and nothing is shown or sent.
        if(NetworkHelper.isNetworkAvailable(this)) {
            // Both fields must be non-empty; if either is blank the request is skipped and the
            // input error appears under the password field.
            if (!mNoregEdittext.getTextFromEditText().equals("") && !mPasswordEdittext.getTextFromEditText().equals("")) {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage(mContext.getResources().getString(R.string.progress_dialog_login_screen_loading));
                // Not cancelable, so the screen stays blocked until the response callback
                // dismisses it.
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                UserService.login(mNoregEdittext.getTextFromEditText(), mPasswordEdittext.getTextFromEditText(), this, new Response.Listener<WOIResponse>() {
                    @Override
                    public void onResponse(WOIResponse response) {
                        mProgressDialog.dismiss();
                        // A false status means the server refused the login. Its localized message
                        // is shown, or a default error string when that message is null or empty.
                        if (!response.getStatus())
                        {
                            String message = response.getMessage().getLocalizedResponse(mContext);
                            if(message == null || message.isEmpty())
                            {
                                message = mContext.getResources().getString(R.string.login_screen_black_callback_error);
                            }
                            mPasswordEdittext.showErrorLabelWithString(message);
                        }
                        else
                        {
                            Gson gson = new Gson();
                            // The data payload is parsed as a LoginResponse, which carries the
                            // session id and the user.
                            JsonObject loginJSON = response.getData().getAsJsonObject();
                            LoginResponse loginResponse = gson.fromJson(loginJSON, LoginResponse.class);

                            WOISharedPreferences sharedPreferences = new WOISharedPreferences(mContext);
                            sharedPreferences.setSessionId(loginResponse.getSessionId());
                            sharedPreferences.setUId(loginResponse.getUser().getUserId());

                            // MainActivity reads the current user from this cache in its onCreate,
                            // so the cache must be filled before MainActivity starts.
                            CachedDataStore.getInstance(getApplicationContext()).setmCurrentUser(loginResponse.getUser());

                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            // Clears the task so that Back from the main screen does not return to
                            // this login form.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_up_from_bottom, R.anim.slide_out_to_top);
                        }
                    }
                });
            } else {
                mPasswordEdittext.showErrorLabelWithString(mContext.getResources().getString(R.string.login_screen_black_input_error));
            }
        }
    }


    @OnClick(R.id.forgot_password_button)
    public void forgotPassword(View v)
    {
        Intent myIntent = new Intent(this, HelpAndSupportActivity.class);
        startActivity(myIntent);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @OnClick(R.id.register_button)
    public void register(View v)
    {
        Intent myIntent = new Intent(this, RegisterActivity.class);
        startActivity(myIntent);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }
}
