package com.aliyun.player;

import android.content.Context;

/** Stand-in for the Aliyun player SDK (see IPlayer): makes the list players. */
public class AliPlayerFactory {
    public static AliListPlayer createAliListPlayer(Context context) {
        return new AliListPlayer();
    }
}
