/*
 * Shows a ranked list of FoundRankMovieBean items in rows inflated from item_found_movie_rank. For
 * each row, convert decides how the rank is drawn from the row's layout position. The first three
 * positions get their own drawable in the image view, and every later position shows its one-based
 * number as text. It then loads the poster through Glide with rounded corners and fills in the
 * category, title and update text. The ViewHolder's views are bound by ButterKnife in its
 * constructor.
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
import com.garvevia.tv.bean.FoundRankMovieBean;
import com.garvevia.tv.widget.RoundedCornersTransform;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A null data list is passed straight to BaseQuickAdapter, which owns the list from then on.
 */
public class MovieRankAdapter extends BaseQuickAdapter<FoundRankMovieBean, MovieRankAdapter.ViewHolder> {

    public MovieRankAdapter(@Nullable List<FoundRankMovieBean> data) {
        super(R.layout.item_found_movie_rank, data);
    }


    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_movie_rank_number)
        ImageView ivMovieRankNumber;
        @BindView(R.id.tv_movie_rank_number)
        TextView tvMovieRankNumber;
        @BindView(R.id.iv_movie_rank_picture)
        ImageView ivMovieRankPicture;
        @BindView(R.id.tv_found_movie_rank_name)
        TextView tvFoundMovieRankName;
        @BindView(R.id.tv_found_movie_rank_style)
        TextView tvFoundMovieRankStyle;
        @BindView(R.id.tv_found_movie_rank_updata)
        TextView tvFoundMovieRankUpdata;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from this row's view, so they can be used as soon as the
            // constructor returns.
            ButterKnife.bind(this, view);
        }
    }


    @Override
    protected void convert(@NotNull ViewHolder viewHolder, FoundRankMovieBean foundRankMovieBean) {
        // The rank number comes from the row's layout position and not from the bean, so the order
        // of the list alone decides it. Every branch sets the visibility of both rank views
        // because holders are recycled between the top-three rows and the rest.
        switch (viewHolder.getLayoutPosition()) {

            // Position 0 shows found_one_icon, position 1 found_two_icon and position 2
            // found_three_icon. The text view becomes INVISIBLE rather than GONE, so it still
            // takes up its space.
            case 0:
                viewHolder.tvMovieRankNumber.setVisibility(View.INVISIBLE);
                viewHolder.ivMovieRankNumber.setVisibility(View.VISIBLE);
                viewHolder.ivMovieRankNumber.setImageDrawable(getContext().getResources().getDrawable(R.drawable.found_one_icon));
                break;
            case 1:
                viewHolder.tvMovieRankNumber.setVisibility(View.INVISIBLE);
                viewHolder.ivMovieRankNumber.setVisibility(View.VISIBLE);
                viewHolder.ivMovieRankNumber.setImageDrawable(getContext().getResources().getDrawable(R.drawable.found_two_icon));
                break;
            case 2:
                viewHolder.tvMovieRankNumber.setVisibility(View.INVISIBLE);
                viewHolder.ivMovieRankNumber.setVisibility(View.VISIBLE);
                viewHolder.ivMovieRankNumber.setImageDrawable(getContext().getResources().getDrawable(R.drawable.found_three_icon));
                break;
            default:
                viewHolder.tvMovieRankNumber.setVisibility(View.VISIBLE);
                viewHolder.ivMovieRankNumber.setVisibility(View.INVISIBLE);
                // Position 3 shows "4": position + 1 is added first, and + "" then turns it into a
                // String. This makes setText treat the value as text and not as a resource id.
                viewHolder.tvMovieRankNumber.setText(viewHolder.getLayoutPosition() + 1 + "");
                break;

        }

        // The poster loads asynchronously into ivMovieRankPicture, with RoundedCornersTransform
        // given the context and a radius argument of 6.
        Glide.with(getContext())
                .load(foundRankMovieBean.getImgUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransform(getContext(), 6)))
                .into(viewHolder.ivMovieRankPicture);
        // These text fields are set on every bind, so a recycled row never shows the previous
        // bean's text.
        viewHolder.tvFoundMovieRankStyle.setText(foundRankMovieBean.getCategory());
        viewHolder.tvFoundMovieRankName.setText(foundRankMovieBean.getTitle());
        viewHolder.tvFoundMovieRankUpdata.setText(foundRankMovieBean.getUpdateText());
    }
}
