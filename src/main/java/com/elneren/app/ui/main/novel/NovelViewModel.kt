/*
 * Loads the novel list from the bundled asset novel.json and publishes it through novelsLiveData,
 * which NovelFragment observes and passes to its adapter.
 */
package com.elneren.app.ui.main.novel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.elneren.app.base.BaseViewModel
import com.elneren.app.data.response.ContentListResponse
import com.elneren.app.network.HttpData
import com.elneren.app.utils.GSON
import com.elneren.app.utils.fromJsonObject
import com.elneren.app.utils.printOnDebug
import splitties.init.appCtx

class NovelViewModel(application: Application) : BaseViewModel(application) {

    var novelsLiveData = MutableLiveData<List<ContentListResponse>>()

    var error = MutableLiveData<Throwable?>()

    fun getNovels(
        finally: () -> Unit
    ) {
        execute {
            // A read or parse failure, including getOrThrow on a failed result, is caught and
            // logged, leaving novelsLiveData unchanged.
            try {
                val text = appCtx.assets.open("novel.json").use { it.readBytes() }.toString(Charsets.UTF_8)
                val httpData =
                    GSON.fromJsonObject<HttpData<List<ContentListResponse>>>(text).getOrThrow()

               // postValue may be called from any thread and delivers the list to observers on the
               // main thread.
               novelsLiveData.postValue(httpData.data)
            } catch (e : Exception){
                e.printOnDebug()
            }
        }.onFinally {
            finally.invoke()
        }
    }
}
