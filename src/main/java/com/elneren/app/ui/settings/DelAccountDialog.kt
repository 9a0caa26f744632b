/*
 * Shows a bottom-anchored dialog asking the user to confirm account deletion, with the confirm
 * button locked behind a ten-second countdown. onFragmentCreated wires the buttons and then starts
 * the countdown, which rewrites the confirm label each second until it unlocks and recolors the
 * button. Confirming sends a delete request through execute; a body code of 0 finishes the host
 * activity and logs out, and every successful response posts its outcome on the "account_delete"
 * bus. Cancel only dismisses.
 */
package com.elneren.app.ui.settings

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.R
import com.elneren.app.base.BaseDialogFragment
import com.elneren.app.databinding.DialogDeleteAccountBinding
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.click
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.viewbindingdelegate.viewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.HashMap

class DelAccountDialog : BaseDialogFragment(R.layout.dialog_delete_account) {

    private val binding: DialogDeleteAccountBinding by viewBinding()
    /**
     * Remaining countdown in milliseconds, lowered by 1000 per tick; it is never reset, so a
     * repeated countdown resumes from what is left.
     */
    private var mTime = 10000L
    private var mJob: Job? = null

    override fun onStart() {
        super.onStart()

        dialog?.apply {
            window?.apply {
                setBackgroundDrawableResource(R.color.h_transparent)
                decorView.setPadding(0, 0, 0, 0)
                val windowParams = attributes
                // dimAmount 在0.0f和1.0f之间，0.0f完全不暗，1.0f全暗 。
                windowParams.dimAmount = 0.5f
                windowParams.gravity = Gravity.BOTTOM
                attributes = windowParams
                // Full width with wrap-content height, so together with BOTTOM gravity the dialog
                // sits as a sheet along the screen's lower edge.
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    private fun operationDelay() {

        // Cancelling any earlier loop keeps a single coroutine writing to the button.
        mJob?.cancel()

        binding.tvConfirm.isEnabled=false

        mJob = lifecycleScope.launch {
            while (isActive) {
                // Trace from 10000: labels read 10s down to 1s, the tick after 1s leaves mTime at
                // 0, and the next pass unlocks the button, about ten seconds in all.
                if (mTime <= 0) {
                    mJob?.cancel()
                    binding.tvConfirm.isEnabled=true
                    binding.tvConfirm.text = AppConfig.i18n?.default_confirm ?: getString(R.string.h_default_confirm)
                    binding.slConfirm.setLayoutBackground(resources.getColor(R.color.h_default_green))
                    // The white text color is applied only while the fragment is still attached to
                    // an activity.
                    activity?.resources?.getColor(R.color.h_white)?.let { binding.tvConfirm.setTextColor(it) }
                    break
                } else {
                    binding.tvConfirm.text = "${AppConfig.i18n?.default_confirm ?: getString(R.string.h_default_confirm)} (${mTime / 1000}s)"
                    mTime -= 1000
                    delay(1000)
                }
            }
        }
    }

    override fun adaptI18n() {
        binding.tvTitle.text = AppConfig.i18n?.dialog_account_deletion_title ?: getString(R.string.h_dialog_account_deletion_title)
        binding.tvContent.text = AppConfig.i18n?.dialog_account_deletion_tips ?: getString(R.string.dialog_account_deletion_tips)
        binding.tvConfirm.text = AppConfig.i18n?.default_confirm ?: getString(R.string.h_default_confirm)
        binding.tvCancel.text = AppConfig.i18n?.default_cancel ?: getString(R.string.h_default_cancel)
    }

    override val pageName: String
        get() = getString(R.string.h_page_name_pop_account_delete)

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {

        binding.tvConfirm.click {
            showLoading()
            execute {
                // The request is sent with an empty parameter map.
                val params = HashMap<String, String>()
                RetrofitInstance.api.deleteAccount(params)
            }.onSuccess {
                hideLoading()
                if (it.code == 0) {
                    activity?.finish()
                    AccountManager.logout()
                }
                // Subscribers receive false when the call succeeds but the body code is not 0;
                // in that case the activity stays open and the account stays logged in.
                LiveEventBus.get<Boolean>("account_delete").post(it.code == 0)
            }.onError {
                hideLoading()
            }
        }

        binding.tvCancel.click {
                dismiss()
        }

        // Started here so the confirm button is already disabled when the dialog first appears.
        operationDelay()

    }
}
