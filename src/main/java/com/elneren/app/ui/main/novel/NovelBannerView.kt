/*
 * Wraps a BannerViewPager of ContentItem pages and an external IndicatorView in a FrameLayout.
 * setLifecycle configures the pager once, installs NovelBannerAdapter and creates it empty.
 * refreshData then pushes new items only when they differ from what is shown. Visibility callbacks
 * start and stop the auto-loop, and tapping a page opens ReaderActivity with that item's name and
 * description.
 */
package com.elneren.app.ui.main.novel

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.elneren.app.R
import com.elneren.app.data.ContentItem
import com.elneren.app.ui.reader.ReaderActivity
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.getPrefString
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView
import splitties.init.appCtx
import splitties.resources.color

class NovelBannerView : FrameLayout {
    private var mImageBanner: BannerViewPager<ContentItem>? = null
    private var mIndicatorView: IndicatorView? = null
    /**
     * Set by the first setLifecycle call so the pager is configured only once per view instance.
     */
    private var mIsInit: Boolean = false

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    /**
     * Every constructor calls this, so the pager and indicator references exist before any public
     * method runs, provided the layout contains both ids.
     */
    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_banner_novel, this)
        mImageBanner = findViewById(R.id.banner_view_pager)
        mIndicatorView = findViewById(R.id.indicator_view)
    }


    private fun openReader(view: View, position: Int) {
        // Position indexes the pager's current data list. A null list, item or field becomes an
        // empty string rather than skipping the launch.
        val contentName = mImageBanner?.data?.get(position)?.contentName ?: ""
        val content = mImageBanner?.data?.get(position)?.description ?: ""
        ReaderActivity.start(context, contentName, content)
    }

    /**
     * This keeps the auto-loop running only while the view is VISIBLE. INVISIBLE and GONE both
     * stop it, and VISIBLE restarts it.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            mImageBanner?.startLoop()
        } else if (visibility == INVISIBLE || visibility == GONE) {
            mImageBanner?.stopLoop()
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
    }

    /**
     * Only INVISIBLE stops the loop here. A window becoming visible again does not restart it in
     * this method.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == INVISIBLE) {
            mImageBanner?.stopLoop()
        }
    }

    fun refreshData(dataList: List<ContentItem>?) {
        // Skip the reload only when the banner already shows the same items
        var isChange = false
        // Having no current data, a null incoming list or an empty incoming list all count as a
        // change. That means create is called even with null or empty input.
        if (mImageBanner?.data != null && dataList != null && dataList.isNotEmpty()) {
            // Items are compared position by position on coverUrl, contentId and contentName only.
            // Two lists holding the same items in a different order therefore count as changed,
            // while a differing description alone does not.
            if (mImageBanner!!.data != null && dataList.size == mImageBanner!!.data.size) {
                for (i in dataList.indices) {
                    if (!TextUtils.equals(
                            dataList[i].coverUrl,
                            mImageBanner!!.data[i].coverUrl
                        ) ||
                        !TextUtils.equals(
                            dataList[i].contentId,
                            mImageBanner!!.data[i].contentId
                        ) ||
                        !TextUtils.equals(
                            dataList[i].contentName,
                            mImageBanner!!.data[i].contentName
                        )
                    ) {
                        isChange = true
                        break
                    }
                }

            } else {
                isChange = true
            }
        } else {
            isChange = true
        }

        if (!isChange) {
            return
        }
        // Posting defers create until the pager's message queue runs it, rather than rebuilding
        // during the current call.
        mImageBanner?.post {
            mImageBanner?.create(dataList)
        }
    }

    /**
     * Later calls return immediately, so a different lifecycle passed afterwards is ignored.
     */
    fun setLifecycle(lifecycle: Lifecycle) {
        if (mIsInit) {
            return
        }
        mIsInit = true

        mImageBanner?.setAdapter(NovelBannerAdapter())
        // Each page swipe animates over 500 ms, and pages auto-advance every 5000 ms.
        mImageBanner?.setScrollDuration(500)
        mImageBanner?.setInterval(5000)
        val indicatorWidth = 8.dpToPx()
        val indicatorHeight = 8.dpToPx()
        // The layout direction is right-to-left only when the stored "language" preference is
        // exactly "ar". A missing preference leaves it left-to-right.
        val isArabic = (context.getPrefString("language") ?: "") == "ar"
        mImageBanner?.setRtl(isArabic)
        mImageBanner?.setPageStyle(0, 0.85f)
        mImageBanner?.setIndicatorSlideMode(4)
        mImageBanner?.setIndicatorStyle(0)
        mImageBanner?.setIndicatorGap(9.dpToPx())
        // The same 8 dp value is passed for both slider width arguments.
        mImageBanner?.setIndicatorSliderWidth(indicatorWidth, indicatorHeight)
        mImageBanner?.setIndicatorSliderHeight(3.dpToPx())
        mImageBanner?.setIndicatorSliderColor(
            appCtx.color(R.color.md_dark_disabled),
            appCtx.color(R.color.h_default_green)
        )
        // The pager's own indicator is hidden, and the IndicatorView from the layout is attached
        // in its place.
        mImageBanner?.setIndicatorVisibility(View.GONE)
        mIndicatorView?.let { indicatorView ->
            if (indicatorView is View) {
                mImageBanner?.setIndicatorView(indicatorView)
            }
        }
        mImageBanner?.setLifecycleRegistry(lifecycle)
        // The pager is created with no items. Pages appear only once refreshData supplies a list.
        mImageBanner?.create()
        // The click position is passed straight to openReader, which reads the item at that index
        // from the pager's data.
        mImageBanner?.setOnPageClickListener { view, position ->
            openReader(view, position)
        }
    }
}
