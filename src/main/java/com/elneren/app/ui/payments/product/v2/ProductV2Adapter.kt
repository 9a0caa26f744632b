/*
 * Builds the rows of a product panel as a multi-type list and picks a binding for each row kind.
 * onCreateViewHolder makes the binding for a view type, and for product rows it also sets up an
 * inner list once. onBindViewHolder then fills the binding held by the holder, chosen by its
 * runtime type. Product rows pass each tapped product to onProductClick and each pulled refresh to
 * onRetry, both supplied by the owner. Texts come from AppConfig.i18n when the server provides
 * them and from bundled strings otherwise.
 */
package com.elneren.app.ui.payments.product.v2

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.elneren.app.R
import com.elneren.app.consts.ProductItemType
import com.elneren.app.data.response.ProductResponse
import com.elneren.app.data.response.ProductV2Item
import com.elneren.app.databinding.ItemInappProductV2Binding
import com.elneren.app.databinding.ItemProductV2Binding
import com.elneren.app.databinding.ItemRechargeFooterBinding
import com.elneren.app.databinding.ItemSubsV2Binding
import com.elneren.app.databinding.RechargeActivityHeaderBinding
import com.elneren.app.utils.click
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.glide.ImageUtils
import com.elneren.app.utils.gone
import com.elneren.app.utils.openUrl
import com.elneren.app.utils.trace.StatisticManager
import com.elneren.app.utils.visible
import com.lihang.ShadowLayout

/**
 * Panel B's rows, by ProductV2Item.itemType: 0 the activity (H5) header, 111 the coin packs, 112
 * the subscriptions, 113 the top-up tips. Pulling a product list asks for the products again.
 */
