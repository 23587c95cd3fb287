/*
 * Course card holding an image resource id, a title and a description, all fixed by the
 * constructor.
 */
package com.ralnoren.khb.bean.find;

/**
 * 发现页详情里的一门课：图片、标题、说明。
 */
public class FindDetailsClassBean {

    /**
     * This is an Android resource id for a local image, not a URL.
     */
    private int imageRes;
    private String title;
    private String notify;

    public FindDetailsClassBean(int imageRes, String title, String notify) {
        this.imageRes = imageRes;
        this.title = title;
        this.notify = notify;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }

    public String getNotify() {
        return notify;
    }
}
