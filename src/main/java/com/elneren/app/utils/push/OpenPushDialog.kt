/*
 * A dialog that asks the user to allow notifications. tryShowDialog decides whether to show it,
 * with one variant at app start and one elsewhere. The allow and close buttons both dismiss the
 * dialog and record which button was pressed.
 */
package com.elneren.app.utils.push

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.elneren.app.R
import com.elneren.app.base.BaseDialog
import com.elneren.app.databinding.DialogOpenPushBinding
import com.elneren.app.utils.PermissionUtil
import com.elneren.app.utils.PreferencesUtil
import com.elneren.app.utils.trace.StatisticManager

class OpenPushDialog(context: Context, var isStart: Boolean = false) :
    BaseDialog(context) {

    private val binding: DialogOpenPushBinding by lazy { DialogOpenPushBinding.inflate(layoutInflater) }

    private fun initListener() {
        binding.openPushAllow.setOnClickListener {
            // The permission callbacks do nothing, so the dialog closes right after the request is
            // made and does not wait for the result.
            PermissionUtil.requestXXPermissions(activity, PermissionUtil.notifications, object : PermissionUtil.PermissionListener {
                override fun onFailed(data: List<String>?) {}

                override fun onNotApply(data: List<String>?) {}

                override fun onSuccess(data: List<String>?) {}
            })
            dismiss()
            StatisticManager.traceWindowClick("", null, "push_inform_confirm", "push_inform_pop")
        }
        binding.openPushClose.setOnClickListener {
            dismiss()
            StatisticManager.traceWindowClick("", null, "push_inform_cancel", "push_inform_pop")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog(binding.root)
        // Dims the screen behind the dialog to half strength.
        window?.attributes?.dimAmount = 0.5f
        // Only the start variant replaces the middle text; otherwise the text from the layout
        // stays.
        if (isStart)
            binding.middleTxt.text = context.getString(R.string.dialog_open_push_content)
        initListener()
    }

    companion object {
        fun tryShowDialog(context: Context?, isStart: Boolean = false) {
            context?.let {
                // On Android below S (API 31) the checks continue even when notifications are
                // already granted; on S and above a granted permission skips the dialog.
                if (!PermissionUtil.isGranted(it, PermissionUtil.notifications) || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    if (isStart) {
                        if (PreferencesUtil.getBoolean("startPushDialog")) return
                        val now = System.currentTimeMillis()
                        // 3*24*60*60*1000 is 259,200,000 ms, which is three days and fits in an
                        // Int. If the stored startTime is 1,000 ms earlier, 1,000 < 259,200,000,
                        // so nothing is shown.
                        if (now - PreferencesUtil.getLong("startTime") < 3 * 24 * 60 * 60 * 1000) return
                        // The flag is set before the dialog shows, so the start variant is offered
                        // at most once, even if the user dismisses it.
                        PreferencesUtil.putBoolean("startPushDialog", true)

                    } else {
                        // The non-start variant also shows at most once, through its own flag.
                        if (PreferencesUtil.getBoolean("favPushDialog")) return
                        PreferencesUtil.putBoolean("favPushDialog", true)
                    }
                    OpenPushDialog(it, isStart).show()
                    StatisticManager.tracePopWindow("push_inform_pop")
                }
            }
        }
    }

}
