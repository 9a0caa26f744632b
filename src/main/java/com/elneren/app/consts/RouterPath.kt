/*
 * Route names as strings; MAIN_TASK is the MAIN route with a tab=task query appended.
 */
package com.elneren.app.consts

object RouterPath {
    //深度链接
    const val DEEP_LINK = "deep_link"

    //主页面
    const val MAIN = "main"

    //主页面任务tab
    const val MAIN_TASK = "main?tab=task"

    //充值记录
    const val PAY_LOG = "pay_record"

    //解锁记录
    const val UNLOCK_LOG = "unlock_record"

    //线上充值
    const val RECHARGE = "actionPay"

    //广告页跳转
    const val SHOW_AD = "actionShowAd"
}
