/*
 * Category strings for traced errors: player, network and recharge failures.
 */
package com.elneren.app.consts

object TraceErrType {
    //播放器错误
    const val PLAYER = "player"
    //接口网络问题
    const val NETWORK = "network"
    //充值失败
    const val RECHARGE = "recharge"
}
