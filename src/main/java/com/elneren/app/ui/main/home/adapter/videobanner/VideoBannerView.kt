/*
 * A FrameLayout that shows a looping banner of content items and plays a short video inside the
 * selected page's texture surface through one shared EpisodeController. setLifecycle must run once
 * before any data arrives: it builds the adapter, configures the pager and indicator, registers
 * the page-change callback and observes the lifecycle. refreshData then swaps in a new list only
 * when it differs from the one already shown. Page selection calls playVideo, which stops the
 * auto-loop and posts a delayed play on that page's surface. Player callbacks switch each page
 * between cover and video through playStart and playEnd, and either restart the loop or advance
 * the banner; mCurrentPosition and pageData are the state nearly every method reads.
 */
package com.elneren.app.ui.main.home.adapter.videobanner

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.elneren.app.R
import com.elneren.app.base.BaseListener
import com.elneren.app.data.ContentItem
import com.elneren.app.ui.main.home.HomeFragment
import com.elneren.app.ui.main.home.ParallaxTransformer
import com.elneren.app.ui.player.PlayerActivity
import com.elneren.app.ui.player.menu.recommend.EpisodeController
import com.elneren.app.utils.DLog
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.getActivity
import com.elneren.app.utils.getPrefString
import com.elneren.app.utils.gone
import com.elneren.app.utils.visible
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.trace.StatisticManager
import com.elneren.app.utils.video.SurfaceListener
import com.elneren.app.utils.video.player.PlayerEventListener
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.indicator.IndicatorView
import splitties.init.appCtx
import splitties.resources.color
import app.exposure.TrackerHolder

/**
 * JvmOverloads generates the one-, two- and three-argument View constructors, so the view can be
 * created from code or inflated from XML.
 */
class VideoBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PlayerEventListener,DefaultLifecycleObserver {

    private val mImageBanner: BannerViewPager<ContentItem>
    private var mBannerAdapter: VideoBannerAdapter? = null
    private val mIndicatorView: IndicatorView
    private val mIvVoice : ImageView
    /**
     * The single player for every page; it reports back to this view through the
     * PlayerEventListener callbacks registered in init.
     */
    private var mController: EpisodeController

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * The list last accepted by refreshData; mCurrentPosition indexes into it, and it is null
     * until the first refresh, so lookups go through isValidPosition first.
     */
    private var pageData: List<ContentItem>? = null

    /**
     * -1 means no page has been selected yet; isValidPosition rejects it, so the first
     * playEnd(mCurrentPosition) in onPageSelected does nothing.
     */
    private var mCurrentPosition = -1

    /**
     * Set from CurrentPosition info events in onInfo and reset to 0 whenever playVideo schedules a
     * new play.
     */
    var playedSeconds = 0
        private set

    /**
     * The mute state is read from the app-wide AppConfig flag, and the voice icon toggles that
     * flag rather than a per-view field.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_banner_video, this)
        mImageBanner = findViewById<BannerViewPager<ContentItem>>(R.id.banner_view_pager)!!
        mIndicatorView = findViewById<IndicatorView>(R.id.indicator_view)!!
        mIvVoice = findViewById<ImageView>(R.id.iv_voice)!!
        mController = EpisodeController(context)
        mController.setPlayerListener(this)
        mController.openLoopPlay(false)
        mController.setMute(AppConfig.homeBannerVideoMute)
        mIvVoice.setOnClickListener {
            toggleMute(it)
        }
        mController.preLoad(false)

    }

    /**
     * Flips the shared flag, then setMuteIcon both applies it to the controller and swaps the
     * icon.
     */
    private fun toggleMute(view:View) {
        AppConfig.homeBannerVideoMute = !AppConfig.homeBannerVideoMute
        mController.setMute(AppConfig.homeBannerVideoMute)
        setMuteIcon()
    }

    /**
     * Runs when the delayed play runnable fires and hands the page index and its surface to the
     * controller.
     */
    private fun selectPageWithSurface(index: Int, surface: Surface) {
        mController.onPageSelected(index,surface)
    }

    /**
     * Called three seconds after a video completes, moving the banner one page forward.
     */
    private fun advanceBanner() {
        mImageBanner.setCurrentItem(mImageBanner.currentItem + 1)
    }

    /**
     * Reads the item from the pager's own data list rather than pageData.
     */
    private fun handlePageClick(bannerViewPager: BannerViewPager<ContentItem>, view: View, position: Int) {
        val item = bannerViewPager.data?.get(position)
        onPageClick(item)
    }

