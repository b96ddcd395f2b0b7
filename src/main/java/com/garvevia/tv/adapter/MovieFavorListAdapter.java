/*
 * Lists favourite movies in a RecyclerView. A tap opens the video detail screen, unless the isShow
 * edit mode is on, in which case it flips the movie's select flag and redraws all rows. Selection
 * lives in the HomeMovie objects and can be read back through getItems.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.App;
import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.HomeMovie;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.widget.RoundImageView;

import java.util.List;

public class MovieFavorListAdapter extends RecyclerView.Adapter<MovieFavorListAdapter.ViewHolder> {

    private Context context ;
    private List<HomeMovie> movies;

    public MovieFavorListAdapter(Context context, List<HomeMovie> items) {
        this.context = context;
        this.movies = items;
    }
    /**
     * Edit mode: shows checkboxes and turns taps into selection toggles.
     */
    private boolean isShow;
    /**
     * Replaces the list without notifying; the caller must refresh.
     */
    public void setItems(List<HomeMovie> items) {
        this.movies = items;
    }
    /**
     * Rebinds every row so the checkboxes appear or disappear at once.
     */
    public void isShow(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
        MyLog.d("TEST----isShow:"+isShow);
    }


    public List<HomeMovie> getItems() {
        return movies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_favor_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeMovie movie = movies.get(position);
        if (movies==null)return;


        holder.ivImg.setRadius(DisplayUtil.dip2px(context, 5));
        // Both theme branches load the same image; any theme other than 0 or 1 loads none.
        if (App.theme==0){

            GlideApp.with(context)
                    .load(movie.getImgUrl())
                    .placeholder(R.drawable.index_heng_moren)
                    .into(holder.ivImg);
        }
        else if (App.theme==1)
        {
            GlideApp.with(context)
            .load(movie.getImgUrl())
            .placeholder(R.drawable.index_heng_moren)
            .into(holder.ivImg);
        }

        holder.tvName.setText(movie.getTitle());
        MyLog.d("TEST----title:"+movie.getTitle());
        // In edit mode, notifyDataSetChanged rebinds the rows, and that rebind draws the new flag
        // through setSelected below.
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShow){
                    holder.cbSelect.setSelected(! movie.isSelect());
                    movie.setSelect(! movie.isSelect());
                    notifyDataSetChanged();
                }
                else {
                    // Opens the detail screen with the video id as a string.
                    IntentManager.start2VideoDetailActivity(context, String.valueOf(movie.getVideoId()));
                }

            }
        });
        // tvPercent shows the movie's update text.
        holder.tvPercent.setText(movie.getUpdateText());
        holder.cbSelect.setVisibility(View.GONE);
        if(isShow){
            holder.cbSelect.setVisibility(View.VISIBLE);
        }
        else {
            holder.cbSelect.setVisibility(View.GONE);
        }
        // The selected state is applied in both modes; outside edit mode the checkbox is simply
        // hidden.
        holder.cbSelect.setSelected(movie.isSelect());


        // Theme 1 forces a white background and a black title.
        if (App.theme!=0){

            if (App.theme==1){
                holder.linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.tvName.setTextColor(Color.parseColor("#000000"));
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return movies==null? 0 : movies.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        RoundImageView ivImg;
        TextView tvName;
        CheckBox cbSelect;
        LinearLayout linearLayout;
        TextView tvPercent;
        public ViewHolder(View itemView) {
            super(itemView);
            itemview = itemView;
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            cbSelect = itemView.findViewById(R.id.cb_select);
            linearLayout = itemView.findViewById(R.id.ll_movie_favor_list);
            tvPercent = itemView.findViewById(R.id.tv_percent);
        }
    }



}
