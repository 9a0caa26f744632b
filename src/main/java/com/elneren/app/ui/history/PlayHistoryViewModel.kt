/*
 * Fetches a signed-in user's play history, one page at a time, and their last-played item through
 * the API. Each result is tagged with the caller's page name and published through LiveData. When
 * no one is logged in, both calls return at once and observers get no update.
 */
package com.elneren.app.ui.history

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.elneren.app.base.BaseViewModel
import com.elneren.app.data.SectionItem
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.DLog

class PlayHistoryViewModel(application: Application) : BaseViewModel(application) {
    var listData = MutableLiveData<List<SectionItem>>()
    var lasPlayLiveData = MutableLiveData<SectionItem>()
    var errorLiveData = MutableLiveData<Boolean>()
    fun getHistoryList(pageIndex: Int, pageName: String) {
        if (!AccountManager.isLogin()) {
            return
        }
        execute {
            val param = mutableMapOf<String, String>()
            param["pageIndex"] = pageIndex.toString()
            // Each request asks for 20 items, whatever pageIndex is.
            param["pageSize"] = "20"
            RetrofitInstance.api.getPlayerHistory(param)
        }.onSuccess {
            // Null entries are skipped here and dropped by filterNotNull before posting; if data
            // or items is null, null is posted.
            it.data?.items?.forEach {
                it?.pageName = pageName
            }
            listData.postValue(it.data?.items?.filterNotNull())
        }.onError {
            errorLiveData.postValue(true)
            DLog.e("okLog", "getContentDetail error: $it")
        }
    }

    fun getLastPlay(pageName:String){
        if (!AccountManager.isLogin()) {
            return
        }
        execute {
            RetrofitInstance.api.getLastPlay()
        }.onSuccess {
            it.data?.pageName = pageName
            lasPlayLiveData.postValue(it.data)
        }.onError {
            DLog.e("okLog", "getLastPlay error: $it")
        }
    }

    fun removeHistory(contentId: String) {
    }
}
