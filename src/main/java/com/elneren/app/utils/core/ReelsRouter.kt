package com.elneren.app.utils.core

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.elneren.app.utils.DLog
import java.util.concurrent.atomic.AtomicInteger

/**
 * Starts the app's activities by simple class name. init reads the manifest: every activity by
 * name, and [routers], the route host of each activity that names one in its "pageRouter"
 * meta-data.
 */
object ReelsRouter {

    val routers = mutableMapOf<String?, String?>()
    private val activities = mutableMapOf<String, String>()
    private val requestKeys = AtomicInteger()

    fun init(app: Application) {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES or PackageManager.GET_META_DATA)
        info.activities?.forEach {
            val simpleName = it.name.substringAfterLast('.')
            activities[simpleName] = it.name
            it.metaData?.getString("pageRouter")?.let { host -> routers[host] = simpleName }
        }
    }

    /** An unknown name starts nothing. */
    fun startActivityForResult(
        caller: ActivityResultCaller,
        activityName: String?,
        param: Bundle?,
        callback: ActivityResultCallback<ActivityResult>?
    ) {
        val className = activities[activityName ?: ""]
        val activity = hostOf(caller)
        if (className == null || activity == null) {
            DLog.e("ReelsRouter", "no activity $activityName")
            return
        }
        val intent = Intent().setClassName(activity, className)
        param?.let { intent.putExtras(it) }
        startActivityForResult(caller, intent, callback)
    }

    fun startActivityForResult(
        caller: ActivityResultCaller,
        activityClazz: Class<out Activity>,
        param: Bundle?,
        callback: ActivityResultCallback<ActivityResult>?
    ) {
        val activity = hostOf(caller) ?: return
        val intent = Intent(activity, activityClazz)
        param?.let { intent.putExtras(it) }
        startActivityForResult(caller, intent, callback)
    }

    /**
     * Without a callback this is a plain start. With one, the result is awaited through the
     * activity's result registry under a one-off key (callers are already started, too late for
     * registerForActivityResult), which is dropped once the result is in.
     */
    fun startActivityForResult(caller: ActivityResultCaller, intent: Intent, callback: ActivityResultCallback<ActivityResult>?) {
        val activity = hostOf(caller) ?: return
        if (callback == null) {
            activity.startActivity(intent)
            return
        }
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(
            "reels_router_${requestKeys.incrementAndGet()}",
            ActivityResultContracts.StartActivityForResult()
        ) {
            launcher?.unregister()
            callback.onActivityResult(it)
        }
        launcher.launch(intent)
    }

    private fun hostOf(caller: ActivityResultCaller): ComponentActivity? = when (caller) {
        is ComponentActivity -> caller
        is Fragment -> caller.activity
        else -> null
    }
}
