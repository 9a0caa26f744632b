/*
 * Drives a short-video player screen for one content item. It first reads the cached content and
 * its sections from the local Room database, then requests the playable section and merges that
 * answer into the same list. sectionList holds every section in episode order, and pageSectionList
 * is its prefix up to the first locked section. currentSectionIndex points into sectionList, and
 * loadCachedContent, playVideo, preload and updateSectionList all rewrite this shared state. The
 * first three also push the page list through listData. playVideo keeps a single pending caller,
 * while the other methods report progress, likes, favorites and recommendations.
 */
package com.elneren.app.ui.player

import android.app.Application
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.base.BaseViewModel
import com.elneren.app.data.ContentItem
import com.elneren.app.data.SectionItem
import com.elneren.app.data.response.PlayResponse
import com.elneren.app.data.room.reelsDb
import com.elneren.app.network.ApiCode
import com.elneren.app.network.HttpData
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.DLog
import com.elneren.app.utils.coroutine.Coroutine
import com.elneren.app.utils.sputils.SpUserUtils
import com.elneren.app.utils.trace.StatisticManager
import com.elneren.app.utils.video.player.PreloadManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Intent-derived values are read lazily, while sectionList, pageSectionList and
 * currentSectionIndex are plain mutable members. A load or play therefore has to pick an index
 * before likeVideo, which indexes sectionList directly.
 */
class PlayerViewModel(application: Application, intent: Intent?) : BaseViewModel(application) {
    /**
     * Each value is built once, on first access, by its initializer object from the Intent passed
     * to the constructor.
     */
    val contentId by lazy(PlayerViewModelContentIdInitializer(intent))
    val initSectionId by lazy(PlayerViewModelInitSectionIdInitializer(intent))
    val initSectionIndex by lazy(PlayerViewModelInitSectionIndexInitializer(intent))
    private val initSeekDuration by lazy(PlayerViewModelInitSeekDurationInitializer(intent))
    val pid by lazy(PlayerViewModelPidInitializer(intent))
    val boxId by lazy(PlayerViewModelBoxIdInitializer(intent))
    val channelId by lazy(PlayerViewModelChannelIdInitializer(intent))

    val fromScene by lazy(PlayerViewModelFromSceneInitializer(intent))
    /**
     * Set only by a successful playVideo; contentDetail, reportProgress and updateContent read it,
     * so they see null before the first response.
     */
    var currentPlayResp: PlayResponse? = null
    /**
     * Filled by loadCachedContent when the cache yielded sections, so contentDetail has a value
     * while the network answer is pending.
     */
    private var cachedContent: ContentItem? = null
    private var _backContentRecommend = MutableLiveData<List<ContentItem>?>()
    val backContentRecommend: MutableLiveData<List<ContentItem>?>
        get() = _backContentRecommend

    // 当前视频信息
    var currentSectionIndex = -1
    /**
     * The network content wins once any play response exists; the cached row is only a fallback.
     */
    val contentDetail: ContentItem?
        get() {
            return currentPlayResp?.content ?: cachedContent
        }
    val currentSection: SectionItem?
        get() {
            // currentSectionIndex starts at -1, so this logs and returns null until a load or play
            // has picked an index.
            if (currentSectionIndex >= 0 && currentSectionIndex < sectionList.size) {
                return sectionList[currentSectionIndex]
            }
            DLog.e("getCurrentSection error!! sectionSize=${sectionList.size}  currentIndex=$currentSectionIndex")
            return null
        }
    /**
     * Posted true only when the response's iaa state is 1, and false otherwise, including when iaa
     * is missing.
     */
    val preLoadAdLiveData = MutableLiveData<Boolean>()
    /**
     * listData always carries pageSectionList itself, not a copy, so observers hold the same list
     * that later rebuilds clear and refill.
     */
    val listData = MutableLiveData<List<SectionItem>>()
    val sectionList = mutableListOf<SectionItem>()
    /**
     * Prefix of sectionList ending with the first section whose lockStatus is exactly true; a null
     * lockStatus counts as playable here.
     */
    val pageSectionList = mutableListOf<SectionItem>()
    /**
     * Starts at -1 so the first reportProgress call never matches the duplicate check.
     */
    private var lastReportTime = -1
    private var playJob: Coroutine<*>? = null
    private var preloadJob: Coroutine<*>? = null
    /**
     * Continuation of the one playVideo call still waiting for its response; a newer call fails it
     * with CancellationException and takes its place.
     */
    private var playContinuation: Continuation<Nothing>? = null

    override fun onCleared() {
        playJob?.cancel()
        preloadJob?.cancel()
        super.onCleared()
    }

