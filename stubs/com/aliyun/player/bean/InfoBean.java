package com.aliyun.player.bean;

/** Stand-in for the Aliyun player SDK (see com.aliyun.player.IPlayer): one report, e.g. the position in ms. */
public class InfoBean {
    private final InfoCode code;
    private final long extraValue;

    public InfoBean(InfoCode code, long extraValue) {
        this.code = code;
        this.extraValue = extraValue;
    }

    public InfoCode getCode() {
        return code;
    }

    public long getExtraValue() {
        return extraValue;
    }
}
