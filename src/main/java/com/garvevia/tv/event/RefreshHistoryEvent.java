/*
 * Event carrying a single HistoryMovie, passed in through its only constructor.
 */
package com.garvevia.tv.event;

import com.garvevia.tv.model.HistoryMovie;

/**
 * 刷新数据库观看记录
 */

public class RefreshHistoryEvent {

    public HistoryMovie historyMovie;

    public RefreshHistoryEvent(HistoryMovie historyMovie) {
        this.historyMovie = historyMovie;
    }
}
