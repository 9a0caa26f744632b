package com.elneren.app.utils

import android.os.Handler
import android.os.Looper
import com.elneren.app.ui.main.MainViewModel
import java.lang.ref.WeakReference

/**
 * Sends the app's heartbeat (the seconds in the foreground since the last one) every
 * [INTERVAL] ms while the app is in the foreground, through MainActivity's view model.
 */
object HeartbeatManager {

    private const val INTERVAL = 30_000L

    private val handler = Handler(Looper.getMainLooper())
    private var viewModel: WeakReference<MainViewModel>? = null

    private val beat = object : Runnable {
        override fun run() {
            viewModel?.get()?.sendHeartBeat()
            handler.postDelayed(this, INTERVAL)
        }
    }

    fun init(viewModel: MainViewModel) {
        this.viewModel = WeakReference(viewModel)
        startHeartbeat()
    }

    /** Counting starts again from now, so time spent in the background is not sent. */
    fun startHeartbeat() {
        handler.removeCallbacks(beat)
        val vm = viewModel?.get() ?: return
        vm.heartbeatTime = System.currentTimeMillis()
        handler.postDelayed(beat, INTERVAL)
    }

    /** [sendLast]: send the time since the last beat before stopping. */
    fun stopHeartbeat(sendLast: Boolean) {
        handler.removeCallbacks(beat)
        if (sendLast) viewModel?.get()?.sendHeartBeat()
    }

    fun release() {
        stopHeartbeat(false)
        viewModel = null
    }
}
