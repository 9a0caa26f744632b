package com.aliyun.player.bean;

/** Stand-in for the Aliyun player SDK (see com.aliyun.player.IPlayer): what an InfoBean reports. */
public enum InfoCode { CurrentPosition, BufferedPosition }
