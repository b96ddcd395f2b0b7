/*
 * Binds one Ad to a home-page row: Glide loads the ad image into the holder's image view, a tap
 * opens the ad's link in an outer web view and reports the click to the server, and the row's
 * visibility and background follow the ad, the app config and the app theme. onCreateViewHolder
 * inflates the row and the nested holder looks up its two views. onBindViewHolder then fills them
 * in, and adClick is called only from the tap handler it installs.
 */
package com.garvevia.tv.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.viewholder.BaseViewHolder;
import com.garvevia.tv.bean.Ad;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.widget.multitype.ItemViewBinder;
import com.google.gson.JsonElement;

public class MainIndexRecommendAdItemViewBinder extends ItemViewBinder<Ad, MainIndexRecommendAdItemViewBinder.MainIndexRecommendNoticeViewHolder> {


    @NonNull
    @Override
    protected MainIndexRecommendNoticeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main_index_recommend_ad, parent, false);
        return new MainIndexRecommendNoticeViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull MainIndexRecommendNoticeViewHolder holder, @NonNull final Ad item) {
        // A null ad hides the whole row instead of being bound, and the config and theme checks
        // below still run on that hidden row.
        if (item != null) {
            holder.layoutRoot.setVisibility(View.VISIBLE);
            Glide.with(holder.getContext())
                    .load(item.getAdImgUrl())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Only animated GIFs are changed here; a still drawable passes through
                            // untouched.
                            if (resource instanceof GifDrawable) {
                                ((GifDrawable) resource).setLoopCount(99999);//设置最大的循环次数
                            }
                            return false;
                        }
                    })
                    .into(holder.ivAd);


            holder.ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An ad with a null or empty link does nothing on tap, and no click is
                    // reported for it.
                    if (!TextUtils.isEmpty(item.getAdUrl())) {
                        IntentManager.start2OuterWebviewActivity(item.getAdUrl());
                        adClick(item.getId());
                    }
                }
            });
        } else {
            holder.layoutRoot.setVisibility(View.GONE);
        }

        // This check runs after the item branch, so a zero home-ad-banner setting hides the row
        // even when an ad was just bound to it.
        if(App.getInstance().appConfig.getHomeAdBanner() == 0){
            holder.layoutRoot.setVisibility(View.GONE);
        }


        // Only theme values 0 and 1 set a colour. Any other value leaves whatever background the
        // recycled row already had.
        if (App.theme == 0) {
            holder.layoutRoot.setBackgroundColor(holder.getContext().getResources().getColor(R.color.color_main_black));
        } else if (App.theme == 1) {
            holder.layoutRoot.setBackgroundColor(holder.getContext().getResources().getColor(R.color.white));
        }

    }



    /**
     * Reports a tap on the ad with this id, sending the platform name and a fixed version string.
     * The request goes through the shared network scheduler. Success and failure results are
     * ignored and only exceptions are printed, so the report never changes the UI.
     */
    private void adClick(long bannerId) {
        HttpApiServiceProvider.getInstance().provideApiService().bannerClick(bannerId, "android", "1.0.2")
                .compose(RxUtil.<JsonElement>netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {

                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }


    /**
     * Holds the row container and the ad image, both looked up once when the holder is created.
     * The binder toggles the container's visibility and background and loads the image into ivAd.
     */
    public static class MainIndexRecommendNoticeViewHolder extends BaseViewHolder {


        LinearLayout layoutRoot;
        ImageView ivAd;


        public MainIndexRecommendNoticeViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutRoot = itemView.findViewById(R.id.layout_content);
            ivAd = itemView.findViewById(R.id.iv_ad);
        }
    }
}
