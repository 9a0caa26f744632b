/*
 * Records analytics events as rows in a local Room table and builds the JSON upload body from
 * those rows. The trace methods turn their arguments into a string map and pass it to
 * saveTraceData. saveTraceData wraps the map with the event name and a timestamp and stores it.
 * Once the stored count reaches COUNT, it posts on the "send_trace" LiveEventBus channel.
 * parseCollectedData turns a list of stored rows into one request body that also carries device
 * and user context. The singleton holds shared mutable state: the COUNT threshold, the flag gating
 * traceSeriesChosePop, and the one-shot start flag and timestamp read by traceStartMonitor.
 */
package com.elneren.app.utils.trace

import android.os.Build
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.R
import com.elneren.app.consts.AppConst
import com.elneren.app.data.room.reelsDb
import com.elneren.app.data.room.entity.ReportData
import com.elneren.app.data.trace.TraceContentBean
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.AppLifecycleCallback
import com.elneren.app.utils.AppUtils
import com.elneren.app.utils.DLog
import com.elneren.app.utils.LangUtils
import com.elneren.app.utils.NetworkUtils
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import splitties.init.appCtx

/**
 * As a Kotlin object, the threshold and flags below exist once per process and go back to their
 * initial values when the process restarts.
 */
object StatisticManager {

    /**
     * Stored-row count at or above which saveTraceData posts the send signal. It is a var, so it
     * can change at runtime, and it only takes effect while the count is below the 100000 wipe
     * limit, which is checked first.
     */
    var COUNT = 50//membentuk antrian setidaknya 50 data

    /**
     * Every event row has the shape {evt_typ, evt_ts, kv}, where kv holds the properties as JSON
     * strings in the map's iteration order.
     */
    fun saveTraceData(eventName: String, properties: Map<String, String>) {
        val eventJson: JsonObject
        val commonValue = JsonObject()
        eventJson = JsonObject()
        eventJson.addProperty("evt_typ", eventName)//event data* 事件数据*
        eventJson.addProperty("evt_ts", System.currentTimeMillis())//Time of event generation* 事件产生时间*
        // kv is attached before it is filled, but the loop below writes into the same JsonObject,
        // so the properties still end up inside eventJson.
        eventJson.add("kv", commonValue)//event properties
        for (key in properties.keys) {
            commonValue.addProperty(key, properties[key])
        }
        val data = ReportData()
        data.itemData = eventJson
        // When getStatisticDao() returns null, the save is skipped and the count falls back to 0,
        // so neither branch below fires.
        reelsDb.getStatisticDao()?.saveReport(data)
        // The count is read after the save, so it includes the event just stored.
        val count = reelsDb.getStatisticDao()?.getCount() ?: 0
        // With COUNT at 50: a count of 49 does nothing, and 50 or more posts the signal on each
        // save. At 100000 the table is cleared instead and no signal is posted for that call.
        if (count >= 100000) {
            reelsDb.getStatisticDao()?.deleteAll()
        } else if (count >= COUNT) {
            // Posts an empty payload; only the channel name is meaningful here.
            LiveEventBus.get<String>("send_trace").post("")
        }
        // Debug log of the event name and the full event JSON, including timestamp and properties.
        DLog.d("TraceManager", "\n" + "eventName: " + eventName + "  \n" + "properties: " + eventJson)
    }

