package com.elneren.app.data.trace

/**
 * lastReportTime is 0 until the item's exposure has been reported.
 */
class TraceContentBean(
    var pageName: String? = null,
    var contentName: String? = null,
    var lastReportTime: Long = 0,
    var contentId: String? = null,
    var paymentType: String? = null,
    var url: String? = null,
    var sectionId: String? = null,
    var sectionName: String? = null,
    var eventName: String? = null,
    var unlockCoin: String? = "0",
    var unlockType: String? = "0",
    var unlockStatus: String? = "0",
    var costCoin: String? = "0",
    var boxId: String? = "0",
    var channelId: String? = "0",
    var orderNumber: Int? = null,
)
