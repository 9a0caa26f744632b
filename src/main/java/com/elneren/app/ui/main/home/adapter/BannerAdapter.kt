package com.elneren.app.ui.main.home.adapter

import com.elneren.app.R
import com.elneren.app.utils.ScreenUtil
import com.elneren.app.consts.AppConst
import com.elneren.app.data.ContentItem
import com.elneren.app.ui.widget.RoundImageView
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BannerAdapter : BaseBannerAdapter<ContentItem>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_banner_image

    override fun bindData(
        holder: BaseViewHolder<ContentItem>,
        data: ContentItem,
        position: Int,
        pageSize: Int
    ) {
        val ivCover = holder.findViewById<RoundImageView>(R.id.iv_banner)
        // Keyed tag, so other tags set on this view are kept.
        ivCover.setTag(R.id.trace_mark, data.toTraceTag())
        // Both sizes derive from ScreenUtil.getScreenWidth(). If it returns 1000, a pad cover is 500 by about 646, and
        // a phone cover is 710 by about 947.
        val displayWidth: Float
        if (AppConst.isPad()) {
            // Pad covers use a 300:387.5 width-to-height ratio
            displayWidth = ScreenUtil.getScreenWidth() * 0.5f
            ivCover.setImage(data.coverUrl, displayWidth, 387.5f * displayWidth / 300)
        } else {
            // Phone covers use a 3:4 width-to-height ratio
            displayWidth = ScreenUtil.getScreenWidth() * 0.71f
            ivCover.setImage(data.coverUrl, displayWidth, 4f * displayWidth / 3)
        }
    }
}
