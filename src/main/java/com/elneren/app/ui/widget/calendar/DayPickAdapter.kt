/*
 * Fills one month's grid with the month's days. Before them come the previous month's last days
 * and after them the next month's first days, so the padded range runs from a Monday to a Sunday.
 * The init block counts the leading and trailing cells. onBindViewHolder and the click handler in
 * DayPickViewHolder both turn a position into a day number with the same three-way split on
 * startPosition and endPosition. setSelected marks one range of positions, which binding paints
 * with the selected colours.
 */
package com.elneren.app.ui.widget.calendar

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar

internal class DayPickAdapter(private val bgSelected: Int, private val bgNormal: Int,
                              private val txtColorSelected: Int, private val txtColorNormal: Int, private val txtColorOther: Int,
                              year: Int, month: Int, private val page: Int,
                              private val listener: CalendarViewPager.OnDayPickListener) : RecyclerView.Adapter<DayPickAdapter.DayPickViewHolder>() {

    internal class DayPickPagerViewHolder(val position: Int, val year: Int, val month: Int,
                                            val ryDays: RecyclerView, val adapter: DayPickAdapter)

    /**
     * Each holder reports a tap as a page and a day. A leading cell gives the previous page and a
     * day of the previous month; a trailing cell gives the next page.
     */
    internal class DayPickViewHolder(itemView: View, currentPage: Int, startPosition: Int, endPosition: Int,
                                              lastMonthAmount: Int, listener: CalendarViewPager.OnDayPickListener) : RecyclerView.ViewHolder(itemView) {
        init {
            val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            itemView.layoutParams = layoutParams
            itemView.setOnClickListener(View.OnClickListener {
                // layoutPosition is read at tap time, so a recycled holder reports the cell it
                // shows now.
                val position = this.layoutPosition
                val day = when {
                    position < startPosition -> lastMonthAmount - (startPosition - position - 1)
                    position > endPosition -> position - endPosition
                    else -> position - startPosition + 1
                }
                listener.onDayPick(when {
                    position < startPosition -> currentPage - 1
                    position > endPosition -> currentPage + 1
                    else -> currentPage
                }, day)
            })
        }
    }

    private val amount: Int
    private val startPosition: Int
    private val endPosition: Int
    private val lastMonthAmount: Int

    private var selectedStart = -1
    private var selectedEnd = -1

    init {
        // getDaysInMonth takes Calendar's zero-based month, while month here is one-based.
        var mAmount = getDaysInMonth(month - 1, year)

        val cal = Calendar.getInstance()
        cal.set(year, month - 1, mAmount)    // 设置到当前月的最后一天

        // 计算后面有空白占位的个数
        val totalWeek = if ((cal[Calendar.DAY_OF_WEEK]) == 1) 0 else 8 - cal[Calendar.DAY_OF_WEEK]

        cal[Calendar.DAY_OF_MONTH] = 1    // 设置到当前月第一天

        // Monday as the first day gives 0 leading cells and Sunday gives 6. June 2024 starts on a
        // Saturday (7) and ends on a Sunday, so it has 5 leading and 0 trailing cells, 35 in all,
        // with endPosition 34.
        val startWeek = if (cal[Calendar.DAY_OF_WEEK] == 1) 6 else cal[Calendar.DAY_OF_WEEK] - 2

        //总共的item个数
        mAmount += startWeek + totalWeek

        this.amount = mAmount
        this.startPosition = startWeek
        this.endPosition = mAmount - totalWeek - 1

        // Stepping back from the 1st lands in the previous month, and in the previous year for
        // January. Its length numbers the leading cells; May's 31 makes June 2024's position 0
        // show 27.
        cal.add(Calendar.MONTH, -1)

        this.lastMonthAmount = getDaysInMonth(cal[Calendar.MONTH], cal[Calendar.YEAR])
    }

    fun getDaysInMonth(month: Int, year: Int): Int {
        // Uses the Gregorian leap-year rule, and any value outside Calendar.JANUARY to
        // Calendar.DECEMBER throws.
        when (month) {
            Calendar.JANUARY, Calendar.MARCH, Calendar.MAY, Calendar.JULY, Calendar.AUGUST, Calendar.OCTOBER, Calendar.DECEMBER -> return 31
            Calendar.APRIL, Calendar.JUNE, Calendar.SEPTEMBER, Calendar.NOVEMBER -> return 30
            Calendar.FEBRUARY -> return if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)
                29
            else
                28
            else -> throw IllegalArgumentException("Invalid Month")
        }
    }

    override fun getItemCount(): Int = this.amount

    /**
     * 用于对外提供对日历视图中某区域的选中状态
     *
     * @param start 日历中选中区域的起始位置
     * @param end 日历中选中区域的结束位置
     */
    fun setSelected(start: Int, end: Int) {
        // A bound of -1 means no selection. Both the old and the new range are redrawn so that the
        // previous highlight is cleared.
        if (start != this.selectedStart || end != this.selectedEnd) {
            val oldStart = this.selectedStart
            val oldEnd = this.selectedEnd
            this.selectedStart = start
            this.selectedEnd = end

            if (oldStart != -1 && oldEnd != -1) {
                // notify old selected item
                notifyItemRangeChanged(oldStart, oldEnd - oldStart + 1)
            }
            if (start != -1 && end != -1) {
                // notify new selected item
                notifyItemRangeChanged(start, end - start + 1)
            }
        }
    }

    override fun onBindViewHolder(holder: DayPickViewHolder, position: Int) {
        val itemView = holder.itemView as CalendarItemView
        val isSelected = this.selectedStart != -1 && this.selectedEnd != -1 && position >= this.selectedStart && position <= this.selectedEnd
        if (isSelected) {
            itemView.setBackgroundColor(this.bgSelected)
        } else {
            itemView.setBackgroundResource(this.bgNormal)
        }

        when {
            // Neighbour-month cells keep txtColorOther even when selected; only their background
            // changes.
            position < startPosition -> {
                itemView.tvDate?.text = String.format("%s", lastMonthAmount - (startPosition - position - 1))
                itemView.tvDate?.setTextColor(txtColorOther)
            }
            position > endPosition -> {
                itemView.tvDate?.text = String.format("%s", position - endPosition)
                itemView.tvDate?.setTextColor(txtColorOther)
            }
            else -> {
                itemView.tvDate?.text = String.format("%s", position - startPosition + 1)
                itemView.tvDate?.setTextColor(if(isSelected) txtColorSelected else txtColorNormal)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayPickViewHolder {
        val itemView = CalendarItemView(parent.context)
        return DayPickViewHolder(itemView, this.page, this.startPosition, this.endPosition, this.lastMonthAmount, this.listener)
    }
}
