/*
 * Displays a list of TaskListBean items as task rows, each with a picture, name, info text, an
 * optional daily progress bar and an action button. convert fills a ViewHolder from one bean: it
 * shows progress only when the bean has a daily limit, picks the button's look and clickability by
 * comparing times done with that limit, and loads the picture with Glide. Button clicks go to the
 * single listener set through setItemClickListener, with the bean's type and the bean itself.
 */
package com.garvevia.tv.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.TaskListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TaskAdapter extends BaseQuickAdapter<TaskListBean, TaskAdapter.ViewHolder> {
    public interface OnMyItemClickListener{
        void onMyItemClick(int type, TaskListBean taskListBean);
    }

    private OnMyItemClickListener onMyItemClickListener;
    public void setItemClickListener(OnMyItemClickListener onMyItemClickListener){
        this.onMyItemClickListener = onMyItemClickListener;
    }
    public TaskAdapter(@Nullable List<TaskListBean> data) {
        super(R.layout.item_task, data);
    }

    @Override
    protected void convert(@NotNull ViewHolder viewHolder, TaskListBean taskListBean) {
        viewHolder.tvTaskName.setText(taskListBean.getName());
        viewHolder.tvTaskAccount.setText(taskListBean.getInfo());
        viewHolder.btnTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is invoked without a null check, so setItemClickListener must be
                // called before any button can be clicked.
                onMyItemClickListener.onMyItemClick(taskListBean.getType(),taskListBean);
            }
        });
        // A day limit of 0 hides the progress row. Otherwise the bar's max is the limit: with
        // limit 5 and times 2, the bar sits at 2 of 5 and the text reads 2/5.
        if (taskListBean.getDay_limit()==0){
            viewHolder.llTaskProgress.setVisibility(View.GONE);
            Log.e("fjsadoifjsa","jfioafas");
        }else{
            viewHolder.llTaskProgress.setVisibility(View.VISIBLE);
            viewHolder.pbTask.setMax(taskListBean.getDay_limit());
            viewHolder.pbTask.setProgress(taskListBean.getTimes());
            viewHolder.tvTaskProgress.setText(taskListBean.getTimes()+"/"+taskListBean.getDay_limit());
        }
        // The button stays open while times is below the limit, or when there is no limit. With
        // limit 3 and times 3 the else branch runs, which shows the finished style and makes the
        // button unclickable.
        if (taskListBean.getDay_limit()>taskListBean.getTimes() || taskListBean.getDay_limit() ==0){
            viewHolder.btnTask.setBackground(getContext().getResources().getDrawable(R.drawable.bg_shadow_yellow_17dp_radius));
            viewHolder.btnTask.setText("领任务");
            viewHolder.btnTask.setClickable(true);
        }else{
            viewHolder.btnTask.setBackground(getContext().getResources().getDrawable(R.drawable.bg_shadown_ffefb5_16dp));
            viewHolder.btnTask.setText("已完成");
            viewHolder.btnTask.setClickable(false);
        }
        Glide.with(getContext())
                .load(taskListBean.getImg_url())
                .into(viewHolder.ivTaskPicture);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_task_picture)
        ImageView ivTaskPicture;
        @BindView(R.id.tv_task_name)
        TextView tvTaskName;
        @BindView(R.id.tv_task_account)
        TextView tvTaskAccount;
        @BindView(R.id.pb_task)
        ProgressBar pbTask;
        @BindView(R.id.tv_task_progress)
        TextView tvTaskProgress;
        @BindView(R.id.ll_task_progress)
        LinearLayout llTaskProgress;
        @BindView(R.id.btn_task)
        Button btnTask;
        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