    /**
     * Finds the nearest ViewPager2 among the parents of the specified view.
     */
    private fun findOuterViewPager(view: View): ViewPager2? {
        // Walks up the parent chain recursively; it stops at the first ViewPager2, or returns null
        // once the parent is not a ViewGroup, which happens at the top of the view hierarchy.
        return when (val parent = view.parent) {
            is ViewPager2 -> parent
            is ViewGroup -> findOuterViewPager(parent)
            else -> null
        }
    }

    /**
     * Returns null when no valid page is current, so callers treat that the same as an item
     * without media.
     */
    private fun getCurrentMediaUrl(): String? {
        return if (isValidPosition(mCurrentPosition)) {
            pageData?.get(mCurrentPosition)?.mediaUrl
        } else {
            null
        }
    }

    private var isPlaying = false

    /**
     * When a page's surface is created, it is handed to the controller only if that page is the
     * current one and its item has a media URL; surfaces of other pages are ignored here.
     */
    private fun initBannerAdapter() {
        mBannerAdapter = VideoBannerAdapter(
            onClickListener = object : BaseListener<ContentItem>() {
                override fun callBack(event: ContentItem?) {
                    onPageClick(event)
                }
            },
            onSurfaceListener = object : SurfaceListener {
                override fun onSurfaceCreate(index: Int, surface: Surface?) {
                    if (index == mCurrentPosition) {
                        if (!getCurrentMediaUrl().isNullOrEmpty()) {
                            mController.setSurface(surface)
                        }
                    }
                }
                override fun onSurfaceChanged(width: Int, height: Int) {}
                override fun onSurfaceDestroyed(index: Int) {}
            }
        )
        mImageBanner.setAdapter(mBannerAdapter)
    }
    /**
     * The RTL flag comes from setLifecycle, and page clicks are routed through handlePageClick to
     * the same onPageClick used by the adapter.
     */
    private fun initBannerViewPager(isRTL: Boolean) {
        mImageBanner.apply {
            setScrollDuration(SCROLL_DURATION)
            setInterval(LOOP_INTERVAL)
            setRtl(isRTL)
            setPageStyle(0, 0.94221103f)
            setPageMargin(dpToPx(0))

            setPageTransformer(ParallaxTransformer())

            setOnPageClickListener { view, position ->
                handlePageClick(this, view, position)
            }
        }
    }

    /**
     * Both slider widths are 10 dp, so selected and unselected marks have the same width and
     * differ only in colour; the indicator is attached but hidden.
     */
    private fun initIndicator() {
        val normalWidth = dpToPx(NORMAL_WIDTH_DP)
        val checkedWidth = dpToPx(CHECKED_WIDTH_DP)
        mImageBanner.apply {
            setIndicatorSlideMode(3)
            setIndicatorStyle(2)
            setIndicatorSliderGap(dpToPx(INDICATOR_GAP_DP))
            setIndicatorSliderWidth(normalWidth, checkedWidth)
            setIndicatorSliderHeight(dpToPx(INDICATOR_HEIGHT_DP).toInt())
            setIndicatorSliderColor(
                appCtx.color(R.color.h_white_40),
                appCtx.color(R.color.h_white)
            )
            setIndicatorVisibility(View.GONE)
            setIndicatorView(mIndicatorView)
        }
    }

    /**
     * With pageData null the range is empty, so every position is rejected; with five items only 0
     * through 4 pass, and -1 or 5 fail.
     */
    private fun isValidPosition(position: Int): Boolean {
        DLog.e("""isValidPosition----------: $position   =: ${position in 0 until (pageData?.size ?: 0)}""")
        return position in 0 until (pageData?.size ?: 0)
    }

