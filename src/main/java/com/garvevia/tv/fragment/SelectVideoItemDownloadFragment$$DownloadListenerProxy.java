/*
 * Relays each Aria download-task event to the matching handler on SelectVideoItemDownloadFragment,
 * covering wait, pre, start, running, resume, stop, cancel, fail and completion, with the task and
 * any failure exception passed through unchanged. The fragment is supplied through setListener,
 * which has to run before the first event arrives.
 */
package com.garvevia.tv.fragment;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class SelectVideoItemDownloadFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private SelectVideoItemDownloadFragment obj;

  @Override public void onTaskComplete(final DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void onTaskRunning(final DownloadTask task) {
    obj.running(task);
  }

  @Override public void onTaskFail(final DownloadTask task, Exception e) {
    obj.taskFail(task,e);
  }

  @Override public void onTaskStart(final DownloadTask task) {
    obj.taskStart(task);
  }

  @Override public void onWait(final DownloadTask task) {
    obj.onWait(task);
  }

  @Override public void onTaskResume(final DownloadTask task) {
    obj.taskResume(task);
  }

  @Override public void onTaskStop(final DownloadTask task) {
    obj.taskStop(task);
  }

  @Override public void onTaskCancel(final DownloadTask task) {
    obj.taskCancel(task);
  }

  @Override public void onPre(final DownloadTask task) {
    obj.onPre(task);
  }

  /**
   * The cast requires the registered object to be a SelectVideoItemDownloadFragment; any other
   * type throws ClassCastException here.
   */
  @Override public void setListener(Object obj) {
    this.obj = (SelectVideoItemDownloadFragment) obj;
  }
}