    /**
     * Builds the upload body from the stored events plus the common device parameters
     */
    fun parseCollectedData(list: List<ReportData>): RequestBody {
        // The body has three top-level keys: app, cm (context read at the moment of the call) and
        // et (the stored events).
        val bodyJson = JsonObject()
        bodyJson.addProperty("app", appCtx.resources.getString(R.string.my_app_name))
        val commonJson = JsonObject()
        commonJson.addProperty("app_version", AppConst.appInfo.versionName)
        commonJson.addProperty("app_name", appCtx.resources.getString(R.string.my_app_name))
        // did is the Android id with the user code appended directly, with no separator.
        commonJson.addProperty("did", AppConst.androidId + AccountManager.getUserCode())
        commonJson.addProperty("device_id", AppConst.androidId)
        // When getUser() returns null, Gson writes uid as JSON null.
        commonJson.addProperty("uid", AccountManager.getUser()?.id)
        commonJson.addProperty("carrier", NetworkUtils.getNetworkOperator())
        commonJson.addProperty("device_type", "Android")
        commonJson.addProperty("device_brand", Build.BRAND)
        commonJson.addProperty("device_model", Build.MODEL)
        commonJson.addProperty("device_language", Locale.getDefault().language)
        commonJson.addProperty("gaid", AppUtils.getGaId())
        commonJson.addProperty("os_version", Build.VERSION.RELEASE)
        commonJson.addProperty("region", LangUtils.getAppRegion())
        commonJson.addProperty("app_channel", AppUtils.getChannel())
        bodyJson.add("cm", commonJson)
        val events = JsonArray()
        // Events keep the order of the list, and each row's itemData is added as stored.
        for (data in list) {
            try {
                events.add(data.itemData)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
        }
        bodyJson.add("et", events)
        // The body is serialised once and sent as JSON with a UTF-8 charset.
        return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), bodyJson.toString())
    }

    /**
     * Maps each non-null field of a TraceContentBean onto its trace key and skips null fields, so
     * a null bean gives an empty map. Within this object only traceChapWatch uses it.
     */
    private fun getTraceContentParams(traceContent: TraceContentBean?): Map<String, String> {
        val contentMap = mutableMapOf<String, String>()
        traceContent?.pageName?.let {
            contentMap["page_name"] = it
        }
        traceContent?.contentName?.let {
            contentMap["snap_name"] = it

        }
        traceContent?.contentId?.let {
            contentMap["snap_id"] = it
        }
        traceContent?.sectionId?.let {
            contentMap["chap_id"] = it
        }
        traceContent?.sectionName?.let {
            contentMap["chap_name"] = it
        }
        traceContent?.orderNumber?.let {
            // chap_no goes through toInt(), so the text sent is an integer form of orderNumber
            // rather than its raw value.
            contentMap["chap_no"] = it.toInt().toString()
        }
        traceContent?.costCoin?.let {
            contentMap["cost_coin"] = it
        }
        traceContent?.unlockCoin?.let {
            contentMap["unlock_coin"] = it
        }
        traceContent?.unlockType?.let {
            contentMap["unlock_type"] = it
        }
        traceContent?.boxId?.let {
            contentMap["box_id"] = it
        }
        traceContent?.channelId?.let {
            contentMap["channel_id"] = it
        }
        traceContent?.unlockStatus?.let {
            contentMap["unlock_status"] = it
        }
        return contentMap
    }

    /**
     * 频道页展示
     */
    fun traceChannelPageShow(channelId: String) {
        // Stored as an appView event with a fixed page_name, so it shares its event type with
        // tracePageShow.
        saveTraceData("appView", mapOf("page_name" to "home_channel_page", "channelId" to channelId))
    }

    /**
     * 剧集播放完成
     */
    fun traceChapFinish(
        snapId: String,
        snapName: String,
        sectionId: String,
        sectionName: String,
        sceneId: String,
        chapNo: String,
        progress: Int,
        boxId: String,
        channelId: String
    ) {
        // All nine values are sent as given, empty strings included; progress becomes decimal
        // text, e.g. 75 becomes "75".
        saveTraceData(
            "chapFinish",
            mapOf(
                "snap_id" to snapId,
                "snap_name" to snapName,
                "chap_id" to sectionId,
                "chap_name" to sectionName,
                "scene_id" to sceneId,
                "chap_no" to chapNo,
                "play_progress" to progress.toString(),
                "box_id" to boxId,
                "channel_id" to channelId
            )
        )
    }

    /**
     * 剧集观看时长
     */
    fun traceChapWatch(contentItem: TraceContentBean?, duration: Long) {
        // A copy, so extra keys never touch the shared content map. A null contentItem gives only
        // evt_duration.
        val contentMap = getTraceContentParams(contentItem).toMutableMap()
        // The duration goes in as decimal text, e.g. 12000 becomes "12000"; the unit is whatever
        // the caller passes.
        contentMap["evt_duration"] = duration.toString()
        saveTraceData("chapWatch", contentMap)
    }

    /**
     * 曝光
     */
    fun traceContentShow(data: TraceContentBean) {
        val eventName = data.eventName ?: "snapShow"//Event type, defaults to snapShow
        val properties: MutableMap<String, String> = mutableMapOf()
        // When the bean has no page name, the screen name tracked by AppLifecycleCallback is used,
        // so page_name is always present.
        properties["page_name"] = data.pageName ?: AppLifecycleCallback.screeName
        data.contentId?.let {
            properties["snap_id"] = it
        }
        data.contentName?.let {
            properties["snap_name"] = it
        }
        data.paymentType?.let {
            properties["payment_type"] = it
        }
        data.sectionId?.let {
            properties["chap_id"] = it
        }
        data.sectionName?.let {
            properties["chap_name"] = it
        }
        data.orderNumber?.let {
            properties["chap_no"] = it.toInt().toString()
        }
        data.boxId?.let {
            properties["box_id"] = it
        }
        data.channelId?.let {
            properties["channel_id"] = it
        }
        // route_source is always set, read from AppLifecycleCallback at the time of the call.
        properties["route_source"] = AppLifecycleCallback.getRouteSource(appCtx)
        saveTraceData(eventName, properties)
    }

    /**
     * 点击,页面跳转
     */
    fun tracePageShow(pageName: String, routeSource: String, params: HashMap<String, String> = hashMapOf()) {
        // When the page name equals the app-name string resource, both the page and the route are
        // replaced by the h_page_start string.
        var hPageName = pageName
        var routeName = routeSource
        if (hPageName == appCtx.resources.getString(R.string.my_app_name)) {
            hPageName = appCtx.resources.getString(R.string.h_page_start)
            routeName = appCtx.resources.getString(R.string.h_page_start)
        }
        // These writes go into the map the caller passed in, so a caller that reuses its map sees
        // page_name and route_source added. The default argument creates a fresh map on each call.
        params["page_name"] = hPageName
        params["route_source"] = routeName
        saveTraceData("appView", params)//page display
    }

    /**
     * 记录停留时常
     */
    fun tracePageTime(pageName: String, milliseconds: Long) {
        // The milliseconds are stored as decimal text under event_duration.
        saveTraceData("exitPage", mapOf("page_name" to pageName, "event_duration" to milliseconds.toString()))
    }

    /**
     * deeplink
     */
    fun traceDeepLink(
        isFirstLaunch: String,
        adType: String,
        mediaSource: String,
        deeplink: String,
        promotionId: String,
        contentId: String,
        sectionId: String,
        adId: String,
        adSetId: String,
        campaignId: String
    ) {
        // Stored under the appFlyerInfo event type. All ten values are sent even when empty, and
        // contentId and sectionId go under snap_id and chap_id.
        saveTraceData(
            "appFlyerInfo",
            mapOf(
                "is_first_launch" to isFirstLaunch,
                "ad_type" to adType,
                "media_source" to mediaSource,
                "deep_link_value" to deeplink,
                "promotion_id" to promotionId,
                "snap_id" to contentId,
                "chap_id" to sectionId,
                "ad_id" to adId,
                "ad_set_id" to adSetId,
                "campaign_id" to campaignId
            )
        )
    }

    /**
     * 收藏
     */
    fun traceFavor(
        contentId: String,
        contentName: String,
        sectionId: String? = null,
        sectionName: String? = null,
        routeSource: String, // 页面来源
        mediaSource: String? = "",
        actionType: Int? = 0,
        boxId: String? = null,
        channelId: String? = null
    ) {
        val contentMap = mutableMapOf<String, String>()
        // Int?.toString() gives the text "null" when actionType is null; the default 0 gives "0".
        contentMap["action_type"] = actionType.toString()
        contentMap["snap_id"] = contentId
        contentMap["snap_name"] = contentName
        // Section keys are added only when non-null, so a favourite made without a section carries
        // just the snap keys.
        sectionId?.let {
            contentMap["chap_id"] = sectionId

        }
        sectionName?.let {
            contentMap["chap_name"] = sectionName
        }
        contentMap["route_source"] = routeSource
        // media_source is always present; a null mediaSource is sent as an empty string.
        contentMap["media_source"] = mediaSource ?: ""
        boxId?.let {
            contentMap["box_id"] = boxId
        }
        channelId?.let {
            contentMap["channel_id"] = channelId
        }
        saveTraceData("chasingDrama", contentMap)
    }

    /**
     * type
     * recharge =====》 充值
     * network =====》 网络错误
     * 其他 ---》  普通错误
     */
    fun traceErrorInfo(
        code: String = "",
        message: String,
        type: String,
        // for network error
        path: String = "",
        // for normal error
        contentId: String = "",
        contentName: String = "",
        sectionId: String = "",
        sectionName: String = "",
        // for recharge
        extendProductId: String = "",
        orderNumber: String = ""
    ) {
        // type chooses the key set. network adds path, recharge adds commodity_id and order_id,
        // and any other value adds the content and section keys. Parameters outside the chosen set
        // are dropped, and code defaults to an empty string.
        when {
            type == "network" -> {
                saveTraceData("errorInfo", mapOf("message" to message, "type" to type, "code" to code, "path" to path))
            }

            type == "recharge" -> {
                saveTraceData(
                    "errorInfo",
                    mapOf("code" to code, "message" to message, "type" to type, "commodity_id" to extendProductId, "order_id" to orderNumber)
                )
            }

            else -> {
                saveTraceData(
                    "errorInfo",
                    mapOf(
                        "message" to message,
                        "type" to type,
                        "code" to code,
                        "snap_id" to contentId,
                        "snap_name" to contentName,
                        "chap_id" to sectionId,
                        "chap_name" to sectionName
                    )
                )
            }
        }
    }

    /**
     * 支付面板
     */
    @Deprecated("")
    fun tracePurchasePopShow(pageName: String, contentId: String, contentName: String, sectionId: String, sectionName: String, finishStatus: String) {
        // The coin balance is read when this is called and sent as text under currency_coins.
        val userCoins = AccountManager.getUserCoins().toString()
        saveTraceData(
            "pay_panel_pop",
            mapOf(
                "page_name" to pageName,
                "snap_id" to contentId,
                "snap_name" to contentName,
                "snap_name" to contentName,
                "chap_id" to sectionId,
                "chap_name" to sectionName,
                "finish_status" to finishStatus,
                "currency_coins" to userCoins
            )
        )
    }

    /**
     * 剧选集框
     */
    var traceSectionMenu = false
    /**
     * Stores an event only while traceSectionMenu is true. The flag starts false, so no
     * seriesChoosePop event is stored until something sets it.
     */
    fun traceSeriesChosePop(contentId: String, contentName: String, sectionId: String, sectionName: String, isFree: String) {
        if (traceSectionMenu == false) return
        saveTraceData(
            "seriesChoosePop",
            mapOf(
                "snap_id" to contentId,
                "snap_name" to contentName,
                "chap_id" to sectionId,
                "chap_name" to sectionName
            )
        )
    }

    /**
     * 播放视频  视频切换调用
     */
    fun traceVideoPlay(
        contentId: String,
        contentName: String,
        sectionId: String,
        sectionName: String,
        isFree: String,
        routeSource: String,
        chapNo: String,
        boxId: String = "",
        channelId: String = ""
    ) {
        // Every value is sent, so boxId and channelId appear as empty strings when left at their
        // defaults.
        saveTraceData(
            "videoPlay",
            mapOf(
                "snap_id" to contentId,
                "snap_name" to contentName,
                "chap_id" to sectionId,
                "chap_name" to sectionName,
                "chap_no" to chapNo,
                "is_free" to isFree,
                "route_source" to routeSource,
                "box_id" to boxId,
                "channel_id" to channelId
            )
        )
    }

    /**
     * 首帧
     * is_first 是否首播
     * evt_duration      事件时长
     * is_buffer true or false
     * type 类型
     */
    fun traceFirstFrame(
        isFirst: String,
        duration: Long,
        isBuffer: Boolean,
        unlockType: String,

        contentId: String = "",
        contentName: String = "",
        sectionId: String = "",
        sectionName: String = "",
        boxId: String = "",
        channelId: String = ""
    ) {
        // isBuffer is written as "true" or "false". The content keys are always present and are
        // empty strings when left at their defaults.
        saveTraceData(
            "firstFrame", mapOf(
                "is_first" to isFirst,
                "evt_duration" to duration.toString(),
                "is_buffer" to isBuffer.toString(),
                "type" to unlockType,

                "snap_id" to contentId,
                "snap_name" to contentName,
                "chap_id" to sectionId,
                "chap_name" to sectionName,
                "box_id" to boxId,
                "channel_id" to channelId
            )
        )
    }

    /**
     * 播放卡顿
     */
    fun traceBufferMonitor(duration: Long, type: String) {
        // Both keys are always present, with the duration as decimal text.
        val properties: MutableMap<String, String> = mutableMapOf()
        properties["evt_duration"] = duration.toString()
        properties["type"] = type
        saveTraceData("bufferMonitor", properties)
    }

    /**
     * 错误
     */
    fun tracePlayError(
        failReason: String,
        code: String = "",
        contentId: String = "",
        contentName: String = "",
        sectionId: String = "",
        sectionName: String = "",
        mediaUrl: String = "",
        boxId: String = "",
        channelId: String = ""
    ) {
        // Each call stores two events in this order: playError with only the reason, then
        // errorInfo with every detail. Each goes through saveTraceData, so either one can trigger
        // the send signal or the wipe.
        saveTraceData("playError", mapOf("fail_reason" to failReason))
        saveTraceData(
            "errorInfo",
            mapOf(
                "fail_reason" to failReason,
                "code" to code,
                "snap_id" to contentId,
                "snap_name" to contentName,
                "chap_id" to sectionId,
                "chap_name" to sectionName,
                "media_url" to mediaUrl,
                "box_id" to boxId,
                "channel_id" to channelId
            )
        )
    }

    /**
     * 视频播放耗时
     * player initialization time
     */
    fun tracePlayerInitialization(result: String, duration: Long) {
        // The result text and the duration as decimal text are both always sent.
        val propertys = mutableMapOf<String, String>()
        propertys["result"] = result
        propertys["evt_duration"] = duration.toString()
        saveTraceData("playerInitialization", propertys)
    }

    /**
     * 接口耗时
     */
    fun traceInterfaceMonitor(duration: Long, url: String) {
        // interface_name holds the url exactly as passed, and the duration is its decimal text.
        val properties: MutableMap<String, String> = mutableMapOf()
        properties["evt_duration"] = duration.toString()
        properties["interface_name"] = url
        saveTraceData("interfaceMonitor", properties)
    }

    /**
     * 弹窗展示
     * window_name 弹窗名称 例如 欢迎优惠券
     * window_title 弹窗标题
     * window_id 弹窗id
     * window_type 弹窗类型
     * extra_data 其他附加数据
     */
    fun tracePopWindow(
        windowName: String,
        winTitle: String? = null,
        windowId: String? = null,
        windowType: String? = null,
        moduleId: String? = null,
        extraParams: Map<String, String>? = null,
        extraData: String? = null,
        pageName: String? = null
    ) {
        // window_name is always present; each other field is added only when it is non-null.
        val properties: MutableMap<String, String> = mutableMapOf()
        properties["window_name"] = windowName
        winTitle?.let {
            properties["window_title"] = it
        }
        windowId?.let {
            properties["window_id"] = it
        }
        windowType?.let {
            properties["window_type"] = it
        }
        moduleId?.let {
            properties["module_id"] = it
        }
        extraData?.let {
            properties["extra_data"] = it
        }
        pageName?.let {
            properties["pageName"] = it
        }
        // Merged last, so an entry with the same key as a field above replaces it; for example, a
        // window_name entry overrides the windowName argument.
        extraParams?.let {
            properties.putAll(extraParams)
        }
        saveTraceData("popWindow", properties)
    }


    /**
     * 弹窗点击
     */
    fun traceWindowClick(
        pageName: String,
        elementType: String? = null,
        elementName: String? = null,
        windowName: String? = null,
        windowId: String? = null,
        extraData: String? = null
    ) {
        // An empty pageName leaves page_name out, and each element or window field is added only
        // when non-null.
        val properties: MutableMap<String, String> = mutableMapOf()
        if (pageName.isNotEmpty()) {
            properties["page_name"] = pageName
        }
        elementType?.let {
            properties["element_type"] = it
        }
        elementName?.let {
            properties["element_name"] = it
        }
        windowName?.let {
            properties["window_name"] = it
        }
        windowId?.let {
            properties["window_id"] = it
        }
        extraData?.let {
            properties["extra_data"] = it
        }
        // Uses the same elementClick event type as traceElementClick; the two are told apart only
        // by which keys appear.
        saveTraceData("elementClick", properties)
    }

    /**
     * 元素点击
     */
    fun traceElementClick(
        pageName: String,
        pageTitle: String? = null,
        moduleId: String? = null,
        elementType: String? = null,
        elementName: String? = null,
        elementTitle: String? = null,
        redirectPage: String? = null,
        extraParams: Map<String, String>? = null
    ) {
        // page_name is left out when pageName is empty, and the other fields are left out when
        // null.
        val properties: MutableMap<String, String> = mutableMapOf()
        if (pageName.isNotEmpty()) {
            properties["page_name"] = pageName
        }
        pageTitle?.let {
            properties["page_title"] = it
        }
        elementType?.let {
            properties["element_type"] = it
        }
        elementName?.let {
            properties["element_name"] = it
        }
        elementTitle?.let {
            properties["element_title"] = it
        }
        redirectPage?.let {
            properties["redirect_page"] = it
        }
        moduleId?.let {
            properties["module_id"] = it
        }
        // extraParams are merged last and override any key of the same name set above.
        extraParams?.let {
            properties.putAll(extraParams)
        }
        saveTraceData("elementClick", properties)
    }

    /**
     * 存在曝光的元素曝光
     * pageName 页面名称
     * moduleId 模块id
     * elementName 元素名称
     * elementType 元素类型
     */
    fun traceElementShow(
        pageName: String?,
        moduleId: String? = null,
        elementName: String,
        elementType: String? = null
    ) {
        val properties: MutableMap<String, String> = mutableMapOf()
        // A null pageName falls back to the current screen name, so page_name is always sent, and
        // element_name is always sent too.
        properties["page_name"] = pageName ?: AppLifecycleCallback.screeName
        moduleId?.let {
            properties["module_id"] = it
        }
        properties["element_name"] = elementName
        elementType?.let {
            properties["element_type"] = it

        }
        saveTraceData("elementShow", properties)
    }

    /**
     * 翻页
     * snapId 短剧id
     * actionType 翻页方向
     * extraData 其他数据
     */
    fun tracePullSnapMonitor(snapId: String, actionType: String, extraData: String = "") {
        // All three keys are always present; extra_data is an empty string by default.
        val properties: MutableMap<String, String> = mutableMapOf()
        properties["snap_id"] = snapId
        properties["action_type"] = actionType
        properties["extra_data"] = extraData
        saveTraceData("pullSnapMonitor", properties)
    }

    /**
     * 视频首未播放结束事件
     */
    fun traceEndPlay(snapId: String, snapName: String, boxId: String) {
        // All three values are sent as given, under the snapEndPlay event type.
        saveTraceData("snapEndPlay", mapOf("snap_id" to snapId, "snap_name" to snapName, "box_id" to boxId))
    }

    /**
     * 视频启动
     */
    fun traceSnapPlay(contentId: String, contentName: String, sceneId: String? = null, boxId: String? = null, channelId: String? = null) {
        // snap_id and snap_name are always present; box, channel and scene are added only when
        // non-null.
        val contentMap = mutableMapOf<String, String>()
        contentMap["snap_id"] = contentId
        contentMap["snap_name"] = contentName
        boxId?.let {
            contentMap["box_id"] = it
        }
        channelId?.let {
            contentMap["channel_id"] = it
        }
        sceneId?.let {
            contentMap["scene_id"] = it
        }
        saveTraceData("snapPlay", contentMap)
    }

    /**
     * 是否已上报过首次启动的时间
     */
    @set:JvmName("hasSendFirstStartTimeValue")
    var hasSendFirstStartTime = false

    fun setHasSendFirstStartTime(value: Boolean) { hasSendFirstStartTime = value }

    /**
     * 用户从点击图标开始到首页加载完成
     * start_method 启动方法
     */
    @set:JvmName("appFirstStartTimeValue")
    var appFirstStartTime: Long = 0

    /**
     * Works like setHasSendFirstStartTime: the renamed property setter leaves this JVM name free
     * for the explicit function.
     */
    fun setAppFirstStartTime(value: Long) { appFirstStartTime = value }

    /**
     * Stores startMonitor at most once per process; the flag is set before saving, so later calls
     * return at once. The duration is now minus appFirstStartTime, e.g. a start at 1000 and a call
     * at 3500 give "2500". If appFirstStartTime is still 0, the value is the whole current epoch
     * time in milliseconds.
     */
    fun traceStartMonitor(startMethod: String? = "0") {
        if (hasSendFirstStartTime) return
        hasSendFirstStartTime = true
        val properties: MutableMap<String, String> = mutableMapOf()
        // A null startMethod becomes the text "null"; the default is "0".
        properties["start_method"] = startMethod.toString()
        properties["evt_duration"] = (System.currentTimeMillis() - appFirstStartTime).toString()
        saveTraceData("startMonitor", properties)
    }

    /**
     * app启动打点
     */
    fun traceAppLaunch(type: String, source: String) {
        // Both values are sent as given under appStart, with type stored as start_method.
        saveTraceData("appStart", mapOf("start_method" to type, "route_source" to source))
    }

    /**
     * 推送
     * pushShow 推送展示
     * pushClick 推送点击
     */
    fun tracePushShow(pushId: String? = null) {
        // push_id is added only for a non-null pushId; otherwise the event is stored with an empty
        // kv object.
        val properties: MutableMap<String, String> = mutableMapOf()
        pushId?.let {
            properties["push_id"] = it
        }
        saveTraceData("pushShow", properties)
    }

    /**
     * 推送
     * pushShow 推送展示
     * pushClick 推送点击
     */
    fun tracePushClick(pushId: String? = null) {
        // Same shape as tracePushShow; only the event type differs.
        val properties: MutableMap<String, String> = mutableMapOf()
        pushId?.let {
            properties["push_id"] = it
        }
        saveTraceData("pushClick", properties)
    }

    /**
     * 推送
     * pushReceive 推送接收
     */
    fun tracePushReceive(pushId: String? = null) {
        // Same shape as tracePushShow, stored under the pushReceive event type.
        val properties: MutableMap<String, String> = mutableMapOf()
        pushId?.let {
            properties["push_id"] = it
        }
        saveTraceData("pushReceive", properties)
    }


}
