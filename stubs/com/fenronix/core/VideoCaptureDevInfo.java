package com.fenronix.core;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the maker's SDK camera enumeration, which can't be had here. It reports the one
 * camera of the stand-in device and keeps the default device name.
 */
public class VideoCaptureDevInfo {
    public List<VideoCaptureDevice> deviceList = new ArrayList<>();
    private static String sDefaultDevName;

    public static VideoCaptureDevInfo CreateVideoCaptureDevInfo() {
        VideoCaptureDevInfo info = new VideoCaptureDevInfo();
        VideoCaptureDevice camera = new VideoCaptureDevice();
        camera.deviceUniqueName = "Camera 0, Facing front";
        info.deviceList.add(camera);
        return info;
    }

    public void SetDefaultDevName(String name) {
        sDefaultDevName = name;
    }

    public static class VideoCaptureDevice {
        public String deviceUniqueName;
    }
}
