/*
 * Play list item holding five strings fixed by the constructor, with getters only.
 */
package com.ralnoren.khb.bean.find;

/**
 * 播放列表的一项：标题、讲师、时间、简介和封面图片地址。
 */
public class PlayListBean {

    private String title;
    private String name;
    private String time;
    private String details;
    private String url;

    /**
     * Arguments go in the order title, name, time, details, url. All five are strings, so swapping
     * two of them still compiles with no error.
     */
    public PlayListBean(String title, String name, String time, String details, String url) {
        this.title = title;
        this.name = name;
        this.time = time;
        this.details = details;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getDetails() {
        return details;
    }

    public String getUrl() {
        return url;
    }
}
