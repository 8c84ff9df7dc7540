/*
 * Robolectric tests for the story screens: a home category tap opens the stories list, and a row
 * tap there starts the reader with that story. The Favourites list stays empty, showing the
 * not-found layout, until a story is marked. The search box narrows the titles. Each test runs
 * after Screens.copyDatabase, and the helper at 73 opens a stories screen for a named category.
 */
package com.elrenia.coranswahili;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrenia.coranswahili.activity.MainActivity;
import com.elrenia.coranswahili.activity.ReaderActivity;
import com.elrenia.coranswahili.activity.StoriesActivity;
import com.elrenia.coranswahili.helper.MyDatabase;
import com.elrenia.coranswahili.model.Story;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StoriesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Screens.copyDatabase();
    }

    /**
     * The category name travels as the toolbar_title extra, the same value the tests use to pick
     * Favourites or Manabii.
     */
    private Activity stories(String category) throws Exception {
        return Screens.open(new Intent(context, StoriesActivity.class).putExtra("toolbar_title", category));
    }

    @Test
    public void categoryTapListsItsStoriesAndTapOpensReader() throws Exception {
        RecyclerView home = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.homerv);
        Screens.titles(home); // lays the rows out, so they can be tapped
        // Child 0 is the first category row; the screen it starts is fetched with Screens.next
        // from the home activity.
        home.getChildAt(0).performClick();
        Activity stories = Screens.next((Activity) home.getContext());
        RecyclerView list = stories.findViewById(R.id.storiesRV);
        assertEquals(Arrays.asList("<b>Safina ya Nuhu</b>", "Yunus ndani ya samaki"), Screens.titles(list));
        assertEquals(View.GONE, stories.findViewById(R.id.lyt_not_found).getVisibility());
        list.getChildAt(1).performClick();
        Intent reader = shadowOf(stories).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        // Row 1 is "Yunus ndani ya samaki", so the reader's story extra must carry id 2.
        assertEquals(2, ((Story) reader.getSerializableExtra("story")).getId());
    }

    @Test
    public void favouritesListLikedStoriesOrShowsNotFound() throws Exception {
        Activity favourites = stories("Favourites");
        assertEquals(Collections.emptyList(), Screens.titles(favourites.findViewById(R.id.storiesRV)));
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.lyt_not_found).getVisibility());
        // The screen is opened again after marking, because the earlier instance had already
        // filled its list and would still show none.
        new MyDatabase(context).markFavorite(3, 1);
        favourites = stories("Favourites");
        assertEquals(Arrays.asList("Sulemani na sisimizi"), Screens.titles(favourites.findViewById(R.id.storiesRV)));
        assertEquals(View.GONE, favourites.findViewById(R.id.lyt_not_found).getVisibility());
    }

    @Test
    public void searchFiltersTitles() throws Exception {
        Activity stories = stories("Manabii");
        RecyclerView list = stories.findViewById(R.id.storiesRV);
        Menu menu = Screens.menu(stories, R.id.toolbar);
        // "YUNUS" in capitals still matches "Yunus ndani ya samaki", so the filter ignores case;
        // an empty query at 110 brings back both rows.
        Screens.search(menu, "YUNUS");
        assertEquals(Arrays.asList("Yunus ndani ya samaki"), Screens.titles(list));
        Screens.search(menu, "");
        assertEquals(2, Screens.titles(list).size());
    }
}
