/*
 * Adds small Kotlin extensions to views: debounced clicks, visibility changes that write only when
 * the value differs, and lookup of the hosting AppCompatActivity. It also measures how much of a
 * view is visible, hides the soft keyboard, and styles TextView drawables, ViewPager edges and
 * ShadowLayout tags. The functions share no state and act only on their receiver.
 */
package com.elneren.app.utils

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewManager
import android.widget.EdgeEffect
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ClickUtils
import com.lihang.ShadowLayout
import com.elneren.app.R
import splitties.systemservices.inputMethodManager

/**
 * Delegates with a 1000 ms window; ClickUtils ignores repeat clicks inside it.
 */
fun View.click(listener: (View) -> Unit) {
    click(listener = listener, time = 1000L)
}

fun View.click(listener: (View) -> Unit, time: Long = 1000L) {
    ClickUtils.applySingleDebouncing(this, time, listener)
}

/** Lets Java click listeners call a Kotlin click function. */
fun invokeClickListener(function: (View) -> Unit, v: View) = function(v)

fun View.disableAutoFill(){
    // The autofill property exists from Android O, so older versions are left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
    }
}

val View.activity: AppCompatActivity?
    get() = getCompatActivity(context)

private fun getCompatActivity(context: Context): AppCompatActivity? {
    var newContext = context
    // Unwraps both the AppCompat and the framework ContextThemeWrapper through baseContext. Any
    // other context type, such as an application context, ends the search with null.
    while (newContext !is AppCompatActivity) {
        if (newContext is ContextThemeWrapper) {
            newContext = newContext.baseContext
        } else if (newContext is android.view.ContextThemeWrapper) {
            newContext = newContext.baseContext
        } else {
            return null
        }
    }
    return newContext
}

fun View.getVisiblePercent(): Float {
    if (isShown.not()) {
        return 0f
    }

    val r = Rect()
    // Returns false when the view is clipped away completely.
    val isVisible = this.getGlobalVisibleRect(r)
    if (!isVisible) {
        return 0f
    }
    // For example, a 100x50 visible part of a 100x200 view gives 0.25.
    val visibleArea = r.width() * r.height()
    val totalArea = width * height
    // A zero-sized view returns 0 instead of dividing by zero.
    return if (totalArea <= 0) {
        0f
    } else visibleArea / totalArea.toFloat()
}

fun View.gone() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun View.hideSoftInput(): Boolean {
    return inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}


fun View.invisible() {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

fun View?.isVisibleWithParent(): Boolean {
    if (null == this || parent == null || visibility != View.VISIBLE) {
        return false
    }
    val layoutParams = layoutParams
    // A view with zero layout height that has also measured to zero counts as hidden.
    if (layoutParams.height == 0 && measuredHeight == 0) {
        return false
    }
    // Recurses up the ancestors and stops with true at the first parent that is not a View.
    return (parent as? View)?.isVisibleWithParent() ?: true
}

fun TextView.setDrawableTop(resId: Int, drawablePadding: Int? = null) {
    setCompoundDrawablesWithIntrinsicBounds(
        null,
        context.resources.getDrawable(resId),
        null,
        null
    )
    if (drawablePadding != null) {
        compoundDrawablePadding = drawablePadding
    }
}

fun ViewPager.setEdgeEffectColor(@ColorInt color: Int) {
    /**
     * 主要是反射然后替换掉EdgeEffect渲染颜色
     */
    try {
        // Reads the private edge fields by reflection. Any failure is swallowed, and the default
        // colors remain.
        arrayOf("mLeftEdge", "mRightEdge").forEach {
            val field = ViewPager::class.java.getDeclaredField(it)
            field.isAccessible = true

            val edgeEffect = field.get(this) as EdgeEffect
            edgeEffect.color = color
        }
    } catch (ignored: java.lang.Exception) {
    }
}

/**
 * 设置tip背景色
 *
 * @param cornerRadius 圆角
 * @param cornerMarkerColorType 底色类型(1/2:渐变；其他:隐藏)
 */
fun ShadowLayout.setTipBackground(
    cornerMarkerColorType: Int?,
    cornerRadius: Int = 6f.dpToPx().toInt(),
) {
    // RTL is decided by an Arabic language prefix and mirrors which corners are rounded.
    val isRtl = AppUtils.language.startsWith("ar")
    setSpecialCorner(
        if (isRtl) cornerRadius else 0,
        if (isRtl) 0 else cornerRadius,
        if (isRtl) 0 else cornerRadius,
        if (isRtl) cornerRadius else 0
    )
    when (cornerMarkerColorType) {
        1 -> {
            visible()
            val startColor = context.getCompatColor(R.color.tag_green_start_color)
            val endColor = context.getCompatColor(R.color.tag_green_end_color)
            // Type 1 flips the gradient angle from 135 to 315 and swaps the colors under RTL.
            setGradientColor(
                if (isRtl) 315 else 135,
                if (isRtl) endColor else startColor,
                if (isRtl) startColor else endColor
            )
        }

        2 -> {
            visible()
            val startColor = context.getCompatColor(R.color.tag_purple_start_color)
            val endColor = context.getCompatColor(R.color.tag_purple_end_color)
            // Type 2 relies on the view's layoutDirection instead of the language check and keeps
            // the default angle.
            setGradientColor(
                if (layoutDirection == View.LAYOUT_DIRECTION_LTR) endColor else startColor,
                if (layoutDirection == View.LAYOUT_DIRECTION_LTR) startColor else endColor
            )
        }

        else ->
            gone()
    }
}

/* *
 * 安全地（可空）地从父View中移除自己
 * */
fun View?.tryRemoveSelfFromParent() {
    if (this == null) {
        return
    }
    (parent as? ViewManager ?: return).removeView(this)
}

fun View.visible() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

fun View.gone(gone: Boolean) {
    // gone(false) sets VISIBLE without checking the current value.
    if (gone) gone() else visibility = View.VISIBLE
}

fun View.visible(visible: Boolean) {
    // visible(false) only hides a view that is currently VISIBLE, and it hides it as GONE, so an
    // INVISIBLE view stays INVISIBLE.
    if (visible && visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    } else if (!visible && visibility == View.VISIBLE) {
        visibility = View.GONE
    }
}
