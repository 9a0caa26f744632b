/*
 * Shows the user's play history as a paged list of swipe-to-delete rows, each opening the player.
 * The refresh layout drives loading: its callback asks the view model for the page at its current
 * index, and the view model answers through listData or errorLiveData. When the player returns,
 * the result handler updates the played-section count on matching rows in place, so progress text
 * stays current without a reload.
 */
package com.elneren.app.ui.history

import android.os.Bundle
import androidx.activity.viewModels
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.elneren.app.R
import com.elneren.app.base.ViewModelBaseActivity
import com.elneren.app.data.SectionItem
import com.elneren.app.databinding.ActPlayHistoryBinding
import com.elneren.app.databinding.ItemContentHorizontalBinding
import com.elneren.app.ui.player.PlayerResultContract
import com.elneren.app.utils.click
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.trace.StatisticManager
import com.elneren.app.utils.visible

class PlayHistoryActivity : ViewModelBaseActivity<ActPlayHistoryBinding, PlayHistoryViewModel>() {

    override val viewModel: PlayHistoryViewModel by viewModels()

    // Inflated lazily; the content view is not set here
    override val vb: ActPlayHistoryBinding by lazy { ActPlayHistoryBinding.inflate(layoutInflater) }

    /**
     * The result's sectionIndex is zero-based while playedSections is a count, hence the +1:
     * returning index 4 stores 5, and a null index stores 1. Every row with that contentId is
     * updated.
     */
    private val playerLauncher = registerForActivityResult(PlayerResultContract()) { result ->
        val contentId = result.contentId
        val sectionIndex = result.sectionIndex
        (vb.rv.models as? MutableList<*>)?.forEachIndexed { index, model ->
            val item = model as? SectionItem
            if (item != null && item.contentId == contentId) {
                item.playedSections = (sectionIndex ?: 0) + 1
                vb.rv.adapter?.notifyItemChanged(index)
            }
        }
    }

    override fun adaptI18n() {
        vb.titleBar.tvTitle.text = AppConfig.i18n?.my_play_history ?: getString(R.string.h_my_play_history)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        vb.rv.linear().setup {
            addType<SectionItem>(R.layout.item_content_horizontal)
            onBind {
                val binding = getBinding<ItemContentHorizontalBinding>()
                val item = getModel<SectionItem?>()
                binding.tvContentName.visible()
                binding.tvContentName.text = item?.contentName
                binding.coverImage.setImage(item?.coverUrl)
                binding.ivHistoryPlay.visible()
                binding.contentLayout.setOnClickListener {
                    playerLauncher.launch {
                        boxId = item?.boxId ?: ""
                        contentId = item?.contentId ?: ""
                        // Undoes the +1 from the result handler: playedSections 5 resumes at index
                        // 4, and a missing item resumes at 0.
                        sectionIndex = (item?.playedSections ?: 1) - 1
                    }
                    StatisticManager.traceElementClick(
                        pageName = item?.pageName ?: "",
                        elementType = "short drama",
                        elementName = item?.contentName ?: "",
                        redirectPage = context.getString(R.string.h_page_name_player)
                    )
                }
                binding.progressText.text = String.format(AppConfig.i18n?.eps_progress ?: context.getString(R.string.eps_progress), item?.playedSections, item?.sectionCount)
                binding.swipeContainer.setCanLeftSwipe(false)
                // The row is removed from the local models at once rather than reloading, while
                // the view model removes the stored entry.
                binding.tvDelete.click {
                    viewModel.removeHistory(item?.contentId ?: "")
                    (models as MutableList<*>).removeAt(modelPosition)
                    notifyItemRemoved(modelPosition)
                }
                binding.coverImage.setTag(R.id.trace_mark, item?.toTraceTag())
                binding.tvDelete.text = AppConfig.i18n?.delete ?: context.getString(R.string.delete)
            }
        }
        vb.refreshLayout.onRefresh {
            getHistoryList()
        }
        viewModel.listData.observe(this) {
            // On the first page, with rows already shown, the scroll is posted so it runs after
            // the new data is laid out and the view starts at the top.
            if (vb.refreshLayout.index == 1 && (vb.rv.adapter?.itemCount != 0)) {
                vb.rv.post {
                    vb.rv.scrollToPosition(0)
                }
            }
            vb.refreshLayout.addData(it) {
                // Elvis binds tighter than >, so this reads (size ?: 0) > 0: a non-empty page
                // allows loading more, and an empty or null page ends paging.
                it?.size ?: 0 > 0
            }
        }
        viewModel.errorLiveData.observe(this) {
            hideLoading()
            vb.refreshLayout.showError()
        }
        // Starts the first load through the onRefresh callback above.
        vb.refreshLayout.showLoading()
    }

    override fun onResume() {
        super.onResume()
        // An empty list is not refreshed here; refresh reloads from the first page.
        if (vb.rv.adapter?.itemCount != 0) {
            vb.refreshLayout.refresh()
        }
    }

    private fun getHistoryList() {
        // The refresh layout's index is the page number being requested.
        viewModel.getHistoryList(vb.refreshLayout.index, getString(R.string.h_page_name_play_history))
    }
}
