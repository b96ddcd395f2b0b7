/*
 * Stands in for GSYVideoPlayer's VideoOptionModel (the GSY/ijk renderer is not served): one ijk
 * player option, a category (1 = format, 4 = player), a name and an int or string value. The
 * stand-in cores run no ijk code, so the options are only kept.
 */
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {
    private final int category;
    private final String name;
    private final Object value;

    public VideoOptionModel(int category, String name, int valueInt) {
        this.category = category;
        this.name = name;
        this.value = valueInt;
    }

    public VideoOptionModel(int category, String name, String valueString) {
        this.category = category;
        this.name = name;
        this.value = valueString;
    }
}
