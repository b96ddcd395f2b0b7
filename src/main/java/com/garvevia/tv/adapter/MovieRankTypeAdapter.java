/*
 * Shows FoundRankMovieTypeBean items as rows from item_rank_movie_type. convert loads each item's
 * image through Glide with rounded corners and sets the album title and the rec text. The
 * ViewHolder binds its three views through ButterKnife when it is constructed.
 */
package com.garvevia.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.FoundRankMovieTypeBean;
import com.garvevia.tv.widget.RoundedCornersTransform;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MovieRankTypeAdapter extends BaseQuickAdapter<FoundRankMovieTypeBean, MovieRankTypeAdapter.ViewHolder> {
    public MovieRankTypeAdapter(@Nullable List<FoundRankMovieTypeBean> data) {
        super(R.layout.item_rank_movie_type, data);
    }

    /**
     * Every field is rewritten on each call, so a recycled holder carries nothing over from its
     * previous item.
     */
    @Override
    protected void convert(@NotNull ViewHolder viewHolder, FoundRankMovieTypeBean videoListBean) {

        // The radius argument here is 5; the rank list adapter passes 6.
        Glide.with(getContext())
                .load(videoListBean.getImgUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransform(getContext(), 5)))
                .into(viewHolder.ivRankMovieType);
        viewHolder.tvRankMovieTypeName.setText(videoListBean.getAlbumTitle());
        viewHolder.tvRankMovieTypeRec.setText(videoListBean.getRec());
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_rank_movie_type)
        ImageView ivRankMovieType;
        @BindView(R.id.tv_rank_movie_type_name)
        TextView tvRankMovieTypeName;
        @BindView(R.id.tv_rank_movie_type_rec)
        TextView tvRankMovieTypeRec;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
