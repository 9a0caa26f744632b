/*
 * Pages through months with one page per month, counted from January 2024, and turns taps on day
 * cells into a selection of one day or, in week mode, a whole row. Taps come in through
 * OnDayPickListener. If a tap lands on a neighbouring month's cell, the pager moves to that month
 * first. It then passes the page and day to DayPickPagerAdapter, which keeps the selection and its
 * first date. Only the constructor that takes attributes creates that adapter.
 */
package com.elneren.app.ui.widget.calendar

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.R
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.elneren.app.R.color
import java.util.Calendar

class CalendarViewPager : ViewPager {

    private var isWeekMode: Boolean = true
    private var dayPickPagerAdapter: DayPickPagerAdapter? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val value = TypedValue()
        // The theme's selectableItemBackground becomes the background of unselected cells.
        context.theme.resolveAttribute(R.attr.selectableItemBackground, value, true)
        dayPickPagerAdapter = DayPickPagerAdapter(
            ContextCompat.getColor(context, color.h_teal_200),
            value.resourceId,
            -1,
            ContextCompat.getColor(context, color.h_black),
            ContextCompat.getColor(context, color.h_white_60),
            OnDayPickListener { page, day ->
                if (page != currentItem) {
                    // A leading or trailing cell reports the previous or next page, so the pager
                    // moves there before the selection is set.
                    currentItem = page
                }
                dayPickPagerAdapter?.setSelected(page, day, isWeekMode)
            })
        adapter = dayPickPagerAdapter
    }

    fun interface OnDayPickListener {
        fun onDayPick(page: Int, day: Int)
    }

    /**
     * 按偏移量切换月份，超出范围时不切换
     */
    fun changeMonth(offset: Int) {
        val page = currentItem + offset
        if (page >= 0 && page <= dayPickPagerAdapter!!.count - 1) {
            currentItem = page
        }
    }

    fun getFirstSelected(): Calendar? = dayPickPagerAdapter?.firstSelectedCal

    fun getMonthByPage(position: Int): Int = dayPickPagerAdapter?.getMonthByPage(position) ?: 0

    fun getYearByPage(position: Int): Int = dayPickPagerAdapter?.getYearByPage(position) ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val view = dayPickPagerAdapter?.getViewByPosition(currentItem)
        var myHeightMeasureSpec = heightMeasureSpec
        if (view != null) {
            // The current grid is measured with unlimited height, and that height is then forced
            // on the pager, so the pager is as tall as the month shown.
            view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            myHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.measuredHeight, View.MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, myHeightMeasureSpec)
    }

    fun setCurrent(calendar: Calendar) {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // Month here is Calendar's zero-based value, so March 2025 gives (2025 - 2024) * 12 + 2 =
        // page 14.
        val page = (year - 2024) * 12 + month
        dayPickPagerAdapter?.setSelected(page, day, isWeekMode)
        currentItem = page
    }

    fun setMonth(month: Int) {
        // getMonthByPage returns a one-based month, so month must be 1 to 12; a page not yet
        // created reports 0.
        changeMonth(month - (dayPickPagerAdapter?.getMonthByPage(currentItem) ?: 0))
    }

    fun setWeekMode(weekMode: Boolean) {
        isWeekMode = weekMode
    }

    fun setYear(year: Int) {
        // For a page not yet created, the year reads as 0. The offset (24312 months for 2026) then
        // falls outside the pages, so changeMonth does not move the pager.
        changeMonth((year - (dayPickPagerAdapter?.getYearByPage(currentItem) ?: 0)) * 12)
    }
}
