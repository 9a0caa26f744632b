/*
 * Draws a watch-history card that starts as a full card (root mode) and can shrink to a small
 * cover that the user drags around the screen. updateContent fills in the texts and images, wires
 * the taps and, while still in root mode, schedules a HistoryViewTask five seconds later.
 * toTinyMode animates the card and clears rootMode. The touch overrides only act after that,
 * moving the view by raw-coordinate deltas and snapping it to a side on release. The companion
 * methods swap the layout to the cover-only form and report the cover's bounds to
 * GlobalWindowManager.
 */
package com.elneren.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.elneren.app.R
import com.elneren.app.data.SectionItem
import com.elneren.app.databinding.ViewHistoryBinding
import com.elneren.app.ui.player.PlayerActivity
import com.elneren.app.ui.widget.floatwindow.GlobalWindowManager
import com.elneren.app.utils.LangUtils
import com.elneren.app.utils.click
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.gone
import com.elneren.app.utils.visible
import kotlin.math.abs

class HistoryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * True while the full card is shown; the touch overrides fall back to the default handling
     * until this turns false.
     */
    private var rootMode = true
    private val binding: ViewHistoryBinding

    /**
     * Raw pixels, not scaled by density, that a move must exceed before it counts as a drag.
     */
    private val touchSlop = 10f
    private var isDragging = false
    /**
     * lastX and lastY hold the screen coordinates of the previous event, so each move adds only
     * the delta since then.
     */
    private var lastX = 0f
    private var lastY = 0f

    init {
        // Inflated with attachToRoot false and then added by hand, so the binding is made from the
        // inflated child itself.
        val view = LayoutInflater.from(context).inflate(R.layout.view_history, this, false)
        addView(view)
        binding = ViewHistoryBinding.bind(view)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (rootMode) {
            return super.onInterceptTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
                isDragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - lastX
                val dy = event.rawY - lastY
                // Takes the gesture from the children once, when either axis passes the slop, so a
                // tap still reaches the child click listeners.
                if (!isDragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                    isDragging = true
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (rootMode) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            // Returning true claims the gesture, so the later move and up events arrive here.
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - lastX
                val dy = event.rawY - lastY
                // Moves by translation, leaving the layout position unchanged.
                translationX += dx
                translationY += dy

                lastX = event.rawX
                lastY = event.rawY
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDragging = false
                val screenWidth = resources.displayMetrics.widthPixels
                val screenHeight = resources.displayMetrics.heightPixels
                val viewWidth = this.width
                val viewHeight = this.height
                val paddingHorizontal = dpToPx(-8f)
                val paddingVertical = dpToPx(110f)
                val xInit = this.getX()
                val yInit = this.getY()
                val left = paddingHorizontal
                val right = screenWidth - viewWidth - paddingHorizontal
                val top = paddingVertical
                val bottom = screenHeight - viewHeight - paddingVertical
                var x = xInit
                var y = yInit
                // Snap to the nearer side and keep the view inside the vertical bounds
                if (x + viewWidth / 2 < screenWidth / 2) {
                    // paddingHorizontal is negative, so the snapped view sits about 8dp past the
                    // screen edge.
                    x = left
                } else {
                    x = right
                }
                if (y < top) {
                    y = top
                } else if (y + viewHeight > screenHeight - paddingVertical) {
                    y = bottom
                }
                this.animate().x(x).y(y).setDuration(200).withEndAction(HistoryViewTask(this, 1))
                        .start()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    fun toTinyMode() {
        if (!rootMode) {
            return
        }
        if (!isAttachedToWindow) {
            return
        }
        // rootMode is set only after the animation starts, so if animate throws the view stays in
        // root mode.
        try {
            val margin = dpToPx(140f)
            // Shifts the card by half the screen width, to the left by default and to the right
            // when the language is Arabic.
            var fx = -(resources.displayMetrics.widthPixels / 2.0f)
            if (LangUtils.isAr()) {
                fx = resources.displayMetrics.widthPixels / 2.0f
            }
            binding.clRoot.animate().x(margin).translationX(fx)
                    .scaleX(1.3f)
                    .scaleY(1.1f)
                    .setDuration(200)
                    .withEndAction(HistoryViewTask(this, 2)).start()
            rootMode = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateContent(section: SectionItem) {
        // The lifecycle owner may be null if none is set on this view tree; it is passed on as is.
        val lifecycleOwner = ViewTreeLifecycleOwner.get(this)
        GlobalWindowManager.getInstance().addObstaclesView(lifecycleOwner, binding.clRoot)
        GlobalWindowManager.getInstance().addObstaclesView(lifecycleOwner, binding.clCover)

        binding.ivHistoryCover.setImage(section.coverUrl)
        binding.tvHistoryTitle.text = section.contentName
        // The i18n text is preferred when present, with the string resource as the fallback; the
        // template is filled with played and total section counts.
        binding.tvHistoryProgress.text = (AppConfig.i18n?.eps_progress
                ?: context.getString(R.string.eps_progress)).format(
                section.playedSections, section.sectionCount)
        binding.tvContentTitle.text = (AppConfig.i18n?.player_title_sections
                ?: context.getString(R.string.player_title_sections)).format(
                section.playedSections)

        binding.ivHistoryBg.setBlurImage(section.coverUrl, 25, 10)
        binding.viewRoot.click {
            // Taps are ignored while a drag is marked, so releasing a drag does not open the
            // player.
            if (!isDragging) {
                // A null contentId is passed as an empty string.
                PlayerActivity.play(context, section.contentId ?: "", boxId = section.boxId)
            }
        }
        binding.slHistoryCover.click {
            if (!isDragging) {
                PlayerActivity.play(context, section.contentId ?: "", boxId = section.boxId)
            }
        }
        // Each call in root mode posts another delayed task, so repeated calls queue several.
        if (rootMode) {
            binding.viewRoot.postDelayed(HistoryViewTask(this, 0), 5000)
        }
        binding.ivCloseHistory.click {
            // Sets the flag before hiding, so the card is switched off in config and not only
            // hidden on screen.
            AppConfig.showHistoryInMainPage = false
            this.gone()
        }
        Glide.with(context)
                .load(section.coverUrl)
                .placeholder(R.mipmap.icon_cover_default)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.ivContentCover)
        binding.ivContentClose.click {
            AppConfig.showHistoryInMainPage = false
            this.gone()
        }
    }

    companion object {

        @JvmStatic
        fun applyTinyMode(view: HistoryView) {
            view.binding.clRoot.gone()
            view.binding.clCover.visible()
            view.binding.viewRoot.layoutParams.apply { width = ViewGroup.LayoutParams.WRAP_CONTENT }
                    .let {
                        view.binding.viewRoot.layoutParams = it
                    }
            // Reported once clCover is visible and laid out.
            view.binding.clCover.post { notifyCoverRect(view) }
        }

        @JvmStatic
        fun notifyCoverRect(view: HistoryView) {
            GlobalWindowManager.getInstance().notifyViewRectChanged(view.binding.clCover)
        }

        @JvmStatic
        fun toTinyModeDeferred(view: HistoryView) {
            view.toTinyMode()
        }

    }
}
