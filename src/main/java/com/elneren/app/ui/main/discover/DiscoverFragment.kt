/*
 * Shows a paged feed of recommended content and plays it through one shared VideoView, which is
 * moved into whichever page is current. onFragmentCreated builds the player, adapter and page
 * listener, then loads the first page of content. Selecting a page pauses playback, reports stats
 * and posts a 500 ms debounced message that reaches onPageChanged. onPageChanged resolves a URL,
 * either cached in DiscoverPlayerHelper.playerUrls or fetched through the view model, and
 * playVideo attaches the player to the matching ViewHolder. viewModel.currentIndex,
 * viewModel.savedDuration and the playStartTime/playTotalTime timer are state shared by the page
 * listener, the player state listener and the lifecycle callbacks.
 */
package com.elneren.app.ui.main.discover

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.aliyun.player.bean.ErrorInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.R
import com.elneren.app.base.ViewModelBaseFragment
import com.elneren.app.data.ContentItem
import com.elneren.app.data.FavorEvent
import com.elneren.app.databinding.FgDiscoverBinding
import com.elneren.app.ui.main.IMainFragment
import com.elneren.app.ui.player.PlayerResultContract
import com.elneren.app.ui.player.VideoController
import com.elneren.app.ui.player.VideoView
import com.elneren.app.ui.widget.floatwindow.GlobalWindowManager
import com.elneren.app.utils.AppLifecycleCallback
import com.elneren.app.utils.DLog
import com.elneren.app.utils.WeakRefHandler
import com.elneren.app.utils.trace.StatisticManager
import com.elneren.app.utils.video.DiscoverPlayerHelper
import com.elneren.app.utils.video.PlayerUtils
import com.elneren.app.utils.video.player.BaseVideoView
import com.elneren.app.utils.video.player.VideoStateListener
import com.elneren.app.utils.viewbindingdelegate.viewBindingFragment
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import render.PlayerRenderViewFactory

/**
 * There are two constructors: the no-argument one the framework uses to recreate the fragment, and
 * the Int one at the end, which stores a position in arguments for getPosition.
 */
class DiscoverFragment() : ViewModelBaseFragment<DiscoverViewModel>(R.layout.fg_discover), IMainFragment {
    private val binding by viewBindingFragment<FgDiscoverBinding>()

    /**
     * Wall-clock ms of the last play state 3, or 0 while no segment is open; playTotalTime sums
     * closed segments. Example: 3 at 1000 and 4 at 4000 give a total of 3000, and the start
     * returns to 0.
     */
    private var playStartTime: Long = 0
    private var playTotalTime: Long = 0

    /**
     * Built directly with the application, so each fragment instance makes its own view model on
     * first access.
     */
    override val viewModel: DiscoverViewModel by lazy {
        DiscoverViewModel(requireActivity().application)
    }

    /**
     * The single player; playVideo detaches it from its old page and adds it to the new one.
     */
    var mVideoView: VideoView? = null
    private var mController: VideoController? = null
    var mAdapter: DiscoverAdapter? = null
    override val pageName: String by lazy { "discover" }

    /**
     * Compared in traceVideoPlay so traceSnapPlay fires once per run of consecutive plays with the
     * same contentId.
     */
    private var mLastReportContentId: String? = ""

    /**
     * Null when there are no arguments; Bundle.getInt returns 0 if the key is absent.
     */
    override fun getPosition(): Int? {
        return arguments?.getInt("position")
    }

