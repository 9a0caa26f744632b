/*
 * Key names for values kept in local storage, one constant per stored setting; two constants with
 * the same text would read and write the same entry.
 */
package com.elneren.app.consts

object SPKeys {
    const val startTime = "startTime"

    const val token = "token"

    const val isPush = "isPush"

    const val userInfo = "userInfo"

    const val i18nResp = "i18nResp"

    const val fontScale = "fontScale"

    const val initPushDialog = "initPushDialog"

    const val startPushDialog = "startPushDialog"

    const val favPushDialog = "favPushDialog"

    /**
     * The stored key text drops the IS_ prefix, so code reading the store directly must use the
     * value, not the constant name.
     */
    const val IS_TODAY_HOME_ACTIVE = "TODAY_HOME_ACTIVE"
    const val IS_30_TODAY_HOME_ACTIVE = "30_TODAY_HOME_ACTIVE"
    /**
     * Here too the key text differs from the constant name.
     */
    const val canGetClipBoard = "get_app_clip_board"
    /**
     * Stored under "facebookReferrer", apart from the installReferrer key further down.
     */
    const val actionFacebookReferrer = "facebookReferrer"

    /** 切换 tab 是否开启 */
    const val IS_SWITCH_TAB_ACTIVE = "SWITCH_TAB_ACTIVE"

    /**用户选择的系统的语言，当选择跟随系统时才需要设置*/
    const val sysLanguage = "sysLanguage"
    /**显示记录页面的倍速长按提示*/
    const val showSpeedGuide = "showSpeedGuide"
    /**显示分享提示*/
    const val showShareGuide = "showShareGuide"
    /**记录下用户的播放器倍速*/
    const val playerSpeed = "playerSpeed"
    /**记录下用户的剧集字幕语言*/
    const val subtitlesLang = "subtitlesLang"

    /**
     * 记录AFCode传递给用户登录
     */
    const val afCanLeadToPlayer = "afCanLeadToPlayer"

    /**
     * 语言设置
     */
    const val language = "language"

    /**
     * 账户设备id
     */
    const val deviceId = "deviceId"

    /**
     * 弹出充值提示是否阅读
     */
    const val rechargeTipsKey = "rechargeTipsKey"
    /**
     * GoogleAnaylytics 标记符
     */
    const val gaId = "ga_id"
    /**
     * Facebook的数据打点
     */
    const val installReferrer = "installReferrer"
}
