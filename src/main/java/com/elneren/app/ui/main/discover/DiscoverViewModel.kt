/*
 * Keeps a paged discover feed in mContentList and uses currentIndex to pick the item that
 * currentContent, like, favor and updateContent act on. getRecommendedVideos appends fetched
 * pages, with isLoading blocking overlapping requests and errorListData posting 0 on failure.
 * playVideo turns the callback chain from execute into a suspend call, copies play details onto
 * the matching list item and gives the media URL to DiscoverPlayerHelper. resumePreload fetches
 * the neighbouring item ahead of time and passes its URL to PreloadManager, cancelling the
 * previous preload job first.
 */
package com.elneren.app.ui.main.discover

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.elneren.app.R
import com.elneren.app.base.BaseViewModel
import com.elneren.app.data.ContentItem
import com.elneren.app.data.response.PlayResponse
import com.elneren.app.data.room.reelsDb
import com.elneren.app.network.HttpData
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.DLog
import com.elneren.app.utils.ParamUtil
import com.elneren.app.utils.coroutine.Coroutine
import com.elneren.app.utils.video.DiscoverPlayerHelper
import com.elneren.app.utils.video.player.PreloadManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import splitties.init.appCtx

class DiscoverViewModel(application: Application) : BaseViewModel(application) {
    var errorListData = MutableLiveData<Int>()
    var mPage = 1
    private var mJob: Coroutine<*>? = null
    var mContentList = mutableListOf<ContentItem>()
    var playPos: PlayResponse? = null
    var isLoading = false
    var currentIndex = 0
    var savedDuration = 0L

    private var preloadJob: Coroutine<*>? = null

    fun getRecommendedVideos(
        page: Int = 1,
        pageSize: Int? = 10,
        finally: () -> Unit
    ) {
        // Returns without invoking finally when not logged in or when a load is already running,
        // so callers get no callback in those cases.
        if (!AccountManager.isLogin() || isLoading) return
        isLoading = true
        mJob = execute {
            RetrofitInstance.api.getContentList(ParamUtil.realTimeParamMap().apply {
                put("pageIndex", page.toString())
                put("pageSize", pageSize.toString())
                put("page", "discover")
            })
        }.onSuccess {
            isLoading = false
            if (it?.code == 0) {
                // a full page of 10 means more pages may follow
                if (it.data?.items?.size == 10) mPage++ else mPage = 1
                // A page is added only when at least one of its contentIds is not yet in the list;
                // a page whose ids are all known is dropped, while a partly overlapping page is
                // added whole.
                it.data?.items?.let { items ->
                    if (!mContentList.map { c -> c.contentId }.containsAll(items.map { c -> c.contentId })) mContentList.addAll(items)
                }
            } else {
                errorListData.postValue(0)
            }
        }.onError {
            errorListData.postValue(0)
            DLog.e("okLog", "getRecommendedVideos error: $it")
        }.onFinally {
            isLoading = false
            finally.invoke()
        }
    }

    val currentContent: ContentItem?
        // Null when currentIndex is out of range; the page name is set again on every read.
        get() = mContentList.getOrNull(currentIndex).apply {
            this?.pageName = appCtx.getString(R.string.h_page_name_discover)
        }

    fun like() {
        execute {
            RetrofitInstance.api.like(ParamUtil.realTimeParamMap().apply {
                // like() does not change likeStatus, so the status sent is whatever the current
                // item holds at that moment.
                put("contentId", mContentList[currentIndex].contentId ?: "")
                put("sectionId", mContentList[currentIndex].sectionId.toString())
                put("status", mContentList[currentIndex].likeStatus.toString())
            })
        }
    }

    fun favor(state: Int?) {
        execute {
            RetrofitInstance.api.favor(ParamUtil.realTimeParamMap().apply {
                put("contentId", mContentList[currentIndex].contentId ?: "")
                // The string template turns a null state into the text "null".
                put("status","$state")
            })
        }
    }

