/*
 * Shows count labels as tappable text rows, highlighting one of them and reporting taps as the
 * tapped position. The highlighted row is found by comparing text, not index: the row whose label
 * equals selectPos + 1 followed by "个" is colored. The adapter never changes selectPos on a tap.
 * The listener or caller must update the public field and refresh the list to move the highlight.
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
import com.garvevia.tv.util.MyLog;

import java.util.List;

public class SelectVideoDownloadCountAdapter extends RecyclerView.Adapter<SelectVideoDownloadCountAdapter.ViewHolder> {

    private Context context;

    private List<String> counts;
    /**
     * Zero-based index of the chosen count. It is public so the caller can change it directly
     * before refreshing.
     */
    public int selectPos;

    private OnButtonClickListener onButtonClickListener;

    public SelectVideoDownloadCountAdapter(Context context,int pos, List<String> counts) {
        this.context = context;
        this.counts = counts;
        this.selectPos = pos;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (counts == null || counts.get(position) == null) {
            return;
        }

        String countpos = counts.get(position);
        // Logs the 1-based selected value next to each bound label.
        MyLog.d("TEST---selectPos:"+(selectPos+1)+";countpos:"+countpos);

        holder.tvDensity.setText(countpos);
        // For example, selectPos 2 builds "3个", and only a row whose label is exactly "3个" gets
        // the highlight color, wherever it sits in the list. Rows whose labels are written any
        // other way stay black.
        if(TextUtils.equals((selectPos+1)+"个",countpos)){
            holder.tvDensity.setTextColor(context.getResources().getColor(R.color.color_3784DD));
        }else{
            holder.tvDensity.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.tvDensity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index is passed, so the listener maps it back to its own copy of the
                // counts.
                if (onButtonClickListener != null) {
                    //点击选择
                    onButtonClickListener.onBtnClick(position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_download_count, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return counts == null ? 0 : counts.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvDensity;

        public ViewHolder(View v) {
            super(v);
            tvDensity = v.findViewById(R.id.tv_density);
        }
    }

    /**
     * 注册点击事件监听
     */
    public void setItemClickListener(OnButtonClickListener contentClickListener) {
        onButtonClickListener = contentClickListener;
    }

    public interface OnButtonClickListener {
        void onBtnClick(int position);
    }
}
