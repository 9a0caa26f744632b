/*
 * Shows the welfare task page: the sign-in streak row, a coin balance, a list of special tasks and
 * an error view. Page data is fetched through WelfareViewModel each time the fragment resumes and
 * again after claims, permission grants and ad rewards. Task clicks either claim a reward, when
 * status is 1, or branch on the task type: request permission, switch tab, sign in, load a
 * rewarded ad, show a share dialog, or navigate. The rewarded-ad path shares mCurrentTask:
 * showReward sets it before loading, and adListener reads it to tag the tracking events it sends
 * through AdViewModel.
 */
package com.elneren.app.ui.welfare

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.R
import com.elneren.app.base.BaseListener
import com.elneren.app.base.ViewModelBaseFragment
import com.elneren.app.consts.ActivityType
import com.elneren.app.data.response.ActivityListResp
import com.elneren.app.databinding.FgWelfareBinding
import com.elneren.app.ui.login.SignInActivity
import com.elneren.app.ui.main.IMainFragment
import com.elneren.app.ui.main.MainActivity
import com.elneren.app.ui.player.dialog.AdViewModel
import com.elneren.app.ui.widget.DividerDecoration
import com.elneren.app.utils.AppUtils
import com.elneren.app.utils.PermissionUtil
import com.elneren.app.utils.click
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.showDialogFragment
import com.elneren.app.utils.toastOnUi
import com.elneren.app.utils.visible
import com.elneren.app.utils.ad.ReelsAdListener
import com.elneren.app.utils.ad.RewardAdUtil
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.core.ReelsCore
import com.elneren.app.utils.trace.StatisticManager
import com.elneren.app.utils.viewbindingdelegate.viewBinding
import splitties.init.appCtx
import splitties.resources.color

