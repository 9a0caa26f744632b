package com.elneren.app.ui.main.home

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.elneren.app.R
import com.elneren.app.utils.LangUtils
import kotlin.math.sign

/**
 * 視差(兩個元素)
 */
class ParallaxTransformer : ViewPager2.PageTransformer {
    /**
     * The sign flips when LangUtils.isAr() is true, so views shift the opposite way; a magnitude
     * of 1.1 moves them slightly more than one page width per unit of position.
     */
    private val textSpeedRatio = if (LangUtils.isAr()) {
        -1.1f
    } else {
        1.1f
    }  // Increased speed for textView

    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width

        val backgroundImageView = page.findViewById<View>(R.id.viewBindGoo)!!
        val descriptionView = page.findViewById<View>(R.id.iv_banner_description)!!

        when {
            position < -1f -> { // Page is way off-screen to the left
                // Outside the range -1 to 1 both offsets are reset to 0, so a far-off page keeps
                // no leftover shift.
                backgroundImageView.translationX = 0f
                descriptionView.translationX = 0f
            }
            position <= 1f -> { // Page is partially visible or fully visible
                // Parallax effect: both views are shifted by position * pageWidth,
                // only the text is scaled by textSpeedRatio (direction mirrored for right-to-left languages)
                // For example, position 0.5 and width 1080 give 0.5 * 1080 * 1.1 = 594 px.
                descriptionView.translationX = position * pageWidth * textSpeedRatio
                backgroundImageView.translationX = position * pageWidth * textSpeedRatio.sign
            }
            else -> { // Page is way off-screen to the right
                backgroundImageView.translationX = 0f
                descriptionView.translationX = 0f
            }
        }
    }
}
