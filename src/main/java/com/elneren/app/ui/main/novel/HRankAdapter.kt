/*
 * Binds content entries into rows showing a fixed-size cover with name, author, intro, category
 * and remark text. Each ViewHolder gets its binding from inflateBinding, which inflates the row
 * layout and requires every child view. onBindViewHolder then fills that binding from a
 * ContentItem. It rewrites the texts, the cover size, the cover tag and the root margins on every
 * bind.
 */
package com.elneren.app.ui.main.novel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter4.BaseQuickAdapter
import com.elneren.app.R
import com.elneren.app.data.ContentItem
import com.elneren.app.databinding.ItemContentRankHBinding
import com.elneren.app.ui.widget.JoseTextView
import com.elneren.app.ui.widget.RoundImageView
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.visible

class HRankAdapter : BaseQuickAdapter<ContentItem, HRankAdapter.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    /**
     * A null item leaves every text null and tags the cover with null; the two visible() calls run
     * on each bind whatever the holder showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: ContentItem?) {
        val mWidth = dpToPx(96f)
        val mHeight = dpToPx(128.16f)

        holder.binding.tvContentName.text = item?.contentName
        holder.binding.tvIntro.text = item?.description
        holder.binding.tvAuthorName.text = item?.author
        holder.binding.tvAuthorName.visible()
        holder.binding.tvContentName.visible()
        holder.binding.tvTag.text = item?.category
        holder.binding.tvRemark.text = item?.remark

        // The cover size is fixed and does not depend on the image: at density 3 it is 288 × 384px
        // after truncation.
        holder.binding.ivCover.layoutParams.width  = mWidth.toInt()
        holder.binding.ivCover.layoutParams.height = mHeight.toInt()
        holder.binding.ivCover.setTag(R.id.trace_mark, item?.toTraceTag())

        // clRoot is the inflated root, so these 8dp margins space whole rows apart; its params
        // come from the RecyclerView, whose LayoutParams extend MarginLayoutParams, so the cast
        // holds.
        val gapT = dpToPx(8)
        val gapB = dpToPx(8)
        val gapL = dpToPx(8)
        val gapR = dpToPx(8)
        (holder.binding.clRoot.layoutParams as ViewGroup.MarginLayoutParams).setMargins(gapL, gapT, gapR, gapB)

        holder.binding.ivCover.setImage(item?.coverUrl)
    }


    class ViewHolder(
        parent: ViewGroup,
        val binding: ItemContentRankHBinding = inflateBinding(parent)
    ) : RecyclerView.ViewHolder(binding.root)
}

// Inflates the row layout and looks up its child views; a missing view fails with its resource name.
private fun inflateBinding(parent: ViewGroup): ItemContentRankHBinding {
    val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_content_rank_h, parent, false)
    // Throws ClassCastException if the layout root is not a ConstraintLayout; that root is used
    // both as the binding root and as clRoot.
    val root = view as ConstraintLayout
    // missingId always holds the id last looked up, so the first null lookup stops the chain and
    // the error below names exactly that view.
    var missingId = R.id.ivCover
    val ivCover = ViewBindings.findChildViewById<RoundImageView>(view, missingId)
    if (ivCover != null) {
        missingId = R.id.tv_author_name
        val tvAuthorName = ViewBindings.findChildViewById<JoseTextView>(view, missingId)
        if (tvAuthorName != null) {
            missingId = R.id.tv_content_name
            val tvContentName = ViewBindings.findChildViewById<JoseTextView>(view, missingId)
            if (tvContentName != null) {
                missingId = R.id.tvIntro
                val tvIntro = ViewBindings.findChildViewById<JoseTextView>(view, missingId)
                if (tvIntro != null) {
                    missingId = R.id.tv_remark
                    val tvRemark = ViewBindings.findChildViewById<JoseTextView>(view, missingId)
                    if (tvRemark != null) {
                        missingId = R.id.tv_tag
                        val tvTag = ViewBindings.findChildViewById<JoseTextView>(view, missingId)
                        if (tvTag != null) {
                            // The arguments are positional and must follow the binding
                            // constructor's parameter order.
                            return ItemContentRankHBinding(root, root, ivCover, tvAuthorName, tvContentName, tvIntro, tvRemark, tvTag)
                        }
                    }
                }
            }
        }
    }
    // getResourceName gives the full package:type/entry form used in the exception message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
}
