/*
 * Shows a bottom-anchored dialog that hosts one of two product fragments, chosen by the account's
 * recharge panel setting. Params travel as a parcelable in the dialog's arguments, are read back
 * in onViewCreated, and are forwarded to the child fragment together with an isDialog flag. When
 * the dialog closes, it asks the hosting activity to show an ad only if the params requested one
 * and no pay_success event has arrived.
 */
package com.elneren.app.ui.payments.product

import android.os.Bundle
import android.os.Parcelable
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import com.elneren.app.R
import com.elneren.app.data.response.ProductResponse
import com.elneren.app.databinding.DialogRechargeBinding
import com.elneren.app.ui.payments.product.v2.ProductV2Fragment
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.ScreenUtil
import com.elneren.app.utils.click
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.observeEvent
import com.elneren.app.utils.trace.StatisticManager
import com.elneren.app.utils.viewbindingdelegate.viewBindingFragment
import com.elneren.app.utils.visible
import kotlinx.parcelize.Parcelize

class ProductDialog() : DialogFragment(R.layout.dialog_recharge) {

    private val binding: DialogRechargeBinding by viewBindingFragment(DialogRechargeBinding::bind)
    private val rechargeDialogFragmentTag = "ProductDialog"
    /**
     * Starts true but is overwritten in onViewCreated from the params, where missing params give
     * false, and it is cleared when payment succeeds.
     */
    private var mShowAdAfterDismiss = true

    /**
     * Stores the params in arguments because a recreated fragment is built through the no-arg
     * constructor and only gets its saved arguments back.
     */
    constructor(params: Params) : this() {
        val args = Bundle().apply {
            putParcelable("rechargeParams", params)
        }
        arguments = args
    }

    interface CallBack {
        fun showAdDialog()
    }

    /**
     * Resolved on every access, so it is null when the host activity does not implement CallBack,
     * and no ad is then requested.
     */
    private val callBack: CallBack? get() = activity as? CallBack

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (mShowAdAfterDismiss) callBack?.showAdDialog()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setBackgroundDrawableResource(R.color.h_transparent)
            decorView.setPadding(0, 0, 0, 0)
            // Assigning the attributes back to the window is what applies the changed dim amount
            // and gravity.
            with(attributes) {
                dimAmount = 0.2f
                gravity = Gravity.BOTTOM
                attributes = this
            }
            // Height is 7/10 of the screen in integer math. For example, 2000 gives 1400.
            setLayout(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight() * 7 / 10)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setCanceledOnTouchOutside(true)
        isCancelable = true
        super.onViewCreated(view, savedInstanceState)
        // Panel "A" shows the classic product page without the V2 header
        val isPanelA = AccountManager.getRechargePanel() == "A"
        // An existing child found by tag is reused instead of creating a second one, but it still
        // receives fresh arguments and goes through the replace below.
        val fragment = childFragmentManager.findFragmentByTag(rechargeDialogFragmentTag) ?: when {
            isPanelA -> ProductFragment()
            else -> ProductV2Fragment()
        }
        val params: Params? = arguments?.getParcelable("rechargeParams")
        // The title bar is only visible for the V2 panel.
        binding.viewTitle.root.visible(!isPanelA)
        binding.viewTitle.run {
            // Left blank when params or its unlockPrice is null.
            tvPrice.text = params?.unlockPrice?.toString() ?: ""
            // Each label uses the i18n text when AppConfig provides one and otherwise falls back
            // to the bundled string resource.
            tvUnlockCost.text = String.format(
                " %s:",
                AppConfig.getI18n()?.IAP_paypanel_16
                    ?: getString(R.string.h_dialog_topup_episode_price)
            )
            tvMyWallet.text = String.format(
                " %s:",
                AppConfig.getI18n()?.my_my_wallet ?: getString(R.string.h_my_my_wallet)
            )
            tvMyCoins.text = AccountManager.getAllCoins().toString()

            ivClose.click {
                dismiss()
                StatisticManager.traceElementClick(
                    "pay_panel_pop",
                    elementName = "pay_panel_close_click"
                )
            }
        }
        // The ad flag is cleared before dismissing so that onDismiss does not request an ad after
        // a successful payment.
        observeEvent<Boolean>("pay_success") {
            mShowAdAfterDismiss = false
            dismiss()
        }

        // This assignment runs after the payment observer is registered; a null params object or a
        // false flag both result in no ad.
        mShowAdAfterDismiss = params?.showAdAfterDismiss == true
        fragment.arguments = Bundle().apply {
            putParcelable("rechargeParams", params)
            putBoolean("isDialog", true)
        }
        // The container depends on the panel, llRoot for A and fl_fragment for V2, and the tag
        // lets a later findFragmentByTag locate this child again.
        childFragmentManager.beginTransaction()
            .replace(
                if (isPanelA) R.id.llRoot else R.id.fl_fragment,
                fragment,
                rechargeDialogFragmentTag
            ).commit()

    }

    /**
     * Every field has a default; unlockPrice may still be null, and products defaults to an empty
     * list.
     */
    @Parcelize
    data class Params(
        val unlockPrice: Int? = 0,
        val contentId: String = "0",
        val contentName: String = "",
        val sectionId: String = "0",
        val sectionName: String = "",
        val finishStatus: String = "",
        val showAdAfterDismiss: Boolean = false,
        val chapNo: String = "0",
        val boxId: String = "0",
        val products: List<ProductResponse>? = listOf()
    ) : Parcelable
}
