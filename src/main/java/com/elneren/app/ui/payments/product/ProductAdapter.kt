/*
 * Binds each recharge product into a row showing coins bought, bonus coins, price and an optional
 * tip badge. Each view holder inflates its own binding. The rounded corner of the tip badge moves
 * to a different corner argument when the app language is Arabic.
 */
package com.elneren.app.ui.payments.product

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.elneren.app.data.response.ProductResponse
import com.elneren.app.databinding.ItemRechargeProductBinding
import com.elneren.app.utils.AppUtils
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.visible

/**
 * Product 列表
 *
 */
class ProductAdapter : BaseQuickAdapter<ProductResponse.Product, ProductAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, item: ProductResponse.Product?) {
        // "%s" of a null value prints "null", so a null item shows "null" and the bonus shows
        // "+null".
        holder.viewBinding.tvCoins.text = String.format("%s", item?.coinsBuy)
        holder.viewBinding.tvBonus.text = String.format("+%s", item?.coinsBonus)
        // priceDesc is used only when formattedPrice is null; an empty formattedPrice is still
        // shown.
        holder.viewBinding.tvPrice.text = String.format("%s", item?.formattedPrice ?: item?.priceDesc)
        holder.viewBinding.tvTips.apply {
            // The tip is hidden when it is null or empty.
            visible(!TextUtils.isEmpty(item?.tip))
            text =item?.tip
        }
        // A language starting with "ar" gives the 6.72dp radius to the fourth corner argument;
        // every other language gives it to the third.
        if (AppUtils.getLanguage().startsWith("ar")) {
            holder.viewBinding.slTips.setSpecialCorner(0, 0, 0, dpToPx(6.72f).toInt())
        } else {
            holder.viewBinding.slTips.setSpecialCorner(0, 0, dpToPx(6.72f).toInt(), 0)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    /**
     * The binding is inflated against parent for layout params but is not attached; the caller's
     * RecyclerView attaches it.
     */
    class VH(
        parent: ViewGroup,
        val viewBinding: ItemRechargeProductBinding = ItemRechargeProductBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(viewBinding.root)


}
