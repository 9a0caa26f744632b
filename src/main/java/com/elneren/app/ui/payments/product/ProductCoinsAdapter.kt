/*
 * Single-item header adapter that spans the full row and shows a coins title, a wallet label and
 * the current coin balance. getItemViewType returns the same constant for every position. Labels
 * use AppConfig.i18n text and fall back to string resources when that text is null.
 */
package com.elneren.app.ui.payments.product

import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.elneren.app.R
import com.elneren.app.ui.widget.JoseTextView
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.config.AppConfig

class ProductCoinsAdapter : BaseSingleItemAdapter<Any, ProductCoinsAdapter.VH>(), FullSpanAdapterType {
    companion object {
        /**
         * This fixed view type is reported for this adapter's only row.
         */
        const val HEADER_VIEW_TYPE = 0x1044
    }

    override fun onBindViewHolder(holder: VH, item: Any?) {
        // The !! throws if the inflated layout has no view with this id.
        holder.itemView.findViewById<JoseTextView>(R.id.tv_title_coins)!!
            .text = AppConfig.i18n?.default_coins
            ?: context.resources.getString(R.string.h_default_coins)
        // The wallet label gets a trailing colon, e.g. "label:".
        holder.itemView.findViewById<JoseTextView>(R.id.tv_my_wallet)!!
            .text = String.format(
                "%s:",
                AppConfig.i18n?.my_my_wallet ?: context.resources.getString(R.string.h_my_my_wallet)
            )
        // The balance is read from AccountManager at bind time, so it only updates when the header
        // is rebound.
        holder.itemView.findViewById<JoseTextView>(R.id.tv_price)!!
            .text = String.format("%s", AccountManager.getAllCoins())
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_recharge_my_coins,parent,false)
        return VH(view)
    }

    override fun getItemViewType(position: Int, list: List<Any>): Int = HEADER_VIEW_TYPE

    class VH(view: View) : RecyclerView.ViewHolder(view)
}
