/*
 * Wraps one private SharedPreferences file that holds the login session, the user id, the
 * serialized user, the chosen language and a notification count. Every setter writes through one
 * shared editor and commits synchronously, so the value is on disk when the setter returns.
 * Logged-in state is not stored but derived: it holds only while both the session id and the uid
 * are present.
 */
package com.melneren.wallofinformation.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.melneren.wallofinformation.models.User;

public class WOISharedPreferences {

    /**
     * Every instance opens this same file name, so a value written through one instance is seen by
     * all others.
     */
    private static String SHARED_PREF_ID = "com.melneren.wallofinformation";


    /* @ KEYS @ */
    private static String SESSION_ID = "SESSION_ID";
    private static String UID = "UID";
    private static String USER = "USER";
    private static String SELECTED_LANGUAGE = "SELECTED_LANGUAGE";
    private static String NOTIFICATION_COUNT = "NOTIFICATION_COUNT";

    /* @ DATA READERS @ */
    private SharedPreferences mGlobalDataReader;
    private SharedPreferences.Editor mGlobalDataWriter;

    /* @ MISC @ */
    private Context mContext;

    public WOISharedPreferences(Context context) {

        mContext = context;
        mGlobalDataReader = context.getSharedPreferences(SHARED_PREF_ID, Context.MODE_PRIVATE);
        // The editor is created once and reused, and each put is committed right away.
        mGlobalDataWriter = mGlobalDataReader.edit();
    }

    public void setSessionId(String sessionId) {

        mGlobalDataWriter.putString(SESSION_ID, sessionId).commit();
    }

    public String getSessionId() {

        return mGlobalDataReader.getString(SESSION_ID, null);
    }

    public void setUId(String uid) {

        mGlobalDataWriter.putString(UID, uid).commit();
    }

    public String getUId() {

        return mGlobalDataReader.getString(UID, null);
    }

    public Boolean isUserLogedIn() {

        // Both values must be non-null, and logoutUser clears both.
        if (getSessionId() == null || getUId() == null){
            return false;
        }

        return true;
    }

    public void logoutUser() {

        // For SharedPreferences, putString with null removes the key. setUser(null) stores the
        // text "null" instead, and getUser turns that text back into a null user.
        setSessionId(null);
        setUId(null);
        setUser(null);
    }

    public void setUser(User user) {

        mGlobalDataWriter.putString(USER, new Gson().toJson(user)).commit();
    }

    public User getUser() {

        // When no user was ever stored, getString returns null and Gson returns null rather than
        // throwing.
        return new Gson().fromJson(mGlobalDataReader.getString(USER, null), User.class);
    }

    public void setSelectedLanguage(String language) {

        mGlobalDataWriter.putString(SELECTED_LANGUAGE, language).commit();
    }

    public String getSelectedLanguage() {

        return mGlobalDataReader.getString(SELECTED_LANGUAGE, null);
    }

    public void setNotificationCount(int count) {

        mGlobalDataWriter.putInt(NOTIFICATION_COUNT, count).commit();
    }

    public int getNotificationCount() {

        // Returns 0 until a count has been stored.
        return mGlobalDataReader.getInt(NOTIFICATION_COUNT, 0);
    }

}
