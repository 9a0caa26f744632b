/*
 * Wraps three network calls in the base class's execute and reports results through callbacks. A
 * successful activity-list load is stored in specialActivity before the callback gets true, so
 * callers read that field after a true result.
 */
package com.elneren.app.ui.welfare

import android.app.Application
import com.elneren.app.base.BaseViewModel
import com.elneren.app.data.response.ActivityListResp
import com.elneren.app.data.response.RewardResp
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.utils.coroutine.Coroutine

class WelfareViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Stays null until the first successful getActivityList and is replaced on each later success.
     */
    var specialActivity : ActivityListResp ?= null

    fun getActivityList(callBack:(Boolean)->Unit){
        execute {
            RetrofitInstance.api.getActivityList(hashMapOf())
        }.onSuccess {
            specialActivity = it.data
            callBack.invoke(true)
        }.onError {
            callBack.invoke(false)
        }
    }

    fun reward(activityId : String , callBack: (RewardResp?) -> Unit){
        execute {
            RetrofitInstance.api.reward(hashMapOf("activityId" to activityId))
        }.onSuccess {
            // it.data may itself be null, so the caller cannot tell empty data from the error case
            // below.
            callBack.invoke(it.data)
        }.onError {
            callBack.invoke(null)
        }
    }

    /**
     * No handlers are attached, so the caller learns nothing about the outcome.
     */
    fun finishActivity(activityType : String){
        execute {
            RetrofitInstance.api.finishActivity(hashMapOf("activityType" to activityType))
        }
    }
}
