/*
 * Wraps the platform Dialog with three ready-made window layouts (bottom sheet, top sheet and
 * full-screen centred), each applied after the content view is set, and an immersive full-screen
 * mode applied in onStart when isBackGroundBlur returns true. Instead of the platform's single
 * dismiss listener, callers add listeners to a list through setOnDismissListener. The init block
 * hands the real platform slot to a DialogDismissListener. dispatchDismiss cancels the tracked
 * animators and runs and clears that list, so listeners fire once per dismissal and must be added
 * again before the dialog is shown again.
 */
package com.elneren.app.base

import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.elneren.app.R

open class BaseDialog(context: Context, themeResId: Int = R.style.AppDialogTheme) : Dialog(context, themeResId) {

    /**
     * Entries may be null; dispatchDismiss skips them, and a listener added twice is called twice.
     */
    private val mDismissListeners: MutableList<DialogInterface.OnDismissListener?> by lazy {
        arrayListOf<DialogInterface.OnDismissListener?>() }
    /**
     * Subclasses add running animators here so dispatchDismiss can cancel them when the dialog
     * closes.
     */
    val animators: MutableList<Animator> = arrayListOf()

    private var dismiss: Boolean? = null

    init {
        // Calls super because this class overrides setOnDismissListener to only append to
        // mDismissListeners, which would leave the platform slot unset.
        super.setOnDismissListener(DialogDismissListener(this, 0))
    }

    companion object {
        // Cancel running animators and forward the dismissal to every registered listener
        @JvmStatic
        fun dispatchDismiss(dialog: BaseDialog, dialogInterface: DialogInterface) = with(dialog) {
            // Animators are cancelled before any listener runs, so listeners see no animation
            // still driving the dialog's views.
            animators.forEach {
                it.cancel()
            }
            animators.clear()
            mDismissListeners.forEach {
                it?.onDismiss(dialogInterface)
            }
            mDismissListeners.clear()
        }
    }

    fun initNotificationBar(notification: View) {
        window?.let {
            // Assigning rather than OR-ing here drops any flags already on the decor view before
            // the light status bar flag is added on M and above.
            it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                it.decorView.systemUiVisibility = it.decorView.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window?.navigationBarColor = Color.TRANSPARENT
            window?.statusBarColor = Color.TRANSPARENT
            window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * Shared by both initBottomDialog overloads; it must run after setContentView so the window
     * attributes apply to the installed content.
     */
    private fun initBottomWindow() {
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val windowParams = attributes
            // 0.8 darkens the activity behind to 80% while the dialog spans the full width and
            // wraps its height.
            windowParams.dimAmount = 0.8f
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            windowParams.format = PixelFormat.TRANSPARENT
            attributes = windowParams
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    /**
     * Identical to initBottomWindow except for Gravity.TOP.
     */
    private fun initTopWindow() {
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.TOP)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val windowParams = attributes
            windowParams.dimAmount = 0.8f
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            windowParams.format = PixelFormat.TRANSPARENT
            attributes = windowParams
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    /**
     * Unlike the sheet layouts, this fills the whole screen, extends into display cutouts on P and
     * above, and draws behind transparent system bars.
     */
    private fun initWindow() {
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.CENTER)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val windowParams = attributes
            windowParams.dimAmount = 0.8f
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            windowParams.format = PixelFormat.TRANSPARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                windowParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            attributes = windowParams
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // AND-ing with the inverted bit clears only the light-navigation-bar flag and
                // keeps every other visibility flag.
                decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }
        // The window is MATCH_PARENT in both directions, so a touch outside would fall outside the
        // screen; only back or cancel() closes it.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
    }

    fun initBottomDialog(layoutId: Int) {
        setContentView(layoutId)
        initBottomWindow()
    }

    fun initBottomDialog(view: View) {
        setContentView(view)
        initBottomWindow()
    }

    fun initDialog(layoutId: Int) {
        setContentView(layoutId)
        initWindow()
    }

    fun initDialog(view: View) {
        setContentView(view)
        initWindow()
    }

    fun initTopDialog(layoutId: Int) {
        setContentView(layoutId)
        initTopWindow()
    }

    fun initTopDialog(view: View) {
        setContentView(view)
        initTopWindow()
    }

    /**
     * Subclasses return false to skip the immersive setup that onStart applies.
     */
    open fun isBackGroundBlur(): Boolean {
        return true
    }

    override fun onStart() {
        super.onStart()
        if (isBackGroundBlur()) {
            // adjustFullScreen runs first so its cutout mode is in the window attributes;
            // hideNavigationBar then overwrites its visibility flags.
            adjustFullScreen(window)
            hideNavigationBar()
        }
    }

    // Hide Navigation Bar when full screen
    fun hideNavigationBar() {
        // This is an assignment, so flags set earlier (for example LAYOUT_FULLSCREEN or
        // LIGHT_STATUS_BAR) are replaced by exactly this set.
        window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    // When in full screen mode the following code is required to display content behind a hole in the display
    fun adjustFullScreen(window: Window?) {
        // A null window, or an API level below P, leaves the dialog unchanged.
        window ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            var params = window.attributes
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = params
            val decorView = window.decorView
            val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = uiOptions
        }
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // Appends instead of replacing, so several callers can each observe the dismissal.
        mDismissListeners.add(listener)
    }

    override fun dismiss() {
        // Any exception thrown by super.dismiss() is caught and not rethrown, so callers never see
        // it.
        try {
            dismiss = true
            super.dismiss()
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Throws NullPointerException if no Activity is found while unwrapping the dialog's context.
     */
    open val activity: Activity
        get() = context.getCastActivityOrNull()!!

    /**
     * Follows the ContextWrapper chain recursively through baseContext until it reaches an
     * Activity, returning null once a context is neither.
     */
    fun Context.getCastActivityOrNull(): Activity? {
        if (this is Activity) return this
        if (this is ContextWrapper) return baseContext.getCastActivityOrNull()
        return null
    }
}
