/*
 * Turns a Play Billing response code, or the negative connection code defined by
 * GoogleBillingManager, into readable text. mapErrorToMessage gives a fixed Chinese description
 * whatever the app language. mapCodeToToastMessage picks Arabic or English text from the current
 * app language each time it runs. Neither keeps state, and both treat the manager's
 * CODE_DISCONNECTED exactly like the library's SERVICE_DISCONNECTED, so a dropped connection reads
 * the same whichever side reported it.
 */
package com.elneren.app.utils.pay

import com.android.billingclient.api.BillingClient
import com.elneren.app.utils.AppUtils
import com.elneren.app.utils.config.AppConfig

object GoogleBillingErrorMapper {

    /**
     * Codes without a branch, and null, land in the else branch, which keeps the raw value in the
     * text: CODE_NOT_READY yields the unknown-code prefix followed by -100901.
     */
    fun mapErrorToMessage(errorCode: Int?): String {
        return when (errorCode) {
            BillingClient.BillingResponseCode.OK -> "成功"
            BillingClient.BillingResponseCode.USER_CANCELED -> "交易已被用户取消"
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "Google Play服务当前不可用"
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "处理过程中出现用户计费错误"
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "所请求的产品无法购买"
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "由于错误使用 API 而导致的错误"
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "购买失败，因为该物品已被拥有"
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "由于该项目不属于用户，因此对该项目请求的操作失败"
            // GoogleBillingManager sends CODE_DISCONNECTED from onBillingServiceDisconnected, so
            // both cases share one message.
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            GoogleBillingManager.CODE_DISCONNECTED -> "该应用未通过 Google Play 结算库连接到 Play Store 服务"
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "当前设备上的 Play Store 不支持所请求的功能"
            BillingClient.BillingResponseCode.ERROR -> "API 操作期间发生致命错误"
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "服务超时"
            BillingClient.BillingResponseCode.NETWORK_ERROR -> "操作期间发生网络错误"
            else -> "未知错误码: $errorCode"
        }
    }

    fun mapCodeToToastMessage(errorCode: Int?): String {
        // This is a prefix test, so any language tag beginning with ar, such as ar or ar-SA, takes
        // the Arabic branch; every other value takes the English one.
        val isAr = AppUtils.language.startsWith("ar")
        return if (isAr) {
            // Unlike mapErrorToMessage, unmatched codes here, including OK, null and the manager's
            // other negative codes, fall back to the configured net_error_intro text, or to empty
            // text when AppConfig.i18n is null.
            when (errorCode) {
                // SERVICE_TIMEOUT reuses the SERVICE_UNAVAILABLE wording in both languages, so a
                // toast cannot tell the two apart.
                BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "الخدمة غير متوفرة حاليًا."
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "الميزة المطلوبة غير مدعومة من قبل متجر Play على الجهاز الحالي."
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                GoogleBillingManager.CODE_DISCONNECTED -> "التطبيق غير متصل بخدمة متجر Play عبر مكتبة Google Play للفوترة."
                BillingClient.BillingResponseCode.USER_CANCELED -> "تم إلغاء المعاملة من قبل المستخدم."
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "الخدمة غير متوفرة حاليًا."
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "حدث خطأ في فوترة المستخدم أثناء المعالجة."
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "المنتج المطلوب غير متوفر للشراء."
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "خطأ ناتج عن الاستخدام غير الصحيح للواجهة البرمجية."
                BillingClient.BillingResponseCode.ERROR -> "خطأ فادح أثناء إجراء واجهة برمجة التطبيقات."
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "فشلت عملية الشراء لأن العنصر مملوك بالفعل."
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "فشل الإجراء المطلوب على العنصر لأنه غير مملوك من قبل المستخدم."
                BillingClient.BillingResponseCode.NETWORK_ERROR -> "حدث خطأ في الشبكة أثناء العملية."
                else -> AppConfig.i18n?.net_error_intro ?: ""
            }
        } else {
            // This branch covers the same codes as the Arabic branch, case for case; a new code
            // must be added to both, or English and Arabic users will see different kinds of text
            // for it.
            when (errorCode) {
                BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "The service is currently unavailable."
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "The requested feature is not supported by the Play Store on the current device."
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                GoogleBillingManager.CODE_DISCONNECTED -> "The app is not connected to the Play Store service via the Google Play Billing Library."
                BillingClient.BillingResponseCode.USER_CANCELED -> "Transaction was canceled by the user."
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "The service is currently unavailable."
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "A user billing error occurred during processing."
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "The requested product is not available for purchase."
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "Error resulting from incorrect usage of the API."
                BillingClient.BillingResponseCode.ERROR -> "Fatal error during the API action."
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "The purchase failed because the item is already owned."
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "Requested action on the item failed since it is not owned by the user."
                BillingClient.BillingResponseCode.NETWORK_ERROR -> "A network error occurred during the operation."
                else -> AppConfig.i18n?.net_error_intro.orEmpty()
            }
        }
    }
}
