/*
 * Builds one day cell of the month grid: it inflates item_calendar_day into this frame and keeps
 * references to the background, the date text and two icons so the adapter can set them.
 */
package com.elneren.app.ui.widget.calendar

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lihang.ShadowLayout
import com.elneren.app.R
import com.elneren.app.utils.gone

class CalendarItemView: FrameLayout {

    var slCurrentBg: ShadowLayout? = null
    var tvDate: TextView? = null
    var ivGift: ImageView? = null
    var iv_done: ImageView? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.item_calendar_day, this, true)
        slCurrentBg = findViewById(R.id.slCurrentBg)
        tvDate = findViewById(R.id.tv_day)
        ivGift = findViewById(R.id.ivGift)
        iv_done = findViewById(R.id.iv_done)

        // Both icons start hidden, so a new cell shows only its date and background.
        ivGift?.gone()
        iv_done?.gone()
    }
}
