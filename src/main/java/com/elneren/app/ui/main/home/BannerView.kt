/*
 * Shows a home-screen banner: an auto-scrolling BannerViewPager of ContentItem pages, with a play
 * button, a favorite icon, name and info texts and a page counter, all inflated from one layout.
 * setLifecycle must run once to configure and create the pager and to wire its page-change,
 * page-click and play handlers. Later calls to it return at once. refreshData then hands new items
 * to the pager, unless every item matches the current list. Visibility callbacks start and stop
 * the auto-scroll loop. Selecting a page rewrites the texts, counter and favorite icon, and posts
 * the page's cover URL on the "change_bg_image" event channel.
 */
package com.elneren.app.ui.main.home

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.Px
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.R
import com.elneren.app.base.BaseListener
import com.elneren.app.consts.AppConst
import com.elneren.app.data.ContentItem
import com.elneren.app.ui.main.home.adapter.BannerAdapter
import com.elneren.app.ui.player.PlayerActivity
import com.elneren.app.ui.widget.FigureIndicatorView
import com.elneren.app.ui.widget.RoundImageView
import com.elneren.app.utils.ScreenUtil
import com.elneren.app.utils.click
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.getPrefString
import com.elneren.app.utils.trace.StatisticManager
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView
import com.zhpan.indicator.base.IIndicator

class BannerView : FrameLayout {

    /**
     * Every handler reads the pager's data and currentItem, so the pager's current list is the one
     * source of truth for the item acted on.
     */
    private var mImageBanner: BannerViewPager<ContentItem>? = null
    private var mIndicatorView: IndicatorView? = null
    private var mViewPlay: View? = null
    private var mPlayButton: TextView? = null
    private var mIvFavor: RoundImageView? = null
    private var mTvContentName: TextView? = null
    private var mTvContentInfo: TextView? = null
    private var mTvCurrentIndex: TextView? = null
    private var mTvTotalCount: TextView? = null

    /**
     * Set by the first setLifecycle call and never reset, so the adapter, page style and callbacks
     * are installed only once per view.
     */
    private var mIsInit = false

