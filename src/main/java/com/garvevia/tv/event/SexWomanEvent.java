package com.garvevia.tv.event;

/**
 * 性别女
 */

public class SexWomanEvent {
}
