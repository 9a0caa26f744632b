package com.elneren.app.consts

/**
 * Event name constants for event tracking.
 * <p>
 * Includes: app launch, page show/time, element show/click, pop window,
 * recharge pop, chasing drama, series choose pop, push receive/show/click.
 */
object EventConstants {

    /** APP 启动事件 */
    const val EVENT_NAME_APP_LAUNCH = "appStart"

    /** 页面展现事件 */
    const val EVENT_NAME_PAGE_SHOW = "appView"

    /** 页面时长事件 */
    const val EVENT_NAME_PAGE_TIME = "exitPage"

    /** 元素展现事件 */
    const val EVENT_NAME_ELEMENT_SHOW = "elementShow"

    /** 元素点击事件 */
    const val EVENT_NAME_ELEMENT_CLICK = "elementClick"

    /** 弹窗事件 */
    const val EVENT_NAME_POP_WINDOW = "popWindow"

    /** 充值弹窗 */
    const val EVENT_NAME_RECHARGE_POP = "pay_panel_pop"

    /** 追剧事件 */
    const val EVENT_NAME_CHASING_DRAMA = "chasingDrama"

    /** 选集弹窗事件 */
    const val EVENT_NAME_SERIES_CHOOSE_POP = "seriesChoosePop"

    /**
     * Event values are camelCase strings, except pay_panel_pop above. Keep new values camelCase.
     */
    const val EVENT_NAME_VIDEO_PLAY = "videoPlay"

    const val EVENT_NAME_SNAP_PLAY = "snapPlay"

    const val EVENT_NAME_SNAP_END_PLAY = "snapEndPlay"

    const val EVENT_NAME_CHAP_WATCH = "chapWatch"

    const val EVENT_NAME_CHAP_SHOW = "chapShow"

    const val EVENT_NAME_CHAP_FINISH = "chapFinish"

    const val EVENT_NAME_ERROR_INFO = "errorInfo"

    /**
     * Push events drop the NAME_ prefix used by the other constants, but their values follow the
     * same camelCase style.
     */
    const val EVENT_PUSH_RECEIVE = "pushReceive"

    const val EVENT_PUSH_SHOW = "pushShow"

    const val EVENT_PUSH_CLICK = "pushClick"

    const val EVENT_NAME_FIRST_FRAME = "firstFrame"
    /**
     * This is a distinct event from EVENT_NAME_ERROR_INFO, so the two values must stay different.
     */
    const val EVENT_NAME_PLAY_ERROR = "playError"
    const val EVENT_NAME_SNAP_SHOW = "snapShow"
    /**
     * The value reads appFlyerInfo, which is spelled differently from the constant name, so use
     * the value exactly.
     */
    const val EVENT_NAME_APPS_FLYER = "appFlyerInfo"

    /** 监控事件：页面启动监控 */
    const val EVENT_NAME_START_MONITOR = "startMonitor"
    
    /** 监控事件：接口监控 */
    const val EVENT_NAME_INTERFACE_MONITOR = "interfaceMonitor"
    
    /** 监控事件：下拉吸顶监控 */
    const val EVENT_NAME_PULL_SNAP_MONITOR = "pullSnapMonitor"
    
    /** 监控事件：缓冲加载监控 */
    const val EVENT_NAME_BUFFER_MONITOR = "bufferMonitor"
    
    /** 监控事件：播放器初始化监控 */
    const val EVENT_NAME_PLAYER_INITIALIZATION = "playerInitialization"
    
}
