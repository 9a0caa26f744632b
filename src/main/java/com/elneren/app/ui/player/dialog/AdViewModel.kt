/*
 * Sends ad-revenue tracking events and keeps the latest response data. trackIaaEvent builds a
 * string parameter map and sends it through the base view model's execute. It stores the data on
 * success, clears it on error, then calls the caller's finally callback.
 */
package com.elneren.app.ui.player.dialog

import android.app.Application
import com.elneren.app.base.BaseViewModel
import com.elneren.app.data.response.IaaTrackResp
import com.elneren.app.network.RetrofitInstance

class AdViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Holds the data from the last successful tracking call; it is null before any call and after
     * an error.
     */
    var mIaaResp: IaaTrackResp? = null
    fun trackIaaEvent(
        contentId: String? = null,
        sectionId: String? = null,
        iaaActivityId: String? = null,
        adUnitId: String? = null,
        networkName: String? = null,
        adFormat: String? = null,
        type: String, logId: String, revenue: Double,
        activityId: String? = null,
        finally: () -> Unit) {
        execute {
            val map = mutableMapOf<String, String>().apply {
                contentId?.let { this["contentId"] = it }
                sectionId?.let { this["sectionId"] = it }
                iaaActivityId?.let { this["iaaActivityId"] = it }
                adUnitId?.let { this["adUnitId"] = it }
                this["type"] = type
                this["logId"] = logId
                networkName?.let { this["networkName"] = it }
                adFormat?.let { this["adFormat"] = it }
                // Revenue is sent as its Double string, so 2.5 is sent as "2.5".
                this["revenue"] = revenue.toString()
                // A null activity id is sent as "0", while the other null optional fields are left
                // out.
                this["activityId"] = activityId?:"0"
            }
            RetrofitInstance.api.trackIAAEvent(map)
        }.onSuccess {
            mIaaResp = it.data
        }.onError {
            mIaaResp = null
        }.onFinally {
            finally()
        }
    }
}
