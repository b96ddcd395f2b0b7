package com.garvevia.tv.bean;

/**
 * A filter chip (area, genre or year) of the channel filter dialog.
 */
public class MovieType {

    private String title;
    private int selected;  // 1 = chosen

    public MovieType(String title, int selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
