/*
 * Drives the app through its launch path under Robolectric and checks what MainActivity shows
 * against TestBackend.server. Each test calls start with its own device id, which drops the stored
 * token and popup counts, launches the launcher activity and returns the MainActivity that
 * activity started. View work runs through onMain and waits go through waitUntil, because the main
 * thread loops by itself here. One test also draws the window and every shown dialog into PNG
 * files.
 */
package com.elneren.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.elneren.app.TestSupport.closeActivities
import com.elneren.app.TestSupport.idleFor
import com.elneren.app.TestSupport.onMain
import com.elneren.app.TestSupport.texts
import com.elneren.app.TestSupport.waitUntil
import com.elneren.app.ui.main.MainActivity
import com.elneren.app.ui.main.channel.ChannelFragment
import com.elneren.app.ui.main.home.HomeFragment
import com.elneren.app.ui.main.prompt.HomePromptDialog
import com.elneren.app.ui.payments.logs.PayLogActivity
import com.elneren.app.ui.player.PlayerActivity
import com.elneren.app.ui.welcome.FlashActivity
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.PreferencesUtil
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.core.ReelsCore
import com.elneren.app.utils.sputils.SpUserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.internal.RoboMonitoringInstrumentation
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.lang.reflect.Method

/**
 * The program's start with Robolectric as its host: ReelsApp from the manifest, the launcher activity followed to
 * MainActivity, against the backend stand-in. Run alone (README) it prints the activity in front and the tab titles
 * and saves the screen as a PNG (system property start.png, default target/start.png).
 * The main thread runs on its own as on a device (INSTRUMENTATION_TEST): NeverCrash keeps it looping.
 */
