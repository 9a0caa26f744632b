/*
 * Shows the user's favorites as a paged list with pull-to-refresh, load-more and per-item delete.
 * Every request goes through getFavoriteList, which sends the shared page counter mPage to
 * FavoriteViewModel. The listData observer then replaces the list for page 1 or appends later
 * pages. Deleting an item calls HomeViewModel and removes the row locally, and onResume reloads
 * page 1 whenever rows are already showing.
 */
package com.elneren.app.ui.favorite

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.elneren.app.R
import com.elneren.app.base.ViewModelBaseActivity
import com.elneren.app.data.SectionItem
import com.elneren.app.databinding.ActFavorBinding
import com.elneren.app.ui.main.home.HomeViewModel
import com.elneren.app.ui.widget.JoseTextView
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.visible

class FavoriteActivity : ViewModelBaseActivity<ActFavorBinding, FavoriteViewModel>() {
    override val vb: ActFavorBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActFavorBinding.inflate(layoutInflater)
    }
    override val viewModel: FavoriteViewModel by viewModels()
    private val homeViewModel: HomeViewModel by viewModels()
    /**
     * One-based page counter shared by the refresh, load-more, delete and resume paths. It must be
     * set before getFavoriteList, which reads it at call time.
     */
    private var mPage = 1
    private val mAdapter: FavoriteAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FavoriteAdapter()
    }

    /**
     * 请求数据
     */
    private fun getFavoriteList() {
        val pageName = getString(R.string.h_page_name_favorite)
        viewModel.getFavorList(mPage, pageName)
    }

    /**
     * 国际化
     */
    override fun adaptI18n() {
        vb.titleBar.tvTitle.text = AppConfig.i18n?.my_play_favorites ?: getString(R.string.h_my_play_favorites)
        vb.recyclerView.emptyView?.findViewById<JoseTextView>(R.id.tv_description)?.let {
            it.text = AppConfig.i18n?.fav_no_record ?: getString(R.string.h_fav_no_record)
            it.visible()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        vb.recyclerView.setAdapter(mAdapter)
        vb.recyclerView.setLayoutManager(LinearLayoutManager(this))
        viewModel.listData.observe(this) {
            hideLoading()
            vb.recyclerView.setRefreshing(false)
            vb.recyclerView.finishLoadMore(true)
            // A null emission still clears the refresh and load-more indicators above before
            // returning.
            it ?: return@observe
            val list = it.toMutableList() ?: return@observe
            // Page 1 replaces everything, whether it comes from refresh, resume or the reload
            // after a delete. Later pages append.
            if (mPage == 1) {
                mAdapter.submitList(list)
            } else {
                mAdapter.addAll(list)
            }
            // A page shorter than 20 items is taken as the last one. For example, 13 returned
            // items stop further load-more.
            if (list.size < 20) {
                vb.recyclerView.finishLoadMoreWithNoMoreData()
            }
        }
        viewModel.errorLiveData.observe(this) {
            hideLoading()
            // On error, the loading indicator and the list's refresh state are reset, and a failed
            // later page is requested again on the next load-more.
            if (mPage > 1) mPage -= 1
            vb.recyclerView.updateUi()
        }
        vb.recyclerView.setRefreshListener {
            mPage = 1
            getFavoriteList()
        }
        vb.recyclerView.setLoadMoreListener {
            mPage += 1
            getFavoriteList()
        }
        mAdapter.addOnItemChildClickListener(R.id.tv_delete) { _, _, position ->
            homeViewModel.favor(0, (mAdapter.items[position] as SectionItem).contentId ?: "")
            mAdapter.removeAt(position)
            // Few items left after a removal: reload the first page
            if (mAdapter.itemCount == 5) {
                showLoading()
                mPage = 1
                getFavoriteList()
            }
        }
        showLoading()
        getFavoriteList()
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when rows are already shown, always restarting from page 1.
        if (mAdapter.itemCount > 0){
            mPage = 1
            getFavoriteList()
        }
    }
}
