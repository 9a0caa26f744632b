/*
 * Wraps the app's startup and session server calls: device login, attribution binding, remote
 * config, translations, heartbeats, stored trace reports and app events. Each method builds a
 * request map, sends it through RetrofitInstance.api inside the base class's execute block, and
 * attaches onSuccess, onError or onFinally handlers. Results go into shared singletons
 * (AccountManager, AppConfig, PreferencesUtil) or are passed to caller callbacks. login reports
 * its outcome through loginLiveData. The binding and trace methods do nothing until
 * AccountManager.isLogin is true, so login has to succeed first.
 */
package com.elneren.app.ui.main

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.elneren.app.base.BaseListener
import com.elneren.app.base.BaseViewModel
import com.elneren.app.data.request.AppEvent
import com.elneren.app.data.room.reelsDb
import com.elneren.app.network.ApiCode
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.GSON
import com.elneren.app.utils.LangUtils
import com.elneren.app.utils.NetworkUtils
import com.elneren.app.utils.PreferencesUtil
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.trace.StatisticManager

class MainViewModel(application: Application) : BaseViewModel(application) {

    var loginLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Start of the interval that the next sendHeartBeat reports; set when the view model is
     * created and reset on each heartbeat.
     */
    var heartbeatTime = System.currentTimeMillis()

    fun bindAppId(params: Map<String, Any?>, pid: String?, finally: (String?) -> Unit) {
        println("11111 bindApp appId=${AccountManager.appId} pid=$pid isLogin=${AccountManager.isLogin} params= $params")
        // Returns without calling finally, so a caller waiting on the callback gets no call while
        // logged out.
        if (!AccountManager.isLogin) {
            return
        }
        execute {
            val map = mutableMapOf<String, Any>()
            params.forEach {
                if (it.value != null) {
                    map[it.key] = it.value!!
                }
            }
            // A pid of "0" is left out, and a null pid is sent as "0": pid=null gives
            // TextUtils.equals(null,"0") false, so map["pid"]="0".
            if (!TextUtils.equals(pid, "0")) {
                map["pid"] = pid ?: "0"
            }
            RetrofitInstance.api.bindAppId(map)
        }.onSuccess {
            println("11111 bindAppId:success:result code=${it.code} msg=${it.msg} data= $params")
            if (it.code != null && it.code == 0) {
                AccountManager.saveUser(it.data?.userInfo)
            } else {
                // A non-zero response code or a network error clears the stored afAppId.
                AppConfig.afAppId = ""
            }
            finally(it.data?.deepLinkValue)
        }.onError {
            finally(null)
            println("11111 bindAppId:onError:result code=${it.message} data= $params")
            AppConfig.afAppId = ""
        }
    }


    /**
     * Unlike bindAppId, the callback runs only on success, including non-zero codes, and never on
     * error.
     */
    fun bindAppIdV2(params: Map<String, String>, callBack: BaseListener<String>) {
        println("1111111 bindApp appId v2=${AccountManager.appId}  isLogin=${AccountManager.isLogin} params= $params")
        if (!AccountManager.isLogin) {
            return
        }
        execute {
            RetrofitInstance.api.bindAppIdV2(params)
        }.onSuccess {
            println("1111111 bindAppId v2:success:result code=${it.code} msg=${it.msg} data= $params")
            if (it.code != null && it.code == 0) {
                AccountManager.saveUser(it.data?.userInfo)
            }
            callBack.callBack(it.data?.deepLinkValue)
        }.onError {
            println("1111111 bindAppIdv2:onError:result code=${it.message} data= $params")
        }
    }

    /**
     * finally runs in onFinally whatever the outcome, so startup can go on when the config request
     * fails.
     */
    fun getAppConfig(finally: () -> Unit) {
        execute {
            val map = HashMap<String, String>()
            map["miniAppId"] = "Android_HRHTV_Enterprise"
            RetrofitInstance.api.getAppConfig(params = map)
        }.onSuccess {
            AppConfig.appInfo = it.data
        }.onError {

        }.onFinally { finally() }
    }


