/*
 * Shows a HomeBannerResult as an auto-playing banner pager in the explore list. The holder finds
 * the RollScalePagerView once. Each bind that has banners builds a new ExploreBannerAdapter over
 * them, attaches a dot hint view, sets the adapter and then starts autoplay.
 */
package com.garvevia.tv.adapter.newviewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.ExploreBannerAdapter;
import com.garvevia.tv.adapter.viewholder.BaseViewHolder;
import com.garvevia.tv.bean.HomeBanner;
import com.garvevia.tv.bean.HomeBannerResult;
import com.garvevia.tv.widget.multitype.ItemViewBinder;
import com.garvevia.tv.widget.rollpager.IconExploreHintView;
import com.garvevia.tv.widget.rollpager.RollScalePagerView;

import java.util.List;

public class ExploreBannerItemViewBinder
        extends ItemViewBinder<HomeBannerResult, ExploreBannerItemViewBinder.ExploreBannerViewHolder> {

    @NonNull
    @Override
    protected ExploreBannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_explore_banner, parent, false);
        return new ExploreBannerViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ExploreBannerViewHolder holder, @NonNull HomeBannerResult item) {
        List<HomeBanner> banners = item.getBanners();
        // A null or empty list returns before the pager is touched, so a recycled holder keeps its
        // previous adapter, hint and autoplay.
        if (banners == null || banners.size() <= 0) {
            return;
        }
        ExploreBannerAdapter pagerAdapter = new ExploreBannerAdapter(holder.rollpageview, banners);
        // The hint view draws one dot per page, using the selected and unselected explore
        // drawables, and is built with the application context.
        holder.rollpageview.setHintView(new IconExploreHintView(App.getContext(), R.drawable.icon_dot_selected_new, R.drawable.icon_dot_unselected_new));
        holder.rollpageview.setAdapter(pagerAdapter);
        // 5000 is passed to startPlayDelay, and 1000 is set as the animation duration after
        // playback has been started.
        int delay = 5000;
        if (delay > 0) {
            holder.rollpageview.startPlayDelay(delay);
        }
        holder.rollpageview.setAnimationDurtion(1000);
    }

    /**
     * Holds only the banner pager, looked up by id at creation.
     */
    public static class ExploreBannerViewHolder extends BaseViewHolder {

        RollScalePagerView rollpageview;

        public ExploreBannerViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            rollpageview = itemView.findViewById(R.id.rollpageview);
        }
    }
}
