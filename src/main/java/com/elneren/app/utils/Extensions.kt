/*
 * Shared extensions and top-level helpers: dp-to-pixel conversion, main-thread work and toasts,
 * lifecycle-bound LiveEventBus observers, clipboard, URL and dialog helpers, and system bar
 * styling. Toasts go through runOnUI, which posts through one lazy main-looper Handler when called
 * off the main thread. The @JvmName variants give Java callers plain static forms of the
 * extensions.
 */
package com.elneren.app.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.WindowCompat
import androidx.core.view.forEach
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.R
import toast.ToastGlobals

/**
 * Created on the first post from a background thread and reused for every later one.
 */
private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** The device's configuration, not the app's (whose locale may be overridden). */
val sysConfiguration: Configuration
    get() = Resources.getSystem().configuration

fun Int.dpToPx(): Int = dpToPx(this)

fun Float.dpToPx(): Float = dpToPx(this)

/**
 * Uses the system display density and rounds half up: at density 2.75, 3 dp gives 8.25 + 0.5 =
 * 8.75, truncated to 8 px.
 */
@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * Unrounded: at density 2.75, 3f dp gives 8.25f.
 */
@JvmName("dpToPxOf")
fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

/** Runs [block] now on the main thread, else posts it there. */
fun runOnUI(block: () -> Unit) {
    // Off the main thread the block runs later, so callers must not rely on it having run when
    // this returns.
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

fun Context.toastOnUi(message: CharSequence?) {
    if (message.isNullOrEmpty()) return
    runOnUI { ToastGlobals.show(this, message) }
}

fun Fragment.toastOnUi(message: CharSequence?) {
    // A fragment with no activity shows nothing.
    activity?.toastOnUi(message)
}

@JvmName("toastOnUiOf")
fun toastOnUi(fragment: Fragment, message: CharSequence?) = fragment.toastOnUi(message)

fun Context.getCompatColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Throwable.printOnDebug() {
    // Logs the stack trace as a warning under the same tag DLog uses by default.
    Log.w("Reels", this)
}

@JvmName("printOnDebugOf")
fun printOnDebug(e: Throwable) = e.printOnDebug()

inline fun <reified E> AppCompatActivity.observeEvent(vararg tags: String, noinline observer: (E) -> Unit) =
    observeEvent(this, tags, E::class.java, observer)

inline fun <reified E> Fragment.observeEvent(vararg tags: String, noinline observer: (E) -> Unit) =
    observeEvent(this, tags, E::class.java, observer)

/** Observes the LiveEventBus events [tags] for the owner's lifecycle. */
fun <E> observeEvent(owner: LifecycleOwner, tags: Array<out String>, type: Class<E>, observer: (E) -> Unit) {
    // One Observer wrapper is shared by every tag, so each tag's events reach the same lambda and
    // all stop with the owner's lifecycle.
    val o = Observer<E> { observer(it) }
    tags.forEach { LiveEventBus.get(it, type).observe(owner, o) }
}

fun FragmentActivity.showDialogFragment(dialogFragment: DialogFragment) {
    // Tagged by class name, so dialogs of the same class share one tag.
    dialogFragment.show(supportFragmentManager, dialogFragment::class.java.simpleName)
}

fun Activity.getStatusBarHeight(): Int = getStatusBarHeight(this)

fun getStatusBarHeight(context: Context): Int {
    // Reads the framework's status_bar_height dimen; 0 when no such resource exists.
    val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}

fun Context.getCastActivityOrNull(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.getCastActivityOrNull()
    else -> null
}

fun View.getActivity(): Activity? = context.getCastActivityOrNull()

fun Context.getClipText(): String? {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    // Only the first clip item is read; coerceToText also yields text for non-text items.
    return clipboard?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(this)?.toString()
}

fun Context.sendToClip(text: String, showToast: Boolean = true) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    if (showToast) toastOnUi(getString(R.string.h_copy_complete))
}

/** Opens [url] in the app that handles it; nothing happens for an empty url or when none does. */
fun Context.openUrl(url: String?) {
    if (url.isNullOrEmpty()) return
    runCatching {
        // NEW_TASK lets this start from a non-activity context; a missing handler throws, which is
        // caught and logged.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }.onFailure { it.printOnDebug() }
}

/** Tints the icons of an opened menu with the theme's primary text colour. */
fun Menu.applyOpenTint(context: Context) {
    val array = context.obtainStyledAttributes(intArrayOf(android.R.attr.textColorPrimary))
    val tint = array.getColorStateList(0)
    array.recycle()
    // mutate keeps the tint from reaching other users of the same drawable.
    forEach { item -> item.icon?.let { DrawableCompat.setTintList(it.mutate(), tint) } }
}

/** Lets the content draw behind the system bars. */
fun Activity.toFullScreen() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
}

/**
 * Colours the status bar ([isTransparent]: clear, showing the content behind it) and picks dark
 * or light icons to suit the colour. Without [fullScreen] the content is laid out below the bar.
 */
fun Activity.setStatusBarColorAuto(@ColorInt color: Int, isTransparent: Boolean, fullScreen: Boolean) {
    // With fullScreen, the fitting set elsewhere, such as by toFullScreen, is left alone.
    if (!fullScreen) WindowCompat.setDecorFitsSystemWindows(window, true)
    window.statusBarColor = if (isTransparent) Color.TRANSPARENT else color
    // Dark icons only on an opaque bar with luminance 0.5 or more: white (1.0) gets dark icons,
    // and a transparent bar always gets light ones.
    setLightStatusBar(!isTransparent && ColorUtils.calculateLuminance(color) >= 0.5)
}

/** [isLight]: dark icons for a light status bar. */
fun Activity.setLightStatusBar(isLight: Boolean) {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLight
}

fun Activity.setNavigationBarColorAuto(@ColorInt color: Int) {
    window.navigationBarColor = color
    // Same rule as the status bar: luminance of at least 0.5 gives dark navigation icons.
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars =
        ColorUtils.calculateLuminance(color) >= 0.5
}
