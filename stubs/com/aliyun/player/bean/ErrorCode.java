package com.aliyun.player.bean;

/** Stand-in for the Aliyun player SDK (see com.aliyun.player.IPlayer): the errors the stand-in reports. */
public enum ErrorCode {
    /** prepare() without a source, or with an empty URL. */
    ERROR_NO_SOURCE(1);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
