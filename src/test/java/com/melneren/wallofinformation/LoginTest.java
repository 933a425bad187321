/*
 * Tests the login screen and the error path of its requests. A correct login stores a session the
 * server accepts, caches the user and opens MainActivity. An empty field shows a local error
 * without starting anything. A wrong password shows the server's message, in Indonesian once that
 * language is chosen. A stopped server gives a generic message. logIn fills both
 * OnboardingEditTextWidget fields and clicks the button. passwordError reads the label under the
 * password field, or null while it is hidden.
 */
package com.melneren.wallofinformation;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melneren.wallofinformation.common.CachedDataStore;
import com.melneren.wallofinformation.controllers.login.LoginActivity;
import com.melneren.wallofinformation.controllers.main.MainActivity;
import com.melneren.wallofinformation.helpers.WOISharedPreferences;
import com.melneren.wallofinformation.widgets.OnboardingEditTextWidget;

import org.junit.Test;

import host.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in, and the request layer's error path as the login screen shows it. */
public class LoginTest extends AppTestBase {

    @Test
    public void successStoresSessionAndUserAndOpensMain() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        logIn(login, "10002", "budi1234");
        // The wait here is longer than elsewhere, because login goes through the network before
        // MainActivity starts.
        Activity next = StartApp.follow(login, 10000);
        assertEquals(MainActivity.class, next.getClass());
        WOISharedPreferences preferences = new WOISharedPreferences(context);
        // The user id in preferences must match the user cached by CachedDataStore.
        assertEquals(preferences.getUId(), CachedDataStore.getInstance(context).getmCurrentUser().getUserId());
        // The stored session is one the server accepts.
        JsonObject user = get("/User/GetUserById/?userid=" + preferences.getUId());
        assertTrue(user.get("Status").getAsBoolean());
    }

    @Test
    public void emptyFieldShowsErrorLabelAndSendsNothing() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        logIn(login, "10002", "");
        StartApp.run(300);
        // A blank field shows the resource text, and nothing is started or stored.
        assertEquals(context.getString(R.string.login_screen_black_input_error), passwordError(login));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(new WOISharedPreferences(context).isUserLogedIn());
    }

    @Test
    public void wrongPasswordShowsServerMessageUnderPassword() throws Exception {
        final LoginActivity login = launch(LoginActivity.class);
        logIn(login, "10002", "wrong");
        await(() -> passwordError(login) != null);
        assertEquals("The password is wrong.", passwordError(login));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(new WOISharedPreferences(context).isUserLogedIn());

        // With Bahasa Indonesia chosen, the server's message is shown in Indonesian.
        new WOISharedPreferences(context).setSelectedLanguage(context.getString(R.string.select_language_bahasa_indonesian_code));
        login.findViewById(R.id.login_button).performClick();
        await(() -> "Kata sandi salah.".equals(passwordError(login)));
    }

    @Test
    public void unreachableServerShowsGenericError() throws Exception {
        // The server is stopped before the screen opens, so the login request fails.
        server.stop();
        final LoginActivity login = launch(LoginActivity.class);
        logIn(login, "10002", "budi1234");
        await(() -> passwordError(login) != null);
        assertEquals("Something went wrong. Please try again.", passwordError(login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private static void logIn(LoginActivity login, String regno, String password) {
        ((OnboardingEditTextWidget) login.findViewById(R.id.noreg_edittext)).setTextForEditText(regno);
        ((OnboardingEditTextWidget) login.findViewById(R.id.password_edittext)).setTextForEditText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    /** The error label under the password field, or null while it is hidden. */
    private static String passwordError(Activity login) {
        TextView label = login.findViewById(R.id.password_edittext).findViewById(R.id.onboarding_textview);
        // The method returns null while the label is hidden, which lets await poll until an error
        // appears.
        return label.getVisibility() == View.VISIBLE ? label.getText().toString() : null;
    }
}
