package com.elneren.app.utils.video.controller

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elneren.app.utils.video.player.BaseVideoView

/**
 * The control layer of a BaseVideoView: it passes the player's states, progress, loading and
 * subtitles on to its ControlComponents. A private component is a view placed elsewhere (such as a
 * list page); the others are added to this view.
 */
abstract class BaseVideoController @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    protected var mControlWrapper: ControlWrapper? = null
    private val mControlComponents = LinkedHashSet<ControlComponent>()

    init {
        if (getLayoutId() != 0) LayoutInflater.from(context).inflate(getLayoutId(), this, true)
    }

    /** This controller's own layout, or 0 for none. */
    abstract fun getLayoutId(): Int

    /** True stops BaseVideoView.start from playing, e.g. to warn about mobile data first. */
    open fun showNetWarning(): Boolean = false

    /** Each progress report, after the components have had it. */
    open fun setProgress(duration: Int, position: Int) {}

    fun setMediaPlayer(player: BaseVideoView<*>) {
        val wrapper = ControlWrapper(player, this)
        mControlWrapper = wrapper
        mControlComponents.forEach { it.attach(wrapper) }
    }

    fun addControlComponent(component: ControlComponent, isPrivate: Boolean) {
        if (!mControlComponents.add(component)) return
        mControlWrapper?.let { component.attach(it) }
        if (!isPrivate) addView(component.getView(), 0)
    }

    fun startProgress() {
        mControlWrapper?.let { updateProgress(it.player.duration.toInt(), it.player.currentPosition.toInt()) }
    }

    fun updateProgress(duration: Int, position: Int) {
        mControlComponents.forEach { it.setProgress(duration, position) }
        setProgress(duration, position)
    }

    fun setPlayState(playState: Int) = mControlComponents.forEach { it.onPlayStateChanged(playState) }

    fun setPlayerState(playerState: Int) = mControlComponents.forEach { it.onPlayerStateChanged(playerState) }

    fun setLoadingState(state: Int, percent: Int?, netSpeed: Float?) =
        mControlComponents.forEach { it.onLoadingStateChange(state, percent, netSpeed) }

    fun onSubtitleExtAdded(trackIndex: Int, url: String?) =
        mControlComponents.forEach { it.onSubtitleExtAdded(trackIndex, url) }

    fun onSubtitleShow(trackIndex: Int, startMs: Long, data: String?) =
        mControlComponents.forEach { it.onSubtitleShow(trackIndex, startMs, data) }

    fun onSubtitleHide(trackIndex: Int, ms: Long) = mControlComponents.forEach { it.onSubtitleHide(trackIndex, ms) }
}
