/*
 * Shows feedback questions as toggleable rows in a RecyclerView. A tap flips the bean's own select
 * flag, redraws every row so each picks up its selected or default style, and then calls the
 * optional listener. Selection lives in the beans themselves, so getSelectQuestion reads the
 * result back by scanning the list, and the caller's list sees the same flags.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.FeebackQuestionBean;

import java.util.ArrayList;
import java.util.List;

public class FeedbackQuestionAdapter extends RecyclerView.Adapter<FeedbackQuestionAdapter.ViewHolder> {

    private Context context;
    private List<FeebackQuestionBean> questions;

    public FeedbackQuestionAdapter(Context context, List<FeebackQuestionBean> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_question, parent, false);
        return new FeedbackQuestionAdapter.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final FeebackQuestionBean questionBean = questions.get(position);
        if (questions == null) return;
        holder.tvTitle.setText(questionBean.getTitle());

        // Both branches set background and text colour because recycled holders otherwise keep the
        // previous row's styling.
        if (questionBean.isSelect()) {
            holder.tvTitle.setBackground(App.getContext().getResources().getDrawable(R.drawable.bg_feedback_question_select));
            holder.tvTitle.setTextColor(App.getContext().getResources().getColor(R.color.color_FFCB28));
        } else {
            holder.tvTitle.setBackground(App.getContext().getResources().getDrawable(R.drawable.bg_white_feedback_question_default));
            holder.tvTitle.setTextColor(App.getContext().getResources().getColor(R.color.black));
        }

        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling mutates the bean, so two taps return it to unselected;
                // notifyDataSetChanged rebinds all rows, not just this one.
                questionBean.setSelect(!questionBean.isSelect());
                notifyDataSetChanged();

                if (itemClickListener != null) {
                    // Runs after the toggle, so the bean passed already carries its new select
                    // state; position is the one captured when this row was bound.
                    itemClickListener.onItemClick(questions.get(position), position);
                }
            }
        });
    }

    /**
     * Returns a new list of selected beans in list order, or an empty list when nothing is
     * selected.
     */
    public List<FeebackQuestionBean> getSelectQuestion() {
        List<FeebackQuestionBean> questionBeans = new ArrayList<>();
        for (FeebackQuestionBean bean : questions) {
            if (bean.isSelect()) {
                questionBeans.add(bean);
            }
        }

        return questionBeans;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return questions == null ? 0 : questions.size();
    }

    public interface OnItemClickListener {
        void onItemClick(FeebackQuestionBean bean, int position);
    }

    /**
     * Optional; while it is null, taps only toggle selection.
     */
    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Caches the row root, which takes the click listener, and its title view, which carries the
     * styling.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            itemview = itemView;
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
