/*
 * Routes uncaught exceptions from any thread to one stored handler and keeps the main thread
 * running after its own crashes. init builds the lazy singleton, stores the handler, posts a task
 * that re-enters the main looper, and sets the default uncaught-exception handler for all other
 * threads. The handler must be set before any crash is caught, since both paths skip reporting
 * while it is null.
 */
package com.elneren.app.utils

import android.os.Handler
import android.os.Looper

class NeverCrash private constructor() {
    private var crashHandler: CrashHandler? = null

    interface CrashHandler {
        fun uncaughtException(t: Thread?, e: Throwable?)
    }

    private fun setCrashHandler(handler: CrashHandler) {
        crashHandler = handler
        // 支持主线程崩溃时，重新启动消息循环
        Handler(Looper.getMainLooper()).post { keepMainLooperAlive(this@NeverCrash) }
        // 拦截全局异常
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            if (crashHandler != null) {
                crashHandler!!.uncaughtException(t, e)
            }
        }
    }

    companion object {
        private var mInstance: NeverCrash? = null

        private val instance: NeverCrash?
            get() {
                if (mInstance == null) {
                    synchronized(NeverCrash::class.java) {
                        if (mInstance == null) {
                            mInstance = NeverCrash()
                        }
                    }
                }
                return mInstance
            }

        fun init(crashHandler: CrashHandler) {
            val neverCrash = instance
            neverCrash?.setCrashHandler(crashHandler)
        }

        /**
         * 重新启动消息循环
         */
        private fun keepMainLooperAlive(neverCrash: NeverCrash) {
            // Each time Looper.loop() throws, the error is reported against the main thread and
            // the loop is entered again, so queued main-thread messages keep being processed.
            while (true) {
                try {
                    Looper.loop()
                } catch (throwable: Throwable) {
                    if (neverCrash.crashHandler != null) {
                        neverCrash.crashHandler!!.uncaughtException(
                            Looper.getMainLooper().thread,
                            throwable
                        )
                    }
                }
            }
        }
    }
}
