/*
 * Shows home-page recommended movies in a RecyclerView, at most six rows at a time. Each row has a
 * rounded poster, optional update text, a title and a description, and tapping the poster or title
 * opens that movie's video detail screen. The constructor slices up to three fixed three-item
 * windows from the full list, and changeData swaps the displayed list between those windows and
 * refreshes with notifyDataSetChanged. Click handlers read the current list when tapped, so they
 * follow whichever window is showing.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.App;
import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.HomeMovie;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.widget.GlideRoundTransform;
import com.garvevia.tv.widget.MarqueeTextView;
import com.garvevia.tv.widget.RoundImageView;

import java.util.List;

public class MainIndexRecommendMovieAdapter extends RecyclerView.Adapter<MainIndexRecommendMovieAdapter.ViewHolder> {

    private Context context;
    private List<HomeMovie> movies;
    private OnContentClickListener contentClickListener;
    /**
     * Three-item windows over indices 1-3, 5-7 and 9-11 of the full list. Each stays null unless
     * the list is long enough, and as subList views they remain backed by the original list.
     */
    List<HomeMovie> subList1 = null;
    List<HomeMovie> subList2 = null;
    List<HomeMovie> subList3 = null;
    /**
     * Tracks which list is shown: 1 for the full list at first and for subList1 later, 2 for
     * subList2, and 3 for subList3.
     */
    private int i = 1;


    public MainIndexRecommendMovieAdapter(Context context, List<HomeMovie> movies) {
        this.context = context;
        this.movies = movies;
        // Size thresholds are 5 for the first window, 9 for the second and 13 for the third. With
        // 10 movies, only subList1 and subList2 are created.
        if (movies.size() >= 5) {
            subList1 = movies.subList(1, 4);
        }
        if (movies.size() >= 9) {
            subList2 = movies.subList(5, 8);
        }
        if (movies.size() >= 13) {
            subList3 = movies.subList(9, 12);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_index_recommend_movie_new, parent, false);
        return new ViewHolder(root);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A row whose movie is null keeps its recycled content, apart from the colours set at the
        // end of this method.
        if (movies != null && movies.get(position) != null) {
            Log.d("TEST", "TEST-------22-holder.getContext():" + context);
            // The poster loads through the adapter's context with a placeholder and rounded
            // corners.
            GlideApp.with(context).load(movies.get(position).getImgUrl())
                    .placeholder(R.drawable.index_heng_moren)
                    .transforms(new GlideRoundTransform(context, 6)).into(holder.ivImage);

            // The progress label is shown only when update text exists and is hidden otherwise, so
            // a recycled row never keeps stale text visible.
            if (!TextUtils.isEmpty(movies.get(position).getUpdateText())) {
                holder.tvProgress.setVisibility(View.VISIBLE);
                holder.tvProgress.setText(movies.get(position).getUpdateText());
            } else {
                holder.tvProgress.setVisibility(View.GONE);
            }
            holder.tvName.setText(movies.get(position).getTitle());
            holder.tvDesc.setText(movies.get(position).getRec());

            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time, but movies is read on tap. After
                    // changeData, the id therefore comes from the window now shown.
                    IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));

                }
            });

            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
                }
            });
        }
        // Every row gets a white background and a black name, whatever the theme.
        holder.layoutRoot.setBackgroundColor(App.getContext().getResources().getColor(R.color.white));
        holder.tvName.setTextColor(App.getContext().getResources().getColor(R.color.black));
    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at six: 10 movies show 6 rows, and a three-item window shows 3.
        return movies == null ? 0 : movies.size() > 6 ? 6 : movies.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;        // 背景布局
        RoundImageView ivImage; // 图片
        MarqueeTextView tvName;        // 名称
        TextView tvDesc;        // 描述
        TextView tvState;       // 状态
        TextView tvProgress;    // 播放进度
        TextView tvScore;       // 分数

        public ViewHolder(View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImage = (RoundImageView) itemView.findViewById(R.id.iv_img);
            tvName = (MarqueeTextView) itemView.findViewById(R.id.tv_name);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            tvProgress = (TextView) itemView.findViewById(R.id.tv_progress);
            tvScore = (TextView) itemView.findViewById(R.id.tv_score);
        }
    }


    /**
     * Moves the window through the order 2, 3, 1, 2, skipping any window that is null. Traced with
     * 10 movies: from i=1 it moves to subList2 and sets i=2. subList3 is null, so the next call
     * falls through to subList1 and sets i=1, and the call after that returns to subList2. With
     * fewer than 9 movies subList2 is null, so a call from i=1 changes nothing and the full list
     * stays.
     */
    public void changeData() {
        if (i == 1 && subList2 != null) {
            i = 2;
            movies = subList2;
            notifyDataSetChanged();
        } else if (i == 2 && subList3 != null) {
            i = 3;
            movies = subList3;
            notifyDataSetChanged();
        } else if ((i == 3 || i == 2) && subList1 != null) {
            movies = subList1;
            i = 1;
            notifyDataSetChanged();
        }


    }


    public void setItemClickListener(OnContentClickListener onContentClickListener) {
        this.contentClickListener = onContentClickListener;
    }

    public interface OnContentClickListener {
        void onContentClick(HomeMovie movie);
    }
}
