/*
 * Dialog fragment that renders an ActivityData in the layout's activityView. newInstance stores
 * the data in arguments under "activityData" and onFragmentCreated reads it back. onStart then
 * styles the window as a centered, dimmed, transparent popup sized from that data.
 */
package com.elneren.app.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.elneren.app.R
import com.elneren.app.base.BaseDialogFragment
import com.elneren.app.data.request.ActivityData
import com.elneren.app.databinding.DialogActivityBinding
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.viewbindingdelegate.viewBinding

class ActivityDialog : BaseDialogFragment(R.layout.dialog_activity, true) {

    private val binding by viewBinding(DialogActivityBinding::bind)

    private var activityData: ActivityData? = null

    override fun observeEvent() {
        super.observeEvent()

    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // Null when the arguments lack this key, for example when the fragment was not built with
        // newInstance; then nothing is laid out.
        activityData = arguments?.getParcelable("activityData")

        activityData?.let {
            binding.activityView.setLayout(it)

        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawableResource(R.color.h_transparent)
        // Removes the decor view's padding so the content spans the full window size set below.
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.let { window ->
            val params: WindowManager.LayoutParams = window.attributes
            params.dimAmount = 0.5f
            params.gravity = Gravity.CENTER
            window.attributes = params
            // Width and height are viewWidth and viewHeight in dp converted to pixels; a missing
            // value falls back to MATCH_PARENT for width or WRAP_CONTENT for height.
            window.setLayout(activityData?.viewWidth?.toInt()?.dpToPx() ?: ViewGroup.LayoutParams.MATCH_PARENT, activityData?.viewHeight?.toInt()?.dpToPx() ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        fun newInstance(activityData: ActivityData): ActivityDialog {
            val fragment = ActivityDialog()
            val bundle = Bundle().apply {
                // This key must match the one read in onFragmentCreated.
                putParcelable("activityData", activityData)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
