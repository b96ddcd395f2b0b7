/*
 * Shows up to six recommended movies from a HomeMovie list the caller supplies, each with a cover
 * image, a title and an optional update label. Covers load through Glide, with a placeholder shown
 * until the image arrives. Tapping the cover or the title checks the network, opens the video
 * detail screen for that movie's id through IntentManager, and then finishes the hosting screen.
 * When App.theme is 1, each row also gets a white background and a black title.
 */
package com.garvevia.tv.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.App;
import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.HomeMovie;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.ToastManager;

import java.util.List;

/**
 * 推荐影片列表适配器
 */

public class VideoDownloadDetailRecommendMovieAdapter extends RecyclerView.Adapter<VideoDownloadDetailRecommendMovieAdapter.ViewHolder> {

    /**
     * The list is kept by reference, and getItemCount shows only its first six entries.
     */
    private List<HomeMovie> movies;
    private OnContentClickListener contentClickListener;
    /**
     * Glide and the network check both use this context, and the click handlers cast it to
     * Activity, so a non-Activity context makes a tap throw ClassCastException.
     */
    private Context context;

    public VideoDownloadDetailRecommendMovieAdapter(Context context, List<HomeMovie> movies) {
        this.context = context;
        this.movies = movies;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view is inflated against the parent without attaching it, so the RecyclerView can
        // add the view itself while the parent's layout params still apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_movie, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // A null entry skips all data binding, so a recycled view keeps its previous image, text
        // and listeners; only the theme colors below are applied to it.
        if (null != movies && movies.get(i) != null) {
            if (App.theme == 0) {
                // The image URL loads into the cover with a placeholder drawable; a theme other
                // than 0 or 1 loads no image at all.
                GlideApp.with(context)
                        .load(movies.get(i).getImgUrl())
                        .placeholder(R.drawable.index_heng_moren)
                        .into(viewHolder.ivImage);
            } else if (App.theme == 1) {
                GlideApp.with(context)
                        .load(movies.get(i).getImgUrl())
                        .placeholder(R.drawable.index_heng_moren)
                        .into(viewHolder.ivImage);
            }
            viewHolder.tvName.setText(movies.get(i).getTitle());
            // The listener is set again on each bind because holders are recycled; it uses the
            // position i that was bound at the time.
            viewHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no network, a toast is shown and the current screen stays open.
                    if (!AppUtil.isNetworkAvailable(context)) {
                        ToastManager.showToast("当前无网络");
                        return;
                    }
                    // The detail screen starts from the application context with the video id as a
                    // string, and then the hosting Activity finishes.
                    IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(i).getVideoId()));
                    ((Activity)context).finish();
                }
            });
            // The title repeats the cover's tap behavior, so either one opens the same movie.
            viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppUtil.isNetworkAvailable(context)) {
                        ToastManager.showToast("当前无网络");
                        return;
                    }
                    IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(i).getVideoId()));
                    ((Activity)context).finish();
                }
            });
            // The label is hidden when the item has no update text and shown again when it has.
            if (movies.get(i).getUpdateText() == null || movies.get(i).getUpdateText().equals("")) {
                viewHolder.tvJi.setVisibility(View.GONE);
            } else {
                viewHolder.tvJi.setVisibility(View.VISIBLE);
                viewHolder.tvJi.setText(movies.get(i).getUpdateText());
            }
        }

        // This runs after data binding even when the entry was null; any theme other than 1 keeps
        // the layout's own colors.
        if (App.theme == 1) {
            viewHolder.layoutRoot.setBackgroundColor(Color.WHITE);
            viewHolder.tvName.setTextColor(Color.BLACK);
        }
    }

    @Override
    public int getItemCount() {
        if (null == movies) {
            return 0;
        } else {
            // The count is capped at six, so a list of 10 shows 6 and a list of 4 shows 4.
            return movies.size() > 6 ? 6 : movies.size();
        }
    }

    public void setItemClickListener(OnContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    /**
     * This callback receives a tapped HomeMovie and is registered through setItemClickListener.
     */
    public interface OnContentClickListener {
        void onContentClick(HomeMovie homeMovie);
    }

    /**
     * The holder looks up the four views of item_home_movie once, so binding needs no further
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View layoutRoot;
        ImageView ivImage;
        TextView tvName;
        TextView tvJi;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImage = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvJi = itemView.findViewById(R.id.tv_ji);
        }
    }
}
