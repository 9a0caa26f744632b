/*
 * Defines the string tags for app-wide events, such as tab switches, login, favouriting, payment
 * success and install-attribution callbacks. The tags are matched by their string values, so each
 * value must stay unique.
 */
package com.elneren.app.consts

object EventTags {
    //切换主页tab
    const val CHANGE_MAIN_TAB = "change_main_tab"

    //收藏取消收藏
    const val EVENT_UN_FAVOR_CONTENT = "event_favor_content"

    // 重启app
    const val EVENT_RECREATE_APP = "recreate_app"

    // 登录
    const val EVENT_LOGIN = "login"

    // 获取用户信息
    const val EVENT_GET_USER_INFO = "get_user_info"

    // 主页滚动
    const val EVENT_HOME_SCROLLED = "home_scrolled"

    // 播放页选集
    const val EVENT_PLAY_SECTION_INDEX = "play_section_index"

    // 发送性能日志
    const val EVENT_SEND_TRACE = "send_trace"

    // 显示隐藏 通用菊花
    const val EVENT_SHOW_LOADING = "show_loading"

    /**
     * Tag for account deletion; its text matches the constant name minus the EVENT_ prefix.
     */
    const val EVENT_ACCOUNT_DELETE = "account_delete"

    /** 切换背景图 */
    const val EVENT_CHANGE_BACKGROUND = "change_bg_image"

    /** app 回到前台  */
    const val EVENT_APP_BACK_TO_FOREGROUND = "app_back_to_foreground"

    /**
     * 充值成功
     */
    const val EVENT_PAY_SUCCESS = "pay_success"

    /**
     * AF回调
     */
    const val EVENT_AF_CONVERSATION = "af_conversation_data"

    /**
     * Facebook回调事件
     */
    const val EVENT_FACEBOOK_INSTALL_REFERRER = "post_install_referrer"
}
