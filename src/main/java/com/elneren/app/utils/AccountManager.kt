/*
 * Keeps the signed-in account: a token and a user record, both stored as strings in
 * PreferencesUtil under "token" and "userInfo", the user as Gson JSON. The user record is also
 * cached in memory. getUser fills that cache from preferences on first read, and every other
 * getter reads through it, returning a default when the user or a field is null. saveUser and
 * saveCoins update the cache and rewrite the stored JSON. logout clears the cache, SpUserUtils and
 * both keys.
 */
package com.elneren.app.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.elneren.app.data.response.AppConfigResponse
import com.elneren.app.data.response.UserInfoResponse
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.sputils.SpUserUtils

object AccountManager {

    private var userInfo: UserInfoResponse? = null

    /**
     * 保存 Token
     */
    fun saveToken(token: String?) {
        // An empty or null token is ignored, so it never overwrites a stored one; logout is what
        // removes it.
        if (!TextUtils.isEmpty(token)) {
            PreferencesUtil.putString("token", token!!)
        }
    }

    /**
     * 获取 Token
     */
    fun getToken(): String? = PreferencesUtil.getString("token", "")

    /**
     * 保存 User 信息
     */
    fun saveUser(user: UserInfoResponse?) {
        if (user == null) return

        userInfo = user
        // allCoin is derived on save, with null parts counted as zero: coin 30 and coinBonus null
        // give 30.
        userInfo!!.allCoin = (userInfo!!.coin ?: 0) + (userInfo!!.coinBonus ?: 0)
        PreferencesUtil.putString("userInfo", Gson().toJson(userInfo))
    }

    fun saveCoins(coins: Int?) {
        // Calling getUser first reloads the cache from preferences, so this works after a restart.
        // Only allCoin changes, so getAllCoins, which sums coin and coinBonus, is unaffected.
        if (getUser() == null) return
        userInfo?.allCoin = coins
        PreferencesUtil.putString("userInfo", Gson().toJson(userInfo))
    }

    /**
     * 获取 User 信息
     */
    fun getUser(): UserInfoResponse? {
        // Preferences are read only while the cache is empty, so later writes to "userInfo" by
        // other code go unseen until logout resets it.
        if (userInfo == null) {
            userInfo =
                Gson().fromJson(
                    PreferencesUtil.getString("userInfo"),
                    UserInfoResponse::class.java
                )
        }

        return userInfo
    }

    fun isLogin(): Boolean = !TextUtils.isEmpty(getToken())

    /**
     * VIP status rests only on subscribeExpText being non-empty.
     */
    fun isVip(): Boolean = !TextUtils.isEmpty(getSubscribeExpText())

    fun getUserId(): String = getUser()?.id ?: "0"

    fun getUserName(): String = getUser()?.name ?: ""

    fun getAvatar(): String = getUser()?.headImgUrl ?: ""

    fun getUserCoins(): Int = getUser()?.coin ?: 0

    fun getUserBonus(): Int = getUser()?.coinBonus ?: 0

    fun getAllCoins(): Int = (getUser()?.coin ?: 0) + (getUser()?.coinBonus ?: 0)

    fun getUserCode(): String = getUser()?.userCode ?: "0"

    fun getRechargePanel(): String = getUser()?.userAttribute ?: "A"

    fun showGuideCount(): Int = getUser()?.rechargeFailGuide ?: 1

    fun getSubscribeExpText(): String = getUser()?.subscribeExpText ?: ""

    fun isBindSns(): Boolean = !TextUtils.isEmpty(getUser()?.openid)

    fun getServiceContact(): String = getUser()?.serviceContact ?: ""

    fun showContact(): Boolean {
        return !TextUtils.isEmpty(getUser()?.serviceContact) &&
                getUser()?.serviceContactStatus == "0"
    }

    fun getActivityUrl(): String = getUser()?.activityUrl ?: ""

    /**
     * Tries AppConfig.afAppId, then the user's appId, then AppConfig.appInfo id, then a fixed
     * literal, taking the first non-empty one.
     */
    fun getAppId(): String {
        return if (!TextUtils.isEmpty(AppConfig.afAppId)) {
            AppConfig.afAppId ?: ""
        } else {
            if (!TextUtils.isEmpty(getUser()?.appId)) {
                getUser()?.appId ?: ""
            } else {
                if (!TextUtils.isEmpty(AppConfig.appInfo?.id)) {
                    AppConfig.appInfo?.id ?: ""
                } else {
                    "682642994042769408"
                }
            }
        }
    }

    // Property forms of the getters above, which many callers read as properties.
    @get:JvmName("tokenValue") val token get() = getToken()
    /**
     * JvmName is required, since default getter names such as getUser or isLogin would clash with
     * the functions above.
     */
    @get:JvmName("userValue") val user get() = getUser()
    @get:JvmName("isLoginValue") val isLogin get() = isLogin()
    @get:JvmName("userIdValue") val userId get() = getUserId()
    @get:JvmName("userCoinsValue") val userCoins get() = getUserCoins()
    @get:JvmName("userBonusValue") val userBonus get() = getUserBonus()
    @get:JvmName("allCoinsValue") val allCoins get() = getAllCoins()
    @get:JvmName("userCodeValue") val userCode get() = getUserCode()
    @get:JvmName("serviceContactValue") val serviceContact get() = getServiceContact()
    @get:JvmName("activityUrlValue") val activityUrl get() = getActivityUrl()
    @get:JvmName("appIdValue") val appId get() = getAppId()

    /**
     * 注销登录
     */
    fun logout() {
        userInfo = null
        SpUserUtils.clearAll()
        PreferencesUtil.remove("userInfo")
        PreferencesUtil.remove("token")
    }
}
