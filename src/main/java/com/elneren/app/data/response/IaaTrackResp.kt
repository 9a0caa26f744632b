/*
 * Wraps a single nullable logId, the only field it carries.
 */
package com.elneren.app.data.response

data class IaaTrackResp (
    val logId: String?,
)
