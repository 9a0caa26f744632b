/*
 * Shows a web page in a WebView under a title bar, using the URL, title and force-title flag that
 * start puts on the intent. onActivityCreated reads those extras, configures the WebView, and
 * wires the title bar, page clients and a script bridge before it loads the URL. The object
 * registered as android holds mHandler, and a close message on that handler finishes the activity.
 * The title bar shows either the page's own title or the intent's title, depending on the flag.
 */
package com.elneren.app.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.viewModels
import com.elneren.app.R
import com.elneren.app.base.ViewModelBaseActivity
import com.elneren.app.databinding.ActWebExploreBinding
import com.elneren.app.utils.WeakRefHandler
import com.safedk.android.utils.Logger

class WebExploreActivity : ViewModelBaseActivity<ActWebExploreBinding, WebExploreViewModel>() {
    /**
     * Read from the intent; it stays null when no URL extra was supplied, and then no page is
     * loaded.
     */
    private var url: String? = null

    override val viewModel: WebExploreViewModel by viewModels()

    override val vb: ActWebExploreBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The binding is inflated without being set as the content view here
        return@lazy ActWebExploreBinding.inflate(layoutInflater)
    }

    /**
     * Messages are passed to handleMessageByRef along with this activity; only MSG_CLOSE_PAGE is
     * acted on, and any other what value is ignored.
     */
    private val mHandler: Handler = WeakRefHandler(
        this,
        object : WeakRefHandler.IHandlerMessageByRef<WebExploreActivity> {
            override fun handleMessageByRef(t: WebExploreActivity, msg: Message?) {
                when (msg?.what) {
                    AppJsInterface.MSG_CLOSE_PAGE -> {
                        finish()
                    }
                }
            }

        },
    )


    override val pageName: String
        get() = resources.getString(R.string.h_page_name_web)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        showLoading()
        setTitle("")

        url = intent.getStringExtra(URL)
        val mTitle = intent.getStringExtra(TITLE)
        val forceTitle = intent.getBooleanExtra(FORCE_TITLE, false)

        vb.titleBar.tvTitle.text = mTitle

        // JavaScript and DOM storage are enabled, and the wide viewport with overview mode scales
        // wide pages to fit the screen width.
        vb.webView.settings.apply {
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            domStorageEnabled = true
            allowContentAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true
        }
        // The bridge is registered before loadUrl so that it exists when the first page's scripts
        // run; the handler is its only route back to the activity.
        vb.webView.addJavascriptInterface(AppJsInterface(mHandler, this), "android")

        // Navigation steps back through the WebView history first and leaves the screen only when
        // there is no history left.
        vb.titleBar.setNavigationOnClickListener {
            if (vb.webView.canGoBack()) {
                vb.webView.goBack()
            } else {
                super.onBackPressed()
            }
        }

        vb.webView.webViewClient = AppWebViewClient(
            this,
            object : AppWebViewClient.OnPageChangeListener {
                override fun onStart(view: WebView?, url: String?, favicon: Bitmap?) {
                }

                override fun onComplete(view: WebView) {
                }

                // This is the only call that hides the indicator shown by showLoading at the start
                // of onActivityCreated.
                override fun onPageFinished(view: WebView) {
                    hideLoading()
                }
            }
        )
        vb.webView.webChromeClient = AppWebChromeClient(
            this,
            object : AppWebChromeClient.OnTitleChangeListener {
                // Example: with forceTitle false and a page title of News, the bar shows News;
                // with forceTitle true, or with an empty page title, it keeps the intent's title.
                override fun onChange(title: String?) {
                    if (!TextUtils.isEmpty(title) && !forceTitle) {
                        vb.titleBar.tvTitle.text = title
                            ?: resources.getString(R.string.my_app_name)
                    } else {
                        vb.titleBar.tvTitle.text = mTitle
                    }
                }
            },
        )

        url?.let {
            vb.webView.loadUrl(it)
        }

        vb.webView.setOnLongClickListener(WebExploreLongClickListener())


    }

    override fun onDestroy() {
        super.onDestroy()

        // The WebView is released after the base class teardown and must not be used afterward.
        vb.webView.destroy()
    }

    companion object {
        const val URL = "url"
        const val TITLE = "title"
        const val FORCE_TITLE = "forceTitle"

        /** Long presses on the page are consumed, so the WebView shows no text selection or menu. */
        @JvmStatic
        fun consumeLongClick(v: View): Boolean = true

        /**
         * With the defaults, the title starts empty and is replaced by the page's own title when
         * one arrives.
         */
        fun start(context: Context, url: String, title: String = "", forceTitle: Boolean = false) {
            val intent = Intent(context, WebExploreActivity::class.java)
            intent.putExtra(URL, url)
            intent.putExtra(TITLE, title)
            intent.putExtra(FORCE_TITLE, forceTitle)

            safedkStartActivity(context, intent)
        }

        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is still logged, but no activity is started.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
