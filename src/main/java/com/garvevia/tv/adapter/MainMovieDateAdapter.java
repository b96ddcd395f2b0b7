/*
 * Shows a list of dates with their weekdays and highlights the entry equal to the selected date
 * string with a dot, coloured text and a round background. The constructor defaults the selection
 * to today's date in yyyy-MM-dd form, and setSelectedDate replaces it. A tap only reports the
 * tapped date to the listener, leaving the selection change and the refresh to the caller.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.R;
import com.garvevia.tv.bean.MainMovieDate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MainMovieDateAdapter extends RecyclerView.Adapter<MainMovieDateAdapter.ViewHolder> {

    private Context context;
    private List<MainMovieDate> dates;
    private String selectedDate;
    /**
     * Used only to build the default selection. Item dates must use the same text form to match,
     * because rows are compared to the selection by string.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    private OnItemClickListener itemClickListener;

    public MainMovieDateAdapter(Context context, List<MainMovieDate> dates, String selectedDate) {
        this.context = context;
        this.dates = dates;
        this.selectedDate = selectedDate;
        // A null or empty selection falls back to today's date in this format.
        if (TextUtils.isEmpty(selectedDate)) {
            this.selectedDate = sf.format(new Date());
        }
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    /**
     * Only stores the value. Rows show the new highlight once they are rebound, for example after
     * notifyDataSetChanged.
     */
    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_date, parent, false);
        return new ViewHolder(root);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MainMovieDate date = dates.get(position);
        // A null entry leaves the recycled row as it was, including its earlier text, highlight
        // and click listener.
        if (date == null) {
            return;
        }

        // Drops the first five characters, so a yyyy-MM-dd value shows as MM-dd.
        holder.tvDate.setText(date.getDate().substring(5,date.getDate().length()));

        holder.tvWeek.setText(date.getWeek());

        // Uses an exact string match with the selection, so a selection in another format
        // highlights nothing.
        if (TextUtils.equals(date.getDate(), selectedDate)) {
            holder.viewDot.setVisibility(View.VISIBLE);
            holder.tvWeek.setTextColor(context.getResources().getColor(R.color.color_3784DD));
            holder.tvWeek.setBackgroundResource(R.drawable.shape_circle_white_30dp);
        } else {
            // Resets each highlighted property so a recycled row loses an old highlight. INVISIBLE
            // rather than GONE keeps the dot's space in the layout.
            holder.viewDot.setVisibility(View.INVISIBLE);
            holder.tvWeek.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvWeek.setBackground(null);
        }

        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing until a listener has been set.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(date.getDate());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dates == null ? 0 : dates.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;          // 整个布局
        TextView tvDate;        // 日期
        TextView tvWeek;        // 星期
        View viewDot;           // 圆点

        public ViewHolder(View itemView) {
            super(itemView);
            itemview = itemView;
            viewDot = itemView.findViewById(R.id.view_dot);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvWeek = (TextView) itemView.findViewById(R.id.tv_week);
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * 点击日期的回调
         *
         * @param date
         */
        void onItemClick(String date);
    }
}
