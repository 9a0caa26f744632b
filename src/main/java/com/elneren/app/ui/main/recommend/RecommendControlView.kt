/*
 * A full-screen overlay for one item in a video feed: it shows the cover image, play icon, name,
 * expandable description, like, favor, share and list buttons, and a progress seek bar. A
 * ControlWrapper drives it through the ControlComponent callbacks. Play-state and progress updates
 * change the cover and play icon, but only while this view's section id matches the shared list
 * player's current uid. A user drag on the seek bar sets mFromUser so that progress updates do not
 * move the thumb, and releasing it calls seekTo on the wrapper. Like and favor taps flip the local
 * state and counts at once, without waiting for any reply.
 */
package com.elneren.app.ui.main.recommend

import android.animation.Animator
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.airbnb.lottie.LottieAnimationView
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.elneren.app.R
import com.elneren.app.ui.widget.JoseTextView
import com.elneren.app.utils.DLog
import com.elneren.app.utils.ScreenUtil
import com.elneren.app.utils.click
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.toastOnUi
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.glide.ImageUtils
import com.elneren.app.utils.video.DiscoverPlayerHelper
import com.elneren.app.utils.video.controller.ControlComponent
import com.elneren.app.utils.video.controller.ControlWrapper
import com.elneren.app.utils.video.player.PlayerUtils

import java.text.DecimalFormat

/**
 * Must have attach called before seeks or startProgress reach a player; until then mControlWrapper
 * is null and those calls do nothing.
 */
