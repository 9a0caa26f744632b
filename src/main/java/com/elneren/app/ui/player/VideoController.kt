/*
 * A video controller that shows no network warning and passes each playback progress report on to
 * an optional listener.
 */
package com.elneren.app.ui.player

import android.content.Context
import android.util.AttributeSet
import com.elneren.app.utils.video.PlayProgressListener
import com.elneren.app.utils.video.controller.BaseVideoController

class VideoController : BaseVideoController {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The owner sets this to receive progress; while it is null, progress updates are dropped.
     */
    var progressChangeListener: PlayProgressListener? = null

    override fun setProgress(duration: Int, position: Int) {
        // 上报播放进度
        progressChangeListener?.onProgress(duration, position)
    }

    /**
     * Returns false whatever the network state.
     */
    override fun showNetWarning(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return 0
    }
}
