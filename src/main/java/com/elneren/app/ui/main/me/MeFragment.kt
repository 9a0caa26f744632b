/*
 * Builds the "me" tab: account header, coin balance, VIP or subscription block, favorites and
 * watch-history strips, and shortcuts to other screens. onFragmentCreated wires click handlers,
 * most of which also send an element-click event through StatisticManager. It attaches the two
 * adapters, starts loading page 1 of both lists on activity-scoped view models, and observes their
 * LiveData to switch each strip between its list and its empty placeholder. Product data from the
 * shared PaymentViewModel is merged into AppConfig's in-app and subscription ID lists before
 * MainActivity is asked to query products. onResume repeats the user, list and product loads so
 * the page is refreshed on every return.
 */
package com.elneren.app.ui.main.me

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.RequiresApi
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.R
import com.elneren.app.base.BaseListener
import com.elneren.app.base.ViewModelBaseFragment
import com.elneren.app.data.response.ProductResponse
import com.elneren.app.databinding.FgMeBinding
import com.elneren.app.ui.favorite.FavoriteActivity
import com.elneren.app.ui.favorite.FavoriteViewModel
import com.elneren.app.ui.history.PlayHistoryActivity
import com.elneren.app.ui.history.PlayHistoryViewModel
import com.elneren.app.ui.login.SignInActivity
import com.elneren.app.ui.main.IMainFragment
import com.elneren.app.ui.main.MainActivity
import com.elneren.app.ui.main.me.adapter.MineVideoItemAdapter
import com.elneren.app.ui.payments.PayNoUiActivity
import com.elneren.app.ui.payments.PaymentViewModel
import com.elneren.app.ui.payments.product.ProductActivity
import com.elneren.app.ui.settings.SettingsActivity
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.NetworkUtils
import com.elneren.app.utils.click
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.core.ReelsCore
import com.elneren.app.utils.gone
import com.elneren.app.utils.trace.StatisticManager
import com.elneren.app.utils.viewbindingdelegate.viewBinding
import com.elneren.app.utils.visible
import splitties.init.appCtx

/**
 * The host selects this tab through getPosition, which is declared by IMainFragment.
 */
