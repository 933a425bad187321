/*
 * Exercises the settings tab of MainActivity for different signed-in users. It covers
 * role-dependent rows and badge counts, the favourites list and its detail screen, a mute choice
 * that is not kept, language selection changing the tab titles, password change (local validation,
 * server refusal and success) and the sign-out dialog. Screens are reached by clicking a settings
 * row and building whatever activity it started (openFromSettings). Rows inside those screens are
 * clicked by their text (clickRow). The password tests change the stored password of user 10002 on
 * the server and confirm it through post() to /Login/Check/.
 */
package com.melneren.wallofinformation;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melneren.wallofinformation.controllers.login.LoginActivity;
import com.melneren.wallofinformation.controllers.main.MainActivity;
import com.melneren.wallofinformation.controllers.settings.MuteNotificationsActivity;
import com.melneren.wallofinformation.controllers.settings.SelectLanguageActivity;
import com.melneren.wallofinformation.controllers.settings.SettingsChangePasswordActivity;
import com.melneren.wallofinformation.controllers.settings.SettingsFavouritesActivity;
import com.melneren.wallofinformation.controllers.settings.SettingsFavouritesDetailActivity;
import com.melneren.wallofinformation.helpers.WOISharedPreferences;
import com.melneren.wallofinformation.models.LoginResponse;
import com.melneren.wallofinformation.widgets.OnboardingEditTextWidget;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.concurrent.Callable;

import host.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The settings tab of MainActivity and the screens its rows open. */
public class SettingsTest extends AppTestBase {

