package com.garvevia.tv.bean;

/**
 * A choice of the speed or the ratio picker.
 */
public class Speed {

    private int position;
    private String name;

    public Speed(int position, String name) {
        this.position = position;
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }
}
