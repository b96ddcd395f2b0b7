/*
 * Same fields as TvVideoPlayer: a VideoDetailPlay plus selectPos and downloadedJi.
 */
package com.garvevia.tv.event;

import com.garvevia.tv.bean.VideoDetailPlay;

/**
 * 播放集数
 */

public class VideoPlayEvent1 {

    public VideoDetailPlay play;
    public int selectPos;
    public int downloadedJi;
}
