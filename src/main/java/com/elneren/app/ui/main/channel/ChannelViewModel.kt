/*
 * Loads the channel list and compares it with fresh server data. getCachedChannels reads the list
 * saved for the current language, or uses a single default channel, and posts it to
 * cachedChannelList. getChannelList fetches the full list and caches it for a day. It then diffs
 * that list against cachedChannelList's current value and posts the result to channelListDiff. The
 * cached list should be delivered first, because until it is, the old list is empty and every
 * server channel counts as new.
 */
package com.elneren.app.ui.main.channel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.elneren.app.R
import com.elneren.app.base.BaseViewModel
import com.elneren.app.data.response.AppChannelListResponse
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.utils.ACache
import com.elneren.app.utils.AppUtils
import com.elneren.app.utils.DLog
import com.elneren.app.utils.GSON
import java.util.ArrayList

class ChannelViewModel(application: Application) : BaseViewModel(application) {

    /** 本地缓存的完整频道列表 */
    val cachedChannelList = MutableLiveData<List<AppChannelListResponse>>()
    /** 频道列表差量结果 */
    val channelListDiff = MutableLiveData<ChannelListDiffResult>()

    /**
     * Builds the one-channel fallback used when nothing usable is cached; its name comes from
     * string resources, so it follows the locale.
     */
    private fun getDefaultChannel(context: Context): AppChannelListResponse {
        return AppChannelListResponse(
            channelId = "763166936581541888",
            channelName = context.getString(R.string.h_default_hot)
        )
    }

    /**
     * 读取本地缓存的频道列表
     */
    fun getCachedChannels(context: Context) {
        val list = ArrayList<AppChannelListResponse>()
        try {
            val ac = ACache.get(context = null)
            // The key includes the language, so each language keeps its own cached list and
            // switching language reads a different entry.
            val savedJson = ac.getAsString("channel_list_${AppUtils.getLanguage()}")
            // A null or empty string means nothing is cached or the entry has expired.
            if (savedJson.isNullOrEmpty()) {
                list.add(getDefaultChannel(context))
            } else {
                val channels = GSON.fromJson(savedJson, Array<AppChannelListResponse>::class.java)
                list.addAll(channels.toList())
            }
        } catch (_: Exception) {
            // Any cache or parse failure also falls back to the default channel, so observers
            // still receive a value.
            list.add(getDefaultChannel(context))
        }
        // postValue allows calling from a background thread, but observers and the value getter
        // see the list only later.
        cachedChannelList.postValue(list)
    }

    /**
     * 从服务端获取频道列表，保存到缓存，并与本地缓存的列表进行差量对比
     */
    fun getChannelList() {
        execute {
            RetrofitInstance.api.getAppChannelList()
        }.onSuccess {
            // 服务端全量数据
            val newList = it.data
            // 保存全量频道列表（缓存一天）
            val cache = ACache.get(context = null)
            // The lifetime is 86400 seconds, which is one day; the cache is written before the
            // null check below.
            cache.put("channel_list_${AppUtils.getLanguage()}", GSON.toJson(it.data), 86400)
            // 将新列表与当前缓存进行差量对比
            val newChannels = newList ?: return@onSuccess
            // If the cached list has not been delivered yet, this is empty and every new channel
            // lands in newItems.
            val oldChannels = cachedChannelList.value.orEmpty()
            val diffResult = calculateDiff(oldChannels, newChannels)
            // 发射差量结果通知UI更新
            channelListDiff.postValue(diffResult)
        }.onError {
            DLog.e("okLog", "getChannelList error: $it")
        }
    }

    /**
     * 核心：计算新旧频道列表的差量
     * @param oldList 本地缓存的旧列表
     * @param newList 服务端返回的新列表
     * @return 差量结果
     */
    private fun calculateDiff(
        oldList: List<AppChannelListResponse>,
        newList: List<AppChannelListResponse>
    ): ChannelListDiffResult {
        // For a duplicate channelId, associateBy keeps the last entry.
        val oldMap = oldList.associateBy { it.channelId }

        val added = mutableListOf<AppChannelListResponse>()
        val updated = mutableMapOf<String, AppChannelListResponse>()
        val unchanged = mutableListOf<String>()

        // Example: old [A "News"] and new [A "World", B "Sports"] give A updated and B added;
        // channels that were removed are reported only by their absence from completeList.
        for (newChannel in newList) {
            val oldChannel = oldMap[newChannel.channelId]
            when {
                oldChannel == null -> {
                    // 旧列表中不存在 → 新增频道
                    added += newChannel
                }
                oldChannel.channelId != newChannel.channelId ||
                        oldChannel.channelName != newChannel.channelName -> {
                    // 存在但关键字段有变化 → 更新频道
                    updated[newChannel.channelId ?: ""] = newChannel
                }
                else -> {
                    // 完全未变化
                    unchanged += newChannel.channelId ?: ""
                }
            }
        }

        return ChannelListDiffResult(
            completeList = newList,
            newItems = added,
            updatedItems = updated,
            unchangedItemIds = unchanged
        )
    }
}
