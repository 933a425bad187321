/*
 * Shows the settings screen: a set of option widgets, each opening its own activity when tapped,
 * plus a sign-out button that asks for confirmation first. When the view is created, the cached
 * current user's role decides which of the two post-approval widgets stay visible. A network
 * request then fetches the counts that those widgets display. Navigation goes through the host
 * activity, cast to AppCompatActivity, so that slide transitions can be set. Signing out sends a
 * server request, clears the stored login and restarts the app at the login screen in a new task.
 */
package com.melneren.wallofinformation.controllers.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.common.CachedDataStore;
import com.melneren.wallofinformation.controllers.login.LoginActivity;
import com.melneren.wallofinformation.helpers.NetworkHelper;
import com.melneren.wallofinformation.helpers.WOISharedPreferences;
import com.melneren.wallofinformation.models.PostsCountResponse;
import com.melneren.wallofinformation.models.User;
import com.melneren.wallofinformation.models.WOIResponse;
import com.melneren.wallofinformation.services.PostsService;
import com.melneren.wallofinformation.services.UserService;
import com.melneren.wallofinformation.widgets.SettingsOptionsWidget;

public class SettingsFragment extends Fragment {

    /**
     * Context captured in onCreateView and used by the sign-out and count requests; it is null
     * until the view has been created.
     */
    private Context mContext;

    /**
     * Both widgets are assigned when onCreateView binds the layout, so they can be used only after
     * that call.
     */
    @BindView(R.id.settings_widget_pending_posts) SettingsOptionsWidget mPendingPostsSettingsOptionsWidget;
    @BindView(R.id.settings_widget_needs_your_approval) SettingsOptionsWidget mNeedsYourApprovalSettingsOptionsWidget;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, rootView);

        mContext = getContext();

        // The current user must already be in the cache with a role; a null user or role throws
        // here.
        User user = CachedDataStore.getInstance(getContext()).getmCurrentUser();

        // The pending-posts widget stays only for roles that may create but not approve posts. For
        // example, create=true and approve=false keep it and hide the approval widget below, while
        // create=true and approve=true hide it and keep the approval widget.
        if (!user.getRole().getAllowCreatePost() || user.getRole().getAllowApprovePost()) {
            mPendingPostsSettingsOptionsWidget.setVisibility(View.GONE);
        }
        if (!user.getRole().getAllowApprovePost()) {
            mNeedsYourApprovalSettingsOptionsWidget.setVisibility(View.GONE);
        }

        // The counts are requested even for a widget that was just hidden; without a network
        // nothing is requested and neither widget shows a count.
        getApprovalPendingPostsCount();

        return rootView;
    }

    /**
     * This handler, like every option handler below, needs the host to be an AppCompatActivity, or
     * the cast for the transition throws ClassCastException.
     */
    @OnClick(R.id.settings_widget_favourites)
    public void favourites(View view) {
        Intent intent = new Intent(getContext(), SettingsFavouritesActivity.class);
        getContext().startActivity(intent);
        ((AppCompatActivity) getContext()).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @OnClick(R.id.settings_widget_pending_posts)
    public void pendingPosts(View view) {
        Intent intent = new Intent(getContext(), YourPendingPostsActivity.class);
        getContext().startActivity(intent);
        ((AppCompatActivity) getContext()).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @OnClick(R.id.settings_widget_needs_your_approval)
    public void needsAprroval(View view) {
        Intent intent = new Intent(getContext(), NeedsYourApprovalActivity.class);
        getContext().startActivity(intent);
        ((AppCompatActivity) getContext()).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @OnClick(R.id.settings_widget_mute_notifications)
    public void muteNotifications(View view) {
        Intent intent = new Intent(getContext(), MuteNotificationsActivity.class);
        getContext().startActivity(intent);
        ((AppCompatActivity) getContext()).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @OnClick(R.id.settings_widget_languages)
    public void languages(View view) {
        // The screen is started from the host activity rather than from the fragment, so the
        // result carrying CHANGED_LANGUAGE_REQUEST reaches the activity's onActivityResult, not
        // this fragment.
        Intent intent = new Intent(getContext(), SelectLanguageActivity.class);
        ((AppCompatActivity) getContext()).startActivityForResult(intent, SelectLanguageActivity.CHANGED_LANGUAGE_REQUEST);
        ((AppCompatActivity) getContext()).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @OnClick(R.id.settings_widget_change_password)
    public void changePassword(View view) {
        Intent intent = new Intent(getContext(), SettingsChangePasswordActivity.class);
        getContext().startActivity(intent);
        ((AppCompatActivity) getContext()).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @OnClick(R.id.settings_widget_help_and_support)
    public void helpAndSupport(View view) {
        Intent intent = new Intent(getContext(), HelpAndSupportActivity.class);
        getContext().startActivity(intent);
        ((AppCompatActivity) getContext()).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    /**
     * Builds the confirmation dialog: the neutral button, labelled with the yes text, signs out;
     * the positive button, labelled no, only closes the dialog.
     */
    @OnClick(R.id.signout_button)
    public void signout(View view) {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle(getString(R.string.log_out_dialog_title));

        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.log_out_dialog_yes_text),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    signOutUser();
                }
            });

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.general_no),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });

        alertDialog.show();

    }

    //Private Methods
    private void signOutUser() {
        // Without a network the method does nothing, so the user stays signed in and sees no
        // message.
        if (NetworkHelper.isNetworkAvailable(mContext)) {
            // The request is made first, so it carries the session that it ends. The response is
            // ignored; a failed server sign-out is neither reported nor retried.
            UserService.signout(getContext(), new Response.Listener<WOIResponse>() {
                public void onResponse(WOIResponse response) {

                }
            });

            WOISharedPreferences sharedPreferences = new WOISharedPreferences(getContext());
            // Local credentials are cleared and the login screen is started without waiting for
            // the server, so the user is logged out locally whatever the server answers.
            sharedPreferences.logoutUser();

            Intent intent = new Intent(getContext(), LoginActivity.class);

            // CLEAR_TASK together with NEW_TASK drops every activity in the current task, so
            // pressing Back on the login screen cannot return to settings.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            ((AppCompatActivity) getContext()).overridePendingTransition(R.anim.slide_up_from_bottom, R.anim.slide_out_to_top);
        }
    }

    /**
     * Asks the server for the pending and needs-approval post counts and puts them on the two
     * widgets when the answer arrives.
     */
    private void getApprovalPendingPostsCount() {

        if (NetworkHelper.isNetworkAvailable(mContext)) {

            PostsService.getPostsApprovePendingCount(mContext, new Response.Listener<WOIResponse>() {
                @Override
                public void onResponse(WOIResponse response) {
                    // A false status shows the server's localized message as a toast and leaves
                    // both counts unchanged.
                    if (!response.getStatus()) {
                        Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext),
                            Toast.LENGTH_SHORT).show();

                    } else {
                        Gson gson = new Gson();
                        // The data must be a JSON object; Gson maps it onto PostsCountResponse,
                        // whose two counts go to the pending and needs-approval widgets.
                        JsonObject countJSON = response.getData().getAsJsonObject();

                        PostsCountResponse postsCountResponse = gson.fromJson(countJSON, PostsCountResponse.class);

                        mPendingPostsSettingsOptionsWidget.showCount(postsCountResponse.getPendingPostCount());
                        mNeedsYourApprovalSettingsOptionsWidget.showCount(postsCountResponse.getNeedsApprovalCount());

                    }
                }
            });
        }
    }
}
