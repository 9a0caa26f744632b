/*
 * Shows a paged two-column content feed in a refreshable list, driven by HomeViewModel LiveData.
 * onFragmentCreated sets up the blurred top mask, the error and content observers, and a scroll
 * listener, then calls initPageAdapter. initPageAdapter builds a fresh adapter, shows cached
 * content, then refreshes from page 1. The contentList observer replaces the list on page 1 only
 * when its items differ, appends on later pages, and advances viewModel.mPage unless the data was
 * cached. The companion helpers take the fragment as a parameter and are reached through view
 * callbacks posted from lifecycle methods.
 */
package com.elneren.app.ui.main.home

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.R
import com.elneren.app.ReelsApp
import com.elneren.app.base.ViewModelBaseFragment
import com.elneren.app.consts.BoxType
import com.elneren.app.data.ContentItem
import com.elneren.app.data.response.AppChannelListResponse
import com.elneren.app.data.response.ContentListResponse
import com.elneren.app.databinding.FgHomeBinding
import com.elneren.app.utils.ColorUtil
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.getStatusBarHeight
import com.elneren.app.utils.push.FirebaseManager
import com.elneren.app.utils.viewbindingdelegate.viewBindingFragment
import splitties.init.appCtx

/**
 * The no-argument constructor is the one Android uses to recreate a fragment, so the channel
 * travels in the arguments bundle rather than in a field.
 */
class HomeFragment() : ViewModelBaseFragment<HomeViewModel>(R.layout.fg_home) {

    private val binding by viewBindingFragment<FgHomeBinding>()
    override val viewModel: HomeViewModel by viewModels()

    private var mAdapter: HomeAdapter? = null

    /**
     * Set from the scroll listener, true while the estimated scroll distance is under 398dp, and
     * exposed through isBannerVisible().
     */
    private var isBannerVisible = true

    companion object {

        /**
         * Runs from a posted callback after a configuration change and checks isAdded again,
         * because the fragment can be detached before the callback runs.
         */
        @JvmStatic
        private fun postConfigurationRefresh(fragment: HomeFragment) {
            if (fragment.isAdded) {
                fragment.initPageAdapter()
            }
        }

        /**
         * Load-more handler: requests the page held in viewModel.mPage, which the contentList
         * observer has already advanced past the last page shown.
         */
        @JvmStatic
        private fun onLoadMore(fragment: HomeFragment) {
            fragment.viewModel.getAppHome(pageName = appCtx.resources.getString(R.string.h_page_name_home)) {
                if (fragment.isAdded) {
                    fragment.binding.recyclerViewHome.setRefreshing(false)
                }
            }
        }

        @JvmStatic
        private fun onRefreshRequested(fragment: HomeFragment) {
            fragment.binding.recyclerViewHome.setRefreshing(true)
            fragment.refresh()
        }

        /**
         * The heartbeat callback walks every adapter row and rebinds only ON_SALE rows; a null
         * adapter gives a count of zero, so the loop does nothing.
         */
        @JvmStatic
        private fun startHeartbeatOnResume(fragment: HomeFragment) {
            fragment.viewModel.startHeartbeat {
                for (i in 0 until (fragment.mAdapter?.itemCount ?: 0)) {
                    val item = fragment.mAdapter?.getItem(i)
                    if (item?.boxType == BoxType.ON_SALE) {
                        fragment.mAdapter?.notifyItemChanged(i)
                    }
                }
            }
        }

        /**
         * Reached about 5 seconds after onResume, so isAdded is checked before requireActivity(),
         * which would otherwise throw.
         */
        @JvmStatic
        private fun checkPermissionOnResume(fragment: HomeFragment) {
            if (fragment.isAdded) {
                FirebaseManager.getInstance().init(ReelsApp.instance)
                fragment.viewModel.checkNotificationPermission(fragment.requireActivity())
            }
        }
    }

    /**
     * The "channelItem" key is read back through the bundle that onFragmentCreated passes to
     * viewModel.init.
     */
    constructor(channelItem: AppChannelListResponse) : this() {
        val bundle = Bundle()
        bundle.putParcelable("channelItem", channelItem)
        arguments = bundle
    }

