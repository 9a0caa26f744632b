/*
 * Runs the episode player: a vertical, one-page-at-a-time list of sections backed by the view
 * model, with a single VideoView that is moved into whichever page is playing. A page being
 * selected, a jump event or the end of an episode all lead to startPlay. startPlay saves the old
 * position, asks the server for the section when needed, and then either attaches the video to
 * that page's holder or opens the pay sheet. The view model holds the current index and section,
 * which the menu, favourite, like and share callbacks read. Progress is saved on pause and before
 * each switch, and finish returns where the user stopped.
 */
package com.elneren.app.ui.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.player.bean.ErrorInfo
import com.elneren.app.R
import com.elneren.app.base.ViewModelBaseActivity
import com.elneren.app.data.ContentItem
import com.elneren.app.data.SectionItem
import com.elneren.app.databinding.ActVideoPlayerBinding
import com.elneren.app.ui.payments.product.ProductDialog
import com.elneren.app.ui.player.dialog.WatchAdDialog
import com.elneren.app.ui.player.menu.interaction.InteractionFragment
import com.elneren.app.ui.player.menu.sections.MenuFragment
import com.elneren.app.ui.widget.player.OnViewPagerListener
import com.elneren.app.ui.widget.player.PageLayoutManager
import com.elneren.app.utils.PreferencesUtil
import com.elneren.app.utils.ad.RewardAdUtil
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.observeEvent
import com.elneren.app.utils.showDialogFragment
import com.elneren.app.utils.video.PlayProgressListener
import com.elneren.app.utils.video.PlayerUtils
import com.elneren.app.utils.video.VideoPlayerHelper
import com.elneren.app.utils.video.player.BaseVideoView
import com.elneren.app.utils.video.player.OnStateChangeListener
import kotlinx.coroutines.launch

/**
 * Plays the episodes of one drama in a vertical pager. The one VideoView moves into the page being
 * played; a locked episode is unlocked by the server when it is played with enough coins, else the
 * pay sheet opens.
 */
