/*
 * Adapter for a list of MainMovieList entries that inflates the item_movie_list row and looks up
 * its views. Binding reads no fields from the entry, so every row shows the layout's own content.
 * A tap listener can be stored through setItemClickListener.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.R;
import com.garvevia.tv.bean.MainMovieList;

import java.util.List;

public class MainSearchAdapter extends RecyclerView.Adapter<MainSearchAdapter.ViewHolder> {

    private Context context;
    private List<MainMovieList> movies;
    private OnItemClickListener itemClickListener;

    public MainSearchAdapter(Context context, List<MainMovieList> movies) {
        this.context = context;
        this.movies = movies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_list, parent, false);
        return new ViewHolder(root);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only reads the entry; the row's views are left as inflated. A null list never reaches
        // this point, because getItemCount returns 0 for it.
        movies.get(position);
        if (movies == null) {
            return;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return movies == null ? 0 : movies.size();
    }

    /**
     * Looks up the same view ids as MainMovieListAdapter's holder, but inside the item_movie_list
     * layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;          // 整个布局
        ImageView ivImg;        // 图片
        TextView tvName;        // 电影名称
        TextView tvAddress;        // 电影地址
        TextView tvProgress;    // 植入状态
        TextView tvHot;         // 人气
        TextView tvSub;         // 订阅

        public ViewHolder(View itemView) {
            super(itemView);
            itemview = itemView;
            ivImg = (ImageView) itemView.findViewById(R.id.iv_cover);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvProgress = (TextView) itemView.findViewById(R.id.tv_progress);
            tvHot = (TextView) itemView.findViewById(R.id.tv_hot);
            tvSub = (TextView) itemView.findViewById(R.id.tv_sub);
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Item taps would report the entry and its position, and subscribe taps just the entry.
     */
    public interface OnItemClickListener {
        void onItemClick(MainMovieList movie, int pos);

        void onSubBtnClcik(MainMovieList movie);
    }
}
