/*
 * Bundles an integer item type with optional recharge dialog parameters and an optional product
 * list; rechargeParams stays reassignable after construction, and the whole item can be parcelled.
 */
package com.elneren.app.data.response

import android.os.Parcelable
import com.elneren.app.ui.payments.product.ProductDialog
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductV2Item(
    val itemType: Int,
    var rechargeParams: ProductDialog.Params? = null,
    val products: List<ProductResponse.Product>? = null
): Parcelable