class ProductV2Adapter(
    private val activity: FragmentActivity,
    private val isDialog: Boolean,
    private val onRetry: () -> Unit,
    private val onProductClick: (ProductResponse.Product) -> Unit
) : BaseQuickAdapter<ProductV2Item, ProductV2Adapter.VH>() {

    /**
     * The holder keeps any ViewBinding, and onBindViewHolder tells the kinds apart with is-checks
     * on it.
     */
    class VH(val vb: ViewBinding) : RecyclerView.ViewHolder(vb.root)

    /**
     * The row's itemType is used as the view type, so the header, the tips and each product kind
     * get separate holders.
     */
    override fun getItemViewType(position: Int, list: List<ProductV2Item>) = list[position].itemType

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(context)
        // Any view type other than ACTIVITY and TIPS, unknown ones included, gets a product list.
        // Its inner list is set up here once per holder, as subscriptions only for SUBS_PRODUCT,
        // so the layout of its product rows is fixed for that holder.
        return VH(when (viewType) {
            // These two bindings are built by hand from findViewById, and the casts require the
            // layouts' roots to be a ShadowLayout and a LinearLayout.
            ProductItemType.ACTIVITY -> inflater.inflate(R.layout.recharge_activity_header, parent, false).let {
                RechargeActivityHeaderBinding(it as ShadowLayout, it.findViewById(R.id.iv_icon), it.findViewById(R.id.tv_activity_name))
            }
            ProductItemType.TIPS -> inflater.inflate(R.layout.item_recharge_footer, parent, false).let {
                ItemRechargeFooterBinding(it as LinearLayout, it.findViewById(R.id.tvRecharge_title), it.findViewById(R.id.tv_recharge_tips))
            }
            else -> ItemProductV2Binding.inflate(inflater, parent).also { setupProducts(it, viewType == ProductItemType.SUBS_PRODUCT) }
        })
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: ProductV2Item?) {
        when (val vb = holder.vb) {
            is RechargeActivityHeaderBinding -> {
                vb.headerText.text = AppConfig.i18n?.app_h5_guide_text ?: context.getString(R.string.app_h5_guide_text)
                ImageUtils.load(context, AppConfig.i18n?.app_h5_guide_img).into(vb.iconImage)
                // The link is the first coin pack's activityUrl, the one the fragment checked.
                vb.root.click {
                    // When there is no coin-pack row, or that row has no product, null is handed
                    // to openUrl.
                    activity.openUrl(items.firstOrNull { it.itemType == ProductItemType.IN_APP_PRODUCT }?.products?.firstOrNull()?.activityUrl)
                    // The page name reported depends on whether the panel sits in a dialog.
                    StatisticManager.traceElementClick(
                        if (isDialog) "recharge" else context.getString(R.string.h_page_name_product),
                        elementType = "button",
                        elementName = "app_to_h5",
                        redirectPage = context.getString(R.string.h_page_name_web)
                    )
                }
            }

            is ItemRechargeFooterBinding -> {
                vb.footerTextOne.text = AppConfig.i18n?.topup_tips_title ?: context.getString(R.string.topup_tips_title)
                // When the server sent no app info, the bundled address is shown.
                val email = AppConfig.appInfo?.email ?: "support@mail.example"
                // A server pattern that does not format falls back to the bundled one.
                vb.footerTextTwo.text = runCatching {
                    // The pattern gets the email as its only argument, so a pattern such as "Mail
                    // %s" ends with the address.
                    String.format(AppConfig.i18n?.topup_tips_android ?: context.getString(R.string.topup_tips), email)
                }.getOrElse { String.format(context.getString(R.string.topup_tips), email) }
            }

            is ItemProductV2Binding -> {
                // Rows of any type except SUBS_PRODUCT, and a null item, get the coins title.
                vb.titleText.text = if (item?.itemType == ProductItemType.SUBS_PRODUCT) {
                    AppConfig.i18n?.membership ?: context.getString(R.string.membership)
                } else {
                    AppConfig.i18n?.default_coins ?: context.getString(R.string.h_default_coins)
                }
                // Page 1 replaces the list; there is never a next page.
                vb.refreshLayout.index = 1
                vb.refreshLayout.addData(item?.products) { false }
            }
        }
    }

    private fun setupProducts(vb: ItemProductV2Binding, isSubs: Boolean) {
        vb.refreshLayout.onRefresh { onRetry() }
        vb.recyclerView.linear().setup {
            // Each inner list has one model type, and its layout is picked by the isSubs flag
            // fixed when the holder was created.
            addType<ProductResponse.Product>(if (isSubs) R.layout.item_subs_v2 else R.layout.item_inapp_product_v2)
            onBind {
                val product = getModel<ProductResponse.Product>()
                // The whole row is the tap target and passes the bound product on.
                itemView.click { onProductClick(product) }
                if (isSubs) {
                    val row = getBinding<ItemSubsV2Binding>()
                    // The formatted price is preferred, and priceDesc is used only when it is
                    // null.
                    row.subsPriceText.text = product.formattedPrice ?: product.priceDesc
                    row.subsPeriodText.text = product.subscribeTitle
                    row.subscribeDescriptionText.text = product.subscribeSubTitle
                    // An introductory offer shows its price beside the regular one.
                    row.discountGroup.visible(product.offerPrice != null)
                    // percentageText is filled even when the discount group is hidden.
                    row.percentageText.text = product.offerPrice
                    // The countdown group is hidden on every bind.
                    row.countdownGroup.gone()
                    // The tip bubble shows only for a non-empty tip, and TextUtils.isEmpty counts
                    // null as empty.
                    row.slTips.visible(!TextUtils.isEmpty(product.tip))
                    row.tipsText.text = product.tip
                } else {
                    val row = getBinding<ItemInappProductV2Binding>()
                    row.coinsText.text = String.format("%s", product.coinsBuy)
                    // The bonus gets a plus prefix, so a bonus of 50 reads "+50".
                    row.bonusText.text = String.format("+%s", product.coinsBonus)
                    row.priceText.text = product.formattedPrice ?: product.priceDesc
                    row.slTips.visible(!TextUtils.isEmpty(product.tip))
                    row.tipsText.text = product.tip
                }
            }
        }
    }

    /** The products carry no offer end time, so no countdown is started and none is left to stop. */
    fun cancelAllCountdowns() {}
}
