/*
 * Wraps a RecyclerView inside a SmartRefreshLayout, together with empty, loading and error
 * containers and a sliding tip text view, and switches which one is shown. The constructor reads
 * styled attributes, inflates the layout, fills the containers from the configured layouts and
 * applies padding and scrollbar options to the list. An EasyAdapterDataObserver registered on the
 * adapter recounts the items on every change notification and then calls showError, showEmpty or
 * showRecycler, each of which shows at most one container. Refresh and load-more state is
 * forwarded to the SmartRefreshLayout, which also receives every touch event.
 */
package com.elneren.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.elneren.app.R
import com.elneren.app.databinding.ViewEasyRecyclerviewBinding
import com.elneren.app.utils.DLog
import com.elneren.app.utils.NetworkUtils
import com.elneren.app.utils.config.AppConfig
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import kotlin.jvm.JvmOverloads

/**
 * JvmOverloads generates the one-, two- and three-argument constructors that XML inflation and
 * code callers use.
 */
class EasyRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Built by hand in setUpLayout rather than through the generated inflate method; because it is
     * lateinit, reading it before setUpLayout has run throws.
     */
    private lateinit var viewBinding: ViewEasyRecyclerviewBinding
    private var mClipToPadding = false
    /**
     * The attribute default of -1 means no uniform padding was given, so the four per-side values
     * below apply instead.
     */
    private var mPadding = 0
    private var mPaddingTop = 0
    private var mPaddingBottom = 0
    private var mPaddingLeft = 0
    private var mPaddingRight = 0
    /**
     * Both scrollbar values stay -1 when their attribute is absent, and initRecyclerView then
     * leaves the RecyclerView's own setting alone.
     */
    private var mScrollbarStyle = 0
    private var mScrollbar = 0
    /**
     * These are layout resource ids for the three containers; 0 means nothing is inflated into
     * that container.
     */
    private var mEmptyId = 0
    private var mProgressId = 0
    private var mErrorId = 0
    /**
     * Holds the value returned by inflating mEmptyId with flEmpty as parent, which is the
     * container itself, not the root of the inflated layout.
     */
    private var mEmptyView: View? = null
    /**
     * Only decorations added through setItemDecoration are recorded here, so only those are
     * removed by removeAllItemDecoration.
     */
    private val decorations: MutableList<RecyclerView.ItemDecoration> = mutableListOf()
    private var mRefreshListener: OnRefreshListener? = null
    private var easyDataObserver: EasyAdapterDataObserver? = null
    /**
     * The adapter and observer pair registered by setAdapter, kept so that the next setAdapter
     * call can unregister it.
     */
    private var observedAdapter: RecyclerView.Adapter<*>? = null
    private var adapterObserver: EasyAdapterDataObserver? = null
    /**
     * Set true at the end of setUpLayout; while it is true, onDetachedFromWindow clears the
     * adapter. Callers can set it false to keep the adapter across detach and reattach.
     */
    var detachedFromWindow = false

    /**
     * Runs after the field initializers above, so the values stored here are not overwritten.
     * initAttribute must come first because setUpLayout reads the layout ids and padding it
     * stores.
     */
    init {
        initAttribute(attrs)
        setUpLayout(context)
    }

    /**
     * Registers a fresh observer and shows the list right away, whatever the item count; the
     * observer then switches the view on later changes.
     */
    private fun addDataObserver(adapter: RecyclerView.Adapter<*>) {
        // 监听数据的变化，数据空的时候更新界面
        easyDataObserver = EasyAdapterDataObserver(this)
        adapter.registerAdapterDataObserver(easyDataObserver!!)
        showRecycler()
    }

    /**
     * Hides all four layers, including the list; each show method calls this before making exactly
     * one container visible.
     */
    private fun hideAll() {
        viewBinding.flEmpty.run {
            visibility = View.GONE
        }
        viewBinding.flLoading.run {
            visibility = View.GONE
        }
        viewBinding.flError.run {
            visibility = View.GONE
        }
        viewBinding.recyclerView.run {
            visibility = View.GONE
        }
    }

    private fun initAttribute(attrs: AttributeSet?) {
        // obtainStyledAttributes hands out a pooled TypedArray, which is why recycle sits in
        // finally and runs even if a read throws.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EasyRecyclerView)
        try {
            mClipToPadding = typedArray.getBoolean(R.styleable.EasyRecyclerView_recyclerClipToPadding, false)
            // getDimension returns pixels as a float and toInt truncates it, so 7.6 px becomes 7.
            mPadding = typedArray.getDimension(R.styleable.EasyRecyclerView_recyclerPadding, -1f).toInt()
            mPaddingTop = typedArray.getDimension(R.styleable.EasyRecyclerView_recyclerPaddingTop, 0f).toInt()
            mPaddingBottom = typedArray.getDimension(R.styleable.EasyRecyclerView_recyclerPaddingBottom, 0f).toInt()
            mPaddingLeft = typedArray.getDimension(R.styleable.EasyRecyclerView_recyclerPaddingLeft, 0f).toInt()
            mPaddingRight = typedArray.getDimension(R.styleable.EasyRecyclerView_recyclerPaddingRight, 0f).toInt()
            mScrollbarStyle = typedArray.getInteger(R.styleable.EasyRecyclerView_scrollbarStyle, -1)
            mScrollbar = typedArray.getInteger(R.styleable.EasyRecyclerView_scrollbars, -1)
            mEmptyId = typedArray.getResourceId(R.styleable.EasyRecyclerView_layout_empty, 0)
            mProgressId = typedArray.getResourceId(R.styleable.EasyRecyclerView_layout_progress, 0)
            // Unlike the empty and progress ids, this one defaults to the built-in network error
            // layout, so the error container has content by default.
            mErrorId = typedArray.getResourceId(R.styleable.EasyRecyclerView_layout_error, R.layout.view_net_error)
        } finally {
            typedArray.recycle()
        }
    }

    private fun initRecyclerView() {
        setItemAnimator(null)  //禁止局部刷新动画
        // Tells the RecyclerView that adapter changes do not alter its own size.
        viewBinding.recyclerView.setHasFixedSize(true)
        viewBinding.recyclerView.clipToPadding = mClipToPadding
        // For example, a recyclerPadding attribute resolving to 8 px gives 8 on all four sides.
        // Without it, mPadding stays -1 and the per-side attributes are used, each defaulting to
        // 0.
        if (mPadding.toFloat() == -1f) {
            viewBinding.recyclerView.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom)
        } else {
            viewBinding.recyclerView.setPadding(mPadding, mPadding, mPadding, mPadding)
        }
        if (mScrollbarStyle != -1) {
            viewBinding.recyclerView.scrollBarStyle = mScrollbarStyle
        }
        // A value of 0 hides the vertical bar, 1 the horizontal one and 2 both; any other value,
        // including the -1 default, changes nothing. These calls go through the overrides below,
        // which forward them to the RecyclerView.
        when (mScrollbar) {
            0 -> setVerticalScrollBarEnabled(false)

            1 -> setHorizontalScrollBarEnabled(false)

            2 -> {
                setVerticalScrollBarEnabled(false)
                setHorizontalScrollBarEnabled(false)
            }

            else -> {}
        }
    }

    private fun setUpLayout(context: Context) {
        // Inflated with attachToRoot false and then added, so the layout params come from the
        // layout's root element but are generated for this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_easy_recyclerview, this, false)
        addView(view)
        val classicsFooter: ClassicsFooter
        val classicsHeader: MaterialHeader
        val flEmpty: FrameLayout
        val flError: FrameLayout
        val flLoading: FrameLayout
        val recyclerView: RecyclerView
        val smartRefreshLayout: SmartRefreshLayout
        val tvTips: JoseTextView
        // Each lookup throws with the resource name if a required id is missing from the layout.
        // The header and footer are looked up only to check that they exist; the binding below
        // does not take them.
        var i = R.id.classic_footer
        classicsFooter = ViewBindings.findChildViewById(view, i) as ClassicsFooter?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
        i = R.id.classicsHeader
        classicsHeader = ViewBindings.findChildViewById(view, i) as MaterialHeader?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
        i = R.id.fl_empty
        flEmpty = ViewBindings.findChildViewById(view, i) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
        i = R.id.fl_error
        flError = ViewBindings.findChildViewById(view, i) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
        i = R.id.fl_loading
        flLoading = ViewBindings.findChildViewById(view, i) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
        i = R.id.recycler_view
        recyclerView = ViewBindings.findChildViewById(view, i) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
        // The inflated root is itself the SmartRefreshLayout. It is passed twice below, once as
        // the binding root and once as refreshLayout.
        smartRefreshLayout = view as SmartRefreshLayout
        i = R.id.tv_tips
        tvTips = ViewBindings.findChildViewById(view, i) as JoseTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
        viewBinding = ViewEasyRecyclerviewBinding(smartRefreshLayout, flEmpty, flError, flLoading, recyclerView, smartRefreshLayout, tvTips)
        // Pull-to-refresh stays off until setRefreshListener turns it on.
        smartRefreshLayout.isEnabled = false
        if (mProgressId != 0) {
            // Inflating with a parent attaches the layout to flLoading, so progressView later
            // returns its root.
            LayoutInflater.from(context).inflate(mProgressId, viewBinding.flLoading)
        }
        if (mEmptyId != 0) {
            // Inflate with a parent returns that parent, so the lookup below searches everything
            // inside flEmpty.
            mEmptyView = LayoutInflater.from(context).inflate(mEmptyId, viewBinding.flEmpty)
            val tvEmptyTtile = mEmptyView?.findViewById<JoseTextView>(R.id.tv_empty_title)
            if (tvEmptyTtile != null) {
                // The text comes from AppConfig.i18n when that object and this entry are both
                // non-null; otherwise it falls back to the bundled string resource.
                val value = AppConfig.i18n?.default_view_empty ?: (context.resources.getString(R.string.h_default_view_empty))
                tvEmptyTtile.text = value
            }
        }
        if (mErrorId != 0) {
            // Follows the same pattern as the empty view: title and intro come from AppConfig.i18n
            // or from string resources, and views missing from a custom error layout are skipped.
            val errorView = LayoutInflater.from(context).inflate(mErrorId, viewBinding.flError)
            val tvErrorTtile = errorView?.findViewById<JoseTextView>(R.id.tv_net_error_title)
            if (tvErrorTtile != null) {
                val value = AppConfig.i18n?.net_error_title ?: (context.resources.getString(R.string.net_error_title))
                tvErrorTtile.text = value
            }
            val tvErrorIntro = errorView?.findViewById<JoseTextView>(R.id.tv_net_error_intro)
            if (tvErrorIntro != null) {
                val value = AppConfig.i18n?.net_error_intro ?: (context.resources.getString(R.string.net_error_intro))
                tvErrorIntro.text = value
            }
        }

        // Runs after the binding exists because it writes to the RecyclerView through it.
        initRecyclerView()
        detachedFromWindow = true
    }

    /**
     * Sets the adapter and registers a new observer. An adapter with no items shows the loading
     * container, or the list if that container is empty; otherwise the list is shown. Observers
     * registered here are not recorded in observedAdapter, so setAdapter does not unregister them.
     */
    fun addDataObserverWithProgress(adapter: RecyclerView.Adapter<*>) {
        viewBinding.recyclerView.adapter = adapter
        easyDataObserver = EasyAdapterDataObserver(this)
        adapter.registerAdapterDataObserver(easyDataObserver!!)
        if (adapter.itemCount == 0) {
            showProgress()
        } else {
            showRecycler()
        }
    }

    fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration?) {
        viewBinding.recyclerView.addItemDecoration(itemDecoration!!)
    }

    /**
     * The index sets the decoration's position among those already added; decorations added this
     * way are not tracked in decorations.
     */
    fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration?, index: Int) {
        viewBinding.recyclerView.addItemDecoration(itemDecoration!!, index)
    }

    fun addOnItemTouchListener(listener: RecyclerView.OnItemTouchListener?) {
        viewBinding.recyclerView.addOnItemTouchListener(listener!!)
    }

    /**
     * Only detaches the adapter; the layer currently shown and any registered observer are left as
     * they are.
     */
    fun clear() {
        viewBinding.recyclerView.adapter = null
    }

    /**
     * Hands every event straight to the refresh layout instead of using the FrameLayout dispatch,
     * so the refresh layout sees pull gestures first and dispatches onward to the views inside it.
     * Any exception there is swallowed and the event is reported as consumed.
     */
    public override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return try {
            viewBinding.refreshLayout.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            true
        }
    }

    /**
     * 加载完毕
     *
     * @param success true:表示成功结束此次加载
     */
    fun finishLoadMore(success: Boolean? = true) {
        // A null argument is treated as success.
        viewBinding.refreshLayout.finishLoadMore(success ?: true)
    }

    /**
     * 加载完毕，并重置“没有更多数据”的状态
     *
     * @param delay 延迟时间（毫秒）
     */
    fun finishLoadMore(delay: Int = 100) {
        // Clearing the no-more-data flag lets load more trigger again after an earlier
        // finishLoadMoreWithNoMoreData.
        viewBinding.refreshLayout.finishLoadMore(delay)
        viewBinding.refreshLayout.setNoMoreData(false)
    }

    /**
     * 加载完毕并标记没有更多数据
     */
    fun finishLoadMoreWithNoMoreData() {
        viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    fun getAdapter(): RecyclerView.Adapter<*>? {
        return viewBinding.recyclerView.adapter
    }

    /**
     * @return empty view
     */
    val emptyView: android.view.View?
        get() = if (viewBinding.flEmpty.childCount > 0) {
            // Returns the container's first child, which for a layout set by id is the root of
            // that inflated layout.
            viewBinding.flEmpty.getChildAt(0)
        } else {
            null
        }

    /**
     * @return error view
     */
    val errorView: android.view.View?
        get() = if (viewBinding.flError.childCount > 0) {
            // Uses the same first-child rule as emptyView and returns null only when flError is
            // empty.
            viewBinding.flError.getChildAt(0)
        } else {
            null
        }

    fun getLayoutManager(): RecyclerView.LayoutManager? {
        return viewBinding.recyclerView.layoutManager
    }

    fun setLayoutManager(manager: RecyclerView.LayoutManager?) {
        viewBinding.recyclerView.layoutManager = manager
    }

    /**
     * @return progress view
     */
    val progressView: android.view.View?
        get() = if (viewBinding.flLoading.childCount > 0) {
            // Null unless layout_progress was set or setProgressView added content; in the null
            // case, showProgress falls back to the list.
            viewBinding.flLoading.getChildAt(0)
        } else {
            null
        }

    /**
     * 获取内部的RecyclerView实例
     *
     * @return recyclerView
     */
    fun getRecyclerView(): RecyclerView {
        return viewBinding.recyclerView
    }

    /**
     * 隐藏提示自定义View
     */
    fun hideTipView(delayMillis: Long) {
        // Posts an EasyRecyclerViewTask with code 0 on the tip view to run after delayMillis;
        // until then the tip stays as it is.
        viewBinding.tvTips.apply {
            postDelayed(EasyRecyclerViewTask(this@EasyRecyclerView, 0), delayMillis)
        }
    }

    /**
     * Reads the refresh layout directly. Because setRefreshing posts its change, this can still
     * report the old state right after a setRefreshing call.
     */
    val isRefreshing: Boolean
        get() = viewBinding.refreshLayout.isRefreshing

    /**
     * 提示控件是否显示
     */
    val isTipViewVisible: Boolean
        get() = viewBinding.tvTips.visibility == View.VISIBLE

    /**
     * 加载成功
     *
     * @param item list
     */
    fun loadSuccess(item: List<Any>?) {
        // Stops the refresh through a posted call first, then settles the load-more state.
        setRefreshing(false)
        // For example, an empty page marks no more data, while a null or non-empty list finishes
        // load more after 100 ms and clears that mark, so paging can continue.
        if (item != null && item.isEmpty()) {
            finishLoadMoreWithNoMoreData()
        } else {
            finishLoadMore(100)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the adapter on detach means code that reattaches this view must set the adapter
        // again, unless detachedFromWindow was set false beforehand.
        if (detachedFromWindow) {
            viewBinding.recyclerView.adapter = null
        }
    }

    fun removeAllItemDecoration() {
        // Removes only the decorations recorded by setItemDecoration.
        for (itemDecoration in decorations) {
            viewBinding.recyclerView.removeItemDecoration(itemDecoration)
        }
    }

    fun removeItemDecoration(itemDecoration: RecyclerView.ItemDecoration?) {
        viewBinding.recyclerView.removeItemDecoration(itemDecoration!!)
    }

    fun removeOnItemTouchListener(listener: RecyclerView.OnItemTouchListener?) {
        viewBinding.recyclerView.removeOnItemTouchListener(listener!!)
    }

    fun scrollToPosition(position: Int) {
        viewBinding.recyclerView.scrollToPosition(position)
    }

    /**
     * Moves observation to the new adapter: the observer that this method registered earlier is
     * unregistered from the old adapter, then a new one is registered and recorded. A null adapter
     * leaves nothing observed. The list is shown at once, even for an empty adapter, until the
     * first change notification re-evaluates the item count.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        viewBinding.recyclerView.adapter = adapter
        adapterObserver?.let { old -> observedAdapter?.unregisterAdapterDataObserver(old) }
        adapterObserver = null
        observedAdapter = null
        easyDataObserver = EasyAdapterDataObserver(this)
        if (adapter != null) {
            adapter.registerAdapterDataObserver(easyDataObserver!!)
            observedAdapter = adapter
            adapterObserver = easyDataObserver
        }
        showRecycler()
    }

    /**
     * Behaves like addDataObserverWithProgress: an empty adapter shows the loading container until
     * the observer sees a change.
     */
    fun setAdapterWithProgress(adapter: RecyclerView.Adapter<*>) {
        viewBinding.recyclerView.adapter = adapter
        easyDataObserver = EasyAdapterDataObserver(this)
        adapter.registerAdapterDataObserver(easyDataObserver!!)
        if (adapter.itemCount == 0) {
            showProgress()
        } else {
            showRecycler()
        }
    }

    override fun setClipToPadding(isClip: Boolean) {
        // Calls that arrive before setUpLayout builds the binding, for example while the
        // superclass constructor is still running, do nothing.
        if (!::viewBinding.isInitialized) return
        viewBinding.recyclerView.clipToPadding = isClip
    }

    /**
     * Replaces the container's content; showEmpty checks childCount, so the new layout is what it
     * shows from now on.
     */
    fun setEmptyView(emptyView: Int) {
        viewBinding.flEmpty.removeAllViews()
        LayoutInflater.from(context).inflate(emptyView, viewBinding.flEmpty)
    }

    fun setEmptyView(emptyView: View?) {
        viewBinding.flEmpty.removeAllViews()
        viewBinding.flEmpty.addView(emptyView)
    }

    fun setEnableAutoLoadMore() {
        viewBinding.refreshLayout.setEnableAutoLoadMore(true)
    }

    fun setEnableLoadMore(loadMore: Boolean) {
        viewBinding.refreshLayout.setEnableLoadMore(loadMore)
    }

    /**
     * Replacing the error view after setRefreshListener loses the retry click handler, because it
     * was attached to the old view.
     */
    fun setErrorView(errorView: Int) {
        viewBinding.flError.removeAllViews()
        LayoutInflater.from(context).inflate(errorView, viewBinding.flError)
    }

    fun setErrorView(errorView: View?) {
        viewBinding.flError.removeAllViews()
        viewBinding.flError.addView(errorView)
    }

    /**
     * Forwarded to the inner list rather than applied to this wrapper, so the scrollbar attribute
     * from initRecyclerView takes effect on the list.
     */
    override fun setHorizontalScrollBarEnabled(horizontalScrollBarEnabled: Boolean) {
        viewBinding.recyclerView.isHorizontalScrollBarEnabled = horizontalScrollBarEnabled
    }

    fun setItemAnimator(animator: RecyclerView.ItemAnimator?) {
        viewBinding.recyclerView.itemAnimator = animator
    }

    /**
     * The divider is recorded in decorations so that removeAllItemDecoration can take it off
     * again.
     */
    fun setItemDecoration(color: Int, height: Int, paddingLeft: Int, paddingRight: Int) {
        val itemDecoration: DividerDecoration = DividerDecoration(color, height, paddingLeft, paddingRight)
        itemDecoration.setDrawLastItem(false)
        decorations.add(itemDecoration)
        viewBinding.recyclerView.addItemDecoration(itemDecoration)
    }

    //设置加载更多监听
    fun setLoadMoreListener(listener: OnLoadMoreListener?) {
        viewBinding.refreshLayout.setOnLoadMoreListener(listener)
    }

    /**
     * Touch listeners go to the inner list, not to this wrapper.
     */
    override fun setOnTouchListener(listener: View.OnTouchListener) {
        viewBinding.recyclerView.setOnTouchListener(listener)
    }

    /**
     * If this container has no content, showProgress shows the list instead.
     */
    fun setProgressView(progressView: Int) {
        viewBinding.flLoading.removeAllViews()
        LayoutInflater.from(context).inflate(progressView, viewBinding.flLoading)
    }

    fun setProgressView(progressView: View?) {
        viewBinding.flLoading.removeAllViews()
        viewBinding.flLoading.addView(progressView)
    }

    /**
     * Also stores the four sides, but the stored values are read only during construction, so this
     * direct setPadding call is what applies them now.
     */
    fun setRecyclerPadding(left: Int, top: Int, right: Int, bottom: Int) {
        mPaddingTop = top
        mPaddingRight = right
        mPaddingBottom = bottom
        mPaddingLeft = left
        viewBinding.recyclerView.setPadding(left, top, right, bottom)
    }

    /**
     * 设置刷新监听
     *
     * @param listener 刷新监听
     */
    fun setRefreshListener(listener: OnRefreshListener) {
        // Turns on pull-to-refresh, which setUpLayout left disabled.
        viewBinding.refreshLayout.isEnabled = true
        viewBinding.refreshLayout.setOnRefreshListener(listener)
        // Wires the tv_retry button inside the current error view to the same refresh callback.
        errorView?.findViewById<View>(R.id.tv_retry)?.setOnClickListener { v -> listener.onRefresh(viewBinding.refreshLayout) }
        // Kept for setRefreshing(true, true), which invokes it directly.
        mRefreshListener = listener
    }

    /**
     * 设置加载状态，true表示正在加载
     */
    fun setRefreshing(isRefreshing: Boolean) {
        // Posted to the view's message queue, so the change runs on the UI thread after this call
        // returns. Starting the refresh animation hides the loading container so the two
        // indicators do not show together.
        viewBinding.refreshLayout.post {
            if (isRefreshing) {
                viewBinding.flLoading.visibility = View.GONE
                viewBinding.refreshLayout.autoRefreshAnimationOnly()
            } else {
                viewBinding.refreshLayout.finishRefresh()
            }
        }
    }

    /**
     * 设置刷新
     *
     * @param isRefreshing       true：正在刷新
     * @param isCallbackListener true：回调 OnRefreshListener
     */
    fun setRefreshing(isRefreshing: Boolean, isCallbackListener: Boolean) {
        // Only the true/true combination does anything: it invokes the stored refresh listener.
        // Every other combination is a no-op and does not finish a refresh.
        viewBinding.refreshLayout.post {
            if (isRefreshing) {
                if (isCallbackListener) {
                    mRefreshListener?.onRefresh(viewBinding.refreshLayout)
                }
            }
        }
    }

    /**
     * 设置刷新View的颜色（暂不支持，调用无效果）
     */
    fun setRefreshingColor(vararg col: Int) {
    }

    /**
     * 设置刷新View的颜色（暂不支持，调用无效果）
     */
    fun setRefreshingColorResources(@ColorRes vararg colRes: Int) {
    }

    /**
     * A hidden tip is shown with the slide-in animation; a visible tip just gets its text
     * replaced, with no new animation.
     */
    fun setTipViewText(tip: String?) {
        if (!isTipViewVisible) {
            showTipView(tip)
        } else {
            viewBinding.tvTips.text = tip
        }
    }

    override fun setVerticalScrollBarEnabled(verticalScrollBarEnabled: Boolean) {
        viewBinding.recyclerView.isVerticalScrollBarEnabled = verticalScrollBarEnabled
    }

    /**
     * 显示无数据
     */
    fun showEmpty() {
        DLog.i("showEmpty")
        // With no empty layout configured, the list is shown instead, so an empty adapter then
        // appears as an empty list.
        if (viewBinding.flEmpty.childCount > 0) {
            hideAll()
            viewBinding.flEmpty.visibility = View.VISIBLE
        } else {
            showRecycler()
        }
    }

    /**
     * 显示错误
     */
    fun showError() {
        DLog.i("showError")
        // flError holds the default network error layout unless it has been replaced, so this
        // normally shows it.
        if (viewBinding.flError.childCount > 0) {
            hideAll()
            viewBinding.flError.visibility = View.VISIBLE
        } else {
            showRecycler()
        }
    }

    /**
     * 显示加载中
     */
    fun showProgress() {
        DLog.i("showProgress")
        // With no progress layout, the list is shown instead.
        if (viewBinding.flLoading.childCount > 0) {
            hideAll()
            viewBinding.flLoading.visibility = View.VISIBLE
        } else {
            showRecycler()
        }
    }

    /**
     * Shows the list and hides all three containers; the tip view is left untouched.
     */
    fun showRecycler() {
        if (viewBinding.recyclerView.visibility != View.VISIBLE) {
            viewBinding.recyclerView.run {
                visibility = View.VISIBLE
            }
        }
        viewBinding.flEmpty.run {
            visibility = View.GONE
        }
        viewBinding.flLoading.run {
            visibility = View.GONE
        }
        viewBinding.flError.run {
            visibility = View.GONE
        }
    }

    fun showTipView(tip: String?) {
        viewBinding.tvTips.apply {
            this.text = tip
            // Slides the tip from one own height above its place (a Y delta of -1 relative to
            // self) down to 0 over 500 ms; visibility is set right after the animation starts.
            val translateAnimation = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF,
                0f, TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0f
            )
            translateAnimation.duration = 500
            startAnimation(translateAnimation)
            visibility = View.VISIBLE
        }
    }

    /**
     * 显示提示自定义View并延迟关闭
     */
    fun showTipViewAndDelayClose(tip: String?) {
        viewBinding.tvTips.apply {
            this.text = tip
            val translateAnimation = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF,
                0f, TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0f
            )
            translateAnimation.duration = 500
            startAnimation(translateAnimation)
            visibility = View.VISIBLE
            // After 2200 ms, that is 1700 ms after the 500 ms slide-in ends, posts an
            // EasyRecyclerViewTask with code 1 on the tip view.
            postDelayed(EasyRecyclerViewTask(this@EasyRecyclerView, 1), 2200)
        }
    }

    /**
     * Re-runs the empty, error or list decision on demand. This is useful when only network
     * availability has changed, since no adapter notification would trigger the recount then.
     */
    fun updateUi() {
        if (easyDataObserver != null) {
            easyDataObserver!!.onChanged()
        }
    }

    /**
     * Holds a reference to the wrapper and, on every adapter notification, chooses which layer to
     * show from the current item count.
     */
    class EasyAdapterDataObserver(recyclerView: EasyRecyclerView?) : RecyclerView.AdapterDataObserver() {
        private var recyclerView: EasyRecyclerView? = recyclerView

        /**
         * Reads the adapter currently set on the wrapper, not necessarily the one this observer is
         * registered on. For example, 0 items while offline calls showError, 0 items while online
         * calls showEmpty, and 3 items call showRecycler. After onDestroy the null wrapper gives a
         * count of 0, so nothing is shown, though NetworkUtils.isAvailable() is still queried.
         */
        private fun updateUi() {
            var itemCount = 0
            if (recyclerView?.getAdapter() != null) {
                itemCount = recyclerView?.getAdapter()
                    ?.itemCount ?: 0
            }
            //无网络且没有数据的时候，显示错误视图
            if (itemCount == 0 && !NetworkUtils.isAvailable()) {
                recyclerView?.showError()
                return
            }
            //当数据为0的时候，显示空视图
            if (itemCount == 0)
            {
                DLog.i("no data:show empty")
                if (recyclerView != null) recyclerView!!.showEmpty()
            } else
            // 显示列表
            {
                if (recyclerView != null) recyclerView!!.showRecycler()
            }
        }

        override fun onChanged() {
            super.onChanged()
            updateUi()
        }

        /**
         * Drops the reference so later notifications change nothing; the observer itself stays
         * registered on its adapter.
         */
        fun onDestroy() {
            recyclerView = null
        }

        /**
         * Every range callback ends in the same full recount, and the positions passed in are not
         * used.
         */
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            updateUi()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            updateUi()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            updateUi()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            updateUi()
        }
    }

    companion object {
        private val TAG: String = EasyRecyclerView::class.java.name

        /** hideTipView's delayed step: the tip slides up by its own height over 500ms. */
        @JvmStatic
        fun runHideTipViewAnimation(view: EasyRecyclerView) {
            //收起信息提示动画
            val translateAnimation = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF,
                0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -1f
            )
            translateAnimation.duration = 500
            // A companion object may reach the private binding, so a posted task can run this with
            // only the wrapper in hand.
            view.viewBinding.tvTips.startAnimation(translateAnimation)
            // Visibility is set to GONE right after the animation starts, not when it ends.
            view.viewBinding.tvTips.visibility = View.GONE
        }

        /** showTipViewAndDelayClose's delayed close, the same slide up. */
        @JvmStatic
        fun runShowTipViewAndDelayCloseAnimation(view: EasyRecyclerView) {
            //消失信息提示动画
            runHideTipViewAnimation(view)
        }
    }
}
