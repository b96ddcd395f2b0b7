package com.garvevia.tv.event;

/**
 * 下载下一个视频
 */

public class DownloadNextEvent {
}
