package com.elrenia.coranswahili.helper;

import android.app.Activity;
import android.view.View;

import java.util.Locale;

public class Utils {
    /** Stories opened from a list since the app started. */
    public static int story_read_count = 0;

    /** Hides the status and navigation bars. */
    public static void hideControlls(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static String getLanguage(Locale locale) {
        return locale.getDisplayName();
    }
}
