/*
 * Event holding one VideoPlay in a public field, set after construction.
 */
package com.garvevia.tv.event;

import com.garvevia.tv.bean.VideoPlay;

/**
 * 播放集数
 */

public class VideoPlayEvent {

    public VideoPlay play;
}
