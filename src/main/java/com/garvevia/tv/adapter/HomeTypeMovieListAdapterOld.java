/*
 * Binds CategoryVideoList.ItemsBean entries into item_home_type_movie_list cells that show only a
 * poster and a title. Whether the image loads depends on the global App.theme value. setItems
 * replaces the backing list without notifying, so callers must trigger the redraw. Taps on the
 * poster or the title open video detail for the entry's video id, using the constructor's context.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.App;
import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.CategoryVideoList;
import com.garvevia.tv.util.IntentManager;

import java.util.List;

public class HomeTypeMovieListAdapterOld extends RecyclerView.Adapter<HomeTypeMovieListAdapterOld.ViewHolder>{
    private Context context;
    private List<CategoryVideoList.ItemsBean> movies;


    public HomeTypeMovieListAdapterOld(Context context, List<CategoryVideoList.ItemsBean> movies) {
        this.context = context;
        this.movies = movies;
    }

    /**
     * Swaps the list reference only; RecyclerView sees the change after a notify call.
     */
    public void setItems(List<CategoryVideoList.ItemsBean> items) {
        this.movies = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_type_movie_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(HomeTypeMovieListAdapterOld.ViewHolder holder, final int position) {
        if (movies != null) {
            if (movies.get(position) != null) {
                // The poster request is made only when App.theme is 0 or 1; any other value leaves
                // the image view as it was.
                if (App.theme == 0) {
                    GlideApp.with(context)
                            .load(movies.get(position).getImgUrl())
                            .placeholder(R.drawable.index_heng_moren)
                            .into(holder.ivImage);
                } else if (App.theme == 1) {
                    GlideApp.with(context)
                            .load(movies.get(position).getImgUrl())
                            .placeholder(R.drawable.index_heng_moren)
                            .into(holder.ivImage);
                }
                // The title is set for every non-null entry, whatever the theme.
                holder.tvName.setText(movies.get(position).getTitle());
                // Both handlers read the entry at the position captured at bind time, so they
                // depend on a rebind after list changes.
                holder.ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击整个可以的时候就进入详情
                        IntentManager.start2VideoDetailActivity(context, String.valueOf(movies.get(position).getVideoId()));
                    }
                });
                holder.tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击整个可以的时候就进入详情
                        IntentManager.start2VideoDetailActivity(context, String.valueOf(movies.get(position).getVideoId()));
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null list gives 0; otherwise every entry.
        return movies == null ? 0 : movies.size();
    }


    /**
     * Finds the root, image and title views once per inflation.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        View layoutRoot;
        ImageView ivImage;
        TextView tvName;
        public ViewHolder(View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImage = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