    /**
     * Captured when JUnit creates the instance for each test, so it holds the default locale from
     * before that test ran.
     */
    private final Locale startLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        // SelectLanguageActivity sets the process default locale.
        Locale.setDefault(startLocale);
    }

    /** Clicks the shown row of the activity's list that holds the text. */
    static void clickRow(Activity activity, String text) {
        // The three list ids are tried in order and the first one found is used; if a screen has
        // none of them, the loop below throws NullPointerException.
        RecyclerView list = activity.findViewById(R.id.widget_recycler_view);
        if (list == null) {
            list = activity.findViewById(R.id.mute_notifications_recycler_view);
        }
        if (list == null) {
            list = activity.findViewById(R.id.select_language_recycler_view);
        }
        // Only rows currently laid out as child views are searched, so a row scrolled out of view
        // counts as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        fail("no row shows " + text);
    }

    /** Clicks a row of the settings tab and builds the screen it opens. */
    private Activity openFromSettings(MainActivity main, int rowId) {
        main.findViewById(rowId).performClick();
        return StartApp.follow(main, 3000);
    }

    /**
     * Gives null while the count view is hidden, so a wait like "2".equals(badge(...)) keeps
     * polling until the count is both shown and correct.
     */
    private static String badge(Activity main, int rowId) {
        TextView count = main.findViewById(rowId).findViewById(R.id.settings_cell_option_count_text_view);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : null;
    }

    @Test
    public void rowsAndBadgeCountsFollowTheRole() throws Exception {
        signIn("10002", "budi1234");
        final MainActivity budi = launch(MainActivity.class);
        // User 10002 gets a pending-posts badge of 2, and the needs-your-approval row is hidden
        // for them.
        await(() -> "2".equals(badge(budi, R.id.settings_widget_pending_posts)));
        assertEquals(View.GONE, budi.findViewById(R.id.settings_widget_needs_your_approval).getVisibility());

        // Signing in again replaces the stored login, and a new MainActivity is launched so the
        // rows are built for user 10001.
        signIn("10001", "rina1234");
        final MainActivity rina = launch(MainActivity.class);
        // User 10001 sees the opposite rows: a needs-your-approval badge of 1 and no pending-posts
        // row.
        await(() -> "1".equals(badge(rina, R.id.settings_widget_needs_your_approval)));
        assertEquals(View.GONE, rina.findViewById(R.id.settings_widget_pending_posts).getVisibility());
    }

    @Test
    public void favouriteOpensItsDetail() throws Exception {
        signIn("10003", "sari1234");
        final Activity list = openFromSettings(launch(MainActivity.class), R.id.settings_widget_favourites);
        assertEquals(SettingsFavouritesActivity.class, list.getClass());
        final String drill = "Fire drill on Thursday at 10:00.";
        // The favourites arrive after a network request, so the test waits for the post to appear.
        await(() -> texts(list).contains(drill));
        // This post must not appear in user 10003's favourites.
        assertFalse(texts(list).contains("Town hall meeting on Monday at 09:00 in the main hall."));

        clickRow(list, drill);
        Activity detail = StartApp.follow(list, 3000);
        assertEquals(SettingsFavouritesDetailActivity.class, detail.getClass());
        assertTrue(texts(detail).contains(drill));
    }

    @Test
    public void muteChoiceIsKeptOnScreenOnly() throws Exception {
        signIn("10002", "budi1234");
        Activity mute = openFromSettings(launch(MainActivity.class), R.id.settings_widget_mute_notifications);
        assertEquals(MuteNotificationsActivity.class, mute.getClass());
        // On a fresh screen, "Notifications on" is the selected option.
        assertTrue(isChosen(mute, "Notifications on"));

        clickRow(mute, "Notifications off");
        StartApp.run(200);
        assertTrue(isChosen(mute, "Notifications off"));
        assertFalse(isChosen(mute, "Notifications on"));

        // A new instance selects "Notifications on" again, which shows the earlier choice was not
        // stored anywhere.
        Activity again = launch(MuteNotificationsActivity.class);
        assertTrue(isChosen(again, "Notifications on"));
    }

    private boolean isChosen(Activity activity, String option) {
        RecyclerView list = activity.findViewById(R.id.mute_notifications_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(option)) {
                ImageView radio = row.findViewById(R.id.cell_select_audience_image_view);
                // Drawables loaded from the same resource share a ConstantState, so equal states
                // mean the radio shows the selected image.
                return radio.getDrawable().getConstantState()
                        .equals(activity.getDrawable(R.drawable.selected_radio_button).getConstantState());
            }
        }
        // Reached only when no laid-out row contains the option text.
        throw new AssertionError("no row " + option);
    }

    @Test
    public void choosingBahasaStoresCodeAndRebuildsTabTitles() throws Exception {
        signIn("10002", "budi1234");
        MainActivity main = launch(MainActivity.class);
        Activity language = openFromSettings(main, R.id.settings_widget_languages);
        assertEquals(SelectLanguageActivity.class, language.getClass());

        clickRow(language, "Bahasa Indonesia");
        // The code is stored as soon as the row is clicked, before the screen is left.
        assertEquals("in", new WOISharedPreferences(context).getSelectedLanguage());
        language.onBackPressed();
        // Pressing back sets CHANGED_LANGUAGE_RESULT as the screen's result.
        assertEquals(SelectLanguageActivity.CHANGED_LANGUAGE_RESULT, shadowOf(language).getResultCode());

        // Robolectric does not return results on its own, so the result is passed by hand to
        // MainActivity as if SelectLanguageActivity had finished.
        shadowOf(main).receiveResult(language.getIntent(), shadowOf(language).getResultCode(),
                shadowOf(language).getResultIntent());
        StartApp.run(200);
        // Tab index 3 is the settings tab; selecting it sets the navigation title, which must now
        // be in Indonesian.
        main.<android.support.design.widget.TabLayout>findViewById(R.id.main_tab_layout).getTabAt(3).select();
        StartApp.run(200);
        assertEquals("Pengaturan", main.<TextView>findViewById(R.id.main_navigation_title).getText().toString());
    }

    private static void fill(Activity activity, int widgetId, String text) {
        // The text is set on the widget's inner EditText directly.
        activity.<OnboardingEditTextWidget>findViewById(widgetId).mEditText.setText(text);
    }

    private static void submitPasswords(Activity activity, String current, String next, String again) {
        fill(activity, R.id.change_password_current_password_edit_text_widget, current);
        fill(activity, R.id.change_password_new_password_edit_text_widget, next);
        fill(activity, R.id.change_password_retype_new_password_edit_text_widget, again);
        // Clearing the toasts first means the latest-toast check after this submission can only
        // see a toast this click produced.
        ShadowToast.reset();
        activity.findViewById(R.id.change_password_button).performClick();
        StartApp.run(100);
    }

    @Test
    public void changePasswordRefusesBadInputAndShowsServerAnswer() throws Exception {
        signIn("10002", "budi1234");
        Activity screen = openFromSettings(launch(MainActivity.class), R.id.settings_widget_change_password);
        assertEquals(SettingsChangePasswordActivity.class, screen.getClass());
        // Shown for an empty new password and for two new passwords that differ, without reaching
        // the server.
        String local = "New passwords must be set and must match";

        submitPasswords(screen, "budi1234", "", "");
        assertEquals(local, ShadowToast.getTextOfLatestToast());
        submitPasswords(screen, "budi1234", "secret99", "secret98");
        assertEquals(local, ShadowToast.getTextOfLatestToast());

        // Matching new passwords are sent to the server, so the refusal of a wrong current
        // password arrives later and must be awaited.
        submitPasswords(screen, "wrong", "secret99", "secret99");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The current password is wrong.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // After the refusal the old password still logs in.
        assertTrue(post("/Login/Check/", "username=10002&password=budi1234").get("Status").getAsBoolean());
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        signIn("10002", "budi1234");
        final Activity screen = openFromSettings(launch(MainActivity.class), R.id.settings_widget_change_password);
        submitPasswords(screen, "budi1234", "secret99", "secret99");
        // A successful change closes the screen.
        await(() -> screen.isFinishing());
        assertEquals("Your password has been updated", ShadowToast.getTextOfLatestToast());

        JsonObject login = post("/Login/Check/", "username=10002&password=secret99");
        assertTrue(login.get("Status").getAsBoolean());
        // The old password no longer works once the change has gone through.
        assertFalse(post("/Login/Check/", "username=10002&password=budi1234").get("Status").getAsBoolean());
    }

    @Test
    public void signOutAsksThenEndsTheSessionAndOpensLogin() throws Exception {
        // The LoginResponse is kept so its session can be put back into preferences after signing
        // out.
        LoginResponse login = signIn("10002", "budi1234");
        MainActivity main = launch(MainActivity.class);

        main.findViewById(R.id.signout_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of the sign-out dialog does not sign out: the user stays on the
        // screen and is still logged in.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.run(200);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(new WOISharedPreferences(context).isUserLogedIn());

        main.findViewById(R.id.signout_button).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button is the one that confirms sign-out.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Activity next = StartApp.follow(main, 3000);
        assertEquals(LoginActivity.class, next.getClass());
        WOISharedPreferences preferences = new WOISharedPreferences(context);
        assertFalse(preferences.isUserLogedIn());

        // The logout request carried the session, so the server no longer answers it.
        preferences.setSessionId(login.getSessionId());
        preferences.setUId(login.getUser().getUserId());
        // The test polls because the logout request may still be in flight; it waits until
        // GetPosts answers with Status false.
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return !get("/Post/GetPosts/?page=1").get("Status").getAsBoolean();
            }
        });
    }
}
