/*
 * Overlay of controls on a video player, driven by a ControlWrapper given through attach.
 * Play-state, portrait (10) or fullscreen (9) player-state, progress, loading and subtitle events
 * from the player become visibility and layout changes here. Taps, double taps, seekbar drags and
 * button presses either act on the wrapper (start, pause, seekTo, toggleOrientation) or go to the
 * PlayMenuCallback set through setViewClickCallback. A Timer task hides the info area three
 * seconds after most interactions, and it is cancelled on detach. Favourite count and state arrive
 * as ObservableInt values whose observers are disposed on detach and registered again on attach.
 */
package com.elneren.app.ui.player

import android.animation.Animator
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ObservableInt

import com.elneren.app.R
import com.elneren.app.data.SectionItem
import com.elneren.app.databinding.ViewPlayerControlBinding
import com.elneren.app.ui.player.PlayerPagerAdapter.PlayMenuCallback
import com.elneren.app.utils.AppUtils
import com.elneren.app.utils.DLog
import com.elneren.app.utils.addOnValueChangedCallback
import com.elneren.app.utils.click
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.gone
import com.elneren.app.utils.setDrawableTop
import com.elneren.app.utils.visible
import com.elneren.app.utils.TimeUtil
import com.elneren.app.utils.PreferencesUtil
import com.elneren.app.utils.ScreenUtil
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.glide.ImageUtils
import com.elneren.app.utils.push.OpenPushDialog
import com.elneren.app.utils.video.VideoPlayerHelper
import com.elneren.app.utils.video.controller.ControlComponent
import com.elneren.app.utils.video.controller.ControlWrapper
import com.elneren.app.utils.video.player.PlayerUtils

import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.DisposableHandle

import splitties.init.appCtx

import com.elneren.app.ui.player.subtitle.TextStyle

class PlayerControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ControlComponent {

    /**
     * The two-argument inflate passes this view as the parent, so the control layout's views
     * become children of this FrameLayout.
     */
    private val binding = ViewPlayerControlBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Null until attach is called, and every player call below goes through a null check on it.
     */
    private var mControlWrapper: ControlWrapper? = null
    /**
     * The pending auto-hide task and its Timer are always replaced together by resetTimerTask and
     * cleared together by cancelTimerTask.
     */
    private var mDelayTimeTask: TimerTask? = null
    private var mTimer: Timer? = null
    /**
     * Set on ACTION_DOWN and on user seekbar changes; setProgress then skips exactly one player
     * progress update and clears it.
     */
    private var mFromUser: Boolean = false
    /**
     * Changed only through playStatus; true after play state 3 or 14.
     */
    private var mIsPlay: Boolean = false
    private var mCallback: PlayMenuCallback? = null
    /**
     * Track of the last external subtitle added; onSubtitleShow draws cues only from this track.
     */
    private var mSubtitleTrackIndex: Int = 0
    /**
     * Resume position; when it is non-zero, the cover stays hidden in the idle states.
     */
    private var seekMillis: Long = 0
    /**
     * A null handle means no observer is registered, which onAttachedToWindow uses to decide
     * whether to register again.
     */
    private var countDisposableHandle: DisposableHandle? = null
    private var stateDisposableHandle: DisposableHandle? = null
    /**
     * The last ObservableInt values are kept so their observers can be rebuilt after the view is
     * attached again.
     */
    private var mFavorCount: ObservableInt? = null
    private var mFavorState: ObservableInt? = null
    /**
     * Used here only in log lines.
     */
    private var mIndex = -1
    private var mSectionId = ""
    // 上一次处理过的 index，避免重复处理
    private var initIndex = -100

    /**
     * Starts at a value that no case in onPlayStateChanged handles, so the first state received is
     * never dropped as a duplicate.
     */
    private var mPlayState = -10022
    // 10：竖屏状态，9：横屏全屏状态
    private var mPlayerState = 10

    private var mLikeState = 0  //0 : 未点赞， 1： 已点赞
    /**
     * Set by videoPlayable; it gates auto-hide, the loading spinner and play/pause on ivPlay.
     */
    private var mVideoPlayable = false

