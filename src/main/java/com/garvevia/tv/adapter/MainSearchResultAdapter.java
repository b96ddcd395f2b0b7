/*
 * Binds a list of HomeMovie search results into RecyclerView rows. Each row shows a Glide-loaded
 * cover, the title, an optional update label, a combined year/area/category line, and director and
 * actor labels. Tapping the row or its play view opens the video detail screen through
 * IntentManager with the movie's video id. The adapter keeps the list it is given by reference and
 * reports 0 items while that list is null.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.HomeMovie;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.widget.RoundImageView;

import java.util.List;

public class MainSearchResultAdapter extends RecyclerView.Adapter<MainSearchResultAdapter.ViewHolder> {

    private List<HomeMovie> movies;

    private Context context;

    public MainSearchResultAdapter(Context context, List<HomeMovie> movies) {
        this.context = context;
        this.movies = movies;
    }

    /**
     * Only the list reference is replaced; no notify call is made here, so the caller must refresh
     * the adapter to show the new rows.
     */
    public void setItems(List<HomeMovie> movies) {

        this.movies = movies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_search_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {


        final HomeMovie movie = movies.get(position);
        if (movies == null) {
            return;
        }
        // The placeholder drawable is shown until the cover finishes loading, and again for a
        // recycled row while its new image loads.
        GlideApp.with(context).load(movie.getImgUrl()).placeholder(R.drawable.index_heng_moren).into(holder.ivImg);
        holder.tvName.setText(movie.getTitle());

        String yeararea = movie.getYear();
        // Rows are recycled, so visibility is set on both paths.
        if(movie.getUpdateText()!=null&&!movie.getUpdateText().equals("")){
            holder.tvUpdataJi.setText(movie.getUpdateText());
            holder.tvUpdataJi.setVisibility(View.VISIBLE);
        }else {

            holder.tvUpdataJi.setVisibility(View.GONE);
        }

        // An empty year leaves the area alone, which may itself be null or empty. Otherwise
        // "year/area" is built, and a null area still leaves the slash: year "2020" with no area
        // gives "2020/".
        if (TextUtils.isEmpty(yeararea)) {
            yeararea = movie.getArea();
        } else {
            yeararea = yeararea + "/" + (movie.getArea() == null ? "" : movie.getArea());
        }
        String yearareatype = yeararea;
        // The category is added in one of three ways. If nothing is built yet, it stands alone. If
        // the text ends in "/", it is appended directly, so "2020/" becomes "2020/Drama".
        // Otherwise it is joined with a slash, giving "2020/US/Drama". An empty category leaves
        // the text as it was, trailing slash included.
        if (TextUtils.isEmpty(yearareatype)) {
            yearareatype = movie.getCategory();
        } else if (yearareatype.endsWith("/") && !TextUtils.isEmpty(movie.getCategory())) {
            yearareatype = yearareatype + movie.getCategory();
        } else if (!TextUtils.isEmpty(movie.getCategory())) {
            yearareatype = yearareatype + "/" + movie.getCategory();
        }

        holder.tvYearType.setText(yearareatype);
        // A null director or actor leaves the label with an empty value.
        holder.tvDirector.setText("导演:" + (movie.getDirector() == null ? "" : movie.getDirector()));
        holder.tvActor.setText("主演:" + (movie.getActor() == null ? "" : movie.getActor()));
        // The play count is hidden on every bind.
        holder.tvPlayCount.setVisibility(View.GONE);

        // Listeners are set again on each bind so that the captured movie matches the item now
        // shown in this recycled row.
        holder.tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2VideoDetailActivity(context, String.valueOf(movie.getVideoId()));
            }
        });
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentManager.start2VideoDetailActivity(context, String.valueOf(movie.getVideoId()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }

    /**
     * Child views are looked up once when the row is inflated and reused on every later bind of
     * that row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        RoundImageView ivImg;
        TextView tvName;
        TextView tvYearType;
        TextView tvDirector;
        TextView tvActor;
        TextView tvPlayCount;
        TextView tvPlay;
        TextView tvUpdataJi;
        TextView tvDownload;
        RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            itemview = itemView;
            ivImg = (RoundImageView) itemView.findViewById(R.id.iv_cover);
            tvName = itemView.findViewById(R.id.tv_name);
            tvYearType = itemView.findViewById(R.id.tv_year_type);
            tvDirector = itemView.findViewById(R.id.tv_director);
            tvActor = itemView.findViewById(R.id.tv_actor);
            tvPlayCount = itemView.findViewById(R.id.tv_playcount);
            tvPlay = itemView.findViewById(R.id.tv_play);
            tvUpdataJi=itemView.findViewById(R.id.tv_updata_ji);
            tvDownload = itemView.findViewById(R.id.tv_download);
            relativeLayout = itemView.findViewById(R.id.rl_main_search_result_backgroung);
        }
    }

}
