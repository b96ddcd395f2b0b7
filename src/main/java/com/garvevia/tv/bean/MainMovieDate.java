/*
 * One calendar day as two strings, a date and a weekday label, fixed at construction with no
 * setters.
 */
package com.garvevia.tv.bean;

/**
 * A day of the release calendar.
 */
public class MainMovieDate {

    private String date;  // yyyy-MM-dd
    private String week;

    public MainMovieDate(String date, String week) {
        this.date = date;
        this.week = week;
    }

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }
}