    fun getI18n(finally: () -> Unit) {
        execute {
            val map = HashMap<String, String>()
            // "0" is sent when no i18n version is stored yet.
            map["i18nVersion"] = AppConfig.i18nVersion ?: "0"
            map["i18nName"] = "hrhtv"
            RetrofitInstance.api.getAppI18n(params = map)
        }.onSuccess { it ->
            if (it.data != null) {
                val i18n = it.data!!
                // The whole response is cached under "i18nResp" before the current language is
                // picked from it.
                PreferencesUtil.putString("i18nResp", GSON.toJson(i18n))
                if (!TextUtils.isEmpty(i18n.currentLang)) {
                    PreferencesUtil.putString("language", i18n.currentLang)
                    AppConfig.currentLanguage = i18n.currentLang
                }
                val currentI18n = i18n.items?.firstOrNull {
                    // Without a currentLang in the response, the entry matching the already stored
                    // language is used. AppConfig.i18n stays as it was when no entry matches.
                    it.lang == (i18n.currentLang ?: AppConfig.currentLanguage)
                }?.data
                if (currentI18n != null) {
                    AppConfig.i18n = currentI18n
                }
                // A missing langList keeps the previous list.
                AppConfig.langList = i18n.langList ?: AppConfig.langList
            }
        }.onError {
        }.onFinally { finally() }
    }

    fun initI18n(finally: () -> Unit) {
        execute {
            LangUtils.initLanguage()
        }.onFinally { finally() }
    }

    fun login() {
        if (AccountManager.isLogin) {
            // An existing session reports success without any network call.
            loginLiveData.postValue(true)
        } else {
            execute {
                val map = HashMap<String, String>()
                val mcc = NetworkUtils.getNetworkOperator()
                if (!TextUtils.isEmpty(mcc)) {
                    map["mcc"] = mcc
                }
                RetrofitInstance.api.deviceLogin(map)
            }.onSuccess {
                if (it.code != null && it.code == 0) {
                    AccountManager.saveToken(it.data)
                    // A successful login clears any code left by an earlier blocked attempt.
                    AppConfig.forbiddenUserCode = ""
                    loginLiveData.postValue(true)
                } else {
                    // For a blocked user the response data holds the code that is stored. Any
                    // other failure posts false and leaves the stored code as it is.
                    if (it.code == ApiCode.FORBIDDEN) {
                        // user is blocked
                        AppConfig.forbiddenUserCode = it.data ?: ""
                    }
                    loginLiveData.postValue(false)
                }
            }.onError {
                loginLiveData.postValue(false)
            }
        }
    }

    fun sendAfConversionData(data: Map<String, Any?>) {
        execute {
            val map = mutableMapOf<String, Any?>()
            data.forEach {
                if (it.value != null) {
                    map[it.key] = it.value!!
                }
            }
            RetrofitInstance.api.reportAf(map)
        }.onSuccess {
            println("11111 sendAfConversionData:success:result code=${it.code} msg=${it.msg} data= $data")
        }.onError {
            println("11111 sendAfConversionData:onError ${it.message} data= $data")
        }
    }

    fun sendHeartBeat() {
        val now = System.currentTimeMillis()
        // Whole seconds elapsed: 2500 ms gives 2. heartbeatTime is reset before the zero check, so
        // a call under 1000 ms after the last one sends nothing and restarts the interval.
        val gap = (now - heartbeatTime) / 1000
        heartbeatTime = now
        if (gap == 0L) {
            return
        }
        execute {
            val map = mapOf<String, String>(
                "duration" to "$gap"
            )
            RetrofitInstance.api.sendHeartBeat(map)
        }
    }

    /**
     * Keeps a second sendTraceData call from sending the same stored rows while one request is
     * still pending.
     */
    private var isSendingTrace = false
    fun sendTraceData() {
        if (!AccountManager.isLogin || isSendingTrace) {
            return
        }
        isSendingTrace = true
        val reports = reelsDb.statisticDao?.getReportItems(StatisticManager.COUNT)
        if (reports.isNullOrEmpty()) {
            // Cleared here too, because execute is never reached when there is nothing to send.
            isSendingTrace = false
            return
        }
        execute {
            RetrofitInstance.api.sendTraceData(StatisticManager.parseCollectedData(reports))
        }.onSuccess {
            // Only the rows that were sent are deleted, and only on success. On failure they stay
            // in the database for a later call.
            reelsDb.statisticDao?.delete(reports)
        }.onFinally {
            isSendingTrace = false
        }
    }

    fun sentEvent(clickInfo: Any?, isActive: Boolean) {
        execute {
            val userId = AccountManager.userId
            val type = if (isActive) "active" else "app_active"
            val clickData = clickInfo.toString()
            // Event time in Unix seconds, not milliseconds.
            val timestamp = System.currentTimeMillis() / 1000
            val deviceInfo = AppEvent.DeviceInfo()
            val event = AppEvent(uid = userId, event_type = type, event_time = timestamp,
                    device_info = deviceInfo, click_info = clickData)
            RetrofitInstance.api.postAppEvent(event)
        }.onSuccess {
            println("1111111 bindAppId v2:success:result code=${it.code} msg=${it.msg} data= $clickInfo")
        }.onError {
            println("1111111 bindAppIdv2:onError:result code=${it.message} data= $clickInfo")
        }
    }
}
