/*
 * Builds the home screen: it lists the categories read from the bundled database plus one extra
 * favourites row, loads a banner ad, and filters the list as the user types in the toolbar search
 * box. onCreate binds the views, reads the categories and hands the list to HomeListAdapter.
 * onCreateOptionsMenu later connects the SearchView to that adapter's filter, so it depends on
 * onCreate having set homeListAdapter first.
 */
package com.elrenia.coranswahili.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.elrenia.coranswahili.App;
import com.elrenia.coranswahili.R;
import com.elrenia.coranswahili.adapters.HomeListAdapter;
import com.elrenia.coranswahili.helper.MyDatabase;
import com.elrenia.coranswahili.model.Category;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    @BindView(R.id.homerv)
    RecyclerView recyclerView;
    @BindView(R.id.adView)
    AdView adView;
    HomeListAdapter homeListAdapter;
    ArrayList<Category> categoryArrayList;
    MyDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before any use of recyclerView or adView, because both fields are
        // filled in only by this call.
        ButterKnife.bind(this);
        database = new MyDatabase(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // getCategories opens the database file in place without creating it, so the file must
        // already be at the app's database path; tests arrange this with Screens.copyDatabase.
        categoryArrayList = database.getCategories();
        // StoriesActivity lists the liked stories for this name.
        categoryArrayList.add(new Category(getString(R.string.favorite), "favorite"));
        // The adapter gets the list with the favourites row last, so HomeTest sees three category
        // rows and then Favourites.
        homeListAdapter = new HomeListAdapter(MainActivity.this, categoryArrayList);
        recyclerView.setAdapter(homeListAdapter);
        setupAds();
    }

    public void setupAds() {
        // App.extras are the AdMob network extras; HomeTest shows they carry "npa" = "1" only when
        // the stored consent is NON_PERSONALIZED.
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, App.extras).build();
        adView.loadAd(adRequest);
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happened on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The Filter publishes its results back on the main looper, which is why
                // Screens.search idles the looper before the rows are read; an empty query brings
                // back all four rows.
                homeListAdapter.getFilter().filter(newText);
                return false;
            }
        });
        return true;
    }
}
