package com.elneren.app.ui.payments

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.elneren.app.TestBackend
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.utils.AccountManager
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A logged-in device against the backend stand-in (one a JVM: RetrofitInstance reads reels.server once). */
object PaymentsTestSupport {
    val server: BackendServer get() = TestBackend.server

    /** Logs the device in and keeps its user info, with [panel] as the user's recharge panel. */
    fun login(panel: String = "A") {
        server
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "payments-test-device")
        runBlocking {
            AccountManager.saveToken(RetrofitInstance.api.deviceLogin(emptyMap())?.data)
            AccountManager.saveUser(RetrofitInstance.api.getUserDetail(emptyMap())?.data?.copy(userAttribute = panel))
        }
    }

    fun user(): BackendServer.User = server.user(AccountManager.getToken())

    fun orders() = server.orders().filter { it.userId == user().id }

    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper until [done], the server answering meanwhile. */
    fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for: $what" }
            idleFor(100)
            Thread.sleep(10)
        }
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
