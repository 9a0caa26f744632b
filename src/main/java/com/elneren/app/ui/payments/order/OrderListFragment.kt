/*
 * Shows a paged list of payment orders from PaymentViewModel in a RecyclerView with
 * pull-to-refresh and load-more. mPage holds the page to request: refresh resets it to 1,
 * load-more increments it, and getPageData asks the view model for that page. Results arrive
 * through orderListLiveData, where page 1 replaces the list and later pages are appended, and a
 * short page ends load-more.
 */
package com.elneren.app.ui.payments.order

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.elneren.app.R
import com.elneren.app.base.ViewModelBaseFragment
import com.elneren.app.databinding.FgOrderBinding
import com.elneren.app.ui.payments.PaymentViewModel
import com.elneren.app.ui.widget.DividerDecoration
import com.elneren.app.ui.widget.JoseTextView
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.viewbindingdelegate.viewBindingFragment
import com.elneren.app.utils.visible
import splitties.init.appCtx
import splitties.resources.color

class OrderListFragment : ViewModelBaseFragment<PaymentViewModel>(R.layout.fg_order) {
    override val pageName by lazy { appCtx.getString(R.string.h_page_name_pay_log) }
    override val viewModel: PaymentViewModel by viewModels()
    private val mAdapter: OrderListAdapter by lazy(LazyThreadSafetyMode.NONE) { OrderListAdapter() }
    private val vb: FgOrderBinding by viewBindingFragment()
    /**
     * This 1-based page index is shared by the listeners and the LiveData observer, which reads it
     * to choose between replacing and appending.
     */
    private var mPage = 1

    override fun adaptI18n() {
        val desc = vb.recyclerView.emptyView?.findViewById<JoseTextView>(R.id.tv_description)
        // Server-supplied i18n text is used first, and the string resource is the fallback when
        // AppConfig.i18n or its field is null.
        desc?.text = AppConfig.i18n?.paylog_empty_record ?: getString(R.string.h_pay_log_empty_record)
        desc?.visible()
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        vb.recyclerView.also {
            it.setAdapter(mAdapter)
            it.setLayoutManager(LinearLayoutManager(requireContext()))
        }
        viewModel.orderListLiveData.observe(viewLifecycleOwner) { orders ->
            hideLoading()
            orders?.let {
                if (mPage == 1)
                    mAdapter.submitList(it)
                else
                    mAdapter.addAll(it.toMutableList())
            }
            // A page holding fewer than 20 orders is taken as the last one, so 7 orders, or a null
            // list counted as 0, stops further load-more.
            if ((orders?.size ?: 0) < 20) {
                vb.recyclerView.finishLoadMoreWithNoMoreData()
            }
        }

        vb.recyclerView.apply {
            setRefreshListener {
                mPage = 1
                getPageData()
            }
            setLoadMoreListener {
                mPage++
                getPageData()
            }
        }

        vb.recyclerView.addItemDecoration(
                DividerDecoration(
                        appCtx.color(R.color.h_transparent),
                        dpToPx(10),
                        startInset = dpToPx(16),
                        endInset = dpToPx(16)
                )
        )
        showLoading()
        getPageData()
    }

    private fun getPageData() {
        // The callback clears the pull-refresh and load-more indicators and the loading overlay
        // that was shown before the first request.
        viewModel.getOrderList(pageIndex = mPage) {
            vb.recyclerView.setRefreshing(false)
            vb.recyclerView.finishLoadMore(true)
            hideLoading()
        }
    }

}
