package com.elneren.app.utils.video.player

import android.content.Context
import android.view.View
import render.PlayerRenderViewFactory

/** Makes the view that BaseVideoView shows a player's picture in. */
abstract class RenderViewFactory {

    /** A view that hands its surface to [player] while it has one. */
    abstract fun createRenderView(context: Context, player: BasePlayer): View

    companion object {
        /** 0: a TextureView; any other type: a SurfaceView. */
        @JvmStatic
        fun create(type: Int): RenderViewFactory = PlayerRenderViewFactory(type)
    }
}
