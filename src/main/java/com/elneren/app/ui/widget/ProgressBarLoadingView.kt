/*
 * Draws an indeterminate loader: a line centred in the view widens by 40 px each frame, fades as
 * it grows, and snaps back to its minimum width once it reaches the view width. A main-thread
 * coroutine started on attach and cancelled on detach invalidates the view every timePeriod
 * milliseconds, and each onDraw advances the width. onSizeChanged keeps the widths within the view
 * and sets the stroke to the view height.
 */
package com.elneren.app.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.elneren.app.R
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * An indefinite loading view that draws a growing and shrinking line.
 *
 * @see .setTimePeriod for controlling the speed of the line.
 */
class ProgressBarLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint().apply {
        style = Paint.Style.FILL_AND_STROKE
        isAntiAlias = true
    }

    private var defaultWidth: Int
    private var defaultHeight: Int
    private var minProgressWidth: Int
    private var progressWidth: Int
    /**
     * Delay in milliseconds between frames; it is read on every loop pass, so setTimePeriod takes
     * effect on the next frame.
     */
    private var timePeriod: Long = 15
    private var width = 0
    private var height = 0
    private var animationJob: Job? = null

    private var color: String = "#808080" // Default color grey

    companion object {
        // Declare a compiled regex pattern
        private val COLOR_REGEX = Regex("^#[A-Fa-f0-9]{6}$")
    }

    init {
        val attrs = context.obtainStyledAttributes(
            attrs,
            R.styleable.ProgressBarLoadingView, 0, 0
        )

        val progressColor = attrs.getString(R.styleable.ProgressBarLoadingView_progressColor)

        // Default value, 600px
        defaultWidth =
            attrs.getDimension(R.styleable.ProgressBarLoadingView_minWidth, 600f).toInt()

        // Default value, 1px
        defaultHeight =
            attrs.getDimension(R.styleable.ProgressBarLoadingView_minHeight, 1f).toInt()

        // Default value, 2px
        minProgressWidth =
            attrs.getDimension(R.styleable.ProgressBarLoadingView_minProgressWidth, 2f).toInt()

        // Only #RRGGBB is accepted because onDraw prepends its own alpha byte; a missing value or
        // any other form, #AARRGGBB included, falls back to grey.
        color = if(progressColor.isNullOrEmpty() ||
            !COLOR_REGEX.matches(progressColor)) {
            "#808080"
        } else {
            progressColor.toString()
        }

        attrs.recycle()

        progressWidth = minProgressWidth
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h

        // A view narrower than the line clamps both widths to the view width.
        if (width < progressWidth) {
            progressWidth = width
            minProgressWidth = minProgressWidth.coerceAtMost(width)
        }

        // The stroke is as thick as the view is tall, so the line fills the height.
        paint.strokeWidth = height.toFloat()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = getMeasuredDimension(widthMeasureSpec, true)
        val desiredHeight = getMeasuredDimension(heightMeasureSpec, false)

        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    /**
     * Exact specs are used as given, at-most specs cap the default, and unspecified specs use the
     * default: wrap_content in a 400 px slot gives min(600, 400) = 400 wide.
     */
    private fun getMeasuredDimension(measureSpec: Int, isWidth: Boolean): Int {
        val specMode = MeasureSpec.getMode(measureSpec)

        return when (specMode) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(measureSpec)
            MeasureSpec.AT_MOST -> {
                min(
                    if (isWidth) defaultWidth else defaultHeight,
                    MeasureSpec.getSize(measureSpec)
                )
            }
            else -> if (isWidth) defaultWidth else defaultHeight
        }
    }

    /**
     * Starts the animating process.
     */
    private fun startAnimation() {
        animationJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                invalidate()
                delay(timePeriod)
            }
        }
    }

    /**
     * Stops the animating process.
     */
    private fun stopAnimation() {
        animationJob?.cancel()
        animationJob = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With width 600 and minimum 2, the line goes 42, 82, … 562, 602 and then back to 2, so
        // the widest frame can be slightly wider than the view.
        progressWidth =
            if (progressWidth < width) {
                progressWidth + 40
            } else {
                minProgressWidth
            }

        // Calculate the alpha value
        val alpha = (255 - progressWidth * 255 / width).coerceIn(30, 255)
        // Alpha falls as the line widens and is held at 30 or more: at width 600 a 42 px line
        // gives 255 - 10710/600 = 238, and a 602 px line gives 0, raised to 30, which is "1e".
        val alphaHex = Integer.toHexString(alpha).padStart(2, '0') // Convert to two-character hex

        // Combine the alpha hex value with the base color
        val colorWithAlpha = "#$alphaHex${color.substring(1)}" // Set the color with calculated alpha

        // parseColor reads the nine-character string as #AARRGGBB.
        paint.color = Color.parseColor(colorWithAlpha)

        canvas.drawLine(
            width / 2f - progressWidth / 2f,
            height / 2f,
            width / 2f + progressWidth / 2f,
            height / 2f,
            paint
        )
    }

    fun setTimePeriod(period: Long) {
        // Zero or negative periods are ignored, so the previous delay stays.
        if (period > 0) {
            timePeriod = period
        }
    }
}
