package com.garvevia.tv.event;

/**
 * 刷新获取的下载列表视频
 */

public class RefreshDownloadedEvent {
}
