/*
 * Shows a bottom-sheet dialog of recommended content over the player, paged through a banner view.
 * newInstance packs the list into arguments, and onFragmentCreated reads them back, counts the
 * showing and wires the banner. Each page change rebinds the buttons, the favorite-state observer
 * and the texts to that page's item, reports exposure and preloads it. Watch now starts
 * PlayerActivity and dismisses the dialog. Close or Back finishes the host activity.
 * disposableHandle is the one piece of state shared across pages, and it is released on every page
 * change and in onDestroy.
 */
package com.elneren.app.ui.player.menu.recommend

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.elneren.app.R
import com.elneren.app.ReelsApp
import com.elneren.app.base.BaseDialogFragment
import com.elneren.app.base.BaseListener
import com.elneren.app.data.ContentItem
import com.elneren.app.data.room.reelsDb
import com.elneren.app.databinding.FgBackRecommendBinding
import com.elneren.app.ui.player.PlayerActivity
import com.elneren.app.ui.player.PlayerViewModel
import com.elneren.app.utils.addOnValueChangedCallback
import com.elneren.app.utils.click
import com.elneren.app.utils.toastOnUi
import com.elneren.app.utils.visible
import com.elneren.app.utils.sputils.SpUserUtils
import com.elneren.app.utils.trace.StatisticManager
import com.elneren.app.utils.video.player.PreloadManager
import com.elneren.app.utils.viewbindingdelegate.viewBindingFragment
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.launch

class BackRecommendFragment : BaseDialogFragment(R.layout.fg_back_recommend, false) {

    private val binding: FgBackRecommendBinding by viewBindingFragment(FgBackRecommendBinding::bind)
    private lateinit var viewModel: PlayerViewModel
    /**
     * Registration of the favorite-status callback for the page now shown; replaced on each page
     * change so only the visible item drives the button.
     */
    private var disposableHandle: DisposableHandle? = null
    /**
     * Indexed by the banner page position passed to the page-change callback.
     */
    private var recommends: ArrayList<ContentItem> = ArrayList()

    companion object {
        // The recommendation's add-to-list button, through BackRecommendItemClickListener.
        @JvmStatic
        fun onFavoriteClick(contentRecommend: ContentItem, fragment: BackRecommendFragment, v: View) {
            with(fragment) {
                // Toggles between 0 and 1, with a missing status counted as 0, so 0 becomes 1 and
                // 1 becomes 0; the toast shows only when the new value is 1.
                val isFavorite = contentRecommend.favoriteStatus?.get() ?: 0
                val newIsFavorite = 1 - isFavorite
                contentRecommend.favoriteStatus?.set(newIsFavorite)
                if (newIsFavorite == 1) {
                    context?.let {
                        it.toastOnUi(getString(R.string.add_my_list))
                    }
                }
                // The request is sent with the new value even when favoriteStatus is null and
                // nothing was set locally.
                viewModel.favorVideo(contentRecommend.contentId.orEmpty(), newIsFavorite)
                StatisticManager.traceWindowClick("player", null, "add_to_my_list", "content_detainment_pop", extraData = contentRecommend.contentId)
            }
        }

        // The recommendation's watch-now button, through BackRecommendItemClickListener.
        @JvmStatic
        fun onWatchNowClick(contentRecommend: ContentItem, fragment: BackRecommendFragment, v: View) {
            with(fragment) {
                playVideo(contentRecommend)
                StatisticManager.traceWindowClick("player", null, "watch_now", "content_detainment_pop", extraData = contentRecommend.contentId)
            }
        }

        // Copies the list into a new ArrayList so the bundle holds its own list; a null list gives
        // an empty one.
        fun newInstance(list: List<ContentItem>?, preLoadCount: Int): BackRecommendFragment {
            return BackRecommendFragment().apply {
                arguments = Bundle().apply {
                    val recommendsClone = ArrayList<ContentItem>()
                    list?.let {
                        recommendsClone.addAll(it)
                    }
                    putSerializable("recommends", recommendsClone)
                    putInt("preloadContentCount", preLoadCount)
                }
            }
        }
    }

    override fun adaptI18n() {
        super.adaptI18n()
    }

