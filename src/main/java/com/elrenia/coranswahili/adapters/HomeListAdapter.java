/*
 * Shows categories as rows with a name and an image read from the app's assets. It filters them by
 * name and opens StoriesActivity with the tapped name as the "toolbar_title" extra.
 * StoriesActivity uses that extra both as its title and as its database key. The filter rebuilds
 * the displayed list from a private full copy, so clearing the search brings back every category.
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

import com.elrenia.coranswahili.R;
import com.elrenia.coranswahili.activity.StoriesActivity;
import com.elrenia.coranswahili.model.Category;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.ViewHolder> implements  Filterable {
    private Activity context;
    /**
     * searchData is the caller's own list and is what the rows show and the filter rewrites. data
     * is a copy taken at construction that keeps the full set.
     */
    private ArrayList<Category> searchData, data;
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView category_img;

        public ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.titleTv);
            category_img = v.findViewById(R.id.cat_img);
        }
    }
    public HomeListAdapter(Activity context, ArrayList<Category> data) {
        this.context = context;
        this.searchData = data;
        this.data = new ArrayList<>(data);
        // Ids are the positions themselves, so an id names a slot and not a particular category.
        setHasStableIds(true);
    }
    @Override
    public HomeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeListAdapter.ViewHolder holder, int position) {
        final Category category = searchData.get(position);
        holder.title.setText(category.getCategory());
        AssetManager am = context.getAssets();
        InputStream is = null;
        // The file is category_images/ plus the trimmed image field plus .png, e.g. " abc " gives
        // category_images/abc.png. An IOException is ignored, leaving the image view as it was
        // while the title still shows.
        try {
            is = am.open("category_images/"+category.getImage().trim()+".png");
            Bitmap bmp = BitmapFactory.decodeStream(is);
            is.close();
            holder.category_img.setImageBitmap(bmp);
        } catch (IOException ignored) {

        }
        // The lambda captures this row's category, so the tap opens the category bound here and
        // not whatever sits at the position later.
        holder.itemView.setOnClickListener(v -> {
            Intent i = new Intent(context, StoriesActivity.class);
            i.putExtra("toolbar_title",category.getCategory());
            context.startActivity(i);
        });

    }

    @Override
    public int getItemCount() {
        return searchData.size();
    }
    
    private Filter searchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Category> tempList = new ArrayList<>();
            // A null or empty query restores all categories from the full copy.
            if(constraint==null || constraint.length()==0){
                tempList.addAll(data);
            }
            else{
                // Matching is a case-insensitive substring test on the trimmed query, e.g. "  Pro"
                // becomes "pro" and matches "Prophets".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for(Category item:data){
                    if(item.getCategory().toLowerCase().contains(filterPattern)){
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
            // Runs on the main thread and replaces the shown list's contents in place, then
            // redraws every row.
            searchData.clear();
            //noinspection unchecked
            searchData.addAll((List<Category>) results.values);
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
        // Every position gets its own view type, so a holder is only recycled for the same
        // position.
        return position;
    }
}
