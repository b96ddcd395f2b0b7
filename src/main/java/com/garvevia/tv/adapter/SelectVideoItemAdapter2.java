/*
 * Shows episode buttons for VideoDetailPlay items in the item_video_play2 layout. Each button is
 * labeled with its episode number plus one. The selected item, marked by its selected flag being
 * 1, is drawn in the highlight color and the rest in color_99ffffff. A tap calls
 * onBtnClickFullScreen first, then clears the item held in lastVideoPlay, flags the tapped item
 * and rebinds every row. The whole tap sequence runs only when a listener is registered.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.R;
import com.garvevia.tv.bean.VideoDetailPlay;

import java.util.List;

public class SelectVideoItemAdapter2 extends RecyclerView.Adapter<SelectVideoItemAdapter2.ViewHolder> {

    private Context context;

    private List<VideoDetailPlay> plays;

    /**
     * Starts null, so an item flagged as selected in the incoming data stays flagged after another
     * tap unless the caller first assigns it here.
     */
    public VideoDetailPlay lastVideoPlay;


    private OnButtonClickListener onButtonClickListener;


    public SelectVideoItemAdapter2(Context context, List<VideoDetailPlay> plays) {
        this.context = context;
        this.plays = plays;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (plays == null || plays.get(position) == null) {
            return;
        }

        final VideoDetailPlay videoPlay = plays.get(position);
        // Logs each bound position under the TEST tag.
        Log.d("TEST", "TEST-----onBindViewHolder----1:" + position);
        // Uses the item's episode field rather than its list index. An episode value of 0 shows
        // "1", so the labels follow the data even if the list skips episodes.
        holder.btnJi.setText(String.valueOf(plays.get(position).getEpisode() + 1));

        // Both branches set a color so a recycled button does not keep the selected color from an
        // earlier row.
        if (videoPlay.getSelected() == 1) {
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_3784DD));
        } else {
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_99ffffff));
        }


        holder.btnJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap changes nothing, including the selection flags.
                if (onButtonClickListener != null) {
                    //点击选择
                    onButtonClickListener.onBtnClickFullScreen(plays.get(position));
                    if (lastVideoPlay != null) {
                        lastVideoPlay.setSelected(0);
                    }
                    videoPlay.setSelected(1);
                    lastVideoPlay = videoPlay;
                    // Rebinds every row so the old and new selection colors both refresh.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_play2, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return plays == null ? 0 : plays.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView btnJi;

        public ViewHolder(View v) {
            super(v);
            // The root view of item_video_play2 is the button itself, so it is cast directly.
            btnJi = (TextView) v;
        }
    }

    public void setItemClickListener(OnButtonClickListener contentClickListener) {
        onButtonClickListener = contentClickListener;
    }

    public interface OnButtonClickListener {
        void onBtnClickFullScreen(VideoDetailPlay videoPlay);
    }
}
