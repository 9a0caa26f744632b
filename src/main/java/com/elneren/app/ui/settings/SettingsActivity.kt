/*
 * Settings screen whose rows are titled from AppConfig.i18n when present, otherwise from bundled
 * string resources, and which opens web pages, dialogs, the contact screen, cache clearing, the
 * language picker and rating from those rows. adaptI18n only sets titles, while onActivityCreated
 * attaches the click handlers and fills two right-hand texts: the cache size and the current
 * language name. Picking a language goes through languageLauncher, and an OK result closes this
 * screen and posts a delayed "recreate_app" event. The companion functions take the activity as a
 * parameter so they can reach its private launcher.
 */
package com.elneren.app.ui.settings

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.R
import com.elneren.app.base.ViewModelBaseActivity
import com.elneren.app.databinding.ActSettingBinding
import com.elneren.app.ui.contact.ContactActivity
import com.elneren.app.ui.lang.LangActivity
import com.elneren.app.ui.web.WebExploreActivity
import com.elneren.app.utils.StartActivityContract
import com.elneren.app.utils.click
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.getPrefString
import com.elneren.app.utils.launch
import com.elneren.app.utils.showDialogFragment

class SettingsActivity : ViewModelBaseActivity<ActSettingBinding, SettingsViewModel>() {

    override val viewModel by viewModels<SettingsViewModel>()

    /**
     * Inflated on first access of vb; SYNCHRONIZED ensures concurrent first reads still inflate
     * only once.
     */
    override val vb: ActSettingBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActSettingBinding.inflate(layoutInflater)
    }

    /**
     * Each title uses its i18n field, and falls back to the resource when i18n itself or that
     * field is null.
     */
    override fun adaptI18n() {
        vb.titleBar.tvTitle.text =
            AppConfig.i18n?.default_settings ?: getString(R.string.h_default_settings)
        vb.isvLang.setTitle(
            AppConfig.i18n?.default_language ?: resources.getString(R.string.h_default_language)
        )
        vb.isvTermOfUse.setTitle(
            AppConfig.i18n?.default_agreement_service ?: resources.getString(R.string.h_default_agreement_service)
        )
        vb.isvPrivacyPolicy.setTitle(
            AppConfig.i18n?.default_agreement_privacy ?: resources.getString(R.string.h_default_agreement_privacy)
        )
        vb.isvAccountDeletion.setTitle(
            AppConfig.i18n?.default_account_deletion ?: resources.getString(R.string.h_default_account_deletion)
        )
        vb.isvContactUs.setTitle(
            AppConfig.i18n?.default_contact_us ?: resources.getString(R.string.h_default_contact_us)
        )
        vb.isvClearCache.setTitle(
            AppConfig.i18n?.clear_cache ?: resources.getString(R.string.h_default_clear_cache)
        )
        vb.isvRate.setTitle(
            AppConfig.i18n?.rate_us ?: getString(R.string.rate_us)
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        vb.run {
            // The three document rows share one pattern: WebExploreActivity gets a url, a title
            // and forceTitle=true, each url and title resolved like the row titles.
            isvTermOfUse.click {
                startActivity(Intent(this@SettingsActivity, WebExploreActivity::class.java).apply {
                    // Assigning flags replaces any flags on the intent rather than adding to them.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("url", AppConfig.i18n?.terms_of_use ?: getString(R.string.h_terms_of_use))
                    putExtra("forceTitle", true)
                    putExtra(
                        "title",
                        AppConfig.i18n?.default_agreement_service ?: getString(R.string.h_default_agreement_service)
                    )
                })
            }
            isvPrivacyPolicy.click {
                startActivity(Intent(this@SettingsActivity, WebExploreActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("url", AppConfig.i18n?.privacy_policy ?: getString(R.string.h_privacy_policy))
                    putExtra("forceTitle", true)
                    putExtra(
                        "title",
                        AppConfig.i18n?.default_agreement_privacy ?: getString(R.string.h_default_agreement_privacy)
                    )
                })
            }
            isvCopyRight.click {
                startActivity(Intent(this@SettingsActivity, WebExploreActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("url", AppConfig.i18n?.copyright_doc_link ?: getString(R.string.copyright_doc_link))
                    putExtra("forceTitle", true)
                    putExtra("title", AppConfig.i18n?.copyright_notice ?: getString(R.string.copyright_notice))
                })
            }
            isvAccountDeletion.click {
                showDialogFragment(DelAccountDialog())
            }
            isvContactUs.click {
                startActivity(Intent(this@SettingsActivity, ContactActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }
            isvClearCache.click {
                // The size text returned after deletion overwrites the same right-hand slot that
                // getCacheSize fills on creation.
                viewModel.delCache {
                    vb.isvClearCache.setRightText(it)
                }
            }
            // Unlike the other rows, these two use SettingsClickListener, with 0 for language and
            // 1 for rate.
            isvLang.setOnClickListener(SettingsClickListener(this@SettingsActivity, 0))
            isvRate.setOnClickListener(SettingsClickListener(this@SettingsActivity, 1))
        }
        // Cache size is fetched once at creation; it is refreshed only when the clear-cache row is
        // used.
        viewModel.getCacheSize {
            vb.isvClearCache.setRightText(it)
        }

        // Every entry whose code equals the saved "language" pref writes the text, so the last
        // match wins; with no match the row keeps its default text, and a null lang shows as
        // empty.
        for (item in AppConfig.langList) {
            if (TextUtils.equals(item.code, getPrefString("language"))) {
                vb.isvLang.setRightText(item.lang.orEmpty())
            }
        }
    }

    /**
     * Registered in a property initializer so registration happens while the activity is
     * constructed, before it starts.
     */
    private val languageLauncher = registerForActivityResult(StartActivityContract(LangActivity::class.java)) { data ->
        if (data.resultCode == RESULT_OK) {
            // Only RESULT_OK acts; this screen closes first, then "recreate_app" is posted with
            // true after 200 ms.
            finish()
            LiveEventBus.get<Boolean>("recreate_app").postDelay(true, 200L)
        }
    }

    companion object {
        @JvmStatic
        fun onLanguageClick(activity: SettingsActivity, v: View) {
            activity.languageLauncher.launch()
        }

        @JvmStatic
        fun onRateUsClick(activity: SettingsActivity, v: View) {
            // Shows RateUsDialog through the activity's own fragment helper.
            activity.showDialogFragment(RateUsDialog())
        }
    }

}
