package com.elneren.app.ui.player

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.test.platform.app.InstrumentationRegistry
import backend.BackendServer
import com.elneren.app.TestBackend
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.utils.AccountManager
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.internal.RoboMonitoringInstrumentation
import java.time.Duration

/** ReelsApp as the program starts it (StartTest.Host, the main looper on its own thread), the shared backend and a logged-in device. */
object PlayerTestSupport {
    val server: BackendServer get() = TestBackend.server
    val app get() = RuntimeEnvironment.getApplication()
    private val host get() = InstrumentationRegistry.getInstrumentation() as RoboMonitoringInstrumentation
    private val started = mutableListOf<ActivityController<*>>()

    fun login(device: String) {
        server
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, device)
        runBlocking { AccountManager.saveToken(RetrofitInstance.api.deviceLogin(emptyMap())?.data) }
        PlayerViewModel.lastRequestTime = 0
    }

    fun user(): BackendServer.User = server.user(AccountManager.getToken())

    @Suppress("UNCHECKED_CAST")
    fun <A : android.app.Activity> start(intent: Intent): A = host.startActivitySyncInternal(intent).also { started += it }.get() as A

    fun closeActivities() = onMain {
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
    }

    fun <T> onMain(block: () -> T): T {
        var result: Result<T>? = null
        host.runOnMainSync { result = runCatching(block) }
        return result!!.getOrThrow()
    }

    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets the main looper (and the player stand-in's clock) run until [done], the server answering meanwhile. */
    fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!onMain(done)) {
            check(System.currentTimeMillis() < end) { "timed out waiting for: $what" }
            idleFor(100)
            Thread.sleep(20)
        }
    }
}
