/*
 * Shows each recommended item as a banner page with a cover image over a TextureView, and records
 * per page position the TextureView and, once its texture is ready, a Surface that a player can
 * fetch through the two getters. Every bindData call attaches a fresh SurfaceTextureListener that
 * creates the Surface, forwards texture events to onSurfaceListener, and on destruction releases
 * the Surface it made. Clicking a page hands that page's ContentItem to onClickListener.
 */
package com.elneren.app.ui.player.menu.recommend

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import android.widget.ImageView
import com.elneren.app.R
import com.elneren.app.base.BaseListener
import com.elneren.app.data.ContentItem
import com.elneren.app.ui.widget.RoundImageView
import com.elneren.app.utils.click
import com.elneren.app.utils.video.SurfaceListener
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * Caches views and Surfaces by page position. An entry is overwritten when that position is bound
 * again; a Surface entry is also removed when its texture is destroyed.
 */
class BackRecommendBannerAdapter(
    var onClickListener: BaseListener<ContentItem>? = null,
    var onSurfaceListener: SurfaceListener? = null
) : BaseBannerAdapter<ContentItem>() {
    // 维护每个位置的播放状态
    private val videoStates = mutableMapOf<Int, Boolean>()
    private val activeTextureView = mutableMapOf<Int, TextureView>()
    /**
     * A position gets an entry only in onSurfaceTextureAvailable, so getSurfaceForPosition returns
     * null for a bound page whose texture is not ready yet.
     */
    private val activeSurfaces = mutableMapOf<Int, Surface>()
    private val images = mutableMapOf<Int, ImageView>()
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner_image_recommend
    }

    // 获取指定位置的 Surface
    fun getSurfaceForPosition(position: Int): Surface? {
        return activeSurfaces[position]
    }

    // 获取指定位置的 TextureView
    fun getTextureViewForPosition(position: Int): TextureView? {
        return activeTextureView[position]
    }

    fun updateVideoState(position: Int, isPlaying: Boolean) {
        videoStates[position] = isPlaying
    }

    override fun bindData(
        holder: BaseViewHolder<ContentItem>,
        data: ContentItem,
        position: Int,
        pageSize: Int
    ) {
        val view: RoundImageView = holder.findViewById(R.id.iv_banner)
        val fmRoot = holder.findViewById<TextureView>(R.id.fm_root)

        // The non-null assertion throws if the item layout has no fm_root view.
        activeTextureView[position] = fmRoot!!
        images[position] = view
        // 初始化 TextureView
        fmRoot.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            // Kept per listener, so each bind tracks only the Surface that it created itself.
            private var createdSurface: Surface? = null
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                val surfaceInstance = Surface(surface)
                createdSurface = surfaceInstance
                activeSurfaces[position] = surfaceInstance
                onSurfaceListener?.onSurfaceCreate(position, surfaceInstance)
            }
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                onSurfaceListener?.onSurfaceChanged(width, height)
            }
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                onSurfaceListener?.onSurfaceDestroyed(position)
                createdSurface?.let {
                    // The identity check keeps the entry when a later bind of the same position
                    // has already stored a newer Surface; only this listener's own Surface is
                    // dropped and released.
                    if (activeSurfaces[position] === it) activeSurfaces.remove(position)
                    it.release()
                }
                createdSurface = null
                // True lets the TextureView release the SurfaceTexture, per the TextureView
                // contract. The Surface created for it is released and dropped from the map.
                return true
            }
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
        // 加载图片
        view.setImage(data.coverUrl)

        // The lambda captures this bind's data, so a rebound position reports its new item.
        holder.itemView.click({ onClickListener?.callBack(data) })
    }
}
