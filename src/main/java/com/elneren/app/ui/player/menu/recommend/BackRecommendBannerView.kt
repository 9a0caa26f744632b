/*
 * Hosts a banner pager of recommended items in which the selected page plays video through an
 * EpisodeController. setLifecycle must run once before pages are shown: it builds the adapter,
 * styles the pager and registers a page callback that posts playVideo for the selected position.
 * playVideo looks up that page's TextureView and Surface in the adapter, hands the Surface to the
 * controller and offers the next page's Surface for pre-rendering. refreshData gives the same list
 * to both the pager and the controller, and detaching or visibility changes pause or resume the
 * controller.
 */
package com.elneren.app.ui.player.menu.recommend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Px
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.elneren.app.R
import com.elneren.app.base.BaseListener
import com.elneren.app.data.ContentItem
import com.elneren.app.utils.ScreenUtil
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.getPrefString
import com.elneren.app.utils.video.SurfaceListener
import com.elneren.app.utils.video.player.PlayerEventListener
import com.zhpan.bannerview.BannerViewPager

class BackRecommendBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PlayerEventListener {

    private val mImageBanner: BannerViewPager<ContentItem>
    private val mController: EpisodeController
    private var mBannerAdapter: BackRecommendBannerAdapter? = null
    private var pageData: List<ContentItem>? = null
    /**
     * Stays -1 until playVideo first finds a bound page.
     */
    private var playingPosition = -1
    /**
     * Reset to 0 by playVideo and overwritten by CurrentPosition info events; getPlayedSeconds
     * returns it as is.
     */
    private var _playedTime = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_banner_recommend, this)
        mImageBanner = findViewById<BannerViewPager<ContentItem>>(R.id.banner_view_pager)!!
        mController = EpisodeController(context);
        // Registering this view as the listener routes the controller's events to onInfo and
        // onStateChanged below.
        mController.setPlayerListener(this);
        mController.openLoopPlay(true);
        mController.preLoad(false)
    }

    fun getPlayedSeconds(): Int = _playedTime

    fun onDestroy() {
        mController.destroy()
    }

    /**
     * Detaching only pauses; onDestroy must still be called to release the controller.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pauseVideoPlay()
    }

    override fun onInfo(extraMsg: Int?, infoBean: InfoBean?) {
        if (infoBean?.code == InfoCode.CurrentPosition) {
            // extraValue is a Long, so toInt keeps only its low 32 bits.
            _playedTime = infoBean.extraValue.toInt()
        }
    }


    fun pauseVideoPlay() {
        mController.pausePlay()
    }

    fun playVideo(position: Int) {
        val textureView = mBannerAdapter?.getTextureViewForPosition(position)
        val surface = mBannerAdapter?.getSurfaceForPosition(position)

        // Acts only once the page has been bound; the Surface can still be null here if its
        // texture is not available yet, and is then passed on as null.
        if (textureView != null) {
            _playedTime = 0
            mController.onPageSelected(position, surface)
            playingPosition = position
            mController.setSurface(surface)
            preRenderNext(position)
        }
    }

    fun preRenderNext(pos: Int) {
        // The next index wraps: with 5 items, pos 4 gives 0; with null or empty data the divisor
        // falls back to 1, so the result is always 0.
        val nextPos = (pos + 1) % (pageData?.size?.takeIf { it > 0 } ?: 1)
        val nextTextureView = mBannerAdapter?.getTextureViewForPosition(nextPos)
        val nextSurface = mBannerAdapter?.getSurfaceForPosition(nextPos)

        // Pre-rendering is offered only when the next page is bound and its texture is ready.
        if (nextTextureView != null && nextSurface != null) {
            mController.setSurfaceToPreRenderPlayer(nextSurface)
        }
        mController.openLoopPlay(true);
    }

    fun refreshData(data: List<ContentItem>?) {
        this.pageData = data;
        // Looping needs more than two items: with 2 items canLoop is false and auto-play is
        // switched off too.
        val canLoop = (data?.size ?: 0) > 2
        mImageBanner.setCanLoop(canLoop)
        if (!canLoop) {
            mImageBanner.setAutoPlay(false)
        }

        val adapterData = ArrayList<ContentItem>()
        adapterData.addAll(data ?: emptyList())
        // The pager refresh is posted and runs later on the UI thread, while the controller
        // receives the same list at once.
        mImageBanner.post { mImageBanner.refreshData(adapterData) }
        mController.loadSource(adapterData)
    }

    fun resumeVideoPlay() {
        mController.resumePlay()
    }

    fun setItemClickListener(onClickListener: BaseListener<ContentItem>) {
        this.onClickListener = onClickListener
    }

    private var mIsInit = false

    fun setLifecycle(lifecycle: Lifecycle) {
        // Later calls are ignored, so the first call fixes the adapter and the lifecycle.
        if (mIsInit) return
        mIsInit = true
        val currentLangCode = context.getPrefString("language")
        // Right-to-left only when the stored language preference is exactly "ar"; a missing
        // preference gives false.
        val isRtl = currentLangCode?.equals("ar") == true
        // The wrapper reads onClickListener at click time, so setItemClickListener also takes
        // effect after this setup.
        mBannerAdapter = BackRecommendBannerAdapter(object : BaseListener<ContentItem>() {
            override fun callBack(data: ContentItem?) {
                onClickListener?.callBack(data)
            }
        }, onSurfaceListener = object : SurfaceListener {
            override fun onSurfaceCreate(position: Int, surface: Surface?) {}

            override fun onSurfaceChanged(width: Int, height: Int) {
            }

            override fun onSurfaceDestroyed(position: Int) {
            }

        })

        mImageBanner.setAdapter(mBannerAdapter)
        // Screen width minus 243dp and two 13dp margins; at density 1 on a 400px screen that is
        // 131, so each side reveals 65px after integer division.
        val pageWidth = ScreenUtil.getScreenWidth() - dpToPx(243) - dpToPx(13) * 2
        mImageBanner.setAutoPlay(false)
        mImageBanner.setIndicatorVisibility(View.GONE)
        mImageBanner.setScrollDuration(500)
        mImageBanner.setRtl(isRtl)
        mImageBanner.setPageStyle(8, 0.87461776f)
        mImageBanner.setPageMargin(dpToPx(13))
        mImageBanner.setRevealWidth(pageWidth / 2, pageWidth / 2)
        mImageBanner.setLifecycleRegistry(lifecycle)
        // create() comes after all settings so they apply to the built pager; the page callback is
        // registered afterwards.
        mImageBanner.create()
        mImageBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mPageChangeCallBack?.callBack(position)
                mSelectedPosition = position
                // Posted, so playVideo runs after this callback returns rather than inside it.
                mImageBanner.post(Runnable { playVideo(position) })
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, @Px positionOffsetPixels: Int) {
            }
        })
        mImageBanner.setOnPageClickListener { _: View, position: Int ->
            val data: ContentItem? = mImageBanner.data?.get(position)
        }
    }

    private var mPageChangeCallBack: BaseListener<Int>? = null;

    fun setPageChangeCallBack(pageChangeCallBack: BaseListener<Int>) {
        this.mPageChangeCallBack = pageChangeCallBack
    }

    private var mSelectedPosition = 0
    private var onClickListener: BaseListener<ContentItem>? = null

    override fun onStateChanged(state: Int) {
        if (state == IPlayer.started) {
            runCatching {
                mImageBanner.postDelayed(Runnable { if (visibility != View.VISIBLE) return@Runnable }, 500)
            }
        }
    }

    override fun onLoadingStateChanged(
        loadingState: Int, percent: Int?, netSpeed: Float?
    ) {
    }

    override fun onError(errorInfo: ErrorInfo?) {
    }

    override fun onPrepared() {
    }

    override fun onRenderingStart(position: Int, duration: Long?) {
    }

    override fun onCompletion() {

    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
    }

    override fun onSubtitleExtAdded(videoIndex: Int, url: String?) {
    }

    override fun onSubtitleShow(videoIndex: Int, id: Long, data: String?) {
    }

    override fun onSubtitleHide(videoIndex: Int, id: Long) {
    }

    /**
     * View visibility and window visibility both drive the controller, so either one hiding the
     * banner pauses it and either becoming visible resumes it.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            VISIBLE -> {
                mController.resumePlay()
            }

            INVISIBLE, GONE -> {
                mController.pausePlay()
            }
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        when (visibility) {
            VISIBLE -> {
                resumeVideoPlay()
            }

            INVISIBLE, GONE -> {
                pauseVideoPlay()
            }
        }
    }
}
