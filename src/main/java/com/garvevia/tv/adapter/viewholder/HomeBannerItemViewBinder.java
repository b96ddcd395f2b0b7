/*
 * Binds the home banner carousel row. When the result has banners, it builds a HomeBannerAdapter
 * over them and gives it to the RollPagerView. It also sets the default hint view and starts
 * automatic paging.
 */
package com.garvevia.tv.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garvevia.tv.R;
import com.garvevia.tv.adapter.HomeBannerAdapter;
import com.garvevia.tv.bean.HomeBanner;
import com.garvevia.tv.bean.HomeBannerResult;
import com.garvevia.tv.widget.multitype.ItemViewBinder;
import com.garvevia.tv.widget.rollpager.RollPagerView;

import java.util.List;

/**
 * 首页推荐-轮播图 item布局
 */
public class HomeBannerItemViewBinder extends ItemViewBinder<HomeBannerResult, HomeBannerItemViewBinder.HomeBannerViewHolder> {

    @NonNull
    @Override
    protected HomeBannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_banner, parent, false);
        return new HomeBannerViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull HomeBannerViewHolder holder, @NonNull HomeBannerResult item) {
        List<HomeBanner> banners = item.getBanners();
        // A null or empty banner list leaves the pager untouched, so a recycled holder keeps
        // whatever adapter it had.
        if (banners != null && banners.size() > 0) {
            HomeBannerAdapter pagerAdapter = new HomeBannerAdapter(holder.rollpageview, banners);
            holder.rollpageview.setDefaultHintView();
            holder.rollpageview.setAdapter(pagerAdapter);
            // 5 * 1000 gives a 5000 ms delay for automatic paging.
            int delay = 5 * 1000;
            holder.rollpageview.startPlayDelay(delay);
            // The 1000 passed here is an animation length, separate from the 5000 ms play delay.
            holder.rollpageview.setAnimationDurtion(1000);//手动切换Item时的动画时长
        }
    }

    /**
     * Holds only the carousel view, found once by id.
     */
    public static class HomeBannerViewHolder extends BaseViewHolder {

        RollPagerView rollpageview;

        public HomeBannerViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            rollpageview = itemView.findViewById(R.id.rollpageview);
        }

    }

}
