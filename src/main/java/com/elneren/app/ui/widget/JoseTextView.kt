/*
 * Shows text in one of three Josefin Sans weights chosen by the textFont attribute: 0 (the
 * default) is regular, 1 is semi-bold and 2 is bold, and any other value keeps the inherited
 * typeface. paintFlag 0 adds a strike-through. Drawing is shifted up by a fraction of the text
 * size.
 */
package com.elneren.app.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.elneren.app.R
import com.elneren.app.utils.DLog

class JoseTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        // If the attributes can't be read, the error is logged and both the font and flag settings
        // are skipped.
        val typedArray: TypedArray? = try {
            context.obtainStyledAttributes(attrs, R.styleable.JoseTextView)
        } catch (e: Exception) {
            DLog.e("JoseTextView", "Failed to obtain styled attributes.", e)
            null
        }

        typedArray?.let {
            val fontAttr = it.getInt(R.styleable.JoseTextView_textFont, 0)
            val paintFlag = it.getInt(R.styleable.JoseTextView_paintFlag, -1)

            when (fontAttr) {
                0 -> typeface = ResourcesCompat.getFont(context, R.font.josefin_sans_regular)
                1 -> typeface = ResourcesCompat.getFont(context, R.font.josefin_sans_semi_bold)
                2 -> {
                    typeface = ResourcesCompat.getFont(context, R.font.josefin_sans_bold)
                }
            }

            when (paintFlag) {
                // ORs in the strike-through flag, so the other paint flags are kept.
                0 -> paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

        typedArray?.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Lifts the drawn text by 8% of its size before normal drawing; with textSize 40px it
        // moves up 3.2px, and the layout bounds stay unchanged.
        canvas.translate(0f, -(textSize * 0.08f))
        super.onDraw(canvas)
    }
}
