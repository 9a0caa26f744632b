/*
 * Loads a bundled JSON asset chosen by tabIndex, parses it into a ContentListResponse and
 * publishes either the result or the caught exception through two LiveData fields for observers.
 * Callers set tabIndex before calling getData.
 */
package com.elneren.app.ui.main.rank

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.elneren.app.base.BaseViewModel
import com.elneren.app.data.response.ContentListResponse
import com.elneren.app.utils.GSON
import com.elneren.app.utils.fromJsonObject
import com.elneren.app.utils.printOnDebug
import splitties.init.appCtx

class RankViewModel(application: Application) : BaseViewModel(application) {

    var tabIndex = 0
    var liveData = MutableLiveData<ContentListResponse>()
    var error = MutableLiveData<Throwable>()

    fun getData() {
        execute {
            try {
                // Only index 0 selects the video list; any other value, including a negative one,
                // selects the novel list.
                val suffix = if(tabIndex == 0) "rank_video.json" else "rank_novel.json"
                val json = appCtx.assets.open(suffix)
                    .use { it.readBytes() }.toString(Charsets.UTF_8)
                val data = GSON.fromJsonObject<ContentListResponse>(json).getOrThrow()
                liveData.postValue(data)
            } catch (e: Exception) {
                printOnDebug(e)
                error.postValue(e)
            }
        }
    }
}
