/*
 * Wires the seven child views of a task list row into the fields of a TaskAdapter.ViewHolder, and
 * later clears them. The constructor looks up each view by id in the row's root view and casts it
 * to the widget type the field expects. unbind detaches the holder and nulls every field, and it
 * may run only once per binding.
 */
package com.garvevia.tv.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class TaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskAdapter.ViewHolder target;

  @UiThread
  public TaskAdapter$ViewHolder_ViewBinding(TaskAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is missing from
    // source or the view has another type, so a layout change fails here instead of leaving a null
    // field.
    target.ivTaskPicture = Utils.findRequiredViewAsType(source, R.id.iv_task_picture, "field 'ivTaskPicture'", ImageView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvTaskAccount = Utils.findRequiredViewAsType(source, R.id.tv_task_account, "field 'tvTaskAccount'", TextView.class);
    target.pbTask = Utils.findRequiredViewAsType(source, R.id.pb_task, "field 'pbTask'", ProgressBar.class);
    target.tvTaskProgress = Utils.findRequiredViewAsType(source, R.id.tv_task_progress, "field 'tvTaskProgress'", TextView.class);
    target.llTaskProgress = Utils.findRequiredViewAsType(source, R.id.ll_task_progress, "field 'llTaskProgress'", LinearLayout.class);
    target.btnTask = Utils.findRequiredViewAsType(source, R.id.btn_task, "field 'btnTask'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTaskPicture = null;
    target.tvTaskName = null;
    target.tvTaskAccount = null;
    target.pbTask = null;
    target.tvTaskProgress = null;
    target.llTaskProgress = null;
    target.btnTask = null;
  }
}
