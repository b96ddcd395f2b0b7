/*
 * Supplies pages for a looping banner pager. Each HomeBanner becomes an image page. A tap opens a
 * video detail screen, an in-app web page or an external ACTION_VIEW intent, depending on the
 * banner's type. The pager base class calls getRealCount for the number of distinct banners and
 * getView for each page. destroyItem removes pages and clears Glide's memory cache. The list given
 * to the second constructor is stored by reference.
 */
package com.garvevia.tv.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvevia.tv.App;
import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.HomeBanner;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.widget.rollpager.LoopPagerAdapter;
import com.garvevia.tv.widget.rollpager.RollPagerView;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerAdapter extends LoopPagerAdapter {
    /**
     * Starts empty, so an adapter built only with the boolean constructor has zero banners and
     * getView returns null.
     */
    private List<HomeBanner> bannerList = new ArrayList<>();

    public HomeBannerAdapter(RollPagerView viewPager, boolean showHint) {
        super(viewPager);
    }

    public HomeBannerAdapter(RollPagerView viewPager, List<HomeBanner> bannerList) {
        // Delegates to the boolean constructor, which only passes the pager on; a null bannerList
        // throws here on size().
        this(viewPager, bannerList.size() > 0);
        this.bannerList = bannerList;
    }

    @Override
    public View getView(ViewGroup container, int position) {

        // Out-of-range positions give null instead of throwing; e.g. with 2 banners, position 2
        // gives size() - 1 = 1 < 2, so null.
        if (bannerList.size() == 0 || bannerList.size() - 1 < position) {
            return null;
        }

        final HomeBanner banner = bannerList.get(position);

        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_home_banner_item, container, false);
        ImageView bannerImage = view.findViewById(R.id.iv_img);
        // centerCrop fills the image view, and the placeholder shows until the image loads.
        GlideApp.with(container.getContext())
                .load(bannerList.get(position).getImg())
                .placeholder(R.drawable.index_heng_moren)
                .centerCrop()
                .into(bannerImage);

        // The captured final banner ties each page's tap to the banner it was built from.
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0: video, 1: in-app web page, 2: external link
                switch (banner.getType()) {
                    case 0:
                        IntentManager.start2VideoDetailActivity(App.getContext(),
                                banner.getVideoId()+"");
                        break;
                    case 1:
                        IntentManager.start2WebviewActivity(App.getContext(), banner.getTitle(),
                                banner.getUrl());
                        break;
                    case 2:
                        final Intent outSideIntent = new Intent();
                        outSideIntent.setAction(Intent.ACTION_VIEW);
                        outSideIntent.setData(Uri.parse(banner.getUrl()));
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a Context that is not
                        // an Activity.
                        outSideIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // If no app can handle the URL, the exception is printed and the tap does
                        // nothing.
                        try {
                            App.getContext().startActivity(outSideIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Types other than 0, 1 and 2 leave the tap without effect.
                    default:
                        break;
                }
            }
        });
        return view;
    }

    @Override
    public int getRealCount() {
        // Counts distinct banners, not the looped pages the pager shows.
        return bannerList.size();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        if (view == null) return;
        // Each page removal clears Glide's whole in-memory cache before the view is detached.
        GlideApp.get(container.getContext()).clearMemory();
        container.removeView(view);
    }
}
