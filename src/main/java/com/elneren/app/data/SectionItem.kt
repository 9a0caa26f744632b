/*
 * Defines the episode record that Room stores in the "sections" table and that can be passed
 * between Android components as a Parcelable. Columns Room cannot store directly go through the
 * nested converters: ObservableInt is stored as a plain Int, and the share info and subtitle list
 * are stored as GSON JSON text. The fields marked @Ignore are never saved, so an item read back
 * from the database has them null, while parcelling keeps them. toTraceTag copies the record into
 * a TraceContentBean for event tracing.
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
import com.elneren.app.data.response.ShareInfoBean
import com.elneren.app.data.trace.TraceContentBean
import com.elneren.app.utils.GSON
import com.elneren.app.utils.fromJsonObject
import kotlinx.parcelize.Parcelize

@Entity(tableName = "sections")

@TypeConverters(SectionItem.Converters::class)

@Parcelize
data class SectionItem(
    @PrimaryKey
    var sectionId: String = "0",// 分集id
    var sectionName: String? = null,// 分集名字
    var contentId: String? = null,// 漫剧id
    var contentName: String? = null,// 漫剧名字
    var playedSeconds: Int? = null,// 已播放的秒数
    var sectionCount: Int? = null,//共多少集
    var playedSections: Int? = null,//已播放的集数
    var coverUrl: String? = null,// 封面
    var coin: Int? = null, // 神光
    var mediaUrl: String? = null,// 播放地址
    var favoriteCount: ObservableInt? = null,// 收藏数量
    var favoriteStatus: ObservableInt? = null,// 收藏状态
    var shareData: ShareInfoBean? = null,// 分享信息
    var orderNumber: Int? = null,// 排序
    @ColumnInfo(defaultValue = "0")
    var lockStatus: Boolean? = null,// 是否上锁 true == 上锁
    var likeCount: Int? = 0,// 点赞数量
    var code: Int? = null,// 响应code
    var likeStatus: Int? = 0,// 点赞状态
    var updateTimeTimeStamp: Long? = null, // 更新时间的时间戳
    var sectionUpdateTimeStamp: String? = null, // 分集更新时间
    var subtitles: List<ContentItem.Subtitle>? = null, // 字幕切片
    var unlockCoin: String? = "0", // 解锁神光
    var unlockType: String? = "0", // 解锁类型
    var costCoin: String? = "0", // 消耗神光
    var paymentType: String? = null, // 支付类型
    @Ignore
    var pageName: String? = null, // 页面名称
    @Ignore
    var boxId: String? = null, // 盒子id
    @Ignore
    var channelId: String? = null, // 渠道id
    @Ignore
    var seekPlayedMillis: Long? = null, // 视频播放跳转时间
    @Ignore
    var mediaUrls: List<String>? = null, // 漫剧集列表的所有视频地址
) : Parcelable {

    /**
     * unlockStatus is "1" only when lockStatus is true; null and false both give "0".
     */
    fun toTraceTag(eventName: String? = null) = TraceContentBean(
        pageName = pageName,
        contentName = contentName,
        contentId = contentId,
        paymentType = paymentType,
        url = coverUrl,
        sectionId = sectionId,
        sectionName = sectionName,
        eventName = eventName,
        unlockCoin = unlockCoin,
        unlockType = unlockType,
        unlockStatus = if (lockStatus == true) "1" else "0",
        costCoin = costCoin,
        boxId = boxId,
        channelId = channelId,
        orderNumber = orderNumber,
    )

    /**
     * Each pair turns a field type into a column value and back, and Room needs both directions to
     * read and write the column.
     */
    class Converters {

        @TypeConverter
        fun intToObservableInt(value: Int?): ObservableInt? {
            // A null column stays null rather than becoming an ObservableInt holding 0.
            return value?.let { ObservableInt(it) }
        }

        @TypeConverter
        fun observableIntToInt(value: ObservableInt?): Int? {
            // Only the current value is stored; any observers attached to the ObservableInt are
            // not kept.
            return value?.get(); // 获取 ObservableInt 的值
        }

        @TypeConverter
        fun shareInfoToString(config: ShareInfoBean?): String {
            // GSON writes a null config as the text "null", so the column always holds a string.
            return GSON.toJson(config);
        }

        @TypeConverter
        fun stringShareInfo(json: String?): ShareInfoBean? {
            // The parse result is unwrapped with getOrNull, so a parse that yields no value
            // becomes a null field.
            return GSON.fromJsonObject<ShareInfoBean>(json).getOrNull()
        }

        @TypeConverter
        fun stringToSubtitles(json: String?): List<ContentItem.Subtitle>? {
            // The target type is taken from the generic argument, so the JSON array becomes a List
            // of ContentItem.Subtitle.
            return GSON.fromJsonObject<List<ContentItem.Subtitle>>(json).getOrNull()
        }

        @TypeConverter
        fun subtitlesToString(subtitles: List<ContentItem.Subtitle>?): String {
            // As with the share info, a null list is written as the text "null".
            return GSON.toJson(subtitles)
        }
    }
}
