/*
 * Shows a subscription section: a title taken from AppConfig.i18n, or the string resource when
 * that is null, above a RecyclerView of product cards built by BRV's setup and onBind. Callers
 * register a listener with setItemClickListener, and each card's click passes its product to it.
 * They supply data through setSubs, which hides the section for a null or empty list and hands the
 * list to the refresh layout as the final page. showTitle only toggles the heading.
 */
package com.elneren.app.ui.payments

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.elneren.app.R
import com.elneren.app.base.BaseListener
import com.elneren.app.data.response.ProductResponse
import com.elneren.app.databinding.ItemRechargeProductSubsBinding
import com.elneren.app.databinding.LayoutRechargeSubsBinding
import com.elneren.app.utils.AppUtils
import com.elneren.app.utils.click
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.gone
import com.elneren.app.utils.visible
import com.elneren.app.utils.config.AppConfig

class SubscribeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutRechargeSubsBinding

    private var mOnItemClickListener: BaseListener<ProductResponse.Product>? = null

    init {
        // Inflate the layout and add it to the view
        val view = LayoutInflater.from(context).inflate(R.layout.layout_recharge_subs, this, false)
        // Inflating with attachToRoot false and then adding the view returns the layout's own
        // root, which the binding call below needs.
        addView(view)

        // Manually initialize ViewBinding after inflating the view
        binding = LayoutRechargeSubsBinding.bind(view)
        val title = AppConfig.i18n?.membership ?: context.getString(R.string.membership)
        binding.tvRechargeTitle.text = title
        // Initialize the inner RecyclerView
        binding.recyclerView.linear().setup {
            addType<ProductResponse.Product>(R.layout.item_recharge_product_subs)
            onBind {
                val itemBinding = getBinding<ItemRechargeProductSubsBinding>()
                val product = getModel<ProductResponse.Product?>()
                // The listener is read when the click happens, so one set after the cards were
                // bound still gets their clicks.
                itemBinding.slProductRoot.click {
                    mOnItemClickListener?.callBack(product)
                }

                // Every card is fixed at 312dp wide, whatever its parent's width.
                itemView.layoutParams.width = 312f.dpToPx().toInt()

                // Mirror the rounded tips corner for Arabic
                val isArabic = AppUtils.language.contains("ar")
                if (isArabic) {
                    // The 6.72dp radius moves from the fourth corner argument to the third when
                    // the language code contains "ar".
                    itemBinding.slTips.setSpecialCorner(0, 0, 6.72f.dpToPx().toInt(), 0)
                } else {
                    itemBinding.slTips.setSpecialCorner(0, 0, 0, 6.72f.dpToPx().toInt())
                }

                itemBinding.vipTitleText.text = product?.subscribeTitle
                itemBinding.vipDescriptionText.text = "%s".format(product?.subscribeSubTitle)
                // Prefers formattedPrice and falls back to priceDesc only when formattedPrice is
                // null.
                itemBinding.rechargeButton.text = "%s".format(product?.formattedPrice ?: product?.priceDesc)

                itemBinding.tipsText.run {
                    // The tip row is hidden when the tip is null or empty.
                    visible(!TextUtils.isEmpty(product?.tip))
                    text = product?.tip
                }
            }
        }
    }

    fun setItemClickListener(onItemClick: BaseListener<ProductResponse.Product>) {
        this.mOnItemClickListener = onItemClick
    }

    fun setSubs(subs: List<ProductResponse.Product>?) {
        // Null and empty lists both hide the whole section.
        if (subs?.isNotEmpty() == true) {
            binding.llSubsRoot.visible()
        } else {
            binding.llSubsRoot.gone()
        }
        // The page index is reset to 1 on every call, before the data is added.
        binding.refreshLayout.index = 1
        // No further pages to load
        binding.refreshLayout.addData(subs) { false }
    }

    fun showTitle(visible: Boolean) {
        binding.tvRechargeTitle.visible(visible)
    }
}
