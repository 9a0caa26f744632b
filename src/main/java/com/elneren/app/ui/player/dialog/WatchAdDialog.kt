/*
 * Shows a dialog that offers a rewarded ad to unlock a chapter, or a way to the payment dialog.
 * The secondary constructor packs the play response into the arguments bundle, and
 * onFragmentCreated reads it back, fills in the texts, wires the clicks and traces the popup.
 * Tapping watch starts RewardAdUtil loading, with the outcome delivered to adListener. The
 * listener reports display and reward events through the view model, and the host activity's
 * onReward runs only after the reward report completes.
 */
package com.elneren.app.ui.player.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import com.elneren.app.R
import com.elneren.app.base.BaseDialogFragment
import com.elneren.app.data.response.PlayResponse
import com.elneren.app.databinding.DialogWatchAdBinding
import com.elneren.app.utils.ad.ReelsAdListener
import com.elneren.app.utils.ad.RewardAdUtil
import com.elneren.app.utils.click
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.toastOnUi
import com.elneren.app.utils.trace.StatisticManager
import com.elneren.app.utils.viewbindingdelegate.viewBindingFragment
import splitties.init.appCtx
import splitties.resources.color

class WatchAdDialog() : BaseDialogFragment(R.layout.dialog_watch_ad) {

    private val binding: DialogWatchAdBinding by viewBindingFragment()

    private val vieModel: AdViewModel by viewModels()

    /**
     * Stays null when the dialog has no arguments, which makes the traced chap_no an empty string.
     */
    private var orderNumber: Int? = 0

    /**
     * The host activity implements this. Any other host makes callBack null, so both calls are
     * skipped.
     */
    interface CallBack {
        fun onReward()
        fun showPayDialog()
    }

    private fun showReward() {
        // A load already in flight makes this return early, so repeated taps cannot start a second
        // load.
        val isLoading = RewardAdUtil.isLoading()
        if (isLoading.get()) return

        showLoading()

        // Initialises with the current activity and loads the configured reward unit. All results
        // come back through adListener.
        RewardAdUtil
            .init(requireActivity())
            .loadReward(AppConfig.rewardAdUnitId, true, adListener)
    }


    private var mContentId: String? = null
    private var mSectionId: String? = null
    /**
     * This is read on every access, so it is null whenever the dialog is detached from its
     * activity.
     */
    private val callBack: CallBack?
        get() = activity as? CallBack

    private val adListener = object : ReelsAdListener() {
        override fun onAdLoaded() {
            super.onAdLoaded()
        }

        override fun onAdClicked(adUnitId: String) {
            super.onAdClicked(adUnitId)
        }

        override fun onAdDisplayed(
            adUnitId: String, revenue: Double?, networkName: String?, adFormat: String?,
        ) {
            super.onAdDisplayed(adUnitId, revenue, networkName, adFormat)
            // Ad callbacks can arrive after the dialog has been removed, so UI work is skipped
            // then.
            if (!isAdded) return
            hideLoading()
            // Reports event type "1" for display. A missing iaa id or log id becomes "0", and a
            // null revenue becomes 0.0.
            vieModel.trackIaaEvent(
                mContentId,
                mSectionId,
                mIaa?.id ?: "0",
                adUnitId,
                networkName,
                adFormat,
                "1",
                vieModel.mIaaResp?.logId ?: "0",
                revenue ?: 0.0,
            ) {

            }
        }

        override fun onReward(
            adUnitId: String, revenue: Double?, networkName: String?, adFormat: String?,
        ) {
            super.onReward(adUnitId, revenue, networkName, adFormat)
            if (!isAdded) return
            // The spinner stays up while the reward is reported, because the unlock waits for the
            // report's completion lambda below.
            showLoading()
            vieModel.trackIaaEvent(
                mContentId,
                mSectionId,
                mIaa?.id ?: "0",
                adUnitId,
                networkName,
                adFormat,
                "3",
                vieModel.mIaaResp?.logId ?: "0",
                revenue ?: 0.0,
            ) {
                // The dialog may have gone while the report was pending, and calling dismiss on a
                // detached fragment would fail.
                if (!isAdded) return@trackIaaEvent
                hideLoading()
                callBack?.onReward()
                dismissAllowingStateLoss()
            }
        }

        // Any load or show failure shows the message as a toast and closes the dialog without a
        // reward.
        override fun onError(code: Int, message: String, retryTimes: Int) {
            super.onError(code, message, retryTimes)
            if (!isAdded) return
            this@WatchAdDialog.toastOnUi(message)
            hideLoading()
            dismiss()
        }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        mContentId = arguments?.getString("contentId")
        mSectionId = arguments?.getString("sectionId")
        orderNumber = arguments?.getInt("orderNumber", 0)
        mIaa = arguments?.getParcelable("iaa")
        view.setBackgroundColor(appCtx.color(R.color.h_transparent))
        // Back presses and outside taps are ignored, so the dialog closes only through close,
        // continue, reward or error.
        isCancelable = false

        binding.tvDescription.text = mIaa?.tip1
        binding.tvWatchAd.text = mIaa?.tip2
        binding.tvContinue.text = mIaa?.tip3

        binding.tvContinue.click {
            callBack?.showPayDialog()
            dismiss()

            StatisticManager.traceElementClick(
                "",
                elementName = "unlock_chap_recharge",
                extraParams = mutableMapOf(
                    "window_name" to "unlock_chap_play_ad_pop",
                    "snap_id" to (mContentId ?: ""),
                    "chap_id" to (mSectionId ?: ""),
                    "chap_no" to (orderNumber?.toString() ?: ""),
                ),
            )
        }

        binding.slWatchAd.click {
            showReward()

            StatisticManager.traceElementClick(
                "",
                elementName = "unlock_chap_play_ad",
                extraParams = mutableMapOf(
                    "window_name" to "unlock_chap_play_ad_pop",
                    "snap_id" to (mContentId ?: ""),
                    "chap_id" to (mSectionId ?: ""),
                    "chap_no" to (orderNumber?.toString() ?: ""),
                ),
            )


        }

        binding.ivClose.click {
            dismiss()
        }

        // The popup impression is traced each time the view is created.
        StatisticManager.tracePopWindow(
            windowName = "unlock_chap_play_ad_pop",
            extraParams = mutableMapOf(
                "snap_id" to (mContentId ?: ""),
                "chap_id" to (mSectionId ?: ""),
                "chap_no" to (orderNumber?.toString() ?: ""),
            )
        )
    }

    /**
     * The window exists only once the dialog starts. -1 and -2 make it full width with wrapped
     * height, centred over a 50% dim.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                setBackgroundDrawableResource(R.color.h_transparent)
                decorView.setPadding(0, 0, 0, 0)
                val params = attributes
                params.dimAmount = 0.5f
                params.gravity = Gravity.CENTER
                attributes = params
                setLayout(-1, -2)
            }
        }
    }

    /**
     * Set from the arguments in onFragmentCreated, and null when no iaa was passed.
     */
    private var mIaa: PlayResponse.Iaa? = null

    /**
     * Values go into arguments rather than fields so they survive recreation, which uses the
     * no-argument constructor. A null playResp stores nulls and an orderNumber of 0.
     */
    constructor(playResp: PlayResponse?) : this() {
        val bundle = Bundle()
        bundle.putParcelable("iaa", playResp?.iaa)
        bundle.putString("contentId", playResp?.content?.contentId)
        bundle.putString("sectionId", playResp?.curr?.sectionId)
        bundle.putInt("orderNumber", playResp?.curr?.orderNumber ?: 0)
        arguments = bundle
    }
}
