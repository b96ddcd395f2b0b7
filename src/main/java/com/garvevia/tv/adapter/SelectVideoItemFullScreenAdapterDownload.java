/*
 * Shows episode buttons for full-screen download picking, using the full-screen play row layout
 * plus a download icon. It works the same way as the portrait download adapter. A click passes an
 * RxView throttle on that button and an adapter-wide 1000 ms timestamp, then sets the episode's
 * download flag, redraws that row and notifies the listener. A row that is already queued only
 * shows a toast, and the selected row is styled as the playing one.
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
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.ToastManager;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class SelectVideoItemFullScreenAdapterDownload extends RecyclerView.Adapter<SelectVideoItemFullScreenAdapterDownload.ViewHolder> {

    private List<VideoDetailPlay> plays;
    private Context context;
    private OnButtonClickListener onButtonClickListener;
    /**
     * Last accepted click time for all rows together; 0 at first, so the first click passes.
     */
    private long lastClickTime = 0;

    public SelectVideoItemFullScreenAdapterDownload(Context context, List<VideoDetailPlay> plays) {
        this.context = context;
        this.plays = plays;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is item_video_play, so the download icon is shown or hidden only if that
        // layout has an iv_download view.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_play, parent, false);
        ViewHolder holder = new ViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null list or entry leaves the recycled holder unchanged, including its old click
        // subscription.
        if (plays == null || plays.get(position) == null) {
            return;
        }

        final VideoDetailPlay videoPlay = plays.get(position);
        holder.btnJi.setText(String.valueOf(position + 1));

        // A download flag of 1 shows the download icon; any other value hides it.
        if (videoPlay.getDownload() == 1) {
            holder.iconDownload.setVisibility(View.VISIBLE);
        } else {
            holder.iconDownload.setVisibility(View.GONE);
        }

        // The selected row gets yellow text at full opacity, the overlay and the playing icon;
        // other rows get white text at 0.6 alpha with both hidden.
        if (videoPlay.getSelected() == 1) {
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_FFCB28));
            holder.btnJi.setSelected(true);
            holder.btnJi.setAlpha(1f);
            holder.view.setVisibility(View.VISIBLE);
            holder.ivPlaying.setVisibility(View.VISIBLE);
        } else {
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.white));
            holder.btnJi.setSelected(false);
            holder.btnJi.setAlpha(0.6f);
            holder.view.setVisibility(View.GONE);
            holder.ivPlaying.setVisibility(View.GONE);
        }

        // throttleFirst drops repeat clicks on this subscription for 1000 ms, and the shared
        // timestamp below also refuses clicks on other rows within that time. Example: an accepted
        // click at t=2000, then another row at t=2900 gives 900, which is not above 1000, so the
        // "too fast" toast shows.
        RxView.clicks(holder.btnJi)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MyLog.d("TEST-----start--current:" + System.currentTimeMillis() + ";last:" + lastClickTime);
                        if ((System.currentTimeMillis() - lastClickTime > 1000)) {
                            // Stored before the already-queued check, so a refused click on a
                            // queued episode still restarts the window.
                            lastClickTime = System.currentTimeMillis();

                            if (videoPlay.getDownload() == 1) {
                                ToastManager.showToast("已经添加到下载列表中");
                                return;
                            }
                            // The flag is set before notifyItemChanged, so the rebind of this row
                            // shows the download icon.
                            videoPlay.setDownload(1);
                            notifyItemChanged(position);
                            if (onButtonClickListener != null) {
                                onButtonClickListener.onBtnClick(position, plays.get(position));
                            }
                        } else {
                            ToastManager.showToast("您的手速太快了");

                        }
                    }
                });

    }


    @Override
    public int getItemCount() {
        return plays == null ? 0 : plays.size();
    }

    /**
     * view is the play-row overlay, shown only on the selected row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView btnJi;

        ImageView iconDownload;
        ImageView ivPlaying;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            btnJi = (TextView) itemView.findViewById(R.id.btn_ji);
            iconDownload = (ImageView) itemView.findViewById(R.id.iv_download);
            ivPlaying = (ImageView) itemView.findViewById(R.id.iv_playing);


            view = itemView.findViewById(R.id.view_item_video_play);

        }
    }


    public void setItemClickListener(OnButtonClickListener contentClickListener) {
        this.onButtonClickListener = contentClickListener;
    }

    public interface OnButtonClickListener {
        void onBtnClick(int positon, VideoDetailPlay videoPlay);
    }
}
