/*
 * Address and port of one conference server, both fixed by the constructor. The port is kept as a
 * string, not a number.
 */
package com.ralnoren.khb.bean.common;

/**
 * 会议服务器的地址和端口。
 */
public class ServerBean {

    private String serverUrl;
    private String port;

    public ServerBean(String serverUrl, String port) {
        this.serverUrl = serverUrl;
        this.port = port;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getPort() {
        return port;
    }
}
