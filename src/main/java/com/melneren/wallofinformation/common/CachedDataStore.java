/*
 * Gives process-wide access to the current user, persisted through WOISharedPreferences. Each get
 * rereads the stored user, and each set writes it and then rereads it, so mCurrentUser only
 * mirrors the last read.
 */
package com.melneren.wallofinformation.common;

import android.content.Context;

import com.melneren.wallofinformation.helpers.WOISharedPreferences;
import com.melneren.wallofinformation.models.User;

public class CachedDataStore {

    private User mCurrentUser;

    private WOISharedPreferences sharedPreferences;

    private static CachedDataStore instance;
    /**
     * Creates the shared instance on the first call, using that call's context; contexts passed on
     * later calls are ignored.
     */
    public static CachedDataStore getInstance(Context context) {

        if (instance == null) {
            instance = new CachedDataStore(context);
        }
        return instance;
    }

    public CachedDataStore(Context context) {

        this.sharedPreferences = new WOISharedPreferences(context);
    }

    public User getmCurrentUser() {

        this.mCurrentUser = sharedPreferences.getUser();
        return mCurrentUser;
    }

    public void setmCurrentUser(User mCurrentUser) {
        this.sharedPreferences.setUser(mCurrentUser);
        this.mCurrentUser = sharedPreferences.getUser();
    }
}
