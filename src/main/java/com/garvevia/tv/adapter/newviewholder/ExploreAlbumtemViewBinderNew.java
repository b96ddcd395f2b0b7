/*
 * Binds one explore album card: a cover image, title and description from a NewExploreMovieAlbum,
 * with colours chosen by the global App.theme. Tapping the title, the cover or the "more" view
 * opens the same album detail screen with the album's title and id. The holder finds its views
 * once at creation. onBindViewHolder repaints them and replaces all three click listeners each
 * time a recycled row gets a new item.
 */
package com.garvevia.tv.adapter.newviewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garvevia.tv.App;
import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.viewholder.BaseViewHolder;
import com.garvevia.tv.bean.NewExploreMovieAlbum;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.widget.multitype.ItemViewBinder;

public class ExploreAlbumtemViewBinderNew
        extends ItemViewBinder<NewExploreMovieAlbum, ExploreAlbumtemViewBinderNew.ExploreMovieItemViewHolder> {

    @NonNull
    @Override
    protected ExploreMovieItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_explore_album_new, parent, false);
        return new ExploreMovieItemViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ExploreMovieItemViewHolder holder, @NonNull NewExploreMovieAlbum item) {
        // Returning here leaves the recycled holder showing whatever album it was last bound to,
        // including its listeners.
        if (item == null) {
            return;
        }

        // The image is loaded only when App.theme is 0 or 1. Both branches use the same URL and
        // placeholder. For any other value, ivImg keeps the image from the holder's previous bind.
        if (App.theme == 0){
            GlideApp.with(holder.getContext())
                    .load(item.getAlbumImageUrl())
                    .placeholder(R.drawable.index_heng_moren)
                    .into(holder.ivImg);
        }else if(App.theme == 1){
            GlideApp.with(holder.getContext())
                    .load(item.getAlbumImageUrl())
                    .placeholder(R.drawable.index_heng_moren)
                    .into(holder.ivImg);
        }

        holder.tvTitle.setText(item.getAlbumTitle());
        holder.tvDesc.setText(item.getAlbumDes());

        // Each listener captures this bind's item, so rebinding a reused holder points every click
        // at the new album. The id becomes a String by concatenation, e.g. 15 becomes "15".
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2ExplorerDetailActivity(App.getContext(), item.getAlbumTitle(), "" + item.getAlbumId());
            }
        });

        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2ExplorerDetailActivity(App.getContext(), item.getAlbumTitle(), "" + item.getAlbumId());
            }
        });

        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2ExplorerDetailActivity(App.getContext(), item.getAlbumTitle(), "" + item.getAlbumId());
            }
        });

        // Theme 0 gives a dark root background with a white title, and theme 1 a white background
        // with a black title. Other values keep the previous colours. The description and "more"
        // colours are never changed here and come from the layout.
        if (App.theme == 0){
            holder.layoutRoot.setBackgroundColor(holder.getContext().getResources().getColor(R.color.color_main_black));
            holder.tvTitle.setTextColor(holder.getContext().getResources().getColor(R.color.white));
        }else if(App.theme == 1){
            holder.layoutRoot.setBackgroundColor(holder.getContext().getResources().getColor(R.color.white));
            holder.tvTitle.setTextColor(holder.getContext().getResources().getColor(R.color.black));
        }
    }

    /**
     * Holds the card's views, found once when the row is created, so each bind only updates them.
     */
    public static class ExploreMovieItemViewHolder extends BaseViewHolder {

        View layoutRoot;
        ImageView ivImg;
        TextView tvTitle;
        TextView tvDesc;
        TextView tvMore;

        public ExploreMovieItemViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvMore = itemView.findViewById(R.id.tv_more);
        }
    }
}
