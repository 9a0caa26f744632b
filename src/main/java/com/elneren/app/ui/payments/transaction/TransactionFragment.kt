/*
 * Shows the paged transaction log. Pull-to-refresh resets mPage to 1, and load-more increments it.
 * Both then call getPageData, which asks PaymentViewModel for that page. Results arrive through
 * transactionListLiveData: page 1 replaces the adapter list and later pages are appended. A page
 * with fewer than 20 items stops further loading.
 */
package com.elneren.app.ui.payments.transaction

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.elneren.app.R
import com.elneren.app.base.ViewModelBaseFragment
import com.elneren.app.databinding.FgTransactionBinding
import com.elneren.app.ui.payments.PaymentViewModel
import com.elneren.app.ui.widget.DividerDecoration
import com.elneren.app.ui.widget.JoseTextView
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.viewbindingdelegate.viewBindingFragment
import com.elneren.app.utils.visible
import splitties.init.appCtx
import splitties.resources.color

class TransactionFragment :
    ViewModelBaseFragment<PaymentViewModel>(
        R.layout.fg_transaction,
    ) {
    override val pageName: String by lazy { appCtx.getString(R.string.h_page_name_unlock_log) }
    override val viewModel: PaymentViewModel by viewModels()
    private val vb by viewBindingFragment<FgTransactionBinding>()
    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) { TransactionAdapter() }
    /**
     * The list observer reads this value to choose between replacing and appending, so it must
     * change before each request.
     */
    private var mPage = 1    // 当前第几页

    private fun getPageData() {
        // The completion callback clears the refresh and load-more indicators and hides the
        // loading view.
        viewModel.getTransactionList(mPage) {
            vb.recyclerView.setRefreshing(false)
            vb.recyclerView.finishLoadMore(true)
            hideLoading()
        }
    }

    override fun adaptI18n() {
        // This applies only when the empty view has a tv_description child. The text falls back to
        // the bundled string.
        vb.recyclerView.emptyView?.findViewById<JoseTextView>(R.id.tv_description)?.let {
            it.text =
                AppConfig.i18n?.transaction_no_record ?: getString(R.string.h_transaction_no_record)
            it.visible()
        }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        vb.recyclerView.setAdapter(mAdapter)
        vb.recyclerView.setLayoutManager(LinearLayoutManager(activity))
        viewModel.transactionListLiveData.observe(viewLifecycleOwner) { list ->
            hideLoading()
            list?.let {
                if (mPage == 1) {
                    mAdapter.submitList(it)
                } else {
                    mAdapter.addAll(it.toMutableList())
                }
            }
            // A 12-item page, or a null list counted as 0, ends paging. A full 20-item page only
            // stops the refresh indicator, so more can load.
            if ((list?.size ?: 0) < 20) {
                vb.recyclerView.finishLoadMoreWithNoMoreData()
            } else {
                vb.recyclerView.setRefreshing(false)
            }
        }
        vb.recyclerView.setRefreshListener {
            mPage = 1
            getPageData()
        }
        vb.recyclerView.setLoadMoreListener {
            // The increment happens before the request so the observer treats the result as an
            // appended page.
            mPage++
            getPageData()
        }
        vb.recyclerView.addItemDecoration(
            DividerDecoration(
                appCtx.color(R.color.h_transparent),
                10.dpToPx(),
                16.dpToPx(),
                16.dpToPx()
            )
        )
        // On creation, mPage is still 1, so this first load replaces the list.
        showLoading()
        getPageData()
    }
}
