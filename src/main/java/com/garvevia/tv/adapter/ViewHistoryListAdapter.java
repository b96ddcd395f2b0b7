/*
 * Shows a viewing-history list that mixes two kinds of row: entries of type 1 render as header
 * rows that show only the entry's title, and all other entries render as movie rows with cover,
 * title and progress. An edit-mode flag, set through isShow, shows the checkboxes and makes a row
 * click toggle that movie's select flag. Outside edit mode, a click opens the video detail screen
 * instead. After each toggle the adapter counts the selected type-2 entries, reports that count to
 * the SelectListener, and rebinds every row. Selection state is kept on the HistoryMovie objects
 * in the shared list, not in the adapter.
 */
package com.garvevia.tv.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.App;
import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.model.HistoryMovie;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.widget.RoundImageView;

import java.util.List;

public class ViewHistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<HistoryMovie> movies;

    /**
     * Edit-mode flag. Click handlers read this field when the click happens, so a row bound before
     * a mode change still follows the current mode.
     */
    private boolean isShow;

    public void setOnSelectListener(SelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    SelectListener onSelectListener;



    public ViewHistoryListAdapter(Context context, List<HistoryMovie> movies) {

        this.context = context;
        this.movies = movies;
    }

    /**
     * Rebinds every row so that checkbox visibility, checked state and click behaviour all switch
     * together.
     */
    public void isShow(boolean show) {
        isShow = show;
        notifyDataSetChanged();
        MyLog.d("TEST----isShow:" + show);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The viewType comes from getItemViewType, which returns only 1 (header) or 2 (movie row).
        if (viewType == 1){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_movie_time, parent, false);
            return new ViewHolderTime(view);

        } else if (viewType == 2){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_history, parent, false);

            return new ViewHolderData(view);

        } else {
            return null;
        }
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        HistoryMovie movie = movies.get(position);
        if (movies == null) {
            return;
        }
        if (holder instanceof ViewHolderData) {
            ((ViewHolderData) holder).ivImg.setRadius(DisplayUtil.dip2px(context, 5));
            GlideApp.with(context).load(movie.getImgUrl())
                    .placeholder(R.drawable.index_heng_moren).into(((ViewHolderData) holder).ivImg);

            int percent;
            // A total of 0 leaves percent at 0, avoiding division by zero. With total 200 and
            // last 50, percent is 25.
            if (movies.get(position).getTotalTime() == 0) {
                percent = 0;
            } else {
                percent = (int) ((movies.get(position).getLastViewTime() * 100) / movies.get(position).getTotalTime());
            }

            ((ViewHolderData) holder).tvTitle.setText(movie.getTitle());
            // The integer division truncates, so small progress falls into the second branch. For
            // example, last 1 with total 200 gives 0 and shows the under-1% label. The episode
            // shown is getLastViewJi() + 1, so a stored 0 displays as episode 1.
            if (percent > 0){
                ((ViewHolderData) holder).tvTime.setText("观看至第" + (movie.getLastViewJi() + 1) + "集 " + percent + "%");
            } else {
                ((ViewHolderData) holder).tvTime.setText("观看至第" + (movie.getLastViewJi() + 1) + "集 不足1%");
            }

            ((ViewHolderData) holder).itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode the click flips the model's select flag instead of navigating.
                    if (isShow) {
                        Log.d("TEST","TEST-----onClick1:" + movie.isSelect());
                        movie.setSelect(!movie.isSelect());
                        Log.d("TEST","TEST-----onClick2:" + movie.isSelect());
                        if (onSelectListener != null) {
                            // The count is rebuilt from the whole list on every click, and header
                            // entries (type 1) are excluded even when their flag is set. Two
                            // selected movie rows plus one selected header give 2.
                            int number = 0;
                            for (HistoryMovie historyMovie : movies) {
                                Log.d("TEST","TEST-----onClick2:" + movie.getType());
                                if (historyMovie.isSelect() && historyMovie.getType() == 2) {
                                    number ++;
                                }
                            }
                            onSelectListener.onSelect(number);
                        }
                        // Rebinding everything makes the toggled row's checkbox pick up the new
                        // flag from the model.
                        refreshData();
                    } else {
                        IntentManager.start2VideoDetailActivity(context, String.valueOf(movie.getVideoId()));

                    }
                }
            });

            if (isShow) {
                ((ViewHolderData) holder).cbSelect.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolderData) holder).cbSelect.setVisibility(View.GONE);
            }

            // The checked state is written only while the checkbox is visible. In normal mode the
            // box is hidden and keeps whatever state it had.
            if (isShow) {
                ((ViewHolderData) holder).cbSelect.setChecked(movie.isSelect());
            }
            // Only theme 1 switches a movie row to a white background with black title text. Any
            // other theme keeps the layout's own colours.
            if (App.theme != 0 && App.theme == 1) {
                ((ViewHolderData) holder).linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ((ViewHolderData) holder).tvTitle.setTextColor(Color.parseColor("#000000"));
            }
        } else if (holder instanceof ViewHolderTime) {
            ((ViewHolderTime) holder).tvTime.setText(movie.getTitle());
            if (App.theme != 0 && App.theme == 1) {
                ((ViewHolderTime) holder).tvTime.setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    private void refreshData() {
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply positions, so an entry's id changes whenever the entries before it
        // change.
        return position;
    }

    public Object getItem(int position) {
        return movies.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 maps to a header row. Every other type value maps to a movie row.
        HistoryMovie historyMovie = (HistoryMovie) getItem(position);
        if (historyMovie.getType() == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    static  class ViewHolderTime extends RecyclerView.ViewHolder {

        View itemview;
        TextView tvTime;

        public ViewHolderTime(View itemView) {
            super(itemView);
            itemview = itemView;
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);

        }
    }

    static class ViewHolderData extends RecyclerView.ViewHolder{

        View itemview;
        RoundImageView ivImg;
        TextView tvTitle;
        TextView tvTime;
        CheckBox cbSelect;
        LinearLayout linearLayout;

        public ViewHolderData(View itemView) {
            super(itemView);
            itemview = itemView;
            ivImg = (RoundImageView) itemView.findViewById(R.id.iv_cover);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            cbSelect = (CheckBox) itemView.findViewById(R.id.cb_select);
            linearLayout = itemview.findViewById(R.id.ll_item_view_history);
        }


    }

    /**
     * The argument is the number of selected type-2 entries counted in the click handler.
     */
    public interface SelectListener {
        public void onSelect(int ids);
    }

}
