/*
 * Runs the sign-in screen, where the user signs in with either Facebook or a Google ID token and
 * the resulting identity is handed to SignInViewModel.bind. Each tap calls signIn, which shows a
 * loading state and starts one of two flows. The Facebook flow registers a callback on
 * callbackManager, which only fires because onActivityResult forwards results to it. The Google
 * flow asks credentialManager for a credential and passes it to handleGoogleSignInResult, then to
 * getGoogleUserInfoAndBind. When bind reports success, both flows post true to the "get_user_info"
 * event bus and close the screen.
 */
package com.elneren.app.ui.login

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.lifecycleScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.R
import com.elneren.app.base.ViewModelBaseActivity
import com.elneren.app.databinding.ActSignInBinding
import com.elneren.app.ui.web.WebExploreActivity
import com.elneren.app.utils.DLog
import com.elneren.app.utils.click
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.toastOnUi
import com.elneren.app.utils.viewBindingActivity
import kotlinx.coroutines.launch
import splitties.init.appCtx

class SignInActivity : ViewModelBaseActivity<ActSignInBinding, SignInViewModel>()
{
    companion object {
        /**
         * These codes choose the branch inside signIn. Any other value only shows the loading
         * state and starts no flow.
         */
        private const val SIGN_IN_GOOGLE = 1
        private const val SIGN_IN_FACEBOOK = 2
    }

    /**
     * This is passed to the Facebook LoginManager in signIn and fed from onActivityResult, which
     * together carry the login result back to the registered FacebookCallback.
     */
    private val callbackManager = CallbackManager.Factory.create()
    /**
     * It stays null until onActivityCreated runs, so the Google branch calls it with ?. and a
     * missing manager gives a null result.
     */
    private var credentialManager: CredentialManager? = null

    override val viewModel by viewModels<SignInViewModel>()
    override val vb by viewBindingActivity(ActSignInBinding::inflate)

    /**
     * Each label uses the matching AppConfig.i18n string when i18n and that field are non-null,
     * and falls back to the bundled string resource otherwise.
     */
    override fun adaptI18n() = with(vb) {
        // An exclamation mark is added to the welcome text, so "Welcome" becomes "Welcome!".
        tvWelcome.text = String.format("%s!", AppConfig.i18n?.login_welcome ?: getString(R.string.h_login_welcome))
        tvSignInGoogle.text = AppConfig.i18n?.login_google ?: getString(R.string.h_login_google)
        tvSignInFb.text = AppConfig.i18n?.login_facebook ?: getString(R.string.h_login_facebook)
        tvSignInTips.text = AppConfig.i18n?.login_tips ?: getString(R.string.h_login_tips)
        tvTerms.text = AppConfig.i18n?.default_agreement_service ?: getString(R.string.h_default_agreement_service)
        tvPrivacy.text = AppConfig.i18n?.default_agreement_privacy ?: getString(R.string.h_default_agreement_privacy)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        vb.apply {

            // facebook
            viewBindFB.click {
               signIn(SIGN_IN_FACEBOOK)
            }

            // google
            viewBindGoo.click {
                signIn(SIGN_IN_GOOGLE)
            }

            // agreement
            tvTerms.click {
                WebExploreActivity.start(
                    this@SignInActivity,
                    AppConfig.i18n?.terms_of_use ?: getString(R.string.h_terms_of_use),
                    AppConfig.i18n?.default_agreement_service ?: getString(R.string.h_default_agreement_service),
                    true
                )
            }
            tvPrivacy.click {
                WebExploreActivity.start(
                    this@SignInActivity,
                    AppConfig.i18n?.privacy_policy ?: getString(R.string.h_privacy_policy),
                    AppConfig.i18n?.default_agreement_privacy ?: getString(R.string.h_default_agreement_privacy),
                    true
                )
            }
            // Setting the underline flag with "or" keeps any paint flags already set, so the two
            // agreement labels look like links.
            tvTerms.paintFlags = tvTerms.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            tvPrivacy.paintFlags = tvPrivacy.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            //close
            ivBack.click {
                finish()
            }
        }

        // Create a credential manager instance
        credentialManager = androidx.credentials.CredentialManager.create(this)
    }

