package com.garvevia.tv.event;

/**
 * 登录注销
 */

public class LogoutEvent {
}
