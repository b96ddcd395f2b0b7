/*
 * Binds VideoDetailComment items to comment rows showing a round avatar, name, time, praise count
 * and content. Rows are capped at six unless the adapter is built with showAll set to true. Taps
 * on the reply view and on the whole row both go to the same optional listener with that row's
 * comment, and nothing fires while no listener is set.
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

import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.VideoDetailComment;

import java.util.List;

public class VideoDetailCommentAdapter extends RecyclerView.Adapter<VideoDetailCommentAdapter.ViewHolder> {

    private Context context;
    private List<VideoDetailComment> comments;
    private OnContentClickListener contentClickListener;
    /**
     * 是否显示全部评论（否则最多只显示6个）
     */
    private boolean showAll = false;

    public VideoDetailCommentAdapter(Context context, List<VideoDetailComment> comments) {
        this.context = context;
        this.comments = comments;
    }

    public VideoDetailCommentAdapter(Context context, List<VideoDetailComment> comments, boolean showAll) {
        this.context = context;
        this.comments = comments;
        this.showAll = showAll;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_detail_comment, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry returns early without touching the row's views or listeners.
        VideoDetailComment comment = comments.get(position);
        if (comment == null) {
            return;
        }

        // circleCrop draws the avatar as a circle, and the placeholder shows until the image
        // loads.
        GlideApp.with(context)
                .load(comment.getImg())
                .placeholder(R.drawable.image_default_avator)
                .circleCrop()
                .into(holder.ivImg);
        holder.tvName.setText(comment.getName());
        holder.tvTime.setText(comment.getTime());
        // The praise count is converted with String.valueOf so setText receives text, not an int
        // that would be read as a resource id.
        holder.tvPraise.setText(String.valueOf(comment.getPraiseCount()));
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentClickListener != null) {
                    contentClickListener.onContentClick(comment);
                }
            }
        });
        holder.tvContent.setText(comment.getContent());

        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentClickListener != null) {
                    contentClickListener.onContentClick(comment);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With showAll false the count is min(size, 6): 10 comments give 6 rows and 4 give 4. A
        // null list gives 0 either way.
        if (showAll) {
            return comments == null ? 0 : comments.size();
        } else {
            return comments == null ? 0 : comments.size() > 6 ? 6 : comments.size();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        ImageView ivImg;
        TextView tvName;
        TextView tvTime;
        TextView tvPraise;
        TextView tvReply;
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemview = itemView;
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvPraise = itemView.findViewById(R.id.tv_praise);
            // The reply field is bound to the tv_comment view.
            tvReply = itemView.findViewById(R.id.tv_comment);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns click handling off, because both click
     * paths check for null.
     */
    public void setItemClickListener(OnContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    public interface OnContentClickListener {
        void onContentClick(VideoDetailComment comment);
    }
}
