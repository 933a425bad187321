/*
 * Shows a user's profile screen. The caller passes the user as JSON under USER_KEY; only its id is
 * used, to fetch fresh details through UserService. All content stays invisible until a successful
 * response fills the profile widget. The work-hours widget is set up only when the fetched user is
 * the signed-in user from CachedDataStore. Going back, by the up arrow or the system button, plays
 * a slide-out animation.
 */
package com.melneren.wallofinformation.controllers.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.common.CachedDataStore;
import com.melneren.wallofinformation.helpers.NetworkHelper;
import com.melneren.wallofinformation.models.User;
import com.melneren.wallofinformation.models.WOIResponse;
import com.melneren.wallofinformation.services.UserService;
import com.melneren.wallofinformation.widgets.ProfileEmployeeWorkHoursWidget;
import com.melneren.wallofinformation.widgets.UserProfileWidget;

public class UserProfileActivity extends AppCompatActivity {

    @BindView(R.id.user_activity_profile_widget) UserProfileWidget mUserProfileWidget;
    @BindView(R.id.employee_work_hours_widget) ProfileEmployeeWorkHoursWidget mProfileEmployeeWorkHoursWidget;
    @BindView(R.id.entire_view_container) LinearLayout entireViewLinearLayout;

    private Context mContext;
    /**
     * Extra key under which the launching intent carries the user as a Gson JSON string.
     */
    public static final String USER_KEY = "USER_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        ButterKnife.bind(this);
        mContext = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Stays hidden until getUser's response has filled the widgets; it becomes visible only on
        // a successful response.
        entireViewLinearLayout.setVisibility(View.INVISIBLE);

        Bundle extras = getIntent().getExtras();
        String userJSONString = extras.getString(USER_KEY);
        User user = new Gson().fromJson(userJSONString, User.class);
        getUser(user);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home arrow, is treated as back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after the super call so this animation replaces the default exit transition.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    private void getUser(User user) {
        // With no network, no request is made and the content stays invisible.
        if (NetworkHelper.isNetworkAvailable(this)) {

            UserService.getUser(user.getUserId(), mContext, new Response.Listener<WOIResponse>() {
                @Override
                public void onResponse(WOIResponse response) {
                    // A false status shows the server's localized message as a toast and leaves
                    // the content hidden.
                    if (!response.getStatus()) {
                        Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Gson gson = new Gson();
                        JsonObject userJSON = response.getData().getAsJsonObject();
                        User user = gson.fromJson(userJSON, User.class);
                        mUserProfileWidget.setupViewWithUser(user);
                        User currentUser = CachedDataStore.getInstance(getApplicationContext()).getmCurrentUser();
                        // Compares ids, not objects, because the fetched user is a new instance
                        // parsed from the response.
                        if (currentUser.getUserId().equals(user.getUserId())) {
                            mProfileEmployeeWorkHoursWidget.setInitialViewState();
                        }
                        entireViewLinearLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
