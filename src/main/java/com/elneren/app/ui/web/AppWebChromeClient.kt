/*
 * Relays the title from each WebView page-title callback to the caller's OnTitleChangeListener,
 * after WebChromeClient's default handling runs.
 */
package com.elneren.app.ui.web

import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView

/** Hands each page title the WebView receives to the listener. */
class AppWebChromeClient(ctx: Context, private val titleChangeListener: OnTitleChangeListener) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // The title may be null and reaches the listener as it came.
        titleChangeListener.onChange(title)
    }

    interface OnTitleChangeListener {
        fun onChange(title: String?)
    }
}
