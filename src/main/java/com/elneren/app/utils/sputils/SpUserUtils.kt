/*
 * User-scoped counters and dates kept in the "SpUserUtils" preferences file, including per-popup
 * entries keyed by id. clearAll empties the whole file.
 */
package com.elneren.app.utils.sputils

import com.elneren.app.utils.sputils.impl.StorageContainer
import com.elneren.app.utils.sputils.impl.StorageSharedPreferencesRepository

private const val PREFERENCE_NAME = "SpUserUtils"

object SpUserUtils : StorageContainer(StorageSharedPreferencesRepository(PREFERENCE_NAME)) {

    val todayBackDialogShowCount = SpTodayCount("today_back_dialog_show_count")

    val todayDeepLinkToPlayerTimes = SpTodayCount("today_link_to_player_times")

    /**
     * "{$id}" keeps the braces in the key, so id "a1" gives "home_popup_last_show_time_{a1}".
     */
    fun homePopupLastShowTime(id: String) = SpDate("home_popup_last_show_time_{$id}")

    fun homePopupTodayCount(id: String) = SpTodayCount("home_popup_today_count_{$id}")

    fun clearAll() = spRepository.clearAll()
}
