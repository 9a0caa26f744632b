package com.elneren.app.ui.main.me

import com.elneren.app.TestBackend
import com.elneren.app.databinding.FgMeBinding
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.ui.main.home.TabTestSupport.login
import com.elneren.app.ui.main.home.TabTestSupport.startMain
import com.elneren.app.ui.main.home.TabTestSupport.waitUntil
import com.elneren.app.ui.main.MainActivity
import com.elneren.app.ui.main.me.adapter.MineVideoItemAdapter
import com.elneren.app.utils.AccountManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {

    @Test
    fun theMeTabShowsTheUsersCoinsAndListPreviews() {
        login()
        val user = TestBackend.server.user(AccountManager.getToken())
        runBlocking {
            RetrofitInstance.api.favor(mapOf("contentId" to "102", "status" to "1"))
            RetrofitInstance.api.playerReport(mapOf("contentId" to "103", "sectionId" to "103002", "playedSeconds" to "5"))
        }
        val activity = startMain(MainActivity.TAB_PROFILE)
        lateinit var vb: FgMeBinding
        waitUntil("the Me tab with the user and both previews") {
            val view = activity.supportFragmentManager.fragments.filterIsInstance<MeFragment>().firstOrNull()?.view
            view?.let { vb = FgMeBinding.bind(it) }
            view != null && vb.tvUid.text.isNotEmpty() &&
                (vb.rvMyFavor.adapter?.itemCount ?: 0) > 0 && (vb.rvHistory.adapter?.itemCount ?: 0) > 0
        }
        assertEquals("${user.coin + user.coinBonus}", vb.tvUserTotalCoins.text.toString())
        assertEquals("UID:${user.id}", vb.tvUid.text.toString())
        assertTrue((vb.rvMyFavor.adapter as MineVideoItemAdapter).items.any { it.contentId == "102" })
        assertEquals("103", (vb.rvHistory.adapter as MineVideoItemAdapter).items.first().contentId)
    }
}
