package com.garvevia.tv.event;

/**
 * 刷新签到item
 */

public class UpDataSignInEvent {
}
