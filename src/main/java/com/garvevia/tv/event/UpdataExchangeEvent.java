package com.garvevia.tv.event;

/**
 * 刷新兑换
 */

public class UpdataExchangeEvent {
}
