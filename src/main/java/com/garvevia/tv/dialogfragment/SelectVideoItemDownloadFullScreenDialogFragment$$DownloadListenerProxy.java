/*
 * Forwards each Aria download-task callback to the matching method on the dialog fragment it is
 * bound to, passing the task and any exception through unchanged. The fragment has to be bound
 * first through setListener.
 */
package com.garvevia.tv.dialogfragment;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * 自动生成的代理类，不要修改，否则会出现无法预知的错误
 */
public final class SelectVideoItemDownloadFullScreenDialogFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  /**
   * Assigned only by setListener; until that happens every forwarding method would dereference
   * null.
   */
  private SelectVideoItemDownloadFullScreenDialogFragment obj;

  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task,e);
  }

  @Override public void onTaskStart(DownloadTask task) {
    obj.taskStart(task);
  }

  @Override public void onWait(DownloadTask task) {
    obj.onWait(task);
  }

  @Override public void onTaskResume(DownloadTask task) {
    obj.taskResume(task);
  }

  @Override public void onTaskStop(DownloadTask task) {
    obj.taskStop(task);
  }

  @Override public void onTaskCancel(DownloadTask task) {
    obj.taskCancel(task);
  }

  @Override public void onPre(DownloadTask task) {
    obj.onPre(task);
  }

  /**
   * Casts without checking, so any object that is not this fragment type throws ClassCastException
   * here.
   */
  @Override public void setListener(Object obj) {
    this.obj = (SelectVideoItemDownloadFullScreenDialogFragment) obj;
  }
}
