/*
 * Provides the overlay controls for one video in the discover feed: cover image, play icon, title,
 * expandable description, seek bar and favor counter, placed over a player reached through the
 * ControlWrapper given to attach(). Player callbacks (onPlayStateChanged, setProgress) drive the
 * cover, the play icon and the seek bar. Touch handlers restyle the bar and set mFromUser so
 * player progress stops moving the thumb during a drag. Favor taps notify an outside listener,
 * then change the count and state locally. Until attach() runs, play/pause taps and seeks do
 * nothing, because mControlWrapper stays null.
 */
package com.elneren.app.ui.main.discover

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ObservableInt

import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.elneren.app.R
import com.elneren.app.ui.widget.RoundImageView
import com.elneren.app.utils.DLog
import com.elneren.app.utils.TimeUtil
import com.elneren.app.utils.activity
import com.elneren.app.utils.click
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.gone
import com.elneren.app.utils.toastOnUi
import com.elneren.app.utils.visible
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.push.OpenPushDialog
import com.elneren.app.utils.video.DiscoverPlayerHelper
import com.elneren.app.utils.video.controller.ControlComponent
import com.elneren.app.utils.video.controller.ControlWrapper

import java.text.DecimalFormat

class DiscoverControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ControlComponent {

    private val mRootView: ViewGroup
    private val ivCover: RoundImageView
    private val mIvPlay: ImageView
    private var mControlWrapper: ControlWrapper? = null
    private var mCurrentDuration: Int = 0
    /**
     * Starts at a value that matches none of the states handled in onPlayStateChanged, so the
     * first of those states is not dropped as a duplicate.
     */
    private var mPlayState: Int = -10022
    private val tvName: TextView
    private val tvDescription: ExpandableTextView
    private val ivDir: ImageView
    private val llProgress: ViewGroup
    private val llSeekBar: ViewGroup
    private val sbProgress: SeekBar
    private val tvSeekProgress: TextView
    private val tvSeekProgressTotal: TextView
    private val ivFavor: ImageView
    private val tvFavor: TextView
    /**
     * Held by reference, so a favor tap changes the caller's ObservableInt in place.
     */
    private var mFavorCount: ObservableInt? = null
    /**
     * 0 means not favored; any other value, including null, counts as favored in the click handler
     * and in setFavorState.
     */
    private var mFavorStatus: Int? = null
    private val llPositive: ViewGroup
    private val tvPositive: TextView

