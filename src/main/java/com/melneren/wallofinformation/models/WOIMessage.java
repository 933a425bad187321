/*
 * Holds a server message in two languages, which Gson reads from the EN and ID keys, and picks the
 * one matching the user's stored language choice.
 */
package com.melneren.wallofinformation.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.helpers.WOISharedPreferences;

public class WOIMessage {
    @SerializedName("EN")
    private String englishMessage;
    @SerializedName("ID")
    private String indonesianMessage;

    public String getEnglishMessage() {
        return englishMessage;
    }

    public void setEnglishMessage(String englishMessage) {
        this.englishMessage = englishMessage;
    }

    public String getIndonesianMessage() {
        return indonesianMessage;
    }

    public void setIndonesianMessage(String indonesianMessage) {
        this.indonesianMessage = indonesianMessage;
    }

    /**
     * Reads the selected language from WOISharedPreferences on every call. It returns the
     * Indonesian text only when that language equals the Bahasa code resource, and any other
     * choice gives English. The stored language must be non-null, and the chosen text can be null
     * if its key was absent.
     */
    public String getLocalizedResponse(Context context) {
        WOISharedPreferences preferences = new WOISharedPreferences(context);
        String language = preferences.getSelectedLanguage();

        String message = getEnglishMessage();

        if (language.equals(context.getResources().getString(R.string.select_language_bahasa_indonesian_code))) {
            message = getIndonesianMessage();
        }

        return message;
    }
}
