/*
 * Stands in for GSYVideoPlayer's IjkPlayerManager, the ijkplayer core (the GSY/ijk renderer is not
 * served). It plays through BasePlayerManager's clock and decodes nothing.
 */
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager extends BasePlayerManager {
}