    /**
     * Suspends until the cache read ends, then returns the page list, or null when no prefix was
     * built. The resumed flag lets onFinally resume with null only when the success branch did not
     * resume.
     */
    suspend fun loadCachedContent(sectionId: String? = null, sectionIndex: Int? = null): List<SectionItem>? = suspendCoroutine { continuation ->
        var resumed = false
        execute {
            // Sections are appended without clearing sectionList, so this expects an empty list.
            val cachedContent = reelsDb.getContentDao()?.getContentById(contentId)
            // Sections are read only when the content row exists. Without it the list stays empty
            // and nothing is posted from cache. The DAO gives the last episode first; pages run from the first.
            if (cachedContent != null) sectionList.addAll(reelsDb.getSectionDao()?.getSections(contentId, 999)?.reversed() ?: mutableListOf())
            cachedContent
        }.onSuccess {
            if (sectionList.isNotEmpty()) {
                cachedContent = it
                var currIndex = -1
                if (!sectionId.isNullOrBlank()) {
                    // A sectionId that is not in the list gives -1, which the clamp below turns
                    // into 0.
                    currIndex = sectionList.indexOfFirst { it.sectionId == sectionId }
                } else if (sectionIndex != null && sectionIndex >= 0) {
                    currIndex = sectionIndex
                } else {
                    // With no explicit request, playback resumes at the section the cached content
                    // last recorded through updateContent.
                    currIndex = sectionList.indexOfFirst { section -> section.sectionId == it?.sectionId }
                }

                // Clamps into range, e.g. with 10 sections a requested index 15 becomes 9 and -1
                // becomes 0.
                currIndex = currIndex.coerceIn(0, sectionList.lastIndex)
                currentSectionIndex = currIndex
                // The Intent's seek position applies only when the caller asked for the section
                // the Intent named; otherwise the content's saved position is used for whichever
                // section was chosen.
                sectionList[currentSectionIndex].seekPlayedMillis = if (sectionId != null && sectionId == initSectionId) {
                    initSeekDuration
                } else {
                    it?.seekPlayedMillis
                }
                // Cached rows are stamped with this screen's box, content id and name before they
                // are shown.
                sectionList.forEach { section ->
                    section.boxId = boxId
                    section.contentId = contentId
                    section.contentName = it?.contentName
                }
            }
            // Example: lockStatus false, false, true, true gives a page list of the first three
            // sections, with the locked one included as the stopping point.
            pageSectionList.clear()
            for (i in 0 until sectionList.size) {
                pageSectionList.add(sectionList[i])
                if (sectionList[i].lockStatus == true) {
                    break
                }
            }
            // Set before resuming so onFinally does not resume a second time.
            resumed = true
            if (pageSectionList.isNotEmpty()) {
                listData.postValue(pageSectionList)
                continuation.resume(pageSectionList)
            } else {
                continuation.resume(null)
            }

            // The network refresh starts only after the caller has been resumed with cached data,
            // and it asks for the section list.
            playVideo(contentId, sectionId, sectionIndex, true)
        }.onFinally { if (!resumed) continuation.resume(null) }
    }

    /**
     * Requests the exit recommendation list only after every gate passes in order. The feature
     * must be enabled with status 1, no list may have been received yet, timeDuration seconds must
     * have passed since the shared lastRequestTime, and today's dialog count must be below
     * showCount.
     */
    private fun tryGetBackContentRecommend(pid: String, retainConfig: ContentItem.RetainConfig?) {
        // 校验返回推荐功能权限
        if (retainConfig?.status != 1) {
            DLog.e("tryGetBackContentRecommend pass (-1)")
            return
        }
        // Any non-null value, even an empty list, blocks a new request.
        if (_backContentRecommend.getValue() != null) {
            DLog.e("tryGetBackContentRecommend pass (0)")
            return
        }
        // Example: timeDuration 30 means 30000 ms must have elapsed since lastRequestTime.
        if (System.currentTimeMillis() - lastRequestTime < (retainConfig.timeDuration * 1000)) {
            DLog.e("tryGetBackContentRecommend pass (1)")
            return
        }
        if (SpUserUtils.todayBackDialogShowCount.value >= retainConfig.showCount) {
            DLog.e("tryGetBackContentRecommend pass (2)")
            return
        }
        execute {
            fetchBackContentRecommend(pid)
        }.onSuccess {
            if (it.code == ApiCode.NoContent) {
                // 999 stops later requests through the count check above whenever showCount is 999
                // or less.
                SpUserUtils.todayBackDialogShowCount.value = 999 // 当天不再弹挽留框
            } else {
                _backContentRecommend.postValue(it.data)
                // Only the first two recommended videos are preloaded.
                val d = it.data?.size ?: 0
                if (d > 0) {
                    it.data?.getOrNull(0).let { item ->
                        PreloadManager.preloadVideo(item?.mediaUrl, item?.sectionId ?: "")
                    }
                }
                if (d > 1) {
                    it.data?.getOrNull(1)?.let {
                        PreloadManager.preloadVideo(it.mediaUrl, it.sectionId ?: "")
                    }
                }
            }
        }.onError { tryGetBackContentRecommendError(it) }
    }

