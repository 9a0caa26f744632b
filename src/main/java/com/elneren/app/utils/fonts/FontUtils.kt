/*
 * Restyles a menu item's title in a font resource by wrapping it in a span.
 */
package com.elneren.app.utils.fonts

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.view.MenuItem
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

object FontUtils {

    /** Sets the title of [item] in the font [font]; an unknown font leaves it as it is. */
    fun applyFontToMenuItem(context: Context, item: MenuItem, @FontRes font: Int) {
        val typeface = ResourcesCompat.getFont(context, font) ?: return
        // A null title leaves the item untouched.
        val title = SpannableString(item.title ?: return)
        // The span sets the typeface both for measuring and for drawing, so the title's width
        // matches the font it is drawn in.
        title.setSpan(object : MetricAffectingSpan() {
            override fun updateDrawState(tp: TextPaint) {
                tp.typeface = typeface
            }

            override fun updateMeasureState(tp: TextPaint) {
                tp.typeface = typeface
            }
        }, 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        item.title = title
    }
}
