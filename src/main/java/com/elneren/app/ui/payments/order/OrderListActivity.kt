/*
 * Shows a paged list of orders from PaymentViewModel in a list that supports pull-to-refresh and
 * load-more. Each request passes the current page number to getOrderList, and the rows arrive
 * through orderListLiveData. Page 1 replaces the adapter's contents, and later pages are appended
 * to them. Refresh resets the page to 1, while load-more increments it before requesting. The
 * title and empty-state texts come from AppConfig i18n values, falling back to string resources.
 */
package com.elneren.app.ui.payments.order

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.elneren.app.R
import com.elneren.app.base.ViewModelBaseActivity
import com.elneren.app.databinding.ActOrderBinding
import com.elneren.app.ui.payments.PaymentViewModel
import com.elneren.app.ui.widget.DividerDecoration
import com.elneren.app.ui.widget.JoseTextView
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.viewbindingdelegate.viewBindingActivity
import com.elneren.app.utils.visible
import splitties.init.appCtx
import splitties.resources.color

class OrderListActivity : ViewModelBaseActivity<ActOrderBinding, PaymentViewModel>() {
    override val viewModel by viewModels<PaymentViewModel>()
    override val vb by viewBindingActivity(ActOrderBinding::inflate)

    /**
     * The observer reads this page number to decide between replacing and appending, so it is set
     * before each getPageData call.
     */
    private var mPage: Int = 1

    private val mAdapter: OrderListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        OrderListAdapter()
    }

    private fun getPageData() {
        // The callback stops the refresh indicator, the load-more indicator and the loading
        // overlay, whichever one started the request.
        viewModel.getOrderList(mPage) {
            vb.recyclerView.setRefreshing(false)
            vb.recyclerView.finishLoadMore(true)
            hideLoading()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        vb.recyclerView.setAdapter(mAdapter)
        vb.recyclerView.setLayoutManager(LinearLayoutManager(this))
        viewModel.orderListLiveData.observe(this) {
            hideLoading()
            it?.let { list ->
                if (mPage == 1) {
                    mAdapter.submitList(list)
                } else {
                    // A mutable copy of the page is appended after the existing rows.
                    mAdapter.addAll(list.toMutableList())
                }
            }
            // A page shorter than 20 items means the end of the list
            if ((it?.size ?: 0) < 20) {
                vb.recyclerView.finishLoadMoreWithNoMoreData()
            }
        }
        vb.recyclerView.setRefreshListener {
            mPage = 1
            getPageData()
        }
        vb.recyclerView.setLoadMoreListener {
            // The page is incremented before the request, for example from 2 to 3, so the observer
            // appends page 3's rows.
            mPage++
            getPageData()
        }

        vb.recyclerView.addItemDecoration(DividerDecoration(
            appCtx.color(R.color.h_transparent),
            10.dpToPx(),
            16.dpToPx(),
            16.dpToPx()
        ))
        showLoading()
        // mPage is still 1 here, so the first result replaces the list.
        getPageData()
    }

    override fun adaptI18n() {
        vb.recyclerView.emptyView?.findViewById<JoseTextView>(R.id.tv_description)?.let {
            // The text falls back to the string resource when the i18n object or its field is
            // null.
            it.text = AppConfig.getI18n()?.paylog_empty_record ?: getString(R.string.h_pay_log_empty_record)
            it.visible()
        }
        vb.titleBar.tvTitle.text = AppConfig.getI18n()?.default_pay_log ?: getString(R.string.h_default_pay_log)
    }
}
