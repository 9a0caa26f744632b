/*
 * Shows a network-error panel with an image, title, intro and retry label inflated from
 * view_net_error. Texts come from AppConfig.i18n when it provides them and from string resources
 * otherwise. Callers attach click handlers and may append error details to the intro.
 */
package com.elneren.app.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.lihang.ShadowLayout
import com.elneren.app.R
import com.elneren.app.utils.DLog
import com.elneren.app.utils.config.AppConfig

class NetErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShadowLayout(context, attrs, defStyleAttr) {

    private var ivEmpty: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvIntro: TextView? = null
    private var tvRetry: TextView? = null

    /**
     * Base intro text that setExtErrorInfo builds on.
     */
    var defIntro: String = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.view_net_error, this, true)

        ivEmpty = findViewById(R.id.iv_empty)
        tvTitle = findViewById(R.id.tv_net_error_title)
        tvIntro = findViewById(R.id.tv_net_error_intro)
        tvRetry = findViewById(R.id.tv_retry)

        val typedArray: TypedArray? = try {
            context.obtainStyledAttributes(attrs, R.styleable.NetErrorView)
        } catch (e: Exception) {
            DLog.e("NetErrorView", "Failed to obtain styled attributes.", e)
            null
        }

        typedArray?.recycle()


        tvTitle?.let {
            // A missing i18n entry falls back to the bundled resource string.
            it.text = AppConfig.i18n?.net_error_title ?: resources?.getString(R.string.net_error_title)
        }

        defIntro = AppConfig.i18n?.net_error_intro ?: resources?.getString(R.string.net_error_intro).toString()

        tvIntro?.let {
            it.text = defIntro
        }

        tvRetry?.let {
            it.text = AppConfig.i18n?.default_retry ?: resources?.getString(R.string.h_default_retry)
        }

    }

    fun setExtErrorInfo(info: String) {
        tvIntro?.let {
            // Built from defIntro rather than the current text, so a second call replaces the
            // detail instead of stacking it: defIntro "No network" with info "504" gives "No
            // network [504]".
            it.text = String.format("%s [%s]", defIntro, info)
        }

        tvIntro?.let {
            // Selectable so the detail can be copied.
            it.setTextIsSelectable(true)
        }

    }

    fun setImageClickListener(listener: OnClickListener) {
        ivEmpty?.setOnClickListener(listener)
    }

    fun setOnRetryClickListener(listener: OnClickListener) {
        tvRetry?.setOnClickListener(listener)
    }

}
