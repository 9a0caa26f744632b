package com.elneren.app.utils.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

object ImageUtils {

    fun load(context: Context, url: String?): RequestBuilder<Drawable> = Glide.with(context).load(url)

    /** Loads [url] cropped to fill a screen of [width] x [height] pixels. */
    fun loadImageFitScreen(imageView: ImageView, url: String?, height: Int, width: Int) {
        Glide.with(imageView).load(url).override(width, height).centerCrop().into(imageView)
    }
}
