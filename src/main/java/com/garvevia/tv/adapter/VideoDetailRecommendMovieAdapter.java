/*
 * Shows up to six recommended HomeMovie items as cells with a cover, a scrolling title and an
 * optional update label. Binding loads the cover, sets the title, and shows the update label only
 * when its text is non-empty. Taps on the cover and the title notify the listener and then open
 * the detail screen for the movie's videoId. When theme 1 is active, each bind also sets a white
 * row background and a black title, whatever the item.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.App;
import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.HomeMovie;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.widget.MarqueeTextView;

import java.util.List;

public class VideoDetailRecommendMovieAdapter extends RecyclerView.Adapter<VideoDetailRecommendMovieAdapter.ViewHolder> {

    private List<HomeMovie> movies;
    private Context context;
    private OnContentClickListener contentClickListener;

    public VideoDetailRecommendMovieAdapter(Context context, List<HomeMovie> movies) {
        this.context = context;
        this.movies = movies;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_movie, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Item-specific binding is skipped for a null list or a null entry, but the theme styling
        // below still runs.
        if (movies != null && movies.get(position) != null) {

            // 两种主题目前使用相同的占位图
            if (App.theme == 0){
                GlideApp.with(context)
                        .load(movies.get(position).getImgUrl())
                        .placeholder(R.drawable.index_heng_moren)
                        .into(holder.ivImage);

            }else if (App.theme==1){

                GlideApp.with(context)
                        .load(movies.get(position).getImgUrl())
                        .placeholder(R.drawable.index_heng_moren)
                        .into(holder.ivImage);
            }


            // Marking the title selected lets a marquee title scroll without holding focus.
            holder.tvName.setSelected(true);
            holder.tvName.setText(movies.get(position).getTitle());

            // Null and empty update text both hide the label: "" gives GONE, while any other text
            // is shown as it is.
            if (movies.get(position).getUpdateText()!=null){
                if (movies.get(position).getUpdateText().equals("")){
                    holder.tvJi.setVisibility(View.GONE);
                }else{
                    holder.tvJi.setVisibility(View.VISIBLE);
                    holder.tvJi.setText(movies.get(position).getUpdateText());
                }
            }else{
                holder.tvJi.setVisibility(View.GONE);
            }

            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, so setItemClickListener must be
                    // called before any tap. It receives a new HomeMovie, and the videoId is then
                    // read from the list at the bound position.
                    contentClickListener.onContentClick(new HomeMovie());
                    IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
                }
            });

            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contentClickListener.onContentClick(new HomeMovie());
                    IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
                }
            });
        }
        // Theme 0 keeps the layout's own colors; theme 1 forces a white background and a black
        // title.
        if (App.theme == 0){

        }else if (App.theme==1){
            holder.layoutRoot.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tvName.setTextColor(Color.parseColor("#000000"));
        }

    }

    @Override
    public int getItemCount() { //最多显示六个
        // Capped at six: 9 movies give 6 rows, 3 give 3, and a null list gives 0.
        return movies == null ? 0 : movies.size() > 6 ? 6 : movies.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        ImageView ivImage;
        MarqueeTextView tvName;
        TextView tvJi;

        public ViewHolder(View itemView) {
            super(itemView);

            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImage = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvJi = itemView.findViewById(R.id.tv_ji);
        }
    }

    public void setItemClickListener(OnContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    public interface OnContentClickListener {
        void onContentClick(HomeMovie movie);
    }
}
