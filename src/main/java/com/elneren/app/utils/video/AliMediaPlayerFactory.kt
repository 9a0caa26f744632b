/*
 * Supplies the generic player framework with AliListPlayerImpl instances, each created with the
 * context it is given.
 */
package com.elneren.app.utils.video

import android.content.Context

import com.elneren.app.utils.video.player.PlayerFactory

class AliMediaPlayerFactory : PlayerFactory<AliListPlayerImpl>() {
    companion object {
        @JvmStatic
        fun create(): AliMediaPlayerFactory {
            return AliMediaPlayerFactory()
        }
    }

    override fun createPlayer(context: Context?): AliListPlayerImpl {
        return AliListPlayerImpl(context)
    }
}
