/*
 * Supplies the month pages and holds the one selection shared by all of them. Each page is a
 * RecyclerView with its own DayPickAdapter, built once and cached in mItems by page. destroyItem
 * only detaches the view, so a returning page reuses its grid and its selection. setSelected
 * records the page and cell range and updates whichever grids exist. A page created later picks up
 * the stored range.
 */
package com.elneren.app.ui.widget.calendar

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import java.util.Calendar

internal class DayPickPagerAdapter(private val bgSelected:Int, private val bgNormal: Int, private val txtColorSelected: Int, private val txtColorNormal: Int, private val txtColorOther: Int, private val listener: CalendarViewPager.OnDayPickListener): PagerAdapter() {

    private val mItems: SparseArray<DayPickAdapter.DayPickPagerViewHolder> = SparseArray()
    private val amount: Int
    val firstSelectedCal: Calendar = Calendar.getInstance()
    private var selectedPage = -1
    private var selectedStart = -1
    private var selectedEnd = -1

    init {
        // 912 pages make 76 years, January 2024 to December 2099.
        this.amount = 912
    }

    override fun destroyItem(container: ViewGroup, position: Int, viewHolder: Any) {
        val holder = viewHolder as DayPickAdapter.DayPickPagerViewHolder
        container.removeView(holder.ryDays)
    }

    override fun getCount(): Int {
        return this.amount
    }

    fun getMonthByPage(page: Int): Int = mItems.get(page)?.month ?: 0

    fun getViewByPosition(position: Int): RecyclerView? = mItems.get(position)?.ryDays

    fun getYearByPage(page: Int): Int = mItems.get(page)?.year ?: 0

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var item: DayPickAdapter.DayPickPagerViewHolder? = mItems.get(position)
        if (null == item) {
            val ryDays = RecyclerView(container.context)
            ryDays.overScrollMode = View.OVER_SCROLL_NEVER

            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            ryDays.layoutParams = layoutParams

            ryDays.layoutManager = GridLayoutManager(container.context, 7)

            // Month is one-based here, unlike in setSelected, so page 14 is March 2025.
            val year = position / 12 + 2024
            val month = position % 12 + 1

            item = DayPickAdapter.DayPickPagerViewHolder(position, year, month, ryDays, DayPickAdapter(bgSelected, bgNormal, txtColorSelected, txtColorNormal, txtColorOther, year, month, position, listener))

            ryDays.adapter = item.adapter

            // A selection made before this page existed is applied now.
            if (this.selectedPage == position && this.selectedStart != -1 && this.selectedEnd != -1) {
                item.adapter.setSelected(this.selectedStart, this.selectedEnd)
            }

            mItems.put(position, item)
        }


        container.addView(item.ryDays)
        return item
    }

    override fun isViewFromObject(view: View, viewHolder: Any): Boolean {
        val holder = viewHolder as DayPickAdapter.DayPickPagerViewHolder
        return view === holder.ryDays
    }


    fun setSelected(page: Int, day: Int, isWeekMode: Boolean) {

        val firstSelectedCal = Calendar.getInstance()

        val year = page / 12 + 2024
        // Calendar takes the month zero-based here. Setting the date to the 1st keeps the current
        // time of day.
        val month = page % 12
        firstSelectedCal[year, month] = 1

        // Matches DayPickAdapter's startPosition. For 12 June 2024, where the 1st is a Saturday
        // (7), the position is 7 + 12 - 3 = 16, and week mode widens it to row 14..20.
        val dayPosition = if (firstSelectedCal[Calendar.DAY_OF_WEEK] == 1) day + 5 else firstSelectedCal[Calendar.DAY_OF_WEEK] + day - 3
        var startPosition = dayPosition
        var endPosition = dayPosition
        if (isWeekMode) {
            startPosition = dayPosition / 7 * 7
            endPosition = startPosition + 6
        }

        if (this.selectedPage != page || this.selectedStart != startPosition || this.selectedEnd != endPosition) {
            // Moving to another page first clears the old page's grid. A page not yet instantiated
            // only gets the stored state.
            if (page == this.selectedPage) {
                mItems.get(page)?.adapter?.setSelected(startPosition, endPosition)
            } else {
                // 清除之前选中页面的选中效果
                if (this.selectedPage != -1) {
                    mItems.get(this.selectedPage)?.adapter?.setSelected(-1, -1)
                }
                mItems.get(page)?.adapter?.setSelected(startPosition, endPosition)
            }
            this.selectedPage = page
            this.selectedStart = startPosition
            this.selectedEnd = endPosition

            this.firstSelectedCal.timeInMillis = firstSelectedCal.timeInMillis
            // Moves from the 1st to the first cell of the range. For the week above that is 12 -
            // (16 - 14) - 1 = 9 days, giving 10 June. A row that begins in May gives a negative
            // offset and a May date.
            this.firstSelectedCal.add(Calendar.DAY_OF_MONTH, day - (dayPosition - startPosition) - 1)
        }
    }
}
