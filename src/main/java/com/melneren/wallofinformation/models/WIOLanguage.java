/*
 * Pairs a language's display name with its code, both read from string resources by the static
 * factories. It implements SingleSelectionInterface so that languages can appear as selectable
 * items.
 */
package com.melneren.wallofinformation.models;

import android.content.Context;

import com.melneren.wallofinformation.R;
import com.melneren.wallofinformation.common.SingleSelectionInterface;

public class WIOLanguage implements SingleSelectionInterface {
    private String name;
    private String code;

    /**
     * Maps the literal code "in" to the Bahasa instance and any other code to English, so "en" and
     * "fr" both yield English. languageCode must be non-null because equals is called on it. The
     * literal is compared directly, not the code resource.
     */
    public static WIOLanguage getInstanceFromCode(Context context, String languageCode) {
        WIOLanguage language;

        if (languageCode.equals("in")) {
            language = getBashasaInstance(context);
        } else {
            language = getEnglishInstance(context);
        }

        return language;
    }

    public static WIOLanguage getEnglishInstance(Context context) {
        return new WIOLanguage(context.getResources().getString(R.string.select_language_english), context.getResources().getString(R.string.select_language_english_code));
    }

    public static WIOLanguage getBashasaInstance(Context context) {
        return new WIOLanguage(context.getResources().getString(R.string.select_language_bahasa_indonesian), context.getResources().getString(R.string.select_language_bahasa_indonesian_code));
    }

    /**
     * Stores both values without checks; the setters can change them later.
     */
    public WIOLanguage(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }
}
