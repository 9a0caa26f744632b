package com.elneren.app.data

import com.elneren.app.data.trace.TraceContentBean

open class ContentBase(
    var id: String? = null,
    var contentName: String? = "",
    var coverUrl: String? = null,
    var contentId: String? = "",
    var description: String? = null,
    var routeSource: String? = null,
    var favoriteStatus: Int? = 0,
    var finishStatus: Int? = 0,
    var favoriteCount: Int? = 0,
    var remark: String? = "",
    var author:String? = "",
    var tags:String? = "",
    var category:String? = "",
    var collectionCount:String? = "",
    var viewCount:String? = "",
    var reportTime:Long  = 0,
    var pageName: String? = null
) {
    /**
     * Builds a trace record from only pageName, contentName, reportTime and contentId. id, counts
     * and statuses are left out, and reportTime stays 0 unless it is set first.
     */
    fun toTraceTag(): TraceContentBean{
        return TraceContentBean(
            pageName = pageName,
            contentName = contentName,
            lastReportTime = reportTime,
            contentId = contentId
        )
    }
}
