package com.elneren.app

import backend.BackendServer

/** The one backend stand-in of a test run: RetrofitInstance reads reels.server once, so every test class shares it. */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("reels.server", it.baseUrl()) }
    }
}
