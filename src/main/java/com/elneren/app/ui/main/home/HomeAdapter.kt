/*
 * Builds the home feed list, where each ContentListResponse is one row. onItemViewType turns the
 * row's boxType into a view type, and the listener registered with addItemType for that type
 * creates and binds the row's view holder. Most rows hold a nested RecyclerView whose adapter is
 * rebuilt on every bind. Banner rows pass their items and the Lifecycle to a banner view.
 * Waterfall rows show only the first item of their response in one column, and isFullSpanItem lets
 * every other type span the full width. Taps on nested-list items and waterfall cards go through
 * setAdapterItemClick, which opens the player and records a click statistic.
 */
package com.elneren.app.ui.main.home

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.elneren.app.R
import com.elneren.app.consts.BoxType
import com.elneren.app.utils.ScreenUtil
import com.elneren.app.data.ContentItem
import com.elneren.app.data.response.ContentListResponse
import com.elneren.app.databinding.ItemContent2ColumBinding
import com.elneren.app.databinding.ItemHomeBannerBinding
import com.elneren.app.databinding.ItemHomeBinding
import com.elneren.app.databinding.ItemHomeHeaderBinding
import com.elneren.app.databinding.ItemHomeVideoBannerBinding
import com.elneren.app.ui.main.home.adapter.ContentAdapter
import com.elneren.app.ui.main.home.adapter.HorizontalItemAdapter
import com.elneren.app.ui.main.home.adapter.HorizontalItemFixWidthAdapter
import com.elneren.app.ui.player.PlayerActivity
import com.elneren.app.utils.click
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.getStatusBarHeight
import com.elneren.app.utils.gone
import com.elneren.app.utils.setTipBackground
import com.elneren.app.utils.trace.StatisticManager
import com.elneren.app.utils.visible
import splitties.init.appCtx

/**
 * lifecycle is captured by the banner listeners in init and handed to their banner views on each
 * bind.
 */
class HomeAdapter(context: Context, lifecycle: Lifecycle) : BaseMultiItemAdapter<ContentListResponse>() {

    init {
        // Title-only row: it shows the box title and icon from setupItemTitle and never its nested
        // list.
        val contentItem = object : OnMultiItemAdapterListener<ContentListResponse, ContentVH> {

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ContentVH {
                val vb = ItemHomeBinding.inflate(LayoutInflater.from(context), parent, false)
                return ContentVH(vb)
            }

            override fun onBind(
                holder: ContentVH,
                position: Int,
                item: ContentListResponse?
            ) {

                item?.let {
                    setupItemTitle(holder, it)
                }

                // Runs even when item is null, so this row type always keeps its nested list
                // hidden, although its layout has one.
                holder.vb.recyclerView.gone()

            }
        }


        // Spacer row at the top of the feed, with a height fixed once in onCreate and no per-item
        // content.
        val contentHeaderItem = object : OnMultiItemAdapterListener<ContentListResponse, ContentHeaderVH> {

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ContentHeaderVH {
                val rootView = LayoutInflater.from(context).inflate(R.layout.item_home_header, parent, false)
                val vb = ItemHomeHeaderBinding.bind(rootView)
                val layoutParams = rootView.layoutParams
                // 设置 layoutParams 的高度为状态栏高度加上操作栏高度
                layoutParams.height = getStatusBarHeight(context) + appCtx.resources.getDimension(R.dimen.channel_action_bar_height).toInt()
                rootView.layoutParams = layoutParams
                return ContentHeaderVH(vb)
            }

            // Left empty because the spacer has nothing to bind; its height never depends on the
            // item.
            override fun onBind(holder: ContentHeaderVH, position: Int, item: ContentListResponse?) {

            }
        }

        // Banner row that gets its slides from the row's items list.
        val contentVideoBannerItem = object : OnMultiItemAdapterListener<ContentListResponse, VideoBannerVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): VideoBannerVH {
                val rootView = LayoutInflater.from(context).inflate(R.layout.item_home_video_banner, parent, false)
                val vb = ItemHomeVideoBannerBinding.bind(rootView)
                return VideoBannerVH(vb)
            }

