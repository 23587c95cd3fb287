/*
 * String keys for reading a video device's new resolution, its width and height, and its bitrate
 * out of an ExtrasMsg bundle.
 */
package com.fenronix.khb.msg;

/**
 * ExtrasMsg 附加数据的键
 */
public class ExtrasMsgKey {
    public static final String DEVICE_VIDEO_CHANGE_RESOLUTION_WIDTH = "device_video_change_resolution_width";
    public static final String DEVICE_VIDEO_CHANGE_RESOLUTION_HEIGHT = "device_video_change_resolution_height";
    public static final String DEVICE_VIDEO_CHANGE_RESOLUTION_BITRATE = "device_video_change_resolution_bitrate";
}
