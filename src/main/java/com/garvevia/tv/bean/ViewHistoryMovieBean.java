package com.garvevia.tv.bean;

/**
 * A watched video of the Mine screens (declared there, never filled: the history comes from the DB).
 */
public class ViewHistoryMovieBean {
}
