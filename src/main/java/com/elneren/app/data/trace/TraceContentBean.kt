package com.elneren.app.data.trace

/**
 * orderNumber has no default and comes last, so callers skipping defaulted fields must pass it by
 * name.
 */
class TraceContentBean(
    var pageName: String?,
    var contentName: String?,
    var lastReportTime: Long,
    var contentId: String?,
    var paymentType: String?,
    var url: String?,
    var sectionId: String? = null,
    var sectionName: String? = null,
    var eventName: String? = null,
    var unlockCoin: String? = "0",
    var unlockType: String? = "0",
    var unlockStatus: String? = "0",
    var costCoin: String? = "0",
    var boxId: String? = "0",
    var channelId: String? = "0",
    var orderNumber: Int?,
)
