/*
 * Shows a radio list of languages from AppConfig.langList, preselects the one stored under the
 * "language" preference, and tracks the user's pick in language. The done menu item saves a
 * changed pick to preferences and LangUtils, then finishes. finish reports RESULT_OK only when the
 * stored value differs from originLang. Title and menu texts come from AppConfig.i18n, falling
 * back to string resources.
 */
package com.elneren.app.ui.lang

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.RadioButton
import androidx.core.view.children
import com.elneren.app.R
import com.elneren.app.base.BaseActivity
import com.elneren.app.databinding.ActLangBinding
import com.elneren.app.utils.LangUtils
import com.elneren.app.utils.click
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.getPrefString
import com.elneren.app.utils.putPrefString
import splitties.init.appCtx
import splitties.resources.color

class LangActivity : BaseActivity<ActLangBinding>() {

    override val vb by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActLangBinding.inflate(layoutInflater)
    }

    /**
     * Both fields read the preference at construction; language follows the selection, while
     * originLang stays fixed as the baseline that finish compares against.
     */
    private var language: String? = getPrefString("language")
    private var originLang: String? = getPrefString("language")
    override fun adaptI18n() {
        vb.titleBar.tvTitle.text = (AppConfig.i18n?.default_language ?: getString(R.string.h_default_language))
    }

    override fun finish() {
        // Compares the stored preference, not language, so leaving without tapping done returns no
        // result even if another button was checked.
        if (originLang != getPrefString("language")) {
            setResult(RESULT_OK)
        }
        super.finish()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Clearing first keeps a second build of the list from adding duplicate buttons.
        vb.rgLanguage.removeAllViews()
        for (lang in AppConfig.langList) {
            val temp = LayoutInflater.from(this).inflate(R.layout.item_language, vb.rgLanguage, false)
            if (temp is RadioButton) {
                temp.text = lang.lang
                // The tag holds the language code; preselection and saving read the tag, not the
                // visible text.
                temp.tag = lang.code
            }
            vb.rgLanguage.addView(temp)
            temp.layoutParams.height = 50.dpToPx()
            // Finds the tapped view among the group's children and checks it through the group.
            temp.click {
                vb.rgLanguage.children.forEachIndexed { index, view ->
                    if (view is RadioButton && vb.rgLanguage.getChildAt(index) == temp) {
                        vb.rgLanguage.check(view.id)
                    }
                }
            }
        }

        // The inner match runs once per language entry and compares case-insensitively, so tag
        // "EN" matches a stored "en"; a null preference checks nothing.
        AppConfig.langList.forEach {
            vb.rgLanguage.children.forEachIndexed { index, view ->
                if (view is RadioButton) {
                    val tag = vb.rgLanguage.getChildAt(index).tag.toString()
                    if (tag.lowercase() == language?.lowercase()) {
                        vb.rgLanguage.check((view as RadioButton).id)
                    }
                }
            }
        }
        // Registered after preselection, so the initial check does not reassign language.
        vb.rgLanguage.setOnCheckedChangeListener { group, checkedId ->
            group.children.forEach {
                if (it is RadioButton) {
                    if (it.id == checkedId) {
                        language = it.tag.toString()
                        return@setOnCheckedChangeListener
                    }
                }
            }

        }
    }

    override fun onCompatCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_language, menu)
        val item = menu.findItem(R.id.done)
        item.title = (AppConfig.i18n?.language_done ?: getString(R.string.language_done))
        // Wraps the title so the green span covers its full length.
        item.title = SpannableString(item.title)
            .also { it.setSpan(ForegroundColorSpan(appCtx.color(R.color.h_default_green)), 0, it.length, 0) }

        return super.onCompatCreateOptionsMenu(menu)
    }

    override fun onCompatOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.done) {
            // Writes only a changed pick, which then makes finish see a difference from
            // originLang.
            if (language != getPrefString("language")) {
                putPrefString("language", language)
                LangUtils.saveCurrentLanguage(language)
            }
            finish()
        }
        return super.onCompatOptionsItemSelected(item)
    }

    override fun onOptionsMenuClosed(menu: Menu?) {
        super.onOptionsMenuClosed(menu)
    }
}
