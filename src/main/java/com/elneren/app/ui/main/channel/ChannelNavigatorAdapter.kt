/*
 * Feeds a MagicIndicator common navigator with one tab per channel, drawing a white underline
 * indicator and a ChannelColorTransitionPagerTitleView for each title. A tapped title sets the
 * ViewPager2 to the same index, so the title list and the pager's pages must match in order and
 * length.
 */
package com.elneren.app.ui.main.channel

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import com.elneren.app.R
import com.elneren.app.data.response.AppChannelListResponse
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.dpToPx
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import splitties.init.appCtx
import splitties.resources.color

class ChannelNavigatorAdapter(
    private val titleDataList: List<AppChannelListResponse>,
    private val viewPager: ViewPager2
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return titleDataList.size
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            lineWidth = 25F.dpToPx()
            lineHeight = 1.5F.dpToPx()
            yOffset = 5F.dpToPx()
            // A radius far above the 1.5 dp line height rounds both ends of the line fully.
            roundRadius = 99F.dpToPx()
            setColors(appCtx.color(R.color.h_white))
            mode = LinePagerIndicator.MODE_EXACTLY
        }
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return ChannelColorTransitionPagerTitleView(context).apply {
            typeface = ResourcesCompat.getFont(context, AppConfig.FONT_JOSE)
            normalColor = appCtx.color(R.color.h_white_90)
            selectedColor = appCtx.color(R.color.h_white)
            // A null channel name is shown as an empty title instead of failing.
            text = titleDataList[index].channelName.orEmpty()
            setOnClickListener { viewPager.currentItem = index }
            // Each title view carries its channel id as its tag.
            tag = titleDataList[index].channelId
        }
    }
}
