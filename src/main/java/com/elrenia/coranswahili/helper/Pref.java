/*
 * Keeps the speaker's settings in the private preferences file "speaker" through static getters
 * and setters. The settings screen writes them and Speaker.onInit reads all three once the engine
 * is ready. Unset rates read as 1.0, which the settings screen shows as slider progress 100; a
 * stored 0.75 shows as 75.
 */
package com.elrenia.coranswahili.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The speaker's settings: pitch and speech rate (1.0 is the engine's normal) and the language's display name.
 */
public class Pref {
    private static final String NAME = "speaker";
    private static final String PITCH = "pitch";
    private static final String SPEECH_RATE = "speech_rate";
    private static final String LANGUAGE = "language";

    /**
     * Each call fetches the same named preferences; apply writes to disk in the background, but
     * the new value can be read at once.
     */
    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static float getPichRate(Context context) {
        return get(context).getFloat(PITCH, 1.0f);
    }

    public static void setPichRate(Context context, float rate) {
        get(context).edit().putFloat(PITCH, rate).apply();
    }

    public static float getSpeechRate(Context context) {
        return get(context).getFloat(SPEECH_RATE, 1.0f);
    }

    public static void setSpeechRate(Context context, float rate) {
        get(context).edit().putFloat(SPEECH_RATE, rate).apply();
    }

    public static String getLanguage(Context context) {
        // With no stored language this returns null, and Speaker.onInit then leaves the engine's
        // language as it is.
        return get(context).getString(LANGUAGE, null);
    }

    public static void setLanguage(Context context, String language) {
        get(context).edit().putString(LANGUAGE, language).apply();
    }
}
