/*
 * Renders the hot-search ranking. Each row shows a 1-based rank, the keyword text and an up or
 * down arrow, and a tap posts a SelectKeyWordEvent with that keyword on the default EventBus.
 * onBindViewHolder colors each row in two passes: first by rank, then by the global App.theme
 * value, which can override the rank colors. Because the theme pass runs second, the order of the
 * two blocks decides the final colors. The hots list is kept by reference and sized by
 * getItemCount.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.SearchHistoryHotBean;
import com.garvevia.tv.event.SelectKeyWordEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SearchMovieHotAdapter extends RecyclerView.Adapter<SearchMovieHotAdapter.ViewHolder> {

    private Context context;

    private OnContentClickListener contentClickListener;

    private List<SearchHistoryHotBean.HotResult> hots;

    public SearchMovieHotAdapter(Context context, List<SearchHistoryHotBean.HotResult> hots) {
        this.context = context;
        this.hots = hots;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null element returns early, leaving a recycled row with its previous rank, text, arrow
        // and click handler.
        if (hots == null || hots.get(position) == null) {
            return;
        }
        // Position is 0-based, so position 0 shows "1". Appending "" turns the int sum into text.
        holder.tvNumber.setText(position + 1 + "");

        // Each of the top three ranks gets its own color, and every other rank gets white. For
        // example, position 3 shows "4" in white.
        if (position == 0) {
            holder.tvNumber.setTextColor(Color.parseColor("#E74247"));
        } else if (position == 1) {
            holder.tvNumber.setTextColor(Color.parseColor("#E85B3B"));
        } else if (position == 2) {
            holder.tvNumber.setTextColor(Color.parseColor("#FAB72E"));
        } else {
            holder.tvNumber.setTextColor(Color.parseColor("#FFFFFF"));
        }

        holder.tvName.setText(hots.get(position).text);

        // Value 1 selects the up arrow and 2 the down arrow. Any other value sets no image, so a
        // recycled row keeps whatever arrow it showed before.
        int state = hots.get(position).sort;//搜索热榜类型 1：热度+，2：热度-
        switch (state) {
            case 1:
                holder.ivSort.setImageResource(R.drawable.icon_search_arrowup);
                break;
            case 2:
                holder.ivSort.setImageResource(R.drawable.icon_search_arrowdown);
                break;
        }

        // Only the root layout takes the tap, so the whole row is clickable rather than just the
        // text.
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SelectKeyWordEvent(hots.get(position).text));
            }
        });


        // Theme 1 gives the row a white background with black keyword text and turns ranks 4 and
        // above black, leaving the top three rank colors set above. Any other theme value keeps
        // the layout's own background and name color.
        if (App.theme != 0) {
            if (App.theme == 1) {
                holder.layoutRoot.setBackgroundColor(Color.WHITE);
                holder.tvName.setTextColor(Color.BLACK);

                if (position > 2) {
                    holder.tvNumber.setTextColor(Color.parseColor("#000000"));
                }

            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hot, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return hots == null ? 0 : hots.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View layoutRoot;
        ImageView ivSort;
        TextView tvNumber;
        TextView tvName;

        public ViewHolder(View v) {
            super(v);
            layoutRoot = v.findViewById(R.id.layout_root);
            tvNumber = v.findViewById(R.id.tv_number);
            tvName = v.findViewById(R.id.tv_name);
            ivSort = v.findViewById(R.id.iv_sort);
        }
    }

    /**
     * 注册点击事件监听
     */
    public void setItemClickListener(OnContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    public interface OnContentClickListener {
        void onContentClick(SearchHistoryHotBean.HotResult data);
    }
}
