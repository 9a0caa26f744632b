/*
 * Shows a grid of sections taken from the fragment arguments and tells the player which one was
 * tapped. The section adapter gets the list and the current index, and a QuickAdapterHelper puts
 * an EmptyFooterAdapter after it; the RecyclerView uses that combined adapter. Each tap either
 * shows an unlock-order toast or posts the tapped position on the play_section_index LiveEventBus
 * channel.
 */
package com.elneren.app.ui.player.menu.sections

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter4.QuickAdapterHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.R
import com.elneren.app.base.BaseFragment
import com.elneren.app.consts.AppConst
import com.elneren.app.data.SectionItem
import com.elneren.app.databinding.FgSectionsBinding
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.toastOnUi
import com.elneren.app.utils.viewbindingdelegate.viewBindingFragment

class SectionsFragment : BaseFragment(R.layout.fg_sections) {

    private val binding by viewBindingFragment<FgSectionsBinding>()

    private var sectionList = arrayListOf<SectionItem>()
    private var mCurrentIndex: Int = 0

    companion object {
        fun newInstance(bundle: Bundle? = null): SectionsFragment {
            val fragment = SectionsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let { it ->
            sectionList = it.getParcelableArrayList("list") ?: arrayListOf()
            // With no arguments or missing keys, the list stays empty and the index falls back to
            // 0.
            mCurrentIndex = it.getInt("index", 0)
        }
        val adpter = SectionAdapter(sectionList, mCurrentIndex)
        val helper = QuickAdapterHelper.Builder(adpter).build()
        helper.addAfterAdapter(EmptyFooterAdapter(30))
        binding.recyclerView.adapter = helper.adapter

        // Eight columns on a pad, five otherwise; the scroll then brings the current section into
        // view.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(),if(AppConst.isPad()) 8 else 5)
        binding.recyclerView.scrollToPosition(mCurrentIndex)

        adpter.setOnItemClickListener { adapter, view, position ->
            // Sections past the first locked one must be unlocked in order
            val lastOpenIndex = sectionList.indexOfFirst { it.lockStatus == true }
            // The first locked section can still be tapped; only later ones are blocked. With
            // lockStatus false, false, true, true, lastOpenIndex is 2, so tapping 2 posts 2 and
            // tapping 3 shows the toast. A null lockStatus counts as unlocked, and if nothing is
            // locked every tap posts.
            if (lastOpenIndex >= 0 && position > lastOpenIndex) {
                val tipsUnlockOrderly = AppConfig.i18n?.player_tips_unlock_orderly ?: getString(R.string.h_player_tips_unlock_orderly)
                toastOnUi(tipsUnlockOrderly)
            } else {
                LiveEventBus.get<Int>("play_section_index").post(position)
            }
        }
    }
}
