/*
 * Base for layout-backed dialog fragments that adds page statistics, a shared loading indicator, a
 * single dismiss listener and a coroutine helper. onViewCreated sets the root view's click or
 * background behaviour, then calls onFragmentCreated, observeEvent and adaptI18n in that order.
 * onResume records the appear time and counts shows, and onPause reports the time visible.
 * Statistics are skipped whenever pageName is empty, which is the default.
 */
package com.elneren.app.base

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.elneren.app.R
import com.elneren.app.ui.widget.LoadingDialog
import com.elneren.app.utils.AppLifecycleCallback
import com.elneren.app.utils.DLog
import com.elneren.app.utils.runOnUI
import com.elneren.app.utils.coroutine.Coroutine
import com.elneren.app.utils.trace.StatisticManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import splitties.init.appCtx
import splitties.resources.color

abstract class BaseDialogFragment(
    @LayoutRes layoutID: Int,
    private val adaptationSoftKeyboard: Boolean = false
) : DialogFragment(layoutID), IPage {
    private var mOnDismissListener: DialogInterface.OnDismissListener? = null
    private var mLoadingDialog: LoadingDialog? = null
    /**
     * Increments after tracePageShow in onResume, so the first trace sees 0.
     */
    private var mPageShowTimes = 0
    private var mAppearTime: Long = 0

    open val pageName: String get() = ""

    open fun tracePageShow() {
        val pageName = pageName
        if (TextUtils.isEmpty(pageName)) {
            return
        }
        // With isShowOneTime true, only the first resume is traced; the second resume sees count 1
        // and returns.
        if (isShowOneTime() && mPageShowTimes >= 1) {
            return
        }
        StatisticManager.tracePopWindow(pageName, AppLifecycleCallback.getRouteSource(requireContext()), null)
    }

    open fun isShowOneTime() = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (adaptationSoftKeyboard) {
            // setOnClickListener(null) still makes the background view clickable, so taps on it
            // are consumed and do not reach the root's dismiss handler.
            view.findViewById<View>(R.id.vw_bg)?.setOnClickListener(null)
            view.setOnClickListener { dismiss() }
        } else {
            view.setBackgroundColor(appCtx.color(R.color.h_default_background))
        }
        // Subclass setup runs before observeEvent and adaptI18n, so views it prepares exist when
        // those hooks run.
        onFragmentCreated(view, savedInstanceState)
        observeEvent()
        adaptI18n()
    }

    override fun onStart() {
        super.onStart()
        if (adaptationSoftKeyboard) {
            // Done in onStart because the dialog's window exists by then.
            dialog?.window?.setBackgroundDrawableResource(R.color.h_transparent)
        }
    }

    abstract fun onFragmentCreated(view: View, savedInstanceState: Bundle?)

    override fun adaptI18n() {}

    override fun observeEvent() {}

    override fun showLoading() {
        runOnUI {
            if (!isAdded) {
                return@runOnUI
            }
            if (mLoadingDialog == null) {
                // Created once and reused; later calls only show it if it is hidden.
                mLoadingDialog = LoadingDialog(activity).instance(activity)
            }
            mLoadingDialog?.let {
                if (!it.isShowing) {
                    it.show()
                }
            }
        }
    }

    override fun hideLoading() {
        runOnUI {
            if (!isAdded) {
                return@runOnUI
            }
            mLoadingDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        mOnDismissListener = onDismissListener
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The lifecycle callback is notified before the superclass handles the dismissal and
        // before the custom listener runs.
        AppLifecycleCallback.onDialogFinished(this)
        super.onDismiss(dialog)
        if (null != mOnDismissListener) {
            mOnDismissListener!!.onDismiss(dialog)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removes any previous transaction state for this instance first; failures from either
            // step are logged with the tag instead of thrown.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (t: Throwable) {
            DLog.d("Fail to show Dialog tag:$tag", t.message ?: "--")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Below N the title is removed in code; theme 0 keeps the default dialog theme.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            setStyle(STYLE_NO_TITLE, 0)
        }
    }

    override fun onPause() {
        super.onPause()
        if (mAppearTime > 0 && !TextUtils.isEmpty(pageName)) {
            // For example, resumed at 1000 ms and paused at 4500 ms reports 3500 ms.
            val duration = System.currentTimeMillis() - mAppearTime
            StatisticManager.tracePageTime(pageName, duration)
        }
    }

    override fun onResume() {
        super.onResume()
        mAppearTime = System.currentTimeMillis()
        tracePageShow()
        mPageShowTimes++
    }

    /**
     * Defaults to the fragment's lifecycleScope with Dispatchers.IO; callers may pass another
     * scope or context.
     */
    fun <T> execute(
        scope: CoroutineScope = lifecycleScope, context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> T
    ) = Coroutine.async(scope, context) { block.invoke(this) }
}
