package com.garvevia.tv.event;

/**
 * 直播刷新数据
 */

public class RefreshDataEvent {
}
