/*
 * Shows a centered star-rating dialog whose confirm action sends the chosen rating and optional
 * text to the activity-scoped SettingsViewModel, then dismisses. Choosing a rating reveals the
 * confirm button and toggles the text field. Ratings of four or more also open the app's Google
 * Play page before the rating is sent.
 */
package com.elneren.app.ui.settings

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.elneren.app.R
import com.elneren.app.base.BaseDialogFragment
import com.elneren.app.databinding.DialogRateUsBinding
import com.elneren.app.utils.AppUtils
import com.elneren.app.utils.click
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.gone
import com.elneren.app.utils.viewbindingdelegate.viewBindingFragment
import com.elneren.app.utils.visible

class RateUsDialog:BaseDialogFragment(R.layout.dialog_rate_us) {
    private val binding by viewBindingFragment<DialogRateUsBinding>()

    /**
     * Window styling runs here because the dialog window exists by onStart; the null check skips
     * styling when no dialog is attached.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.h_transparent)
            // 移除 Dialog 默认的上下左右间距
            window.decorView.setPadding(0, 0, 0, 0)
            val params = window.attributes
            //设置背景透明度
            params.dimAmount = 0.5f
            //设置Dialog位置
            params.gravity = Gravity.CENTER
            window.attributes = params
            // Width is fixed at 300 dp converted to pixels, while height follows the content.
            window.setLayout(300.dpToPx(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Scoped to the host activity, so this dialog shares one SettingsViewModel instance with other
     * fragments of that activity.
     */
    private val viewModel: SettingsViewModel by activityViewModels()

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.slConfirm.click {
            // A rating of 4 or 5 opens the store first, while 3 does not; in both cases the rating
            // is still sent below.
            if(binding.ratingBar.lastSelected >= 4){
                AppUtils.openGooglePlay(requireContext(),requireContext().packageName)
            }

            // For high ratings the text field is hidden but whatever it still holds is sent too.
            viewModel.feedbackAppRating(binding.ratingBar.lastSelected.toString(),binding.etRateUsPromptContent.text?.toString())
            dismiss()
        }
        binding.tvNextTime.click {
            dismiss()
        }
        binding.ratingBar.onChangeListener {
            // Once a rating above zero appears, confirm stays visible; nothing here hides it
            // again.
            if(it > 0){
                binding.slConfirm.visible()
            }
            if(it >= 4){
                binding.tvSend.text = AppConfig.i18n?.leave_comment ?: getString(R.string.leave_comment)
                binding.etRateUsPromptContent.gone()
            } else{
                binding.tvSend.text = AppConfig.i18n?.send ?: getString(R.string.send)
                binding.etRateUsPromptContent.visible()
            }
        }
    }

    /**
     * Each label uses the AppConfig.i18n value and falls back to the bundled string resource when
     * i18n or that field is null.
     */
    override fun adaptI18n() {
        binding.tvTitle.text = AppConfig.i18n?.rate_us_main_title ?: getString(R.string.rate_us_main_title)
        binding.tvRateUsSubtitle.text = AppConfig.i18n?.rate_us_subtitle ?: getString(R.string.rate_us_subtitle)
        binding.etRateUsPromptContent.hint = AppConfig.i18n?.rate_us_prompt_content ?: getString(R.string.rate_us_prompt_content)
        binding.tvSend.text = AppConfig.i18n?.send ?: getString(R.string.send)
        binding.tvNextTime.text = AppConfig.i18n?.maybe_next_time ?: getString(R.string.maybe_next_time)
    }
    override val pageName: String
        get() = getString(R.string.h_page_name_pop_account_delete)
}
