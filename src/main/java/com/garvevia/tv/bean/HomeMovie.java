/*
 * Carries one listed video's server fields through getters only, plus the select flag, which is
 * its sole settable state. The class is Serializable, so a whole instance, select included, can
 * travel through Java serialization.
 */
package com.garvevia.tv.bean;

import java.io.Serializable;

/**
 * A video in lists (albums, search, favourites, suggestions).
 */
public class HomeMovie implements Serializable {

    /**
     * Pinned at 1 so serialization does not derive an id from the class shape; changing it makes
     * earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    private long videoId;
    private String title;
    private String imgUrl;
    private String rec;
    private String updateText;
    private String actor;
    private String director;
    private String area;
    private String year;
    private String category;
    private int source;
    private String playUrl;
    /**
     * Not transient, so it is serialized with the rest; it starts false for every new instance.
     */
    private boolean select;  // batch-edit mark, local only

    public long getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRec() {
        return rec;
    }

    public String getUpdateText() {
        return updateText;
    }

    public String getActor() {
        return actor;
    }

    public String getDirector() {
        return director;
    }

    public String getArea() {
        return area;
    }

    public String getYear() {
        return year;
    }

    public String getCategory() {
        return category;
    }

    public int getSource() {
        return source;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
