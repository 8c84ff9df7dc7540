/*
 * Robolectric tests of start-up and the home screen. The launcher intent opens the splash, which
 * copies the database, hides the navigation bar and hands over to MainActivity after a delay
 * between 1400 and 1500 ms. Other tests cover copying the database only when the file is missing,
 * search filtering on the category list, and mapping the stored ad consent to the "npa" extra.
 */
package com.elrenia.coranswahili;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenia.coranswahili.activity.MainActivity;
import com.elrenia.coranswahili.activity.SplashActivity;
import com.elrenia.coranswahili.helper.MyDatabase;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launcherOpensHomeWithCategoriesAndFavourites() throws Exception {
        Activity splash = Screens.open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        assertTrue(splash instanceof SplashActivity);
        // The database has been copied by the time the splash has been set up.
        assertTrue(context.getDatabasePath("stories.db").exists());
        assertTrue((splash.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        // Idling 1400 ms and then 100 more pins the hand-over: the splash must still be running at
        // 1400 ms and be finishing by 1500 ms.
        ShadowLooper.idleMainLooper(1400, MILLISECONDS);
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertTrue(splash.isFinishing());
        // Screens.next follows the intent the splash started last.
        Activity home = Screens.next(splash);
        assertTrue(home instanceof MainActivity);
        // Three rows come from the categories table, and Favourites is the row MainActivity
        // appends last.
        assertEquals(Arrays.asList("Manabii", "Wanyama", "Mafunzo", "Favourites"), Screens.titles(home.findViewById(R.id.homerv)));
    }

    @Test
    public void databaseIsCopiedOnFirstRunOnly() throws Exception {
        MyDatabase database = new MyDatabase(context);
        database.createDataBase();
        // Story 1 is liked between two copies; if the second createDataBase overwrote the file,
        // the flag would be lost.
        database.markFavorite(1, 1);
        database.createDataBase();
        assertTrue(database.isFavorite(1));
    }

    @Test
    public void searchNarrowsCategoriesAndEmptyQueryRestores() throws Exception {
        // MainActivity queries the database in onCreate, so the file has to be copied first.
        Screens.copyDatabase();
        Activity home = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = home.findViewById(R.id.homerv);
        Menu menu = Screens.menu(home, androidx.appcompat.R.id.action_bar);
        // The leading space and the capitals in " FAV" must still match only Favourites, so this
        // expects the filter to ignore both.
        Screens.search(menu, " FAV");
        assertEquals(Arrays.asList("Favourites"), Screens.titles(list));
        Screens.search(menu, "");
        assertEquals(4, Screens.titles(list).size());
    }

    @Test
    public void nonPersonalizedAdsOnlyForThatConsent() {
        App app = (App) context;
        // Before onCreate is run again by the test, the extras hold no "npa" key.
        assertFalse(App.extras.containsKey("npa"));
        for (ConsentStatus status : ConsentStatus.values()) {
            context.getSharedPreferences(ConsentInformation.PREFS, Context.MODE_PRIVATE).edit()
                    .putString(ConsentInformation.STATUS, status.name()).commit();
            // Statuses are tried in enum order (UNKNOWN, NON_PERSONALIZED, PERSONALIZED), so the
            // "1" set for NON_PERSONALIZED must be gone again after the PERSONALIZED run.
            app.onCreate();
            assertEquals(status == ConsentStatus.NON_PERSONALIZED ? "1" : null, App.extras.getString("npa"));
        }
    }
}