    override fun observeEvent() {
        super.observeEvent()
        // Every list entry with the event's contentId takes the new state (a null state becomes
        // 0), and its page is rebound if attached; index tracks the list position by hand.
        LiveEventBus.get("event_favor_content", FavorEvent::class.java).observe(
            this,
        ) {
            var index = 0
            viewModel.mContentList.forEach { item ->
                if (item.contentId == it.contentId) {
                    item.favoriteStatus?.set(it.state ?: 0)
                    updateCurrentPageView(index)
                }
                index++
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mVideoView?.release()
    }

    /**
     * Only message 0 is handled. onPageSelected removes any pending one before posting a new one
     * 500 ms later, so rapid swipes start playback for the last page only.
     */
    private val mHandler: Handler = WeakRefHandler(
        this,
        object : WeakRefHandler.IHandlerMessageByRef<DiscoverFragment> {
            override fun handleMessageByRef(
                t: DiscoverFragment,
                msg: Message?,
            ) {
                when (msg?.what) {
                    0 -> onPageChanged(viewModel.currentIndex)
                }
            }
        },
    )

    /**
     * Requests page viewModel.mPage; the callback points the adapter at the updated list and
     * rebinds every page.
     */
    fun getRecommendVideos() {
        lifecycleScope.launch {
            viewModel.getRecommendedVideos(viewModel.mPage) {
                mAdapter?.let { adapter ->
                    adapter.mVideoBeans = viewModel.mContentList
                    adapter.notifyDataSetChanged()
                    // Playback starts here only on the shown tab and while the player is idle, so
                    // loading more pages does not interrupt a playing video; onPageChanged fetches
                    // the URL (a hidden tab starts it in onResume).
                    if (isResumed && mVideoView?.currentPlayState == BaseVideoView.STATE_IDLE) {
                        onPageChanged(viewModel.currentIndex)
                    }
                }
            }
        }
    }

    /**
     * currentIndex is set before the coroutine, so a later read of currentContent sees this page;
     * the coroutine does nothing if there is no current content.
     */
    private fun onPageChanged(index: Int) {
        viewModel.currentIndex = index
        lifecycleScope.launch {
            val content = viewModel.currentContent ?: return@launch
            // A URL cached under the section id skips the network request; both paths then play
            // and send the same two show traces.
            if (DiscoverPlayerHelper.playerUrls.containsKey(content.sectionId)) {
                mVideoView?.setUrl(DiscoverPlayerHelper.playerUrls[content.sectionId], mapOf("key" to content.sectionId))
                playVideo(index)
                StatisticManager.traceContentShow(content.toTraceTag())
                traceChapShow(content)
                return@launch
            }
            // Null ids are sent as empty strings.
            viewModel.playVideo(content.contentId ?: "", content.sectionId ?: "").let {
                mVideoView?.setUrl(it.data?.curr?.mediaUrl, mapOf("key" to it.data?.curr?.sectionId))
            }
            playVideo(index)
            StatisticManager.traceContentShow(content.toTraceTag())
            traceChapShow(content)
        }
    }

    /**
     * Does nothing unless the fragment is added and visible. Only pages that are attached
     * ViewPager children can be found, so if index is not among them nothing starts.
     */
    fun playVideo(index: Int) {
        if (!(isAdded && isVisible)) {
            return
        }
        for (i in 0 until binding.viewPager.childCount) {
            val itemView = binding.viewPager.getChildAt(i)
            // Each pager child must carry a DiscoverAdapter.ViewHolder tag, or this cast throws.
            val holder = itemView.tag as DiscoverAdapter.ViewHolder
            if (holder.mPosition == index) {
                // The page is bound again to the item, whose favourite state and count the play
                // response replaced.
                mAdapter?.updateViewHolder(holder, index)
                mVideoView?.release()
                // A View can have only one parent, so addView would throw if the player were still
                // attached to the previous page.
                PlayerUtils.removeViewFormParent(mVideoView)
                mController?.addControlComponent(holder.mVideoPlayerView, true)
                // Index 0 puts the player first among the holder's children, so later siblings are
                // drawn over it.
                holder.mVideoPlayerView.addView(mVideoView, 0)
                mVideoView?.start()
                // Cleared so state 2 does not seek this new video to a position saved from an
                // earlier one.
                viewModel.savedDuration = 0L
                hideLoading()
                hidePlayIcon()
                return
            }
        }
    }

    /**
     * Hides the play icon on every attached page except the current one.
     */
    private fun hidePlayIcon() {
        for (i in 0 until binding.viewPager.childCount) {
            val itemView = binding.viewPager.getChildAt(i)
            val holder = itemView.tag as DiscoverAdapter.ViewHolder
            if (viewModel.currentIndex == holder.mPosition) {
                continue
            }
            mAdapter?.hidePlayIcon(holder)
        }
    }

    /**
     * Non-looping, so a finished video reaches state 5, and the handling of state 5 opens the
     * player screen.
     */
    private fun initVideoView() {
        mVideoView = VideoView(requireActivity()).apply {
            isLooping = false
        }
        mVideoView?.playerLocation = 0
        mVideoView?.setRenderViewFactory(PlayerRenderViewFactory(1))
        mController = VideoController(requireContext())
        mVideoView?.setVideoController(mController)
        mVideoView?.setOnStateChangeListener(
            object : VideoStateListener {
                override fun onError(errorInfo: ErrorInfo?) {
                    // runCatching swallows any failure while building the report; path becomes the
                    // text "null" when the section has no cached URL.
                    runCatching {
                        val content = viewModel.currentContent
                        StatisticManager.traceErrorInfo(
                            code = errorInfo?.code?.value.toString(),
                            message = errorInfo?.msg.orEmpty(),
                            type = "player",
                            path = DiscoverPlayerHelper.playerUrls[content?.sectionId].toString(),
                            contentId = content?.contentId.orEmpty(),
                            contentName = content?.contentName.orEmpty(),
                            sectionId = content?.sectionId.orEmpty(),
                            sectionName = "section in discover, name is empty",
                        )
                    }
                }

                override fun onPlayStateChanged(playState: Int) {
                    // State 3 arriving while the fragment is not resumed pauses the underlying
                    // list player directly and returns before the timer or the play trace.
                    if (playState == 3 && !isResumed) {
                        DiscoverPlayerHelper.aliListPlayer?.pause()
                        return
                    }

                    when (playState) {
                        4 -> {
                            // Keeps the position for state 2 to seek to and closes the open timing
                            // segment.
                            viewModel.savedDuration = mVideoView?.currentPosition ?: 0L
                            if (playStartTime > 0) {
                                val endTime = System.currentTimeMillis()
                                playTotalTime += endTime - playStartTime
                                playStartTime = 0L
                            }
                        }

                        3 -> {
                            try {
                                // The timer and play trace still start after this pause.
                                if (!isVisible || !isAdded) {
                                    playerPause()
                                }
                                playStartTime = System.currentTimeMillis()
                                traceVideoPlay()
                            } catch (t: Throwable) {
                                DLog.e("DiscoverFragment", t.message ?: "----")
                            }
                        }

                        2 -> {
                            // Seeks back to the position state 4 saved; 0 means there is nothing
                            // to restore.
                            if (viewModel.savedDuration > 0L) {
                                mVideoView?.seekTo(viewModel.savedDuration)
                            }
                        }

                        // Reports 100% finish and opens the player screen for the current content.
                        // An observer added to a resumed lifecycle receives onResume at once, so
                        // the paused flag makes the pager advance only after a real pause and
                        // resume. Example: currentIndex 3 moves to item 4, and the observer
                        // removes itself.
                        5 -> {
                            viewModel.savedDuration = 0L
                            traceChapFinish(100)
                            val content = viewModel.currentContent
                            videoPlayerLauncher.launch {
                                contentItem = content
                            }
                            lifecycle.addObserver(
                                object : DefaultLifecycleObserver {
                                    private var paused = false

                                    override fun onPause(owner: LifecycleOwner) {
                                        paused = true
                                    }

                                    override fun onResume(owner: LifecycleOwner) {
                                        if (!paused) return
                                        lifecycle.removeObserver(this)
                                        binding.viewPager.currentItem = viewModel.currentIndex + 1
                                    }
                                },
                            )
                        }
                    }
                }

                override fun onPlayerStateChanged(playerState: Int) {
                }
            },
        )
    }

    /**
     * Resets the timer so watch time for the new item starts from its show.
     */
    fun traceChapShow(section: ContentItem?) {
        section?.toTraceTag("chapShow")?.let { traceContentBeanTemp ->
            StatisticManager.traceContentShow(traceContentBeanTemp)
        }
        resetPlaybackTimer()
    }

    /**
     * The favourite state is written back only for the same contentId when the result is not -1.
     * The seek also needs the same sectionId and a position other than -1.
     */
    private val videoPlayerLauncher = registerForActivityResult(PlayerResultContract()) { result ->
        viewModel.currentContent
            ?.takeIf { it.contentId == result.contentId && result.favoriteStatus != -1 }
            ?.favoriteStatus?.set(result.favoriteStatus)
        viewModel.currentContent
            ?.takeIf {
                it.contentId == result.contentId &&
                    it.sectionId == result.sectionId &&
                    result.currentPosition != -1L
            }
            ?.let {
                mVideoView?.seekTo(result.currentPosition)
            }
    }

    override fun onFragmentCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        initVideoView()
        // Keeps up to four pages attached on each side, and those are the pages that playVideo,
        // hidePlayIcon and updateCurrentPageView can reach.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.overScrollMode = View.OVER_SCROLL_NEVER

        GlobalWindowManager.getInstance().addObstaclesView(this, binding.operateLayoutMask)
        mAdapter =
            DiscoverAdapter(
                viewModel.mContentList,
                object : DiscoverAdapter.PlayMenuCallback {
                    // A null or 0 like status becomes 1 and anything else becomes 0. Example: null
                    // is treated as 0, so the status turns to 1 before viewModel.like().
                    override fun onLikeClick(position: Int) {
                        val likeItem = viewModel.mContentList[position]
                        val currentLikeStatus = (viewModel.mContentList[position].likeStatus ?: 0) == 0
                        likeItem.likeStatus = when (currentLikeStatus) {
                            true -> 1
                            false -> 0
                        }
                        viewModel.like()
                    }

                    // The text comes from the current content, not from position; a null name or
                    // description appears as "null".
                    override fun onShareClick(position: Int) {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            "${viewModel.currentContent?.contentName} ${viewModel.currentContent?.description}",
                        )
                        startActivity(Intent.createChooser(shareIntent, "Share To"))
                    }

                    // A state of 0 becomes 1 and any other value becomes 0; nothing changes if
                    // favoriteStatus is null. The identity check skips the clicked item itself.
                    override fun onFavorClick(position: Int) {
                        val favorItem = viewModel.mContentList[position]
                        favorItem.favoriteStatus?.apply {
                            set(if (favorItem.favoriteStatus?.get() == 0) 1 else 0)
                        }
                        // Other pages of the same drama share its state and count, which the control
                        // view moves by one.
                        viewModel.mContentList.filter { it !== favorItem && it.contentId == favorItem.contentId }.forEach {
                            it.favoriteStatus = favorItem.favoriteStatus
                            it.favoriteCount = favorItem.favoriteCount
                        }
                        // Sends the state after the toggle.
                        viewModel.favor(favorItem.favoriteStatus?.get())
                    }

                    // Opens the player screen with its section list shown; onClickDetails opens it
                    // without.
                    override fun onListClick(position: Int) {
                        val item = viewModel.mContentList[position]
                        videoPlayerLauncher.launch {
                            context = requireContext()
                            contentItem = item
                            showSectionList = true
                        }
                    }

                    override fun onClickDetails(position: Int) {
                        val item = viewModel.mContentList[position]
                        videoPlayerLauncher.launch {
                            context = requireContext()
                            contentItem = item
                        }
                    }

                    override fun playStateChange(status: Int) {
                    }
                },
            )

        binding.viewPager.adapter = mAdapter
        binding.viewPager.setOnPageChangeListener(
            object : ViewPager.SimpleOnPageChangeListener() {
                // mCurItem is the item when dragging starts; mIsReverseScroll records whether the
                // drag went to a lower index and is passed to resumePreload when scrolling
                // settles.
                private var mCurItem = 0
                private var mIsReverseScroll = false

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        mCurItem = binding.viewPager.currentItem
                    }
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        viewModel.resumePreload(
                            viewModel.currentIndex,
                            mIsReverseScroll,
                        ) {
                            hidePlayIcon()
                        }
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // position is the page left of the scroll offset. Example: with mCurItem 5,
                    // dragging back reports 4, so the scroll is reverse.
                    if (position == mCurItem) {
                        return
                    }
                    mIsReverseScroll = position < mCurItem
                }

                // Selecting the current item again is ignored.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (position == viewModel.currentIndex) {
                        return
                    }
                    // Watch time and the finish trace must be reported before currentIndex
                    // changes, because both read currentContent.
                    stopAndLogPlaybackTime()

