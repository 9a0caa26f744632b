package com.aliyun.player;

/**
 * Stand-in for the Aliyun player SDK (see IPlayer): the stand-in reads no media, so it has nothing
 * to cache or to balance across networks, and these settings change nothing.
 */
public class AliPlayerGlobalSettings {
    public static void enableLocalCache(boolean enable, int maxBufferMemoryKB, String localCacheDir) {
    }

    public static void enableNetworkBalance(boolean enable) {
    }
}
