package com.garvevia.tv.event;

/**
 * 刷新任务
 */

public class UpdataMissionEvent {
}
