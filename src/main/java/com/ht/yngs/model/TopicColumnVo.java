package com.ht.yngs.model;

/** A forum column: its picture, name and description. */
public class TopicColumnVo {
    public String image;
    public String name;
    public String description;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
