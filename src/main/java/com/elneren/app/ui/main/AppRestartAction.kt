/*
 * When asked to restart, wipes the local content and section tables and both player URL caches,
 * then relaunches the package's launch activity and finishes the current one. The launch goes
 * through safedkStartActivity, which logs the call and does nothing when no launch intent was
 * resolved. In that case the activity still finishes.
 */
package com.elneren.app.ui.main

import android.content.Context
import android.content.Intent
import com.elneren.app.data.room.reelsDb
import com.elneren.app.utils.video.DiscoverPlayerHelper
import com.elneren.app.utils.video.VideoPlayerHelper
import com.safedk.android.utils.Logger

/**
 * observeEvent 中的回调: 为 true 时清空 reelsDb 的内容与 Section 数据、
 * 清空 PlayerUrls 缓存, 并通过 packageManager 重新拉起入口 Activity 后 finish 当前实例。
 */
internal class AppRestartAction(
    private val shouldRestart: Boolean,
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        if (shouldRestart) {
            // Data is cleared before the relaunch so the new instance does not read stale content;
            // the safe calls skip any DAO that is null.
            reelsDb.contentDao?.deleteAll()
            reelsDb.sectionDao?.deleteAll()
            VideoPlayerHelper.playerUrls.clear()
            DiscoverPlayerHelper.playerUrls.clear()

            val packageName = activity.packageName
            val intent: Intent? =
                activity.packageManager?.getLaunchIntentForPackage(packageName)?.apply {
                    // CLEAR_TOP removes the activities above an existing instance of the entry
                    // activity in the task, rather than stacking a new one on top.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            safedkStartActivity(activity, intent)
            activity.finish()
        }
    }

    companion object {
        /** 记录日志后启动 Activity, intent 为空时不做任何事。 */
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
