package com.garvevia.tv.event;

/**
 * 登录成功后刷新数据
 */

public class LoginSuccessEvent {
}
