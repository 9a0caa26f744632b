/*
 * Floating popup view that shows the first popup from the stored list whose position equals the
 * current page name and that the user has not closed. refreshDate stores the list and reruns
 * refreshStatus with the remembered page, so data and page changes may arrive in either order.
 * Closed ids and traced ids live only in memory. As a result, a closed popup stays hidden and each
 * popup's show event is traced once for this view's lifetime.
 */
package com.elneren.app.ui.main.home.floatview

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ActivityUtils
import com.elneren.app.R
import com.elneren.app.base.BaseActivity
import com.elneren.app.data.response.HomePopup
import com.elneren.app.databinding.HomeFloatWindowViewBinding
import com.elneren.app.ui.widget.floatwindow.FloatWindowContainer
import com.elneren.app.utils.DLog
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.loadImageUrl
import com.elneren.app.utils.core.ReelsCore
import com.elneren.app.utils.trace.StatisticManager

class HomeFloatWindowView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttrStyle: Int = 0
) : FrameLayout(context, attributeSet, defAttrStyle) {

    companion object {
        private const val TAG = "RewardFloatWindowManager"
    }

    /**
     * Inflated without a parent, then attached in init.
     */
    private val binding = HomeFloatWindowViewBinding.inflate(LayoutInflater.from(context), null, false)
    private val homePopupList = mutableListOf<HomePopup>()

    /**
     * Ids closed by the user; refreshStatus skips these popups.
     */
    private val forceCloseIdList = mutableListOf<String>()
    private val traceEventList = mutableSetOf<String>()

    private var currentPageName: String? = null

    init {
        clipChildren = false
        clipToPadding = false
        addView(binding.root)
        // Container-specific params place the view 200dp from the bottom with no end margin.
        layoutParams = FloatWindowContainer.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginEnd = 0.dpToPx()
            bottomMargin = 200.dpToPx()
        }
    }

    fun refreshDate(popupList: List<HomePopup>?) {
        homePopupList.clear()
        // A null list clears everything, so the refresh below hides the view.
        homePopupList.addAll(popupList ?: emptyList())
        refreshStatus(currentPageName)
    }

    fun refreshStatus(pageName: String?) {
        DLog.d(TAG, "刷新状态，当前 pageName=$pageName")
        currentPageName = pageName
        // Example: popups A and B both have position "home" and A is closed, so for "home" B is
        // shown. A null pageName matches only popups whose position is null.
        val popup = homePopupList.firstOrNull {
            !forceCloseIdList.contains(it.id) && pageName == it.position
        }
        if (popup == null) {
            visibility = GONE
        } else {
            // 弹窗展示埋点
            if (!traceEventList.contains(popup.id)) {
                traceEventList.add(popup.id)
                StatisticManager.tracePopWindow(
                    "global_floating_pop", "", popup.id, pageName = pageName
                )
            }
            visibility = VISIBLE
            binding.close.isVisible = popup.close == 1
            // Replaced on every refresh and captures this popup and pageName.
            binding.close.setOnClickListener {
                if (popup.close == 1) {
                    forceCloseIdList.add(popup.id)
                    // Rerun for the same page so the next matching popup appears, or the view
                    // hides.
                    refreshStatus(pageName)
                    // 埋点
                    StatisticManager.traceWindowClick(
                        pageName ?: "", null, "global_floating_pop_close", "global_floating_pop", popup.id, popup.targetPath
                    )
                }
            }
            // A null repeatCount makes the animation loop forever.
            binding.lottieView.repeatCount = popup.repeatCount ?: ValueAnimator.INFINITE
            binding.lottieView.loadImageUrl(popup.imageUrl)
            binding.lottieView.setOnClickListener {
                val target = popup.targetPath ?: return@setOnClickListener
                // The click is ignored unless the first live activity is a BaseActivity; the click
                // is traced only after navigation.
                val activity = ActivityUtils.getActivityList().firstOrNull { ActivityUtils.isActivityAlive(it) } as? BaseActivity<*> ?: return@setOnClickListener
                ReelsCore.pathTo(activity, target)
                // 埋点
                StatisticManager.traceWindowClick(
                    pageName ?: "", null, "global_floating_pop_click", "global_floating_pop", popup.id, popup.targetPath
                )
            }
        }
    }

}
