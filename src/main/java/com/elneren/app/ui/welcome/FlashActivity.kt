/*
 * Launch screen that passes the current time to StatisticManager.setAppFirstStartTime, then opens
 * MainActivity with the launching intent's extras and finishes itself. On Android 12 and later,
 * onActivityCreated adds a pre-draw listener to the content view and onDestroy removes that same
 * instance. The listener field is the state the two callbacks share.
 */
package com.elneren.app.ui.welcome

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import com.elneren.app.R
import com.elneren.app.base.BaseActivity
import com.elneren.app.databinding.ActSplashBinding
import com.elneren.app.ui.main.MainActivity
import com.elneren.app.utils.PermissionUtil
import com.elneren.app.utils.PreferencesUtil
import com.elneren.app.utils.trace.StatisticManager
import com.elneren.app.utils.viewbindingdelegate.viewBindingActivity

class FlashActivity : BaseActivity<ActSplashBinding> {
    override val vb by viewBindingActivity(ActSplashBinding::inflate)
    /**
     * Kept so onDestroy removes exactly the instance that was added. It stays null below Android
     * 12, which makes onDestroy skip removal.
     */
    private var onPreDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    constructor() : super(true)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        StatisticManager.setAppFirstStartTime(System.currentTimeMillis())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val view = findViewById<View>(android.R.id.content)
            onPreDrawListener = FlashPreDrawListener()
            view?.viewTreeObserver?.addOnPreDrawListener(onPreDrawListener)
        }
        // Either branch calls goToMain, so whether the activity was brought to the front does not
        // change the outcome.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            goToMain()
        } else {
            goToMain()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        onPreDrawListener?.let {
            // The content view is looked up again instead of being held in a field. The safe calls
            // make this a no-op if the view is missing.
            val view = findViewById<View>(android.R.id.content)
            view?.viewTreeObserver?.removeOnPreDrawListener(it)
        }
    }

    /**
     * On Android 12+ this asks for the notification permission at most once. The initPushDialog
     * flag is written before the request, so a later launch goes straight to main even if the
     * prompt was dismissed. Granted, failed and not-applied outcomes all end in goToMain, as do
     * older versions.
     */
    private fun checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (PreferencesUtil.getBoolean("initPushDialog")) {
                goToMain()
            } else {
                PreferencesUtil.putBoolean("initPushDialog", true)
                if (!PermissionUtil.isGranted(this, PermissionUtil.notifications)) {
                    PermissionUtil.requestXXPermissions(
                        this,
                        PermissionUtil.notifications,
                        object : PermissionUtil.PermissionListener {
                            override fun onSuccess(data: List<String>?) {
                                goToMain()
                            }

                            override fun onFailed(data: List<String>?) {
                                goToMain()
                            }

                            override fun onNotApply(data: List<String>?) {
                                goToMain()
                            }
                        })
                } else {
                    goToMain()
                }
            }
        } else {
            goToMain()
        }
    }

    private fun goToMain() {
        val mainIntent = Intent(this, MainActivity::class.java)
        // Copies every extra of the launching intent, so whatever data started this screen reaches
        // MainActivity.
        mainIntent.putExtras(intent)
        startActivity(mainIntent)
        // Fades MainActivity in with no exit animation for this screen. finish() then removes the
        // launch screen from the back stack, so Back does not return to it.
        overridePendingTransition(R.anim.fade_in, 0)
        finish()
    }

    companion object {
        /** The pre-draw answer on Android 12+: every frame is drawn. */
        @JvmStatic
        fun alwaysTrue() = true
    }
}