    private fun signIn(loginType: Int) {
        // hideLoading is called later from the bind callbacks and the failure handlers, so the
        // loading state lasts for the whole asynchronous flow.
        showLoading()
        if (loginType == SIGN_IN_FACEBOOK) {
            LoginManager.getInstance()
                .logInWithReadPermissions(this, listOf("public_profile", "email"))

            // The callback is registered right after login starts. It still catches the result,
            // because the result only arrives later through onActivityResult and callbackManager.
            LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    val accessToken = result.accessToken
                    // In the Graph "me" callback, pic is null when the response has an error or no
                    // data. In those cases name stays "" and email stays null, and bind is still
                    // called with those values.
                    val request = GraphRequest.newMeRequest(accessToken) { data, response ->
                        var name = ""
                        var email: String? = null
                        val pic = if (response?.error != null) {
                            null
                        } else if (data == null) {
                            null
                        } else {
                            var tmpPic: String? = null
                            if (data.has("name")) {
                                name = data.getString("name").toString()
                            }
                            if (data.has("id")) {
                                val facebookUserId = data.getString("id").toString()
                                // The profile picture URL is built from the Facebook user id and
                                // asks for the large picture size.
                                tmpPic = "http://graph.facebook.com/$facebookUserId/picture?type=large"
                            }
                            if (data.has("email")) {
                                email = data.getString("email")
                            }
                            tmpPic
                        }

                        // If ok is false, the loading state is hidden but the screen stays open,
                        // so the user can try again.
                        viewModel.bind(result, "facebook", name, pic, email) { ok ->
                            hideLoading()
                            if (ok) {
                                LiveEventBus.get<Boolean>("get_user_info").post(true)
                                finish()
                            }
                        }
                    }

                    val parameters = Bundle()
                    // The request asks for id, name, gender, picture and email. Only id, name and
                    // email are read in the callback above.
                    parameters.putString("fields", "id,name,gender,picture,email")

                    request.parameters = parameters
                    request.executeAsync()
                }

                // A cancelled login shows the same generic network-error toast as a failed one.
                override fun onCancel() {
                    toastOnUi(appCtx.resources.getString(R.string.net_error_intro))
                    DLog.e("LoginActivity", "facebook login onCancel")
                    hideLoading()
                }

                override fun onError(error: FacebookException) {
                    toastOnUi(appCtx.resources.getString(R.string.net_error_intro))
                    hideLoading()
                }
            })
        } else if (loginType == SIGN_IN_GOOGLE) {
            // Instantiate a Google sign-in request
            val googleIdOption = GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(false) // 是否显示用户已经使用过的账户，false就是都显示
                .setAutoSelectEnabled(true)
                .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .build()

            // Create the Credential Manager request
            val request = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()

            // A GetCredentialException is handled inside the block: it hides loading, shows the
            // exception message, and returns null instead of rethrowing.
            viewModel.execute(timeout = 86400L) {
                try {
                    credentialManager?.getCredential(request = request, context = this@SignInActivity)
                } catch (e: GetCredentialException) {
                    hideLoading()
                    DLog.e("google login", e.message ?: "")
                    toastOnUi(e.message)
                    null
                }
            }.onSuccess { result ->
                handleGoogleSignInResult(result)
            }.onError {
                hideLoading()
                toastOnUi(it.message)
                DLog.e("google login onError", it.message ?: "")
            }
        }
    }

    /**
     * Only a Google ID token credential leads to binding. Passkey and password credentials, other
     * custom types, and a null response are ignored or only logged.
     */
    private fun handleGoogleSignInResult(result: GetCredentialResponse?) {
        when (val credential = result?.credential) {
            is PublicKeyCredential -> {
                // Passkey credentials are ignored
            }

            is PasswordCredential -> {
                // Password credentials are ignored
            }

            is CustomCredential -> {

                // A credential may already be a GoogleIdTokenCredential instance. Otherwise it can
                // be a plain CustomCredential of the Google ID token type, which must be parsed
                // from its data bundle.
                when (credential) {

                    is GoogleIdTokenCredential -> {
                        DLog.e(TAG, "googleIdTokenCredential: $credential")
                        getGoogleUserInfoAndBind(credential.idToken)
                    }

                    else -> {
                        if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {

                            try {
                                // createFrom throws GoogleIdTokenParsingException when the data
                                // bundle can't be parsed. In that case the error is logged and
                                // binding is skipped.
                                val googleIdTokenCredential = GoogleIdTokenCredential
                                        .createFrom(credential.data)

                                getGoogleUserInfoAndBind(googleIdTokenCredential.idToken)
                            } catch (e: GoogleIdTokenParsingException) {
                                DLog.e(TAG, "Received an invalid google id token response", e)
                            }
                        } else {

                            DLog.e(TAG, "Unexpected type of credential")
                        }
                    }
                }
            }

            else -> {
                // Catch any unrecognized credential type here.
                DLog.e(TAG, "Unexpected type of credential")
            }
        }
    }

    private fun getGoogleUserInfoAndBind(idToken: String) {
        // Because it is launched in lifecycleScope, this work is cancelled if the activity is
        // destroyed before getGoogleAccountInfo and bind finish.
        lifecycleScope.launch {
            // The account info fetched from the ID token is bound under the "GOOGLE" label, with
            // the same success handling as the Facebook flow.
            viewModel.bind(viewModel.getGoogleAccountInfo(idToken), "GOOGLE") { ok ->
                hideLoading()
                if (ok) {
                    LiveEventBus.get<Boolean>("get_user_info").post(true)
                    finish()
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding the result here is what lets the Facebook SDK deliver onSuccess, onCancel or
        // onError. Without it, the Facebook flow would never leave the loading state.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
