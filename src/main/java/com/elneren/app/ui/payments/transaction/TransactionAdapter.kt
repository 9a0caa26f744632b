/*
 * Binds each transaction record into a row that shows the coin amount with a leading minus sign, a
 * section label joined to the content name, and the creation time. Localized text comes from
 * AppConfig.i18n when it is set, otherwise from bundled string resources. Each holder inflates and
 * keeps its own row binding.
 */
package com.elneren.app.ui.payments.transaction

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.elneren.app.R
import com.elneren.app.data.response.TransactionResponse
import com.elneren.app.databinding.ItemTransactionBinding
import com.elneren.app.utils.config.AppConfig

class TransactionAdapter : BaseQuickAdapter<TransactionResponse, TransactionAdapter.VH>() {
    override fun onBindViewHolder(holder: VH, position: Int, item: TransactionResponse?) {
        // For a coin value of 5 and a label of "Coins", this gives "-5 Coins". A null item gives
        // "-null" followed by the label.
        holder.vb.tvCoins.text = String.format(
            "-%s " + (AppConfig.i18n?.default_coins ?: context.resources.getString(R.string.h_default_coins)),
            item?.coin
        )
        val tmpSections = String.format(
            AppConfig.i18n?.player_title_sections ?: context.resources.getString(R.string.player_title_sections),
            item?.sectionOrderNumber
        )
        // The section label and the content name are joined with " . " between them.
        holder.vb.tvSectionName.text = String.format("%s . %s", tmpSections, item?.contentName)
        holder.vb.tvTime.text = item?.createTime
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    /**
     * The binding is inflated without attaching to parent, because RecyclerView attaches the row
     * itself.
     */
    class VH(parent: ViewGroup, val vb: ItemTransactionBinding = ItemTransactionBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(vb.root)
}
