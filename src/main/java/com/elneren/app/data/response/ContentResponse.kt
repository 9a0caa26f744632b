/*
 * Parcelable holder for one series: text, cover, finish state, sections, subtitles, share data,
 * unlock and coin cost, plus nested retention-popup settings. Every constructor property is
 * nullable, so readers must handle absent values. Favorite status and count are ObservableInt vars
 * so bound views can refresh when they change in place.
 */
package com.elneren.app.data.response

import android.os.Parcelable
import androidx.databinding.ObservableInt
import com.elneren.app.data.SectionItem
import com.elneren.app.data.ShareData
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from constructor properties, so nested types must be
 * Parcelable too.
 */
@Deprecated("Use ContentItem")
@Parcelize
data class ContentResponse(

    /**
     * 剧集简介
     */
    val description: String?,

    /**
     * 剧集id
     */
    val contentId: String?,

    /**
     * 剧集名称
     */
    val contentName: String?,

    /**
     * 剧集封面
     */
    val coverUrl: String?,

    /**
     * 完结状态
     */
    val finishStatus: Int?,

    /**
     * 收藏状态
     */
    var favoriteStatus: ObservableInt?,

    /**
     * 收藏数量
     */
    var favoriteCount: ObservableInt?,


    val shareData: ShareData?,

    /**
     * 剧集list
     */
    val sectionList: List<SectionItem>?,

    /**
     * 字幕信息
     */
    val subtitles: List<Subtitle>?,

    /**
     * 挽留配置
     */
    var retainConfig: RetainConfig?,

    /**
     * 解锁硬币数量
     */
    val unlockCoin: String?,

    /**
     * 解锁类型
     */
    val unlockType: String?,

    /**
     * 当前剧集播放需要的硬币数量
     */
    val costCoin: String?
) : Parcelable {

    /**
     * Unlike the outer class, these Ints are non-null; playedSeconds is in seconds.
     */
    @Parcelize
    data class RetainConfig(
        /**
         * 热剧标签
         */
        val contentHotStatus: Int,

        /**
         * 剧集播放挽留弹窗什么时间展示,单位：秒
         */
        val playedSeconds: Int,

        /**
         * 挽留弹窗数据拉取的延时
         */
        val timeDuration: Int,

        /**
         * 挽留弹窗的展示次数
         */
        val showCount: Int,

        /**
         * 是否开启挽留弹窗
         */
        val status: Int,
    ) : Parcelable

    /**
     * All three subtitle fields may be null.
     */
    @Parcelize
    data class Subtitle(
        val key: String?,
        val url: String?,
        val displayName: String?
    ) : Parcelable {
    }
}
