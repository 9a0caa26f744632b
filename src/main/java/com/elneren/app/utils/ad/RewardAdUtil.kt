/*
 * Caches and shows AppLovin MAX rewarded ads, one per ad unit id. loadReward serves a cached ad
 * younger than an hour. Otherwise it starts the SDK through ReelsADUtil and requests a new ad,
 * guarded by a loading flag. setRewardAdListener installs the callbacks that fill the cache, retry
 * failed loads after growing delays, and reload once an ad is closed. showRewardAd takes an ad out
 * of the cache and shows it on the Activity stored by init. The loading flag and the retry counter
 * are shared by every unit id.
 */
package com.elneren.app.utils.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.elneren.app.ReelsApp
import com.elneren.app.base.BaseListener
import com.elneren.app.utils.DLog
import com.elneren.app.utils.ad.info.ReelsRewardADInfo
import com.elneren.app.utils.ad.trace.ReelsAdParams
import com.elneren.app.utils.config.AppConfig
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow

@SuppressLint("StaticFieldLeak")
object RewardAdUtil{

    private const val TAG = "ReelsADUtil"
    /**
     * Compared in loadReward against receiveTime; an older cached ad is dropped and a new one is
     * requested.
     */
    private const val VALIDITY = 3600000 // 1 hour in milliseconds
    /**
     * The counter is incremented before this check, so failures one to three schedule a retry and
     * the fourth reports onError.
     */
    private const val MAX_RETRY_TIMES = 4


    /**
     * One flag for all unit ids, so a load running for one unit makes loadReward return early for
     * any other unit.
     */
    @Volatile
    private var isLoading: AtomicBoolean = AtomicBoolean(false)
    private var activityRef: WeakReference<Activity>? = null
    @Volatile
    private var mRetryTimes: AtomicInteger = AtomicInteger(0)
    /**
     * Keyed by unit id; an entry leaves the map when it expires or when showRewardAd takes it.
     */
    private val mCachedRewardAds:ConcurrentHashMap<String, ReelsRewardADInfo> = ConcurrentHashMap()

    fun getMCachedRewardAds() = mCachedRewardAds

    fun init(context: Activity): RewardAdUtil {
        activityRef = WeakReference(context)
        return this
    }

    fun isLoading() = isLoading
    /**
     * Replaces the flag object itself, so a caller still holding the object returned earlier by
     * isLoading() no longer sees changes made here.
     */
    fun setLoading(loading: AtomicBoolean) {
        isLoading = loading

    }



