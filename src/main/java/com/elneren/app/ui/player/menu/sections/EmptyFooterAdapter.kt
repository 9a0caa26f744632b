/*
 * Adds a single blank footer row to a RecyclerView list. onCreateViewHolder inflates
 * item_empty_footer, and each bind sets the row's root height from the height field, in dp,
 * converted with dpToPx. The adapter implements the library's FullSpanAdapterType marker, and it
 * reports one fixed view type for every position.
 */
package com.elneren.app.ui.player.menu.sections

import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.elneren.app.R
import com.elneren.app.utils.dpToPx

class EmptyFooterAdapter(var height : Int = 20) : BaseSingleItemAdapter<Any, EmptyFooterAdapter.VH>(),
    FullSpanAdapterType {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_empty_footer, parent, false)
        return VH(itemView)
    }

    override fun onBindViewHolder(holder: VH, item: Any?) {
        // The height is applied at bind time, so a changed height value shows only once the row is
        // bound again.
        holder.rootView.layoutParams.height = height.dpToPx()
    }

    override fun getItemViewType(position: Int, list: List<Any>): Int {
        return FOOTER_VIEW_TYPE
    }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootView: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_root)!!
    }

    companion object {
        const val FOOTER_VIEW_TYPE = 0x10000556
    }
}
