package com.elneren.app.ui.settings

import android.app.Activity
import android.content.ClipboardManager
import android.os.Looper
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
import com.elneren.app.base.ContextWrapper
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.ui.contact.ContactActivity
import com.elneren.app.ui.lang.LangActivity
import com.elneren.app.ui.payments.logs.PayLogActivity
import com.elneren.app.ui.web.AppJsInterface
import com.elneren.app.ui.web.WebExploreActivity
import com.elneren.app.ui.widget.RateView
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.PreferencesUtil
import com.elneren.app.utils.config.AppConfig
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

/** The settings screen's jobs, each from SettingsActivity in ReelsApp, against the backend stand-in. */
@RunWith(StartTest.Host::class)
class SettingsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestBackend.server
        PreferencesUtil.remove("language")
    }

    @Test
    fun choosingALanguageStoresItAndRecreatesTheApp() {
        login("settings-test-lang")
        val recreate = mutableListOf<Boolean>()
        LiveEventBus.get<Boolean>("recreate_app").observeForever { recreate += it }
        val settings = settings()
        settings.vb.isvLang.performClick()
        val intent = shadowOf(settings).peekNextStartedActivityForResult().intent
        val lang = Robolectric.buildActivity(LangActivity::class.java, intent).setup().get()
        idle(0)
        lang.vb.rgLanguage.children.first { it.tag == "ar" }.performClick()
        // Done is on the title bar's toolbar, the activity's action bar
        assertTrue(lang.requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.done, 0))
        assertEquals("ar", PreferencesUtil.getString("language"))
        assertEquals(Activity.RESULT_OK, shadowOf(lang).resultCode)

        shadowOf(settings).receiveResult(intent, Activity.RESULT_OK, null)
        idle(300)
        assertTrue(settings.isFinishing)
        assertEquals(listOf(true), recreate)
        // the next start asks for the chosen language's texts
        val i18n = runBlocking { RetrofitInstance.api.getAppI18n(mapOf("i18nVersion" to "0")) }!!.data!!
        assertEquals("ar", i18n.currentLang)
    }

    @Test
    fun deleteAccountRemovesTheUserAndLogsOut() {
        login("settings-test-delete")
        val token = AccountManager.getToken()
        assertNotNull(TestBackend.server.user(token))
        val deleted = mutableListOf<Boolean>()
        LiveEventBus.get<Boolean>("account_delete").observeForever { deleted += it }
        val settings = settings()
        settings.vb.isvAccountDeletion.performClick()
        idle(0)
        val dialog = settings.supportFragmentManager.findFragmentByTag("DelAccountDialog")!!.requireView()
        val confirm = dialog.requireViewById<TextView>(R.id.tvConfirm)
        assertFalse(confirm.isEnabled)
        idle(10_500)
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        waitUntil { deleted.isNotEmpty() }
        assertEquals(listOf(true), deleted)
        assertNull(TestBackend.server.user(token))
        assertEquals("", AccountManager.getToken())
        assertTrue(settings.isFinishing)
    }

    @Test
    fun webPageTitleReachesTheTitleBarAndTheBridgeOpensThePayLog() {
        // terms of use: the title given by settings stays
        val settings = settings()
        settings.vb.isvTermOfUse.performClick()
        val intent = shadowOf(settings).nextStartedActivity
        val terms = Robolectric.buildActivity(WebExploreActivity::class.java, intent).setup().get()
        shadowOf(terms.vb.webView).webChromeClient.onReceivedTitle(terms.vb.webView, "Page")
        assertEquals(intent.getStringExtra("title"), terms.vb.titleBar.tvTitle.text)

        WebExploreActivity.start(settings, "http://127.0.0.1/help")
        val web = Robolectric.buildActivity(WebExploreActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertEquals("http://127.0.0.1/help", shadowOf(web.vb.webView).lastLoadedUrl)
        shadowOf(web.vb.webView).webChromeClient.onReceivedTitle(web.vb.webView, "Help")
        assertEquals("Help", web.vb.titleBar.tvTitle.text)
        val js = shadowOf(web.vb.webView).getJavascriptInterface("android") as AppJsInterface
        js.showPayLog()
        assertEquals(PayLogActivity::class.java.name, shadowOf(web).nextStartedActivity.component?.className)
        js.closeWebView()
        idle(0)
        assertTrue(web.isFinishing)
    }

    @Test
    fun contactWithNoMailAppCopiesTheAddress() {
        shadowOf(app).checkActivities(true)
        val settings = settings()
        settings.vb.isvContactUs.performClick()
        val contact = Robolectric.buildActivity(ContactActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        contact.vb.slSendEmail.performClick()
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals(AppConfig.appInfo?.email ?: "service@app.example", clip.getItemAt(0).text)
    }

    @Test
    fun rateUsHidesTheNoteAndOpensTheStoreFromFourStars() {
        login("settings-test-rate")
        val settings = settings()
        val path = "/api/userFeedback/AppRating"
        for ((stars, store) in listOf(3 to false, 4 to true)) {
            settings.vb.isvRate.performClick()
            idle(0)
            val dialog = settings.supportFragmentManager.findFragmentByTag("RateUsDialog")!!.requireView()
            val note = dialog.requireViewById<EditText>(R.id.et_rate_us_prompt_content)
            note.setText("note $stars")
            dialog.requireViewById<RateView>(R.id.rating_bar).getChildAt(stars - 1).performClick()
            assertEquals(if (store) View.GONE else View.VISIBLE, note.visibility)
            assertEquals(settings.getString(if (store) R.string.leave_comment else R.string.send), dialog.requireViewById<TextView>(R.id.tv_send).text)
            val sent = TestBackend.server.received(path).size
            dialog.requireViewById<View>(R.id.sl_confirm).performClick()
            val market = shadowOf(settings).nextStartedActivity
            if (store) assertEquals("market://details?id=${app.packageName}", market.dataString) else assertNull(market)
            waitUntil { TestBackend.server.received(path).size > sent }
            val params = TestBackend.server.received(path).last().getAsJsonObject("params")
            assertEquals("$stars", params.get("rating").asString)
            assertEquals("note $stars", params.get("content").asString)
        }
    }

    @Test
    fun languageCodesMapToLocales() {
        val system = Locale.getDefault()
        for ((stored, locale) in listOf("zh_TW" to Locale("zh", "TW"), "ar" to Locale("ar", system.country), null to Locale(system.language, system.country))) {
            if (stored == null) PreferencesUtil.remove("language") else PreferencesUtil.putString("language", stored)
            assertEquals(locale, ContextWrapper.wrapContext(app).resources.configuration.locales[0])
        }
        // the language screen ticks the stored code whatever its case, and Done without a change is no change
        PreferencesUtil.putString("language", "AR")
        val lang = Robolectric.buildActivity(LangActivity::class.java).setup().get()
        val checked = lang.vb.rgLanguage.children.first { it.id == lang.vb.rgLanguage.checkedRadioButtonId } as RadioButton
        assertEquals("ar", checked.tag)
        idle(0)
        lang.requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.done, 0)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(lang).resultCode)
    }

    private fun settings() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun login(device: String) {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, device)
        runBlocking { AccountManager.saveToken(RetrofitInstance.api.deviceLogin(emptyMap())?.data) }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle(100)
            Thread.sleep(10)
        }
    }
}
