/*
 * Shows a paged transaction list that supports pull-to-refresh and load-more, filled from
 * PaymentViewModel. Each request goes through getPageData with the current mPage. Results arrive
 * through transactionListLiveData: page 1 replaces the list and later pages are appended. The
 * observer flags that no data is left when a page comes back short, and the request callback stops
 * the spinners. The adapter, observer and listeners are set up before the first fetch.
 */
package com.elneren.app.ui.payments.transaction

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.elneren.app.R
import com.elneren.app.base.ViewModelBaseActivity
import com.elneren.app.databinding.ActTransactionBinding
import com.elneren.app.ui.payments.PaymentViewModel
import com.elneren.app.ui.widget.DividerDecoration
import com.elneren.app.ui.widget.JoseTextView
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.visible
import splitties.init.appCtx
import splitties.resources.color

class TransactionActivity : ViewModelBaseActivity<ActTransactionBinding, PaymentViewModel>() {
    override fun adaptI18n() {
        // Server i18n text is used first; the bundled string resource is the fallback when either
        // the i18n object or its field is null.
        vb.titleBar.tvTitle.text = AppConfig.i18n?.my_unlocked_log ?: getString(R.string.h_my_episodes_unlocked)
        vb.recyclerView.emptyView?.findViewById<JoseTextView>(R.id.tv_description)?.let {
            it.text = AppConfig.i18n?.transaction_no_record  ?: getString(R.string.h_transaction_no_record)
            it.visible()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        vb.recyclerView.setAdapter(mAdapter)
        vb.recyclerView.setLayoutManager(LinearLayoutManager(this))
        viewModel.transactionListLiveData.observe(this@TransactionActivity) {
            hideLoading()
            it?.let { list ->
                if (mPage == 1) {
                    mAdapter.submitList(list)
                } else {
                    mAdapter.addAll(list.toMutableList())
                }
            }
            // Less than a full page means there is nothing more to load
            if ((it?.size ?: 0) < 20) {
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
            // The page is advanced before the request, so the observer sees mPage > 1 and appends.
            mPage++
            getPageData()
        }
        vb.recyclerView.addItemDecoration(
            DividerDecoration(
                appCtx.color(R.color.h_divider),
                1.dpToPx(),
                16.dpToPx(),
                16.dpToPx()
            )
        )
        // The loading indicator shown here is hidden by whichever runs first, the observer or the
        // request callback.
        showLoading()
        getPageData()
    }

    override val vb: ActTransactionBinding by lazy { ActTransactionBinding.inflate(layoutInflater) }
    override val viewModel: PaymentViewModel by viewModels()
    private val mAdapter: TransactionAdapter by lazy(LazyThreadSafetyMode.NONE) { TransactionAdapter() }
    /**
     * The page number is 1-based and shared by the listeners, the observer and getPageData.
     */
    private var mPage: Int = 1

    private fun getPageData() {
        // The completion lambda stops the refresh and load-more animations separately from the
        // data observer.
        viewModel.getTransactionList(mPage) {
            vb.recyclerView.setRefreshing(false)
            vb.recyclerView.finishLoadMore(true)
            hideLoading()
        }
    }
}
