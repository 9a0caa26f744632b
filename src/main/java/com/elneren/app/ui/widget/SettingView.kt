/*
 * A settings row built on ShadowLayout that inflates view_setting into itself: a start icon, a
 * title, an optional description, and an end icon and end text, with top and bottom dividers. The
 * init block looks up the child views, then reads the SettingView XML attributes and applies them
 * through the same public setters that callers use later. If attributes can't be read, the
 * children keep whatever the layout file gives them.
 */
package com.elneren.app.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lihang.ShadowLayout
import com.elneren.app.R
import com.elneren.app.utils.DLog
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.gone
import com.elneren.app.utils.visible
import kotlin.jvm.JvmOverloads

class SettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShadowLayout(context, attrs, defStyleAttr) {
    private var ivIcon: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvDesc: TextView? = null
    private var ivRight: ImageView? = null
    private var tvRight: TextView? = null

    private var dividerTop: View? = null
    private var dividerBottom: View? = null

    /**
     * Builds new LinearLayout params from the divider's current ones and replaces only the left
     * and right margins, so start and end are applied as left and right, converted from dp through
     * dpToPx.
     */
    fun setBottomDividerMargin(start: Float, end: Float) {
        val layoutParams = LinearLayout.LayoutParams(dividerBottom?.layoutParams)
        layoutParams.leftMargin = start.dpToPx().toInt()
        layoutParams.rightMargin = end.dpToPx().toInt()
        dividerBottom?.layoutParams = layoutParams
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_setting, this, true)
        ivIcon = findViewById(R.id.iv_icon)
        tvTitle = findViewById(R.id.tv_title)
        tvDesc = findViewById(R.id.tvDesc)
        ivRight = findViewById(R.id.ivRight)
        dividerTop = findViewById(R.id.dividerTop)
        dividerBottom = findViewById(R.id.dividerBottom)
        tvRight = findViewById(R.id.tv_right)

        // If obtaining the attributes throws, the error is logged and this stays null, so the
        // whole let block below is skipped.
        var styledAttributes: TypedArray? = null
        try {
            styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SettingView)
        } catch (e: Exception) {
            DLog.e("ItemSettingView", "Failed to obtain styled attributes.", e)
        }

        styledAttributes?.let {
            // -1 means "no resource"; setIcon and setIconEnd ignore it and leave the layout's
            // image in place.
            val icon = it.getResourceId(R.styleable.SettingView_icon, -1)
            val iconEnd = it.getResourceId(R.styleable.SettingView_iconEnd, -1)
            val title = it.getString(R.styleable.SettingView_title) ?: ""
            val desc = it.getString(R.styleable.SettingView_desc) ?: ""
            // Read as plain floats; the textSize setter treats them as sp, so 16 becomes 16sp.
            val titleSize = it.getFloat(R.styleable.SettingView_titleSize, 16f)
            val descTextSize = it.getFloat(R.styleable.SettingView_descTextSize, 14f)
            val rightIconVisible = it.getBoolean(R.styleable.SettingView_rightImageVisible, true)
            val dividerTop = it.getBoolean(R.styleable.SettingView_showDividerTop, false)
            val dividerBottom = it.getBoolean(R.styleable.SettingView_showDividerBottom, true)
            val rightText = it.getString(R.styleable.SettingView_rightText) ?: ""
            val rightTextColor = it.getColor(R.styleable.SettingView_rightTextColor, resources.getColor(R.color.h_white_56))
            val rightTextVisible = it.getBoolean(R.styleable.SettingView_rightTextVisible, true)
            val dividerColor = it.getColor(R.styleable.SettingView_dividerColor, resources.getColor(R.color.h_white))
            val titleColor = it.getColor(R.styleable.SettingView_titleColor, resources.getColor(R.color.h_white))
            val descTextColor = it.getColor(R.styleable.SettingView_descTextColor, resources.getColor(R.color.md_blue_grey_50))

            // Every attribute is copied into a local above, because a TypedArray can't be read
            // after recycle.
            it.recycle()

            setIcon(icon)
            setIconEnd(iconEnd)
            setTitle(title)
            setDesc(desc)

            tvTitle?.textSize = titleSize
            tvDesc?.textSize = descTextSize

            tvTitle?.setTextColor(titleColor)
            tvDesc?.setTextColor(descTextColor)

            tvRight?.text = rightText
            tvRight?.setTextColor(rightTextColor)

            showDivider(dividerTop, dividerBottom)
            setDividerColor(dividerColor)

            // Runs after setIconEnd, so rightImageVisible has the last word: with iconEnd set and
            // rightImageVisible false, the end icon ends up hidden.
            setRightIconVisible(rightIconVisible)
            setRightTextVisible(rightTextVisible)
        }
    }

    fun setTitle(title: String) {
        tvTitle?.text = title
    }

    fun setDesc(desc: String) {
        // Passes the description's emptiness to gone, so an empty or null-defaulted "" description
        // collapses the line.
        tvDesc?.gone(TextUtils.isEmpty(desc))
        tvDesc?.text = desc
    }

    fun showDivider(top: Boolean, bottom: Boolean) {
        dividerTop?.visible(visible = top)
        dividerBottom?.visible(visible = bottom)
    }

    fun setDividerColor(color: Int) {
        dividerTop?.setBackgroundColor(color)
        dividerBottom?.setBackgroundColor(color)
    }

    fun setIcon(icon: Int) {
        if (icon != -1) {
            ivIcon?.setImageResource(icon)
        }
    }

    /**
     * Besides setting the image, this makes the end icon visible; a -1 changes nothing, visibility
     * included.
     */
    fun setIconEnd(icon: Int) {
        if (icon != -1) {
            ivRight?.visible(true)
            ivRight?.setImageResource(icon)
        }
    }

    fun setRightIconVisible(visible: Boolean) {
        ivRight?.visible(visible)
    }

    fun setRightText(text: String) {
        tvRight?.text = text
    }

    fun setRightTextVisible(visible: Boolean) {
        tvRight?.visible(visible)
    }
}
