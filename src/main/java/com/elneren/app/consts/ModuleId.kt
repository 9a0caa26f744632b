/*
 * Defines module id strings made of underscore-separated codes; ID_4_004_001 and ID_4_004_002
 * extend ID_4_004 with a further segment.
 */
package com.elneren.app.consts

object ModuleId {
    /**
     * app referrer
     */
    const val ID_1_001 = "1_001"

    /**
     * devicesLogin
     */
    const val ID_4_003 = "4_003"

    /**
     * home record
     */
    const val ID_4_004 = "4_004"

    /**
     * 主页播放
     */
    const val ID_4_004_001 = "4_004_001"

    /**
     * 插页播放
     */
    const val ID_4_004_002 = "4_004_002"

    /**
     * 说明页
     */
    const val ID_5_001 = "5_001"
}
