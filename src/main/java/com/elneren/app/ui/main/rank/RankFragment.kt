/*
 * Shows a ranking list in a pull-to-refresh list view and switches it between a video tab and a
 * novel tab through a radio group. RankViewModel delivers results on liveData, which fill
 * RanksAdapter, and failures on error, which stop the refresh and load-more indicators. The
 * selected tab is kept in viewModel.tabIndex. The radio group sets it before calling getData, and
 * the item click handler reads it to open either PlayerActivity or ReaderActivity.
 */
package com.elneren.app.ui.main.rank

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.R
import com.elneren.app.base.ViewModelBaseFragment
import com.elneren.app.databinding.FgRankBinding
import com.elneren.app.ui.main.IMainFragment
import com.elneren.app.ui.player.PlayerActivity
import com.elneren.app.ui.reader.ReaderActivity
import com.elneren.app.utils.viewbindingdelegate.viewBindingFragment
import kotlin.LazyThreadSafetyMode

class RankFragment() : ViewModelBaseFragment<RankViewModel>(R.layout.fg_rank), IMainFragment {

    private val binding: FgRankBinding by viewBindingFragment()

    /**
     * Created lazily from the hosting activity's application, so it must not be touched before the
     * fragment is attached.
     */
    override val viewModel by lazy {
        RankViewModel(requireActivity().application)
    }

    /**
     * Stores the position in arguments rather than a field, because the framework recreates
     * fragments through the no-arg constructor and restores only the arguments.
     */
    constructor(position: Int) : this() {
        val bundle = Bundle()
        bundle.putInt("position", position)
        arguments = bundle
    }

    /**
     * Returns null when no arguments were set, and 0 when arguments exist without the key.
     */
    override fun getPosition(): Int? = arguments?.getInt("position")

    /**
     * While the first row is visible, the result is how far its top has scrolled above the list.
     * For example, a top of -120 gives 0 * height - (-120) = 120. An empty list reports position
     * -1 with no view, giving 0.
     */
    fun getScrollYDistance(): Int {
        val layoutManager = binding.recyclerView.getRecyclerView().layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        val firstVisiableChildView = layoutManager.findViewByPosition(position)
        val itemHeight = firstVisiableChildView?.height ?: 0
        // Once past the first item, a fixed distance is reported
        if (position > 0) {
            return 1400
        }
        return position * itemHeight - (firstVisiableChildView?.top ?: 0)
    }

    private val mAdapter by lazy(mode = LazyThreadSafetyMode.NONE) {
        RanksAdapter()
    }

    private val helper by lazy(mode = LazyThreadSafetyMode.NONE) {
        QuickAdapterHelper.Builder(mAdapter).build()
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {

        // The error view replaces the list only when nothing is loaded, so earlier data stays
        // visible after a failed refresh.
        viewModel.error.observe(viewLifecycleOwner) {
            binding.recyclerView.setRefreshing(false)
            binding.recyclerView.finishLoadMore(false)
            LiveEventBus.get<Boolean>("show_loading").post(false)
            if (mAdapter.itemCount == 0) {
                binding.recyclerView.showError()
            }
        }

        // No paging is requested; load-more just reports that there is no more data after one
        // second.
        binding.recyclerView.setLoadMoreListener {
            binding.recyclerView.postDelayed({
                binding.recyclerView.finishLoadMoreWithNoMoreData()
            }, 1000)
        }
        // Every result is treated as the full list, so load-more is closed and the refresh
        // indicator is cleared.
        viewModel.liveData.observe(viewLifecycleOwner) { d ->
            mAdapter.submitList(d?.items)
            binding.recyclerView.finishLoadMoreWithNoMoreData()
            binding.recyclerView.setRefreshing(false)
            binding.recyclerView.loadSuccess(d?.items)
        }
        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.recyclerView.setRefreshListener {
            viewModel.getData()
        }
        binding.recyclerView.getRecyclerView().setHasFixedSize(true)
        binding.recyclerView.getRecyclerView().setNestedScrollingEnabled(false)
        // Keeps up to 200 off-screen rows bound and gives this list its own pool instead of a
        // shared one.
        binding.recyclerView.getRecyclerView().setItemViewCacheSize(200)
        val pool = RecyclerView.RecycledViewPool()
        binding.recyclerView.getRecyclerView().setRecycledViewPool(pool)
        binding.recyclerView.getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                getScrollYDistance()
            }
        })
        binding.recyclerView.setAdapter(mAdapter)
        mAdapter.setItemAnimation(BaseQuickAdapter.AnimationType.AlphaIn)
        viewModel.getData()
        // A missing item falls back to empty strings rather than skipping the launch.
        mAdapter.setOnItemClickListener { _, _, i ->
            if (viewModel.tabIndex == 0) {
                PlayerActivity.play(
                    requireActivity(),
                    mAdapter.getItem(i)?.contentId ?: ""
                )
            } else {
                ReaderActivity.start(
                    requireContext(),
                    mAdapter.getItem(i)?.contentName ?: "",
                    mAdapter.getItem(i)?.description ?: ""
                )
            }
        }
        binding.rbRank.run {
            // Any checked id other than the two tab buttons is ignored and triggers no reload.
            setOnCheckedChangeListener { _, i ->
                if (i == R.id.rb_video) {
                    viewModel.tabIndex = 0
                    viewModel.getData()
                } else if (i == R.id.rb_novel) {
                    viewModel.tabIndex = 1
                    viewModel.getData()
                }
            }
        }
    }

}
