/*
 * Forwards Aria's normal download task events (start, running, stop, fail and complete) to the
 * matching methods of the DownloadingFragment passed to setListener. setListener has to run before
 * any event arrives, because each callback calls through obj.
 */
package com.garvevia.tv.fragment;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * 任务下载监听代理
 */
public final class DownloadingFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {

  private DownloadingFragment obj;

  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  @Override public void onTaskFail(DownloadTask task,Exception e) {
    obj.taskFail(task,e);
  }

  @Override public void onTaskStart(DownloadTask task) {
    obj.taskStart(task);
  }

  @Override public void onTaskStop(DownloadTask task) {
    obj.taskStop(task);
  }

  @Override public void setListener(Object obj) {
    this.obj= (DownloadingFragment) obj;
  }

}
