/*
 * Supplies pages for a looping, scaling banner pager. Each HomeBanner becomes an inflated page
 * showing its image and title. Tapping the image acts on the banner's type: it opens a video
 * detail screen, an in-app web page, an external ACTION_VIEW intent, or an explore detail screen.
 * The pager base class calls getRealCount for the number of distinct banners and getView for each
 * page, and destroyItem removes pages. The list given to the second constructor is stored by
 * reference, so later changes to it reach this adapter.
 */
package com.garvevia.tv.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvevia.tv.App;
import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.HomeBanner;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.widget.rollpager.LoopScalePagerAdapter;
import com.garvevia.tv.widget.rollpager.RollScalePagerView;

import java.util.ArrayList;
import java.util.List;

public class ExploreBannerAdapter extends LoopScalePagerAdapter {
    /**
     * Starts as an empty list, so an adapter built with the boolean constructor alone reports zero
     * banners and getView returns null instead of throwing.
     */
    private List<HomeBanner> bannerList = new ArrayList<>();

    public ExploreBannerAdapter(RollScalePagerView viewPager, boolean showHint) {
        super(viewPager);
    }

    public ExploreBannerAdapter(RollScalePagerView viewPager, List<HomeBanner> bannerList) {
        // Delegates to the boolean constructor, which only hands the pager to the super class; a
        // null bannerList throws here on size().
        this(viewPager, bannerList.size() > 0);
        this.bannerList = bannerList;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Positions past the last banner give null rather than an IndexOutOfBoundsException; e.g.
        // with 3 banners, position 3 gives size() - 1 = 2 < 3, so the method returns null.
        if (bannerList.size() == 0 || bannerList.size() - 1 < position) return null;
        final HomeBanner banner = bannerList.get(position);
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_explore_banner_item, container, false);
        ImageView bannerImage = view.findViewById(R.id.iv_img);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        if (App.theme == 0) {
            // centerCrop fills the image view, and the placeholder drawable shows while the banner
            // image loads.
            GlideApp.with(container.getContext())
                    .load(bannerList.get(position).getImg())
                    .placeholder(R.drawable.index_heng_moren)
                    .centerCrop()
                    .into(bannerImage);
        } else if (App.theme == 1) {
            GlideApp.with(container.getContext())
                    .load(bannerList.get(position).getImg())
                    .placeholder(R.drawable.index_heng_moren)
                    .centerCrop()
                    .into(bannerImage);

        }
        tvDesc.setText(banner.getTitle());
        // The final banner is captured, so each page's tap acts on the banner it was built from;
        // types other than 0 to 3 match no case and the tap does nothing.
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0: video, 1: in-app web page, 2: external link, 3: explore detail
                switch (banner.getType()) {
                    case 0:
                        IntentManager.start2VideoDetailActivity(App.getContext(),
                                banner.getVideoId() + "");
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
                        // If no installed app can handle the URL, the exception is printed and the
                        // tap has no effect.
                        try {
                            App.getContext().startActivity(outSideIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        IntentManager.start2ExplorerDetailActivity(App.getContext(),
                                banner.getTitle(),
                                Long.parseLong(banner.getVideoId() + "") + "");
                        break;
                }
            }
        });
        return view;
    }

    @Override
    public int getRealCount() {
        // Counts distinct banners, not the looped page count the pager scrolls through.
        return bannerList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        if (view == null) return;
        // Clears Glide's whole in-memory cache each time a page is removed, not only this page's
        // image.
        GlideApp.get(container.getContext()).clearMemory();
        container.removeView(view);
    }
}
