package com.aliyun.player.bean;

/** Stand-in for the Aliyun player SDK (see com.aliyun.player.IPlayer): an error and its message. */
public class ErrorInfo {
    private final ErrorCode code;
    private final String msg;

    public ErrorInfo(ErrorCode code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