    /**
     * Returns true only when a fresh cached ad was served, and false both when busy and when a new
     * load was started. For example, an ad received 30 minutes ago fires onAdLoaded at once, is
     * shown if isShow, and returns true.
     */
    fun loadReward(adUnitId: String, isShow:Boolean,listener: ReelsAdListener?): Boolean {
        DLog.d(TAG,"加载激励广告：缓存=${mCachedRewardAds.containsKey(adUnitId)}" + "\n id=${adUnitId}" +"\n 正在加载=${isLoading.get()}, 立即展示=${isShow}")
        if (isLoading.get()) {
            return false
        }
        val cachedAd = mCachedRewardAds[adUnitId]
        if (cachedAd != null) {
            DLog.d(TAG,"Reward 检查广告是否过期")
            if (System.currentTimeMillis() - cachedAd.receiveTime > VALIDITY) {
                DLog.d( TAG,"Reward 过期")
                mCachedRewardAds.remove(adUnitId)
            } else {
                DLog.d( TAG,"Reward 未过期")
                isLoading.set(false)
                listener?.onAdLoaded()
                if (isShow) {
                     showRewardAd(adUnitId, listener)
                }
                return true
            }
        }
        // Set before the asynchronous load so that repeated calls return early until a load
        // callback clears it.
        isLoading.set(true)
        toLoadRewardAd(adUnitId , isShow , listener)
        return false
    }
    /**
     * Each call replaces the listener on the given ad. showRewardAd calls this before showing, so
     * the display callbacks report to the listener passed to that show call.
     */
    internal fun setRewardAdListener(
        adUnitId: String,
        rewardedAd: MaxRewardedAd?,
        listener: ReelsAdListener?,
        isShow:Boolean,
    ) {
        rewardedAd?.setListener(object : MaxRewardedAdListener {
            override fun onAdLoaded(p0: MaxAd) {
                DLog.d(TAG,"onAdLoaded: $p0")
                listener?.onAdLoaded()
                isLoading.set(false)
                // The retry count is reset on success and recorded with the cached ad.
                val loadRetryCount = mRetryTimes.getAndSet(0)
                val reelsAdInfo = ReelsRewardADInfo()
                DLog.e(TAG , "Reward 拉取成功加入缓存")
                reelsAdInfo.receiveTime = System.currentTimeMillis()
                reelsAdInfo.adParams = ReelsAdParams(adUnitId, "")
                reelsAdInfo.rewardAd = rewardedAd
                reelsAdInfo.latency = p0.requestLatencyMillis
                reelsAdInfo.unitId =adUnitId
                reelsAdInfo.retryCount = loadRetryCount

                mCachedRewardAds[adUnitId] = reelsAdInfo
                if (isShow){
                    showRewardAd(adUnitId, listener)
                }
            }

            override fun onAdLoadFailed(id: String, error: MaxError) {
                DLog.e(TAG,"onAdLoadFailed ${error.message}")
                isLoading.set(false) // 在加载失败回调中也要设置这个值为false

                // Delay is 2 to the power of the attempt count in seconds: 2 s, 4 s, then 8 s. The
                // retry goes back through loadReward, so a cached ad found by then is used
                // instead.
                if (mRetryTimes.addAndGet(1) < MAX_RETRY_TIMES) {
                    DLog.e(TAG , "失败重试次数：${mRetryTimes.toString()}")
                    val delayMillis =
                        TimeUnit.SECONDS.toMillis(2.0.pow(
                            minOf(
                                6.0,
                                mRetryTimes.get().toDouble()
                            )).toLong())

                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({ retryLoadReward(adUnitId,isShow,listener) }, delayMillis)
                } else {

                    mRetryTimes.set(0)
                    listener?.onError(error.code, error.message,mRetryTimes.get())
                }
            }
            override fun onAdDisplayed(ad: MaxAd) {
                DLog.e(TAG,"onAdDisplayed $ad")
                listener?.onAdDisplayed(ad.adUnitId, null, ad.networkName, ad.format.displayName)
            }

            override fun onAdClicked(ad: MaxAd) {
                DLog.e(TAG,"onAdClicked $ad")
                listener?.onAdClicked(ad.adUnitId)
            }

            // Refills the cache for this unit without showing, once the user closes the ad.
            override fun onAdHidden(ad: MaxAd) {
                DLog.e(TAG,"onAdHidden $ad")
                ReelsADUtil.isAdShowing = false
                isLoading.set(false)
                loadReward(adUnitId,false,listener)
            }

            // Reloads with show set to true, so the replacement is shown as soon as it is served
            // or loaded.
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                isLoading.set(false)
                loadReward(adUnitId,true,listener)
            }

            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                DLog.e(TAG,"onUserRewarded amount:${reward.amount} label:${reward.label}")
                listener?.onReward(ad.adUnitId, ad.revenue, ad.networkName,ad.format.displayName)
            }

        })
    }

    private fun retryLoadReward(adUnitId: String, showNow: Boolean, listener: ReelsAdListener?) {
        loadReward(adUnitId, showNow, listener)
    }
    /**
     * Falls back to the first cached unit's ad, then to the AppConfig rewarded unit. The ad is
     * removed before the ready check, so an ad that is not ready is not put back.
     */
    internal fun showRewardAd(unitId:String,listener:ReelsAdListener?){
        var rewardInfo = mCachedRewardAds.remove(unitId)
        if (rewardInfo == null ){
            val cachedUnitId = mCachedRewardAds.keys.firstOrNull()
            rewardInfo = if (cachedUnitId != null) {
                mCachedRewardAds.remove(cachedUnitId)
            } else {
                mCachedRewardAds.remove(AppConfig.rewardAdUnitId)
            }
        }

        // Uses the requested unit id even when the ad came from another unit, so later reloads
        // target the requested unit.
        setRewardAdListener(unitId, rewardInfo?.rewardAd,listener , true)
        if (rewardInfo != null && rewardInfo.rewardAd != null && rewardInfo.rewardAd!!.isReady()) {
            rewardInfo.rewardAd?.showAd(activityRef?.get())
        }
    }
    private fun toLoadRewardAd(
        unitId: String,
        isShowNow: Boolean,
        listener: ReelsAdListener?
    ){
        // The MaxRewardedAd is created only in the init callback, after ReelsADUtil has
        // initialised the SDK.
        ReelsADUtil.initAd(ReelsApp.instance, object : BaseListener<Boolean>() {
            override fun callBack(data: Boolean?) {
                val rewardedAd = MaxRewardedAd.getInstance(unitId, activityRef?.get())
                setRewardAdListener(unitId, rewardedAd,listener , isShowNow)
                DLog.d(TAG,"正在加载=${isLoading.get()}")
                rewardedAd.loadAd()
            }
        })
    }

    /**
     * Clears the flag and the retry count only while a load is marked as running.
     */
    fun stopLoading() {
        if (isLoading.get()) {
            isLoading.set(false)
            mRetryTimes.set(0)
        }
    }
}
