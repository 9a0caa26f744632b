/*
 * Supplies a single blank row, sized in dp, that sits after other adapters' items in a
 * concatenated list. The height is applied to the root layout on every bind. The view type is
 * fixed, and the row is marked full-span so it can fill a grid row.
 */
package com.elneren.app.ui.player.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import com.elneren.app.R
import com.elneren.app.utils.dpToPx

/**
 * Height is in dp and is read on each bind, so changing it shows only after the row is rebound.
 */
class EmptyFooterAdapter(var height: Int = 20) : BaseSingleItemAdapter<Any, EmptyFooterAdapter.VH>(), FullSpanAdapterType {

    companion object {
        const val FOOTER_VIEW_TYPE = 268436822
    }

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        var rootView: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_root)!!
    }

    override fun onBindViewHolder(holder: VH, item: Any?) {
        // The existing layout params are changed in place; with the default of 20, the root gets
        // dpToPx(20) pixels.
        holder.rootView.layoutParams.height = dpToPx(height)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_empty_footer, parent, false)
        return VH(view)
    }

    /**
     * Every position gets the same constant, so all footer rows share one view type.
     */
    override fun getItemViewType(position: Int, list: List<Any>): Int {
        return FOOTER_VIEW_TYPE
    }


}
