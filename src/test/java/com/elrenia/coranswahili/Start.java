package com.elrenia.coranswahili;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of a start, not a test: Robolectric launches the manifest's launcher activity as the phone
 * would, lets the splash pass and prints what the home screen then shows. See the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = Screens.open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        Activity home = Screens.next(splash);
        System.out.println(home.getTitle());
        for (String title : Screens.titles(home.findViewById(R.id.homerv))) {
            System.out.println("  " + title);
        }
    }
}
