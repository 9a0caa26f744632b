/*
 * A single full-span header row that inflates a radio group and reports each switch to onTabClick
 * as tab 0 for video or 1 for novel. It returns one fixed view type, so its holder is never
 * recycled for rows of other types in the same RecyclerView.
 */
package com.elneren.app.ui.main.rank

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import com.elneren.app.R

class RankHeaderAdapter(private var onTabClick: (Int) -> Unit) :
    BaseSingleItemAdapter<Any, RankHeaderAdapter.VH>(), FullSpanAdapterType {

    companion object {
        /**
         * Any unique constant works here, as long as it does not collide with another view type
         * shown in the list.
         */
        const val HEADER_VIEW_TYPE = 0x100066
    }

    override fun onBindViewHolder(holder: VH, item: Any?) {
        // The listener is set again on every bind, replacing the previous one, and the non-null
        // assertion throws if the inflated layout lacks rb_rank.
        holder.itemView.findViewById<RadioGroup>(R.id.rb_rank)!!.apply {
            setOnCheckedChangeListener { _, i ->
                if (i == R.id.rb_video) {
                    onTabClick(0)
                } else if (i == R.id.rb_novel) {
                    onTabClick(1)
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rank_header, parent, false)
        return VH(view)
    }


    class VH(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int, list: List<Any>): Int {
        return HEADER_VIEW_TYPE
    }
}
