/*
 * Binds each banner item to its page layout. The page's RoundImageView gets the item's trace tag
 * and loads the cover URL at a size derived from the screen width.
 */
package com.elneren.app.ui.main.novel

import com.elneren.app.R
import com.elneren.app.consts.AppConst
import com.elneren.app.data.ContentItem
import com.elneren.app.ui.widget.RoundImageView
import com.elneren.app.utils.ScreenUtil
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class NovelBannerAdapter : BaseBannerAdapter<ContentItem>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_novel_banner_image
    }

    override fun bindData(holder: BaseViewHolder<ContentItem>, data: ContentItem, position: Int, pageSize: Int) {
        val ivBanner: RoundImageView = holder.findViewById(R.id.iv_banner)
        ivBanner.setTag(R.id.trace_mark, data.toTraceTag())
        if (AppConst.isPad()) {
            // On a 1000 px wide screen, the width is 920 and the height is 920 × 158.4 / 331.2 =
            // 440. This keeps a fixed 331.2 : 158.4 aspect ratio.
            val width = ScreenUtil.getScreenWidth() * 0.92f
            var hei = width * 158.4f / 331.2f
            ivBanner.setImage(
                data.coverUrl, width,
                hei
            )
        } else {
            val width = ScreenUtil.getScreenWidth() * 0.92f
            var hei = width * 158.4f / 331.2f
            ivBanner.setImage(
                data.coverUrl, width,
                hei
            )
        }

    }
}
