package com.garvevia.tv.event;

/**
 * 修改coin
 */

public class UpDataCoinEvent {
}