class WelfareInFragment() : ViewModelBaseFragment<WelfareViewModel>(R.layout.fg_welfare), IMainFragment,
    ImageDialog.CallBack {

    /**
     * Resolved from appCtx resources rather than the fragment's, so it does not depend on the
     * fragment being attached.
     */
    override val pageName by lazy {
        appCtx.resources.getString(R.string.h_page_name_task)
    }
    override val viewModel: WelfareViewModel by viewModels()
    /**
     * A separate view model scoped to this fragment; its mIaaResp supplies the logId for both ad
     * tracking events, with "0" used when it is null.
     */
    private val mAdViewModel: AdViewModel by viewModels()
    /**
     * Holds the task whose ad was last requested; it is not cleared after the ad, so listener
     * callbacks tag events with it until the next showReward replaces it.
     */
    private var mCurrentTask: ActivityListResp.SpecialTask? = null

    private val vb: FgWelfareBinding by viewBinding(FgWelfareBinding::bind)

    /**
     * Null when the fragment was made with the no-arg constructor, because arguments is then null.
     */
    override fun getPosition(): Int? = arguments?.getInt("position")

    /**
     * No synchronization is used, so the adapter must only be touched on the main thread, as every
     * call here is.
     */
    private val mTaskAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TaskAdapter()
    }

    /**
     * The no-arg constructor lets the framework recreate the fragment; this one puts position into
     * arguments, which survive that recreation.
     */
    constructor(position: Int) : this() {
        val args = Bundle()
        args.putInt("position", position)
        arguments = args
    }

    /**
     * Granting the permission reloads the page, denial leaves the page as it is, and onNotApply
     * sends the user to the system permission screen.
     */
    private fun getNotificationPermission() {
        PermissionUtil.requestXXPermissions(this, PermissionUtil.notifications, object : PermissionUtil.PermissionListener {
            override fun onNotApply(data: List<String>?) {
                PermissionUtil.startPermissionActivity(this@WelfareInFragment, PermissionUtil.notifications.asList())
            }

            override fun onSuccess(data: List<String>?) {
                getPageData()
            }

            override fun onFailed(data: List<String>?) {}
        })
    }

    fun getPageData() {
        showLoading()
        viewModel.getActivityList { isOk ->
            hideLoading()
            // The error view appears only when the request failed and there is no earlier data;
            // with earlier data, a failed reload keeps showing it.
            if (!isOk && viewModel.specialActivity == null) {
                vb.errorView.root.visible()
            } else {
                vb.errorView.root.visible(false)
            }
            viewModel.specialActivity?.let {
                vb.rlRoot.visible()
                mTaskAdapter.submitList(it.specialTasks)
                vb.signIn.tvCheckIn.text = it.signinText
                // The button is enabled only for signinStatus 0; null or any other value disables
                // it.
                vb.signIn.tvCheckIn.isEnabled = it.signinStatus?.equals(0) == true
                // Only status 1 gets the flat grey look; 0, null or any other value keeps the
                // gradient, so a disabled button can still look active.
                if (it.signinStatus?.equals(1) != true) {
                    vb.signIn.slCheckIn.setGradientColor(resources.getColor(R.color.button_start_color),resources.getColor(R.color.button_end_color))
                    vb.signIn.tvCheckIn.setTextColor(resources.getColor(R.color.h_text_color_dark))
                } else {
                    vb.signIn.slCheckIn.setGradientColor(resources.getColor(R.color.h_white_9),resources.getColor(R.color.h_white_9))
                    vb.signIn.tvCheckIn.setTextColor(resources.getColor(R.color.text_purple_6C6B9D))
                }
                showSignData(it)
                // The label is white and the continuous-days text green, with the label taken from
                // server i18n when present.
                vb.signIn.tvSignDesc.text = Html.fromHtml("<font color='#ffffff'>${AppConfig.i18n?.check_in_streak ?: getString(R.string.check_in_streak)}</font> <font color='#00C959'>${it.signinDaysContinuousText}</font>")
                vb.signIn.tvCoins.text = it.coin
            }
        }
    }

    /**
     * On a null result only the loading indicator is hidden; a non-null result opens the tips
     * dialog and reloads the page.
     */
    private fun getReward(taskId: String) {
        showLoading()
        viewModel.reward(taskId) {
            hideLoading()
            it?.let {
                activity?.showDialogFragment(RewardTipsDialog.newInstance(it))
                getPageData()
            }
        }
    }

    private fun showReward(data: ActivityListResp.SpecialTask) {
        // Returns while an ad load is in progress, so mCurrentTask is not replaced underneath a
        // pending ad.
        if (RewardAdUtil.isLoading().get()) return
        mCurrentTask = data
        showLoading()
        val activity = requireActivity()
        // The loading shown above is hidden by adListener, in onError or onAdDisplayed.
        RewardAdUtil.init(activity).loadReward(AppConfig.rewardAdUnitId, true, adListener)
    }

    /**
     * Marks one sign-in task in place on the view model's data: with 3 continuous days and a
     * check-in today, position is 3 and orderNumber 3 equals the count, so status becomes 3; with
     * no check-in today, position is 4, which differs from 3, so status becomes 2.
     */
    private fun showSignData(data: ActivityListResp) {
        val isCheckedToday = data.signinStatus?.equals(1) == true
        val totalCheckedDay: Int = data.signinDaysContinuous ?: 0
        val position = if (isCheckedToday) totalCheckedDay else totalCheckedDay + 1
        data.signinTasks?.find {
            it.orderNumber == position
        }?.apply {
            status = if (orderNumber != null && totalCheckedDay == orderNumber) 3 else 2
        }
        // Only the first seven tasks are bound; more are ignored, and with fewer the remaining day
        // views keep whatever they showed before.
        data.signinTasks?.forEachIndexed { index, signInTask ->
            when (index) {
                0 -> {
                    vb.signIn.signDayView1.setSignTask(signInTask)
                }
                1 -> {
                    vb.signIn.signDayView2.setSignTask(signInTask)
                }
                2 -> {
                    vb.signIn.signDayView3.setSignTask(signInTask)
                }
                3 -> {
                    vb.signIn.signDayView4.setSignTask(signInTask)
                }
                4 -> {
                    vb.signIn.signDayView5.setSignTask(signInTask)
                }
                5 -> {
                    vb.signIn.signDayView6.setSignTask(signInTask)
                }
                6 -> {
                    vb.signIn.signDayView7.setSignTask(signInTask)
                }
            }
        }
    }

    /**
     * Each text prefers the server i18n string and falls back to the bundled resource when
     * AppConfig.i18n or the field is null.
     */
    override fun adaptI18n() {
        vb.signIn.tvTitle.text = AppConfig.i18n?.my_my_wallet ?: getString(R.string.h_my_my_wallet)
        vb.tvSpecialTaskTitle.text = AppConfig.i18n?.special_task ?: getString(R.string.special_task)
        vb.errorView.netErrorTitleText.text = AppConfig.i18n?.net_error_title ?: resources.getString(R.string.net_error_title)
        vb.errorView.netErrorIntroText.text = AppConfig.i18n?.net_error_intro ?: resources.getString(R.string.net_error_intro)
        vb.errorView.tvRetry.text = AppConfig.i18n?.default_retry ?: resources.getString(R.string.h_default_retry)
    }

    /**
     * A path containing "main" first finishes a host that is not MainActivity; a null path neither
     * finishes anything nor navigates.
     */
    override fun jumpTarget(path: String?) {
        if (path?.contains("main") == true && activity !is MainActivity) {
            activity?.finish()
        }
        path?.let { ReelsCore.pathTo(this@WelfareInFragment, it) }
    }

    /**
     * Stops a pending rewarded-ad load, whose callbacks go to adListener and so reach this
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        RewardAdUtil.stopLoading()
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // The back arrow appears only outside MainActivity, where the fragment fills its own
        // activity.
        vb.ivBack.visibility = if (activity is MainActivity) View.GONE else View.VISIBLE
        vb.ivBack.click {
            activity?.finish()
        }
        vb.rvSpecialTask.adapter = mTaskAdapter
        mTaskAdapter.setOnTaskClickListener(object : BaseListener<ActivityListResp.SpecialTask>() {
            override fun callBack(data: ActivityListResp.SpecialTask?) {
                // A task without an id does nothing on this branch.
                if (data?.status?.equals(1) == true) {
                    data.id?.let {
                        getReward(it)
                    }
                } else {
                    val type = data?.type
                    when {
                        type == ActivityType.OPEN_PUSH -> {
                            getNotificationPermission()
                            getString(R.string.h_page_name_welfare).let {
                                StatisticManager.traceElementClick(
                                    pageName = it,
                                    pageTitle = "福利中心",
                                    moduleId = "4_004_002",
                                    elementName = "push_notification",
                                    elementTitle = "开启通知"
                                )
                            }
                        }
                        // The tab switch goes through the change_main_tab event bus, and a host
                        // that is not MainActivity is then finished.
                        type == ActivityType.UNLOCK -> {
                            val bus = LiveEventBus.get<String>("change_main_tab")
                            bus.post(MainActivity.TAB_HOME)
                            getString(R.string.h_page_name_welfare).let {
                                StatisticManager.traceElementClick(
                                    pageName = it,
                                    pageTitle = "福利中心",
                                    moduleId = "4_004_002",
                                    elementName = "unlock_episodes",
                                    elementTitle = "去解锁"
                                )
                            }
                            if (activity !is MainActivity) {
                                activity?.finish()
                            }
                        }
                        type == ActivityType.SIGN_IN -> {
                            startActivity(Intent(activity, SignInActivity::class.java))
                            getString(R.string.h_page_name_welfare).let {
                                StatisticManager.traceElementClick(
                                    pageName = it,
                                    pageTitle = "福利中心",
                                    moduleId = "4_004_002",
                                    elementName = "log_in_claim",
                                    elementTitle = "去登录"
                                )
                            }
                        }
                        type == ActivityType.REWARD_AD -> {
                            data?.let { showReward(it) }
                        }
                        type == ActivityType.SHARE -> {
                            // The guide dialog needs both AppUtils.isFirst for the showShareGuide
                            // key and a non-empty popup image; otherwise it navigates straight to
                            // the target.
                            if (AppUtils.isFirst("showShareGuide") && !TextUtils.isEmpty(data?.popupImg)) {
                                activity?.let {
                                    it.showDialogFragment(
                                        ImageDialog.newInstance(
                                            data?.popupImg ?: "",
                                            data?.target ?: ""
                                        )
                                    )
                                }
                            } else {
                                jumpTarget(data?.target)
                            }
                        }
                        else -> {
                            jumpTarget(data?.target)
                        }
                    }
                }
            }
        })
        // Adds transparent 14dp spacing between special tasks.
        vb.rvSpecialTask.addItemDecoration(DividerDecoration(appCtx.color(R.color.h_transparent), dpToPx(14), dpToPx(0), dpToPx(0)))
        vb.signIn.tvCheckIn.click {
            val signInData = viewModel.specialActivity
            // first sign-in task whose status is not 1
            val task = signInData?.signinTasks?.firstOrNull {
                it.status != 1
            }
            // With no such task, or no sign-in list, getReward still runs with an empty id.
            val id = task?.id ?: ""
            getReward(id)
            getString(R.string.h_page_name_welfare).let {
                StatisticManager.traceElementClick(
                    pageName = it,
                    pageTitle = "福利中心",
                    moduleId = "4_004_001",
                    elementName = "check_in",
                    elementTitle = "去签到"
                )
            }
        }
        vb.errorView.tvRetry.click {
            getPageData()
        }
    }

    /**
     * Reloading here refreshes the page after returning from SignInActivity, the permission screen
     * or an ad.
     */
    override fun onResume() {
        super.onResume()
        getPageData()
    }

    /**
     * Declared after showReward but created with the fragment, so it exists before any ad load
     * uses it.
     */
    private val adListener = object : ReelsAdListener() {
        override fun onAdLoaded() {
            super.onAdLoaded()
        }

        // Clears the loading that showReward started, since no display or reward callback will
        // follow an error.
        override fun onError(code: Int, message: String, retryTimes: Int) {
            super.onError(code, message, retryTimes)
            toastOnUi(message)
            hideLoading()
        }

        override fun onAdDisplayed(
            adUnitId: String,
            revenue: Double?,
            networkName: String?,
            adFormat: String?
        ) {
            super.onAdDisplayed(adUnitId, revenue, networkName, adFormat)
            hideLoading()
            // The displayed event is sent with code "1", and missing task, log or revenue values
            // become "0" or 0.0.
            mAdViewModel.trackIaaEvent(
                "0",
                "0",
                mCurrentTask?.iaaActivityId ?: "0",
                adUnitId,
                networkName,
                adFormat,
                "1",
                mAdViewModel.mIaaResp?.logId ?: "0",
                revenue ?: 0.0,
                mCurrentTask?.id ?: "0"
            ) {}
        }

        override fun onAdClicked(adUnitId: String) {
            super.onAdClicked(adUnitId)
        }

        override fun onReward(
            adUnitId: String,
            revenue: Double?,
            networkName: String?,
            adFormat: String?
        ) {
            super.onReward(adUnitId, revenue, networkName, adFormat)
            // Loading is shown again while the reward event is recorded; the page reload only
            // starts once trackIaaEvent invokes its callback, and getPageData hides the loading
            // when it finishes.
            showLoading()
            mAdViewModel.trackIaaEvent(
                "0",
                "0",
                mCurrentTask?.iaaActivityId ?: "0",
                adUnitId,
                networkName,
                adFormat,
                "3",
                mAdViewModel.mIaaResp?.logId ?: "0",
                revenue ?: 0.0,
                mCurrentTask?.id ?: "0"
            ) {
                getPageData()
            }
        }
    }
}
