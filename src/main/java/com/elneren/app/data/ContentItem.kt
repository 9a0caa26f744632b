/*
 * Defines the record for one content entry, which is stored as a row of the Room table contents,
 * passed between Android components as a Parcelable, and turned into a TraceContentBean for event
 * reporting. Fields marked @Ignore live only in memory and in parcels. The nested Converters class
 * turns the ObservableInt fields, string lists, subtitle lists and ShareData into column values
 * and back. Equality and hashing are written out by hand over every constructor field, and the two
 * ObservableInt fields are compared by the int they hold. RetainConfig and Subtitle are small
 * parcelable value types carried inside an item.
 */
package com.elneren.app.data

import android.os.Parcelable
import androidx.databinding.ObservableInt
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.google.gson.JsonSyntaxException
import com.elneren.app.data.trace.TraceContentBean
import com.elneren.app.utils.GSON
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import com.google.gson.reflect.TypeToken

@Parcelize
@TypeConverters(ContentItem.Converters::class)
@Entity(tableName = "contents")
data class ContentItem(
    /**
     * 内容id
     */
    @PrimaryKey
    var contentId: String = "",
    /**
     * 内容名称
     */
    var contentName: String? = "",
    /**
     * 封面
     */
    var coverUrl: String? = null,
    /**
     * 简介
     */
    var description: String? = null,
    /**
     * 用户是否点赞
     */
    var favoriteStatus: ObservableInt? = null,
    /**
     * 赞数
     */
    var favoriteCount: ObservableInt? = null,
    /**
     * 标题斜杠
     */
    var slideTitle: String? = "",
    /**
     * 收费类型
     */
    var paymentType: String? = null,
    @Ignore
    var channelId: String? = null,
    /**
     * 热点id
     */
    var boxId: String? = null,
    /**
     * 剧集总数
     */
    var sectionCount: Long? = null,
    /**
     * 是否点赞
     */
    var likeStatus: Int? = null,
    /**
     * 点赞数量
     */
    var likeCount: Long? = null,
    /**
     * 最后一集剧集id
     */
    var sectionId: String? = null,
    /**
     * 最后一集剧集序号
     */
    var orderNumber: Int? = null,
    /**
     * 最新一集上传时间戳 毫秒
     */
    var sectionUpdateTimeStamp: String? = null,
    /**
     * 角标
     */
    var cornerMarker: String? = null,
    var cornerMarkerColorType: Int? = null,
    /**
     * 内容分类
     */
    var contentTag: String? = null,

    var contentTags: List<String>? = null,

    var mediaUrl: String? = null,
    /**
     * 列表来源
     */
    @Ignore
    var boxScene: String? = null,
    /**
     * 列表类型
     */
    var boxType: Int? = null,
    @ColumnInfo(defaultValue = "0")
    var openSectionTime: Long = System.currentTimeMillis(), // 最后打开时间
    @Ignore
    var reportTime: Long = 0,  //上报时间
    @Ignore
    var pageName: String? = null,
    var finishStatus: Int? = null,
    /**
     * 分享数据
     */
    var shareData: ShareData? = null,
    @ColumnInfo(defaultValue = "0")
    var seekPlayedMillis: Long? = null,  // 播放进度
    @Ignore
    var sectionList: List<SectionItem>? = null,
    var subtitles: List<Subtitle>? = null,
    @Ignore
    var retainConfig: RetainConfig? = null,
    // 本地自动播放状态下，下一集的sectionId
    @Ignore
    var localNextSectionId: String? = null,
    // 本地自动播放状态下，自动播放的第一个sectionId
    @Ignore
    var autoPlaySectionId: String? = null,
) : Parcelable {

    // Fields of the novel and ranking lists (NovelFragment, RankFragment, as in ContentBase);
    // kept neither in the database nor in a parcel.
    @Ignore @IgnoredOnParcel var author: String? = null
    // These are body properties rather than constructor ones, so they and author are left out of
    // equals, hashCode, toString and copy. A copied item therefore starts with all of them null.
    @Ignore @IgnoredOnParcel var category: String? = null
    @Ignore @IgnoredOnParcel var remark: String? = null
    @Ignore @IgnoredOnParcel var tags: String? = null
    @Ignore @IgnoredOnParcel var viewCount: String? = null
    @Ignore @IgnoredOnParcel var collectionCount: String? = null


    // Prints every constructor field, @Ignore ones included; body fields such as author and
    // category are not printed.
    override fun toString(): String {
        return "ContentItem(contentId=$contentId, contentName=$contentName, coverUrl=$coverUrl, description=$description, favoriteStatus=$favoriteStatus, favoriteCount=$favoriteCount, slideTitle=$slideTitle, paymentType=$paymentType, channelId=$channelId, boxId=$boxId, sectionCount=$sectionCount, likeStatus=$likeStatus, likeCount=$likeCount, sectionId=$sectionId, orderNumber=$orderNumber, sectionUpdateTimeStamp=$sectionUpdateTimeStamp, cornerMarker=$cornerMarker, cornerMarkerColorType=$cornerMarkerColorType, contentTag=$contentTag, contentTags=$contentTags, mediaUrl=$mediaUrl, boxScene=$boxScene, boxType=$boxType, openSectionTime=$openSectionTime, reportTime=$reportTime, pageName=$pageName, finishStatus=$finishStatus, shareData=$shareData, seekPlayedMillis=$seekPlayedMillis, sectionList=$sectionList, subtitles=$subtitles, retainConfig=$retainConfig, localNextSectionId=$localNextSectionId, autoPlaySectionId=$autoPlaySectionId)"
    }

    // Room applies these converters to the columns of ContentItem through the class-level
    // @TypeConverters. Each pair maps one field type to a column value and back. The writers
    // return a JSON string, and the readers return null for a null or unparsable column instead of
    // throwing.
    class Converters {
        @TypeConverter
        fun intToObservableInt(value: Int?): ObservableInt? {
            // A null column stays null rather than becoming an ObservableInt holding 0, so a
            // missing count can be told apart from zero.
            return value?.let { ObservableInt(it) }
        }

        @TypeConverter
        fun observableIntToInt(value: ObservableInt?): Int? {
            // Only the current int is stored; reading the row back creates a new ObservableInt,
            // with none of the old instance's observers attached.
            return value?.get()
        }


        @TypeConverter
        fun stringToStringList(json: String?): List<String>? {
            return runCatching {
                // Throwing here sends a null column down the same runCatching path as malformed
                // JSON, so getOrNull returns null in both cases.
                if (json == null) throw JsonSyntaxException("解析字符串为空")
                // The anonymous TypeToken subclass keeps the List<String> element type, which a
                // plain class literal would lose to erasure.
                GSON.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
            }.getOrNull()
        }

        @TypeConverter
        fun stringListToString(list: List<String>?): String {
            // Stores the whole list as one JSON text in a single column; for example,
            // listOf("drama", "new") becomes one array string, which stringToStringList turns back
            // into a list.
            return GSON.toJson(list)
        }

        /**
         * Paired with stringToSubtitles: each Subtitle becomes one element of a single JSON array
         * held in the subtitles column.
         */
        @TypeConverter
        fun subtitlesToString(subtitle: List<Subtitle>?): String {
            return GSON.toJson(subtitle)
        }

        /**
         * Handles null and unparsable input the same way as stringToStringList, returning null
         * instead of raising.
         */
        @TypeConverter
        fun stringToSubtitles(json: String?): List<Subtitle>? {
            return runCatching {
                if (json == null) throw JsonSyntaxException("解析字符串为空")
                GSON.fromJson<List<Subtitle>>(json, object : TypeToken<List<Subtitle>>() {}.type)
            }.getOrNull()
        }

        /**
         * Paired with stringShareInfo, which returns null when the stored text is null or fails to
         * parse.
         */
        @TypeConverter
        fun shareInfoToString(config: ShareData?): String {
            return GSON.toJson(config)
        }

        @TypeConverter
        fun stringShareInfo(json: String?): ShareData? {
            return runCatching {
                if (json == null) throw JsonSyntaxException("解析字符串为空")
                GSON.fromJson<ShareData>(json, object : TypeToken<ShareData>() {}.type)
            }.getOrNull()
        }

    }


    // reportTime is not persisted and defaults to 0. A trace built from a freshly loaded item
    // carries lastReportTime 0 unless reportTime is set first.
    fun toTraceTag(eventName: String? = null) = TraceContentBean(
        lastReportTime = reportTime,
        contentId = contentId,
        contentName = contentName,
        pageName = pageName,
        sectionId = sectionId,
        url = coverUrl,
        paymentType = paymentType,
        boxId = boxId,
        channelId = channelId,
        orderNumber = orderNumber,
        eventName = eventName
    )


    // Compares every constructor field, including the @Ignore and timing ones. Two items with the
    // same contentId are therefore unequal when, say, reportTime is 0 in one and 1000 in the
    // other, or when their openSectionTime values were taken at different milliseconds during
    // construction. Body fields such as author are not compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentItem) return false
        if (contentId != other.contentId) return false
        if (contentName != other.contentName) return false
        if (coverUrl != other.coverUrl) return false
        if (description != other.description) return false
        // Compares the held ints, not the wrapper objects, so two separate ObservableInt(1)
        // instances count as equal. An absent wrapper compares as null and so differs from
        // ObservableInt(0).
        if (favoriteStatus?.get() != other.favoriteStatus?.get()) return false
        if (favoriteCount?.get() != other.favoriteCount?.get()) return false
        if (slideTitle != other.slideTitle) return false
        if (paymentType != other.paymentType) return false
        if (channelId != other.channelId) return false
        if (boxId != other.boxId) return false
        if (sectionCount != other.sectionCount) return false
        if (likeStatus != other.likeStatus) return false
        if (likeCount != other.likeCount) return false
        if (sectionId != other.sectionId) return false
        if (orderNumber != other.orderNumber) return false
        if (sectionUpdateTimeStamp != other.sectionUpdateTimeStamp) return false
        if (cornerMarker != other.cornerMarker) return false
        if (cornerMarkerColorType != other.cornerMarkerColorType) return false
        if (contentTag != other.contentTag) return false
        if (contentTags != other.contentTags) return false
        if (mediaUrl != other.mediaUrl) return false
        if (boxScene != other.boxScene) return false
        if (boxType != other.boxType) return false
        if (openSectionTime != other.openSectionTime) return false
        if (reportTime != other.reportTime) return false
        if (pageName != other.pageName) return false
        if (finishStatus != other.finishStatus) return false
        if (shareData != other.shareData) return false
        if (seekPlayedMillis != other.seekPlayedMillis) return false
        // List equality checks elements in order, so this relies on SectionItem's own equals.
        if (sectionList != other.sectionList) return false
        if (subtitles != other.subtitles) return false
        if (retainConfig != other.retainConfig) return false
        if (localNextSectionId != other.localNextSectionId) return false
        if (autoPlaySectionId != other.autoPlaySectionId) return false

        return true
    }

    // Mirrors equals field for field, folding each hash with multiplier 31 and using 0 for null,
    // so equal items hash equally. Because it reads mutable fields, changing an item after it is
    // used as a HashSet element or HashMap key leaves it in the wrong bucket.
    override fun hashCode(): Int {
        var result = contentId.hashCode()
        result = 31 * result + (contentName?.hashCode() ?: 0)
        result = 31 * result + (coverUrl?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        // Hashes the held int, matching the value comparison in equals. An absent wrapper adds 0,
        // the same as ObservableInt(0), which is allowed because equal hashes need not mean equal
        // items.
        result = 31 * result + (favoriteStatus?.get()?.hashCode() ?: 0)
        result = 31 * result + (favoriteCount?.get()?.hashCode() ?: 0)
        result = 31 * result + (slideTitle?.hashCode() ?: 0)
        result = 31 * result + (paymentType?.hashCode() ?: 0)
        result = 31 * result + (channelId?.hashCode() ?: 0)
        result = 31 * result + (boxId?.hashCode() ?: 0)
        result = 31 * result + (sectionCount?.hashCode() ?: 0)
        result = 31 * result + (likeStatus?.hashCode() ?: 0)
        result = 31 * result + (likeCount?.hashCode() ?: 0)
        result = 31 * result + (sectionId?.hashCode() ?: 0)
        result = 31 * result + (orderNumber?.hashCode() ?: 0)
        result = 31 * result + (sectionUpdateTimeStamp?.hashCode() ?: 0)
        result = 31 * result + (cornerMarker?.hashCode() ?: 0)
        result = 31 * result + (cornerMarkerColorType?.hashCode() ?: 0)
        result = 31 * result + (contentTag?.hashCode() ?: 0)
        result = 31 * result + (contentTags?.hashCode() ?: 0)
        result = 31 * result + (mediaUrl?.hashCode() ?: 0)
        result = 31 * result + (boxScene?.hashCode() ?: 0)
        result = 31 * result + (boxType?.hashCode() ?: 0)
        // openSectionTime and reportTime are non-null Longs, so they are hashed directly, with no
        // null fallback.
        result = 31 * result + openSectionTime.hashCode()
        result = 31 * result + reportTime.hashCode()
        result = 31 * result + (pageName?.hashCode() ?: 0)
        result = 31 * result + (finishStatus?.hashCode() ?: 0)
        result = 31 * result + (shareData?.hashCode() ?: 0)
        result = 31 * result + (seekPlayedMillis?.hashCode() ?: 0)
        result = 31 * result + (sectionList?.hashCode() ?: 0)
        result = 31 * result + (subtitles?.hashCode() ?: 0)
        result = 31 * result + (retainConfig?.hashCode() ?: 0)
        result = 31 * result + (localNextSectionId?.hashCode() ?: 0)
        result = 31 * result + (autoPlaySectionId?.hashCode() ?: 0)
        return result
    }

    // 0 declares that the parcelled content holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Held only in memory and in parcels, because the retainConfig field is @Ignore and has no
    // converter. Equality and hashing cover all six fields; preloadContentCount is the only
    // nullable one and adds 0 to the hash when absent.
    @Parcelize
    data class RetainConfig(
        val contentHotStatus: Int,
        val playedSeconds: Int,
        val timeDuration: Int,
        val showCount: Int,
        val status: Int,
        val preloadContentCount: Int?
    ) : Parcelable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RetainConfig) return false
            if (contentHotStatus != other.contentHotStatus) return false
            if (playedSeconds != other.playedSeconds) return false
            if (timeDuration != other.timeDuration) return false
            if (showCount != other.showCount) return false
            if (status != other.status) return false
            if (preloadContentCount != other.preloadContentCount) return false

            return true
        }

        override fun hashCode(): Int {
            var result = contentHotStatus.hashCode()
            result = 31 * result + playedSeconds.hashCode()
            result = 31 * result + timeDuration.hashCode()
            result = 31 * result + showCount.hashCode()
            result = 31 * result + status.hashCode()
            result = 31 * result + (preloadContentCount?.hashCode() ?: 0)
            return result
        }

        override fun describeContents(): Int {
            return 0
        }

    }

    // Persisted as one element of the JSON array in the subtitles column and parcelled as part of
    // ContentItem; any of its three properties may be null.
    @Parcelize
    data class Subtitle(
        val key: String?,
        val url: String?,
        val displayName: String?
    ) : Parcelable {
        override fun toString(): String {
            return "Subtitle(key=$key, url=$url, displayName=$displayName)"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Equal when key, url and displayName all match, with null matching null.
         * ContentItem.equals relies on this when it compares subtitles lists element by element.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Subtitle) return false

            if (key != other.key) return false
            if (url != other.url) return false
            if (displayName != other.displayName) return false

            return true
        }

        /**
         * Uses the same 31 fold as the outer class, with null contributing 0. For example,
         * Subtitle(null, null, null) gives 0, then 31*0+0, then 31*0+0, so it hashes to 0.
         */
        override fun hashCode(): Int {
            var result = key?.hashCode() ?: 0
            result = 31 * result + (url?.hashCode() ?: 0)
            result = 31 * result + (displayName?.hashCode() ?: 0)
            return result
        }

    }
}