@RunWith(StartTest.Host::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {

    /** Like Android, runs the manifest's content providers (app context, process lifecycle, Facebook) before ReelsApp.onCreate. */
    class Host(klass: Class<*>) : RobolectricTestRunner(klass) {
        /**
         * Turns on content provider installation before the usual setup, so providers are created
         * as on a device. The setter is found by name through reflection on the sandbox's test
         * environment.
         */
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            val env = (sandbox as AndroidSandbox).testEnvironment
            env.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(env, true)
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }
    }

    /**
     * Cast to Robolectric's instrumentation for startActivitySyncInternal and
     * callActivityOnNewIntent, used below.
     */
    private val host = InstrumentationRegistry.getInstrumentation() as RoboMonitoringInstrumentation
    /**
     * A getter, so each use reads the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The app's process would end here: its activities go, and with them what they registered. */
    @After
    fun tearDown() = closeActivities()

    @Test
    fun theLauncherOpensMainLoggedInOnTheHomeTabWithTheServersTabTitles() {
        // The device id picks the user that TestBackend.server hands out; the first assertion
        // below checks the logged-in user carries it.
        val main = start("start-device")
        waitUntil("the four tabs with the server's titles") { titles(main) == listOf("Home", "Discover", "Rewards", "Me") }
        waitUntil("the home feed") { homeFeedShown(main) }
        onMain {
            assertEquals("start-device", TestBackend.server.user(AccountManager.getToken()).deviceId)
            assertEquals(R.id.item_menu_home, main.vb.navView.selectedItemId)
            assertEquals(View.GONE, main.vb.errorView.visibility)
            assertTrue(main.supportFragmentManager.fragments.any { it is ChannelFragment && it.isResumed })
        }
        println("Activity in front: ${main.javaClass.name}")
        println("Tabs: ${titles(main).joinToString(" | ")}")
        // absoluteFile keeps parentFile below non-null even when the property names a bare file
        // name.
        val png = File(System.getProperty("start.png", "target/start.png")).absoluteFile
        // Waits until the HomePromptDialog's image has a drawable before drawing, then dismisses
        // the dialog so it does not cover the tabs.
        waitUntil("the server's popup with its image") { popup()?.findViewById<ImageView>(R.id.lottie_view)?.drawable != null }
        save(main, png)
        onMain { popup()!!.dismiss() }
        // Each tab in turn, once it shows the stand-in's data: start-home.png ... start-me.png beside start.png.
        val uid = "UID:${TestBackend.server.user(AccountManager.getToken()).id}"
        // Pairs each menu item with a text its page must show. The index i is also the expected
        // pager page and the titles entry used in the file name, so this order must match the tab
        // order.
        listOf(R.id.item_menu_home to "Trending now", R.id.item_menu_discover to "The Heir Returns",
            R.id.item_menu_task to "Unlock an episode", R.id.item_menu_profile to uid).forEachIndexed { i, (item, shown) ->
            onMain { main.findViewById<View>(item)!!.performClick() }
            // A page counts only when the pager is on index i and some resumed, visible fragment
            // holds the text. For example, the fourth item expects page 3 to show the user's UID
            // line.
            waitUntil("${titles(main)[i]} showing $shown") {
                main.vb.viewPagerMain.currentItem == i && main.supportFragmentManager.fragments
                    .any { it.isResumed && it.view?.isShown == true && texts(it.requireView()).contains(shown) }
            }
            idleFor(1000)
            save(main, File(png.parentFile, "start-${titles(main)[i].lowercase()}.png"))
        }
    }

    private fun save(main: MainActivity, png: File) {
        onMain {
            val decor = main.window.decorView
            // The bitmap takes the decor view's size, so the PNG is as large as the activity
            // window.
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            decor.draw(canvas)
            // A shown dialog is a window of its own, drawn over the activity where it stands.
            ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.forEach {
                // Translating by the dialog's on-screen offset places it over the activity; save
                // and restore keep the shift from reaching the next dialog.
                val at = IntArray(2).also(it::getLocationOnScreen)
                canvas.save()
                canvas.translate(at[0].toFloat(), at[1].toFloat())
                it.draw(canvas)
                canvas.restore()
            }
            // Creates the target folder if needed; PNG is lossless, so the quality value 100 does
            // not matter.
            png.parentFile?.mkdirs()
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("Screen: $png")
    }

    @Test
    fun aBlockedUserSeesTheBanCodeAndRetryLogsInOnceUnblocked() {
        val main = start("blocked-device")
        // loginLiveData turning false marks the failed login.
        waitUntil("the error state") { main.viewModel.loginLiveData.value == false }
        onMain {
            assertEquals(View.VISIBLE, main.vb.errorView.visibility)
            // The error text ends with the ban code in brackets, and no pager adapter is set
            // because the tabs never loaded.
            assertTrue(intro(main).endsWith("[B1001]"))
            assertNull(main.vb.viewPagerMain.adapter)
        }
        // A new ANDROID_ID makes the retry log in as a different device.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "unblocked-device")
        onMain { main.findViewById<View>(R.id.tv_retry)!!.performClick() }
        waitUntil("the tabs after retry") { main.vb.viewPagerMain.adapter != null }
        onMain {
            assertEquals(View.GONE, main.vb.errorView.visibility)
            assertEquals("", AppConfig.forbiddenUserCode)
        }
    }

    @Test
    fun anHrhtvLinkOpensItsScreen() {
        val main = start("link-device")
        waitUntil("logged in") { main.vb.viewPagerMain.adapter != null }
        // Clears earlier started intents so that only the link's intent is found.
        shadowOf(app).clearNextStartedActivities()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("hrhtv://player?contentId=101&sectionId=101001"))
        // Hands the link to the running MainActivity through onNewIntent instead of launching a
        // new one.
        onMain { host.callActivityOnNewIntent(main, link) }
        val opened = waitForStarted(PlayerActivity::class.java.name)
        assertEquals("101", opened.getStringExtra("contentId"))
        assertEquals("101001", opened.getStringExtra("sectionId"))
    }

    @Test
    fun pathsRouteByTheirHost() {
        val main = start("route-device")
        // Each route clears the queue first, so nextStartedActivity is the intent that this path
        // caused, or null if it started none.
        fun route(path: String): Intent? {
            shadowOf(app).clearNextStartedActivities()
            onMain { ReelsCore.pathTo(main, path) }
            return shadowOf(app).nextStartedActivity
        }
        route("main?tab=task")!!.let {
            assertEquals(MainActivity::class.java.name, it.component?.className)
            assertEquals(MainActivity.TAB_TASK, it.getStringExtra("tab"))
        }
        assertEquals(MainActivity.TAB_HOME, route("main")!!.getStringExtra("tab"))
        // pay_record and unlock_record both open PayLogActivity, on tabs 0 and 1; the default of
        // -1 makes a missing extra fail.
        assertEquals(0, route("pay_record")!!.getIntExtra("tabIndex", -1))
        route("unlock_record")!!.let {
            assertEquals(PayLogActivity::class.java.name, it.component?.className)
            assertEquals(1, it.getIntExtra("tabIndex", -1))
        }
        // The percent-encoded url must arrive decoded as the VIEW intent's data, with
        // FLAG_ACTIVITY_NEW_TASK set.
        route("deep_link?url=https%3A%2F%2Fexample.org%2Fa")!!.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://example.org/a", it.dataString)
            assertTrue(it.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        }
        assertEquals("com.elneren.app.ui.payments.product.ProductActivity", route("actionPay?from=me")!!.component?.className)
        assertNull(route("actionShowAd"))
        assertNull(route("nowhere?id=1"))
    }

    /** Starts the app from its launcher icon on a device [device] that has not logged in yet, and follows the launcher to MainActivity. */
    private fun start(device: String): MainActivity {
        TestBackend.server
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, device)
        PreferencesUtil.remove("token")
        SpUserUtils.clearAll()   // the popups' shown counts, which outlive a test's application
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Waits until the launcher activity is up; it must already be finishing, having started
        // the next screen.
        val flash = host.startActivitySyncInternal(launcher).get()
        assertTrue(flash is FlashActivity && flash.isFinishing)
        // Hands the intent the launcher started to TestSupport.start, which returns the
        // MainActivity.
        return TestSupport.start(shadowOf(app).nextStartedActivity)
    }

    private fun popup() = onMain { ShadowDialog.getShownDialogs().firstOrNull { it is HomePromptDialog && it.isShowing } }

    private fun titles(main: MainActivity) = onMain { (0 until 4).map { main.vb.navView.menu.getItem(it).title.toString() } }

    /**
     * True once a resumed HomeFragment inside a ChannelFragment's child fragments holds a
     * RecyclerView with at least one row.
     */
    private fun homeFeedShown(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<ChannelFragment>()
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<HomeFragment>()
        .any { it.isResumed && lists(it.requireView()).any { list -> list.childCount > 0 } }

    /**
     * Walks the tree depth-first and stops at each RecyclerView, so lists nested inside one are
     * not collected.
     */
    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun intro(main: MainActivity) = main.findViewById<TextView>(R.id.tv_net_error_intro)!!.text.toString()

    private fun waitForStarted(className: String): Intent {
        var found: Intent? = null
        waitUntil("$className started") {
            // Takes one intent off the queue on each poll and keeps any match, so a later intent
            // that does not match cannot clear a match already found.
            found = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == className } ?: found
            found != null
        }
        return found!!
    }
}
