/*
 * Builds the view that BaseVideoView shows a player in, and ties that view's surface life cycle to
 * the BasePlayer. A new surface goes to setSurface, size changes go to onSurfaceChanged, and
 * setSurface(null) detaches the surface once it is gone. The TextureView branch passes its
 * SurfaceTexture along with the size; the SurfaceView branch has none to pass.
 */
package render

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import com.elneren.app.utils.video.player.BasePlayer
import com.elneren.app.utils.video.player.RenderViewFactory

/** Type 0 renders into a TextureView, any other type into a SurfaceView. */
class PlayerRenderViewFactory(private val type: Int) : RenderViewFactory() {

    override fun createRenderView(context: Context, player: BasePlayer): View = if (type == 0) {
        TextureView(context).apply {
            surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) =
                    player.setSurface(Surface(surface))

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) =
                    player.onSurfaceChanged(surface, width, height)

                // Returning true lets the TextureView release the SurfaceTexture itself once the
                // player has let go of it.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    player.setSurface(null)
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
        }
    } else {
        SurfaceView(context).apply {
            holder.addCallback(object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) = player.setSurface(holder.surface)

                // There is no SurfaceTexture on this branch, so the player gets null and only the
                // new size.
                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) =
                    player.onSurfaceChanged(null, width, height)

                override fun surfaceDestroyed(holder: SurfaceHolder) = player.setSurface(null)
            })
        }
    }
}
