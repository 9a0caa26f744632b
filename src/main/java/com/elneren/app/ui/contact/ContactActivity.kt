/*
 * Shows a contact screen whose labels come from server-supplied translations in AppConfig.i18n,
 * falling back to bundled string resources when the translations or a single entry are null.
 * adaptI18n fills the texts, while onActivityCreated wires the email, website and service rows to
 * tap handlers and sets row visibility from AccountManager. The binding and view model come from
 * property delegates. The view model holds no state. Tapping email opens a mail app, or copies the
 * address if none can be started.
 */
package com.elneren.app.ui.contact

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.activity.viewModels

import com.elneren.app.R
import com.elneren.app.base.ViewModelBaseActivity
import com.elneren.app.databinding.ActContactBinding
import com.elneren.app.ui.debug.DebugInfoActivity
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.AppUtils
import com.elneren.app.utils.click
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.openUrl
import com.elneren.app.utils.sendToClip
import com.elneren.app.utils.viewBindingActivity
import com.elneren.app.utils.visible

class ContactActivity : ViewModelBaseActivity<ActContactBinding, ContactViewModel>() {

    override val viewModel: ContactViewModel by viewModels()

    override val vb: ActContactBinding by viewBindingActivity()

    override fun adaptI18n() {
        vb.tvVisitTitle.text = AppConfig.i18n?.default_email ?: getString(R.string.h_default_email)
        vb.titleBar.tvTitle.text = AppConfig.i18n?.default_contact_us ?: getString(R.string.h_default_contact_us)
        vb.tvService.text = AppConfig.i18n?.customer_service ?: getString(R.string.customer_service)
        vb.tvSendEmail.text = AppConfig.i18n?.send_email ?: getString(R.string.send_email)
        vb.tvTips.text = AppConfig.i18n?.app_h5_guide_text2 ?: getString(R.string.app_h5_guide_text2)
        vb.tvVisitTitle.text = AppConfig.i18n?.app_h5_website_text ?: getString(R.string.app_h5_website_text)
        // With no translated URL the label is left blank rather than showing a bundled default.
        vb.tvWebsiteUrl.text = AppConfig.i18n?.app_h5_website_url ?: ""
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        vb.appVersion.text = "1.4.8"
        vb.slSendEmail.click {
            sendEmail()
        }
        vb.slWebsite.click {
            openUrl(AccountManager.activityUrl)
        }
        vb.slService.click {
            AppUtils.openWhatsAppContact(this, AccountManager.serviceContact)
        }
        // Hides the WhatsApp customer service row unless AccountManager.showContact() allows it.
        vb.slService.visible(AccountManager.showContact())
        // Tapping the logo more than ten times opens the debug screen
        var count = 0
        vb.ivLogo.setOnClickListener {
            count += 1
            if (count > 10) {
                this.startActivity(Intent(this, DebugInfoActivity::class.java))
            }
        }
        val email = AppConfig.appInfo?.email ?: "service@app.example"
        vb.tvEmail.text = email
        // Gradient direction is reversed for right-to-left Arabic layouts
        if (!AppUtils.language.contains("ar")) {
            vb.slTips.setGradientColor(
                resources.getColor(R.color.tips_end_color),
                resources.getColor(R.color.tips_start_color)
            )
        } else {
            vb.slTips.setGradientColor(
                resources.getColor(R.color.tips_start_color),
                resources.getColor(R.color.tips_end_color)
            )
        }

        // TextUtils.isEmpty treats null and "" alike, so the website row is hidden when
        // activityUrl is either.
        vb.viewWebsite.visible(!TextUtils.isEmpty(AccountManager.activityUrl))
    }

    private fun sendEmail() {
        try {
            // ACTION_SENDTO with a mailto: URI offers only email apps. If none is installed,
            // startActivity throws, and the catch block handles it.
            val intent = Intent(Intent.ACTION_SENDTO)
            val email = AppConfig.appInfo?.email ?: "service@app.example"
            intent.setData(Uri.parse("mailto:$email"))
            intent.putExtra(Intent.EXTRA_SUBJECT, "")
            intent.putExtra(Intent.EXTRA_TEXT, "")
            this@ContactActivity.startActivity(intent)
        } catch (e: Exception) {
            // No mail app available: copy the address to the clipboard instead
            val email = AppConfig.appInfo?.email ?: "service@app.example"
            sendToClip(email)
        }
    }
}