    /**
     * Fetches playback data and makes it current: it picks the index, merges server sections with
     * local ones and fills the current section. It then rebuilds the page list, saves the sections
     * and resumes with the HTTP result.
     */
    suspend fun playVideo(
        contentId: String,
        sectionId: String? = null,
        sectionIndex: Int? = null,
        needSectionList: Boolean? = false,
        preloadStatus: Int? = 0,
    ) = suspendCoroutine { continuation ->
        playJob?.cancel()
        // The superseded caller receives a CancellationException instead of staying suspended,
        // after its job has been cancelled.
        playContinuation?.resumeWithException(CancellationException())
        playContinuation = continuation
        playJob = execute {
            fetchPlayVideo(contentId, sectionId, this@PlayerViewModel,needSectionList, preloadStatus)
        }.onSuccess {
            val resp = it.data!!
            currentPlayResp = resp
            // The index lookup uses the server list when it has entries, and the local list
            // otherwise.
            val sections = (if (resp.sectionList.isNullOrEmpty()) sectionList else resp.sectionList) ?: emptyList()
            var currIndex = -1
            if (!sectionId.isNullOrBlank()) {
                currIndex = sections.indexOfFirst { it.sectionId == sectionId }
            } else if (sectionIndex != null && sectionIndex >= 0) {
                currIndex = sectionIndex
            } else {
                // orderNumber counts from 1, so orderNumber 3 becomes index 2; a missing curr
                // gives -1, which is then clamped to 0.
                currIndex = (resp.curr?.orderNumber ?: 0) - 1
            }
            // With no sections, the index is only raised to 0. For example, orderNumber 5 keeps
            // index 4, and the loop below adds four placeholders.
            currIndex = if (sections.isEmpty()) currIndex.coerceAtLeast(0) else currIndex.coerceIn(0, sections.lastIndex)
            currentSectionIndex = currIndex
            tryGetBackContentRecommend(contentId, resp.content?.retainConfig)

            // section desc update
            resp.sectionList?.let { playResp ->
                if (playResp.isNotEmpty()) {
                    // For matching ids, server items take the local media URL, likes, timestamp
                    // and subtitles. A section already unlocked locally stays unlocked; otherwise
                    // the server lockStatus stands.
                    playResp.forEach { item ->
                        sectionList.forEach { local ->
                            if (item.sectionId == local.sectionId) {
                                item.mediaUrl = local.mediaUrl
                                item.likeCount = local.likeCount
                                item.likeStatus = local.likeStatus
                                item.lockStatus = if (local.lockStatus == false) false else item.lockStatus
                                item.sectionUpdateTimeStamp = local.sectionUpdateTimeStamp
                                item.subtitles = local.subtitles
                            }
                        }
                        // contentDetail now reads this response's content, since currentPlayResp
                        // was just set.
                        item.favoriteStatus = contentDetail?.favoriteStatus
                        item.favoriteCount = contentDetail?.favoriteCount
                        item.contentName = contentDetail?.contentName
                        item.contentId = contentDetail?.contentId
                        item.unlockType = resp.unlockType
                        item.unlockCoin = resp.unlockCoin
                        item.costCoin = resp.costCoin
                        item.boxId = boxId
                        item.channelId = channelId
                        item.sectionCount = playResp.size
                    }
                    // The server objects replace the local ones, so items held from the old
                    // sectionList are no longer in it.
                    sectionList.clear()
                    sectionList.addAll(playResp)
                }
            }
            // section data update
            resp.curr?.let { current ->
                if (current.sectionId == initSectionId) {
                    current.seekPlayedMillis = initSeekDuration
                } else {
                    current.seekPlayedMillis = current.playedSeconds?.times(1000L)
                }
                // Placeholders numbered 1 up to currentSectionIndex are added only when no section
                // list exists at all.
                if (sectionList.isEmpty()) {
                    for (i in 0 until currentSectionIndex) {
                        sectionList.add(SectionItem(orderNumber = i + 1))
                    }
                }
                val currItem = sectionList.find { it.sectionId == current.sectionId }
                currItem?.let {
                    it.mediaUrl = current.mediaUrl
                    it.likeStatus = current.likeStatus
                    it.likeCount = current.likeCount
                    it.likeStatus = current.likeStatus
                    it.seekPlayedMillis = current.seekPlayedMillis
                    it.sectionUpdateTimeStamp = current.sectionUpdateTimeStamp
                    it.subtitles = current.subtitles
                    // Any response code other than 0 marks the section locked.
                    it.lockStatus = current.code != 0
                    it.boxId = boxId
                    it.channelId = channelId
                    currItem.unlockType = resp.unlockType
                    currItem.unlockCoin = resp.unlockCoin
                    currItem.costCoin = resp.costCoin
                    currItem.sectionCount = sectionList.size
                }
            }

            pageSectionList.clear()
            for (i in 0 until sectionList.size) {
                pageSectionList.add(sectionList[i])
                if (sectionList[i].lockStatus == true) {
                    break
                }
            }

            // A coin mismatch posts get_user_info on the event bus and stores the response
            // balance, even when that balance is null.
            if (resp.user?.coin != AccountManager.getAllCoins()) {
                LiveEventBus.get<Boolean>("get_user_info").post(true)
                AccountManager.saveCoins(resp.user?.coin)
            }

            preLoadAdLiveData.postValue(resp.iaa?.iaaPreloadState == 1)
            listData.postValue(pageSectionList)
            // The merged list, placeholders included, is saved to the local database.
            reelsDb.getSectionDao()?.saveSections(sectionList)

            // Cleared before resuming, so a later playVideo call will not fail this already
            // finished continuation.
            playContinuation = null
            continuation.resume(it)

            // The previous section is preloaded after the caller has resumed.
            resp.prev?.let {
                PreloadManager.preloadVideo(it.mediaUrl, it.sectionId)
            }
        }.onError {
            // Only the still active call is failed here, because a superseded call was already
            // resumed, and resuming a suspendCoroutine continuation twice throws
            // IllegalStateException.
            if (playContinuation === continuation) {
                playContinuation = null
                continuation.resumeWithException(it)
            }
        }
    }

