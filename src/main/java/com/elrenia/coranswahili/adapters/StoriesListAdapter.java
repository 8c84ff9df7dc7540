/*
 * Lists stories with a title and a background image from assets and filters them by title. A tap
 * opens ReaderActivity with the Story as the "story" extra, either directly or after an
 * interstitial closes. The tapped story is kept in _story so gotoReader can use it, whether called
 * from the click or from the ad listener's onAdClosed. setAdMob builds and loads a new
 * interstitial at construction and again whenever StoriesActivity resumes.
 */
package com.elrenia.coranswahili.adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elrenia.coranswahili.App;
import com.elrenia.coranswahili.R;
import com.elrenia.coranswahili.activity.ReaderActivity;
import com.elrenia.coranswahili.helper.Utils;
import com.elrenia.coranswahili.model.Story;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StoriesListAdapter extends RecyclerView.Adapter<StoriesListAdapter.ViewHolder> implements Filterable {
    private Activity context;
    /**
     * searchData is the caller's list, shown and rewritten by the filter; data is a full copy used
     * as the filter's source.
     */
    private ArrayList<Story> searchData, data;
    /**
     * Holds the last tapped story between the click and the ad being closed.
     */
    private Story _story;
    /**
     * Replaced on every setAdMob call; the click handler uses whichever instance is current.
     */
    InterstitialAd interstitialAd;
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView background;

        public ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.titleTv);
            background = v.findViewById(R.id.bgImage);
        }
    }
    public StoriesListAdapter(Activity context, ArrayList<Story> data) {
        this.context = context;
        this.searchData = data;
        this.data = new ArrayList<>(data);
        setHasStableIds(true);
        setAdMob();
    }
    @Override
    public StoriesListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StoriesListAdapter.ViewHolder holder, int position) {
        final Story story = searchData.get(position);
        holder.title.setText(story.getTitle());
        AssetManager am = context.getAssets();
        InputStream is = null;
        try {
            is = am.open("story_images/"+story.getImage().trim()+".jpg");
            Bitmap bmp = BitmapFactory.decodeStream(is);
            is.close();
            holder.background.setImageBitmap(bmp);
        } catch (IOException ignored) {

        }
        holder.itemView.setOnClickListener(v -> {
            // The shared static counter in Utils rises on every story tap.
            Utils.story_read_count++;
            _story = story;
            int ad_frequency = 1;
            // With ad_frequency 1 every count passes the modulo test, so the ad shows whenever one
            // is loaded. A frequency of 3 would show it on taps 3, 6, 9. When no ad is loaded, the
            // reader opens at once.
            if (Utils.story_read_count % ad_frequency == 0 && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            else {
                gotoReader();
            }
        });

    }

    /**
     * Reads _story, so a tap must set it before this runs.
     */
    private void gotoReader() {
        Intent intent = new Intent(context, ReaderActivity.class);
        intent.putExtra("story", _story);
        context.startActivity(intent);
    }

    public void setAdMob() {
        // The listener attached below opens the reader only after the ad is dismissed, so a shown
        // ad always precedes the story.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, App.extras).build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                gotoReader();
            }
        });
    }
    @Override
    public int getItemCount() {
        return searchData.size();
    }
    
    private Filter searchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Story> tempList = new ArrayList<>();
            // A null or empty query restores all stories from the full copy.
            if(constraint==null || constraint.length()==0){
                tempList.addAll(data);
            }
            else{
                // Case-insensitive substring match on the trimmed query, e.g. " Nuh" matches the
                // title "Story of Nuh".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for(Story item:data){
                    if(item.getTitle().toLowerCase().contains(filterPattern)){
                        tempList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = tempList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Because searchData is the caller's list, this also rewrites StoriesActivity's
            // storyArrayList.
            searchData.clear();
            //noinspection unchecked
            searchData.addAll((List<Story>) results.values);
            notifyDataSetChanged();
        }
    };
    @Override
    public Filter getFilter() {
        return searchFilter;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are reused only for the same position.
        return position;
    }
}
