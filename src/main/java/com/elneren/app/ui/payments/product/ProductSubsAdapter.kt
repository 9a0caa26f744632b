/*
 * Shows subscription products, where each adapter item is a whole list of products rather than one
 * product. Binding hands that list to the row's SubscribeView, which draws the entries and reports
 * taps through the shared onItemClick listener. Being a BaseQuickAdapter, it can hold several such
 * lists, each bound as its own full-span row.
 */
package com.elneren.app.ui.payments.product

import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.elneren.app.R
import com.elneren.app.base.BaseListener
import com.elneren.app.data.response.ProductResponse
import com.elneren.app.ui.payments.SubscribeView

//订阅区域
class ProductSubsAdapter(private val onItemClick: BaseListener<ProductResponse.Product>): BaseQuickAdapter<List<ProductResponse.Product>, ProductSubsAdapter.VH>(), FullSpanAdapterType {

    class VH(view: View): RecyclerView.ViewHolder(view)

    /**
     * A null item is passed through to setSubs unchanged.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: List<ProductResponse.Product>?) {
        holder.itemView.findViewById<SubscribeView>(R.id.subs_view)!!.run {
            setSubs(item)
            setItemClickListener(onItemClick)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recharge_subs, parent, false)
        return VH(view);
    }

    /**
     * Every row gets the same type, so all lists share one layout.
     */
    override fun getItemViewType(position: Int, list: List<List<ProductResponse.Product>>): Int {
        return HEADER_VIEW_TYPE
    }

    companion object {
        const val HEADER_VIEW_TYPE = 0x1046
    }
}
