/*
 * Shows a reward message built from a RewardResp passed in the arguments and closes itself after
 * three seconds. The close is posted on the bonus text view. When the reward's popupState is 1,
 * the rate-us dialog is opened on the host activity just before dismissal. The window is
 * transparent and centered with no dimming behind it.
 */
package com.elneren.app.ui.welfare

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.elneren.app.R
import com.elneren.app.base.BaseDialogFragment
import com.elneren.app.data.response.RewardResp
import com.elneren.app.databinding.DialogFinishTaskBinding
import com.elneren.app.ui.settings.RateUsDialog
import com.elneren.app.utils.showDialogFragment
import com.elneren.app.utils.viewbindingdelegate.viewBindingFragment
import splitties.init.appCtx
import splitties.resources.color

class RewardTipsDialog : BaseDialogFragment(R.layout.dialog_finish_task) {

    private val binding: DialogFinishTaskBinding by viewBindingFragment(DialogFinishTaskBinding::bind)

    companion object {

        // The reward is stored as a Parcelable in the arguments, so it survives recreation of the
        // fragment.
        fun newInstance(reward: RewardResp): RewardTipsDialog {
            val dialog = RewardTipsDialog()
            val bundle = Bundle()
            bundle.putParcelable("reward", reward)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        val reward = arguments?.getParcelable<RewardResp>("reward")
        binding.tvBonus.text = reward?.tip1
        // Falls back to a fixed congratulation text when the reward or tip2 is null. The other two
        // views show empty text in that case.
        binding.tvCongratulate.text = reward?.tip2 ?: "Congratulations"
        binding.tvGetBonus.text = reward?.tip3
        // The delayed task runs on the main thread after 3000 ms. It checks isAdded because the
        // dialog may already be gone by then. runCatching swallows any exception from showing or
        // dismissing.
        binding.tvBonus.postDelayed(
            {
                runCatching {
                    if (!isAdded) return@runCatching

                    // popupState 1: also show the rate-us dialog
                    if (reward != null && reward.popupState == 1) {
                        val activity = requireActivity()
                        // The rate-us dialog is shown only when the host is an AppCompatActivity,
                        // the type showDialogFragment is called on here.
                        if (activity is AppCompatActivity) {
                            activity.showDialogFragment(RateUsDialog())
                        }
                    }
                    dismiss()
                }
            },
            3000L
        )
    }

    override fun onStart() {
        super.onStart()

        val window = dialog?.window
        window?.run {
            setBackgroundDrawableResource(R.color.h_transparent)
            decorView.setPadding(0, 0, 0, 0)
            val layoutParams = attributes
            // A dim amount of 0 leaves the content behind fully visible, unlike the half dim in
            // ImageDialog.
            layoutParams.dimAmount = 0.0f
            layoutParams.gravity = Gravity.CENTER
            attributes = layoutParams

            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(appCtx.color(R.color.h_transparent))
    }
}
