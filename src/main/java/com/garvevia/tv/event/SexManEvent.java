package com.garvevia.tv.event;

/**
 * 性别男
 */

public class SexManEvent {
}