class RecommendControlView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,

        ) : FrameLayout(context, attrs, defStyleAttr), ControlComponent {
    private var mControlWrapper: ControlWrapper? = null
    /**
     * True from the first user-driven progress change until the touch ends; while it is set,
     * currentDuration leaves the seek bar progress alone.
     */
    var mFromUser = false
    /**
     * 1 means liked; setLikeState treats every other value as not liked.
     */
    var mLikeStatus = 0
    private var mLikeCount = 0
    /**
     * Last position passed to currentDuration; together with mIsPlay it decides whether the cover
     * shows.
     */
    private var mCurrentDuration = 0
    private var mContentId: String = ""
    /**
     * Compared with the list player's currentUid so that only the item now loaded reacts to
     * play-state callbacks.
     */
    private var mSectionId: String = ""
    private var mShowCover = true
    private var mCurrentPlayId = ""

    // 收藏相关
    private var mFavorStatus = 0
    private var mFavorCount = 0
    private var mFavorClickListener: OnClickListener? = null

    /**
     * Stays -1 until setInitialIndex; it is only written into log lines.
     */
    private var mIndex = -1
    private val tvDescription: ExpandableTextView
    private val llSeekBar: ViewGroup
    val llProgress: ViewGroup
    private val tvName: TextView
    private val sbProgress: SeekBar
    private val ivCover: ImageView
    private val mIvPlay: ImageView
    private val ivDir: ImageView
    val ivLike: ImageView
    private val ivShare: ImageView
    private val mRootView: ViewGroup
    private val mTvLikeCount: TextView
    private var mHasMediaUrl = false
    private var mIsPlay = false
    val tvSeekProgress: TextView
    private val tvSeekProgressTotal: TextView
    /**
     * -1 before any touch, 0 after ACTION_DOWN, 1 after ACTION_UP or ACTION_CANCEL; the enlarge
     * animation reads it so that a quick tap does not leave the thick style behind.
     */
    private var mAction = -1
    val likeAnim: LottieAnimationView

    // 收藏相关
    private val ivFavor: ImageView
    private val tvFavor: TextView

    private val tvPositive : TextView

    /**
     * Examples: 999 gives "999", 1500 gives "1.5K", 1999 gives "2.0K", 2345678 gives "2.3M".
     * Negative counts fall in the first branch. Only the favor count uses this; the like count is
     * shown unformatted.
     */
    private fun formatLikeCount(count: Int): String = if (count < 1000) {
        count.toString()
    } else if (1000 <= count && count < 1000000) {
        DecimalFormat("#0.0").format(count / 1000.0f) + "K"
    } else {
        val i = count / 1000000f

        DecimalFormat("#0.0").format(i) + "M"
    }



    /**
     * Null becomes 0, and the number is shown as is, so 12000 reads "12000", not "12.0K".
     */
    fun setLikeCount(count: Int?) {
        mLikeCount = count ?: 0
        mTvLikeCount.text = mLikeCount.toString()
    }

    // 点赞状态
    fun setLikeState(likeStatus: Int?) {
        if (likeStatus != null) {
            mLikeStatus = likeStatus
        } else {
            mLikeStatus = 0
        }
        if (mLikeStatus == 1) {
            ivLike.setImageResource(R.mipmap.ic_like_selected)
        } else {
            ivLike.setImageResource(R.mipmap.ic_like)
        }
    }

    // 收藏数量
    fun setFavorCount(count: Int?) {
        mFavorCount = count ?: 0
        tvFavor.text = formatLikeCount(mFavorCount)
    }

    // 收藏状态
    fun setFavorStatus(status: Int?) {
        mFavorStatus = status ?: 0
        if (mFavorStatus == 0) {
            ivFavor.setImageResource(R.mipmap.ic_fav)
        } else {
            ivFavor.setImageResource(R.mipmap.ic_fav_selected)
        }
    }

    /**
     * Replaces the like icon's click handler. The local status and count are flipped before the
     * listener runs, so the listener sees the new mLikeStatus. Unliking swaps the icon at once.
     * Liking keeps the old icon until the Lottie animation ends, then picks the icon from
     * mLikeStatus at that moment, so a quick unlike during the animation still ends unliked.
     */
    fun setOnLikeClickListener(onClickListener: OnClickListener?) {
        ivLike.setOnClickListener { v: View ->
            if (mLikeStatus == 1) {
                mLikeStatus = 0
                ivLike.setImageResource(R.mipmap.ic_like)
                setLikeCount(mLikeCount - 1)
            } else {
                mLikeStatus = 1
                setLikeCount(mLikeCount + 1)
                likeAnim.visibility = View.VISIBLE
                likeAnim.playAnimation()
                likeAnim.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        likeAnim.visibility = View.GONE
                        if (mLikeStatus == 1) {
                            ivLike.setImageResource(R.mipmap.ic_like_selected)
                        } else {
                            ivLike.setImageResource(R.mipmap.ic_like)
                        }
                        // Drops the listener after each run; otherwise every like would add
                        // another listener to the same animation view.
                        likeAnim.removeAllAnimatorListeners()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            onClickListener?.onClick(v)
        }
    }

    /**
     * The list icon and the positive button both forward to the same listener.
     */
    fun setOnListClickListener(onClickListener: OnClickListener?) {
        ivDir.click {
            onClickListener?.onClick(it)
        }
        tvPositive.click {
            onClickListener?.onClick(it)
        }
    }

    init {
        // Each lookup below uses !!, so an id missing from the inflated layout throws during
        // construction.
        inflate(context, R.layout.view_recommend_control, this)
        tvDescription = findViewById<ExpandableTextView>(R.id.tv_description)!!
        llSeekBar = findViewById<ViewGroup>(R.id.cl_progress)!!
        llProgress = findViewById<ViewGroup>(R.id.ll_progress)!!
        likeAnim = findViewById<LottieAnimationView>(R.id.like_anim)!!
        tvName = findViewById<TextView>(R.id.tv_content_name)!!
        sbProgress = findViewById<SeekBar>(R.id.sb_progress)!!
        ivCover = findViewById<ImageView>(R.id.img_bg)!!
        mIvPlay = findViewById<ImageView>(R.id.iv_play)!!
        ivDir = findViewById<ImageView>(R.id.iv_list)!!
        ivLike = findViewById<ImageView>(R.id.iv_like)!!
        ivShare = findViewById<ImageView>(R.id.iv_share)!!
        mRootView = findViewById<ViewGroup>(R.id.cl_root)!!
        mTvLikeCount = findViewById<TextView>(R.id.tv_like)!!
        tvSeekProgress = findViewById<TextView>(R.id.tv_seek_progress)!!
        tvSeekProgressTotal = findViewById<TextView>(R.id.tv_seek_progress_total)!!

        ivFavor = findViewById<ImageView>(R.id.iv_favor)!!
        tvFavor = findViewById<TextView>(R.id.tv_favor)!!

        tvPositive = findViewById<TextView>(R.id.tv_positive)!!

        findViewById<JoseTextView>(R.id.tv_share)!!.apply {
            // Label text comes from the i18n config when present, otherwise from the bundled
            // string resource.
            text = AppConfig.i18n?.default_share ?: context.resources.getString(R.string.h_default_share)
        }
        findViewById<JoseTextView>(R.id.tv_list)!!.apply {
            text = AppConfig.i18n?.default_list ?: context.resources.getString(R.string.h_default_list)
        }
        tvPositive.text = AppConfig.i18n?.discover_button_positive ?:  context.resources.getString(R.string.h_discover_button_positive)

        // Returns false, so the seek bar still handles the touch itself; this only switches its
        // thick or thin style.
        sbProgress.setOnTouchListener { v, event ->
            setSeekbarStyle(event)
            false
        }
        // Widens the seek bar's touch area. Events within 500 px above or below its hit rect are
        // rebuilt and passed to the seek bar. x is made relative to the bar's left edge and
        // clamped into its width, and y is moved to the rect's vertical middle. With left 40 and
        // width 600, a touch at x 20 becomes 0 and one at x 700 becomes 600. Events further away
        // return false and are not consumed.
        llSeekBar.setOnTouchListener(object : OnTouchListener {

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Runs for every event on the container, including ones outside the 500 px band.
                setSeekbarStyle(event)
                // 这里是让seekbar在seekbar上下500的距离都可以点击的代码
                val seekRect = Rect()
                sbProgress.getHitRect(seekRect)
                if (event.y >= seekRect.top - 500 && event.y <= seekRect.bottom + 500) {
                    val y = (seekRect.top + seekRect.height() / 2).toFloat()
                    var x = event.x - seekRect.left
                    if (x < 0) x = 0f else if (x > seekRect.width()) x = seekRect.width().toFloat()
                    val ev = MotionEvent.obtain(
                            event.downTime,
                            event.eventTime,
                            event.action,
                            x,
                            y,
                            event.metaState
                    )
                    return sbProgress.onTouchEvent(ev)
                }
                return false
            }
        })
        // The listener runs before the state changes, so, unlike the like button, it sees the old
        // status. Afterwards status 0 with count 5 becomes status 1 with count 6, and status 1
        // with count 6 goes back to 0 with 5.
        ivFavor.setOnClickListener {
            mFavorClickListener?.onClick(ivFavor)
            val saveFavorStatus = mFavorStatus
            val saveFavorCount = mFavorCount
            mFavorCount = if (saveFavorStatus == 0) {
                saveFavorCount + 1
            } else {
                saveFavorCount - 1
            }
            setFavorStatus(if (saveFavorStatus == 0) 1 else 0)
            setFavorCount(mFavorCount)
        }
        // Installs the default listener that seeks the player when a drag ends; the overload that
        // takes a listener replaces it.
        setOnSeekBarChangeListener()
        findViewById<View>(R.id.view_expand_parent)!!.setOnClickListener {
            tvDescription.currStatus = null
        }
    }

    /**
     * Milliseconds to "MM:SS", with minutes never folded into hours: 125000 gives "02:05", and
     * 6000000 gives "100:00".
     */
    internal fun getTime(time: Int): String {
        val secStr = "${(time / 1000 % 60)}"
        val minStr = "${(time / 60000)}"
        val paddedSec = if (secStr.toInt() < 10) "0${secStr}"else secStr
        val paddedMin = if (minStr.toInt() < 10) "0${minStr}" else minStr
        return paddedMin + ":" + paddedSec
    }

    /**
     * Last cover url loaded, so setCover can skip a repeat request.
     */
    private var mUrl: String? = null

    /**
     * On ACTION_DOWN a 200 ms scale animation stretches the bar vertically from 1x to 3.5x about
     * its middle, then the thick drawable, big thumb and 7 dp height are applied. On ACTION_UP or
     * ACTION_CANCEL the thin 2 dp style comes back, the time panel is hidden and mFromUser is
     * cleared.
     */
    private fun setSeekbarStyle(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mAction = 0
                val anim = ScaleAnimation(
                        1.0f,
                        1.0f,
                        1.0f,
                        3.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.0f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                )
                anim.duration = 200
                sbProgress.startAnimation(anim)
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        // The finger lifted before the animation finished, and the thin style set
                        // on release must not be replaced.
                        if (mAction == 1) {
                            return
                        }
                        // The old bounds are copied onto the new drawable so it draws in the same
                        // rect before the next layout pass.
                        val bounds = sbProgress.progressDrawable?.bounds
                        sbProgress.progressDrawable =
                                ResourcesCompat.getDrawable(resources, R.drawable.seekbar_style_seeked_corner2, null)
                        sbProgress.thumb =
                                ResourcesCompat.getDrawable(resources, R.drawable.bg_shape_circle_big, null)
                        if (bounds != null) {
                            sbProgress.progressDrawable?.bounds = bounds
                        }
                        // SeekBar's minHeight and maxHeight setters exist only from API 29 (Q), so
                        // older devices keep the height set in the layout.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            sbProgress.minHeight = 7.dpToPx()
                            sbProgress.maxHeight = 7.dpToPx()
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mAction = 1
                llProgress.visibility = View.GONE
                mFromUser = false
                val bounds: Rect? = sbProgress.progressDrawable?.bounds
                sbProgress.progressDrawable =
                        ResourcesCompat.getDrawable(resources, R.drawable.seekbar_style, null)
                sbProgress.thumb =
                        ResourcesCompat.getDrawable(resources, R.drawable.bg_shape_circle, null)
                if (bounds != null) {
                    sbProgress.progressDrawable?.bounds = bounds
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    sbProgress.minHeight = 2.dpToPx()
                    sbProgress.maxHeight = 2.dpToPx()
                }
            }
        }
    }

    /**
     * The wrapper gets this view itself as the component's view.
     */
    override fun getView(): View = this

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun hasUrl(has: Boolean) {
        mHasMediaUrl = has
    }

    // 初始为无效状态，保证第一次状态回调不会被忽略
    private var mPlayState = -10022

    /**
     * Callbacks are dropped unless this item's section id equals the list player's currentUid, and
     * a null player also fails that test. Repeated states are ignored. Values 0 to 2 show the
     * cover, 3 hides the cover and play icon and starts progress updates, 4 shows the play icon
     * and -1 shows a network-error toast. Any other value is only recorded.
     */
    override fun onPlayStateChanged(playState: Int) {
        if (mSectionId != DiscoverPlayerHelper.aliListPlayer?.currentUid) {
            return
        }
        if (mPlayState == playState) {
            return
        }
        this.mPlayState = playState
        // Every state other than 3 passes false, which only clears mIsPlay; the icon for that
        // state is set in the branch below.
        playStatus(playState == 3)
        when (playState) {
            0, 1, 2 -> {
                DLog.e("STATE_IDLE ${this.hashCode()}  index =$mIndex")
                ivCover.visibility = View.VISIBLE
            }
            3 -> {
                DLog.e("STATE_PLAYING ${this.hashCode()}  index =$mIndex")
                ivCover.visibility = View.GONE
                mIvPlay.visibility = View.GONE
                mControlWrapper?.startProgress()
            }
            4 -> {
                DLog.e("STATE_PAUSED ${this.hashCode()}  index =$mIndex")
                ivCover.visibility = View.GONE
                mIvPlay.visibility = View.VISIBLE
            }
            -1 -> {
                DLog.e("STATE_ERROR ${this.hashCode()}  index =$mIndex")
                context?.toastOnUi(context.resources.getString(R.string.net_error_intro))
            }
        }
    }

    override fun onLockStateChanged(isLocked: Boolean) {
    }

    override fun onPlayerStateChanged(playerState: Int) {

    }

    /**
     * Cached, so repeated values do nothing; only the change to playing hides the play icon, and
     * showing it is left to the caller.
     */
    fun playStatus(isPlay: Boolean) {
        if (mIsPlay == isPlay) {
            return
        }
        mIsPlay = isPlay
        if (isPlay) {
            mIvPlay.visibility = View.GONE
        }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    /**
     * Max and progress are set here only when both values are positive, but duration is always
     * called, so a duration of 0 still sets max to 0 and the total label to "00:00".
     */
    override fun setProgress(duration: Int, position: Int) {
        if (duration > 0 && position > 0) {
            sbProgress.max = duration
            sbProgress.progress = position
        }
        duration(duration)
    }

    /**
     * The cover shows only when the item is not playing and the position is at or below 0: paused
     * at 0 shows it, and playing at 0 hides it. Visibility is written only when it actually
     * changes.
     */
    fun currentDuration(currentDuration: Int) {
        mCurrentDuration = currentDuration
        if (!mFromUser) sbProgress.progress = currentDuration
        // 未播放且没有进度时显示封面图，否则隐藏封面图
        mShowCover = !mIsPlay && mCurrentDuration <= 0
        if (mCurrentDuration == 0) {
            mIvPlay.visibility = View.GONE
        }
        if (mShowCover) {
            if (ivCover.visibility != View.VISIBLE) {
                ivCover.visibility = View.VISIBLE
            }
        } else {
            if (ivCover.visibility != View.GONE) {
                ivCover.visibility = View.GONE
            }
        }
    }

    /**
     * Resets the bar's range and the total-time label, e.g. 95000 shows "01:35".
     */
    fun duration(duration: Int) {
        sbProgress.max = duration
        tvSeekProgressTotal.text = getTime(duration)
    }

    fun setContentId(contentId: String) {
        mContentId = contentId
    }

    fun getContentId(): CharSequence {
        return mContentId
    }

    fun showCover(isShow: Boolean?) {

    }

    fun currentPlayId(id: String) {
        mCurrentPlayId = id
    }

    fun setName(name: String) {
        tvName.text = name
    }

    fun setDescription(description: String) {
        tvDescription.setContent(description)
    }

    /**
     * An empty url or one equal to the last loaded url is skipped. Null gets through only after a
     * non-null url was loaded. The image is fitted to the screen height minus the navigation bar.
     */
    fun setCover(url: String?) {
        if (url != null && url.isEmpty() || mUrl == url) {
            return
        }
        mUrl = url
        val screenWidth = ScreenUtil.getScreenWidth()
        var screenHeight = ScreenUtil.getScreenHeight()
        screenHeight -= PlayerUtils.getNavigationBarHeight(context)
        ImageUtils.loadImageFitScreen(ivCover, url, screenHeight, screenWidth)
    }

    fun setOnPlayClickListener(onClickListener: OnClickListener?) {

    }

    /**
     * The listener receives the share icon as its view.
     */
    fun setOnShareClickListener(onClickListener: OnClickListener?) {
        ivShare.click {
            onClickListener?.onClick(it)
        }
    }

    fun setSectionId(sectionId: String) {
        mSectionId = sectionId
    }

    /**
     * Each callback first goes to the given listener, then the view does its own handling. Because
     * this replaces the listener installed in init, ending a drag then reaches only the given
     * listener and no longer calls seekTo on the wrapper.
     */
    fun setOnSeekBarChangeListener(onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener?) {
        sbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                onSeekBarChangeListener?.onProgressChanged(seekBar, progress, fromUser)
                if (fromUser) {
                    if (!mFromUser) mFromUser = true
                    tvSeekProgress.text = getTime(progress)
                    seekBar?.progress = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                onSeekBarChangeListener?.onStartTrackingTouch(seekBar)
                llProgress.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                onSeekBarChangeListener?.onStopTrackingTouch(seekBar)
                llProgress.visibility = View.GONE
                mFromUser = false
            }
        })
    }

    /**
     * Only used to tag log lines for this view.
     */
    fun setInitialIndex(index: Int) {
        mIndex = index
    }

    /**
     * Ending a drag seeks the wrapper to the bar's progress, which uses the same units as the
     * duration value set as max. Without an attached wrapper no seek happens.
     */
    fun setOnSeekBarChangeListener() {
        sbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    if (!mFromUser) mFromUser = true
                    tvSeekProgress.text = getTime(progress)
                    seekbar?.setProgress(progress)
                }
            }

            override fun onStartTrackingTouch(seekbar: SeekBar?) {
                llProgress.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(seekbar: SeekBar?) {
                mFromUser = false
                llProgress.visibility = View.GONE
                if (seekbar == null) return
                val progress = seekbar.progress
                mControlWrapper?.seekTo(progress)
            }
        })
    }

    /**
     * Called from the favor icon's click handler before the local status and count flip.
     */
    fun setOnFavorClickListener(onClickListener: OnClickListener?) {
        mFavorClickListener = onClickListener
    }
}