                    traceChapFinish()
                    playerPause()
                    DiscoverPlayerHelper.aliListPlayer?.clearScreen()
                    viewModel.currentIndex = position
                    // Debounce page changes before starting playback
                    mHandler.removeMessages(0)
                    mHandler.sendEmptyMessageDelayed(
                        0,
                        500L,
                    )
                    // Reaching the last loaded item requests the next page unless a load is
                    // running.
                    if (position == viewModel.mContentList.size - 1) {
                        scrollToBottom()
                    }
                }
            },
        )
        // Any error emission hides the loading indicator.
        viewModel.errorListData.observe(this) {
            hideLoading()
        }
        getRecommendVideos()
    }

    /**
     * Pausing also closes and reports the open watch-time segment.
     */
    override fun onPause() {
        super.onPause()
        playerPause()
        stopAndLogPlaybackTime()
    }

    /**
     * An empty list loads content. With content but no viewModel.playPos, the current page is
     * started again. Otherwise the existing player resumes.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.mContentList.isEmpty()) {
            getRecommendVideos()
        } else if (viewModel.mContentList.isNotEmpty() && viewModel.playPos == null) {
            onPageChanged(viewModel.currentIndex)
        } else {
            mVideoView?.resume()
        }
    }

    private fun playerPause() {
        mVideoView?.pause()
    }

    private fun resetPlaybackTimer() {
        playStartTime = 0L
        playTotalTime = 0L
    }

    /**
     * Closes any open segment, reports the total even when it is 0, then clears both fields.
     * Example: start 10000, now 16000, earlier total 2000, so 8000 is reported.
     */
    private fun stopAndLogPlaybackTime() {
        if (playStartTime > 0) {
            val endTime = System.currentTimeMillis()
            playTotalTime += endTime - playStartTime
        }
        val currentContent = viewModel.currentContent
        DLog.i("PlayInfoTAG", "Section '${currentContent?.contentName ?: "Unknown"}'  played for $playTotalTime ms")
        StatisticManager.traceChapWatch(contentItem = currentContent?.toTraceTag(), duration = playTotalTime)
        resetPlaybackTimer()
    }

    private fun scrollToBottom() {
        if (!viewModel.isLoading) {
            getRecommendVideos()
        }
    }

    private fun traceVideoPlay() {
        val content = viewModel.currentContent
        StatisticManager.traceVideoPlay(
            contentId = content?.contentId.orEmpty(),
            contentName = content?.contentName.orEmpty(),
            sectionId = content?.sectionId.orEmpty(),
            sectionName = "",
            isFree = "yes",
            routeSource = AppLifecycleCallback.getRouteSource(requireContext()),
            chapNo = content?.orderNumber.toString(),
            boxId = content?.boxId.orEmpty(),
        )
        // TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(mLastReportContentId, content?.contentId)) {
            StatisticManager.traceSnapPlay(
                contentId = content?.contentId.orEmpty(),
                contentName = content?.contentName.orEmpty(),
            )
            mLastReportContentId = content?.contentId
        }
    }

    /**
     * Passing 100 uses it directly; the default 0 or null takes the else branch.
     */
    private fun traceChapFinish(progress: Int? = 0) {
        val watchValue = when (progress) {
            100 -> progress
            else -> {
                // Progress is position * 100 / duration with integer division. Example: 48000 of
                // 60000 gives 80, which is reported; 47000 gives 78, which is not. Without a
                // player, position 0 gives 0.
                val duration = mVideoView?.duration ?: 100_000_000L
                val position = mVideoView?.currentPosition ?: 0L
                (if (duration != 0L) position * 100 / duration else 0L).toInt()
            }
        }
        // Only views of 80% or more are reported.
        if (watchValue >= 80) {
            StatisticManager.traceChapFinish(
                snapId = viewModel.currentContent?.contentId.orEmpty(),
                snapName = viewModel.currentContent?.contentName.orEmpty(),
                sectionId = viewModel.currentContent?.sectionId.orEmpty(),
                sectionName = "",
                sceneId = "",
                chapNo = viewModel.currentContent?.orderNumber?.toString().orEmpty(),
                progress = watchValue,
                boxId = viewModel.currentContent?.boxId.orEmpty(),
                channelId = viewModel.currentContent?.channelId.orEmpty(),
            )
        }
    }

    /**
     * Rebinds the first attached page whose holder shows index; nothing happens if none is
     * attached.
     */
    private fun updateCurrentPageView(index: Int) {
        for (i in 0 until binding.viewPager.childCount) {
            val itemView = binding.viewPager.getChildAt(i)
            val holder = itemView.tag as DiscoverAdapter.ViewHolder
            if (holder.mPosition == index) {
                mAdapter?.updateViewHolder(holder, index)
                break
            }
        }
    }

    /**
     * Stores pos under "position" for getPosition.
     */
    constructor(pos: Int) : this() {
        arguments = Bundle().apply {
            putInt("position", pos)
        }
    }
}
