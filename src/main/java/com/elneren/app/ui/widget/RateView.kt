package com.elneren.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children

/**
 * The rate-us stars: tapping the n-th of five lights the first n, keeps n in lastSelected and
 * hands it to the onChangeListener block.
 */
class RateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var lastSelected = 0
        private set
    private var listener: ((Int) -> Unit)? = null

    init {
        repeat(5) { i ->
            addView(TextView(context).apply {
                text = "★"
                textSize = 32f
                setPadding(8, 0, 8, 0)
                setOnClickListener { select(i + 1) }
            })
        }
        select(0)
    }

    fun onChangeListener(block: (Int) -> Unit) {
        listener = block
    }

    private fun select(count: Int) {
        lastSelected = count
        children.forEachIndexed { i, v -> (v as TextView).setTextColor(if (i < count) 0xFFFFC107.toInt() else 0xFF666666.toInt()) }
        listener?.invoke(count)
    }
}