    /**
     * Each constructor binds the child views right after super, so the fields are ready before any
     * other call.
     */
    constructor(context: Context) : super(context) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // Passing this as root attaches the inflated layout directly to this FrameLayout, so
        // findViewById below searches it.
        LayoutInflater.from(context).inflate(R.layout.item_banner, this)
        mImageBanner = findViewById(R.id.banner_view_pager)
        mIndicatorView = findViewById(R.id.indicator_view)
        mViewPlay = findViewById(R.id.llPlay)
        mPlayButton = findViewById(R.id.tv_play)
        mIvFavor = findViewById(R.id.iv_favor)
        mTvContentName = findViewById(R.id.tv_content_name)
        mTvContentInfo = findViewById(R.id.tv_content_desc)
        mTvCurrentIndex = findViewById(R.id.tv_current_index)
        mTvTotalCount = findViewById(R.id.tv_count)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initViews(context)
    }

    /**
     * Builds a FigureIndicatorView sized from dimension resources with a fully transparent
     * background, returned as an IIndicator.
     */
    private fun setupIndicatorView(): IIndicator {
        val indicatorView = FigureIndicatorView(context)
        indicatorView.setRadius(resources.getDimensionPixelOffset(R.dimen.space_normal))
        indicatorView.setTextSize(resources.getDimensionPixelSize(R.dimen.text_size_normal))
        indicatorView.setBackgroundColor(Color.parseColor("#00000000"))
        return indicatorView
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            // VISIBLE calls startLoop(), and INVISIBLE or GONE calls stopLoop(). Other values are
            // ignored.
            View.VISIBLE -> mImageBanner?.startLoop()
            View.INVISIBLE, View.GONE -> {
                mImageBanner?.stopLoop()
            }
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        when (visibility) {
            // Only INVISIBLE calls stopLoop() here. A window becoming visible again does not call
            // startLoop() in this method.
            View.INVISIBLE -> {
                mImageBanner?.stopLoop()
            }
        }
    }

    /**
     * The equality check runs only when the pager already has data, the new list is non-empty and
     * both lists have the same size. Otherwise the refresh always goes ahead, including for null
     * or empty input.
     */
    fun refreshData(data: List<ContentItem>?) {
        if (mImageBanner?.data != null) {
            if (!data.isNullOrEmpty()) {
                if (data.size == mImageBanner?.data?.size) {
                    // skip the refresh when every item is unchanged
                    val unchanged = data.withIndex().all { (index, contentItem) ->
                        TextUtils.equals(contentItem.coverUrl, mImageBanner?.data?.get(index)?.coverUrl) &&
                            TextUtils.equals(contentItem.contentId, mImageBanner?.data?.get(index)?.contentId) &&
                            TextUtils.equals(contentItem.contentName, mImageBanner?.data?.get(index)?.contentName) &&
                            contentItem.favoriteStatus == mImageBanner?.data?.get(index)?.favoriteStatus
                    }
                    // Example: three current items and three new ones with identical fields return
                    // here, so the counter texts are left untouched as well.
                    if (unchanged) {
                        return
                    }
                }
            }
        }
        mImageBanner?.apply {
            // The pager refresh is posted to run on a later pass of the message queue, while the
            // counter texts below change immediately.
            post { this.refreshData(data) }
        }
        mTvCurrentIndex?.text = "1"
        // Example: five items give "1" and "/5". Null data gives "/1" and an empty list gives
        // "/0".
        mTvTotalCount?.text = "/${data?.size ?: 1}"
    }

    fun setFavorClickListener(listener: BaseListener<ContentItem>) {
        mIvFavor?.click {
            // Uses the current page, or index 0 when currentItem is unavailable. The icon flips
            // from the status before the click: status 1 shows the unchecked icon, and anything
            // else shows the checked one. The status itself is not changed here, and the listener
            // receives the item.
            val item = mImageBanner?.data?.get(mImageBanner?.currentItem ?: 0)
            if (item?.favoriteStatus?.get() == 1) {
                mIvFavor?.setImageResource(R.mipmap.ic_home_favor)
            } else {
                mIvFavor?.setImageResource(R.mipmap.ic_home_favor_checked)
            }
            val data = mImageBanner?.data?.get(mImageBanner?.currentItem ?: 0)
            listener.callBack(data)
        }
    }

    fun setLifecycle(lifecycle: Lifecycle) {
        // Guard so that repeated calls, for example on each lifecycle re-attach, do not register
        // duplicate callbacks.
        if (mIsInit) return
        mIsInit = true

        // True only when the stored "language" preference starts with "ar". A missing preference
        // counts as false.
        val isArabicLanguage = context.getPrefString("language")?.startsWith("ar") == true

        mImageBanner?.setAdapter(BannerAdapter())
        mImageBanner?.setScrollDuration(800)
        mImageBanner?.setInterval(5000)
        // right-to-left layout for Arabic, pages and indicator
        mImageBanner?.setRtl(isArabicLanguage)
        if (AppConst.isPad) {
            // Pad layout: the page takes half the screen and the remainder becomes side reveals.
            // Example: width 2000 px at density 2 gives page 1000, space 2000-1000-40=960, and
            // reveal 480-32=448 px on each side.
            val screenWidth = ScreenUtil.getScreenWidth()
            val mPageWidth = screenWidth / 2
            val space = screenWidth - mPageWidth - 40
            val roundWidth = (space / 2) - 16.dpToPx()
            mImageBanner?.apply {
                setPageStyle(8, 0.9005376f)
                val pageMargin = 15.dpToPx()
                setPageMargin(pageMargin)
                setRevealWidth(roundWidth, roundWidth)
            }
        } else {
            mImageBanner?.apply {
                setPageStyle(8, 0.820059f)
                val pageMargin = 15.dpToPx()
                setPageMargin(pageMargin)
                // On phones a 77dp reveal appears on one side only. The non-Arabic case passes it
                // as the start width and the Arabic case as the end width, matching setRtl above.
                val endReveal = if (isArabicLanguage) 77.dpToPx() else 0
                val startReveal = if (isArabicLanguage) 0.dpToPx() else 77.dpToPx()
                setRevealWidth(startReveal, endReveal)
            }
        }
        // The banner's own indicator stays hidden: the page counter shows the position.
        mImageBanner?.setIndicatorVisibility(View.GONE)
        // All settings above are made before create(), and the lifecycle is attached first so the
        // pager can follow it.
        mImageBanner?.apply {
            setLifecycleRegistry(lifecycle)
            create()
        }
        mImageBanner?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrolled(position: Int, positionOffset: Float, @Px positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Skips selections that arrive before data exists or point past the end of the
                // list.
                if (mImageBanner?.data == null) return
                if (position < (mImageBanner?.data?.size ?: 0)) {
                    val data = mImageBanner?.data?.get(position)
                    // The cover URL is posted only when it is non-null.
                    data?.coverUrl?.apply {
                        LiveEventBus.get<String>("change_bg_image").post(this)
                    }
                    val contentItem = data

                    mTvContentName?.text = contentItem?.contentName

                    mTvContentInfo?.let {
                        // Built as "<status> · <sectionCount> <episodes>". finishStatus 1 selects
                        // the ended label and any other value selects the serial label. Each label
                        // prefers the AppConfig.i18n text and falls back to the string resource.
                        it.text = String.format(
                            "${
                                (if (contentItem?.finishStatus == 1) {
                                    AppConfig.i18n?.player_content_ended
                                        ?: resources.getString(R.string.h_player_content_ended)
                                } else {
                                    AppConfig.i18n?.player_content_serial
                                        ?: resources.getString(R.string.h_player_content_serial)
                                })
                            } · ${contentItem?.sectionCount} ${AppConfig.i18n?.player_content_episodes
                                ?: resources.getString(R.string.h_player_content_episodes)}"
                        )
                    }
                    mTvCurrentIndex?.let {
                        // Shows the page as a 1-based number, so position 0 reads "1", matching
                        // the "1" set by refreshData.
                        it.text = String.format("%s", position + 1)
                    }
                    mIvFavor?.apply {
                        val contentBase = mImageBanner?.data?.get(position)
                        // Here status 1 means checked, which is the reverse of the mapping the
                        // favor click applies before it notifies the listener.
                        setImageResource(
                            if (contentBase?.favoriteStatus?.get() == 1) {
                                R.mipmap.ic_home_favor_checked
                            } else {
                                R.mipmap.ic_home_favor
                            }
                        )
                    }
                }
            }
        })
        // Tapping a page opens the player for that page's item. See onBannerPageClick.
        mImageBanner?.setOnPageClickListener { _, position ->
            onBannerPageClick(position)
        }
        // The play button acts on the currently shown page. A missing item or contentId passes an
        // empty string to PlayerActivity.play.
        mViewPlay?.click {
            val item = mImageBanner?.data?.get(mImageBanner?.currentItem ?: 0)
            PlayerActivity.play(context, item?.contentId ?: "")
            // 点击事件 —— Start Watching

            StatisticManager.traceElementClick(
                item?.pageName ?: "",
                "button",
                "Start Watching",
                context.getString(R.string.h_page_name_player)
            )
        }
        // The button label prefers the i18n text and falls back to the string resource.
        mPlayButton?.text = AppConfig.i18n?.banner_button_start_watching ?: resources.getString(R.string.start_watching)
    }

    /**
     * Opens the player for the tapped page, then records the click with type "short drama" and the
     * content name. Missing values become empty strings.
     */
    private fun onBannerPageClick(position: Int) {
        val item = mImageBanner?.data?.get(position)
        PlayerActivity.play(context, item?.contentId ?: "")
        // 点击事件 —— Banner
        StatisticManager.traceElementClick(
            item?.pageName ?: "",
            "short drama",
            item?.contentName ?: "",
            context.getString(R.string.h_page_name_player)
        )
    }
}
