/*
 * Binds CategoryVideoList.ItemsBean entries to rounded cards from item_home_type_movie_list, with
 * a poster, title, optional update badge and description. setItems swaps the backing list
 * reference, and the caller must still notify the adapter before RecyclerView redraws. Every bind
 * forces a white background and black title, so cards look the same whatever a previous bind left.
 * Taps on the poster or the title open video detail using the context given to the constructor.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.CategoryVideoList;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.widget.RoundImageView;

import java.util.List;

public class HomeTypeMovieListAdapter extends RecyclerView.Adapter<HomeTypeMovieListAdapter.ViewHolder>{
    private Context context;
    /**
     * Replaced wholesale by setItems; null means zero items.
     */
    private List<CategoryVideoList.ItemsBean> movies;


    public HomeTypeMovieListAdapter(Context context, List<CategoryVideoList.ItemsBean> movies) {
        this.context = context;
        this.movies = movies;
    }

    /**
     * Only swaps the reference and does not notify, so the caller must call a notify method
     * afterwards.
     */
    public void setItems(List<CategoryVideoList.ItemsBean> items) {
        this.movies = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_type_movie_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(HomeTypeMovieListAdapter.ViewHolder holder, final int position) {
        if(movies != null){
            if (movies.get(position) != null) {
                // The radius is 5 run through DisplayUtil.dip2px, set on each bind before the
                // image load.
                holder.ivImage.setRadius(DisplayUtil.dip2px(context, 5));
                GlideApp.with(context)
                        .load(movies.get(position).getImgUrl())
                        .placeholder(R.drawable.index_heng_moren)
                        .into(holder.ivImage);
                // Badge visibility is set in both branches, so a recycled card never keeps the
                // badge of an earlier item.
                if(!TextUtils.isEmpty(movies.get(position).getUpdateText())){
                    holder.tvHeaderProgress.setVisibility(View.VISIBLE);
                    holder.tvHeaderProgress.setText(movies.get(position).getUpdateText());
                }else{
                    holder.tvHeaderProgress.setVisibility(View.GONE);
                }
                holder.tvName.setText(movies.get(position).getTitle());
                // Starts the detail screen with the constructor's context, using the entry at the
                // position captured at bind time.
                holder.ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击整个可以的时候就进入详情
                        IntentManager.start2VideoDetailActivity(context,String.valueOf(movies.get(position).getVideoId()));
                    }
                });
                holder.tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击整个可以的时候就进入详情
                        IntentManager.start2VideoDetailActivity(context,String.valueOf(movies.get(position).getVideoId()));
                    }
                });
            }
        }
        // These lines run outside the null checks, so a null entry clears the description instead
        // of reading getRec().
        holder.layoutRoot.setBackgroundColor(context.getResources().getColor(R.color.white));
        // Colors are read from resources on every bind and override anything left on the recycled
        // card.
        holder.tvName.setTextColor(context.getResources().getColor(R.color.black));
        // getItemCount returns 0 for a null list, so this lookup runs only while movies is set. A
        // null entry gives a null description, which the TextView shows as empty.
        holder.tvDesc.setText(movies.get(position) != null ? movies.get(position).getRec() : null);




    }

    @Override
    public int getItemCount() {
        // Null list gives 0; otherwise every entry.
        return movies == null ? 0 : movies.size();
    }


    /**
     * Looks up all five views once per inflated card.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        View layoutRoot;
        RoundImageView ivImage;
        TextView tvName;
        TextView tvHeaderProgress;
        TextView tvDesc;
        public ViewHolder(View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImage = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvHeaderProgress = itemView.findViewById(R.id.tv_header_progress);
            tvDesc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
