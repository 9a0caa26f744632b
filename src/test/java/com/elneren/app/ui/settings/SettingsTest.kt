/*
 * Drives SettingsActivity's entries against TestBackend. These cover choosing a language and the
 * app restart that follows, account deletion behind its delayed confirm, web pages with their
 * title and JS bridge, and contact by copying the email when no mail app exists. They also cover
 * the rating dialog and how stored language codes become locales. setUp reads TestBackend.server
 * and removes the stored language. tearDown closes activities and clears AppConfig.i18n.
 */
package com.elneren.app.ui.settings

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.elneren.app.R
import com.elneren.app.StartTest
import com.elneren.app.TestBackend
import com.elneren.app.TestSupport.app
import com.elneren.app.TestSupport.closeActivities
import com.elneren.app.TestSupport.login
import com.elneren.app.TestSupport.onMain
import com.elneren.app.TestSupport.start
import com.elneren.app.TestSupport.waitUntil
import com.elneren.app.base.ContextWrapper
import com.elneren.app.ui.contact.ContactActivity
import com.elneren.app.ui.lang.LangActivity
import com.elneren.app.ui.main.MainActivity
import com.elneren.app.ui.payments.logs.PayLogActivity
import com.elneren.app.ui.web.AppJsInterface
import com.elneren.app.ui.web.WebExploreActivity
import com.elneren.app.ui.widget.RateView
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.PreferencesUtil
import com.elneren.app.utils.config.AppConfig
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.util.Locale