    /**
     * The continuation resumes with the response when code is non-zero, without touching any
     * state; otherwise it resumes after the list item and player URLs are updated, and an error
     * resumes with the exception.
     */
    suspend fun playVideo(contentId: String, sectionId: String): HttpData<PlayResponse?> = suspendCoroutine {
        execute {
            RetrofitInstance.api.playVideo(ParamUtil.realTimeParamMap().apply {
                put("contentId", contentId)
                put("sectionId", sectionId)
                put("fromScene", "a_b")
                put("subscribeType", "0")
            })
        }.onSuccess { playResponse ->
            if (playResponse?.code != 0) {
                it.resume(playResponse)
                return@onSuccess
            }
            playPos = playResponse.data
            // Matches the first item whose sectionId equals the played section; when nothing
            // matches, the list stays unchanged but the URL is still passed to
            // DiscoverPlayerHelper.
            mContentList.find { contentItem ->
                contentItem.sectionId == playResponse.data?.curr?.sectionId
            }?.let { item ->
                item.sectionUpdateTimeStamp = playResponse.data?.curr?.sectionUpdateTimeStamp
                item.favoriteStatus = playResponse.data?.content?.favoriteStatus
                item.favoriteCount = playResponse.data?.content?.favoriteCount
                item.localNextSectionId = playResponse.data?.next?.sectionId
            }
            DiscoverPlayerHelper.addUrl(playResponse.data?.curr?.mediaUrl, playResponse.data?.curr?.contentId ?: "")
            it.resume(playResponse)
        }.onError { e ->
            it.resumeWithException(e)
        }
    }

    fun resumePreload(currentIndex: Int, reverse: Boolean, finally: (Int) -> Unit) {
        // Cancelling comes before the range check, so a call at either end of the list still stops
        // a pending preload.
        preloadJob?.cancel()
        // For example, with 5 items, index 3 gives 4 going forward and 2 in reverse, while index 4
        // going forward gives 5, which fails the range check.
        val nextIndex = if (!reverse) currentIndex + 1 else currentIndex - 1
        if (nextIndex < 0 || nextIndex >= mContentList.size) return
        // Skips the request when DiscoverPlayerHelper.playerUrls already has an entry keyed by the
        // neighbour's sectionId.
        if (DiscoverPlayerHelper.playerUrls.containsKey(mContentList[nextIndex].sectionId)) return
        preloadJob = execute {
            RetrofitInstance.api.playVideo(ParamUtil.realTimeParamMap().apply {
                put("contentId", "${mContentList[nextIndex].contentId}")
                put("sectionId", "${mContentList[nextIndex].sectionId}")
                put("fromScene", "a_b")
                put("subscribeType", "0")
            })
        }.onSuccess {
            // On a non-zero code the item is not updated and finally is never invoked.
            if (it?.code != 0) return@onSuccess
            mContentList.find { contentItem ->
                contentItem.sectionId == it.data?.curr?.sectionId
            }?.let { item ->
                item.sectionUpdateTimeStamp = it.data?.curr?.sectionUpdateTimeStamp
                item.favoriteStatus = it.data?.content?.favoriteStatus
                item.favoriteCount = it.data?.content?.favoriteCount
                item.localNextSectionId = it.data?.next?.sectionId
                // Unlike playVideo, this also stores mediaUrl on the item itself.
                item.mediaUrl = it.data?.curr?.mediaUrl
            }
            PreloadManager.preloadVideo(it.data?.curr?.mediaUrl, it.data?.curr?.contentId ?: "")
            finally.invoke(nextIndex)
        }
    }

    fun updateContent(sectionId: String?, position: Long?) {
        // Does nothing when currentIndex is out of range; otherwise it overwrites the current
        // item's sectionId and position and saves it, and the save is skipped when contentDao is
        // null.
        currentContent?.let { content ->
            content.sectionId = sectionId
            content.seekPlayedMillis = position
            reelsDb.contentDao?.saveContent(content)
        }
    }
}
