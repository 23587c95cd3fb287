package com.fenronix.core;

import android.view.SurfaceView;

import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for the maker's SDK remote video players, which can't be had here. It keeps the view
 * each remote device would be drawn into; no stream is decoded.
 */
public class RemotePlayerManger {
    private static RemotePlayerManger sInstance;

    private final Map<String, SurfaceView> mViews = new HashMap<>();

    public static synchronized RemotePlayerManger getInstance() {
        if (sInstance == null) {
            sInstance = new RemotePlayerManger();
        }
        return sInstance;
    }

    public void addRemoteSurfaceView(String vdId, SurfaceView view) {
        mViews.put(vdId, view);
    }

    public void removeRemoteSurfaceView(String vdId) {
        mViews.remove(vdId);
    }

    public void removeAllRemoteSurfaceView() {
        mViews.clear();
    }
}
