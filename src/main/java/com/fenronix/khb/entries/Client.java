/*
 * Represents one participant with its video devices and audio state. A client starts muted with
 * NORMAL sound, and its first added device is its default.
 */
package com.fenronix.khb.entries;

import com.fenronix.khb.type.SoundStateEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议中的一个用户。进会时未发言、静音；第一路设备是默认设备
 */
public class Client {
    private final long id;
    private final String nickName;
    /**
     * getVdList returns this list itself, so Holder iterates it and addVd appends to it.
     */
    private final List<VideoDevice> vdList = new ArrayList<>();
    private boolean mute = true;
    private SoundStateEnum soundState = SoundStateEnum.NORMAL;

    public Client(long id, String nickName) {
        this.id = id;
        this.nickName = nickName;
    }

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public List<VideoDevice> getVdList() {
        return vdList;
    }

    public void addVd(VideoDevice vd) {
        vdList.add(vd);
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public SoundStateEnum getSoundState() {
        return soundState;
    }

    public void setSoundState(SoundStateEnum soundState) {
        this.soundState = soundState;
    }

    public String getDefaultVdId() {
        // With devices [A, B] this returns A; with none it returns null.
        return vdList.isEmpty() ? null : vdList.get(0).getId();
    }

    public boolean isDefaultVd(String vdId) {
        // A null id never matches, even when the client has no devices.
        return vdId != null && vdId.equals(getDefaultVdId());
    }
}
