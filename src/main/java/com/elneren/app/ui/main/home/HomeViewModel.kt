/*
 * Fetches the home content feed for one channel, reshapes it into a flat list for the screen and
 * caches the first page. getAppHome and getCachedContentList both publish through contentList, and
 * isCached tells observers which of them produced the current value. init must run first, because
 * it picks the channel and builds the cache key that both methods share. The class also sends
 * favourite changes, asks once for notification permission and runs a repeating one-second
 * callback that onPause stops.
 */
package com.elneren.app.ui.main.home

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elneren.app.base.BaseViewModel
import com.elneren.app.consts.BoxType
import com.elneren.app.data.response.AppChannelListResponse
import com.elneren.app.data.response.ContentListResponse
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.utils.ACache
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.AppUtils
import com.elneren.app.utils.DLog
import com.elneren.app.utils.GSON
import com.elneren.app.utils.PermissionUtil
import com.elneren.app.utils.PreferencesUtil
import com.elneren.app.utils.fromJsonObject
import com.elneren.app.utils.printOnDebug
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HomeViewModel(application: Application) : BaseViewModel(application) {
    /**
     * The one running heartbeat loop; it is kept so that a restart or onPause can cancel it.
     */
    private var heartbeatJob: Job? = null
    var channelItem: AppChannelListResponse? = null
    /**
     * True after a value was posted from the cache, and set back to false when a network page is
     * posted.
     */
    var isCached = false
    /**
     * Stops overlapping getAppHome requests; onFinally clears it whether the request succeeds or
     * fails.
     */
    var isLoading = false
    private val appHomeKey = "homeContentListKey"
    var contentList = MutableLiveData<List<ContentListResponse>>()
    var error = MutableLiveData<Throwable>()
    /**
     * The page sent to the API; this class never increments it, so the caller moves it forward.
     * Page 1 also adds the leading placeholder and the GRID_2xN header, and is the only page
     * written to the cache.
     */
    var mPage = 1
    /**
     * Set only by init; until then cache reads and writes do not use the per-channel key.
     */
    private var cacheKey = ""

    fun checkNotificationPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The flag is stored before the grant check, so on API 31 and above the request is
            // attempted at most once per stored preference, even if the user denies it.
            if (PreferencesUtil.getBoolean("initPushDialog")) return
            PreferencesUtil.putBoolean("initPushDialog", true)
            val permission = PermissionUtil.notifications
            if (PermissionUtil.isGranted(activity, permission)) return
            PermissionUtil.requestXXPermissions(activity,permission,null)
        }
    }
    /**
     * 收藏
     */
    fun favor(
        state:Int?,
        contentId: String
    ) {
        execute {
            val param = hashMapOf<String, String>()
            param["contentId"] = contentId
            // A null state is sent as the text "null", because Kotlin's toString on a null
            // receiver gives that text.
            param["status"] = state.toString()
            RetrofitInstance.api.favor(
                param
            )
        }
    }

    fun getAppHome(
        pageSize: Int? = 20,
        pageName: String? = "home",
        finally: () -> Unit
    ) {
        if (AccountManager.isLogin()) {
            // Returns without calling finally, and so does the not-logged-in path, so the caller's
            // callback runs only when a request is really made.
            if(isLoading) return
            isLoading = true
            execute{
                RetrofitInstance.api.getV2AppHome(
                    mPage,
                    pageSize ?: 20,
                    channelItem?.channelId ?: "0"
                )
            }.onSuccess {
                val contentResponse =
                    mutableListOf<ContentListResponse>()//内容列表数据
                if (mPage == 1) {
                    // When page 1 does not open with a SLIDER box, a ContentListResponse(-1) entry
                    // is put at the front.
                    if (!arrayOf(BoxType.SLIDER).contains(it.data?.items?.firstOrNull()?.boxType)) {
                        contentResponse.add(ContentListResponse(-1))
                    }
                }
                it.data?.apply {
                    items?.apply {
                        // map is used here for its side effect: it tags every item of every box
                        // with page, box and channel data before filtering. Only non-empty SLIDER,
                        // RANK, GRID_3xN and HORIZONTAL boxes are kept as whole entries.
                        contentResponse.addAll(
                            map { data ->
                                data.items?.map { item ->
                                    item.pageName = pageName
                                    item.boxType = data.boxType
                                    item.boxScene = data.boxScene
                                    item.boxId = data.boxId
                                    item.channelId = channelItem?.channelId
                                }
                                data
                            }
                                .filter { data -> data.items?.isNotEmpty() == true && arrayOf(BoxType.SLIDER, BoxType.RANK, BoxType.GRID_3xN, BoxType.HORIZONTAL).contains(data.boxType) }
                        )
                    }
                }
                //滚动文字
                val scroll = it.data?.items?.filter { data ->
                    data.items?.isNotEmpty() == true && data.boxType == BoxType.GRID_2xN
                }
                scroll?.apply {
                    // On page 1, one header entry with boxType 0 and no items is added, built only
                    // from the first GRID_2xN box.
                    if (isNotEmpty() && mPage == 1) {
                        contentResponse.add(
                            ContentListResponse(
                                boxType = 0,
                                boxId = first().boxId,
                                boxTitle = first().boxTitle,
                                boxScene = first().boxScene,
                                boxIcon = first().boxIcon,
                                items = listOf()
                            )
                        )
                    }
                }
                //内容数据放到集合
                contentResponse.addAll(scroll?.filter { item ->  item.items != null }?.map { item ->
                    val list = mutableListOf<ContentListResponse>()
                    // Each GRID_2xN item becomes its own single-item entry that keeps its box's
                    // metadata, so a box with 3 items adds 3 rows.
                    item.items?.map {
                        list.add(
                            ContentListResponse(
                                boxType = item.boxType,
                                items = listOf(it),
                                boxId = item.boxId,
                                boxTitle = item.boxTitle,
                                boxScene = item.boxScene,
                                boxIcon = item.boxIcon
                            )
                        )
                    }
                    list
                }?.flatten()
                    ?: listOf())
                isCached = false
                contentList.postValue(contentResponse)
                //请求成功数据进行缓存
                if (mPage == 1) {
                    // Only page 1 is saved, as JSON, with a lifetime of 86400 seconds (one day),
                    // so a cold start can show the first screen from cache.
                    ACache.get().put(
                        cacheKey,
                        GSON.toJson(contentResponse),
                        86400
                    )
                }
            }.onError {
                error.postValue(it)
                DLog.e("okLog", "getRecommendedVideos error: ${it}")
            }.onFinally {
                finally()
                isLoading = false
            }
        }
    }

    fun getCachedContentList(
        finally: () -> Unit
    ) {
        execute {
            try {
                val test = ACache.get().getAsString(cacheKey)
                if (!TextUtils.isEmpty(test)) {
                    // A parse that returns null posts nothing and leaves the entry in place; only
                    // a thrown exception removes it.
                    GSON.fromJsonObject<List<ContentListResponse>>(test).getOrNull()?.let {
                        isCached = true
                        contentList.postValue(it)
                    }
                }
            } catch (e: Exception) {
                ACache.get().remove(cacheKey)
                e.printOnDebug()
            }
        }.onFinally {
            finally()
        }
    }

    fun init(bundle: Bundle?) {
        channelItem = bundle?.getParcelable("channelItem")
        // Combines the fixed key, the current app language and the channel id, so each channel and
        // language pair caches separately.
        cacheKey =
            "${appHomeKey}_${AppUtils.language}_${channelItem?.channelId}}"
    }

    fun onPause() {
        heartbeatJob?.cancel()
    }

    fun startHeartbeat(
        finally: () -> Unit
    ) {
        heartbeatJob?.cancel() // 先取消旧任务，防止重复启动
        // The first callback comes one second after start; the loop ends on onPause or when
        // viewModelScope is cancelled.
        heartbeatJob = viewModelScope.launch {
            while (isActive) { // 协程活跃时循环（取消后循环自动停止）
                delay(1000) // 等待1秒
                finally()
            }
        }
    }
}