    // 上次点击根布局的时间，用于判断双击
    private var mLastClickRootTime = 0L

    init {
        // Falls back to the local string resource when AppConfig.i18n or its field is null.
        binding.tvShare.setText(AppConfig.i18n?.default_share ?: context.resources.getString(R.string.h_default_share))
        binding.tvScreenOrientation.setText(AppConfig.i18n?.full_screen ?: context.resources.getString(R.string.full_screen))
        binding.seekbar.setOnTouchListener { v, event ->
            //调整进度条默认样式
            setSeekbarStyle(event)
            // Returns false so the seekbar still handles the touch itself; this listener only
            // swaps the style.
            false
        }
        // Widens the seekbar's touch area: touches on clProgress within 500 px above or below the
        // seekbar's hit rect are rebuilt as seekbar touches.
        binding.clProgress.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                setSeekbarStyle(event)
                val rect = Rect()
                binding.seekbar.getHitRect(rect)
                // The 500 is in pixels, not dp. With a hit rect from top 100 to bottom 140,
                // touches with y from -400 to 640 are forwarded.
                if (event.y >= rect.top - 500 && event.y <= rect.bottom + 500) {
                    val y = (rect.top + rect.height() / 2).toFloat()
                    // Clamped to the bar: with rect.left 40 and width 1000, event.x 20 gives 0 and
                    // event.x 1100 gives 1000, so touches past either end map to the minimum or
                    // maximum.
                    var x = event.x - rect.left
                    if (x < 0) {
                        x = 0f
                    } else if (x > rect.width()) {
                        x = rect.width().toFloat()
                    }
                    val me = MotionEvent.obtain(
                        event.downTime, event.eventTime, event.action, x, y, event.metaState
                    )
                    // The container consumes the gesture only when the seekbar does.
                    return binding.seekbar.onTouchEvent(me)
                }
                return false
            }
        })
        binding.errorView.tvRetry.click {
            mCallback?.onRetryClick()
        }
        // A second tap within 500 ms of the last recorded tap always sets the like state to 1 (it
        // never unlikes), plays the animation and reports it. The earlier tap's own handling has
        // already run.
        binding.clRoot.setOnClickListener {
            // 双击点赞
            if (System.currentTimeMillis() - mLastClickRootTime < 500L) {
                binding.clInfo.visible()
                binding.ivPlay.visible()
                mLikeState = 1
                binding.likeAnim.visibility = View.VISIBLE
                binding.likeAnim.playAnimation()
                mCallback?.onLikeClick(mLikeState)
                resetTimerTask()
                return@setOnClickListener
            }
            mLastClickRootTime = System.currentTimeMillis()
            // A single tap while playing toggles the info area, keeps ivPlay matching it, and
            // restarts the hide timer only when the area is shown. Without a wrapper, or when not
            // playing, both are shown and onPlayClick is reported.
            val wrapper = mControlWrapper
            if (wrapper != null && wrapper.player.isPlaying()) {
                binding.clInfo.visible(binding.clInfo.visibility != View.VISIBLE)
                binding.ivPlay.visible(binding.clInfo.visibility == View.VISIBLE)
                if (binding.clInfo.visibility == View.VISIBLE) {
                    resetTimerTask()
                }
            } else {
                binding.clInfo.visible(true)
                binding.ivPlay.visible(true)
                mCallback?.onPlayClick()
            }
        }
        binding.ivPlay.setOnClickListener {
            // The hide timer starts only when going from not playing to playing a playable video;
            // otherwise it is cancelled so the controls stay up while paused.
            if (!mIsPlay && mVideoPlayable) {
                binding.ivPlay.visibility = View.VISIBLE
                resetTimerTask()
            } else {
                cancelTimerTask()
            }
            if (mVideoPlayable) {
                mControlWrapper?.let {
                    if (it.player.isPlaying()) {
                        it.pause()
                    } else {
                        it.start()
                    }
                }
            }
            // Reported on every tap, even when the video is not playable and the player is left
            // untouched.
            mCallback?.onPlayClick()
        }
        // Restarts the hide timer, reports the click, then hands off to
        // OpenPushDialog.tryShowDialog.
        binding.tvFavor.setOnClickListener {
            resetTimerTask()
            mCallback?.onFavorClick()
            OpenPushDialog.tryShowDialog(context)
        }

        binding.tvShare.click {
            mCallback?.onShareClick()
        }
        binding.slList.click {
            mCallback?.onListClick()
        }
        binding.ivLike.setOnClickListener {
            setOnLikeClickListener()
        }
        setOnSeekBarChangeListener()
        binding.ivBack.click {
            // In fullscreen (9), back leaves fullscreen through toggleOrientation instead of
            // reporting onBackClick.
            if (mPlayerState == 9) {
                mControlWrapper?.toggleOrientation()
            } else {
                mCallback?.onBackClick()
            }
        }

        // The ?. skips the listener when no view with this id is found.
        findViewById<View>(R.id.view_expand_parent)?.setOnClickListener {
            binding.tvDescription.setCurrStatus(null)
        }

        binding.tvDescription.typeface =
            ResourcesCompat.getFont(context, AppConfig.FONT_JOSE)

        binding.slScreenOrientation.click {
            mControlWrapper?.toggleOrientation()
            mCallback?.onclickScreenOrientation()
        }

        // 字幕的样式
        val textStyle = TextStyle().apply {
            textSize = appCtx.resources.getDimension(R.dimen.text_size_xlarge).toInt()
            textColor = "#FFFFFF"
            backgroundColor = resources.getColor(R.color.h_default_background)
        }
        binding.subtitle.setDefaultValue(textStyle)

        binding.ivMore.click {
            mCallback?.onMoreClick()
        }

        // The guide hides on tap and is shown only when AppUtils.isFirst("showSpeedGuide") returns
        // true.
        binding.moreGuide.root.click { it.gone() }
        // 播放倍速引导页仅需要出现一次
        binding.moreGuide.root.visible(AppUtils.isFirst("showSpeedGuide"))

        binding.likeAnim.addAnimatorListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}

                // The icon is chosen from mLikeState when the animation ends, so an unlike during
                // the animation still shows the unliked icon.
                override fun onAnimationEnd(p0: Animator) {
                    binding.likeAnim.visibility = View.GONE
                    binding.ivLike.setImageResource(if (mLikeState == 1) R.mipmap.ic_like_selected else R.mipmap.ic_like)
                }

                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
            })
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View {
        return this
    }

    /**
     * Observers are registered again only when their handle is null, which onDetachedFromWindow
     * ensures.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (countDisposableHandle == null) setFavorCount(mFavorCount)
        if (stateDisposableHandle == null) setFavorState(mFavorState)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A pending hide would otherwise run against a detached view.
        cancelTimerTask()
        // Favourite observers are registered again when the view is attached again.
        countDisposableHandle?.dispose()
        countDisposableHandle = null
        stateDisposableHandle?.dispose()
        stateDisposableHandle = null
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    /**
     * Repeated states are ignored. The error view is hidden on each new state and shown again only
     * for -1. States 0, 1 and 2 clear subtitles, fade the cover in (shown only without a resume
     * position), show the info area and, for a playable video, the spinner instead of ivPlay.
     * State 14 fades the cover out, lays out again and shows the seekbar. State 3 only logs, 4
     * hides the cover, and -1 shows a toast, the error view and the info area without ivPlay.
     */
    override fun onPlayStateChanged(playState: Int) {
        if (mPlayState == playState) return
        mPlayState = playState
        playStatus(playState == 3 || playState == 14)
        binding.errorView.root.gone()
        when (playState) {
            0, 1, 2 -> {
                binding.subtitle.removeAllViews()
                DLog.e("STATE_IDLE ${hashCode()}  index =$mIndex")
                binding.imgBg.animate()?.alpha(1f)?.setDuration(300)?.start()
                binding.imgBg.visible(seekMillis == 0L)
                binding.clInfo.visible()
                if (mVideoPlayable) {
                    binding.ivPlay.gone()
                } else {
                    binding.ivPlay.visible()
                    binding.ivPlay.setImageResource(R.mipmap.icon_player_play)  //仅显示播放图标
                }
                binding.seekbar.gone()
                binding.progressBarLoadingView.visible(mVideoPlayable)
            }
            14 -> {
                DLog.e("STATE_PLAYING ${hashCode()}  index =$mIndex")
                binding.imgBg.animate()?.alpha(0f)?.setDuration(300)?.start()
                resetTimerTask()
                dealWithPlayerState()
                binding.seekbar.run { visible() }
                binding.progressBarLoadingView.gone()
            }
            3 -> {
                DLog.e("STATE_PLAYING ${hashCode()}  index =$mIndex")
            }
            4 -> {
                DLog.e("STATE_PAUSED ${hashCode()}  index =$mIndex")
                binding.imgBg.gone()
            }
            -1 -> {
                DLog.e("STATE_ERROR ${hashCode()}  index =$mIndex")
                Toast.makeText(context, R.string.net_error_intro, Toast.LENGTH_SHORT).show()
                binding.errorView.root.visible()
                showControlView(false)
            }
        }
    }

    /**
     * Stores the new state and lays the controls out again for it.
     */
    override fun onPlayerStateChanged(playerState: Int) {
        mPlayerState = playerState
        dealWithPlayerState()
    }

    // 根据视频宽高与播放器状态调整控件位置和显示
    private fun dealWithPlayerState() {
        // Without a wrapper, or when videoSize does not hold two entries, only groupPortraitHide
        // is updated. Index 0 is the width and index 1 the height.
        mControlWrapper?.let {
            val videoSize = it.player.videoSize
            if (videoSize == null || videoSize.size != 2) {
                binding.groupPortraitHide.visible(mPlayerState == 10)
                return
            }
            val height = mControlWrapper?.player?.videoSize!![1]
            val width = mControlWrapper?.player?.videoSize!![0]

            binding.slScreenOrientation.apply {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.apply {
                    val heightTemp = if (ScreenUtil.getScreenHeight() > ScreenUtil.getScreenWidth()) ScreenUtil.getScreenWidth() else ScreenUtil.getScreenHeight()
                    verticalBias = 0.5f
                    // topMargin = heightTemp * videoHeight / (videoWidth + 1) + 60dp, where
                    // heightTemp is the smaller of ScreenUtil.getScreenHeight() and ScreenUtil.getScreenWidth(). The +1 keeps a zero width from
                    // dividing by zero. Integer math: heightTemp 1080 and a 1920x1080 video give
                    // 1166400 / 1921 = 607, plus 60dp.
                    topMargin = heightTemp * height / (width + 1) + 60.dpToPx()
                }
            }

            // The subtitle margin is adjusted only for wide videos; for other videos it keeps its
            // last value. In fullscreen the margin is a fixed 80dp.
            if (width > height) {
                // 水平位置
                binding.subtitle.apply {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.apply {
                        bottomMargin =
                            if (mPlayerState == 10)
                                // In portrait this is ScreenUtil.getScreenHeight() / 2 - ScreenUtil.getScreenWidth() * videoHeight /
                                // (videoWidth * 2) + 20dp. For example, ScreenUtil.getScreenHeight() 2340, ScreenUtil.getScreenWidth() 1080 and
                                // a 1920x1080 video give 1170 - 303 = 867, plus 20dp. Width is
                                // never zero here because this branch needs width > height.
                                ScreenUtil.getScreenHeight() / 2 - (ScreenUtil.getScreenWidth() * height / (width * 2)) + 20.dpToPx()
                            else 80.dpToPx()
                    }
                }
            }
            // The orientation button shows only for wide videos in portrait; groupPortraitHide
            // hides only for a wide video outside portrait.
            binding.slScreenOrientation.visible(width > height && mPlayerState == 10)
            binding.groupPortraitHide.visible(width <= height || mPlayerState == 10)
        } ?: run {
            binding.groupPortraitHide.visible(mPlayerState == 10)
        }
    }

    /**
     * While the user drags, one player update is dropped. Otherwise max and progress change only
     * when both are positive, but duration() runs every time, so a duration of 0 still sets max to
     * 0 and the total text to TimeUtil.getTime(0).
     */
    override fun setProgress(duration: Int, position: Int) {
        if (mFromUser) {
            mFromUser = false
        } else {
            if (duration > 0 && position > 0) {
                binding.seekbar.max = duration
                binding.seekbar.progress = position
            }
            duration(duration)
        }
    }

    //播放总时长数据设置
    fun duration(duration: Int) {
        binding.seekbar.max = duration
        binding.tvSeekProgressTotal.text = TimeUtil.getTime(duration)
    }

    private fun setOnSeekBarChangeListener() {
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?, progress: Int, fromUser: Boolean
            ) {
                // User drags update the time label and call start(), which resumes a paused
                // player. The seek itself happens only in onStopTrackingTouch.
                if (fromUser) {
                    if (!mFromUser) {
                        mFromUser = true
                    }
                    binding.tvSeekProgress.text = TimeUtil.getTime(progress)
                    seekBar?.progress = progress
                    mControlWrapper?.start()
                }
            }

            // Shows the time overlay and cancels the hide timer so the controls stay up during the
            // drag.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                binding.llProgress.visibility = VISIBLE
                cancelTimerTask()
            }

            // Hides the overlay, restarts the hide timer and seeks to the final progress, which
            // uses the same units as the position given to setProgress.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                binding.llProgress.visibility = GONE
                resetTimerTask()
                seekBar?.let {
                    val progress = it.progress
                    mControlWrapper?.seekTo(progress)
                }
            }
        })
    }

    fun videoPlayable(videoPlayable: Boolean) {
        mVideoPlayable = videoPlayable
    }

    /**
     * Acts only on a change; it swaps the icon and restarts the hide timer when playback starts.
     */
    private fun playStatus(isPlay: Boolean) {
        if (mIsPlay == isPlay) return
        mIsPlay = isPlay
        binding.ivPlay.setImageResource(if (isPlay) R.mipmap.icon_player_pause else R.mipmap.icon_player_play)
        if (isPlay) resetTimerTask()
    }

    override fun onLockStateChanged(isLocked: Boolean) {}

    /**
     * 重置定时去的时间
     */
    private fun resetTimerTask() {
        // 三秒后隐藏信息区域
        cancelTimerTask()
        // Timer runs the task on its own thread, so the work is posted to clProgress to run on the
        // UI thread. The identity check lets only the current task clear the fields, so a stale
        // run cannot cancel a newer timer. Only clInfo is hidden, and only for a playable video.
        mDelayTimeTask = object : TimerTask() {
            override fun run() {
                binding.clProgress.post {
                    if (mDelayTimeTask === this) cancelTimerTask()
                    if (binding.clInfo.visibility == View.VISIBLE && mVideoPlayable) {
                        binding.clInfo.visibility = View.GONE
                    }
                }
            }
        }
        // A new Timer is created for each reset; cancelTimerTask cancels the previous one first.
        mTimer = Timer().also { it.schedule(mDelayTimeTask, 3000) }
    }

    /**
     * Clearing both fields also tells initialIndex that no hide is pending.
     */
    private fun cancelTimerTask() {
        mDelayTimeTask?.cancel()
        mDelayTimeTask = null
        mTimer?.cancel()
        mTimer = null
    }

    override fun onLoadingStateChange(state: Int, percent: Int?, netSpeed: Float?) {
        mCallback?.onBufferStageChange(state, percent, netSpeed)
    }

    /**
     * 设置不同封面
     */
    fun setCover(url: String?) {
        // Returns on an empty string; a null url still goes to ImageUtils. The height excludes the
        // navigation bar.
        if (url != null && url.isEmpty()) return
        val width = ScreenUtil.getScreenWidth()
        val height = ScreenUtil.getScreenHeight() - PlayerUtils.getNavigationBarHeight(context)
        ImageUtils.loadImageFitScreen(binding.imgBg, url, height, width)
    }

    fun seekPlayedMillis(seekMillis: Long) {
        // Hides the cover when a resume position is set; the stored value is read again in the
        // idle states.
        binding.imgBg.gone(seekMillis > 0L)
        this.seekMillis = seekMillis
    }

    fun setDescription(name: String) {
        binding.tvDescription.setContent(name)
    }

    fun setContentName(name: String) {
        binding.tvTitle.text = name
        binding.tvContentName.text = name
    }

    fun setContentNum(number: String) {
        binding.tvContentNum.text = number
    }

    fun setScreenOrientation(screenOrientation: Int?) {
        // Only 0 maps to fullscreen (9); any other value, null included, maps to portrait (10).
        onPlayerStateChanged(if (screenOrientation != 0) 10 else 9)
    }

    /**
     * Toggles the like. An unlike sets the icon at once, while a like plays the animation and its
     * end listener sets the icon. The hide timer restarts only while playing.
     */
    fun setOnLikeClickListener() {
        if (mIsPlay) resetTimerTask()
        if (mLikeState == 1) {
            mLikeState = 0
            binding.ivLike.setImageResource(R.mipmap.ic_like)
        } else {
            mLikeState = 1
            binding.likeAnim.visibility = View.VISIBLE
            binding.likeAnim.playAnimation()
        }
        mCallback?.onLikeClick(mLikeState)
    }

    fun setLikeState(status: Int) {
        mLikeState = status
        // Any value other than 1 shows the unliked icon.
        if (mLikeState == 1) {
            binding.ivLike.setImageResource(R.mipmap.ic_like_selected)
        } else {
            binding.ivLike.setImageResource(R.mipmap.ic_like)
        }
    }

    fun setLikeCount(count: Int?) {
        // Null or negative counts are shown as 0.
        binding.tvLike.text = formatLikeCount(count?.coerceAtLeast(0) ?: 0)
    }

    /**
     * A previous handle is not disposed here: updateUi disposes it first, and onAttachedToWindow
     * calls this only when the handle is null.
     */
    fun setFavorState(favorState: ObservableInt?) {
        mFavorState = favorState
        stateDisposableHandle = if (favorState != null) {
            favorState.addOnValueChangedCallback {
                if (it == 1) {
                    binding.tvFavor.setDrawableTop(R.mipmap.ic_fav_selected)
                } else {
                    binding.tvFavor.setDrawableTop(R.mipmap.ic_fav)
                }
            }
        } else {
            null
        }
    }

    fun setFavorCount(favorCount: ObservableInt?) {
        mFavorCount = favorCount
        countDisposableHandle = if (favorCount != null) {
            favorCount.addOnValueChangedCallback {
                binding.tvFavor.text = formatLikeCount(it)
            }
        } else {
            null
        }

    }

    /**
     * Counts below 1000 are shown as they are. Otherwise one decimal with DecimalFormat's
     * half-even rounding: 1250 gives "1.2K" and 2500000 gives "2.5M". The decimal separator
     * follows the default locale.
     */
    private fun formatLikeCount(count: Int): String {
        return if (count < 1000) {
            count.toString()
        } else if (count in 1000 until 1000000)
            "${DecimalFormat("#0.0").format(count.toFloat() / 1_000)}K"
        else
            "${DecimalFormat("#0.0").format(count.toFloat() / 1_000_000)}M"
    }

    fun setSectionId(sectionId: String) {
        mSectionId = sectionId
    }

    fun setIndex(index: Int) {
        mIndex = index
    }

    fun setViewClickCallback(callbacks: PlayMenuCallback) {
        mCallback = callbacks
    }

    override fun onSubtitleExtAdded(trackIndex: Int, url: String?) {
        // Selects the track on the shared VideoPlayerHelper.aliListPlayer, if it is set, and
        // records the index for onSubtitleShow.
        VideoPlayerHelper.aliListPlayer?.selectExtSubtitle(trackIndex, true)
        mSubtitleTrackIndex = trackIndex
    }

    override fun onSubtitleShow(trackIndex: Int, startMs: Long, subtitle: String?) {
        // Nothing is drawn when the "subtitlesLang" preference is "subtitle_off". Cues from other
        // tracks are ignored, and the previous cue is cleared so only one is shown.
        if (!TextUtils.equals(
                PreferencesUtil.getString("subtitlesLang"), "subtitle_off"
            )
        ) {
            if (trackIndex == mSubtitleTrackIndex) {
                binding.subtitle.removeAllViews()
                binding.subtitle.show(startMs, subtitle)
            }
        }
    }

    override fun onSubtitleHide(trackIndex: Int, startMs: Long) =
        binding.subtitle.hidden(startMs)

    /**
     * The info area is always shown; ivPlay follows the argument.
     */
    fun showControlView(isPlay: Boolean = false) {
        binding.ivPlay.visible(isPlay)
        binding.clInfo.visible()
    }

    fun updateUi(videoInfo: SectionItem) {
        // Old observers are disposed before new ones are registered on the new item's values; the
        // setters then replace the handles.
        countDisposableHandle?.dispose()
        stateDisposableHandle?.dispose()
        setLikeCount(videoInfo.likeCount)
        setLikeState(videoInfo.likeStatus ?: 0)
        setFavorCount(videoInfo.favoriteCount)
        setFavorState(videoInfo.favoriteStatus)
        // Locked items show ivPlay and hide the spinner.
        if (videoInfo.lockStatus == true) {
            binding.ivPlay.visible()
            binding.progressBarLoadingView.gone()
        }
    }

    fun getSectionId(): CharSequence = mSectionId

    fun initialIndex(index: Int) {
        // Ignores -1 and a repeat of the last index. It shows the info area and starts the hide
        // timer only when none is pending.
        if (index == -1 || initIndex == index) return
        initIndex = index
        binding.clInfo.visibility = View.VISIBLE
        if (mDelayTimeTask == null) {
            resetTimerTask()
        }
    }

    /**
     * DOWN marks a user seek and switches to the seeked drawable, a larger thumb and 7dp height;
     * UP and CANCEL restore the normal drawable, thumb and 2dp height. Other actions change
     * nothing.
     */
    private fun setSeekbarStyle(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                //松开后恢复正常样式
                var rectBounds = binding.seekbar.progressDrawable?.bounds
                binding.seekbar.progressDrawable = ResourcesCompat.getDrawable(
                    resources, R.drawable.seekbar_style, null
                )
                binding.seekbar.thumb = ResourcesCompat.getDrawable(
                    resources, R.drawable.bg_shape_circle_medium, null
                )
                if (rectBounds != null) binding.seekbar.progressDrawable?.bounds = rectBounds
                // setMinHeight and setMaxHeight exist on ProgressBar only from API 29.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    binding.seekbar.minHeight = 2f.dpToPx().toInt()
                    binding.seekbar.maxHeight = 2f.dpToPx().toInt()
                }
            }
            MotionEvent.ACTION_DOWN -> {
                //按下后seekbar样式变化
                mFromUser = true
                var rectBounds = binding.seekbar.progressDrawable?.bounds
                binding.seekbar.progressDrawable = ResourcesCompat.getDrawable(
                    resources, R.drawable.seekbar_style_seeked, null
                )
                binding.seekbar.thumb = ResourcesCompat.getDrawable(
                    resources, R.drawable.bg_shape_circle_big, null
                )
                if (rectBounds != null) binding.seekbar.progressDrawable?.bounds = rectBounds
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    binding.seekbar.minHeight = 7f.dpToPx().toInt()
                    binding.seekbar.maxHeight = 7f.dpToPx().toInt()
                }
            }
        }
    }
}
