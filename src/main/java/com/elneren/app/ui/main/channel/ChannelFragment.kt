/*
 * Shows a pager of channel pages under a tab indicator and a card for the most recent play
 * history. The pager is filled first from cached channels, then from a freshly fetched list. The
 * cached-list observer builds the navigator, the page-change callback and the adapter, then posts
 * the fetch; each diff result replaces the adapter's list and rebuilds the navigator and callback.
 * The adapter and callback are kept in fields so later lists reuse the adapter and swap the
 * callback instead of stacking new ones. The history card follows the last-play LiveData, which is
 * refreshed on every resume.
 */
package com.elneren.app.ui.main.channel

import android.os.Bundle
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.CustomFragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ReflectUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.R
import com.elneren.app.base.ViewModelBaseFragment
import com.elneren.app.data.SectionItem
import com.elneren.app.data.response.AppChannelListResponse
import com.elneren.app.databinding.FgHomeChannelBinding
import com.elneren.app.ui.history.PlayHistoryViewModel
import com.elneren.app.ui.main.IMainFragment
import com.elneren.app.ui.main.home.HomeFragment
import com.elneren.app.utils.ViewPagerHelperExt
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.getStatusBarHeight
import com.elneren.app.utils.gone
import com.elneren.app.utils.observeEvent
import com.elneren.app.utils.trace.StatisticManager
import com.elneren.app.utils.viewbindingdelegate.viewBindingFragment
import com.elneren.app.utils.visible
import kotlinx.coroutines.launch
import splitties.init.appCtx
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class ChannelFragment : ViewModelBaseFragment<ChannelViewModel>, IMainFragment {

    constructor() : super(R.layout.fg_home_channel)

    private var commonNavigator: CommonNavigator? = null

    private var currentAdapter: ChannelFragmentPageAdapter? = null

    /**
     * Null only when the fragment has no arguments; if arguments exist without the key,
     * Bundle.getInt yields 0.
     */
    override fun getPosition(): Int? {
        return arguments?.getInt("position")
    }

    constructor(position: Int) : this() {
        arguments = Bundle().apply {
            putInt("position", position)
        }
    }

    override val pageName: String by lazy {
        appCtx.getString(R.string.h_page_name_home)
    }

    private val binding: FgHomeChannelBinding by viewBindingFragment()

    override val viewModel: ChannelViewModel by viewModels()

    // 记录最近展示的播放记录
    private var mLastSection: SectionItem? = null

    // 播放记录
    private val historyViewModel by activityViewModels<PlayHistoryViewModel>()

    /**
     * Multiplies the system paging slop by 4 and writes it into the pager's inner RecyclerView by
     * reflection, so a drag must travel four times farther before it counts as a page swipe; any
     * reflection failure is swallowed and the default slop stays.
     */
    private fun setViewPager2TouchSlop(viewPager2: ViewPager2?) {
        // 放大ViewPager2内部RecyclerView的触摸阈值
        try {
            val time = 4
            val touchSlop = ViewConfiguration.get(requireActivity()).scaledPagingTouchSlop * time
            ReflectUtils.reflect(viewPager2).field("mRecyclerView").field("mTouchSlop", touchSlop)
        } catch (_: Exception) {
        }
    }

    /**
     * The card is shown only while AppConfig.showHistoryInMainPage is set. The section is
     * remembered, and the content update runs in a lifecycleScope coroutine tied to this
     * fragment's lifecycle.
     */
    private fun showHistoryData(section: SectionItem) {
        binding.layerHistory.visible(AppConfig.showHistoryInMainPage)
        mLastSection = section
        lifecycleScope.launch {
            binding.layerHistory.updateContent(section)
        }
    }

    /**
     * The navigator and callback are rebuilt on every call, but the adapter is created only once;
     * later lists go through updateChannelList, which posts the replacement.
     */
    private fun updateUIWithChannelList(channelList: List<AppChannelListResponse>) {
        updateNavigator(channelList)
        registerPageChangeCallback(channelList)

        val currentAdapter = currentAdapter
        if (currentAdapter == null) {
            val newAdapter = ChannelFragmentPageAdapter(this, channelList)
            binding.viewPager.adapter = newAdapter
            this.currentAdapter = newAdapter
        } else {
            currentAdapter.updateChannelList(channelList)
        }
    }

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * The old callback is removed first so only one fires per page change. The new one captures
     * this list, and the indices check keeps it from reading past a list shorter than the pager's.
     */
    private fun registerPageChangeCallback(channelList: List<AppChannelListResponse>) {
        pageChangeCallback?.let {
            binding.viewPager.unregisterOnPageChangeCallback(it)
        }

        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position in channelList.indices) {
                    StatisticManager.traceChannelPageShow(channelList[position].channelId.toString())
                }
            }
        }
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    override fun observeEvent() {
        super.observeEvent()
        // Scrolling on a channel page shrinks the history card to tiny mode, but only while the
        // main-page history flag is on.
        observeEvent<Boolean>("home_scrolled") {
            // 监听主页滚动的情况
            if (AppConfig.showHistoryInMainPage) {
                binding.layerHistory.toTinyMode()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 清空注册
        pageChangeCallback?.let {
            binding.viewPager.unregisterOnPageChangeCallback(it)
        }
        // Resets the global flag so the next instance starts with the history card allowed again.
        AppConfig.showHistoryInMainPage = true
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        setViewPager2TouchSlop(binding.viewPager)

        // 显示Loading
        LiveEventBus.get<Boolean>("show_loading").post(true)

        // A limit of 999 keeps practically every created channel page alive instead of recreating
        // it on each swipe.
        binding.viewPager.offscreenPageLimit = 999
        // 这是扩展的状态栏沉浸高度
        val layoutParams = (binding.indicatorView.layoutParams as ViewGroup.MarginLayoutParams)
        // Pushes the indicator below the status bar; the margin is 0 when the fragment has no
        // activity.
        layoutParams.topMargin = activity?.getStatusBarHeight() ?: 0
        binding.indicatorView.layoutParams = layoutParams
        ViewPagerHelperExt.bind(binding.indicatorView, binding.viewPager)

        // 监听缓存的频道
        viewModel.cachedChannelList.observe(this) { channelList ->
            // 先更新界面，再请求频道列表
            StatisticManager.traceStartMonitor()
            // The `!!` throws if the cached list is null. The fetch is posted to the pager so the
            // cached pages are laid out before fresh data is requested.
            updateUIWithChannelList(channelList!!)
            binding.viewPager.post { viewModel.getChannelList() }
        }
        
        // A diff is applied only after the cached list has created the adapter; any result that
        // arrives earlier is dropped.
        viewModel.channelListDiff.observe(this) { result ->
            currentAdapter?.let { adapter ->
                adapter.updateChannelList(result.completeList)
                updateNavigator(result.completeList)
                registerPageChangeCallback(result.completeList)
            }
        }

        // 开始加载缓存频道
        viewModel.getCachedChannels(requireActivity())

        // 获取最新播放的
        historyViewModel.lasPlayLiveData.observe(this) {
            if (it == null) {
                binding.layerHistory.gone()
            } else {
                binding.layerHistory.visible()
                showHistoryData(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 获取主页的播放历史
        historyViewModel.getLastPlay(getString(R.string.h_page_name_home))
    }

    private fun updateNavigator(channelList: List<AppChannelListResponse>) {
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.setAdapter(
            ChannelNavigatorAdapter(
                channelList,
                binding.viewPager
            )
        )
        this.commonNavigator = commonNavigator
        binding.indicatorView.setNavigator(this.commonNavigator)
    }

    /**
     * Item IDs are the hash of the channel ID, with null treated as an empty string. containsItem
     * applies the same hash, so after notifyDataSetChanged the pager keeps fragments for channels
     * still listed and drops the rest.
     */
    inner class ChannelFragmentPageAdapter(
        fragment: Fragment,
        private val titleDataList: List<AppChannelListResponse>
    ) : CustomFragmentStateAdapter(fragment, true) {
        /**
         * Rebuilt on each list change: channels with a null ID are skipped, and for a duplicate ID
         * the last index wins.
         */
        private val channelIdToPosition = mutableMapOf<String, Int>()
        /**
         * The constructor list is copied, so later updates never change the caller's list.
         */
        private val currentList = titleDataList.toMutableList()

        init {
            updatePositionMap()
        }

        private fun updatePositionMap() {
            channelIdToPosition.clear()
            currentList.forEachIndexed { index, channel ->
                channel.channelId?.let { channelId ->
                    channelIdToPosition[channelId] = index
                }
            }
        }

        override fun containsItem(itemId: Long): Boolean {
            return currentList.any { (it.channelId ?: "").hashCode().toLong() == itemId }
        }

        override fun createFragment(position: Int): Fragment {
            return HomeFragment(currentList[position])
        }

        override fun getItemCount(): Int {
            return currentList.size
        }

        override fun getItemId(position: Int): Long {
            val channelId = currentList[position].channelId ?: ""
            return channelId.hashCode().toLong()
        }

        override fun isDelayCreateWhenSelected(): Boolean {
            return true
        }

        fun updateChannelList(newList: List<AppChannelListResponse>) {
            // Posted so the list changes and the pager is notified together, outside the current
            // layout or callback.
            binding.viewPager.post(
                Runnable {
                    currentList.clear()
                    currentList.addAll(newList)
                    updatePositionMap()
                    // Makes the pager query getItemId and containsItem again against the new list.
                    notifyDataSetChanged()
                }
            );
        }
    }
}
