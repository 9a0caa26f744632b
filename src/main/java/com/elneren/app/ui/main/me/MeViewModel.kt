package com.elneren.app.ui.main.me

import android.app.Application
import android.text.TextUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.elneren.app.ReelsApp
import com.elneren.app.base.BaseViewModel
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.ad.ReelsADUtil
import splitties.init.appCtx
import java.util.TreeMap

class MeViewModel (application: Application) : BaseViewModel(application) {
    fun getUserInfo(mUserInfoCallback: () -> Unit) {
        val token = AccountManager.getToken()
        // Without a token the request is skipped and mUserInfoCallback is never called, so callers must
        // not rely on it to end a loading state.
        if(TextUtils.isEmpty(token)){
            return
        }
        execute {
                val params = TreeMap<String,String>()
                params["token"] = token.orEmpty()
                RetrofitInstance.api.getUserDetail(params)
            }
            .onSuccess {
                AccountManager.saveUser(it.data)
                ReelsADUtil.setUserInfo(ReelsApp.instance)
                FirebaseAnalytics.getInstance(appCtx).setUserId(AccountManager.getUserId())
            }
    .onError {
                // Errors are ignored
            }
            .onFinally {
                // Runs after both success and ignored errors.
                mUserInfoCallback()
            }

    }
}
