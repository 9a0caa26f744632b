/*
 * Shows a bottom dialog that lists a content's sections in a grid so the user can pick one to
 * play. newInstance packs the section list, current index and content details into the arguments
 * Bundle, and onFragmentCreated reads them back to build the adapter, the header text and the
 * cover image. A pick is posted as an Int on the "play_section_index" LiveEventBus channel, and
 * the dialog then closes. It also closes when a "pay_success" event arrives. onStart sizes the
 * window and anchors it to the bottom of the screen.
 */
package com.elneren.app.ui.player.menu

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter4.QuickAdapterHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.R
import com.elneren.app.base.BaseDialogFragment
import com.elneren.app.consts.AppConst
import com.elneren.app.data.SectionItem
import com.elneren.app.databinding.FgSectionMenuBinding
import com.elneren.app.utils.click
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.observeEvent
import com.elneren.app.utils.toastOnUi
import com.elneren.app.utils.trace.StatisticManager
import com.elneren.app.utils.viewbindingdelegate.viewBindingFragment

class MenuFragment : BaseDialogFragment(R.layout.fg_section_menu, true) {
    private var mCurrentIndex = 0
    private var sectionList: ArrayList<SectionItem> = ArrayList()

    private val binding by viewBindingFragment(FgSectionMenuBinding::bind)

    companion object {
        // The list is copied into an ArrayList, which is Serializable, so it can go into the
        // Bundle. A null finishStatus is stored as 1.
        fun newInstance(
            list: List<SectionItem>,
            currentIndex: Int,
            contentName: String? = "",
            contentId: String? = "",
            contentCoverUrl: String? = "",
            finishStatus: Int? = 1,
        ): MenuFragment {
            val fragment = MenuFragment()
            val bundle = Bundle()
            val ss: ArrayList<SectionItem> = arrayListOf()
            ss.addAll(list)
            bundle.putSerializable("list", ss)
            bundle.putInt("index", currentIndex)
            bundle.putString("contentCoverUrl", contentCoverUrl)
            bundle.putString("contentName", contentName)
            bundle.putString("contentId", contentId)
            bundle.putInt("finishStatus", finishStatus ?: 1)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun observeEvent() {
        super.observeEvent()
        // Closes the menu as soon as a payment succeeds, without waiting for the user to close it.
        observeEvent<Boolean>("pay_success") {
            dismiss()
        }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        sectionList = arguments?.getParcelableArrayList("list") ?: ArrayList()
        mCurrentIndex = arguments?.getInt("index") ?: 0
        val contentName = arguments?.getString("contentName") ?: ""
        val contentId = arguments?.getString("contentId") ?: ""
        val adapter = MenuAdapter(sectionList, mCurrentIndex)
        // The helper puts an EmptyFooterAdapter(30) after the section adapter. The RecyclerView
        // gets the helper's combined adapter, not the raw MenuAdapter.
        val quickAdapterHelper: QuickAdapterHelper by lazy(LazyThreadSafetyMode.NONE) {
            QuickAdapterHelper.Builder(adapter)
                .build()
                .addAfterAdapter(EmptyFooterAdapter(30))
        }
        binding.run {
            recyclerView.adapter = quickAdapterHelper.adapter
            tvName.text = contentName
            val finishStatus = arguments?.getInt("finishStatus")
            // The grid uses 8 columns on a pad and 5 otherwise. The list then scrolls so that the
            // current section is visible.
            recyclerView.layoutManager = GridLayoutManager(getContext(), if (AppConst.isPad) 8 else 5)
            recyclerView.scrollToPosition(mCurrentIndex)

            // Format: "<status> ▪ <count> <episodes> "
            tvDesc.text = "%s ▪ %s ${
                AppConfig.i18n?.player_content_episodes ?: getString(R.string.h_player_content_episodes)
            } ".format(
                when (finishStatus) {
                    // Only finishStatus 1 selects the "ended" text. Any other value, including
                    // null, selects the "serial" text. For example, status 1 with 40 sections
                    // gives "<ended> ▪ 40 <episodes> ".
                    1 -> {
                        AppConfig.i18n?.player_content_ended ?: getString(R.string.h_player_content_ended)
                    }

                    else -> {
                        AppConfig.i18n?.player_content_serial ?: getString(R.string.h_player_content_serial)
                    }
                },
                sectionList.size
            )
            Glide.with(this@MenuFragment).load(arguments?.getString("contentCoverUrl"))
                .placeholder(R.mipmap.icon_cover_default)
                .into(ivCover)
            ivClose.click {
                dismiss()
            }
        }
        // Sections must be unlocked in order. The code finds the first section with lockStatus
        // true; if it lies before the tapped position, a toast is shown instead of playing. For
        // example, with the first lock at 3, tapping 5 shows the toast, while tapping 3 or 2 posts
        // that index.
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            var firstLockIndex = -1
            sectionList.forEachIndexed { index, section ->
                if (firstLockIndex < 0 && section.lockStatus == true)
                    firstLockIndex = index
            }
            if (firstLockIndex in 0..<i) {
                toastOnUi(
                    AppConfig.i18n?.player_tips_unlock_orderly
                        ?: getString(R.string.h_player_tips_unlock_orderly)
                )
            } else {
                LiveEventBus.get<Int>("play_section_index").post(i)
                dismiss()
            }
        }
        // Reports that the popup was shown, using the current section's id and name. The last
        // argument is "no" when the section's coin is above 0, and "yes" when coin is 0 or null.
        StatisticManager.traceSeriesChosePop(
            contentId,
            contentName,
            sectionList[mCurrentIndex].sectionId ?: "",
            sectionList[mCurrentIndex].sectionName ?: "",
            if ((sectionList[mCurrentIndex].coin ?: 0) > 0) "no" else "yes"
        )
    }

    override fun onStart() {
        super.onStart()
        // A transparent background and zero decor padding let the layout reach the screen edges.
        // The window is pinned to the bottom at full width and content height, with a light dim
        // behind it.
        dialog?.window?.run {
            setBackgroundDrawableResource(R.color.h_transparent)
            decorView.setPadding(0, 0, 0, 0)
            val layoutParams = attributes.apply {
                dimAmount = 0.1f
                gravity = Gravity.BOTTOM
            }
            attributes = layoutParams
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
