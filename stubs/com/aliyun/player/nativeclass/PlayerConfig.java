package com.aliyun.player.nativeclass;

/** Stand-in for the Aliyun player SDK (see com.aliyun.player.IPlayer): the player's settings. */
public class PlayerConfig {
    /** Whether stop() clears the last picture. */
    public boolean mClearFrameWhenStop;
    /** Milliseconds buffered before playing starts. */
    public int mStartBufferDuration;
}
