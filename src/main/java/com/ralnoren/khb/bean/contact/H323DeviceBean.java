/*
 * Device row holding a name and an IP address. isFirst comes in with the data and has no setter.
 */
package com.ralnoren.khb.bean.contact;

/**
 * H.323/SIP 设备。isFirst 标记列表的第一行。
 */
public class H323DeviceBean {

    private String device_name;
    private String ip;
    private boolean isFirst;

    public String getDevice_name() {
        return device_name;
    }

    public String getIp() {
        return ip;
    }

    public boolean isFirst() {
        return isFirst;
    }
}
