/*
 * Fetches two lists of home popups from the API and sorts each by orderNumber. The first list is
 * posted to promptData, which tryShowPromptDialog reads to hand HomePromptDialog the popups for a
 * page. The second goes straight to HomeFloatWindowManager. Failures are only logged.
 */
package com.elneren.app.ui.main.prompt

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.elneren.app.base.BaseViewModel
import com.elneren.app.data.response.HomePopup
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.ui.main.home.floatview.HomeFloatWindowManager
import com.elneren.app.utils.DLog

class HomePromptViewModel(application: Application) : BaseViewModel(application) {
    val promptData = MutableLiveData<List<HomePopup>>()

    fun refreshPromptData() {
        execute {
            RetrofitInstance.api.getOperationPopupList()
        }.onSuccess { data ->
            val sortedData = data.data?.sortedBy { it.orderNumber }
            DLog.e("okLog", "refreshPromptData $sortedData")
            // postValue delivers on the main thread later, so promptData.value can still hold the
            // old list right after this call. A null list is posted too.
            promptData.postValue(sortedData)
        }.onError { exception ->
            DLog.e("okLog", "refreshPromptData error: $exception")
        }
    }

    fun refreshPromptV2Data() {
        execute {
            RetrofitInstance.api.getOperationV2PopupList()
        }.onSuccess { data ->
            val sortedData = data.data?.sortedBy { it.orderNumber }
            HomeFloatWindowManager.refreshData(sortedData)
            DLog.e("okLog", "refreshPromptData $sortedData")
        }.onError { exception ->
            DLog.e("okLog", "refreshPromptData error: $exception")
        }
    }

    fun tryShowPromptDialog(context: Context, pageName: String) {
        // Returns without showing anything until a non-null list has arrived.
        val data = promptData.value ?: return
        HomePromptDialog.tryShowPromptDialog(context, pageName, data)
    }

}
