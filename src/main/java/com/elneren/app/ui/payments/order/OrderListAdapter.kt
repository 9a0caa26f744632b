/*
 * Binds each OrderResponse to an item_order row showing its name, coins text, an optional bonus
 * line, creation time and an icon chosen by product type. BaseQuickAdapter builds each VH through
 * onCreateViewHolder, then fills it in onBindViewHolder.
 */
package com.elneren.app.ui.payments.order

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.elneren.app.R
import com.elneren.app.data.response.OrderResponse
import com.elneren.app.databinding.ItemOrderBinding
import com.elneren.app.utils.visible

class OrderListAdapter : BaseQuickAdapter<OrderResponse, OrderListAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: OrderResponse?) {

        holder.vb.tvContentName.text = item?.name

        val coins = holder.vb.tvCoins
        coins.text = String.format("%s", item?.coinsBuyText)

        val coinsBonus = holder.vb.tvBonus
        // The bonus view is shown only when the bonus text is non-null and non-empty.
        coinsBonus.visible(!TextUtils.isEmpty(item?.coinsBonusText))
        coinsBonus.text = String.format("%s", item?.coinsBonusText)

        holder.vb.tvTime.text = item?.createTime

        // && binds tighter than ||, so type 4 or type 5 gets the VIP icon, while a null item or
        // any other type, such as 3, gets the coin icon.
        if (null != item && item.productType == 4 || item?.productType == 5) {
            holder.vb.ivCoin.setImageResource(R.mipmap.icon_vip_history)
        }else{
            holder.vb.ivCoin.setImageResource(R.mipmap.icon_coin_history)
        }
    }

    /**
     * The binding is inflated without attaching to parent, since RecyclerView adds the root view
     * itself.
     */
    class VH(
        parent: ViewGroup,
        val vb: ItemOrderBinding = ItemOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(vb.rootLayout)
}
