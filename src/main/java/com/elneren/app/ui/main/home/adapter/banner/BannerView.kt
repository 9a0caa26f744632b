/*
 * Hosts a looping image carousel of content items. It starts and stops auto-scroll with
 * visibility, avoids reloading unchanged data, and opens the player when a page is tapped.
 * setLifecycle configures and creates the pager once. refreshData then replaces the items only
 * when they differ. Each page selection posts the cover URL on an event bus and schedules an
 * exposure refresh. Taps from the adapter and from the pager click listener both end in
 * onPageClick, which starts playback and records a click statistic.
 */
package com.elneren.app.ui.main.home.adapter.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Px
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.jeremyliao.liveeventbus.LiveEventBus
import app.exposure.TrackerHolder
import com.elneren.app.R
import com.elneren.app.base.BaseListener
import com.elneren.app.data.ContentItem
import com.elneren.app.ui.main.home.ParallaxTransformer
import com.elneren.app.ui.player.PlayerActivity
import com.elneren.app.utils.getPrefString
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.trace.StatisticManager
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView
import splitties.init.appCtx
import splitties.resources.color

class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val mImageBanner: BannerViewPager<ContentItem>
    private val mIndicatorView: IndicatorView
    /**
     * The first setLifecycle call sets this flag, so the pager is configured and created only
     * once.
     */
    private var mIsInit: Boolean = false
    /**
     * Android also calls this when an ancestor's visibility changes, so hiding a parent stops the
     * loop too.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            View.VISIBLE -> {
                mImageBanner.startLoop()
            }

            View.INVISIBLE, View.GONE -> {
                mImageBanner.stopLoop()
            }
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        // Only an INVISIBLE window calls stopLoop(). A GONE window does not.
        if (visibility == View.INVISIBLE) {
            mImageBanner.stopLoop()
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_banner, this)
        // The `!!` throws if the inflated layout lacks these ids, since the fields are non-null
        // vals that must be assigned here.
        mImageBanner = findViewById<BannerViewPager<ContentItem>>(R.id.banner_view_pager)!!
        mIndicatorView = findViewById<IndicatorView>(R.id.indicator_view)!!
    }

    /**
     * Items are compared by position, and only on cover URL, id, name and favorite status. For
     * example, two three-item lists that match on those four fields skip the refresh even if other
     * fields differ. A null or empty list on either side always counts as changed.
     */
    fun refreshData(data: List<ContentItem>?) {
        val currentData = mImageBanner.data

        fun isSame(): Boolean {
            if (data.isNullOrEmpty() || currentData.isNullOrEmpty() || data.size != currentData.size) {
                return false
            }

            data.zip(currentData).forEach {
                val (new, old) = it
                if (
                    new.coverUrl != old.coverUrl
                    || new.contentId != old.contentId
                    || new.contentName != old.contentName
                    || new.favoriteStatus != old.favoriteStatus
                ) {
                    return false
                }
            }
            return true
        }

        if (!isSame()) {
            mImageBanner.refreshData(data)
        }
    }

    /**
     * Only the first call takes effect; later calls return at once, even with a different
     * lifecycle. Right-to-left scrolling is used when the stored "language" preference contains
     * "ar".
     */
    fun setLifecycle(lifecycle: Lifecycle) {
        if (mIsInit) {
            return
        }
        mIsInit = true
        val showFromRight = context.getPrefString("language")?.contains("ar") == true
        // Taps in the adapter go through the same onPageClick as the pager click listener below.
        mImageBanner.setAdapter(BannerAdapter(onClickListener = object : BaseListener<ContentItem>() {
            override fun callBack(data: ContentItem?) {
                onPageClick(data)
            }
        }))
        mImageBanner.setScrollDuration(200)
            .setInterval(5000)
        mImageBanner.setRtl(showFromRight)
        mImageBanner.setPageStyle(0, 0.94221103f)
            .setPageMargin(0.dpToPx())
            .setPageTransformer(ParallaxTransformer())
            .setIndicatorSlideMode(3)
            .setIndicatorStyle(2)
            .setIndicatorSliderGap(7.dpToPx())
            .setIndicatorSliderWidth(10.dpToPx(), 10.dpToPx())
            .setIndicatorHeight(2.5f.dpToPx().toInt())
            .setIndicatorSliderColor(appCtx.color(R.color.h_white_40), appCtx.color(R.color.h_white))
            .setIndicatorVisibility(View.GONE)
            .setIndicatorView(mIndicatorView)
            .setLifecycleRegistry(lifecycle)
            .create()
        mImageBanner.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Walks up from the given view and returns the first ViewPager2 ancestor. It
                // returns null once a parent is not a ViewGroup. Starting from BannerView skips
                // the pager inside the banner itself.
                fun findOuterViewPager(view: View): ViewPager2? {
                    return when {
                        view.parent is ViewPager2 -> view.parent as ViewPager2
                        view.parent is ViewGroup -> findOuterViewPager(view.parent as ViewGroup)
                        else -> null
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // keep an enclosing ViewPager2 from taking the swipe while the banner is dragged
                    when (state) {
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            findOuterViewPager(this@BannerView)?.setUserInputEnabled(false)
                        }

                        ViewPager2.SCROLL_STATE_IDLE -> {
                            findOuterViewPager(this@BannerView)?.setUserInputEnabled(true)
                        }
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    @Px positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // When data is null or the position is at or past its size, no event is posted
                    // and no tracker refresh is scheduled.
                    if (mImageBanner.data != null && position < mImageBanner.data.size) {
                        val coverUrl: String? = mImageBanner.data[position].coverUrl
                        if (coverUrl != null) {
                            // Subscribers to "change_bg_image" get each selected page's cover URL.
                            // A null cover posts nothing.
                            LiveEventBus.get<String>("change_bg_image").post(coverUrl)
                        }
                        // Every selection posts its own runnable, so the tracker refreshes one
                        // second after each page change.
                        val runnable = Runnable { TrackerHolder.instance.refresh() }
                        // 延迟处理
                        mImageBanner.postDelayed(runnable, 1000)
                    }

                }
            })

            // Looks the item up by position, and a null data list skips the click.
            setOnPageClickListener { _, position ->
                mImageBanner.data?.get(position)?.let { onPageClick(it) }
            }
        }
    }

    /**
     * A null item still starts the player with an empty contentId. It also logs a click with empty
     * page name, element name, box id and channel id.
     */
    private fun onPageClick(contentItem: ContentItem?) {
        PlayerActivity.play(
            this@BannerView.context,
            contentId = contentItem?.contentId ?: "",
            channelId = contentItem?.channelId,
            boxId = contentItem?.boxId
        )
        StatisticManager.traceElementClick(
            contentItem?.pageName ?: "",
            elementName = contentItem?.contentName ?: "",
            elementType = "short drama",
            redirectPage = context.getString(R.string.h_page_name_player),
            extraParams = mutableMapOf("box_id" to (contentItem?.boxId ?: ""), "channel_id" to (contentItem?.channelId ?: ""))
        )
    }
}
