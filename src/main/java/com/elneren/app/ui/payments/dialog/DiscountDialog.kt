/*
 * Shows a non-cancelable recharge discount dialog whose content depends on the "isVip" argument:
 * either a member-card title and subtitle, or coin and bonus amounts. Its pay button starts
 * PayNoUiActivity and closes the dialog only when the returned result reports verification.
 * onStart sizes the window to its content, centres it and dims the screen lightly.
 */
package com.elneren.app.ui.payments.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.view.setPadding
import com.elneren.app.R
import com.elneren.app.base.BaseDialogFragment
import com.elneren.app.databinding.DialogDiscountBinding
import com.elneren.app.ui.payments.PayNoUiActivity
import com.elneren.app.utils.click
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.viewbindingdelegate.viewBindingFragment
import splitties.init.appCtx
import splitties.resources.color

class DiscountDialog : BaseDialogFragment(R.layout.dialog_discount) {

    private val binding: DialogDiscountBinding by viewBindingFragment()

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundColor(appCtx.color(R.color.h_transparent))
        // Back presses and outside taps do not close the dialog, so only the close icon or a
        // verified payment dismisses it.
        isCancelable = false

        // Missing arguments give null and a missing key gives false, so both fall through to the
        // coin layout.
        if (arguments?.getBoolean("isVip") == true) {
            binding.clPriceInfoVip.visibility = View.VISIBLE
            // INVISIBLE keeps the hidden block's space, so both variants lay out at the same size.
            binding.clPriceInfo.visibility = View.INVISIBLE
            // The i18n text is used only when AppConfig.i18n and its field are both non-null;
            // otherwise the string resource is shown.
            binding.tvVipTitle.text = AppConfig.i18n?.membercard_main_title?: getString(R.string.member_card_main_title)
            binding.tvVipDes.text = AppConfig.i18n?.membercard_subtitle_title?: getString(R.string.member_card_subtitle_title)
        } else {
            binding.clPriceInfoVip.visibility = View.INVISIBLE
            binding.clPriceInfo.visibility = View.VISIBLE
            binding.tvCoins.text = "5000"
            binding.tvBonus.text = "3000"
            binding.tvCoinsString.text = "Coins"
            binding.tvBonusString.text = "Bonus"
        }

        binding.tvDialogTitle.text = "Recharge Discount"
        binding.tvOriginPrice.text = "Discount 0.18"
        binding.tvJust.text = "just"
        binding.tvPrice.text = "$3.888"
        binding.tvContinue.text = "Recharge Now"

        binding.ivClose.click {
            dismiss()
        }

        binding.slPay.click {
            // Close the dialog once the purchase has been verified
            PayNoUiActivity.payForResult(this, "710995565839781888", "hrhcom_0.9", null, null, 2, null) { result ->
                val bool = result.data?.getBooleanExtra("verify", false)
                // A null result intent or an absent or false "verify" extra leaves the dialog
                // open.
                if (bool == true) {
                    dismiss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.h_transparent)
            // Removing the decor padding lets WRAP_CONTENT match the layout's own size.
            decorView.setPadding(0)
            attributes = attributes.apply {
                dimAmount = 0.2F
                gravity = Gravity.CENTER
            }
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

}
