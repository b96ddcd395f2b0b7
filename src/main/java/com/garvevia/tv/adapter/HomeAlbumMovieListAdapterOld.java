/*
 * Binds HomeMovie entries into album list rows. Each row shows a cover loaded through Glide, the
 * title, and the actor, category and area, each after a fixed label prefix. A constant source line
 * follows. Tapping a row opens the video detail screen for that movie's id.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.HomeMovie;
import com.garvevia.tv.util.IntentManager;

import java.util.List;

public class HomeAlbumMovieListAdapterOld extends RecyclerView.Adapter<HomeAlbumMovieListAdapterOld.ViewHolder> {

    private Context context;
    private List<HomeMovie> movies;

    public HomeAlbumMovieListAdapterOld(Context context, List<HomeMovie> movies) {
        this.context = context;
        this.movies = movies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_movie_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HomeMovie movie = movies.get(position);
        if (movies == null) return;
        // Loads through plain Glide with no placeholder, so the view is empty until the cover
        // arrives.
        Glide.with(context).load(movie.getImgUrl()).into(holder.ivImg);
        holder.tvName.setText(movie.getTitle());
        // Values are joined as they are, so a null field appears as the text "null" after its
        // prefix.
        holder.tvActor.setText("主演:" + movie.getActor());
        holder.tvType.setText("类型:" + movie.getCategory());
        holder.tvArea.setText("地区:" + movie.getArea());
        // This line is fixed text and never reads from the movie.
        holder.tvSource.setText("来源:接口没返回");


        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads movies.get(position) when tapped, using the position captured at bind
                // time, so it uses whatever entry is at that index at tap time.
                IntentManager.start2VideoDetailActivity(context, String.valueOf(movies.get(position).getVideoId()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }

    /**
     * Caches the row's image and five text views once per holder so binding avoids repeated
     * findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        ImageView ivImg;
        TextView tvName;
        TextView tvActor;
        TextView tvType;
        TextView tvArea;
        TextView tvSource;

        public ViewHolder(View itemView) {
            super(itemView);
            itemview = itemView;
            ivImg = itemView.findViewById(R.id.iv_cover);
            tvName = itemView.findViewById(R.id.tv_name);
            tvActor = itemView.findViewById(R.id.tv_actor);
            tvType = itemView.findViewById(R.id.tv_type);
            tvArea = itemView.findViewById(R.id.tv_area);
            tvSource = itemView.findViewById(R.id.tv_source);
        }
    }

}
