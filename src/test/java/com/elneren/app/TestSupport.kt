/*
 * Gives the Robolectric tests one shared way to reach the backend server, log a device in, start
 * activities and wait for results. login must run before the tests use RetrofitInstance.api,
 * because touching server is what sets reels.server. Activities started through start are recorded
 * in started, so closeActivities can tear them down after each test. onMain runs code on the main
 * looper's thread and hands back its result or rethrows its exception. waitUntil alternates that
 * check with advancing the looper clock, so queued UI work and network answers can arrive.
 */
package com.elneren.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import backend.BackendServer
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.pay.GoogleBillingManager
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.internal.RoboMonitoringInstrumentation
import java.time.Duration

/**
 * ReelsApp as the program starts it (StartTest.Host, the main looper on its own thread), a logged-in device and
 * the backend stand-in (one a JVM: RetrofitInstance reads reels.server once).
 */
object TestSupport {
    /**
     * Reading this starts the server on first use and sets reels.server; later reads return the
     * same instance.
     */
    val server: BackendServer get() = TestBackend.server
    val app get() = RuntimeEnvironment.getApplication()
    private val host get() = InstrumentationRegistry.getInstrumentation() as RoboMonitoringInstrumentation
    /**
     * Controllers in start order, kept so closeActivities can undo them newest first.
     */
    private val started = mutableListOf<ActivityController<*>>()

    /** Logs [device] in and keeps its user info, with [panel] as the user's recharge panel. */
    fun login(panel: String = "A", device: String = "payments-test-device") {
        // Evaluated only for the lazy start, so reels.server is set before RetrofitInstance.api is
        // first read.
        server
        GoogleBillingManager.setBillingListener(null)
        // Set before deviceLogin so the login request runs with this ANDROID_ID.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, device)
        runBlocking {
            // The token is saved first, then the user detail is fetched; a null response saves
            // null.
            AccountManager.saveToken(RetrofitInstance.api.deviceLogin(emptyMap())?.data)
            // userAttribute is overwritten with panel, so the stored user carries "A" by default
            // whatever the server sent.
            AccountManager.saveUser(RetrofitInstance.api.getUserDetail(emptyMap())?.data?.copy(userAttribute = panel))
        }
    }

    /**
     * Looks the user up on the server by the saved token, so assertions read server state rather
     * than the app's copy.
     */
    fun user(): BackendServer.User = server.user(AccountManager.getToken())

    fun orders() = server.orders().filter { it.userId == user().id }

    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> start(intent: Intent): A = host.startActivitySyncInternal(intent).also { started += it }.get() as A

    fun <A : Activity> start(type: Class<A>): A = start(Intent(app, type))

    /**
     * Newest first; runCatching lets an activity that cannot move through pause, stop and destroy
     * be skipped without stopping the rest.
     */
    fun closeActivities() = onMain {
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
    }

    /**
     * runOnMainSync waits for block, so result is always set; an exception thrown inside block,
     * assertion failures included, is rethrown here on the calling thread.
     */
    fun <T> onMain(block: () -> T): T {
        var result: Result<T>? = null
        host.runOnMainSync { result = runCatching(block) }
        return result!!.getOrThrow()
    }

    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets the main looper and the clock run until [done], the stand-in answering meanwhile. */
    fun waitUntil(what: String, done: () -> Boolean) {
        // Wall-clock deadline of 20 s. Each round advances the looper 100 ms and then sleeps 20
        // ms, so a condition met on the third check costs 200 ms of looper time.
        val end = System.currentTimeMillis() + 20_000
        while (!onMain(done)) {
            check(System.currentTimeMillis() < end) { "timed out waiting for: $what" }
            idleFor(100)
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first in child order, so texts come back in layout order.
     */
    fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(view: View): List<String> = textViews(view).map { it.text.toString() }
}
