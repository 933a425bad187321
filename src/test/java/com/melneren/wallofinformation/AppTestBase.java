package com.melneren.wallofinformation;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melneren.wallofinformation.common.CachedDataStore;
import com.melneren.wallofinformation.helpers.WOISharedPreferences;
import com.melneren.wallofinformation.models.LoginResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import host.StartApp;

import static org.junit.Assert.assertTrue;

/**
 * Every test runs the app under Robolectric against a fresh backend replacement at the address that
 * server_api names, with Firebase attached as the host does it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTestBase {

    protected BackendServer server;
    protected Context context;

    @Before
    public void startHostAndServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Field instance = CachedDataStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // ButterKnife's click debouncer is static and switches itself back on through a posted
        // runnable, which a test that ends right after a click never runs.
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.setBoolean(null, true);
        FirebaseApp.clearInstancesForTest();
        StartApp.attachFirebase();
        server = BackendServer.start(Uri.parse(baseUrl()).getPort());
        new WOISharedPreferences(context).setSelectedLanguage("en");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The backend address the app uses (the string server_api). */
    protected String baseUrl() {
        return context.getString(R.string.server_api);
    }

    /** Logs in over HTTP and stores the session and user as LoginActivity does. */
    protected LoginResponse signIn(String regno, String password) throws Exception {
        JsonObject answer = post("/Login/Check/", "username=" + regno + "&password=" + password);
        LoginResponse login = new Gson().fromJson(answer.get("Data"), LoginResponse.class);
        WOISharedPreferences preferences = new WOISharedPreferences(context);
        preferences.setSessionId(login.getSessionId());
        preferences.setUId(login.getUser().getUserId());
        CachedDataStore.getInstance(context).setmCurrentUser(login.getUser());
        return login;
    }

    /** A raw call to the backend with the stored session, for setting up or checking server state. */
    protected JsonObject post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        WOISharedPreferences preferences = new WOISharedPreferences(context);
        if (preferences.getSessionId() != null) {
            connection.setRequestProperty("SessID", preferences.getSessionId());
            connection.setRequestProperty("Uid", preferences.getUId());
        }
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return get(connection);
    }

    protected JsonObject get(String pathAndQuery) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + pathAndQuery).openConnection();
        WOISharedPreferences preferences = new WOISharedPreferences(context);
        if (preferences.getSessionId() != null) {
            connection.setRequestProperty("SessID", preferences.getSessionId());
            connection.setRequestProperty("Uid", preferences.getUId());
        }
        return get(connection);
    }

    private JsonObject get(HttpURLConnection connection) throws Exception {
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(context, type));
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        StartApp.run(300);
        return activity;
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    protected void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            StartApp.run(50);
        }
    }

    /** Saves the activity's state and writes it to a parcel, as Android does when the app goes to the background. */
    protected static void saveStateToParcel(Activity activity) {
        Bundle state = new Bundle();
        new Instrumentation().callActivityOnSaveInstanceState(activity, state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.recycle();
    }

    protected static List<String> texts(View view) {
        return StartApp.texts(view);
    }

    protected static List<String> texts(Activity activity) {
        return StartApp.texts(activity.getWindow().getDecorView());
    }
}
