/*
 * Tests that the help screen shows the support email and phone fetched from the server. It is
 * reached both from the login screen's forgot-password button, with no session, and from settings
 * after signing in. The first test also checks that tapping the email row starts a mail chooser
 * addressed to that email and that the phone row starts a dialer. openSupport is the path both
 * tests share: it clicks an entry, follows to the started activity, checks its class and waits for
 * both contact values.
 */
package com.melneren.wallofinformation;

import android.app.Activity;
import android.content.Intent;

import com.melneren.wallofinformation.controllers.login.LoginActivity;
import com.melneren.wallofinformation.controllers.main.MainActivity;
import com.melneren.wallofinformation.controllers.settings.HelpAndSupportActivity;

import org.junit.Test;

import host.StartApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Help and support, opened from login's "forgot password" and from settings. */
public class HelpAndSupportTest extends AppTestBase {

    /**
     * These are the contact values the test server returns, and they are expected both on screen
     * and in the started intents.
     */
    private static final String EMAIL = "support@wall.example.com";
    private static final String MOBILE = "+62215550100";

    @Test
    public void forgotPasswordShowsContactWhoseRowsOpenMailAndDialer() throws Exception {
        Activity login = launch(LoginActivity.class);
        Activity support = openSupport(login, R.id.forgot_password_button);

        support.findViewById(R.id.help_and_support_email_address_info_widget).performClick();
        StartApp.run(100);
        // The email row starts a chooser, and the ACTION_SEND intent it wraps is read from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The message/rfc822 type is what limits the chooser to mail apps.
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{EMAIL}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        support.findViewById(R.id.help_and_support_mobile_info_widget).performClick();
        StartApp.run(100);
        Intent dial = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer intent carries the number as a tel: URI.
        assertEquals("tel:" + MOBILE, dial.getDataString());
    }

    @Test
    public void settingsEntryShowsContactForSignedInUser() throws Exception {
        signIn("10003", "sari1234");
        Activity main = launch(MainActivity.class);
        // Only the shared checks in openSupport are needed here.
        openSupport(main, R.id.settings_widget_help_and_support);
    }

    /** Clicks the entry, follows to help and support and waits for the server's contact. */
    private Activity openSupport(Activity from, int entry) throws Exception {
        from.findViewById(entry).performClick();
        final Activity support = StartApp.follow(from, 3000);
        assertEquals(HelpAndSupportActivity.class, support.getClass());
        await(() -> texts(support).contains(EMAIL) && texts(support).contains(MOBILE));
        return support;
    }
}
