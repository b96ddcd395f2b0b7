package com.garvevia.tv.event;

/**
 * 兑换成功后刷新积分
 */

public class ExchangeSuccessEvent {
}
