/*
 * Handles a tapped push. It reads the intent extras, opens the "target" path if there is one,
 * sends every non-null extra to the server as strings, and records the click by push_id. It
 * finishes in every case, including when there are no extras.
 */
package com.elneren.app.utils.push

import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.elneren.app.utils.core.ReelsCore
import com.elneren.app.utils.trace.StatisticManager

class PushActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null && intent.extras != null) {
            val url: String? = intent?.extras?.getString("target")
            val push_id: String? = intent?.extras?.getString("push_id")
            val h = HashMap<String, String>()

            if (!TextUtils.isEmpty(url)) {
                h["target"] = url ?: ""
            }
            // The loop also copies "target", so the value put in above is written again with the
            // same string.
            intent?.extras?.keySet()?.forEach {
                if (intent?.extras?.get(it) != null) {
                    h[it] = intent?.extras?.get(it).toString()
                }
            }
            url?.let {
                ReelsCore.pathTo(this, it)
            }
            AppPushService.sendPushDataToServer(h)
            StatisticManager.tracePushClick(push_id)
        }
        finish()
    }
}
