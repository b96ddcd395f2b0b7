/*
 * Lays out HomeMovie entries as rounded poster cards from my_view_history_item, each showing the
 * title, the update text and the rec text. Every entry in the list is exposed. When the poster or
 * the title is tapped, the optional OnContentClickListener set through setItemClickListener is
 * told first. The video detail screen then opens for the entry's video id, so a listener sees the
 * click before navigation starts.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.App;
import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.HomeMovie;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.widget.RoundImageView;

import java.util.List;

public class HomeMovieHorizontalAdapter extends RecyclerView.Adapter<HomeMovieHorizontalAdapter.ViewHolder>{
    private Context context;
    private List<HomeMovie> movies;
    /**
     * Null until setItemClickListener is called; the click handlers check it before use.
     */
    private OnContentClickListener contentClickListener;

    public HomeMovieHorizontalAdapter(Context context, List<HomeMovie> movies) {
        this.context = context;
        this.movies = movies;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_view_history_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(HomeMovieHorizontalAdapter.ViewHolder holder, final int position) {
        if(movies != null){
            if (movies.get(position) != null) {
                // The corner radius is set on every bind, as 5 converted through
                // DisplayUtil.dip2px, before Glide loads the image into the same view.
                holder.ivImage.setRadius(DisplayUtil.dip2px(context, 5));
                GlideApp.with(context)
                        .load(movies.get(position).getImgUrl())
                        .placeholder(R.drawable.index_movie_moren)
                        .into(holder.ivImage);
                holder.tvName.setText(movies.get(position).getTitle());
                // tvPercent gets the update text with no visibility change, so a null text just
                // leaves it blank.
                holder.tvPercent.setText(movies.get(position).getUpdateText());
                holder.ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is notified before navigation, and navigation happens
                        // whether or not a listener is set.
                        if (contentClickListener != null) {
                            contentClickListener.onContentClick(movies.get(position));
                        }
                        //点击整个可以的时候就进入详情
                        IntentManager.start2VideoDetailActivity(App.getContext(),String.valueOf(movies.get(position).getVideoId()));
                    }
                });
                holder.tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (contentClickListener != null) {
                            contentClickListener.onContentClick(movies.get(position));
                        }
                        //点击整个可以的时候就进入详情
                        IntentManager.start2VideoDetailActivity(App.getContext(),String.valueOf(movies.get(position).getVideoId()));
                    }
                });
                // tvJi shows the rec text; like the rest of binding, this runs only for non-null
                // entries.
                holder.tvJi.setText(movies.get(position).getRec());
            }
        }




    }

    @Override
    public int getItemCount() {
        // Every entry is shown; a null list gives 0.
        return movies == null ? 0 : movies.size();
    }

    public void setItemClickListener(OnContentClickListener contentClickListener){
        this.contentClickListener = contentClickListener;
    }

    /**
     * ivImage is a RoundImageView so the bind step can set its corner radius.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        View layoutRoot;
        RoundImageView ivImage;
        TextView tvName;
        TextView tvPercent;
        TextView tvJi;
        public ViewHolder(View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImage = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPercent = itemView.findViewById(R.id.tv_percent);
            tvJi = itemView.findViewById(R.id.tv_jishu);
        }
    }


    public interface OnContentClickListener{
        void onContentClick(HomeMovie movie);
    }

}
