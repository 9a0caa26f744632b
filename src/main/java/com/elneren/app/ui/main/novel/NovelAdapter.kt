/*
 * Renders a feed of content boxes as two row kinds: boxType 1 becomes a banner, and any other
 * value becomes a titled box holding a nested HRankAdapter list. Both item listeners capture the
 * context and lifecycle passed at construction. The banner receives the lifecycle, while the
 * nested list, icon loading and the reader launch use that context. onItemViewType picks the kind
 * for each position, and the matching listener creates and binds the holder.
 */
package com.elneren.app.ui.main.novel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.elneren.app.R
import com.elneren.app.data.response.ContentListResponse
import com.elneren.app.databinding.ItemHomeBinding
import com.elneren.app.databinding.ItemNovelBannerBinding
import com.elneren.app.ui.reader.ReaderActivity
import com.elneren.app.utils.gone
import com.elneren.app.utils.visible

class NovelAdapter(context: Context, lifecycle: Lifecycle) : BaseMultiItemAdapter<ContentListResponse>() {
    companion object {
        const val BANNER = 1
        
        const val HORIZONTAL = 7
    }

    class BannerVH(val vb: ItemNovelBannerBinding) : RecyclerView.ViewHolder(vb.root)

    class ItemContentVH (val vbContent: ItemHomeBinding) : RecyclerView.ViewHolder(vbContent.root)

    init {
        // banner
        addItemType(BANNER, object : OnMultiItemAdapterListener<ContentListResponse, BannerVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BannerVH {
                val view = LayoutInflater.from(context).inflate(R.layout.item_novel_banner, parent, false)
                    ?: throw NullPointerException("rootView")
                // The layout root must itself be a NovelBannerView; it fills both the binding root
                // and its banner field.
                val bannerView = view as NovelBannerView
                return BannerVH(ItemNovelBannerBinding(bannerView, bannerView))
            }
            override fun onBind(holder: BannerVH, position: Int, item: ContentListResponse?) {
                // The lifecycle is set before refreshData on every bind, and the banner gets this
                // box's items, or null when the item is null.
                holder.vb.banner.setLifecycle(lifecycle)
                holder.vb.banner.refreshData(item?.items)
            }
        })


        addItemType(HORIZONTAL, object : OnMultiItemAdapterListener<ContentListResponse, ItemContentVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemContentVH {
                return ItemContentVH(ItemHomeBinding.inflate(LayoutInflater.from(context), parent))
            }
            override fun onBind(holder: ItemContentVH, position: Int, item: ContentListResponse?) {
                // A new HRankAdapter and a LinearLayoutManager, vertical by default, replace the
                // previous ones on each bind, so a recycled holder carries over no list state.
                val hAdapter = HRankAdapter()
                holder.vbContent.recyclerView.adapter = hAdapter
                holder.vbContent.recyclerView.layoutManager = LinearLayoutManager(context)
                hAdapter.submitList(item?.items)

                // A null item or a null or empty boxTitle hides both title and icon. Otherwise the
                // title shows, the icon is hidden again only when boxIcon is null or empty, and
                // Glide is still asked to load it.
                if (item?.boxTitle.isNullOrEmpty()) {
                    holder.vbContent.tvTitle.gone()
                    holder.vbContent.ivIcon.gone()
                } else {
                    holder.vbContent.tvTitle.visible()
                    holder.vbContent.ivIcon.visible()
                    holder.vbContent.tvTitle.text = item?.boxTitle
                    holder.vbContent.ivIcon.gone ( item?.boxIcon.isNullOrEmpty() )
                    Glide.with(context).load(item?.boxIcon).into ( holder.vbContent.ivIcon )
                }

                // pos indexes the item list captured at bind time; a null contentName or
                // description reaches ReaderActivity as an empty string.
                hAdapter.setOnItemClickListener { adapter, view, pos ->
                    ReaderActivity.start(context, item?.items?.get(pos)?.contentName?:"", item?.items?.get(pos)?.description?:"")
                }
            }
        })

        /**
         * Only boxType 1 maps to BANNER; every other value falls through to HORIZONTAL.
         */
        onItemViewType { position, list: List<ContentListResponse> ->
            when(list[position].boxType) {
                1 -> { BANNER }
                else -> HORIZONTAL
            }
        }
    }
}
