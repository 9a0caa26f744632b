/*
 * Supplies one fixed footer cell that shows an add image sized to match the cover rows beside it.
 * The adapter holds a single item and is declared full-span through FullSpanAdapterType. Each bind
 * recomputes the cover size from the screen width and the device type, and resets the container
 * margins, so a recycled holder keeps nothing from earlier binds.
 */
package com.elneren.app.ui.main.me.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.R
import com.elneren.app.consts.AppConst
import com.elneren.app.databinding.ItemContentMineBinding
import com.elneren.app.utils.ScreenUtil
import com.elneren.app.utils.click
import com.elneren.app.utils.dpToPx

class VideoFooterAdapter : BaseSingleItemAdapter<Any, VideoFooterAdapter.ViewHolder>(), FullSpanAdapterType {

    /**
     * Returns one constant for any position and never consults the list.
     */
    override fun getItemViewType(position: Int, list: List<Any>): Int {
        return FOOTER_VIEWTYPE
    }


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder,item: Any?) {
        // Cover width: screen width minus the gaps, split over the visible columns
        val imgWidth = (ScreenUtil.getScreenWidth() - dpToPx((if (AppConst.isPad()) 3 else 2) * 9.6f + 16 + 1)) / if (AppConst.isPad()) 3.75 else 2.75
        // On a phone the gaps are 2 × 9.6 + 16 + 1 = 36.2dp; with a 1080px screen at density 3
        // that gives (1080 − 108.6) / 2.75 ≈ 353.2, kept as 353px.
        holder.viewBinding.ivCover.layoutParams.width = imgWidth.toInt()
        // Height keeps a 163.2 : 121.92 ratio to the width, so a width of 353px gives about 472px.
        holder.viewBinding.ivCover.layoutParams.height = (imgWidth * 163.2 / 121.92).toInt()

        // The first position gets a wider left margin (14.4dp instead of 9.6dp). The margins go on
        // flContainer, not on the cover ivCover.
        val imgLeft = dpToPx(if (holder.layoutPosition == 0) 14.4f else 9.6f)
        // Top and bottom are 8dp and right is 0, and all four are rewritten on every bind.
        val imgTop = dpToPx(8)
        val imgRight = dpToPx(0)
        val imgBottom = dpToPx(8)
        (holder.viewBinding.flContainer.layoutParams as ViewGroup.MarginLayoutParams).setMargins(imgLeft.toInt(), imgTop, imgRight, imgBottom)

        holder.viewBinding.ivCover.setImageResource(R.mipmap.bg_item_add)
        // The bound item is not read; any tap on the row posts 0 on the "change_main_tab"
        // LiveEventBus channel.
        holder.viewBinding.root.click {
            LiveEventBus.get<Int>("change_main_tab").post(0)
        }
    }


    class ViewHolder(
        parent: ViewGroup,
        val viewBinding: ItemContentMineBinding = ItemContentMineBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(viewBinding.root)

    companion object {
        val FOOTER_VIEWTYPE = 16777296
    }
}
