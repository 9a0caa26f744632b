package com.elneren.app.ui.player

import android.os.Looper
import android.provider.Settings
import backend.BackendServer
import com.elneren.app.TestBackend
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.utils.AccountManager
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The backend stand-in for the player tests (one a JVM: RetrofitInstance reads reels.server once) and a logged-in device. */
object PlayerTestSupport {
    val server: BackendServer get() = TestBackend.server

    fun login() {
        server
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "player-test-device")
        runBlocking { AccountManager.saveToken(RetrofitInstance.api.deviceLogin(emptyMap())?.data) }
        PlayerViewModel.lastRequestTime = 0
    }

    fun user(): BackendServer.User = server.user(AccountManager.getToken())

    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (and the player stand-in's clock) until [done], the server answering meanwhile. */
    fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for: $what" }
            idleFor(100)
            Thread.sleep(10)
        }
    }
}
