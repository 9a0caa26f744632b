package com.elneren.app.consts

/**
 * ACache 缓存的 key 常量
 */
object ACacheKeys {
    /** 频道列表缓存 */
    const val CHANNEL_LIST = "channel_list"
}
