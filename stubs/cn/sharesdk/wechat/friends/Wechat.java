/*
 * Stand-in for the share SDK's WeChat platform (cn.sharesdk.wechat.friends), which no registry serves here: a
 * share service is a host these machines lack. The project reads only the platform's name.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
