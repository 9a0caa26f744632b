/*
 * Shows a bottom-anchored dialog for one content item with two pager tabs, a description page and
 * an episode list page. newInstance packs the flags, section list, current index and optional
 * content detail into arguments, which onFragmentCreated reads to build the pages, header text,
 * cover image and a trace event. The recharge row forwards to the host activity through CallBack,
 * and the dialog closes itself when a payment succeeds or a section is picked for playback.
 */
package com.elneren.app.ui.player.menu.sections

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bumptech.glide.Glide
import com.elneren.app.R
import com.elneren.app.base.BaseDialogFragment
import com.elneren.app.base.BaseFragment
import com.elneren.app.data.ContentItem
import com.elneren.app.data.SectionItem
import com.elneren.app.databinding.FgSectionMenuBinding
import com.elneren.app.utils.click
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.observeEvent
import com.elneren.app.utils.trace.StatisticManager
import com.elneren.app.utils.viewbindingdelegate.viewBindingFragment

class MenuFragment : BaseDialogFragment(R.layout.fg_section_menu, true) {

    /**
     * Index into sectionList of the section now playing, used only for the trace event.
     */
    private var mCurrentIndex = 0
    private val binding: FgSectionMenuBinding by viewBindingFragment()
    private var sectionList: ArrayList<SectionItem> = arrayListOf()

    interface CallBack {
        fun showPayDialog()
    }

    /**
     * Returns the host activity when it implements CallBack, otherwise null, so the recharge click
     * does nothing.
     */
    private fun getCallBack(): CallBack? {
        if (activity is CallBack) {
            return activity as CallBack
        }
        return null
    }

    private val fragments = arrayListOf<BaseFragment>()

    /**
     * Inner so getPageTitle can reach the fragment's getString; pages come from the list passed
     * in.
     */
    inner class TabFragmentPageAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Page 0 is always the description page and every other position is the episodes page,
            // matching the order in which onFragmentCreated adds them.
            return if (position == 0) getString(R.string.h_introduction)
            else getString(R.string.h_episodes)
        }
    }

    override fun adaptI18n() {
        binding.tvRecharge.text = (AppConfig.i18n?.my_top_up
            ?: getString(R.string.h_my_top_up))
    }

    override fun observeEvent() {
        super.observeEvent()
        // Both events close the menu; the state-loss variant lets this run even after the
        // fragment's state has been saved.
        observeEvent<Any>("pay_success") {
            dismissAllowingStateLoss()
        }
        observeEvent<Any>("play_section_index") {
            dismissAllowingStateLoss()
        }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            val isEpisodes = it.getBoolean("isEpisodes")
            sectionList = it.getParcelableArrayList("list") ?: arrayListOf()
            val contentDetail = it.getParcelable<ContentItem>("contentDetail")
            mCurrentIndex = it.getInt("index")

            // Cleared first so a second pass adds exactly two pages instead of appending more.
            fragments.clear()
            fragments.add(DescriptionFragment.newInstance(contentDetail?.description))
            // The whole argument bundle is handed on, so the episodes page sees the same list and
            // index.
            fragments.add(SectionsFragment.newInstance(it))

            binding.viewPager.adapter = TabFragmentPageAdapter(childFragmentManager, fragments)
            // isEpisodes chooses the opening tab: true opens episodes (1), false the description
            // (0).
            binding.viewPager.setCurrentItem(if (isEpisodes) 1 else 0)

            binding.tabLayout.setupWithViewPager(binding.viewPager)

            binding.tvName.text = contentDetail?.contentName
            // A missing detail falls back to 1, so it shows the ended text; any other value shows
            // the serial text.
            val finish = contentDetail?.finishStatus ?: 1
            val finishStr = if (finish == 1) {
                AppConfig.i18n?.player_content_ended ?: getString(R.string.h_player_content_ended)
            } else {
                AppConfig.i18n?.player_content_serial ?: getString(R.string.h_player_content_serial)
            }
            // The translated episode text becomes part of the pattern itself, so a placeholder in
            // it takes sectionList.size; with finishStatus 1 and 3 sections the ended text comes
            // first, then that phrase with 3.
            binding.tvDesc.text = String.format(
                "%s ▪ ${AppConfig.i18n?.home_all_ep ?: getString(R.string.h_home_all_ep)} ",
                finishStr,
                sectionList.size
            )
            Glide.with(this)
                .load(contentDetail?.coverUrl)
                .placeholder(R.mipmap.icon_cover_default)
                .into(binding.ivCover)

            binding.ivClose.click {
                dismiss()
            }
            binding.slRecharge.click {
                getCallBack()?.showPayDialog()
            }

            // The last argument is "no" when the current section costs coins and "yes" when coin
            // is 0 or null.
            StatisticManager.traceSeriesChosePop(
                contentDetail?.contentId ?: "",
                contentDetail?.contentName ?: "",
                sectionList[mCurrentIndex].sectionId ?: "",
                sectionList[mCurrentIndex].sectionName ?: "",
                if ((sectionList[mCurrentIndex].coin ?: 0) > 0) "no" else "yes"
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then; zero decor padding and
        // MATCH_PARENT width let the panel span the screen edge to edge at the bottom.
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.h_transparent)
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes
            lp.dimAmount = 0.1f
            lp.gravity = Gravity.BOTTOM
            // Reassigning attributes is what applies the changed dim amount and gravity to the
            // window.
            attributes = lp
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        fun newInstance(
            isEpisodes: Boolean, list: List<SectionItem>, currentIndex: Int, contentDetail: ContentItem? = null
        ): MenuFragment {
            val fragment = MenuFragment()
            val args = Bundle()
            args.putBoolean("isEpisodes", isEpisodes)
            args.putSerializable("list", ArrayList(list))
            args.putInt("index", currentIndex)
            // Left out when null, so onFragmentCreated reads a null detail and uses its fallbacks.
            if (contentDetail != null) args.putParcelable("contentDetail", contentDetail)
            fragment.arguments = args
            return fragment
        }
    }
}
