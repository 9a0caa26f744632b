/*
 * Fetches one page of the logged-in user's favorites and publishes the items through listData, or
 * sets errorLiveData to true when the request fails. Each item is stamped with the caller's page
 * name before it is posted.
 */
package com.elneren.app.ui.favorite

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.elneren.app.base.BaseViewModel
import com.elneren.app.data.SectionItem
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.DLog

class FavoriteViewModel(application: Application) : BaseViewModel(application) {
    var listData = MutableLiveData<List<SectionItem>>()
    var errorLiveData = MutableLiveData<Boolean>()

    fun getFavorList(
        pageIndex: Int,pageName:String
    ) {


        // When logged out, the method returns without posting anything, so neither LiveData
        // changes.
        if (!AccountManager.isLogin()) {
            return
        }
        execute {
            val queryMap = queryMap()

            queryMap["pageIndex"] = pageIndex.toString()
            // The page size is fixed at 20, so pageIndex selects successive blocks of 20 items.
            queryMap["pageSize"] = "20"
            RetrofitInstance.api.getFavoriteList(

                queryMap
            )
        }.onError {
            errorLiveData.postValue(true)
            DLog.e("okLog","getContentDetail error: ${it}")
        }.onSuccess {
            // FavoriteAdapter reads this pageName in its click tracking.
            it.data?.items?.forEach{ item->
                item.pageName = pageName
            }
            // The posted value is null when the response has no data or no items.
            listData.postValue(it.data?.items)
        }
    }
}
