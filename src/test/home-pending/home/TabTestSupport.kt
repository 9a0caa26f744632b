package com.elneren.app.ui.main.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elneren.app.TestBackend
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.ui.main.MainActivity
import com.elneren.app.utils.AccountManager
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** MainActivity against the backend stand-in, and looks into what it shows. */
object TabTestSupport {
    val server get() = TestBackend.server

    fun startMain(tab: String? = null): MainActivity {
        server
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        tab?.let { intent.putExtra("tab", it) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** A logged-in device, for the rules tried on view models alone. */
    fun login() {
        server
        runBlocking { AccountManager.saveToken(RetrofitInstance.api.deviceLogin(emptyMap())?.data) }
    }

    /** Runs the main looper until [done], the server answering meanwhile. */
    fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for: $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(view: View) = textViews(view).map { it.text.toString() }
}
