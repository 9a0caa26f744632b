/*
 * Facade that passes service calls and registration straight to ServiceManager and activity
 * launches to ReelsRouter. pathTo turns a route string into a URI and picks the target by its
 * host. A deep link is reopened as an external VIEW intent. A few hosts open fixed activities with
 * set extras, and any other host is looked up in ReelsRouter.routers.
 */
package com.elneren.app.utils.core

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import com.elneren.app.R
import com.elneren.app.ReelsApp
import com.elneren.app.utils.DLog
import com.elneren.app.utils.ServiceManager
import service.AppService
import service.ServiceCallback
import splitties.init.appCtx

object ReelsCore {

    private val TAG: String = ReelsCore::class.java.simpleName

    /**
     * Reads the target link from the url query parameter, and does nothing when it is absent or
     * empty. NEW_TASK is set because the intent is started from ReelsApp.instance, not from the
     * caller.
     */
    private fun processDeepLink(uri: Uri) {
        val deepLink = uri.getQueryParameter("url")
        DLog.i("deep link start $deepLink")
        if (!deepLink.isNullOrEmpty()) {
            val deepLinkUri = Uri.parse(deepLink)

            val deepLinkIntent = Intent(Intent.ACTION_VIEW, deepLinkUri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                ReelsApp.instance.startActivity(deepLinkIntent)
            } catch (e: ActivityNotFoundException) {
                DLog.e("deep link not support")
            }
        }
    }

    fun callService(serviceName: String, method: String, param: Map<String, Any?>?, callback: ServiceCallback?): Any? {
        return ServiceManager.callService(serviceName, method, param, callback)
    }

    fun callService(serviceName: String, method: String, param: Map<String, Any?>?): Any? {
        return ServiceManager.callService(serviceName, method, param)
    }

    fun getService(serviceName: String): AppService? {
        return ServiceManager.getService(serviceName)
    }

    fun pathTo(caller: ActivityResultCaller, path: String) {
        val realPath = if (path.contains("://")) {
            path
        } else {
            "target://$path"
        }

        val uri = Uri.parse(realPath)

        when (uri.host) {
            "deep_link" -> {
                DLog.i("deep link start")
                processDeepLink(uri)
            }

            "main" -> {
                // With no tab parameter, this falls back to the localized home page name.
                val tabName = uri.getQueryParameter("tab") ?: appCtx.getString(R.string.h_page_name_home)
                startActivity(caller, "MainActivity", Bundle().apply {
                    putString("tab", tabName)
                })
            }
            "pay_record" ->{
                // pay_record and unlock_record open the same PayLogActivity and differ only in
                // tabIndex, 0 or 1.
                val bundle = Bundle().apply {
                    putInt("tabIndex",0)
                }
                startActivity(caller, "PayLogActivity",bundle)
            }
            "unlock_record" ->{
                val bundle = Bundle().apply {
                    putInt("tabIndex",1)
                }
                startActivity(caller, "PayLogActivity",bundle)
            }
            "actionShowAd" ->{

            }
            else -> {
                val bundle = Bundle().apply {
                    uri.queryParameterNames.forEach {
                        putString(it, uri.getQueryParameter(it))
                    }
                }
                // A host with no entry in routers passes a null activity name on to ReelsRouter.
                startActivity(caller, ReelsRouter.routers[uri.host], bundle)
            }
        }

    }

    fun registerService(serviceName: String, service: AppService?) {
        ServiceManager.registerService(serviceName, service)
    }

    /**
     * Plain launch with no result callback.
     */
    fun startActivity(caller: ActivityResultCaller, activityName: String?, param: Bundle? = null) {
        ReelsRouter.startActivityForResult(caller, activityName, param, null)
    }

    fun startActivityForResult(
        caller: ActivityResultCaller,
        activityName: String?,
        param: Bundle?,
        resultCallback: ActivityResultCallback<ActivityResult>?
    ) {
        ReelsRouter.startActivityForResult(caller, activityName, param, resultCallback)
    }

    fun startActivityForResult(
        caller: ActivityResultCaller,
        intent: Intent?,
        resultCallback: ActivityResultCallback<ActivityResult>?
    ) {
        // A null intent is dropped with no launch and no log.
        if (intent == null) {
            return
        }
        ReelsRouter.startActivityForResult(caller, intent, resultCallback)
    }

    fun startActivityForResult(
        caller: ActivityResultCaller,
        activityClazz: Class<out Activity>,
        param: Bundle?,
        resultCallback: ActivityResultCallback<ActivityResult>?
    ) {
        ReelsRouter.startActivityForResult(caller, activityClazz, param, resultCallback)
    }


    fun unregisterService(serviceName: String) {
        ServiceManager.unregisterService(serviceName)
    }
}
