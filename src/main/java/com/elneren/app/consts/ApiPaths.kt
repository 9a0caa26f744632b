/*
 * Holds request paths as compile-time string constants. Most are host-relative paths that begin
 * with /api, and versioned routes put a v2, v3 or v5 segment right after /api. REPORT and
 * REPORT_AF sit outside /api, and one entry is a full address.
 */
package com.elneren.app.consts

/**
 * API path constants
 */
object ApiPaths {
    const val APP_CHANNEL_LIST = "/api/AppChannel/List"
    const val CONTENT_LIST = "/api/Content/List"
    const val CONTENT_RECOMMEND = "/api/v2/Content/Recommend"
    const val SECTION_LIST = "/api/Section/List"
    const val PLAYER_PLAY = "/api/Player/Play"
    const val PLAYER_LAST = "/api/Player/Last"
    const val PLAYER_NEXT = "/api/Player/Next"
    const val PLAYER_REPORT = "/api/Player/Report"
    const val FAVORITE_SAVE = "/api/Favorite/Save"
    const val LIKE_SAVE = "/api/Like/Save"
    const val FAVORITE_LIST = "/api/Favorite/List"
    const val PLAYER_HISTORY = "/api/Player/History"
    const val ORDER_CREATE = "/api/Order/Create"
    const val ORDER_VERIFY = "/api/Order/Verify"
    const val ORDER_LIST = "/api/Order/List"
    /**
     * The v2 popup route and the unversioned one below are separate constants, so callers choose a
     * version by picking the name.
     */
    const val OPERATION_V2_POPUP_LIST = "/api/v2/OperationPopup/List"
    const val OPERATION_POPUP_LIST = "/api/OperationPopup/List"
    const val ACTIVITY_LIST = "/api/Activity/List"
    const val BIND_PUSH_TOKEN = "/api/AppPush/Token"
    const val PUSH_ACTIVE = "/api/AppPush/MessageActive"
    const val HEARTBEAT = "/api/app/HeartBeat"
    const val ACTIVITY_FINISH = "/api/Activity/Finish"
    const val GET_REWARD = "/api/Activity/Reward"
    const val USER_BIND_APP_ID = "/api/User/BindAppId"
    const val USER_BIND_SNS = "/api/User/BindSns"
    const val IAA_TRACK = "/api/Iaa/Track"
    const val TRANSACTION_LIST = "/api/Transaction/List"
    const val USER_FEEDBACK_APP_RATING = "/api/userFeedback/AppRating"
    const val APP_CONFIG = "/api/App/Config"
    const val USER_DETAIL = "/api/User/Detail"
    const val USER_DELETE_ACCOUNT = "/api/User/DeleteAccount"
    const val USER_LOGIN = "/api/User/Login"
    /**
     * PRODUCT_ALL and PRODUCT_LIST differ only in the version segment of the same Product/List
     * route, v3 versus v5.
     */
    const val PRODUCT_ALL = "/api/v3/Product/List"
    const val PRODUCT_LIST = "/api/v5/Product/List"
    const val REPORT = "/report/v2"
    const val REPORT_AF = "/report/af"
    const val REPORT_ORDER_FAILURE_REASON = "/api/Order/FailureReason"
    /**
     * Unlike every other entry, this holds a complete https address instead of a host-relative
     * path.
     */
    const val APP_EVENT = "https://events-attr.example/app/event"
    const val USER_BIND_APP_ID_V2 = "/api/v2/User/BindAppId"
    const val APP_HOME = "/api/v2/content/List"
    const val APP_I18N = "/api/v2/App/i18n"
}
