package com.obralin.bean;

import java.util.ArrayList;

/**
 * One page of the first-ride guide: the names of its images.
 */
public class GuideItemBean {

    private ArrayList<String> images;

    public GuideItemBean(ArrayList<String> images) {
        this.images = images;
    }

    public ArrayList<String> getImages() {
        return images;
    }
}
