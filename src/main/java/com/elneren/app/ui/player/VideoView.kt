package com.elneren.app.ui.player

import android.content.Context
import android.util.AttributeSet
import com.elneren.app.utils.video.AliListPlayerImpl
import com.elneren.app.utils.video.player.BaseVideoView

/**
 * The app's video view, on the Aliyun list player. A pause that comes while the player is still
 * preparing keeps it from starting once prepared (AliListPlayerImpl.viewPause).
 */
class VideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseVideoView<AliListPlayerImpl>(context, attrs, defStyleAttr) {

    override fun start() {
        mMediaPlayer?.viewPause(false)
        super.start()
    }

    override fun pause() {
        mMediaPlayer?.viewPause(true)
        super.pause()
    }

    override fun resume() {
        mMediaPlayer?.viewPause(false)
        super.resume()
    }
}
