/*
 * Renders a single Ad as a tappable image in a multitype list and reports taps to the server.
 * onCreateViewHolder inflates item_main_index_explore_ad. onBindViewHolder either shows the
 * content layout and loads the ad image, or hides the layout when the item is null. A tap acts
 * only when the ad URL is non-empty: it opens that URL in the outer web view screen and then sends
 * a bannerClick request through adClick. The request's result is ignored apart from printing
 * exceptions.
 */
package com.garvevia.tv.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.viewholder.BaseViewHolder;
import com.garvevia.tv.bean.Ad;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.widget.multitype.ItemViewBinder;
import com.google.gson.JsonElement;

public class MainIndexExploreAdItemViewBinder extends ItemViewBinder<Ad, MainIndexExploreAdItemViewBinder.MainIndexRecommendNoticeViewHolder>{


    @NonNull
    @Override
    protected MainIndexRecommendNoticeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main_index_explore_ad, parent, false);
        return new MainIndexRecommendNoticeViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull MainIndexRecommendNoticeViewHolder holder, @NonNull Ad item) {
        if(item != null){
            // Visibility is set in both branches, so a holder hidden for a null item shows again
            // when a real ad is bound.
            holder.layoutRoot.setVisibility(View.VISIBLE);
            Glide.with(holder.getContext()).load(item.getAdImgUrl()).into(holder.ivAd);
            holder.ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty or null URL makes the tap do nothing, so no click is reported
                    // either.
                    if(!TextUtils.isEmpty(item.getAdUrl())){
                        IntentManager.start2OuterWebviewActivity(item.getAdUrl());
                        adClick(item.getId());
                    }
                }
            });
        }else{
            holder.layoutRoot.setVisibility(View.GONE);
        }

    }

    /**
     * Sends the banner id with the platform name and a fixed version string.
     * RxUtil.netWorkSchedules sets the threads the request runs and reports on, and nothing waits
     * for the answer.
     */
    private void adClick(long bannerId) {
        HttpApiServiceProvider.getInstance().provideApiService()
                .bannerClick(bannerId, "android", "1.0.2")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    // Success and server-side failure are both ignored; only exceptions are
                    // printed as a stack trace.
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
     * Passes the view's context to BaseViewHolder, and binding calls holder.getContext() for
     * Glide. layoutRoot points at layout_content, the part whose visibility binding toggles.
     */
    public static class MainIndexRecommendNoticeViewHolder extends BaseViewHolder {
        LinearLayout layoutRoot;
        ImageView ivAd;
        public MainIndexRecommendNoticeViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            this.layoutRoot = itemView.findViewById(R.id.layout_content);
            this.ivAd = itemView.findViewById(R.id.iv_ad);
        }
    }
}
