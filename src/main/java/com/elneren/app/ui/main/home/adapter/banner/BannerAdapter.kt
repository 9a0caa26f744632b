/*
 * Binds each carousel page: it loads the cover image, tags it for tracing, and sends taps on the
 * page root to the optional listener. On tablets the cover is sized from the screen width. On
 * phones the cover loads at its default size, and a second image is loaded from the item's slide
 * title.
 */
package com.elneren.app.ui.main.home.adapter.banner

import android.view.View
import com.bumptech.glide.Glide
import com.elneren.app.R
import com.elneren.app.utils.ScreenUtil
import com.elneren.app.base.BaseListener
import com.elneren.app.consts.AppConst
import com.elneren.app.data.ContentItem
import com.elneren.app.ui.widget.RoundImageView
import com.elneren.app.utils.click
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BannerAdapter(
    var onClickListener: BaseListener<ContentItem>? = null,
) :
    BaseBannerAdapter<ContentItem>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner_image
    }

    override fun bindData(holder: BaseViewHolder<ContentItem>, data: ContentItem, position: Int, pageSize: Int) {
        val banner = holder.findViewById<RoundImageView>(R.id.iv_banner)
        val descriptionView = holder.findViewById<RoundImageView>(R.id.iv_banner_description)
        val root = holder.findViewById<View>(R.id.viewBindGoo)
        root.click {
            onClickListener?.callBack(data)
        }
        banner.setTag(R.id.trace_scale_mark,0.5f)
        banner.setTag(R.id.trace_mark, data.toTraceTag())

        if (AppConst.isPad()) {
            val w = ScreenUtil.getScreenWidth() * 0.5f
            // The width w is half the screen, and the height is 775/2 × w / 300. For example, a
            // 1200 px screen gives w = 600 and a height of 387.5 × 600 / 300 = 775.
            banner.setImage(data.coverUrl, w, 775f / 2 * w / 300)
        } else {
            ScreenUtil.getScreenWidth()
            banner.setImage(data.coverUrl)
            // Only the phone branch loads the description view, using slideTitle as the Glide
            // source. On tablets it is not loaded here.
            Glide.with(descriptionView.context)
                .load(data.slideTitle)
                .into(descriptionView)
        }
    }
}