    /**
     * Reads the window's current flag first and returns when it already matches; for example
     * keep=true with the flag set changes nothing.
     */
    private fun keepScreenOn(keep: Boolean) {
        if (keep == (getActivity()?.window?.attributes?.flags?.and(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0)) {
            return
        }
        if (keep) {
            getActivity()?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            getActivity()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Opens the player for the item, with a missing contentId passed as an empty string, then
     * records a click event whose box and channel ids also default to empty strings.
     */
    private fun onPageClick(item: ContentItem?) {
        item?.run {
            val context  = this@VideoBannerView.context
            PlayerActivity.play(
                context = context,
                contentId = contentId ?: "",
                channelId = channelId,
                boxId = boxId
            )
            StatisticManager.traceElementClick(
                pageName = pageName ?: "",
                elementType = "short drama",
                elementName = contentName ?: "",
                redirectPage = context.getString(R.string.h_page_name_player),
                extraParams = mutableMapOf("box_id" to (boxId?:""), "channel_id" to (channelId?:""))
            )
        }
    }

    /**
     * Wrapped in a Runnable so it can be stored in mPlayActionRunnable and cancelled with
     * removeCallbacks.
     */
    private fun playAction(index: Int,surface:Surface) = Runnable {
        selectPageWithSurface(index, surface)
    }

    private var mPlayActionRunnable : Runnable? = null

    /**
     * Restores a page to its cover state: the cover image fades back in over 300 ms, the video
     * frame and voice icon are hidden, and the description and mask lose their scale and offset.
     */
    private fun playEnd(index: Int) {
        if (!isValidPosition(index)){
            return
        }
        val holder: BaseViewHolder<ContentItem>? = mBannerAdapter?.getHolder(index)

        mIvVoice.gone()

        holder?.findViewById<View>(R.id.iv_banner)?.let { it ->
            it.animate().alpha(1f).setDuration(300).start()
        }
        holder?.findViewById<View>(R.id.fm_root)?.let { it ->
            it.gone()
        }

        // The return inside let exits playEnd itself, so when viewBindGoo is already visible, the
        // description and mask resets below are skipped.
        holder?.findViewById<View>(R.id.viewBindGoo)?.let { it ->
            if (it.visibility == View.VISIBLE) return
            it.visibility = View.VISIBLE
        }

        holder?.findViewById<View>(R.id.iv_banner_description)?.let { it ->
            it.scaleX = 1f
            it.scaleY = 1f
            it.animate().translationY(dpToPx(0f)).setDuration(0).start()
            it.visible()
        }
        holder?.findViewById<View>(R.id.mask)?.let { it ->
            it.scaleY = 1f
            it.animate().translationY(dpToPx(0f)).setDuration(0).start()
        }
    }

    /**
     * The reverse of playEnd, and a no-op for items without a media URL: the cover fades out over
     * 700 ms and the video frame and voice icon appear.
     */
    private fun playStart(index: Int) {
        if (!isValidPosition(index)){
            return
        }
        val mediaUrl = pageData?.get(index)?.mediaUrl
        if (TextUtils.isEmpty(mediaUrl)) return
        val holder: BaseViewHolder<ContentItem>? = mBannerAdapter?.getHolder(index)

        mIvVoice.visible()

        holder?.findViewById<View>(R.id.iv_banner)?.let { it ->
            it.animate().alpha(0f).setDuration(700).start()
        }
        holder?.findViewById<View>(R.id.fm_root)?.let { it ->
            it.visible()
        }

        holder?.findViewById<View>(R.id.mask)?.let { it ->
            it.animate().translationY(dpToPx(27.5f)).setDuration(0).start()
            it.scaleY = 0.5f
        }
        // As in playEnd, this return leaves playStart when viewBindGoo is already gone, so the
        // description animation below does not run.
        holder?.findViewById<View>(R.id.viewBindGoo)?.let { it ->
            if (it.visibility == View.GONE) return
            it.visibility = View.GONE
        }

        holder?.findViewById<View>(R.id.iv_banner_description)?.let { it ->
            it.translationY = dpToPx(-42f)
            it.animate().translationY(dpToPx(20f)).setDuration(300).start()
            it.scaleX = 0.5f
            it.scaleY = 0.5f

            it.visible()
        }
    }

    private fun preRenderNext(pos:Int) {
        if (!isValidPosition(pos)){
            return
        }
        pageData?.let {
            val nextIndex = (pos + 1) % it.size
            mBannerAdapter?.getSurfaceForPosition(nextIndex)?.let { it2 ->
                mController.setSurfaceToPreRenderPlayer(it2)
                mController.openLoopPlay(false)
            }
        }
    }

    /**
     * While the user drags the banner, the enclosing ViewPager2 stops taking input so that the
     * swipe moves only the banner; at idle its input is restored and the exposure tracker
     * refreshed.
     */
    private fun registerPageChangeCallback() {
        mImageBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        val viewPager = findOuterViewPager(this@VideoBannerView)
                        viewPager?.setUserInputEnabled(false)
                    }
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        val viewPager = findOuterViewPager(this@VideoBannerView)
                        viewPager?.setUserInputEnabled(true)
                        TrackerHolder.instance.refresh()
                    }
                }
            }

