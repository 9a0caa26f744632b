/*
 * Gathers button names as string constants, each value being its constant's name in lower
 * snake_case.
 */
package com.elneren.app.consts

object ButtonName {
    const val START_WATCHING = "start_watching"
    const val REWARDS = "rewards"
    const val CHECK_IN = "check_in"
    const val AUTO_RENEW = "auto_renew"
    const val SETTINGS = "settings"
    const val UNLOCK_EPISODES = "unlock_episodes"
    const val PUSH_NOTIFICATION = "push_notification"
    const val PAY_LOG = "pay_log"
    const val LOG_IN_CLAIM = "log_in_claim"
    const val RECHARGE = "recharge"
    /**
     * These two pay panel names end in _click, unlike the other entries.
     */
    const val PAY_PANEL_COIN_CLICK = "pay_panel_coin_click"
    const val PAY_PANEL_SUBSCRIBE_CLICK = "pay_panel_subscribe_click"
    const val PROFILE_PICTURE = "profile_picture"
    const val UNLOCK_LOG = "unlock_log"
}
