/*
 * Shows one promotional row with an icon, a title and a tap target. Callers set the image URL,
 * title and target URL through the setters. Image and title are read only in onBindViewHolder and
 * appear once the row is rebound. A tap forwards the stored target URL, which may still be null,
 * to onTargetClick.
 */
package com.elneren.app.ui.payments.product

import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.elneren.app.R
import com.elneren.app.base.BaseListener
import com.elneren.app.utils.click
import com.elneren.app.utils.glide.ImageUtils

//顶部运营活动区域
class RechargeActivityAdapter(private val onTargetClick: BaseListener<String>): BaseSingleItemAdapter<Any, RechargeActivityAdapter.VH>(), FullSpanAdapterType {

    class VH(view: View): RecyclerView.ViewHolder(view)

    /**
     * These values live on the adapter, not the holder, so every bound row shows the same data.
     */
    private var mImageUrl: String? = null
    private var mTargetUrl: String? = null
    private var mTitle: String? = null
    /**
     * Overwritten on each bind, these references point at the most recently bound row's views.
     */
    private var mIvIcon: ImageView? = null
    private var tvName: TextView? = null
    private var ivGo: ImageView? = null

    fun setImage(url: String) {
        mImageUrl = url
    }

    fun setTargetUrl(url: String) {
        mTargetUrl = url
    }

    fun setTitle(title: String) {
        mTitle = title
    }

    override fun onBindViewHolder(holder: VH, item: Any?) {
        mIvIcon = holder.itemView.findViewById<ImageView>(R.id.iv_icon)
        tvName = holder.itemView.findViewById<TextView>(R.id.tv_activity_name)
        ivGo = holder.itemView.findViewById<ImageView>(R.id.iv_go)

        tvName?.text = mTitle

        // The icon load is skipped only when the view lookup finds nothing; a null mImageUrl is
        // still passed to ImageUtils.load.
        mIvIcon?.let { ImageUtils.load(context, mImageUrl).into(it) }

        holder.itemView.click {
            // mTargetUrl is read when the tap happens, so a URL set after binding is still the one
            // delivered.
            onTargetClick.callBack(mTargetUrl)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recharge_activity_header, parent, false)
        return VH(view);
    }

    override fun getItemViewType(position: Int, list: List<out Any>): Int {
        return HEADER_VIEW_TYPE
    }

    companion object {
        const val HEADER_VIEW_TYPE = 0x1045;
    }
}
