package com.garvevia.tv.event;

/**
 * 会员抽奖完成消失
 */

public class ViewPacketDismissEvent {
}
