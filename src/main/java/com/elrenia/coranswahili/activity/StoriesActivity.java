/*
 * Shows the stories of one category, or the favourites, in a searchable list with a banner ad.
 * onCreate reads the category name from the "toolbar_title" extra and loads the matching stories
 * from MyDatabase. It hands that list to StoriesListAdapter, whose filter the search box drives on
 * every keystroke. onResume asks the adapter to request a fresh interstitial and shows the
 * not-found layout when the list is empty.
 */
package com.elrenia.coranswahili.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.elrenia.coranswahili.App;
import com.elrenia.coranswahili.R;
import com.elrenia.coranswahili.adapters.StoriesListAdapter;
import com.elrenia.coranswahili.helper.MyDatabase;
import com.elrenia.coranswahili.model.Story;

import java.util.ArrayList;

public class StoriesActivity extends AppCompatActivity {
    @BindView(R.id.storiesRV)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.lyt_not_found)
    LinearLayout errorLayout;
    StoriesListAdapter storiesListAdapter;
    ArrayList<Story> storyArrayList;
    MyDatabase database;
    String category;

    @Override


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stories);
        ButterKnife.bind(this);
        // The category name serves both as the toolbar text and as the key for the database query
        // below.
        category = getIntent().getStringExtra("toolbar_title");
        setSupportActionBar(toolbar);
        toolbarTitle.setText(category);
        storyArrayList = new ArrayList<>();
        database = new MyDatabase(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The toolbar's up arrow behaves like Back and closes this screen.
        toolbar.setNavigationOnClickListener(v -> StoriesActivity.super.onBackPressed());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // A name equal to the localized favorite string selects the favourites query, so a
        // category with exactly that name would show favourites.
        if (category.equals(getString(R.string.favorite))) {
            storyArrayList = database.getFavouriteStories();
        } else {
            storyArrayList = database.getCategoryStories(category);
        }
        // The adapter displays and filters this same list object, so search results also change
        // storyArrayList.
        storiesListAdapter = new StoriesListAdapter(StoriesActivity.this, storyArrayList);
        recyclerView.setAdapter(storiesListAdapter);
        setupAds();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Builds and loads a new interstitial each time the screen comes back, for example after
        // returning from the reader.
        if(storiesListAdapter!=null)
            storiesListAdapter.setAdMob();
        // The empty check runs only on resume, so a search that empties the list while typing does
        // not show this layout.
        if (storyArrayList.size()==0)
            errorLayout.setVisibility(View.VISIBLE);
        else
            errorLayout.setVisibility(View.GONE);

    }

    public void setupAds() {
        // The banner request carries App.extras as AdMob network extras, like the interstitial
        // request in StoriesListAdapter.
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, App.extras).build();
        adView.loadAd(adRequest);
        adView.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Submit returns false so the SearchView keeps its default handling, and filtering is done
        // on text changes alone.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                storiesListAdapter.getFilter().filter(newText);
                return false;
            }
        });
        return true;
    }
}
