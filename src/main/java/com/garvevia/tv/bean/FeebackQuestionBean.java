/*
 * Holds a feedback question's id and title, fixed at construction, and a select flag that starts
 * false and is its only mutable state.
 */
package com.garvevia.tv.bean;

/**
 * A question chip of the feedback screen.
 */
public class FeebackQuestionBean {

    /**
     * No getter reads the id.
     */
    private int id;
    private String title;
    private boolean select;

    public FeebackQuestionBean(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
