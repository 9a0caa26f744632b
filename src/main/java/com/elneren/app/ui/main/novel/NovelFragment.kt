/*
 * Shows a refreshable list of novels and fades a top mask in as the list scrolls away from its
 * top. Once the view exists, the fragment sets up the adapter and observers on NovelViewModel,
 * then requests data. Results go to the adapter, and errors stop the refresh and loading
 * indicators. Each scroll event turns the distance from the top into the mask's alpha.
 */
package com.elneren.app.ui.main.novel

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.R
import com.elneren.app.base.ViewModelBaseFragment
import com.elneren.app.databinding.FgNovelBinding
import com.elneren.app.ui.main.IMainFragment
import com.elneren.app.utils.viewbindingdelegate.viewBindingFragment

class NovelFragment() : ViewModelBaseFragment<NovelViewModel>(R.layout.fg_novel), IMainFragment {

    private val binding by viewBindingFragment<FgNovelBinding>()

    /**
     * Built directly, so each fragment instance makes its own on first use, which must come after
     * attachment because of requireActivity.
     */
    override val viewModel by lazy {
        NovelViewModel(requireActivity().application)
    }

    private var mAdapter: NovelAdapter? = null

    /**
     * Storing the position in arguments keeps it when the framework recreates the fragment through
     * the no-argument constructor.
     */
    constructor(position: Int) : this() {
        val bundle = Bundle()
        bundle.putInt("position", position)
        this.arguments = bundle
    }

    private fun refreshData() {
        viewModel.getNovels {}
    }

    /**
     * Null only when no arguments were set; a Bundle without the key gives 0.
     */
    override fun getPosition(): Int? {
        return arguments?.getInt("position")
    }

    /**
     * Exact only while the first row is visible: then it is minus that row's top, so top -250
     * gives 250. Once a later row is first, 1400 is returned, past the 600 cap, so the mask is
     * fully shown. With no rows the position is -1 and the result is 0.
     */
    fun getScrollYDistance(): Int {
        val layoutManager = binding.recyclerView.getRecyclerView().layoutManager as LinearLayoutManager
        val position =
            layoutManager.findFirstVisibleItemPosition()
        val firstVisiableChildView =
            layoutManager.findViewByPosition(position)
        val itemHeight = (firstVisiableChildView?.height ?: null) ?: 0
        var res = 0
        if (position > 0) {
            res = 1400
        } else {
            res = position * itemHeight - (firstVisiableChildView?.top ?: 0)
        }
        return res
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        mAdapter = NovelAdapter(requireContext(), lifecycle)
        binding.recyclerView.setAdapter(mAdapter)
        viewModel.error.observe(viewLifecycleOwner) {
            binding.recyclerView.setRefreshing(false)
            binding.recyclerView.finishLoadMore(false)
            LiveEventBus.get<Boolean>("show_loading").post(false)
            // The error view appears only when nothing is loaded, so earlier items stay visible
            // after a failed refresh.
            if (mAdapter?.itemCount == 0) {
                binding.recyclerView.showError()
            }
        }
        viewModel.novelsLiveData.observe(viewLifecycleOwner) {
            mAdapter?.submitList(it)
            binding.recyclerView.setRefreshing(false)
            binding.recyclerView.loadSuccess(it)
        }
        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.recyclerView.setRefreshListener {
            refreshData()
        }

        binding.recyclerView.getRecyclerView().setHasFixedSize(true)
        binding.recyclerView.getRecyclerView().setNestedScrollingEnabled(false)
        binding.recyclerView.getRecyclerView().setItemViewCacheSize(200)
        val viewPool = RecyclerView.RecycledViewPool()
        binding.recyclerView.getRecyclerView().setRecycledViewPool(viewPool)

        binding.recyclerView.getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 滑动超过一定阈值遮障效果
                val scrollYDistance = getScrollYDistance()
                // The scroll is capped at 600, so the alpha of viewTopMask equals scroll / 600. For
                // example, 300 gives 0.5, and 600 or more gives 1.
                val alpha = (600f - (if (scrollYDistance > 600) 600 else scrollYDistance)) / 600f
                binding.viewTopMask.alpha = 1.0f - alpha
            }
        })
        mAdapter?.setItemAnimation(BaseQuickAdapter.AnimationType.AlphaIn)
        refreshData()
    }
}