class MeFragment() :
    ViewModelBaseFragment<MeViewModel>(R.layout.fg_me),
    IMainFragment {

    /**
     * Scoped to this fragment, while the favorites, history and payment view models are shared
     * with the hosting activity and its other fragments.
     */
    override val viewModel: MeViewModel by viewModels()
    private val favorViewModel: FavoriteViewModel by activityViewModels()
    private val historyViewModel: PlayHistoryViewModel by activityViewModels()
    private val vb by viewBinding(FgMeBinding::bind)

    override val pageName: String by lazy {
        appCtx.getString(R.string.h_page_name_my)
    }

    /**
     * The two adapters differ only in the boolean passed to MineVideoItemAdapter: false for
     * favorites and true for history.
     */
    private val mFavorAdapter: MineVideoItemAdapter by lazy {
        MineVideoItemAdapter(false)
    }

    private val mHistoryAdapter: MineVideoItemAdapter by lazy {
        MineVideoItemAdapter(true)
    }

    /**
     * Null when the no-arg constructor was used and no arguments were set; Bundle.getInt gives 0
     * if arguments exist but lack the key.
     */
    override fun getPosition(): Int? = arguments?.getInt("position")

    /**
     * The position goes into arguments rather than a field so it survives the framework
     * re-creating the fragment through the no-arg constructor.
     */
    constructor(position: Int) : this() {
        val args = Bundle().apply {
            putInt("position", position)
        }
        arguments = args
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // Each scroll recomputes the top mask's alpha in onScrollChanged.
        vb.scrollView.viewTreeObserver.addOnScrollChangedListener { onScrollChanged() }
        val pageName = getString(R.string.h_page_name_my)
        val pageTitle = "我的"
        // The avatar click only records a statistics event and opens no screen.
        vb.ivAvatar.click {
            StatisticManager.traceElementClick(
                pageName,
                pageTitle,
                "1_001",
                null,
                "profile_picture",
                "开始播放",
                )
        }

        vb.tvLogin.click {
            startActivity(Intent(requireContext(), SignInActivity::class.java))
        }

        vb.btnRecharge.click {
            startActivity(Intent(requireContext(), ProductActivity::class.java))
            StatisticManager.traceElementClick(
                pageName,
                pageTitle,
                "4_003",
                null,
                "recharge",
                "充值",
            )
        }
        vb.viewCollect.click {
            startActivity(Intent(requireContext(), FavoriteActivity::class.java))
        }
        vb.viewHistory.setOnClickListener {
            startActivity(Intent(requireContext(), PlayHistoryActivity::class.java))
        }
        vb.viewPayLog.setOnClickListener {
            // The pay log, unlock log, settings and rewards entries share element id 4_004 and are
            // told apart only by the element name.
            ReelsCore.pathTo(this, "pay_record")
            StatisticManager.traceElementClick(
                pageName,
                pageTitle,
                "4_004",
                null,
                "pay_log",
                "支付记录",
            )
        }

        vb.viewUnlock.setOnClickListener {
            ReelsCore.pathTo(this, "unlock_record")
            StatisticManager.traceElementClick(
                pageName,
                pageTitle,
                "4_004",
                null,
                "unlock_log",
                "解锁记录",
            )
        }

        vb.viewSettings.setOnClickListener {
            startActivity(Intent(requireContext(), SettingsActivity::class.java))
            StatisticManager.traceElementClick(
                pageName,
                pageTitle,
                "4_004",
                null,
                "settings",
                "设置",
            )
        }

        vb.llReward.click {
            ReelsCore.pathTo(this, "main?tab=task")
            StatisticManager.traceElementClick(
                pageName,
                pageTitle,
                "4_004",
                null,
                "rewards",
                "奖励",
            )
        }

        // Fetches only for a logged-in user; the header is then filled through the setUserInfo
        // callback.
        getUserInfo()

        // 我的喜欢列表
        vb.rvMyFavor.adapter = mFavorAdapter

        // 观看历史-列表
        vb.rvHistory.adapter = mHistoryAdapter

        // 刷新数据
        historyViewModel.getHistoryList(1, resources.getString(R.string.h_page_name_my))

        // Page 1 only, tagged with this page's name; onResume requests the same page again.
        favorViewModel.getFavorList(1, resources.getString(R.string.h_page_name_my))

        // A null or empty result hides the list and shows the placeholder. A non-empty result is
        // copied into a new mutable list before being submitted.
        historyViewModel.listData.observe(this) { response ->
            response?.let {
                if (it.isNotEmpty()) {
                    vb.rvHistory.visible()
                    vb.itemEmptyHistory.root.gone()
                    val data = it.toMutableList()
                    mHistoryAdapter.submitList(data)
                } else {
                    vb.rvHistory.gone()
                    vb.itemEmptyHistory.root.visible()
                }
            } ?: run {
                vb.rvHistory.gone()
                vb.itemEmptyHistory.root.visible()
            }
        }

        favorViewModel.listData.observe(this) { response ->
            response?.let {
                if (it.isNotEmpty()) {
                    vb.rvMyFavor.visible()
                    vb.itemEmptyFavor.root.gone()
                    val data = it.toMutableList()
                    mFavorAdapter.submitList(data)
                } else {
                    vb.rvMyFavor.gone()
                    vb.itemEmptyFavor.root.visible()
                }
            } ?: run {
                vb.rvMyFavor.gone()
                vb.itemEmptyFavor.root.visible()
            }
        }

        // In the favorites placeholder only the explore button switches to the home tab, while the
        // whole history placeholder is clickable; both post TAB_HOME on the change_main_tab bus.
        vb.itemEmptyFavor.slExplore.click {
            LiveEventBus.get<String>("change_main_tab")
                .post(MainActivity.TAB_HOME)
        }

        vb.itemEmptyHistory.root.click {
            LiveEventBus.get<String>("change_main_tab")
                .post(MainActivity.TAB_HOME)
        }

        // 刷新控件显示
        vb.rvHistory.visible(NetworkUtils.isAvailable())
        // Initial state before any data arrives: online shows both lists, offline shows both
        // placeholders. The list observers override this once results come in.
        vb.rvMyFavor.visible(NetworkUtils.isAvailable())
        vb.itemEmptyHistory.root.visible(!NetworkUtils.isAvailable())
        vb.itemEmptyFavor.root.visible(!NetworkUtils.isAvailable())

        // Each coin or subscription product with a non-empty extendProductId is added to
        // AppConfig's matching list once, because the contains check skips duplicates. The
        // subscription list, which may be null, is then handed on for the product query and
        // display.
        mPaymentViewModel.productsLiveData.observe(this) {
            it?.coinList?.forEach { coin ->
                if (!TextUtils.isEmpty(coin.extendProductId)) {
                    if (!AppConfig.getInAppList().contains(coin.extendProductId)) {
                        AppConfig.getInAppList().add(coin.extendProductId ?: "")
                    }
                }
            }
            it?.subscribeList?.forEach { subs ->
                if (!TextUtils.isEmpty(subs.extendProductId)) {
                    if (!AppConfig.getSubsList().contains(subs.extendProductId)) {
                        AppConfig.getSubsList().add(subs.extendProductId ?: "")
                    }
                }
            }
            // get google product data
            queryGoogleProductIds(it?.subscribeList)
        }

        vb.subsView.showTitle(false)
        // A null product still launches payment, with empty strings for id and extendProductId and
        // nulls for the plan, offer and type.
        vb.subsView.setItemClickListener(object : BaseListener<ProductResponse.Product?>() {
            override fun callBack(data: ProductResponse.Product?) {
                PayNoUiActivity.pay(
                    requireActivity(),
                    data?.id ?: "",
                    data?.extendProductId ?: "",
                    data?.basePlanId,
                    data?.offerId,
                    data?.type,
                )
            }
        })

        getProductList()
    }

    /**
     * Loads products only when the config flag is exactly true; false or null skip the request.
     */
    private fun getProductList() {
        if (AppConfig.getSubscriptionInMinePage() == true) {
            mPaymentViewModel.getProductList()
        }
    }

    private fun getUserInfo() {
        if (AccountManager.isLogin()) {
            // The callback runs setUserInfo, which reads whatever AccountManager holds after the
            // fetch.
            viewModel.getUserInfo { setUserInfo() }
        }
    }

    private val mPaymentViewModel: PaymentViewModel by activityViewModels()

    /**
     * The cast requires the fragment to be hosted by MainActivity. The same subscription list
     * passed in is shown in subsView.
     */
    private fun queryGoogleProductIds(subscribeList: List<ProductResponse.Product>?) {
        (activity as MainActivity).queryAllProducts()
        vb.subsView.setSubs(subscribeList)
    }

    private fun onScrollChanged() {
        // The scroll listener can still fire while the fragment is not attached, and the binding
        // must not be touched then.
        if (!isAdded) return
        val scrollY: Int = vb.scrollView.scrollY
        // Alpha equals scrollY / 600. For example, 0 gives 0, 150 gives 1 - 450/600 = 0.25, and
        // 600 gives a fully opaque mask.
        val alpha = 1f - (600f - scrollY) / 600f
        vb.viewTopMask.alpha = alpha
    }

    private fun setUserInfo() {
        // Only cached AccountManager values are used, so onResume can call this before getUserInfo
        // to show stale data at once.
        vb.tvUserTotalCoins.text = "%s".format(AccountManager.getAllCoins())
        vb.userName.text = AccountManager.getUserName()
        vb.ivAvatar.setImage(
            AccountManager.getAvatar(),
            if (AccountManager.isVip()) R.mipmap.ic_avatar_default_vip else R.mipmap.ic_avatar_default,
        )
        vb.tvUid.text = "UID:%s".format(AccountManager.getUserCode())
        // The sign-in button hides once a social account is bound, not merely on login.
        vb.tvLogin.gone(AccountManager.isBindSns())
        vb.ivVipStatus.visible(AccountManager.isVip())
        vb.tvExpData.text = AccountManager.getSubscribeExpText()
        vb.tvVipTitle.text = AccountManager.getUser()?.subscribeTitle
        vb.tvVipDes.text = AccountManager.getUser()?.subscribeSubTitle
        Glide.with(this).asGif().load(R.raw.gift).into(vb.ivGif)
        // The VIP card and the subscribe block are always shown opposite to each other.
        vb.clVip.visible(AccountManager.isVip())
        vb.llSubs.visible(!AccountManager.isVip())
    }

    override fun adaptI18n() {
        // Each label uses the server-provided i18n text when present and falls back to the bundled
        // string resource.
        vb.tvLogin.text = AppConfig.i18n?.my_signin ?: getString(R.string.h_my_signin)
        vb.tvMyWallet.text = AppConfig.i18n?.my_my_wallet ?: getString(R.string.h_my_my_wallet)
        vb.btnRecharge.text = AppConfig.i18n?.my_top_up ?: getString(R.string.h_my_top_up)
        vb.tvMyFavor.text = AppConfig.i18n?.my_play_favorites ?: getString(R.string.my_play_favorites)
        vb.viewCollect.text = AppConfig.i18n?.my_history_all ?: getString(R.string.h_default_all)
        vb.itemEmptyFavor.tvEmpty.text = AppConfig.i18n?.no_play_records ?: getString(R.string.no_play_records)
        vb.itemEmptyFavor.tvExplore.text = AppConfig.i18n?.explore_dramas ?: getString(R.string.explore_dramas)
        vb.viewPayLog.text = AppConfig.i18n?.default_pay_log ?: getString(R.string.h_default_pay_log)
        vb.viewUnlock.text = AppConfig.i18n?.my_unlocked_log ?: getString(R.string.my_unlocked_log)
        vb.viewSettings.text = AppConfig.i18n?.default_settings ?: getString(R.string.h_default_settings)
        vb.viewReward.text = AppConfig.i18n?.rewards ?: getString(R.string.h_default_reward)
        vb.tvHistory.text = AppConfig.i18n?.my_play_history ?: getString(R.string.h_my_play_history)
        vb.viewHistory.text = AppConfig.i18n?.my_history_all ?: getString(R.string.h_default_all)
    }

    override fun observeEvent() {
        super.observeEvent()
        // Any post on get_user_info triggers a re-fetch; the Boolean value itself is ignored, and
        // logged-out users still get no request.
        LiveEventBus.get("get_user_info", Boolean::class.javaObjectType).observe(this) { getUserInfo() }
    }

    /**
     * The header is drawn from cache first, then refreshed from the server along with both lists
     * and the products.
     */
    override fun onResume() {
        super.onResume()
        setUserInfo()
        getUserInfo()
        favorViewModel.getFavorList(1, getString(R.string.h_page_name_my))
        historyViewModel.getHistoryList(1, getString(R.string.h_page_name_my))
        getProductList()
    }
}
