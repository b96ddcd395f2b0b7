package com.garvevia.tv.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A channel with its filter values (videoChannels); also used for the rank pickers.
 */
public class VideoChannel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String title;
    private int type;  // local picker rows: 888 = the cancel row
    private List<String> area;
    private List<String> genre;
    private List<String> year;

    public VideoChannel(int id, String title, int type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getArea() {
        return area;
    }

    public List<String> getGenre() {
        return genre;
    }

    public List<String> getYear() {
        return year;
    }
}
