/*
 * Serves as the launch screen. It applies the stored language choice to the app's locale, shows
 * the splash layout, and two seconds after every resume decides where to go next. That delayed
 * check reads the stored session. With no session it opens login. With a session and a network
 * connection it fetches the user, then either caches the user and opens the main screen, or clears
 * the session and opens login when the server reports failure. goToActivity clears the task, so
 * Back cannot return to the splash.
 */
package com.melneren.wallofinformation.controllers.splash;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.Response;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.common.CachedDataStore;
import com.melneren.wallofinformation.controllers.login.LoginActivity;
import com.melneren.wallofinformation.controllers.main.MainActivity;
import com.melneren.wallofinformation.helpers.NetworkHelper;
import com.melneren.wallofinformation.helpers.WOISharedPreferences;
import com.melneren.wallofinformation.models.User;
import com.melneren.wallofinformation.models.WOIResponse;
import com.melneren.wallofinformation.services.UserService;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before routing starts in onResume, so 2000 gives two seconds.
     */
    private final int SPLASH_DISPLAY_LENGTH = 2000;
    private final Handler mHandler = new Handler();
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Asking for the instance token here starts Firebase generating one early if none exists
        // yet.
        FirebaseInstanceId.getInstance().getToken();

        mContext = this;

        WOISharedPreferences sharedPreferences = new WOISharedPreferences(mContext);
        String languageToUse = sharedPreferences.getSelectedLanguage();

        // On first launch no choice is stored, so the device language (for example "en") is saved
        // and reused on every later launch.
        if (languageToUse == null) {
            languageToUse = Locale.getDefault().getLanguage();
            sharedPreferences.setSelectedLanguage(languageToUse);
        }

        // The locale has to be applied before setContentView, so the splash layout inflates with
        // strings for the chosen language.
        Locale locale = new Locale(languageToUse);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_splash);

        mContext = this;

    }

    private void goToActivity(Class clazz) {
        Intent intent = new Intent(mContext, clazz);
        // CLEAR_TASK together with NEW_TASK removes the splash and everything beneath it, leaving
        // the target as the only activity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up_from_bottom, R.anim.slide_out_to_top);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        intent.getExtras();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This is scheduled on every onResume, so coming back to the splash schedules routing
        // again; onPause drops a routing that has not run yet.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                WOISharedPreferences sharedPreferences = new WOISharedPreferences(mContext);

                // isUserLogedIn needs both a session id and a uid to be stored.
                if (!sharedPreferences.isUserLogedIn()) {
                    goToActivity(LoginActivity.class);
                    return;
                }

                // Without a network nothing else happens, and the splash stays shown until the
                // next resume schedules another check.
                if (NetworkHelper.isNetworkAvailable(mContext)) {

                    UserService.getUser(sharedPreferences.getUId(), mContext, new Response.Listener<WOIResponse>() {
                        @Override
                        public void onResponse(WOIResponse response) {

                            // A false status wipes the stored session id, uid and user, so this
                            // start and later ones go to login.
                            if (!response.getStatus()) {

                                sharedPreferences.logoutUser();
                                goToActivity(LoginActivity.class);
                                return;
                            }
                            else {

                                Gson gson = new Gson();
                                // The data must be a JSON object, because getAsJsonObject throws
                                // when it is not.
                                JsonObject userJSON = response.getData().getAsJsonObject();
                                User user = gson.fromJson(userJSON, User.class);

                                // The user is cached through the application context, so it
                                // outlives this activity; NavigationHelper reads it back with
                                // getmCurrentUser.
                                CachedDataStore.getInstance(getApplicationContext()).setmCurrentUser(user);

                                goToActivity(MainActivity.class);
                                return;
                            }
                        }
                    });
                }
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacksAndMessages(null);
    }
}
