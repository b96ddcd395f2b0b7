/*
 * Forwards Aria's normal download-task events to a DownloadService. setListener stores the
 * service, cast from Object, and each of the four task callbacks then calls the matching service
 * method with the same task. setListener must run first, because obj starts null.
 */
package com.garvevia.tv.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadService$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private DownloadService obj;

    @Override
    public void onTaskComplete(DownloadTask task) {
        obj.taskComplete(task);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        obj.running(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        obj.taskFail(task, e);
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        obj.onTaskStart(task);
    }

    @Override
    public void setListener(Object obj) {
        this.obj = (DownloadService) obj;
    }
}