    /**
     * Each call discards the old adapter and its items, resets paging to 1, and replaces the
     * LinearLayoutManager set in onFragmentCreated with a two-span staggered grid. The
     * "show_loading" true posted here is cleared by either observer.
     */
    private fun initPageAdapter() {
        viewModel.mPage = 1
        LiveEventBus.get<Boolean>("show_loading").post(true)
        mAdapter = HomeAdapter(requireContext(), lifecycle)
        binding.recyclerViewHome.setLayoutManager(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
        binding.recyclerViewHome.detachedFromWindow = false
        binding.recyclerViewHome.setAdapter(mAdapter)
        binding.recyclerViewHome.setLoadMoreListener { onLoadMore(this) }

        mAdapter?.setItemAnimation(BaseQuickAdapter.AnimationType.AlphaIn)
        viewModel.getCachedContentList {
            refresh()
        }
    }

    private fun refresh() {
        if (!isAdded) return
        lifecycle
        viewModel.mPage = 1
        viewModel.getAppHome(pageName = resources.getString(R.string.h_page_name_home)) {
            if (isAdded) {
                binding.recyclerViewHome.setRefreshing(false)
            }
        }
    }

    // Function to detect the scroll Y distance
    fun getScrollYDistance(): Int {
        // Estimate used for fading: once the topmost visible position is above 0, it returns a
        // fixed 1400, past the 600 fade cap. At position 0 the product is 0, so a first item whose
        // top is at -250 gives 250.
        val layoutManager = binding.recyclerViewHome.getRecyclerView().layoutManager as StaggeredGridLayoutManager
        val firstVisiblePositions = IntArray(layoutManager.spanCount)
        layoutManager.findFirstVisibleItemPositions(firstVisiblePositions)
        // The smallest position across both spans is taken as the topmost visible item.
        val firstVisibleItemPosition = firstVisiblePositions.minOrNull() ?: 0
        val firstVisibleItemView = layoutManager.findViewByPosition(firstVisibleItemPosition)
        val itemHeight = firstVisibleItemView?.height ?: 0
        return if (firstVisibleItemPosition > 0) 1400 else firstVisibleItemPosition * itemHeight - (firstVisibleItemView?.top ?: 0)
    }


    override fun observeEvent() {
        super.observeEvent()
        if (!isAdded) return
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isAdded && view != null) {
            val currentState = lifecycle.currentState
            // Ensure the lifecycle is at least in the CREATED state
            if (currentState.isAtLeast(Lifecycle.State.CREATED)) {
                // The rebuild is deferred to the view's message queue and checked again there.
                view?.post {
                    postConfigurationRefresh(this)
                }
            }
        }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.init(arguments)
        // Adjust the height of the top mask
        val layoutParams = binding.viewTopMask.layoutParams
        val statusBarHeight = activity?.let { getStatusBarHeight(it) } ?: 0
        // Mask height is the status bar plus the action bar dimension; for example, 63px plus
        // 147px gives 210px.
        layoutParams.height = statusBarHeight + context!!.resources.getDimension(R.dimen.channel_action_bar_height).toInt()
        // blur
        val decorView = activity?.window?.decorView
        val rootView = decorView?.findViewById<ViewGroup>(android.R.id.content)
        val windowBackground = decorView?.background
        // The blur samples the activity's content root, and rootView!! throws if the fragment has
        // no activity. The window background is used to clear each blurred frame.
        val controller = binding.viewTopMask.setupWith(rootView!!)

        // Overlay is black at 60 percent opacity.
        val adjustedColor = ColorUtil.adjustAlpha(0xFF000000.toInt(), 0.6f)
        controller.setOverlayColor(adjustedColor)
        controller.setFrameClearDrawable(windowBackground)

        controller.setBlurRadius(15f)
        binding.viewTopMask.layoutParams = layoutParams
        val errorMutableLiveData = viewModel.error
        errorMutableLiveData.observe(viewLifecycleOwner) {
            binding.recyclerViewHome.setRefreshing(false)
            binding.recyclerViewHome.finishLoadMore(false)
            LiveEventBus.get<Boolean>("show_loading").post(false)
            // The full error state appears only when fewer than 3 rows exist, so a populated list
            // keeps its content after a failed load.
            if ((mAdapter?.itemCount ?: 0) < 3) {
                binding.recyclerViewHome.showError()
            }
        }

        val contentListMutableLiveData = viewModel.contentList
        contentListMutableLiveData.observe(viewLifecycleOwner) { it ->
            LiveEventBus.get<Boolean>("show_loading").post(false)
            binding.recyclerViewHome.post {
                if ((it?.size ?: 0) > 0) {
                    if (viewModel.mPage == 1) {
                        // On page 1 the list is replaced only when its structure differs, which
                        // avoids rebinding and animating when cached and network data match.
                        if (areContentListResponsesDifferent(it, mAdapter?.items)) mAdapter?.submitList(it)
                    } else {
                        mAdapter?.addAll(it ?: arrayListOf())
                        // A later page with fewer than 6 sections, for example 4, marks the end of
                        // the feed.
                        if ((it?.size ?: 0) < 6) {
                            binding.recyclerViewHome.finishLoadMoreWithNoMoreData()
                        }
                    }
                } else if (viewModel.mPage == 1) {
                    mAdapter?.submitList(it)
                }
                binding.recyclerViewHome.setRefreshing(false)
                binding.recyclerViewHome.loadSuccess(it)
                // A cached emission does not advance the page, so the network response that
                // follows still counts as page 1 and can replace the cached list.
                if (!viewModel.isCached) {
                    viewModel.mPage += 1
                }
            }
        }
        // This linear manager is replaced by the staggered grid when initPageAdapter runs at the
        // end of this method.
        binding.recyclerViewHome.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.recyclerViewHome.setRefreshListener { onRefreshRequested(this) }
        binding.recyclerViewHome.getRecyclerView().setHasFixedSize(true)
        binding.recyclerViewHome.getRecyclerView().isNestedScrollingEnabled = true
        binding.recyclerViewHome.getRecyclerView().setItemViewCacheSize(200)
        val viewPool = RecyclerView.RecycledViewPool()
        binding.recyclerViewHome.getRecyclerView().setRecycledViewPool(viewPool)
        binding.recyclerViewHome.getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val scrollYDistance = getScrollYDistance()

                setBannerVisible(scrollYDistance < (dpToPx(398F).toInt()))

                // Opacity is the scroll distance divided by 600, capped at 1. At 300 the top mask
                // gets 0.5, the mask gets 0.4 and the background blur gets 0.5.
                val transparency =
                    1f -
                            (600 - (if (scrollYDistance > 600) 600 else scrollYDistance).toFloat()) / 600f

                binding.viewTopMask.alpha = transparency
                binding.mask.alpha = transparency * 0.8f
                binding.ivBgBlur.alpha = 1f - transparency

                // Fires on every downward scroll callback, not once per gesture.
                if (dy > 0) { // Check if user is scrolling down
                    LiveEventBus.get<Boolean>("home_scrolled").post(true)
                }
            }
        })
        initPageAdapter()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    /**
     * Items are compared by index on contentId, sectionId and mediaUrl only, so the same items in
     * a different order count as different, and changes to other fields do not.
     */
    private fun areContentItemsDifferent(
        oldItems: List<ContentItem>?,
        newItems: List<ContentItem>?
    ): Boolean {
        if (oldItems == null && newItems == null) return false
        if (oldItems == null || newItems == null) return true
        if (oldItems.size != newItems.size) return true

        for (i in oldItems.indices) {
            if (oldItems[i].contentId != newItems[i].contentId ||
                oldItems[i].sectionId != newItems[i].sectionId ||
                oldItems[i].mediaUrl != newItems[i].mediaUrl
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Sections are compared pairwise by index, and the first section whose items differ ends the
     * check with true.
     */
    private fun areContentListResponsesDifferent(
        oldItems: List<ContentListResponse>?,
        newItems: List<ContentListResponse>?
    ): Boolean {
        if (oldItems == null && newItems == null) return false
        if (oldItems == null || newItems == null) return true
        if (oldItems.size != newItems.size) return true

        for (i in oldItems.indices) {
            val oldContentItems = oldItems[i].items
            val newContentItems = newItems[i].items

            if (areContentItemsDifferent(oldContentItems, newContentItems)) {
                return true
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // A null adapter makes this comparison false, so refresh runs only when an adapter exists
        // and is empty.
        if (mAdapter?.itemCount == 0) {
            refresh()
        }

        // The heartbeat is started from a posted callback on the list view, after this resume
        // pass.
        binding.recyclerViewHome.post {
            startHeartbeatOnResume(this)
        }
        binding.recyclerViewHome.postDelayed({
            checkPermissionOnResume(this)
        }, 5000)
    }

    fun setBannerVisible(isBannerVisible: Boolean) {
        this.isBannerVisible = isBannerVisible
    }

    fun isBannerVisible(): Boolean {
        return isBannerVisible
    }

}
