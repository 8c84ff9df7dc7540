package com.elrenia.coranswahili;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.elrenia.coranswahili.helper.MyDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** What the tests and Start share: following a started intent as the system would, and reading a list. */
public class Screens {

    /** The splash screen's first step, for tests that start past it. */
    public static void copyDatabase() throws IOException {
        new MyDatabase(RuntimeEnvironment.getApplication()).createDataBase();
    }

    /** Starts the activity that the intent names, as the system does, and brings it to the front. */
    public static Activity open(Intent intent) {
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    public static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that the given one started last. */
    public static Activity next(Activity from) {
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** The menu of the screen's toolbar (the window's action bar is androidx.appcompat.R.id.action_bar). */
    public static Menu menu(Activity activity, int toolbarId) {
        return ((Toolbar) activity.findViewById(toolbarId)).getMenu();
    }

    /** Types the query into the menu's search box and lets the filter publish its results. */
    public static void search(Menu menu, String query) {
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery(query, false);
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the view that shows the text, as a user taps a button by its label. */
    public static void tap(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }

    /** The title of each row the list shows. */
    public static List<String> titles(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.titleTv)).getText().toString());
        }
        return titles;
    }
}
