package com.garvevia.tv.event;

/**
 * 刷新下载的数目
 */

public class RefreshDownloadCountEvent {
}
