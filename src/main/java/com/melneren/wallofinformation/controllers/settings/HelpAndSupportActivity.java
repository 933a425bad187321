/*
 * Shows the support email and phone number fetched from the server and lets the user act on them.
 * onCreate binds the views, then asks SupportService for the contact. The answer fills both rows
 * and is kept in mEmail and mMobile, which the two click handlers later put into a mail or dial
 * intent. The back key and the up arrow leave with the same slide animation.
 */
package com.melneren.wallofinformation.controllers.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.helpers.NetworkHelper;
import com.melneren.wallofinformation.models.WOIResponse;
import com.melneren.wallofinformation.services.SupportService;
import com.melneren.wallofinformation.widgets.ProfileInfoWidget;

/**
 * Shows the support contact from the server; the email row opens a mail chooser and the mobile row
 * the dialer. Opened from login's "forgot password" and from settings.
 */
public class HelpAndSupportActivity extends AppCompatActivity {

    @BindView(R.id.help_and_support_image_view)
    ImageView mImageView;
    @BindView(R.id.help_and_support_email_address_info_widget)
    ProfileInfoWidget mEmailAddressInfoWidget;
    @BindView(R.id.help_and_support_mobile_info_widget)
    ProfileInfoWidget mMobileInfoWidget;

    private Context mContext;
    /**
     * The support contact as the server sent it; null until the answer arrives.
     */
    private String mEmail;
    private String mMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_support);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // mContext must be set before the request, because the listener's toasts use it.
        mContext = this;
        getHelpAndSupport();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item is handled as back, so the up arrow enabled in onCreate plays the
        // same exit animation.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must follow super.onBackPressed(), which finishes the activity; the pair sets the
        // transition for that exit.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    private void getHelpAndSupport() {
        // Offline, no request is made and both rows stay empty without a message.
        if (NetworkHelper.isNetworkAvailable(this)) {
            SupportService.getHelpAndSupport(mContext, new Response.Listener<WOIResponse>() {
                @Override
                public void onResponse(WOIResponse response) {
                    // A false status shows the server's message localized for mContext, and the
                    // rows stay unchanged.
                    if (!response.getStatus()) {
                        Toast.makeText(mContext, response.getMessage().getLocalizedResponse(mContext), Toast.LENGTH_SHORT).show();
                    } else {
                        // Data must be an object holding Email and Mobile as strings; both are
                        // stored for the click handlers.
                        JsonObject support = response.getData().getAsJsonObject();
                        mEmail = support.get("Email").getAsString();
                        mMobile = support.get("Mobile").getAsString();
                        mEmailAddressInfoWidget.setContentText(mEmail);
                        mMobileInfoWidget.setContentText(mMobile);
                    }
                }
            });
        }
    }

    @OnClick(R.id.help_and_support_email_address_info_widget)
    public void emailClicked(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The rfc822 type limits the chooser to apps that handle mail.
        intent.setType("message/rfc822");
        // EXTRA_EMAIL takes an array of recipients; here it holds the one support address.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                mEmail
        });
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "");

        try {
            startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(mContext, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.help_and_support_mobile_info_widget)
    public void mobileClicked(View view) {
        // The dial intent only opens the dialer with the number filled in, so no call permission
        // is needed.
        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mMobile));
        startActivity(i);
    }
}
