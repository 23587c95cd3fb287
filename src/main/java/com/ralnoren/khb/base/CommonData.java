/*
 * Mutable static state that pages read and write directly.
 */
package com.ralnoren.khb.base;

import com.ralnoren.khb.bean.group.GroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面之间共用的数据。
 */
public class CommonData {

    //1 注册，2 忘记密码
    public static int registerForgetFlag;

    //验证码倒计时秒数，60 表示没有在倒计时
    public static int timeNum = 60;

    //网页和图片的地址，启动时从 R.string.main_url 读取
    public static String mainUrl;

    /**
     * Starts as an empty list, so readers can iterate it before any groups are loaded.
     */
    public static List<GroupBean> confGroupBeen = new ArrayList<>();
}