    /**
     * Fetches the media URL of a neighbouring section, the previous one when reverse is true (e.g.
     * index 3 with reverse gives 2). It returns early when that index is outside the list, the
     * section already has a URL, or its lockStatus is not exactly false.
     */
    fun preload(currentIndex: Int, reverse: Boolean) {
        preloadJob?.cancel()
        var position = if (reverse) currentIndex - 1 else currentIndex + 1
        if (position < 0 || position >= sectionList.size) return
        val item = sectionList[position]
        val pullVideoUrl = TextUtils.isEmpty(item.mediaUrl)
        if (!pullVideoUrl) return
        if (item.lockStatus != false) return

        preloadJob = execute {
            val params = mutableMapOf<String, String>()
            params.put("contentId", contentId)
            params.put("sectionId", item.sectionId.toString())
            // Calls the API directly, so currentPlayResp, currentSectionIndex and playContinuation
            // stay untouched.
            RetrofitInstance.api.playVideo(params)
        }.onSuccess { httpData ->
            httpData.data?.let { resp ->
                resp.curr?.let { curr ->
                    sectionList.forEach {
                        if (it.sectionId == curr.sectionId) {
                            it.likeCount = curr.likeCount
                            it.mediaUrl = curr.mediaUrl
                            it.lockStatus = curr.code != 0
                            it.likeStatus = curr.likeStatus
                            it.sectionUpdateTimeStamp = curr.sectionUpdateTimeStamp
                            it.subtitles = curr.subtitles

                            PreloadManager.preloadVideo(it.mediaUrl, it.sectionId)
                        }
                        it.favoriteStatus = contentDetail?.favoriteStatus
                        it.favoriteCount = contentDetail?.favoriteCount
                        it.contentName = contentDetail?.contentName
                        it.contentId = contentDetail?.contentId
                        it.unlockType = resp.unlockType
                        it.unlockCoin = resp.unlockCoin
                        it.costCoin = resp.costCoin
                        it.boxId = boxId
                        it.channelId = channelId
                        it.sectionCount = sectionList.size
                        reelsDb.getSectionDao()?.saveSection(it)
                    }
                    pageSectionList.clear()
                    for (i in 0 until sectionList.size) {
                        pageSectionList.add(sectionList[i])
                        if (sectionList[i].lockStatus == true) {
                            break
                        }
                    }
                    listData.postValue(pageSectionList)
                    if (resp.user?.coin != AccountManager.getAllCoins()) {
                        LiveEventBus.get<Boolean>("get_user_info").post(true)
                        AccountManager.saveCoins(resp.user?.coin)
                    }
                    preLoadAdLiveData.postValue(resp.iaa?.iaaPreloadState == 1)
                }
            }
        }
    }

