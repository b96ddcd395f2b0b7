/*
 * Shows at most six viewing-history entries. Each one shows a cover, title, watched percentage and
 * the episode the user reached. Tapping the cover or the title opens the video detail screen for
 * that entry's video id. The list given to the constructor is read directly at bind time and again
 * when a click happens.
 */
package com.garvevia.tv.adapter;

import android.annotation.SuppressLint;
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
import com.garvevia.tv.model.HistoryMovie;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.widget.RoundImageView;

import java.util.List;

/**
 * 内容点击：
 * 跳转详情
 */
public class ViewHistoryMovieAdapter extends RecyclerView.Adapter<ViewHistoryMovieAdapter.ViewHolder> {

    private List<HistoryMovie> movies;
    private Context context;

    public ViewHistoryMovieAdapter(Context context, List<HistoryMovie> movies) {
        this.context = context;
        this.movies = movies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_view_history_item,
                viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if (movies == null || movies.get(i) == null) {
            return;
        }
        viewHolder.ivImage.setRadius(DisplayUtil.dip2px(context, 5));
        GlideApp.with(context).load(movies.get(i).getImgUrl())
                .placeholder(R.drawable.index_movie_moren).into(viewHolder.ivImage);
        viewHolder.tvName.setText(movies.get(i).getTitle());
        int asd;
        // When the total is 0, the code divides by 1 instead, so the result is lastViewTime × 100.
        // A last time of 0 gives 0%.
        if (movies.get(i).getTotalTime() == 0) {
            asd = (int) ((movies.get(i).getLastViewTime() * 100) / (movies.get(i).getTotalTime() + 1));
        } else {
            asd = (int) ((movies.get(i).getLastViewTime() * 100) /  movies.get(i).getTotalTime());
        }
        // Any value above 100 is shown as 0%. This also covers the zero-total case whenever the
        // last time is non-zero: a last time of 3 with total 0 gives 300, which displays as 0%.
        if (asd > 100) {
            asd = 0;
        }
        viewHolder.tvPercent.setText(asd + "%");

        viewHolder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is looked up by the bound position at click time, and the application
                // context is used to start the screen.
                IntentManager.start2VideoDetailActivity(App.getContext(),
                        String.valueOf(movies.get(i).getVideoId()));
            }
        });

        viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentManager.start2VideoDetailActivity(App.getContext(),
                        String.valueOf(movies.get(i).getVideoId()));
            }
        });

        // The stored episode index is zero-based, so it is shown plus one.
        viewHolder.tvJi.setText("看至第" + (movies.get(i).getLastViewJi() + 1) + "集");

    }

    @Override
    public int getItemCount() {
        // Caps the row count at six. Ten entries give 6, four give 4, and a null list gives 0.
        return movies == null ? 0 : movies.size() >= 6 ? 6 : movies.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View layoutRoot;
        RoundImageView ivImage;
        TextView tvName,  tvPercent, tvJi;

        public ViewHolder(View view) {
            super(view);
            layoutRoot = view.findViewById(R.id.layout_root);
            ivImage = (RoundImageView) view.findViewById(R.id.iv_img);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPercent = (TextView) view.findViewById(R.id.tv_percent);
            tvJi = (TextView) view.findViewById(R.id.tv_jishu);

        }
    }

    public interface OnContentClickListener {
        void onContentClick(HomeMovie movie);
    }

    private OnContentClickListener contentClickListener;

    public void setItemClickListener(OnContentClickListener listener) {
        this.contentClickListener = listener;
    }
}