            override fun onBind(holder: VideoBannerVH, position: Int, item: ContentListResponse?) {
                // The lifecycle is set again on every bind, before refreshData. A null item passes
                // null to refreshData.
                holder.vb.secondaryBanner.setLifecycle(lifecycle)
                holder.vb.secondaryBanner.refreshData(item?.items)
            }
        }


        val contentBannerItem = object : OnMultiItemAdapterListener<ContentListResponse, BannerVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): BannerVH {
                val rootView = LayoutInflater.from(context).inflate(R.layout.item_home_banner, parent, false)
                val vb = ItemHomeBannerBinding.bind(rootView)
                return BannerVH(vb)
            }

            override fun onBind(holder: BannerVH, position: Int, item: ContentListResponse?) {
                holder.vb.secondBanner.setLifecycle(lifecycle)
                holder.vb.secondBanner.refreshData(item?.items)
            }
        }

        val horizontalItem = object : OnMultiItemAdapterListener<ContentListResponse, ContentVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ContentVH {
                val vb = ItemHomeBinding.inflate(LayoutInflater.from(context), parent, false)
                // LinearLayoutManager(context) lays items out vertically. With vertical scrolling
                // turned off, vertical drags are left to the outer feed.
                val layoutManager = object : LinearLayoutManager(context) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                vb.recyclerView.layoutManager = layoutManager
                return ContentVH(vb)
            }

            override fun onBind(holder: ContentVH, position: Int, item: ContentListResponse?) {

                // A null item returns early and leaves the holder showing whatever row was last
                // bound to it.
                val item = item ?: return

                // A new HorizontalItemAdapter, given the row's adapter position, replaces the
                // nested adapter on every bind, so a recycled holder keeps nothing from its
                // previous row.
                val adapter = HorizontalItemAdapter(position)
                holder.vb.recyclerView.adapter = adapter
                adapter.submitList(item.items)

                setupItemTitle(holder, item)

                // Inside the lambda, position is the index in the nested adapter, not the row
                // position it shadows, and it picks the tapped entry from item.items.
                adapter.setOnItemClickListener { _, _, position ->
                    setAdapterItemClick(item.items?.get(position))
                }
            }

        }


        val horizontalFixedWidthItem = object : OnMultiItemAdapterListener<ContentListResponse, ContentVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ContentVH {
                val vb = ItemHomeBinding.inflate(LayoutInflater.from(context), parent, false)
                // A horizontal GridLayoutManager with spanCount 3 stacks items in three rows,
                // fills them column by column and scrolls sideways.
                val layoutManager = object : GridLayoutManager(context, 3, RecyclerView.HORIZONTAL, false) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }

                vb.recyclerView.layoutManager = layoutManager

                return ContentVH(vb)
            }

            override fun onBind(holder: ContentVH, position: Int, item: ContentListResponse?) {

                val item = item ?: return

                val adapter = HorizontalItemFixWidthAdapter()
                // The background, margins and padding are set again on every bind, and only this
                // row type sets them.
                holder.vb.flContainer.background = AppCompatResources.getDrawable(context, R.mipmap.bg_item_popular)
                val lp = holder.vb.flContainer.layoutParams as ViewGroup.MarginLayoutParams
                // setupItemTitle runs after this and rewrites topMargin and bottomMargin to 0 or
                // 8dp. Only the 14.4dp side margins set here stay in effect.
                lp.setMargins(14.4f.dpToPx().toInt(), 20.dpToPx(), 14.4f.dpToPx().toInt(), 0)
                holder.vb.flContainer.setPadding(0, 28.324f.dpToPx().toInt(), 0, 28.32f.dpToPx().toInt())
                holder.vb.recyclerView.adapter = adapter
                adapter.submitList(item.items)

                setupItemTitle(holder, item)

                adapter.setOnItemClickListener { _, _, position ->
                    setAdapterItemClick(item.items?.get(position))
                }
            }

        }

        val gridItem = object : OnMultiItemAdapterListener<ContentListResponse, ContentVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ContentVH {
                val vb = ItemHomeBinding.inflate(LayoutInflater.from(context), parent, false)
                return ContentVH(vb)
            }

            override fun onBind(holder: ContentVH, position: Int, item: ContentListResponse?) {
                val adapter = ContentAdapter(3)
                holder.vb.recyclerView.adapter = adapter
                // The three-column grid matches the span count given to ContentAdapter. Both are
                // rebuilt on every bind, and the grid leaves vertical scrolling to the outer feed.
                holder.vb.recyclerView.layoutManager = object : GridLayoutManager(context, 3) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }

                adapter.submitList(item?.items)

                setupItemTitle(holder, item!!)

                adapter.setOnItemClickListener { _, _, position ->
                    setAdapterItemClick(item.items?.get(position))
                }
            }
        }

        // Card that fills one column of the staggered grid. isFullSpanItem is false only for this
        // type.
        val waterfallItem = object : OnMultiItemAdapterListener<ContentListResponse, ContentWaterFallVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ContentWaterFallVH {
                val vb = ItemContent2ColumBinding.inflate(LayoutInflater.from(context), parent, false)
                return ContentWaterFallVH(vb)
            }

            override fun onBind(holder: ContentWaterFallVH, position: Int, item: ContentListResponse?) {
                // Only the first entry of the row's items is shown. An empty or null list leaves
                // model null, so the card gets empty text, a null image and a null click target.
                val model = item?.items?.firstOrNull()
                val paddingWidth = 42.dpToPx()
                // Two equal columns after 42dp of padding, with a 4:3 height-to-width cover. For
                // example, with ScreenUtil.getScreenWidth() = 1080 and 42dp = 126px at density 3, the width is 477 and
                // the height is 477 * 4 / 3 = 636. Integer division truncates both values.
                val itemWidth = (ScreenUtil.getScreenWidth() - paddingWidth) / 2
                val itemHeight = itemWidth * 4 / 3
                holder.vb.tvContentName.text = model?.contentName

                // Takes at most three tags, so [a, b, c, d] gives "a, b, c". The tag view is
                // hidden when the joined text is empty, including when model or its tags are null.
                val tags = model?.contentTags?.take(3)
                holder.vb.tvTags.text = tags?.joinToString(", ")
                holder.vb.tvTags.visible(!TextUtils.isEmpty(holder.vb.tvTags.text))
                holder.vb.tvContentName.visible()

                holder.vb.coverImage.layoutParams.width = itemWidth
                holder.vb.coverImage.layoutParams.height = itemHeight
                // Stores the model's trace tag on the cover under R.id.trace_mark. The tag is null
                // when there is no model.
                holder.vb.coverImage.setTag(R.id.trace_mark, model?.toTraceTag())
                holder.vb.coverImage.setImage(model?.coverUrl)

                holder.vb.tagText.text = model?.cornerMarker
                // The corner marker is hidden when it is null or empty, and its background comes
                // from cornerMarkerColorType.
                holder.vb.tagLayout.visible(!TextUtils.isEmpty(model?.cornerMarker))
                holder.vb.tagLayout.setTipBackground(model?.cornerMarkerColorType)

                holder.itemView.click {
                    setAdapterItemClick(model)
                }
            }

            // The margins are set at attach time, after the layout manager has put the view in a
            // column, because the column is what decides them.
            override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
                super.onViewAttachedToWindow(holder)

                holder as ContentWaterFallVH
                // The cast requires the outer RecyclerView to use a StaggeredGridLayoutManager.
                // Any other layout manager makes it throw when a waterfall card is attached.
                val layoutParam = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                val spanIndex = layoutParam.spanIndex

                // Column 0 gets a 16dp outer left margin and a 5.5dp inner right margin. Column 1
                // mirrors this with 5.5dp on the left and 16dp on the right.
                val leftMargin = if (spanIndex == 0) 16.dpToPx() else 5.5f.dpToPx()
                val rightMargin = if (spanIndex == 1) 16.dpToPx() else 5.5f.dpToPx()

                val lp = holder.vb.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
                lp.setMargins(leftMargin.toInt(), 6.dpToPx(), rightMargin.toInt(), 6.dpToPx())
            }
        }


        addItemType(
            VIEW_TYPE_TITLE,
            contentItem
        ).addItemType(VIEW_TYPE_HEAD_HOLDER, contentHeaderItem)
            .addItemType(VIEW_TYPE_BANNER, contentVideoBannerItem)
            .addItemType(VIEW_TYPE_GIRD_ITEM, gridItem)
            .addItemType(VIEW_TYPE_WATER_FALL, waterfallItem)
            .addItemType(HORIZONTAL, horizontalItem)
            .addItemType(HORIZONTAL_FIXED_WIDTH, horizontalFixedWidthItem)
            .onItemViewType { position, list ->
                val boxType = list[position].boxType
                // The checks run in order and the first match wins. A boxType that matches none of
                // them falls back to the three-column grid.
                when {
                    boxType == BoxType.SLIDER -> VIEW_TYPE_BANNER
                    boxType == BoxType.GRID_3xN -> VIEW_TYPE_GIRD_ITEM
                    boxType == BoxType.GRID_2xN -> VIEW_TYPE_WATER_FALL
                    boxType == BoxType.HORIZONTAL -> HORIZONTAL
                    boxType == 0 -> VIEW_TYPE_TITLE
                    boxType == -1 -> VIEW_TYPE_HEAD_HOLDER
                    else -> VIEW_TYPE_GIRD_ITEM
                }
            }
    }

    /**
     * true for every type except the waterfall, so every other row spans both columns of the
     * staggered grid.
     */
    override fun isFullSpanItem(itemType: Int): Boolean {
        return itemType != VIEW_TYPE_WATER_FALL
    }

    /**
     * ContentVH is shared by the title, horizontal, fixed-width and grid rows. RecyclerView still
     * pools holders by view type, so the per-type styling stays with its own type.
     */
    class ContentVH(val vb: ItemHomeBinding) : RecyclerView.ViewHolder(vb.root)
    class ContentHeaderVH(val vb: ItemHomeHeaderBinding) : RecyclerView.ViewHolder(vb.root)

    class VideoBannerVH(val vb: ItemHomeVideoBannerBinding) : RecyclerView.ViewHolder(vb.root)
    class BannerVH(val vb: ItemHomeBannerBinding) : RecyclerView.ViewHolder(vb.root)
    class ContentWaterFallVH(val vb: ItemContent2ColumBinding) : RecyclerView.ViewHolder(vb.root)

    /**
     * An empty or null boxTitle hides the title and icon and removes the container's vertical
     * margins. Otherwise both are shown and the container gets 8dp above and below.
     */
    private fun setupItemTitle(holder: ContentVH, item: ContentListResponse) {
        if (item.boxTitle.isNullOrEmpty()) {
            holder.vb.tvTitle.gone()
            holder.vb.ivIcon.gone()
            holder.vb.flContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 0
                bottomMargin = 0
            }
        } else {
            holder.vb.tvTitle.visible()
            holder.vb.ivIcon.visible()
            holder.vb.tvTitle.text = item.boxTitle
            // The icon is hidden when boxIcon is null or empty, but Glide is still asked to load
            // that value into it.
            holder.vb.ivIcon.gone(item.boxIcon.isNullOrEmpty())
            Glide.with(context).load(item.boxIcon).into(holder.vb.ivIcon)
            holder.vb.flContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 8.0f.dpToPx().toInt()
                bottomMargin = 8.0f.dpToPx().toInt()
            }
        }
    }

    /**
     * A null content opens the player with an empty contentId and null channel and box ids. In the
     * statistic, every missing field is sent as an empty string.
     */
    private fun setAdapterItemClick(content: ContentItem?) {
        val contentId = content?.contentId ?: ""
        PlayerActivity.play(context, contentId, channelId = content?.channelId, boxId = content?.boxId)

        StatisticManager.traceElementClick(
            pageName = content?.pageName ?: "",
            elementType = "short drama",
            elementName = content?.contentName ?: "",
            redirectPage = context.getString(R.string.h_page_name_player),
            extraParams = mutableMapOf("box_id" to (content?.boxId ?: ""), "channel_id" to (content?.channelId ?: ""))
        )
    }

    /**
     * These keys tie each addItemType registration to the value that onItemViewType returns.
     * VIEW_TYPE_TITLE and VIEW_TYPE_HEAD_HOLDER have the same numbers as the boxType values that
     * select them.
     */
    companion object {
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_HEAD_HOLDER = -1
        const val VIEW_TYPE_BANNER = 100
        const val VIEW_TYPE_GIRD_ITEM = 200
        const val VIEW_TYPE_WATER_FALL = 201
        const val HORIZONTAL = 400
        const val HORIZONTAL_FIXED_WIDTH = 500
    }

}
