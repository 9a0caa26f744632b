/*
 * Shows banner pages with a cover image, a blurred-style background image from the same cover URL,
 * a title image loaded with Glide and a TextureView for video. Each bind records the holder and
 * TextureView by page position and installs a texture listener. When the texture becomes
 * available, a Surface is wrapped around it, stored by position and handed to onSurfaceListener so
 * playback code can draw into it. On destruction the listener is told first, then that Surface is
 * released and removed. The three getters let outside code look up a page's holder, view or
 * surface.
 */
package com.elneren.app.ui.main.home.adapter.videobanner

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import android.view.View
import com.bumptech.glide.Glide
import com.elneren.app.R
import com.elneren.app.utils.ScreenUtil
import com.elneren.app.base.BaseListener
import com.elneren.app.data.ContentItem
import com.elneren.app.ui.widget.RoundImageView
import com.elneren.app.utils.click
import com.elneren.app.utils.video.SurfaceListener
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

// 视频轮播图适配器
class VideoBannerAdapter(
    var onClickListener: BaseListener<ContentItem>? = null,
    var onSurfaceListener: SurfaceListener? = null
) : BaseBannerAdapter<ContentItem>() {

    /**
     * Entries are replaced when a position is bound again and are never removed in this class.
     */
    private val activeTextureView = mutableMapOf<Int, TextureView>()

    fun getTextureViewForPosition(position: Int) = activeTextureView[position]

    /**
     * Filled only after the texture is available, so getSurfaceForPosition returns null before
     * that and after destruction.
     */
    private val activeSurfaces = mutableMapOf<Int, Surface>()

    fun getSurfaceForPosition(position: Int) = activeSurfaces[position]


    private val holders = mutableMapOf<Int, BaseViewHolder<ContentItem>>()

    fun getHolder(position: Int) = holders[position]

    override fun getLayoutId(viewType: Int) = R.layout.item_banner_video

    override fun bindData(holder: BaseViewHolder<ContentItem>, data: ContentItem, position: Int, pageSize: Int) {
        // Recorded first, so getHolder works for a position as soon as it is bound.
        holders[position] = holder
        // The !! calls require item_banner_video to contain every one of these ids; a missing id
        // throws during bind.
        val bgImage = holder.findViewById<RoundImageView?>(R.id.ivBg)!!
        val bannerImage = holder.findViewById<RoundImageView?>(R.id.iv_banner)!!
        val descriptionImage = holder.findViewById<RoundImageView?>(R.id.iv_banner_description)!!
        val bindGooView = holder.findViewById<View?>(R.id.viewBindGoo)!!
        val textureView: TextureView = holder.findViewById(R.id.fm_root)!!
        activeTextureView[position] = textureView
        // The listener is replaced on each bind and captures this bind's position, so callbacks
        // report that position.
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            // Tracks only the Surface made by this listener, so destruction releases its own
            // Surface and no other.
            private var createdSurface: Surface? = null
            override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                val surface = Surface(surfaceTexture)
                createdSurface = surface
                activeSurfaces[position] = surface
                onSurfaceListener?.onSurfaceCreate(position, surface)

            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                onSurfaceListener?.onSurfaceChanged(width, height)
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                onSurfaceListener?.onSurfaceDestroyed(position)
                createdSurface?.let {
                    // The identity check leaves a Surface from a newer listener at the same
                    // position in the map.
                    if (activeSurfaces[position] === it) activeSurfaces.remove(position)
                    it.release()
                }
                createdSurface = null
                // True lets the TextureView release the SurfaceTexture; the Surface made for it is
                // released and dropped from the map.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
        bindGooView.click {
            onClickListener?.callBack(data)
        }
        bannerImage.setTag(R.id.trace_scale_mark, 0.5f)
        bannerImage.setTag(
            R.id.trace_mark, data.toTraceTag()
        )

        ScreenUtil.getScreenWidth()
        // Both the banner and the background use the cover URL.
        bannerImage.setImage(data.coverUrl)
        bgImage.setImage(data.coverUrl)

        /* 标题描述 */
        Glide.with(descriptionImage.context).load(data.slideTitle).into(descriptionImage)
    }

}
