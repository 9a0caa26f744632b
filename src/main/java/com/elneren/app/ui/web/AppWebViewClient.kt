/*
 * Forwards WebView page events to an optional listener and decides how each URL navigation is
 * handled. Start and finish events are passed on. Page finish, resource errors and HTTP errors all
 * call onComplete, so a listener can end its loading state after either success or failure. URLs
 * are sorted three ways: the weixin pay scheme and other app-launching links are opened as
 * ACTION_VIEW intents, and every other URL is loaded again in the same view.
 */
package com.elneren.app.ui.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.safedk.android.utils.Logger

class AppWebViewClient() : WebViewClient() {

    private var mContext: Context? = null
    private var pageChangeListener: OnPageChangeListener? = null

    /**
     * Supplies the context used for intents and toasts, and the listener that receives page
     * events.
     */
    constructor(ctx: Context, pageChangeListener: OnPageChangeListener) : this() {
        this.mContext = ctx
        this.pageChangeListener = pageChangeListener
    }

    private fun loadComplete(view: WebView) {
        if (null != pageChangeListener) {
            pageChangeListener!!.onComplete(view)
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        pageChangeListener?.onPageFinished(view)
        loadComplete(view)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        pageChangeListener?.onStart(view, url, favicon)
        super.onPageStarted(view, url, favicon)
    }

    /**
     * This overload also fires for failed subresources, not only the main page, so onComplete can
     * run more than once for one load.
     */
    override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        loadComplete(view)
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        loadComplete(view)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // This is a prefix match. If no app can handle the scheme, the exception is caught, a
        // toast is shown, and the view loads a download page instead.
        if (url.startsWith("weixin://wap/pay?")) { // 如果是微信支付                                                                   // 启动微信，如果启动失败则给提示框
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                startActivity(mContext!!, intent)
            } catch (e: Exception) {
                Toast.makeText(mContext, "Unable to pay, please install wechat!", Toast.LENGTH_SHORT).show()
                view.loadUrl("http://log.umsns.com/link/weixin/download/")
            }
            return true
        } else if (parseScheme(url)) {// 本地支付
            // 交给外部应用处理，直接返回true
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                startActivity(mContext!!, intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        } else {
            // Every branch returns true, so WebView never loads a URL by itself. Web URLs are
            // loaded explicitly through loadUrl.
            view.loadUrl(url)
            return true
        }
    }

    /**
     * 是否本地支付跳转，规则是包含'platformapi/startapp'或'alipay'的URL，或者是既不包含'web-other'也不以http开头的其他URL
     */
    private fun parseScheme(url: String): Boolean {
        return url.contains("platformapi/startapp") || url.contains("alipay") || !url.contains("web-other") && !url.startsWith("http")
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // Exceptions from context.startActivity are not caught here; they reach the try blocks
            // in shouldOverrideUrlLoading.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }


    /**
     * onPageFinished is always followed by onComplete on the same view, while error callbacks
     * trigger onComplete alone.
     */
    interface OnPageChangeListener {
        fun onPageFinished(view: WebView)

        fun onStart(view: WebView?, url: String?, favicon: Bitmap?)

        fun onComplete(view: WebView)
    }
}
