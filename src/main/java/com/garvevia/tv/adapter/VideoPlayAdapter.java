/*
 * Shows up to six episode buttons from a VideoPlay list, with one item marked as selected. Each
 * button shows the item's title and is colored by the item's selected flag. A tap reports the item
 * to the registered listener, moves the flag from lastVideoPlay to the tapped item, and redraws
 * every row. The selection is stored in the VideoPlay objects themselves, so it stays with the
 * list the caller holds.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.R;
import com.garvevia.tv.bean.VideoPlay;

import java.util.List;

public class VideoPlayAdapter extends RecyclerView.Adapter<VideoPlayAdapter.ViewHolder> {

    private List<VideoPlay> plays;

    /**
     * This is the most recently tapped item, and it is public so callers can read or seed it. Its
     * flag is cleared when the next tap marks another item.
     */
    public VideoPlay lastVideoPlay;
    private OnButtonClickListener onButtonClickListener;
    private Context context;

    public VideoPlayAdapter(Context context, List<VideoPlay> plays) {
        this.context = context;
        this.plays = plays;
    }

    public List<VideoPlay> getPlays() {
        return plays;
    }

    /**
     * Only the list reference changes here, so the caller has to notify the adapter before the new
     * data is shown.
     */
    public void setPlays(List<VideoPlay> plays) {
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
        if (null == plays || plays.get(position) == null) {
            return;
        }
        final VideoPlay videoPlay = plays.get(position);
        viewHolder.btnJi.setText(plays.get(position).getTitle());
        // A selected value of 1 gets the highlight color, and any other value gets the normal text
        // color.
        if (videoPlay.getSelected() == 1) {
            viewHolder.btnJi.setTextColor(context.getResources().getColor(R.color.color_3784DD));
        } else {
            viewHolder.btnJi.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        viewHolder.btnJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, a tap does nothing, and the selection does not move
                // either.
                if (null != onButtonClickListener) {
                    onButtonClickListener.onBtnClick(plays.get(position));

                    // The previous item is cleared first, so at most one item stays flagged,
                    // provided the list started with none or one flagged.
                    if (null != lastVideoPlay) {
                        lastVideoPlay.setSelected(0);
                    }
                    videoPlay.setSelected(1);
                    lastVideoPlay = videoPlay;

                    // All rows are redrawn so that both the old and the new selection update their
                    // colors.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (null == plays) {
            return 0;
        } else {
            // At most six buttons are shown, so eight plays display six.
            return plays.size() > 6 ? 6 : plays.size();
        }
    }

    public void setItemClickListener(OnButtonClickListener contentClickListener) {
        this.onButtonClickListener = contentClickListener;
    }

    public interface OnButtonClickListener {
        void onBtnClick(VideoPlay videoPlay);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView btnJi;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The inflated root itself is used as the button, so the layout's root view must be a
            // TextView or this cast throws.
            btnJi = (TextView) itemView;
        }
    }
}
