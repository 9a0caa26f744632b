/*
 * Signs a user in through a third-party account: bind turns a Facebook login result or decoded
 * Google account fields into a flat string map, sends it to bindSns, saves the returned token and
 * reports the outcome through a Boolean callback. getGoogleAccountInfo reads the sub, name, email
 * and picture claims from a Google ID token into a GoogleUserResp, which can then be passed to
 * bind as its data.
 */
package com.elneren.app.ui.login

import android.app.Application
import com.auth0.android.jwt.JWT
import com.facebook.Profile
import com.facebook.login.LoginResult
import com.elneren.app.base.BaseViewModel
import com.elneren.app.data.response.GoogleUserResp
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.utils.AccountManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SignInViewModel(application: Application) :
    BaseViewModel(application) {
    fun bind(
        data: Any?,
        thirdPlatformName: String,
        thirdName: String? = "",
        thirdAvatar: String? = null,
        email: String? = null,
        callBack: (Boolean) -> Unit
    ) {
        execute {
            val paramData = HashMap<String, String>()
            // Keys depend on the runtime type of data; for any other type, including null, the map
            // stays empty and is still sent.
            when (data) {
                is LoginResult -> {
                    paramData["unionId"] = data.accessToken.userId
                    paramData["thirdPlatformName"] = thirdPlatformName
                    email?.let { paramData["email"] = it }
                    // Falls back only when thirdName is null; the empty-string default is sent as
                    // is.
                    paramData["nickname"] = thirdName ?: "FaceBookUser"
                    //取头像 数据或者实时头像 再或者数默认
                    paramData["avatarUrl"] =
                        thirdAvatar ?: Profile.getCurrentProfile()?.pictureUri?.toString() ?: ""
                }

                is GoogleUserResp -> {
                    paramData["unionId"] = data.sub ?: ""
                    paramData["nickname"] = data.name ?: ""
                    paramData["email"] = data.email ?: ""
                    paramData["avatarUrl"] = data.picture ?: ""
                    // The Google branch uses a fixed platform name and ignores thirdPlatformName,
                    // thirdName, thirdAvatar and email.
                    paramData["thirdPlatformName"] = "GOOGLE"
                }
            }
            RetrofitInstance.api.bindSns(paramData)
        }.onSuccess(
            block = {
                AccountManager.saveToken(it.data)
                callBack.invoke(true)
            }
        ).onError(
            block = {
                callBack.invoke(false)
            }
        )
    }

    /**
     * The caller suspends until the success block resumes it with the built response.
     */
    suspend fun getGoogleAccountInfo(idToken: String): GoogleUserResp =
        suspendCoroutine { continuation ->
            execute {
                val jwt = JWT(idToken)
                val claims = jwt.claims
                // A missing claim yields a null field, which bind later sends as an empty string.
                val sub = claims["sub"]?.asString()
                val name = claims["name"]?.asString()
                val email = claims["email"]?.asString()
                val picture = claims["picture"]?.asString()
                GoogleUserResp(
                    sub = sub,
                    name = name,
                    email = email,
                    picture = picture
                )
            }.onSuccess(
                block = {
                    continuation.resume(it)
                }
            )
        }
}
