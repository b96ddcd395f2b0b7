/*
 * Shows every VideoDetailPlay episode as a numbered button starting at 1. The playing item is
 * marked with a highlight color, the selected view state and a visible playing icon. Selection is
 * stored in each item's selected flag and in lastVideoPlay. Tapping an unselected item reports the
 * item and its position to the listener, then moves the selection. From outside, setLastVideoPlay
 * sets the selection without redrawing, while refreshPlay(int) moves it and refreshPlay() clears
 * it, and both of those redraw.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.R;
import com.garvevia.tv.bean.VideoDetailPlay;

import java.util.List;

public class VideoPlayAdapter1 extends RecyclerView.Adapter<VideoPlayAdapter1.ViewHolder> {

    private List<VideoDetailPlay> plays;

    /**
     * This is the item whose flag was last set to 1; it is used to clear that flag when another
     * item is selected.
     */
    public VideoDetailPlay lastVideoPlay;
    private OnButtonClickListener onButtonClickListener;
    private Context context;

    public VideoPlayAdapter1(Context context, List<VideoDetailPlay> plays) {
        this.context = context;
        this.plays = plays;
    }

    public List<VideoDetailPlay> getPlays() {
        return plays;
    }

    public void setPlays(List<VideoDetailPlay> plays) {
        this.plays = plays;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_play, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        if (null != plays && plays.get(position) != null) {
            final VideoDetailPlay videoPlay = plays.get(position);
            // The label is the 1-based position rather than the item's title, so position 0 reads
            // 1 and position 9 reads 10.
            viewHolder.btnJi.setText( position+1 +"");
            if (videoPlay.getSelected() == 1) {
                viewHolder.btnJi.setTextColor(context.getResources().getColor(R.color.color_FFCB28));
                // Only the selected item shows the playing icon, and the else branch hides it so a
                // recycled row does not keep it.
                viewHolder.ivPlaying.setVisibility(View.VISIBLE);
                viewHolder.btnJi.setSelected(true);
            } else {
                viewHolder.ivPlaying.setVisibility(View.GONE);
                viewHolder.btnJi.setSelected(false);
                viewHolder.btnJi.setTextColor(context.getResources().getColor(R.color.black));
            }
            viewHolder.btnJi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onButtonClickListener) {
                        // Tapping the item that is already selected does not call the listener
                        // again.
                        if (videoPlay.getSelected()!=1) {
                            onButtonClickListener.onBtnClick(plays.get(position), position);

                            if (null != lastVideoPlay) {
                                lastVideoPlay.setSelected(0);
                            }
                            videoPlay.setSelected(1);
                            lastVideoPlay = videoPlay;
                            notifyDataSetChanged();
                        }
                    }
                    // This redraw runs on every tap, including when no listener is set or the item
                    // was already selected.
                    notifyDataSetChanged();
                }
            });
        }
        // The background is set on every bind, even when the entry was null.
        viewHolder.btnJi.setBackground(context.getResources().getDrawable(R.drawable.bg_ji_white_theme_select));
    }


    /**
     * The method flags index videoPlay as selected, clears every other item, and stores that item
     * as lastVideoPlay. It does not redraw, so notifyDataSetChanged must follow before the change
     * is visible. An index outside the list throws from plays.get before any flag changes.
     */
    public void setLastVideoPlay(int videoPlay) {
        lastVideoPlay = plays.get(videoPlay);
        for (int i = 0; i < plays.size(); i++) {
            if(i==videoPlay) {
                plays.get(i).setSelected(1);
            }else {
                plays.get(i).setSelected(0);
            }
        }
    }

    @Override
    public int getItemCount() {
        // There is no cap here, so all episodes are shown.
        return null == plays ? 0 : plays.size();
    }

    /**
     * The selection moves to position and all rows are redrawn; only the previous lastVideoPlay is
     * cleared, not every item.
     */
    public void refreshPlay(int position) {
        if (null != lastVideoPlay) {
            lastVideoPlay.setSelected(0);
        }
        final VideoDetailPlay videoPlay = plays.get(position);
        videoPlay.setSelected(1);
        lastVideoPlay = videoPlay;
        notifyDataSetChanged();
    }

    /**
     * The current item is cleared and rows are redrawn, leaving none highlighted. lastVideoPlay
     * still points at the old item, so clearing it again later changes nothing.
     */
    public void refreshPlay() {
        if (null != lastVideoPlay) {
            lastVideoPlay.setSelected(0);
        }
        notifyDataSetChanged();
    }


    public void setItemClickListener(OnButtonClickListener contentClickListener) {
        this.onButtonClickListener = contentClickListener;
    }

    public interface OnButtonClickListener {
        void onBtnClick(VideoDetailPlay videoPlay, int position);
    }

    /**
     * The holder finds the btn_ji text and the iv_playing icon inside the item_video_play layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView btnJi;
        ImageView ivPlaying;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            btnJi = itemView.findViewById(R.id.btn_ji);
            ivPlaying = itemView.findViewById(R.id.iv_playing);
        }
    }
}
