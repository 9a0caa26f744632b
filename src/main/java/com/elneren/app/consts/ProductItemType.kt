package com.elneren.app.consts

//商品类型
object ProductItemType {
    //活动 礼包
    const val ACTIVITY = 0
    //消耗商品
    const val IN_APP_PRODUCT = 111
    //订阅商品
    const val SUBS_PRODUCT = 112
    //说明 余额不足充值提示什么的
    const val TIPS = 113
}