            // Any pending play is cancelled first, so swiping quickly past a page does not start
            // its video on a page no longer shown.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                mPlayActionRunnable ?.let {
                    mImageBanner.removeCallbacks(it)
                }

                // An invalid position returns here, after the cancel, and leaves mCurrentPosition
                // unchanged.
                if (!isValidPosition(position)){
                    return
                }
                playEnd(mCurrentPosition)
                mCurrentPosition = position

                // If the surface is not ready yet, it waits 800 ms and passes 800 as the delay, so
                // playVideo posts the play at 3000 - 800 = 2200 ms; both paths start play about
                // 3000 ms after selection.
                if (mBannerAdapter?.getSurfaceForPosition(position) == null) {
                    val delayedPlay = Runnable { playVideo(position, 800L) }
                    mPlayActionRunnable = delayedPlay
                    mImageBanner.postDelayed(delayedPlay,800)
                }else{
                    mImageBanner.post { playVideo(position) }
                }
                setMuteIcon()
            }

        })
    }
    /**
     * Also reapplies the mute flag to the controller, so calling it alone keeps icon and player in
     * step.
     */
    private fun setMuteIcon() {
        mController.setMute(AppConfig.homeBannerVideoMute)
        mIvVoice.setImageResource(if (AppConfig.homeBannerVideoMute) R.mipmap.icon_voice_off else R.mipmap.icon_voice_on)
    }

    /**
     * Returns true when either list is null or empty or the sizes differ; otherwise it compares
     * pairwise on cover, id, name and favourite status. For example, three identical items where
     * one favoriteStatus changed gives true.
     */
    private fun shouldRefreshData(newData: List<ContentItem>?, currentData: List<ContentItem>?): Boolean {
        if (newData.isNullOrEmpty() || currentData.isNullOrEmpty() || newData?.size != currentData?.size) {
            return true
        }
        return newData?.zip(currentData)?.any {
            it.first.coverUrl != it.second.coverUrl ||
                    it.first.contentId != it.second.contentId ||
                    it.first.contentName != it.second.contentName ||
                    it.first.favoriteStatus != it.second.favoriteStatus
        } ?: true
    }

    /**
     * After a video ends, the cover is restored and the banner moves on three seconds later.
     */
    override fun onCompletion() {
        playEnd(mCurrentPosition)
        mImageBanner.postDelayed({advanceBanner() },3000)
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
    }

    /**
     * On a player error, the page falls back to its cover and the pager's automatic looping
     * resumes.
     */
    override fun onError(errorInfo: ErrorInfo?) {
        playEnd(mCurrentPosition)
        mImageBanner.setAutoPlay(true)
        mImageBanner.startLoop()
    }

    override fun onPrepared() {
    }

    override fun onRenderingStart(position: Int, time: Long?) {
    }

    override fun onInfo(position: Int?, infoBean: InfoBean?) {
        if (infoBean?.code == InfoCode.CurrentPosition){
            playedSeconds = position?:0
        }
    }

    override fun onLoadingStateChanged(
        bufferState: Int,
        percent: Int?,
        netSpeed: Float?
    ) {

    }
    override fun onSubtitleExtAdded(trackIndex: Int, url: String?) {
    }

    override fun onSubtitleShow(trackIndex: Int, l: Long, data: String?) {
    }

    override fun onSubtitleHide(trackIndex: Int, l: Long) {
    }

    /**
     * At state 3 each check in turn (no media URL, HomeFragment not resumed, banner not visible,
     * texture not available) pauses and restores the cover. These early returns skip keepScreenOn,
     * so the flag is set only when playStart is reached, and any other state clears it.
     */
    override fun onStateChanged(newState: Int) {
        // 3: the player has started
        if (newState == 3) {
            if (isValidPosition(mCurrentPosition) && pageData?.get(mCurrentPosition)?.mediaUrl.isNullOrEmpty()) {
                pauseVideoPlay()
                playEnd(mCurrentPosition)
                return
            }

            (mLifecycleOwner as? HomeFragment)?.let { fragment ->
                if (!fragment.isResumed) {
                    pauseVideoPlay()
                    playEnd(mCurrentPosition)
                    return
                }
            }
            (mLifecycleOwner as? HomeFragment)?.let { fragment ->
                if (!fragment.isBannerVisible()) {
                    pauseVideoPlay()
                    playEnd(mCurrentPosition)
                    return
                }
            }
            val textureView = mBannerAdapter?.getTextureViewForPosition(mCurrentPosition)
            if(textureView != null && !textureView.isAvailable){
                pauseVideoPlay()
                playEnd(mCurrentPosition)
                return
            }
            playStart(mCurrentPosition)
        }
        keepScreenOn(newState == 3)
    }

    /**
     * The player is paused before comparing. pageData is replaced at once, while the pager rebuild
     * is posted to the view's message queue, and the controller loads the new sources immediately.
     */
    fun refreshData(data: List<ContentItem>?) {
        setMuteIcon()
        mController.pausePlay()
        if (shouldRefreshData(data, mImageBanner.data)) {
            pageData = data
            mImageBanner.post {
                mImageBanner.create(data)
            }
            mController.loadSource(data)
        }
    }

    /**
     * Repeated calls are ignored through mIsInit. RTL is chosen when the stored language
     * preference starts with "ar", and the lifecycle observer is added only after the pager is
     * created.
     */
    fun setLifecycle(lifecycle:Lifecycle){
        if (mIsInit){
            return
        }
        mIsInit = true
        val languageIsRTL = getPrefString(context,"language")?.startsWith("ar") == true
        initBannerAdapter()
        initBannerViewPager(languageIsRTL)
        initIndicator()
        registerPageChangeCallback()
        mImageBanner.setLifecycleRegistry(lifecycle)
        mImageBanner.create()
        lifecycle.addObserver(this)
    }

    private var mIsInit = false
    /**
     * Cancels any pending play, pauses the player and restores the current page's cover, so no
     * delayed play fires after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mPlayActionRunnable?.let {
            mImageBanner.removeCallbacks(it)
        }
        pauseVideoPlay()
        playEnd(mCurrentPosition)
    }

    /**
     * Pauses and resets the target page. If it has a media URL and an available texture, the loop
     * stops and play is posted 3000 - delay ms later (3000 ms for delay 0); otherwise the
     * auto-loop restarts. When the surface is null, no play is scheduled and the loop stays
     * stopped.
     */
    fun playVideo(position: Int, delay: Long = 0L) {
        pauseVideoPlay()
        playEnd(position)
        if (!isValidPosition(position)){
            return
        }
        val item = pageData?.get(position) ?: return
        val textureView = mBannerAdapter?.getTextureViewForPosition(position)
        val mediaUrl = item.mediaUrl

        if (!mediaUrl.isNullOrEmpty() && textureView != null && textureView.isAvailable) {
            mImageBanner.setAutoPlay(false)

            mImageBanner.stopLoop()
            val surface = mBannerAdapter?.getSurfaceForPosition(position)
            if (surface != null) {
                playedSeconds = 0
                mPlayActionRunnable = playAction(position,surface)
                mImageBanner.postDelayed(mPlayActionRunnable, 3000 - delay)
            }
        } else {
            pauseVideoPlay()
            mImageBanner.setAutoPlay(true)
            mImageBanner.startLoop()
        }

    }

    /**
     * Resumes only when the current page has a media URL, and reapplies mute in case the flag
     * changed while paused.
     */
    fun resumeVideoPlay() {
        if (!isValidPosition(mCurrentPosition)){
            return
        }
        val item = pageData?.get(mCurrentPosition) ?: return
        val mediaUrl = item.mediaUrl
        if (!mediaUrl.isNullOrEmpty()) {
            mController.resumePlay()
            setMuteIcon()
        }
    }

    fun pauseVideoPlay() {
        mController.pausePlay()
    }


    /**
     * Stores the owner so onStateChanged can check the fragment later, and resumes only when
     * HomeFragment reports the banner visible.
     */
    override fun onResume(owner: LifecycleOwner) {
        mLifecycleOwner = owner
        if ((mLifecycleOwner as? HomeFragment)?.isBannerVisible() == true) {
            resumeVideoPlay()
        }
    }

    /**
     * Pauses only when the owner is HomeFragment; other owners are just recorded.
     */
    override fun onPause(owner: LifecycleOwner) {
        mLifecycleOwner = owner
        if (owner is HomeFragment) {
            pauseVideoPlay()
        }
    }

    override fun onDestroy(owner: LifecycleOwner){
        mLifecycleOwner = owner
    }


    /**
     * Called when this view's or an ancestor's visibility changes (changedView tells which), and
     * pauses or resumes play to match.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            resumeVideoPlay()
        } else if (visibility == View.INVISIBLE || visibility == View.GONE) {
            mController.pausePlay()
        }
    }


    /**
     * Sizes in dp feed initIndicator, and the two durations are passed to setScrollDuration and
     * setInterval.
     */
    companion object {
        private const val NORMAL_WIDTH_DP = 10
        private const val CHECKED_WIDTH_DP = 10
        private const val INDICATOR_HEIGHT_DP = 2.5f
        private const val INDICATOR_GAP_DP = 7
        private const val SCROLL_DURATION = 200
        private const val LOOP_INTERVAL = 5000
    }

}
