/*
 * Supplies pages to a looping banner pager from a list of HomeBanner items. getView inflates one
 * page per position, fills in title, description and image, derives a type from the banner URL and
 * attaches a tap handler. That handler routes by type to a video detail screen, an in-app web
 * view, an external viewer, or an explorer detail screen. getRealCount reports the list size to
 * the looping base class.
 */
package com.garvevia.tv.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvevia.tv.App;
import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.HomeBanner;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.widget.RoundImageView;
import com.garvevia.tv.widget.rollpager.LoopPagerAdapter;
import com.garvevia.tv.widget.rollpager.RollPagerView;

import java.util.ArrayList;
import java.util.List;

public class MainIndexRecommendBannerAdapter extends LoopPagerAdapter {
    /**
     * Starts empty so getView and getRealCount still work when the first constructor is used
     * alone. The second constructor replaces this field with the caller's list reference, so later
     * changes to that list show up here.
     */
    private List<HomeBanner> bannerList = new ArrayList<>();

    public MainIndexRecommendBannerAdapter(RollPagerView pager, boolean isRv) {
        super(pager);
    }


    /**
     * bannerList.size() is called before anything else, so a null list throws here.
     */
    public MainIndexRecommendBannerAdapter(RollPagerView pager, List<HomeBanner> bannerList) {
        this(pager, bannerList.size() > 0);
        this.bannerList = bannerList;
    }


    @Override
    public View getView(ViewGroup container, int position) {
        // An empty list, or a position past the last banner, yields no page and getView returns
        // null.
        if (bannerList.size() == 0 || bannerList.size() - 1 < position) {
            return null;
        }
        final HomeBanner banner = bannerList.get(position);
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_index_recommend_banner_item, container, false);
        RoundImageView bannerImage = (RoundImageView) view.findViewById(R.id.iv_img);
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        tvName.setText(banner.getTitle());
        // A placeholder shows while the image loads, and the image is centre-cropped to fill the
        // view.
        GlideApp.with(container.getContext()).load(bannerList.get(position).getImg())
                .placeholder(R.drawable.index_banner_moren)
                .centerCrop()
                .into(bannerImage);
        tvDesc.setText(banner.getRec());
        // The type comes from the first five URL characters and overwrites any type already on the
        // banner. A URL shorter than five characters is used whole as the prefix.
        String str = banner.getUrl().length() >= 5 ? banner.getUrl().substring(0, 5) : banner.getUrl();
        if (str.equals("video")) {
            banner.setType(0);
        } else if (str.equals("album")) {
            banner.setType(3);
        } else {
            banner.setType(2);
        }

        // getView assigns only type 0, 2 or 3 before attaching this listener, and the switch reads
        // the type at tap time.
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (banner.getType()) {
                    case 0:
                        // Types 0, 1 and 3 pass the URL from index 8 onward to the target screen
                        // as its id or address.
                        IntentManager.start2VideoDetailActivity(App.getContext(), banner.getUrl().substring(8, banner.getUrl().length()));
                        Log.e("fjisaodfijas", "fksloa" + banner.getUrl().substring(8, banner.getUrl().length()));
                        break;
                    case 1:
                        IntentManager.start2WebviewActivity(App.getContext(), banner.getTitle(), banner.getUrl().substring(8, banner.getUrl().length()));
                        break;
                    case 2:
                        // Any other link goes to the system as a generic VIEW intent.
                        // FLAG_ACTIVITY_NEW_TASK is required because the application context, not
                        // an activity, starts it.
                        Intent outSideIntent = new Intent();
                        outSideIntent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(banner.getUrl());
                        outSideIntent.setData(uri);
                        outSideIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // If no installed app can handle the URI, the tap is logged and ignored
                        // instead of crashing.
                        try {
                            App.getContext().startActivity(outSideIntent);
                        } catch (ActivityNotFoundException e) {
                            Log.e("MainIndexBanner", "No activity to open " + banner.getUrl(), e);
                        }
                        break;
                    case 3:
                        Log.e("fjisaodfijas", "fksloa" + banner.getUrl().substring(8, banner.getUrl().length()));
                        IntentManager.start2ExplorerDetailActivity(App.getContext(),banner.getTitle() ,banner.getUrl().substring(8, banner.getUrl().length()));
                        break;
                }
            }
        });
        return view;

    }

    /**
     * Gives the looping base class the number of distinct banners.
     */
    @Override
    public int getRealCount() {
        return bannerList.size();
    }


}
