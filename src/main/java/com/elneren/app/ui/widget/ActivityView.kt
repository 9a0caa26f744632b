/*
 * Builds a fixed-size ConstraintLayout from an ActivityData description, turning each element into
 * a TextView (type 1) or an ImageView (type 2). Each view is pinned to the parent's top-start
 * corner and offset by its x and y values as margins. Sizes and offsets are in dp and are
 * converted with dpToPx. A missing root width becomes match_parent, a missing height becomes
 * wrap_content, and a missing child size becomes wrap_content. Each call to setLayout replaces all
 * earlier children, and every child shows a toast when clicked.
 */
package com.elneren.app.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.elneren.app.data.request.ActivityData
import com.elneren.app.utils.click
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.toastOnUi

class ActivityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Children are added in list order, so later elements draw above earlier ones: the 200x260
     * background image comes first, and the text and the 60x60 image lie over it.
     */
    fun setLayout(layoutData: ActivityData) {

        // 使用内置示例数据布局，layoutData 暂未使用
        val data1 = ActivityData.ActivityElement(
            type = 2,
            x = 0f,
            y = 0f,
            width = 200f,
            height = 260f,
            imageUrl = "http://gips2.baidu.com/it/u=195724436,3554684702&fm=3028&app=3028&f=JPEG&fmt=auto?w=1280&h=960"
        )

        val data2 = ActivityData.ActivityElement(
            type = 1,
            x = 20f,
            y = 20f,
            width = 100f,
            height = 20f,
            text = "Hello, Dynamic View!",
            textSize = 14f,
            textColor = 0xFF0000FF.toInt()
        )

        val data3 = ActivityData.ActivityElement(
            type = 2,
            x = 20f,
            y = 40f,
            width = 60f,
            height = 60f,
            imageUrl = "https://n.sinaimg.cn/sinakd20120/400/w600h600/20210910/6989-49668f2397800b3bc38fa0556a3a698c.jpg"
        )

        // The root size of 200 by 260 dp equals the first element's size, so that image fills the
        // whole view.
        val mockData = ActivityData(
            viewWidth = 200f,
            viewHeight = 260f,
            elements = listOf(
                data1,
                data2,
                data3
            )
        )


        // 清空之前的视图
        removeAllViews()

        // 设置根布局的宽高
        this.layoutParams = LayoutParams(
            mockData.viewWidth?.dpToPx()?.toInt() ?: LayoutParams.MATCH_PARENT,
            mockData.viewHeight?.dpToPx()?.toInt() ?: LayoutParams.WRAP_CONTENT
        )

        // 动态添加子View（1: 文本，2: 图片）
        mockData.elements?.forEach { element ->
            val view = when (element.type) {
                // Type 1 builds a text view and type 2 an image view. Any other type throws, which
                // ends the loop and leaves the elements already added in place.
                1 -> createTextView(element)
                2 -> createImageView(element)
                else -> throw IllegalArgumentException("\u672a\u77e5\u7684\u5143\u7d20\u7c7b\u578b: ${element.type}")
            }

            // 设置布局参数
            val params = LayoutParams(
                element.width?.dpToPx()?.toInt() ?: LayoutParams.WRAP_CONTENT,
                element.height?.dpToPx()?.toInt() ?: LayoutParams.WRAP_CONTENT
            )
            // The x and y values become start and top margins measured from the parent edges set
            // just below. For example, data2 sits 20dp in and 20dp down. ConstraintLayout applies
            // a margin only on a constrained side, and marginStart puts the offset on the right in
            // RTL layouts.
            params.marginStart = element.x?.dpToPx()?.toInt() ?: 0
            params.topMargin = element.y?.dpToPx()?.toInt() ?: 0
            params.startToStart = LayoutParams.PARENT_ID
            params.topToTop = LayoutParams.PARENT_ID
            view.layoutParams = params

            addView(view)
        }
    }


    /**
     * The textSize setter reads the value as sp. A missing size falls back to 14 and a missing
     * color to black.
     */
    private fun createTextView(element: ActivityData.ActivityElement): TextView {
        return TextView(context).apply {
            text = element.text ?: ""
            textSize = element.textSize ?: 14f
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            setTextColor(element.textColor ?: Color.BLACK)
            click {
                context.toastOnUi("\u70b9\u51fb\u4e86\u6587\u672c: ${element.text}")
            }
        }
    }

    /**
     * FIT_XY stretches the image to the element's exact width and height, ignoring aspect ratio.
     * With no imageUrl the view stays empty but is still clickable. Glide loads the image
     * asynchronously into this view.
     */
    private fun createImageView(element: ActivityData.ActivityElement): ImageView {
        return ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            element.imageUrl?.let { Glide.with(context).load(it).into(this) }

            click {
                context.toastOnUi("\u70b9\u51fb\u4e86\u56fe\u7247: ${element.imageUrl}")
            }
        }
    }
}
