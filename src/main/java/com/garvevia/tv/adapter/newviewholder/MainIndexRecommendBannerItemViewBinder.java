/*
 * Shows a HomeBannerResult as an auto-playing banner at the top of the main index list.
 * onCreateViewHolder inflates item_main_index_recommend_banner, and the holder finds the pager and
 * its container once. Each bind that has banners builds a new MainIndexRecommendBannerAdapter,
 * attaches a dot hint view and starts autoplay, then colours the container from App.theme. A
 * MyOnTouchListener can be stored on the binder through setMyOnTouchListener.
 */
package com.garvevia.tv.adapter.newviewholder;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.MainIndexRecommendBannerAdapter;
import com.garvevia.tv.adapter.viewholder.BaseViewHolder;
import com.garvevia.tv.bean.HomeBanner;
import com.garvevia.tv.bean.HomeBannerResult;
import com.garvevia.tv.widget.multitype.ItemViewBinder;
import com.garvevia.tv.widget.rollpager.IconExploreHintView;
import com.garvevia.tv.widget.rollpager.RollPagerView;

import java.util.List;

public class MainIndexRecommendBannerItemViewBinder
        extends ItemViewBinder<HomeBannerResult, MainIndexRecommendBannerItemViewBinder.MainIndexRecommendBannerViewHolder> {


    @NonNull
    @Override
    protected MainIndexRecommendBannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main_index_recommend_banner, parent, false);
        return new MainIndexRecommendBannerViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final MainIndexRecommendBannerViewHolder holder, @NonNull HomeBannerResult item) {
        List<HomeBanner> banners = item.getBanners();
        // With null or empty banners nothing is changed, including the background, so a recycled
        // holder keeps the previous item's pager and colour.
        if (banners != null && banners.size() > 0){
            MainIndexRecommendBannerAdapter pagerAdapter = new MainIndexRecommendBannerAdapter(holder.rollpageview, banners);

            // The hint uses the home-specific selected and unselected dot drawables, so these dots
            // differ from the explore banner's.
            holder.rollpageview.setHintView(new IconExploreHintView(App.getContext(), R.drawable.icon_dot_home_selected, R.drawable.icon_dot_home_unselected));
            holder.rollpageview.setAdapter(pagerAdapter);
            // 5000 is passed to startPlayDelay before 1000 is set as the animation duration, the
            // same values the explore banner uses.
            int delay = 5000;
            if(delay >0) holder.rollpageview.startPlayDelay(delay);
            holder.rollpageview.setAnimationDurtion(1000);
            // Theme 0 gives the container a dark background and theme 1 a white one; other values
            // keep the previous colour.
            if (App.theme == 0){
                holder.frameLayout.setBackgroundColor(holder.getContext().getResources().getColor(R.color.color_main_black));
            }else if(App.theme == 1){
                holder.frameLayout.setBackgroundColor(holder.getContext().getResources().getColor(R.color.white));
            }
        }
    }
    /**
     * Shared by every banner this binder binds; null until setMyOnTouchListener is called, and
     * each call replaces the previous listener.
     */
    MyOnTouchListener myOnTouchListener;
    public void setMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        this.myOnTouchListener = myOnTouchListener;
    }

    /**
     * A callback that receives the raw MotionEvent; the code that implements it decides what to do
     * with the event.
     */
    public interface MyOnTouchListener{
        public  void onTouch(MotionEvent event);
    }

    /**
     * Holds the banner pager and its LinearLayout container, looked up by id once per row.
     */
    public static class MainIndexRecommendBannerViewHolder extends BaseViewHolder {

        RollPagerView rollpageview;
        LinearLayout frameLayout;
        public MainIndexRecommendBannerViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            rollpageview = itemView.findViewById(R.id.rollpageview);
            frameLayout = itemView.findViewById(R.id.fl_layout);
        }
    }
}
