/*
 * Draws an image view clipped to a rounded rectangle and loads images into it through Glide while
 * timing each load. Corner radii come from layout attributes once, and the width and height cached
 * in onLayout decide whether onDraw clips. Each setImage variant stores a start time per URL in
 * imageLoadingTimes. Its Glide listener then calls traceLoadTime, which measures the elapsed time
 * and drops the entry. onVisibilityChanged can restamp that start time, so the measured span may
 * begin when the view became visible rather than when the request began.
 */
package com.elneren.app.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.IntRange
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elneren.app.R
import com.elneren.app.data.trace.TraceContentBean
import com.elneren.app.utils.BlurTransformation
import com.elneren.app.utils.DLog

/**
 * Description: 具有自定义圆角的ImageView
 */
class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Stays zero until the first layout, so onDraw skips clipping before then.
     */
    private var mWidth = 0f
    private var mHeight = 0f
    /**
     * Corner radii in pixels, fixed at construction.
     */
    private var leftTopRadius = 0
    private var rightTopRadius = 0
    private var leftBottomRadius = 0
    private var rightBottomRadius = 0
    private var starLoadingTime = 0L

    /**
     * Keyed by URL string, so a second request for the same URL replaces the earlier start time.
     */
    private val imageLoadingTimes = HashMap<String, Long>() // 存储每个url对应的加载开始时间

    private val TAG = "RoundImageView"

    init {
        init(context, attrs)
    }

    /**
     * A corner attribute of 0 counts as unset and falls back to rIRadius. With rIRadius 16 and
     * rIRadiusLT 4, top-left gets 4 and the other three get 16. A corner can't be made square
     * while rIRadius is nonzero.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
        val radius = ta.getDimensionPixelOffset(R.styleable.RoundImageView_rIRadius, 0)
        leftTopRadius = ta.getDimensionPixelOffset(R.styleable.RoundImageView_rIRadiusLT, 0)
        rightTopRadius = ta.getDimensionPixelOffset(R.styleable.RoundImageView_rIRadiusRT, 0)
        leftBottomRadius = ta.getDimensionPixelOffset(R.styleable.RoundImageView_rIRadiusLB, 0)
        rightBottomRadius = ta.getDimensionPixelOffset(R.styleable.RoundImageView_rIRadiusRB, 0)
        if (leftTopRadius == 0) {
            leftTopRadius = radius
        }
        if (rightTopRadius == 0) {
            rightTopRadius = radius
        }
        if (leftBottomRadius == 0) {
            leftBottomRadius = radius
        }
        if (rightBottomRadius == 0) {
            rightBottomRadius = radius
        }
        // The TypedArray must be recycled after all values are read.
        ta.recycle()
    }

    /**
     * onDraw方法是在ImageView中实现画图的地方
     */
    override fun onDraw(canvas: Canvas) {
        // Clips only when both cached dimensions exceed 12 px.
        if (mWidth > 12f && mHeight > 12f) {
            val path = Path()
            // addRoundRect takes x/y radius pairs in the order top-left, top-right, bottom-right,
            // bottom-left.
            val radii = floatArrayOf(
                leftTopRadius.toFloat(), leftTopRadius.toFloat(), rightTopRadius.toFloat(), rightTopRadius.toFloat(),
                rightBottomRadius.toFloat(), rightBottomRadius.toFloat(), leftBottomRadius.toFloat(),
                leftBottomRadius.toFloat()
            )
            path.addRoundRect(RectF(0f, 0f, mWidth, mHeight), radii, Path.Direction.CW)
            // The clip is set before super.onDraw, so the drawable is drawn only inside the
            // rounded shape.
            canvas.clipPath(path)
        }
        // 额外的检查
        try {
            // Skips drawing when there is no drawable or the view is not VISIBLE.
            if (drawable != null && visibility == VISIBLE) {
                super.onDraw(canvas)
            }
        } catch (e: RuntimeException) {
            // On a RuntimeException while drawing, the drawable is cleared and a redraw is
            // requested, so the next pass draws nothing instead of failing again.
            DLog.e(TAG, "Error drawing image: ${e.message}")
            setImageDrawable(null)
            invalidate()
        }
    }

    /**
     * onLayout方法会在ImageView布局时被调用，该方法中我们通过调用getWidth()和getHeight()
     * 方法获取到了ImageView的宽高
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mWidth = this.width.toFloat()
        mHeight = this.height.toFloat()
    }

    override fun onVisibilityChanged(changedView: android.view.View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only views tagged under trace_mark with a TraceContentBean take part in visibility
        // tracking.
        val tag = getTag(R.id.trace_mark)
        if (tag is TraceContentBean) {
            // Every visibility change clears lastReportTime. setTag stores the same object again.
            tag.lastReportTime = 0
            setTag(R.id.trace_mark, tag)
            if (visibility == VISIBLE) {
                tag.url?.let {
                    // Becoming visible restamps the URL's start time, so the next traceLoadTime
                    // for it measures from this moment.
                    imageLoadingTimes[it] = System.currentTimeMillis()
                }
            }
        }
    }

    /**
     * The current drawable is the placeholder, so the old image stays shown until the blurred one
     * crossfades in. Blur runs before CenterCrop.
     */
    fun setBlurImage(url: String?, @IntRange(from = 0, to = 25) radius: Int = 1,iterations:Int=1) {
        Glide.with(context)
            .load(url)
            .placeholder(drawable)
            .transform(BlurTransformation(radius, iterations), CenterCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this)
    }

    fun setImage(url: String?) {
        // Uses the default cover as the placeholder.
        setImage(url, R.mipmap.icon_cover_default)
    }

    fun setImageFitWidth(url: String?) {
        // Used as the fallback start time if the map entry is gone when the listener fires.
        val requestStartTime = System.currentTimeMillis()
        url?.let {
            imageLoadingTimes[it] = requestStartTime // 记录请求开始时间
        }
        Glide.with(this)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Prefers the stored start time, which visibility may have restamped, over the
                    // local request time.
                    traceLoadTime(url, url?.let { imageLoadingTimes[it] } ?: requestStartTime, false,isFirstResource, null)
                    // Returning false lets Glide go on and show the error drawable.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any,
                    target: Target<Drawable>, dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    val width = resource.intrinsicWidth
                    val height = resource.intrinsicHeight
                    // Resizes the view to the image's aspect ratio. A view 300 px wide showing a
                    // 600×400 image gets a height of 300*400/600 = 200.
                    if (width > 0 && height > 0) {
                        layoutParams.width = this@RoundImageView.width
                        layoutParams.height = layoutParams.width * height / width
                    }
                    // Returning false afterwards lets Glide set the resource on the view itself.
                    traceLoadTime(url, url?.let { imageLoadingTimes[it] } ?: requestStartTime, true,isFirstResource, dataSource)
                    return false
                }
            })
            .placeholder(R.mipmap.icon_cover_default)
            .error(R.mipmap.icon_cover_default)
            .into(this)
    }

    /**
     * Computes the elapsed time from startTime and removes the URL's entry whether or not the view
     * is traced. It logs only when a TraceContentBean is tagged under trace_mark.
     */
    fun traceLoadTime(url: String?, startTime: Long, isSuccess: Boolean, isFirst:Boolean?=true,dataSource: DataSource? = DataSource.REMOTE) {
        val tag = getTag(R.id.trace_mark)
        val elapsedTime = System.currentTimeMillis() - startTime
        if(url!=null) {
            imageLoadingTimes.remove(url)
        }
        if (tag is TraceContentBean) {
            DLog.d(
                TAG,
                "Image loaded for ${url}, time: ${elapsedTime} ms, isFirst:${isFirst} success: ${isSuccess} , source: ${dataSource}"
            )
        }
    }

    /**
     * Unlike setImageFitWidth, this sets no error drawable and leaves the layout size unchanged.
     */
    fun setImage(url: String?, placeHolder: Int) {
        val requestStartTime = System.currentTimeMillis()
        url?.let {
            imageLoadingTimes[it] = requestStartTime // 记录请求开始时间
        }
        Glide.with(this)
            .load(url)
            .placeholder(placeHolder)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    traceLoadTime(url, url?.let { imageLoadingTimes[it] } ?: requestStartTime, false,isFirstResource, null)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    traceLoadTime(url, url?.let { imageLoadingTimes[it] } ?: requestStartTime, true, isFirstResource,dataSource)
                    return false
                }
            })
            .into(this)
    }

    /**
     * On success it applies the given width and height to layoutParams, but only when the loaded
     * image reports positive intrinsic dimensions.
     */
    fun setImage(
        url: String?,
        width: Float,
        height: Float,
        placeHolder: Int = R.mipmap.icon_cover_default
    ) {
        val requestStartTime = System.currentTimeMillis()
        url?.let {
            imageLoadingTimes[it] = requestStartTime // 记录请求开始时间
        }

        Glide.with(this)
            .load(url)
            .placeholder(placeHolder)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    traceLoadTime(url, url?.let { imageLoadingTimes[it] } ?: requestStartTime, false, isFirstResource, null)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    val intrinsicWidth = resource.intrinsicWidth
                    val intrinsicHeight = resource.intrinsicHeight
                    if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                        // toInt truncates, so 120.7 becomes 120 px.
                        layoutParams.width = width.toInt()
                        layoutParams.height = height.toInt()
                    }
                    traceLoadTime(url, url?.let { imageLoadingTimes[it] } ?: requestStartTime, true, isFirstResource, dataSource)
                    return false
                }
            })
            .into(this)
    }

}
