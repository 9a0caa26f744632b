package com.elneren.app.consts

/**
 * Numeric activity type codes; there is no code 1 or anything below 2 here.
 */
object ActivityType {

    //签到
    const val SIGN_IN = 2

    //解锁
    const val UNLOCK = 3

    //app push开关
    const val OPEN_PUSH = 4

    //激励视频
    const val REWARD_AD = 5

    //分享
    const val SHARE = 6
}
