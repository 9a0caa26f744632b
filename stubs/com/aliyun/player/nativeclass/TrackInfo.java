package com.aliyun.player.nativeclass;

/** Stand-in for the Aliyun player SDK (see com.aliyun.player.IPlayer): a track; the stand-in has none. */
public class TrackInfo {
}