/** The settings screen's jobs, each from SettingsActivity in ReelsApp, against the backend stand-in. */
@RunWith(StartTest.Host::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class SettingsTest {

    @Before
    fun setUp() {
        TestBackend.server
        PreferencesUtil.remove("language")
    }

    @After
    fun tearDown() {
        closeActivities()
        AppConfig.i18n = null // as a new process has it, for the test classes after this one
    }

    @Test
    fun choosingALanguageStoresItAndRestartsMainWithItsTexts() {
        // A new device id with no token makes MainActivity start for a device of its own.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "settings-lang")
        PreferencesUtil.remove("token")
        val main = start<MainActivity>(Intent(app, MainActivity::class.java))
        waitUntil("English tabs") { tabs(main) == listOf("Home", "Discover", "Rewards", "Me") }
        val settings = start<SettingsActivity>(Intent(app, SettingsActivity::class.java))
        onMain { settings.vb.isvLang.performClick() }
        // peek leaves the request in place and gives the intent that is later handed back with
        // receiveResult.
        val request = shadowOf(settings).peekNextStartedActivityForResult().intent
        val lang = start<LangActivity>(request)
        // Done is on the title bar's toolbar, the activity's action bar
        val menu = { lang.findViewById<Toolbar>(R.id.toolbar)!!.menu }
        waitUntil("Done on the title bar") { menu().findItem(R.id.done) != null }
        onMain {
            // Picks the radio button tagged "ar", then triggers Done the way the toolbar would.
            lang.vb.rgLanguage.children.first { it.tag == "ar" }.performClick()
            menu().performIdentifierAction(R.id.done, 0)
        }
        assertEquals("ar", PreferencesUtil.getString("language"))
        assertEquals(Activity.RESULT_OK, shadowOf(lang).resultCode)

        // Cleared so that the next started activities are exactly the ones the restart launches.
        shadowOf(app).clearNextStartedActivities()
        onMain { shadowOf(settings).receiveResult(request, Activity.RESULT_OK, null) }
        // Both settings and main finish once the language result arrives.
        waitUntil("main restarts the app") { settings.isFinishing && main.isFinishing }
        // The first activity the restart starts finishes at once and hands over to a new
        // MainActivity, whose tabs are then read.
        val flash = start<Activity>(shadowOf(app).nextStartedActivity)
        assertTrue(flash.isFinishing)
        val restarted = start<MainActivity>(shadowOf(app).nextStartedActivity)
        waitUntil("Arabic tabs") { tabs(restarted) == listOf("الرئيسية", "اكتشف", "المكافآت", "حسابي") }
    }

    @Test
    fun deleteAccountRemovesTheUserAndLogsOut() {
        login(device = "settings-delete")
        val token = AccountManager.getToken()
        assertNotNull(TestBackend.server.user(token))
        val deleted = mutableListOf<Boolean>()
        // Every value posted on "account_delete" is collected, so the test can check both that an
        // event came and what it carried.
        onMain { LiveEventBus.get<Boolean>("account_delete").observeForever { deleted += it } }
        val settings = start<SettingsActivity>(Intent(app, SettingsActivity::class.java))
        onMain { settings.vb.isvAccountDeletion.performClick() }
        // The confirm button is looked up again on each call, because the dialog's view exists
        // only once it is shown.
        val confirm = { settings.supportFragmentManager.fragments.filterIsInstance<DelAccountDialog>().firstOrNull()?.view?.findViewById<TextView>(R.id.tvConfirm) }
        waitUntil("the dialog") { confirm() != null }
        // Confirm starts disabled and is only enabled once the dialog's ten seconds have passed.
        onMain { assertFalse(confirm()!!.isEnabled) }
        waitUntil("the ten seconds") { confirm()!!.isEnabled }
        onMain { confirm()!!.performClick() }
        waitUntil("the account deleted") { deleted.isNotEmpty() }
        assertEquals(listOf(true), deleted)
        assertNull(TestBackend.server.user(token))
        // Logging out leaves the stored token empty.
        assertEquals("", AccountManager.getToken())
        assertTrue(settings.isFinishing)
    }

    @Test
    fun webPageTitleReachesTheTitleBarAndTheBridgeOpensThePayLog() {
        // terms of use: the title that settings gives stays
        val settings = start<SettingsActivity>(Intent(app, SettingsActivity::class.java))
        shadowOf(app).clearNextStartedActivities()
        onMain { settings.vb.isvTermOfUse.performClick() }
        val intent = shadowOf(app).nextStartedActivity
        val terms = start<WebExploreActivity>(intent)
        onMain {
            // The terms page keeps the title passed in the intent's "title" extra even when the
            // page reports one.
            shadowOf(terms.vb.webView).webChromeClient.onReceivedTitle(terms.vb.webView, "Page")
            assertEquals(intent.getStringExtra("title"), terms.vb.titleBar.tvTitle.text)
            // A page started without a title takes the one the page reports.
            WebExploreActivity.start(settings, "http://127.0.0.1/help")
        }
        val web = start<WebExploreActivity>(shadowOf(app).nextStartedActivity)
        onMain {
            assertEquals("http://127.0.0.1/help", shadowOf(web.vb.webView).lastLoadedUrl)
            shadowOf(web.vb.webView).webChromeClient.onReceivedTitle(web.vb.webView, "Help")
            assertEquals("Help", web.vb.titleBar.tvTitle.text)
            // The bridge is registered under the name "android".
            val js = shadowOf(web.vb.webView).getJavascriptInterface("android") as AppJsInterface
            js.showPayLog()
            assertEquals(PayLogActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
            // closeWebView finishes the page, which the wait below checks.
            js.closeWebView()
        }
        waitUntil("the page closed") { web.isFinishing }
    }

    @Test
    fun contactWithNoMailAppCopiesTheAddress() {
        // With activity checking on, starting an intent that no app resolves throws, which is what
        // makes ContactActivity fall back to the clipboard.
        shadowOf(app).checkActivities(true)
        val settings = start<SettingsActivity>(Intent(app, SettingsActivity::class.java))
        shadowOf(app).clearNextStartedActivities()
        onMain { settings.vb.isvContactUs.performClick() }
        val contact = start<ContactActivity>(shadowOf(app).nextStartedActivity)
        onMain { contact.vb.slSendEmail.performClick() }
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        // The copied address is the one from appInfo, or the fallback that is shown here when
        // appInfo has none.
        assertEquals(AppConfig.appInfo?.email ?: "service@app.example", clip.getItemAt(0).text)
    }

    @Test
    fun rateUsHidesTheNoteAndOpensTheStoreFromFourStars() {
        login(device = "settings-rate")
        val settings = start<SettingsActivity>(Intent(app, SettingsActivity::class.java))
        val path = "/api/userFeedback/AppRating"
        // Three stars keep the note and send it; four stars hide the note and also open the store.
        for ((stars, store) in listOf(3 to false, 4 to true)) {
            onMain { settings.vb.isvRate.performClick() }
            val dialog = { settings.supportFragmentManager.fragments.filterIsInstance<RateUsDialog>().firstOrNull()?.view }
            waitUntil("the dialog") { dialog()?.isAttachedToWindow == true }
            // The count of earlier ratings is taken first, so the wait below can see the new one.
            val sent = TestBackend.server.received(path).size
            shadowOf(app).clearNextStartedActivities()
            onMain {
                val view = dialog()!!
                val note = view.requireViewById<EditText>(R.id.et_rate_us_prompt_content)
                note.setText("note $stars")
                // Stars are the RateView's children, so star n is the child at n - 1.
                view.requireViewById<RateView>(R.id.rating_bar).getChildAt(stars - 1).performClick()
                assertEquals(if (store) View.GONE else View.VISIBLE, note.visibility)
                // The button label comes from the server texts in AppConfig.i18n when present, and
                // from resources otherwise.
                val label = if (store) AppConfig.i18n?.leave_comment ?: settings.getString(R.string.leave_comment)
                    else AppConfig.i18n?.send ?: settings.getString(R.string.send)
                assertEquals(label, view.requireViewById<TextView>(R.id.tv_send).text)
                view.requireViewById<View>(R.id.sl_confirm).performClick()
            }
            val market = shadowOf(app).nextStartedActivity
            // Only the four-star pass starts the market page for this package; the three-star pass
            // starts nothing.
            if (store) assertEquals("market://details?id=${app.packageName}", market.dataString) else assertNull(market)
            waitUntil("the rating sent") { TestBackend.server.received(path).size > sent }
            val params = TestBackend.server.received(path).last().getAsJsonObject("params")
            assertEquals("$stars", params.get("rating").asString)
            assertEquals("note $stars", params.get("content").asString)
            // The dialog must be gone before the next pass opens it again.
            waitUntil("the dialog gone") { dialog() == null }
        }
    }

    @Test
    fun languageCodesMapToLocales() {
        val system = Locale.getDefault()
        // "zh_TW" gives the Taiwan locale, "ar" keeps the system's country, and no stored code
        // leaves the system locale.
        for ((stored, locale) in listOf("zh_TW" to Locale("zh", "TW"), "ar" to Locale("ar", system.country), null to system)) {
            PreferencesUtil.putString("language", stored)
            assertEquals(locale, ContextWrapper.wrapContext(app).resources.configuration.locales[0])
        }
        // the language screen ticks the stored code whatever its case, and Done without a change reports none
        PreferencesUtil.putString("language", "AR")
        val lang = start<LangActivity>(Intent(app, LangActivity::class.java))
        val menu = { lang.findViewById<Toolbar>(R.id.toolbar)!!.menu }
        waitUntil("Done on the title bar") { menu().findItem(R.id.done) != null }
        onMain {
            // The checked button is found by the group's checked id, and its tag holds the
            // language code.
            val checked = lang.vb.rgLanguage.children.first { it.id == lang.vb.rgLanguage.checkedRadioButtonId } as RadioButton
            assertEquals("ar", checked.tag)
            menu().performIdentifierAction(R.id.done, 0)
        }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(lang).resultCode)
    }

    /**
     * Reads the titles of the bottom bar's first four items, which are the labels the language
     * tests compare.
     */
    private fun tabs(main: MainActivity) = (0 until 4).map { main.vb.navView.menu.getItem(it).title.toString() }
}
