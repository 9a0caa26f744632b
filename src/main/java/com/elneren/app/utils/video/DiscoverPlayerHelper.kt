/*
 * Each helper object keeps one lazily built AliListPlayer together with a key-to-URL map of the
 * sources added to it. The first read of aliListPlayer enables the global local cache and sets
 * preloading, scaling, looping and buffering. addUrl then registers each new key once, in both the
 * map and the player.
 */
package com.elneren.app.utils.video

import com.aliyun.player.AliListPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.AliPlayerGlobalSettings
import com.aliyun.player.IPlayer
import com.elneren.app.utils.FileUtils

import splitties.init.appCtx

/**
 * A list player and the URLs added to it. Two exist: DiscoverPlayerHelper for the Discover tab and
 * VideoPlayerHelper for the player screen (AliListPlayerImpl locations 0 and 1).
 */
open class ListPlayerHelper {

    /**
     * Uses the same keys that are passed to the player's addUrl, so a key already present here
     * makes addUrl do nothing.
     */
    val playerUrls = HashMap<String, String>()

    val aliListPlayer: AliListPlayer? by lazy {
        /** 开启本地缓存 **/
        AliPlayerGlobalSettings.enableLocalCache(true, 50000, FileUtils.getCachePath())
        val player = AliPlayerFactory.createAliListPlayer(appCtx)
        /** 预加载个数 **/
        player?.preloadCount = 3
        /** 设置画面显示模式 **/
        player?.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT
        /** 设置是否循环播放 **/
        player?.isLoop = false

        val config = player?.config
        config!!.mClearFrameWhenStop = true
        config.mStartBufferDuration = 1000
        // The edited config is written back so that the clear-on-stop and start-buffer settings
        // take effect.
        player!!.config = config
        player
    }

    private fun removeUrl(key: String) {
        if (playerUrls.contains(key)) {
            playerUrls.remove(key)
        }
        aliListPlayer?.removeSource(key)
    }

    fun addUrl(url: String?, key: String) {
        url?.let {
            // A key seen before keeps its first URL, so a later call with the same key and a
            // different URL is ignored; null or empty URLs are skipped.
            if (it.isNotEmpty() && !playerUrls.containsKey(key)) {
                // This runs only for an unseen key, so the map removal finds nothing, but the
                // player's removeSource for that key still runs before the add.
                removeUrl(key)
                playerUrls[key] = url
                aliListPlayer?.addUrl(url, key)
            }
        }
    }
}

/**
 * A single instance, so every caller shares its player and URL map.
 */
object DiscoverPlayerHelper : ListPlayerHelper()
