package com.fenronix.jni;

/*
 * Stand-in for the maker's SDK audio interface (microphone and speaker of the device), which can't
 * be had here. It keeps the mute states that a device would apply; no sound is captured or played.
 */
public class AudioRequest {
    private static AudioRequest sInstance;

    private boolean mSpeakerMuted = true;
    private boolean mMicrophoneMuted = true;

    public static synchronized AudioRequest getInstance() {
        if (sInstance == null) {
            sInstance = new AudioRequest();
        }
        return sInstance;
    }

    public void MuteSpeaker(long confId, long userId, boolean mute) {
        mSpeakerMuted = mute;
    }

    public void MuteMicrophone(long confId, long userId, boolean mute) {
        mMicrophoneMuted = mute;
    }
}