    /**
     * Touching outside and the normal cancel do not close the dialog; Back instead finishes the
     * host activity and dismisses. The listener returns false for every key, so none is marked
     * handled.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                requireActivity().finish()
                dismissAllowingStateLoss()
            }
            false
        }
        return dialog
    }

    override fun onDestroy() {
        disposableHandle?.dispose()
        disposableHandle = null
        super.onDestroy()
        // The banner is torn down only after the fragment's own destroy has run.
        binding.bannerView.onDestroy()
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = PlayerViewModel(ReelsApp.instance, null)
        val todayBackDialogShowCount = SpUserUtils.todayBackDialogShowCount
        // Raises the stored count of showings for today by one each time the dialog is created.
        todayBackDialogShowCount.value = todayBackDialogShowCount.value + 1
        PlayerViewModel.lastRequestTime = System.currentTimeMillis()

        view.setBackgroundResource(R.drawable.bg_bottom_popup)

        recommends = arguments?.getParcelableArrayList<ContentItem>("recommends") ?: ArrayList()

        arguments?.getInt("preloadContentCount", 1)

        // With exactly two items only the first is kept, so [A, B] becomes [A]; any other size
        // passes through unchanged.
        if (recommends.size == 2) {
            recommends.removeAt(1)
        }

        binding.bannerView.setLifecycle(requireActivity().lifecycle)
        binding.bannerView.refreshData(recommends)
        binding.bannerView.setPageChangeCallBack(object : BaseListener<Int>() {
            override fun callBack(data: Int?) {
                // A null position falls back to the first item.
                val contentRecommend = recommends[data ?: 0]
                initListener(contentRecommend)
                updatePageData(contentRecommend)
                // Exposure is reported only for items that carry an autoPlaySectionId.
                if (!TextUtils.isEmpty(contentRecommend.autoPlaySectionId)) {
                    viewModel.reportExposure(contentRecommend.contentId, contentRecommend.sectionId, contentRecommend.autoPlaySectionId)
                }
                StatisticManager.traceContentShow(contentRecommend.toTraceTag())
                preloadVideoInfo(contentRecommend)
            }
        })
        binding.bannerView.setItemClickListener(object : BaseListener<ContentItem>() {
            override fun callBack(data: ContentItem?) {
                playVideo(data)
            }
        })
        // Initial close action; initListener sets an equivalent one again on every page change.
        binding.ivDialogClose.click {
            dismiss()
            requireActivity().finish()
        }
        StatisticManager.tracePopWindow("content_detainment_pop")

        // Queues each recommendation's media URL for preloading, keyed by content id.
        for (i in recommends) {
            PreloadManager.preloadVideo(i.mediaUrl, i.contentId)
        }
    }

    /**
     * Rebinds the close, add-to-list and watch-now buttons to the given item, so clicks always act
     * on the page currently shown.
     */
    private fun initListener(contentRecommend: ContentItem) {
        binding.ivDialogClose.setOnClickListener {
            dismiss()
            requireActivity().finish()
        }
        binding.collection.setOnClickListener(BackRecommendItemClickListener(contentRecommend, this))
        binding.play.setOnClickListener(BackRecommendItemClickListener(this, contentRecommend))
    }

    /**
     * Pauses the banner before leaving. The start position is the banner's played seconds only
     * when sectionId is non-empty and not "0", otherwise 0. updateContent receives the played
     * seconds in both cases. The dialog is dismissed even when content is null.
     */
    private fun playVideo(content: ContentItem?) {
        binding.bannerView.pauseVideoPlay()
        content?.apply {
            val id = contentId.toString()
            val boxId = boxId.toString()
            val positionMs = if (!TextUtils.isEmpty(sectionId) && !TextUtils.equals("0", sectionId)) {
                binding.bannerView.getPlayedSeconds()
            } else {
                0
            }
            viewModel.updateContent(sectionId, binding.bannerView.getPlayedSeconds().toLong())
            PlayerActivity.play(requireActivity(), id, sectionId, null, positionMs, boxId)
        }
        dismiss()
    }

    /**
     * Preloads only for items with a real section, meaning non-empty and not "0". It returns early
     * when the local content table already has a record for the id. Otherwise it fetches in
     * lifecycleScope, so the work is cancelled with the fragment.
     */
    private fun preloadVideoInfo(content: ContentItem) {
        if (!TextUtils.isEmpty(content.sectionId) && !TextUtils.equals("0", content.sectionId)) {
            // Already cached locally, nothing to preload
            if (reelsDb.contentDao?.getContentById(content.contentId) != null) {
                return
            }
            lifecycleScope.launch {
                viewModel.playVideo(content.contentId, content.sectionId, content.orderNumber, true, 1)
                viewModel.updateContent(content.sectionId, binding.bannerView.getPlayedSeconds().toLong())
            }
        }
    }

    private fun updatePageData(contentRecommend: ContentItem) {
        // Drops the previous page's callback first, so a toggle on an old item cannot repaint the
        // button.
        disposableHandle?.dispose()
        disposableHandle = contentRecommend.favoriteStatus?.addOnValueChangedCallback {
            val isFavorite = it == 1
            binding.collectionIcon.setImageResource(if (isFavorite) R.mipmap.dialog_video_back_fav else R.mipmap.dialog_video_back)
            binding.collectionButton.isVisible = !isFavorite
            binding.collection.updateLayoutParams<LinearLayout.LayoutParams> {
                // When favorited, the button shrinks to its icon, with wrap width and weight 0,
                // and its label is hidden. When not favorited, it takes width 0 and weight 1 and
                // shares the row's remaining space.
                width = if (isFavorite) LinearLayout.LayoutParams.WRAP_CONTENT else 0
                weight = if (isFavorite) 0f else 1f
            }
        }

        val contentTags = contentRecommend.contentTags
        // The tag row is made invisible, keeping its space, when there are no tags. Each of the
        // three slots is shown only when it received text, so tags beyond the third are ignored.
        binding.videoBackTag.isInvisible = contentTags.isNullOrEmpty()
        binding.videoBackTag1.text = contentTags?.getOrNull(0)
        binding.videoBackTag2.text = contentTags?.getOrNull(1)
        binding.videoBackTag3.text = contentTags?.getOrNull(2)
        binding.videoBackTag1.visible(!binding.videoBackTag1.text.isNullOrEmpty())
        binding.videoBackTag2.visible(!binding.videoBackTag2.text.isNullOrEmpty())
        binding.videoBackTag3.visible(!binding.videoBackTag3.text.isNullOrEmpty())
        binding.videoBackContent.text = contentRecommend.contentName
    }

    override fun onStart() {
        super.onStart()
        // The window can be styled only once the dialog exists, hence the early return.
        val dialog = dialog
        if (dialog == null) {
            return
        }
        dialog.window?.apply {
            setBackgroundDrawableResource(R.color.h_transparent)
            decorView.setPadding(0, 0, 0, 0)
            // The result is a transparent, unpadded window pinned to the bottom at full width and
            // content height, with a light 0.1 dim behind it.
            val dimAmount = 0.1f
            val lp = attributes
            lp.dimAmount = dimAmount
            lp.gravity = Gravity.BOTTOM
            attributes = lp
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
