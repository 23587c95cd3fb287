/*
 * Server reply to an avatar upload, holding the saved image path in face.
 */
package com.ralnoren.khb.bean.common;

import com.ralnoren.khb.base.BaseBean;

/**
 * 上传头像后服务器保存的地址（相对地址，用 PictrueUtils.getImageUrl 加载）。
 */
public class ImageBean extends BaseBean {

    private String face;

    public String getFace() {
        return face;
    }
}
