/*
 * Binds an album row on the home screen: a round image, the album title, a "more" link and a
 * three-column grid of the album's videos. The more link shows only for albums with more than six
 * videos and opens the album's full movie list. Each bind builds a new grid layout manager and
 * HomeMovieAdapter over the item's video list. Spacing decoration is added once per holder, so
 * recycling does not stack it.
 */
package com.garvevia.tv.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.App;
import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.HomeMovieAdapter;
import com.garvevia.tv.bean.HomeMovie;
import com.garvevia.tv.bean.NewHomeMovieAlbum;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.widget.RecyclerHomeItemDecoration;
import com.garvevia.tv.widget.multitype.ItemViewBinder;

import java.util.ArrayList;

/**
 * Home 专辑
 */

public class HomeAlbumtemViewBinder extends ItemViewBinder<NewHomeMovieAlbum, HomeAlbumtemViewBinder.HomeMovieItemViewHolder> {

    @NonNull
    @Override
    protected HomeMovieItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main_index_recommend_album, parent, false);
        return new HomeMovieItemViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull HomeMovieItemViewHolder holder, @NonNull NewHomeMovieAlbum item) {
        // Loads the same fixed image for every album, cropped to a circle; the item is not used
        // here.
        GlideApp.with(holder.getContext())
                .load("http://pic2.iqiyipic.com/common/lego/20190601/84c1c10480274ff1b461857e2dbc4350.jpg")
                .circleCrop()
                .into(holder.ivImg);

        holder.tvTitle.setText(item.getAlbumTitle());
        // getVideoList must return an ArrayList or null, otherwise this cast throws
        // ClassCastException.
        ArrayList<HomeMovie> movies = (ArrayList<HomeMovie>) item.getVideoList();
        // Seven videos show the link; exactly six hide it, like null.
        if(movies != null && movies.size() > 6 ) {
            holder.tvMore.setVisibility(View.VISIBLE);
        } else {
            holder.tvMore.setVisibility(View.GONE);
        }

        // The handler captures the current item, so a recycled row opens the album it now shows.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts with the application context rather than the holder's. The numeric album
                // id becomes a string by concatenation, e.g. 42 becomes "42".
                IntentManager.start2AlbumMovieListActivity(
                        App.getContext(),
                        item.getAlbumTitle(),
                        item.getAlbumId()+"");
            }
        });


        // An empty or null list clears the grid's adapter, so a recycled row shows no previous
        // movies.
        if (movies != null && movies.size() > 0) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.getContext(), 3);
            // 复用时不重复添加分割线
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                // Gaps are 2dp and 1dp converted to pixels. The final 3 must equal the grid's span
                // count of 3.
                holder.recyclerView.addItemDecoration(new RecyclerHomeItemDecoration(DisplayUtil.dip2px(holder.getContext(), 2), DisplayUtil.dip2px(holder.getContext(), 1), 3));
            }
            holder.recyclerView.setLayoutManager(gridLayoutManager);
            // The grid reads the same list the item holds; it is not copied here.
            holder.recyclerView.setAdapter(new HomeMovieAdapter(holder.getContext(), item.getVideoList()));
        } else {
            holder.recyclerView.setAdapter(null);
        }
    }


    /**
     * Caches the row's five views once per holder.
     */
    public static class HomeMovieItemViewHolder extends BaseViewHolder {

        View layoutRoot;
        ImageView ivImg;
        TextView tvTitle;
        TextView tvMore;
        RecyclerView recyclerView;

        public HomeMovieItemViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMore = itemView.findViewById(R.id.tv_more);
            recyclerView = itemView.findViewById(R.id.recycleView);
        }
    }


}