    /**
     * Sends the exposure in the background; nothing is returned to the caller.
     */
    fun reportExposure(type: String?, sectionId: String?, autoPlaySectionId: String?) {
        executeBackground {
            sendExposure(sectionId, type, autoPlaySectionId)
        }
    }

    fun reportProgress(playedSeconds: Int?, progress: Int, totalPlayedSeconds: Long? = null) {
        // Example: 12 followed by 12 skips the second call, but 12 with totalPlayedSeconds 300 is
        // sent. A null playedSeconds is never skipped and records 0.
        if (playedSeconds != null && lastReportTime == playedSeconds && totalPlayedSeconds == null) return // 防止重复记录打点
        val currentPlayResp = currentPlayResp // 为了防止更改，直接赋值一个局部变量来使用
        val currentSection: SectionItem? = currentSection
        // Nothing is sent while the index does not point into sectionList.
        if (currentSection == null) return
        // Recorded before the background send, so the duplicate check does not depend on the
        // send's outcome.
        lastReportTime = playedSeconds ?: 0
        executeBackground {
            sendProgress(playedSeconds, currentSection, this@PlayerViewModel, progress, totalPlayedSeconds, currentPlayResp)
        }
    }

    fun traceChapShow(section: SectionItem?) {
        // A null section or a null trace tag sends nothing.
        section?.toTraceTag("chapShow")?.let { StatisticManager.traceContentShow(it) }
    }

    /**
     * Sends the likeStatus already stored on the current section, so currentSectionIndex must be
     * in range when the request block runs.
     */
    fun likeVideo() {
        execute {
            val params = mutableMapOf<String, String>()
            params.put("contentId", contentId)
            params.put("status", sectionList[currentSectionIndex].likeStatus.toString())
            params.put("sectionId", sectionList[currentSectionIndex].sectionId.toString())
            RetrofitInstance.api.like(params)
        }
    }

    /**
     * A null state is ignored, and the Intent's contentId is used.
     */
    fun favorVideo(newState: Int?) {
        if (newState == null) return
        favorVideo(contentId, newState)
    }

    fun favorVideo(contentId: String, newState: Int?) {
        if (newState == null) return
        // postFavorEvent runs only after the request succeeds.
        execute {
            requestFavorVideo(contentId, newState)
        }.onSuccess { postFavorEvent(contentId, newState) }
    }

    /**
     * Requests the next content for contentId. On success the continuation is handed to
     * deliverRecommendVideo to resume, and on error it is resumed with the exception.
     */
    suspend fun getRecommendVideo(): HttpData<PlayResponse?> = suspendCoroutine { continuation ->
        execute {
            val jsonObject = mutableMapOf<String, String>()
            jsonObject.put("contentId", contentId)
            RetrofitInstance.api.playerNext(jsonObject)
        }.onSuccess {
            deliverRecommendVideo(it, continuation)
        }.onError { continuation.resumeWithException(it) }
    }

    /**
     * Writes the reached section and position into the content and saves it, which
     * loadCachedContent later restores from. Does nothing before the first play response.
     */
    fun updateContent(sectionId: String?, position: Long?) {
        currentPlayResp?.content?.let {
            it.sectionId = sectionId
            it.seekPlayedMillis = position
            reelsDb.getContentDao()?.saveContent(it)
        }
    }

    /**
     * Fetches up to 9999 sections from page 1 and copies only lockStatus onto local sections with
     * the same id. New server sections are not added, and listData is not posted.
     */
    suspend fun updateSectionList() = suspendCoroutine { continuation ->
        execute {
            RetrofitInstance.api.getSectionList(contentId, 1, 9999)
        }.onSuccess {
            sectionList.forEach { local ->
                it.data?.items?.firstOrNull { item -> item.sectionId == local.sectionId }?.let {
                    local.lockStatus = it.lockStatus
                }
            }
            // Resumes with true on success; failures go through updateSectionListError with the
            // same continuation.
            continuation.resume(true)
        }.onError(updateSectionListError(continuation))

    }

    companion object {
        /**
         * Shared by every PlayerViewModel instance; tryGetBackContentRecommend measures its wait
         * from this timestamp.
         */
        var lastRequestTime = 0L
    }
}