class PlayerActivity : ViewModelBaseActivity<ActVideoPlayerBinding, PlayerViewModel>(),
    PlayerPagerAdapter.PlayMenuCallback, ProductDialog.CallBack, WatchAdDialog.CallBack,
    MenuFragment.CallBack, InteractionFragment.CallBack {

    override val vb: ActVideoPlayerBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ViewBindingFactory(this, false))

    override val viewModel: PlayerViewModel by ViewModelLazy(
        PlayerViewModel::class, ViewModelStoreProvider(this), ViewModelFactoryProvider(this), CreationExtrasProvider(null, this)
    )

    override val pageName: String by lazy { getString(R.string.h_page_name_player) }

    /**
     * isPlayAble gates every start and resume in this class, so while it is false a page still
     * gets its media but stays paused.
     */
    var mAdapter: PlayerPagerAdapter? = null
    var mVideoView: VideoView? = null
    var isPlayAble = true
    private var mLayoutManager: PageLayoutManager? = null
    // Where the section being started resumes, applied once it is prepared.
    private var mSeekMillis = 0L
    // The section whose media the VideoView holds.
    private var mPlayingSectionId: String? = null

    companion object {
        /**
         * positionMs is sent as a Long extra named initSeekDuration, and only when it is given.
         */
        fun play(
            context: Context,
            contentId: String,
            sectionId: String? = null,
            pid: String? = null,
            positionMs: Int? = null,
            boxId: String? = null,
            channelId: String? = null,
        ) {
            val intent = Intent(context, PlayerActivity::class.java)
                .putExtra("contentId", contentId)
                .putExtra("sectionId", sectionId)
                .putExtra("pid", pid)
                .putExtra("boxId", boxId)
                .putExtra("channelId", channelId)
            positionMs?.let { intent.putExtra("initSeekDuration", it.toLong()) }
            // Starting an activity from a context that is not an Activity, such as the application
            // context, needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivityCompat(context, intent)
        }
    }

    // PlayerViewModel takes the intent, so the default factory builds it with it.
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        viewModelFactory { initializer { PlayerViewModel(application, intent) } }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The one VideoView is made before the pager, and only its play-state changes are acted
        // on.
        mVideoView = VideoView(this).apply {
            isLooping = false
            playerLocation = 1
            setOnStateChangeListener(object : OnStateChangeListener {
                override fun onPlayerStateChanged(playerState: Int) {}
                override fun onPlayStateChanged(playState: Int) = onPlayState(playState)
                override fun onError(errorInfo: ErrorInfo?) {}
            })
        }
        mAdapter = PlayerPagerAdapter(PlayerSectionDiffCallback(), viewModel.pageSectionList, this)
        mLayoutManager = PageLayoutManager(this, RecyclerView.VERTICAL, false).apply {
            setOnViewPagerListener(object : OnViewPagerListener {
                override fun onInitComplete() {}
                override fun onPageRelease(position: Int) {}
                override fun onPageSelected(position: Int) {
                    // startPlay sets currentSectionIndex at once, so a page settling on the index
                    // already being played, or on one reached through moveToPosition, does not
                    // start it again.
                    if (position != viewModel.currentSectionIndex) startPlay(position)
                }
                // The second argument is true when scrolling back, for example from page 5 to page
                // 4, so preloading can follow the direction.
                override fun onPageChange(position: Int, oldPosition: Int) = viewModel.preload(position, position < oldPosition)
            })
        }
        vb.recyclerView.layoutManager = mLayoutManager
        vb.recyclerView.adapter = mAdapter

        viewModel.listData.observe(this) { SectionListSubmitter(this, it)() }
        // A back callback is added only for a non-empty list. The cast is unchecked, so the
        // elements are taken to be ContentItem.
        viewModel.backContentRecommend.observe(this, FunctionObserver { recommends ->
            @Suppress("UNCHECKED_CAST")
            if (recommends is List<*> && recommends.isNotEmpty()) {
                onBackPressedDispatcher.addCallback(this, BackPressCallback(this, recommends as List<ContentItem>))
            }
        })
        viewModel.preLoadAdLiveData.observe(this) {
            // A reward ad is loaded ahead only when the view model posts true.
            if (it) RewardAdUtil.init(this).loadReward(AppConfig.rewardAdUnitId, false, PlayerPreLoadAdListener())
        }
        // The first sections are loaded in the activity's lifecycle scope, after the pager and the
        // observers are in place.
        lifecycleScope.launch { InitSectionLoader(this@PlayerActivity).load() }
    }

    override fun observeEvent() {
        super.observeEvent()
        observeEvent<Int>("play_section_index") { moveToPosition(it) }
        observeEvent<Any>("pay_success") { lifecycleScope.launch { SectionListUpdater(this@PlayerActivity).update() } }
    }

    override fun onResume() {
        super.onResume()
        if (isPlayAble) mVideoView?.resume()
    }

    override fun onPause() {
        super.onPause()
        // Progress is saved before pausing, while the player still reports the position reached.
        saveProgress()
        playerPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mVideoView?.release()
    }

    // System back goes through the dispatcher too, so the recommendation sheet can stop it.
    override fun handleBackPressed() {
        if (onBackPressedDispatcher.hasEnabledCallbacks()) onBackPressedDispatcher.onBackPressed() else super.handleBackPressed()
    }

    /** The caller (PlayerResultContract) gets the drama, the episode and the position left at. */
    override fun finish() {
        // initSeekDuration falls back to 0 when there is no VideoView, and favoriteStatus falls
        // back to -1 when the detail or its status is unknown.
        setResult(
            RESULT_OK, Intent()
                .putExtra("contentId", viewModel.contentId)
                .putExtra("sectionId", viewModel.currentSection?.sectionId)
                .putExtra("initIndex", viewModel.currentSectionIndex)
                .putExtra("initSeekDuration", mVideoView?.currentPosition ?: 0L)
                .putExtra("favoriteStatus", viewModel.contentDetail?.favoriteStatus?.get() ?: -1)
        )
        super.finish()
    }

    fun playerPause() {
        mVideoView?.pause()
    }

    fun moveToPosition(index: Int) {
        // startPlay is called directly rather than waiting for the pager to report the page.
        hideLoading()
        mLayoutManager?.setCurrentPosition(index)
        vb.recyclerView.scrollToPosition(index)
        startPlay(index)
    }

    fun showMenuDialog(isEpisodes: Boolean) {
        if (viewModel.sectionList.isEmpty()) return
        // Clamps a stale index: with 10 sections, -1 gives 0 and 12 gives 9. The empty check above
        // is needed because coerceIn(0, -1) would throw.
        val index = viewModel.currentSectionIndex.coerceIn(0, viewModel.sectionList.lastIndex)
        showDialogFragment(MenuFragment.newInstance(isEpisodes, viewModel.sectionList, index, viewModel.contentDetail))
    }

    /**
     * A section without its media URL, or locked, is asked for first: the server unlocks it with the
     * user's coins if it can. One that stays locked opens the unlock sheet instead of playing.
     */
    private fun startPlay(index: Int) {
        // An index past the list returns before anything is saved or paused.
        val section = viewModel.sectionList.getOrNull(index) ?: return
        // Saving first stores the old episode's position under mPlayingSectionId, before the index
        // moves on.
        saveProgress()
        playerPause()
        viewModel.currentSectionIndex = index
        lifecycleScope.launch {
            // lockStatus != false is true for null as well as true, so a section of unknown lock
            // state is requested too.
            if (section.lockStatus != false || section.mediaUrl.isNullOrEmpty()) {
                viewModel.playVideo(viewModel.contentId, section.sectionId)
            }
            // If another page was chosen while the request ran, this result is dropped so it
            // cannot attach over the newer page.
            if (viewModel.currentSectionIndex != index) return@launch
            // currentSection is read again rather than reusing section, so the state after
            // playVideo decides what happens.
            val current = viewModel.currentSection ?: return@launch
            if (current.lockStatus == true || current.mediaUrl.isNullOrEmpty()) {
                showUnlockDialog()
                return@launch
            }
            holderAt(viewModel.currentSectionIndex) { attachVideo(it, current) }
        }
    }

    // The page's holder exists once the list has laid it out.
    private fun holderAt(index: Int, block: (PlayerPagerAdapter.ViewHolder) -> Unit) {
        val holder = vb.recyclerView.findViewHolderForAdapterPosition(index) as? PlayerPagerAdapter.ViewHolder
        // When there is no holder yet, the lookup waits for the list's next layout and tries
        // again.
        if (holder != null) block(holder) else vb.recyclerView.doOnNextLayout { holderAt(index, block) }
    }

    private fun attachVideo(holder: PlayerPagerAdapter.ViewHolder, section: SectionItem) {
        val videoView = mVideoView ?: return
        // The video is released and taken out of its old page first, because Android throws
        // IllegalStateException when a view that already has a parent is added again.
        videoView.release()
        PlayerUtils.removeViewFormParent(videoView)
        val controller = VideoController(this)
        controller.progressChangeListener = object : PlayProgressListener {
            override fun onProgress(duration: Int, position: Int) {
                // Reports whole seconds and a percent: position 15000 of 60000 ms gives 15 and 25.
                // The Long multiply keeps position times 100 from overflowing Int for positions
                // above about 21 million ms, and a zero duration is skipped so nothing divides by
                // it.
                if (duration > 0) viewModel.reportProgress(position / 1000, (position * 100L / duration).toInt())
            }
        }
        controller.addControlComponent(holder.mControlView, true)
        videoView.setVideoController(controller)
        holder.mControlView.videoPlayable(true)
        holder.mControlView.updateUi(section)
        // Index 0 places the video under the page's other controls in drawing order.
        holder.mControlView.addView(videoView, 0)
        // The seek waits until STATE_PREPARED, and a null saved position means starting from 0.
        mSeekMillis = section.seekPlayedMillis ?: 0L
        mPlayingSectionId = section.sectionId
        videoView.setUrl(section.mediaUrl, mapOf("key" to section.sectionId))
        if (isPlayAble) videoView.start()
        // The speed saved in preferences, 1 by default, is set again for each episode.
        VideoPlayerHelper.aliListPlayer?.speed = PreferencesUtil.getFloat("playerSpeed", 1f)
        loadSubtitle(section)
        viewModel.traceChapShow(section)
    }

    private fun onPlayState(playState: Int) {
        when (playState) {
            BaseVideoView.STATE_PREPARED -> if (mSeekMillis > 0) {
                mVideoView?.seekTo(mSeekMillis)
                // Cleared after use so that a later prepare of the same media does not seek again.
                mSeekMillis = 0
            }
            BaseVideoView.STATE_PLAYBACK_COMPLETED -> playNext()
        }
    }

    // The next episode, or after the last one the drama the server recommends next.
    private fun playNext() {
        // There are three cases. If the next index is inside pageSectionList, that page plays. If
        // it is past the end of sectionList, the recommended drama starts. If it lies beyond
        // pageSectionList but inside sectionList, neither happens.
        val next = viewModel.currentSectionIndex + 1
        if (next < viewModel.pageSectionList.size) {
            moveToPosition(next)
        } else if (next >= viewModel.sectionList.size) {
            lifecycleScope.launch {
                // Only a recommendation with a contentId opens a new player, and this one then
                // finishes and returns its result.
                viewModel.getRecommendVideo().data?.content?.contentId?.let {
                    play(this@PlayerActivity, it)
                    finish()
                }
            }
        }
    }

    private fun saveProgress() {
        // A zero or missing position is not saved, so a switch made before playback starts keeps
        // the value saved earlier.
        val position = mVideoView?.currentPosition ?: return
        if (position > 0) viewModel.updateContent(mPlayingSectionId, position)
    }

    // The saved language, or with "auto" (or none saved) the first one the episode has.
    private fun loadSubtitle(section: SectionItem?) {
        val subtitles = section?.subtitles ?: return
        val lang = PreferencesUtil.getString("subtitlesLang", "")
        val subtitle = if (lang.isNullOrEmpty() || lang == InteractionFragment.SUBTITLE_AUTO) subtitles.firstOrNull()
        else subtitles.firstOrNull { it.key == lang }
        // Nothing is added when no subtitle matches the saved language or when its URL is null.
        subtitle?.url?.let { VideoPlayerHelper.aliListPlayer?.addExtSubtitle(it) }
    }

    private fun showUnlockDialog() {
        hideLoading()
        playerPause()
        // The ad is offered after the sheet closes only when the play response carries iaa data.
        showPayDialog(viewModel.currentPlayResp?.iaa != null)
    }

    private fun showPayDialog(showAdAfterDismiss: Boolean) {
        val section = viewModel.currentSection
        val content = viewModel.contentDetail
        // Missing section details are sent as "0" for sectionId and chapNo, and as empty text for
        // the names.
        showDialogFragment(
            ProductDialog(
                ProductDialog.Params(
                    unlockPrice = section?.coin,
                    contentId = viewModel.contentId,
                    contentName = content?.contentName.orEmpty(),
                    sectionId = section?.sectionId ?: "0",
                    sectionName = section?.sectionName.orEmpty(),
                    finishStatus = content?.finishStatus?.toString().orEmpty(),
                    showAdAfterDismiss = showAdAfterDismiss,
                    chapNo = section?.orderNumber?.toString() ?: "0",
                    boxId = viewModel.boxId,
                )
            )
        )
    }

    /**
     * When the sheet is opened from the controls, it never offers the ad afterwards.
     */
    override fun showPayDialog() = showPayDialog(false)

    override fun showAdDialog() = showDialogFragment(WatchAdDialog(viewModel.currentPlayResp))

    // The server has unlocked the episode for the ad.
    override fun onReward() = startPlay(viewModel.currentSectionIndex)

    override fun onSpeedClick(speed: Float) {
        VideoPlayerHelper.aliListPlayer?.speed = speed
    }

    override fun onLangClick(subtitle: ContentItem.Subtitle) = loadSubtitle(viewModel.currentSection)

    override fun onInteractionDismiss() {
        // Pairs with onMoreClick, which paused playback before showing the sheet.
        if (isPlayAble) mVideoView?.resume()
    }

    override fun onPlayClick() {
        // Tapping play on an unlocked section does nothing here.
        if (viewModel.currentSection?.lockStatus == true) showUnlockDialog()
    }

    override fun onFavorClick() {
        val section = viewModel.currentSection ?: return
        // Toggles 1 to 0 and any other value, null included, to 1. The count moves by one in the
        // same direction, so 20 becomes 21, and the drama's status is set too so that finish
        // returns it.
        val newState = if (section.favoriteStatus?.get() == 1) 0 else 1
        section.favoriteStatus?.set(newState)
        section.favoriteCount?.apply { set(get() + if (newState == 1) 1 else -1) }
        viewModel.contentDetail?.favoriteStatus?.set(newState)
        viewModel.favorVideo(newState)
    }

    override fun onLikeClick(likeStatus: Int) {
        val section = viewModel.currentSection ?: return
        // A repeat of the current status returns early, so the count is not changed twice; a count
        // of 10 liked with 1 becomes 11.
        if (section.likeStatus == likeStatus) return
        section.likeStatus = likeStatus
        section.likeCount = (section.likeCount ?: 0) + if (likeStatus == 1) 1 else -1
        viewModel.likeVideo()
    }

    override fun onListClick() = showMenuDialog(true)

    override fun onShareClick() {
        val content = viewModel.contentDetail
        // Joins the share title, or the drama name when there is none, with a space and the link,
        // so title A and link L give "A L".
        val text = "${content?.shareData?.title ?: content?.contentName.orEmpty()} ${content?.shareData?.link.orEmpty()}"
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, "Share To"))
    }

    override fun onMoreClick() {
        playerPause()
        showDialogFragment(InteractionFragment.newInstance(viewModel.currentSection?.subtitles))
    }

    /**
     * Goes through the dispatcher so that an added back callback handles it, as it does for system
     * back.
     */
    override fun onBackClick() = onBackPressedDispatcher.onBackPressed()

    /**
     * Runs startPlay on the same index, which asks the server again when the section is locked or
     * has no URL.
     */
    override fun onRetryClick() = startPlay(viewModel.currentSectionIndex)

    // The control view turns the screen itself.
    override fun onclickScreenOrientation() {}

    override fun playStateChange(status: Int) {}

    override fun onBufferStageChange(stage: Int, percentage: Int?, netSpeed: Float?) {}
}
