/*
 * Shows numbered episode buttons for the portrait player, keeps a single selection through clicks,
 * and reports the clicked episode. Each click clears the selected flag of the previous pick
 * (lastVideoPlay), sets it on the clicked item, and rebinds all rows. After that the listener
 * receives the position and item. Items are changed in place in the list the caller passed in.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.R;
import com.garvevia.tv.bean.VideoDetailPlay;

import java.util.List;

public class SelectVideoItemAdapterPortrait extends RecyclerView.Adapter<SelectVideoItemAdapterPortrait.ViewHolder> {

    private List<VideoDetailPlay> plays;
    private Context context;
    private OnButtonClickListener onButtonClickListener;

    public SelectVideoItemAdapterPortrait(Context context, List<VideoDetailPlay> plays) {
        this.context = context;
        this.plays = plays;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_play, parent, false);
        ViewHolder holder = new ViewHolder(root);
        return holder;
    }

    /**
     * The last item chosen by a click here; null until the first click, so that click clears
     * nothing. It is public, so other code can set it too.
     */
    public VideoDetailPlay lastVideoPlay;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // When the list or entry is null, text, colours and the click listener are all left as
        // they were. Only the background further down is still applied.
        if (plays != null && plays.get(position) != null) {
            final VideoDetailPlay videoPlay = plays.get(position);
            holder.btnJi.setText(String.valueOf(position + 1));
            // Selected rows show yellow text, the playing icon and the button's selected state;
            // other rows show black text with the icon hidden.
            if (videoPlay.getSelected() == 1) {
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_FFCB28));
                holder.ivPlaying.setVisibility(View.VISIBLE);
                holder.btnJi.setSelected(true);
            } else {
                holder.ivPlaying.setVisibility(View.GONE);
                holder.btnJi.setSelected(false);
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.black));
            }
            holder.btnJi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lastVideoPlay != null) {
                        lastVideoPlay.setSelected(0);
                    }
                    videoPlay.setSelected(1);
                    lastVideoPlay = videoPlay;
                    // Rebinding every row redraws both the row that lost the selection and the one
                    // that gained it.
                    notifyDataSetChanged();

                    if (onButtonClickListener != null) {
                        // The listener is called after the flags change, so the item it gets
                        // already has selected set to 1.
                        onButtonClickListener.onBtnClick(position, plays.get(position));
                    }


                }
            });
        }

        holder.btnJi.setBackground(context.getResources().getDrawable(R.drawable.bg_ji_white_theme_select));

    }


    @Override
    public int getItemCount() {
        return plays == null ? 0 : plays.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView btnJi;
        ImageView ivPlaying;

        public ViewHolder(View itemView) {
            super(itemView);
            btnJi = (TextView) itemView.findViewById(R.id.btn_ji);
            ivPlaying = (ImageView) itemView.findViewById(R.id.iv_playing);
        }
    }


    public void setItemClickListener(OnButtonClickListener contentClickListener) {
        this.onButtonClickListener = contentClickListener;
    }

    public interface OnButtonClickListener {
        void onBtnClick(int positon, VideoDetailPlay videoPlay);
    }
}
