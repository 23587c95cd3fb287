/*
 * Server reply listing the find page's pictures. getArr never returns null.
 */
package com.ralnoren.khb.bean.common;

import com.ralnoren.khb.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表（发现页的轮播图和图片格子）。
 */
public class PictureList extends BaseBean {

    private List<PictureBean> arr;

    /**
     * When arr is null, each call returns a new empty list, so items added to that list are not
     * kept.
     */
    public List<PictureBean> getArr() {
        return arr == null ? new ArrayList<PictureBean>() : arr;
    }

    /**
     * name 标题，url 点开的网页，picture 图片地址（相对地址，用 PictrueUtils.getImageUrl 加载）。
     */
    public static class PictureBean {

        /**
         * The three fields are plain strings with getters only and no null handling.
         */
        private String name;
        private String url;
        private String picture;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getPicture() {
            return picture;
        }
    }
}
