/*
 * Helpers for pulling a number out of price text, choosing a product's display price and spotting
 * JSON-shaped strings.
 */
package com.elneren.app.utils

import com.elneren.app.data.response.ProductResponse

object StringUtils {
	fun extractNumber(priceStr: String): Double {
		return try {
			// Takes the first run of digits and dots: "$1,299.00" gives 1.0, and "1.2.3" gives
			// 0.0.
			priceStr.let { Regex("[\\d.]+").find(it) }?.value?.toDoubleOrNull() ?: 0.0
		} catch (e: Exception) {
			0.0
		}
	}

	fun getProductPrice(product: ProductResponse.Product?): String? {
		return if (product?.offerPrice != null) {
			product.offerPrice
		} else if (product?.formattedPrice != null) {
			product.formattedPrice
		} else {
			product?.priceDesc
		}
	}
	
	fun isJson(str: String?): Boolean {
		if (str.isNullOrBlank()) return false
		// This only checks the brackets; "{x]" fails, but "{oops}" passes.
		return (str.startsWith("{") && str.endsWith("}")) || (str.startsWith("[") && str.endsWith("]"))
	}

}
