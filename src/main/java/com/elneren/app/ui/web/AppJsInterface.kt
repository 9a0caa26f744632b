/*
 * Exposes a bridge for JavaScript in a WebView. Each call does one of three things: it opens the
 * payment log screen through the supplied context, it asks the owning handler to close the page by
 * sending MSG_CLOSE_PAGE, or it posts true on the "pay_success" event channel for any observers.
 * Closing the page is left to whatever code receives messages from the handler.
 */
package com.elneren.app.ui.web

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.webkit.JavascriptInterface
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.ui.payments.logs.PayLogActivity
import com.safedk.android.utils.Logger

class AppJsInterface constructor(private val handler: Handler, private val context: Context) {

    companion object {
        const val LOAD_ERROR = 1001
        const val MSG_CLOSE_PAGE = 1004

        @JvmStatic
        fun startActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is ignored, so nothing is started and no exception is thrown.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun showPayLog() {
        startActivity(context, Intent(context, PayLogActivity::class.java))
    }

    @JavascriptInterface
    fun closeWebView() {
        // Bridge methods run on a WebView background thread, so the close request is passed to the
        // handler as a message instead of acting on the view here.
        handler.sendEmptyMessage(MSG_CLOSE_PAGE)
    }

    @JavascriptInterface
    fun paySuccess() {
        LiveEventBus
                .get<Boolean>("pay_success")
                .post(true)
    }

    /**
     * A method that can be invoked from javascript code of the loaded webpage
     *
     * @param url
     * The parameter that can be passed by the loaded
     * webpage.
     */
    @JavascriptInterface
    fun init(url: String?) {
    }

}
