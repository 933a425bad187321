/*
 * Tests the splash screen's routing by the stored session. A session the server accepts leads to
 * MainActivity after the user is fetched. With no session the splash opens LoginActivity and
 * stores a language. A session the server refuses is cleared from preferences before login opens.
 */
package com.melneren.wallofinformation;

import android.app.Activity;

import com.melneren.wallofinformation.controllers.login.LoginActivity;
import com.melneren.wallofinformation.controllers.main.MainActivity;
import com.melneren.wallofinformation.controllers.splash.SplashActivity;
import com.melneren.wallofinformation.helpers.WOISharedPreferences;

import org.junit.Test;

import host.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The splash routes by the stored session after two seconds. */
public class LaunchTest extends AppTestBase {

    @Test
    public void withSessionFetchesUserAndOpensMain() throws Exception {
        signIn("10002", "budi1234");
        Activity splash = launch(SplashActivity.class);
        Activity next = StartApp.follow(splash, 5000);
        assertNotNull(next);
        assertEquals(MainActivity.class, next.getClass());
    }

    @Test
    public void withoutSessionOpensLoginAndStoresDeviceLanguage() throws Exception {
        // The language is cleared first, so the "en" checked later can only have been stored by
        // the splash.
        new WOISharedPreferences(context).setSelectedLanguage(null);
        Activity splash = launch(SplashActivity.class);
        Activity next = StartApp.follow(splash, 5000);
        assertEquals(LoginActivity.class, next.getClass());
        assertEquals("en", new WOISharedPreferences(context).getSelectedLanguage());
    }

    @Test
    public void refusedSessionIsClearedAndOpensLogin() throws Exception {
        signIn("10002", "budi1234");
        // The stored session id is replaced with one the server does not know, while the signed-in
        // user id is kept.
        new WOISharedPreferences(context).setSessionId("expired");
        Activity splash = launch(SplashActivity.class);
        Activity next = StartApp.follow(splash, 5000);
        assertEquals(LoginActivity.class, next.getClass());
        assertFalse(new WOISharedPreferences(context).isUserLogedIn());
    }
}