    init {
        View.inflate(context, R.layout.view_discover_control, this)
        // The non-null assertions make inflation fail at once if the layout lacks one of these
        // ids.
        tvDescription = findViewById<ExpandableTextView>(R.id.tv_description)!!
        llSeekBar = findViewById<ViewGroup>(R.id.cl_progress)!!
        llProgress = findViewById<ViewGroup>(R.id.ll_progress)!!
        tvName = findViewById<TextView>(R.id.tv_content_name)!!
        sbProgress = findViewById<SeekBar>(R.id.seekbar)!!
        ivCover = findViewById<RoundImageView>(R.id.img_bg)!!
        mIvPlay = findViewById<ImageView>(R.id.iv_play)!!
        ivDir = findViewById<ImageView>(R.id.iv_list)!!
        mRootView = findViewById<ViewGroup>(R.id.cl_root)!!
        tvSeekProgress = findViewById<TextView>(R.id.tv_seek_progress)!!
        tvSeekProgressTotal = findViewById<TextView>(R.id.tv_seek_progress_total)!!
        ivFavor = findViewById<ImageView>(R.id.iv_favor)!!
        tvFavor = findViewById<TextView>(R.id.tv_favor)!!
        llPositive = findViewById<ViewGroup>(R.id.ll_positive)!!
        tvPositive = findViewById<TextView>(R.id.tv_positive)!!
        val tvList = this@DiscoverControlView.findViewById<TextView>(R.id.tv_list)!!
        tvList.text =
            AppConfig.i18n?.default_episodes ?: context.resources.getString(R.string.h_default_episodes)
        tvPositive.text = AppConfig.i18n?.discover_button_positive
            ?: context.resources.getString(R.string.h_discover_button_positive)
        // Returns false so the SeekBar still handles the event itself; this listener only swaps
        // the drag styling.
        sbProgress.setOnTouchListener { view, e ->
            setSeekbarStyle(e)
            false
        }
        // Enlarges the touch area: touches on the container within 500px above or below the seek
        // bar's hit rect go to the bar. The y value is pinned to its middle and x is clamped to
        // the bar's width. Example: left=40, width=600; a touch at x=20 gives -20, clamped to 0,
        // and x=700 gives 660, clamped to 600.
        llSeekBar.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                this@DiscoverControlView.setSeekbarStyle(event)
                var parentRect = Rect()
                sbProgress.getHitRect(parentRect)
                if (event.y >= parentRect.top - 500 && event.y <= (parentRect.bottom + 500)) {
                    val y: Float =
                        (parentRect.top + parentRect.height() / 2).toFloat() // 不论点击的是seekbar任何位置，y恒为进度条中间位置
                    var x: Float = event.x - parentRect.left
                    if (x < 0) {
                        x = 0f
                    } else if (x > parentRect.width()) {
                        x = parentRect.width().toFloat()
                    }
                    val event: MotionEvent =
                        MotionEvent.obtain(
                            event.downTime,
                            event.eventTime,
                            event.action,
                            x,
                            y,
                            event.metaState
                        )
                    return sbProgress.onTouchEvent(event)
                }
                // Touches outside the band are not consumed, so they reach other handlers.
                return false
            }
        })
        // Tapping anywhere on the root toggles play/pause; before attach() the let block is
        // skipped.
        mRootView.setOnClickListener {
            mControlWrapper?.let { wrapper ->
                if (wrapper.player.isPlaying()) {
                    wrapper.pause()
                } else {
                    wrapper.start()
                }
            }
        }
        ivFavor.setOnClickListener {
            this@DiscoverControlView.mFavorClickListener?.onClick(ivFavor)
            // Changes the count against the old state: favored (nonzero or null) decrements,
            // otherwise increments. Example: count 5, status 1 gives count 4 and status 0.
            mFavorCount?.let {
                mFavorCount?.set(if (mFavorStatus != 0) (mFavorCount?.get() ?: 1) - 1 else (mFavorCount?.get() ?: 0) + 1)
            }
            mFavorStatus = if (mFavorStatus != 0) 0 else 1
            OpenPushDialog.tryShowDialog(activity)
            // Refreshes the label and icon from the values just changed, which also stores them
            // again.
            setFavorCount(mFavorCount)
            setFavorState(mFavorStatus)
        }
        setOnSeekBarChangeListener()
        findViewById<View>(R.id.view_expand_parent)!!.setOnClickListener {
            // 恢复
            tvDescription.setCurrStatus(null)
        }
        // Both expand and collapse link texts use the same white color.
        tvDescription.expandTextColor = getResources().getColor(R.color.h_white)
        tvDescription.contractTextColor = getResources().getColor(R.color.h_white)
    }

    /**
     * Below 1000 the number is shown as is; up to 999,999 it is divided by 1000 with one decimal
     * and "K"; larger values use millions and "M". Example: 1530 gives 1.53, shown as "1.5K";
     * 2,000,000 gives "2.0M". Negative counts take the first branch.
     */
    private fun formatLikeCount(likeCount: Int): String {
        var likeCountStr: String
        when {
            likeCount < 1000 -> {
                likeCountStr = likeCount.toString()
            }
            1000 <= likeCount && likeCount < 1_000_000 -> {
                likeCountStr = DecimalFormat("#0.0").format(likeCount / 1000f) + "K"
            }
            else -> {
                likeCountStr = DecimalFormat("#0.0").format(likeCount / 1000_000f) + "M"
            }
        }
        return likeCountStr
    }

    private fun setOnSeekBarChangeListener() {

        // The time label follows the drag, but seekTo runs only once tracking stops, so the player
        // is not seeked on every step.
        sbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    if (!mFromUser) {
                        mFromUser = true
                    }
                    tvSeekProgress.text = TimeUtil.getTime(progress)
                    seekBar?.progress = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                llProgress.visibility = View.VISIBLE
            }

            // Seeks to the thumb's final progress, which uses the units that setProgress wrote
            // into max and progress.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                mFromUser = false
                llProgress.visibility = View.GONE
                seekBar?.progress?.let {
                    mControlWrapper?.seekTo(it)
                }
            }
        })
    }

    /**
     * True while the user touches or drags the bar; setProgress returns early then, so player
     * updates don't pull the thumb away from the finger.
     */
    private var mFromUser: Boolean = false

    /**
     * On press, the bar gets the thicker drawable, the big thumb and 7dp height; on release or
     * cancel it goes back to the normal drawable, the medium thumb and 2dp.
     */
    private fun setSeekbarStyle(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 滑块放大，进度条变粗
                mFromUser = true
                var drawable: Drawable? = sbProgress.progressDrawable
                // The old drawable's bounds are copied onto the new one so it draws in the same
                // place before the next layout pass.
                var r = drawable?.getBounds()
                sbProgress.progressDrawable = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.seekbar_style_seeked,
                    null
                )
                sbProgress.thumb =
                    ResourcesCompat.getDrawable(resources, R.drawable.bg_shape_circle_big, null)
                if (r != null) {
                    sbProgress.progressDrawable?.bounds = r
                }
                // SeekBar's setMinHeight and setMaxHeight exist only from API 29, so older devices
                // keep the original height.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    sbProgress.minHeight = dpToPx(7)
                    sbProgress.maxHeight = dpToPx(7)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 滑块缩小，进度条恢复
                mFromUser = false
                // Hides the time label even when the release did not start tracking, such as a
                // touch outside the bar's hit rect.
                llProgress.visibility = View.GONE
                mFromUser = false
                var drawable: Drawable? = sbProgress.progressDrawable
                var r = drawable?.getBounds()
                sbProgress.progressDrawable =
                    ResourcesCompat.getDrawable(resources, R.drawable.seekbar_style, null)
                sbProgress.thumb =
                    ResourcesCompat.getDrawable(resources, R.drawable.bg_shape_circle_medium, null)
                if (r != null) {
                    sbProgress.progressDrawable?.bounds = r
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    sbProgress.minHeight = dpToPx(2)
                    sbProgress.maxHeight = dpToPx(2)
                }
            }
        }
    }

    /**
     * Needed before play/pause, seeking and the mediaKey check in onPlayStateChanged can act on a
     * player.
     */
    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View {
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        // 屏幕控制器在屏幕上显示或隐藏
    }

    private var mCurrentPlayId: String = ""
    fun currentPlayId(id: String) {
        mCurrentPlayId = id
    }

    override fun onPlayStateChanged(playState: Int) {
        // Only the view whose player mediaKey matches the shared list player's current uid reacts.
        // Any other view just shows its cover and ignores the state. With no wrapper, "" is
        // compared.
        if ((mControlWrapper?.player?.mediaKey ?: "") != DiscoverPlayerHelper.aliListPlayer?.currentUid) {
            ivCover.visibility = View.VISIBLE
            return
        }
        // Repeated states are ignored, so the error toast and log lines appear once for each
        // change.
        if (mPlayState == playState) return
        mPlayState = playState
        // 播放状态发生变化
        playStatus(4 == playState || -1 == playState)
        when (playState) {
            -1 -> {
                DLog.e("STATE_ERROR ${hashCode()}  index =$mIndex")
                context?.toastOnUi(getContext().resources.getString(R.string.net_error_intro))
            }
            0, 1, 2 -> {
                DLog.e("STATE_IDLE ${hashCode()}  index =$mIndex")
                ivCover.visibility = View.VISIBLE
            }
            3 -> {
                DLog.e("STATE_PLAYING ${hashCode()}  index =$mIndex")
            }
            4 -> {
                DLog.e("STATE_PAUSED ${hashCode()}  index =$mIndex")
                ivCover.visibility = View.GONE
            }
            // State 14 is logged as playing and hides both the cover and the play icon; state 3
            // only logs.
            14 -> {
                DLog.e("STATE_PLAYING ${hashCode()}  index =$mIndex")
                ivCover.gone()
                mIvPlay.visibility = View.GONE
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {

    }

    /**
     * Skipped during a drag. Max and progress are set only when both values are positive, but
     * duration() still runs, so a zero duration sets max to 0 and the total label from 0.
     */
    override fun setProgress(duration: Int, position: Int) {
        if (mFromUser) return
        // 设置当前进度和总进度
        if (duration > 0 && position > 0) {
            sbProgress.max = duration
            sbProgress.progress = position
        }
        duration(duration)
    }

    override fun onLockStateChanged(isLocked: Boolean) {

    }

    override fun onLoadingStateChange(state: Int, percent: Int?, netSpeed: Float?) {
    }

    /**
     * Passes the flag straight to the visible extension on the play icon.
     */
    fun playStatus(showPause: Boolean) {
        mIvPlay.visible(showPause)
    }

    override fun onSubtitleExtAdded(trackIndex: Int, url: String?) {
    }

    override fun onSubtitleShow(trackIndex: Int, startTime: Long, data: String?) {
    }

    override fun onSubtitleHide(trackIndex: Int, endTime: Long) {
    }


    fun setName(name: String) {
        tvName.setText(name)
    }

    fun setDescription(description: String) {
        tvDescription.setContent(description)
    }

    /**
     * A null listener leaves the list icon clickable, but taps do nothing.
     */
    fun setOnListClickListener(listener: OnClickListener?) {
        ivDir.click { listener?.onClick(it) }
    }

    /**
     * As with the list icon, a null listener makes taps on the details area do nothing.
     */
    fun setOnDetailsClickListener(listener: OnClickListener?) {
        llPositive.click { listener?.onClick(it) }
    }

    private var mFavorClickListener: OnClickListener? = null

    /**
     * This listener is called before the local count and state change, so it sees the values from
     * before the tap.
     */
    fun setOnFavorClickListener(listener: OnClickListener?) {
        this@DiscoverControlView.mFavorClickListener = listener
    }

    /**
     * mIndex is read only in the log lines of onPlayStateChanged.
     */
    fun setInitialIndex(index: Int) {
        mIndex = index
    }

    private var mHasMediaUrl: Boolean = false

    fun hasUrl(hasUrl: Boolean) {
        this.mHasMediaUrl = hasUrl
    }

    private var mShowCover: Boolean = true
    fun showCover(isShow: Boolean?) {
    }

    fun setCover(cover: String?) {
        ivCover.setImage(cover)
    }

    private var mIndex: Int = -1

    /**
     * 设置总时长
     */
    fun duration(duration: Int) {
        // Changes the bar's max even during a drag, unlike setProgress.
        sbProgress.max = duration
        tvSeekProgressTotal.text = TimeUtil.getTime(duration)

    }

    fun setSectionId(sectionId: String) {
        this.mSectionId = sectionId
    }

    fun setContentId(contentId: String) {
        this.mContentId = contentId
    }

    private var mContentId: String = ""
    private var mSectionId: String = ""
    fun getContentId(): CharSequence {
        return mContentId
    }

    fun setFavorCount(favor: ObservableInt?) {
        // A null value shows "0", and later favor taps leave the count alone because the let block
        // is skipped.
        mFavorCount = favor
        tvFavor.text = formatLikeCount(favor?.get() ?: 0)
    }

    fun setFavorState(favorStatus: Int?) {
        // Any value other than 0, null included, shows the selected icon, matching the toggle rule
        // in the click handler.
        if (favorStatus != 0) {
            ivFavor.setImageResource(R.mipmap.ic_fav_selected)
        } else {
            ivFavor.setImageResource(R.mipmap.ic_fav)
        }
        this@DiscoverControlView.mFavorStatus = favorStatus
    }


    fun setLikeCount(likeCount: Long?) {

    }

    fun setLikeState(likeStatus: Int?) {

    }

    fun setOnPlayClickListener(listener: OnClickListener?) {

    }

    fun setOnShareClickListener(listener: OnClickListener?) {

    }

    fun setOnLikeClickListener(listener: OnClickListener?) {

    }

}
