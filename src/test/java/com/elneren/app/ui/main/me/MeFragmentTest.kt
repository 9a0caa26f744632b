/*
 * Logs in, seeds a favourite and a play report on the server, opens MainActivity on the profile
 * tab and checks MeFragment against the server's user. The fragment's views are read through
 * FgMeBinding bound to its root view, once the UID and both preview lists are filled. A second
 * test, run without logging in, taps the Facebook button on SignInActivity. It checks that
 * FacebookActivity is started for a result and, once started, shows its fragment while the sign-in
 * screen stays open.
 */
package com.elneren.app.ui.main.me

import android.content.Intent
import com.elneren.app.StartTest
import com.elneren.app.databinding.FgMeBinding
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.ui.login.SignInActivity
import com.elneren.app.ui.main.MainActivity
import com.elneren.app.ui.main.me.adapter.MineVideoItemAdapter
import com.elneren.app.TestSupport.app
import com.elneren.app.TestSupport.closeActivities
import com.elneren.app.TestSupport.login
import com.elneren.app.TestSupport.onMain
import com.elneren.app.TestSupport.start
import com.elneren.app.TestSupport.user
import com.elneren.app.TestSupport.waitUntil
import com.facebook.FacebookActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(StartTest.Host::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class MeFragmentTest {

    @After
    fun tearDown() = closeActivities()

    @Test
    fun theMeTabShowsTheUsersCoinsAndListPreviews() {
        login()
        runBlocking {
            // Drama 102 becomes a favourite and 103 is reported at episode 103002, so each preview
            // list has an item.
            RetrofitInstance.api.favor(mapOf("contentId" to "102", "status" to "1"))
            RetrofitInstance.api.playerReport(mapOf("contentId" to "103", "sectionId" to "103002", "playedSeconds" to "5"))
        }
        val main = start<MainActivity>(Intent(app, MainActivity::class.java).putExtra("tab", MainActivity.TAB_PROFILE))
        lateinit var vb: FgMeBinding
        // The binding is rebuilt on each round because the fragment's view may not exist yet; the
        // wait ends when the UID and both adapters are filled.
        waitUntil("the Me tab with the user and both previews") {
            val view = main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().firstOrNull()?.view
            view?.let { vb = FgMeBinding.bind(it) }
            view != null && vb.tvUid.text.isNotEmpty() &&
                (vb.rvMyFavor.adapter?.itemCount ?: 0) > 0 && (vb.rvHistory.adapter?.itemCount ?: 0) > 0
        }
        // Read from the server, so the expected coins and UID do not come from the app's stored
        // user.
        val user = user()
        onMain {
            // The total shown is coin plus coinBonus: 100 coins and a 20 bonus show "120".
            assertEquals("${user.coin + user.coinBonus}", vb.tvUserTotalCoins.text.toString())
            assertEquals("UID:${user.id}", vb.tvUid.text.toString())
            assertTrue((vb.rvMyFavor.adapter as MineVideoItemAdapter).items.any { it.contentId == "102" })
            // The history preview must start with 103, the drama reported above.
            assertEquals("103", (vb.rvHistory.adapter as MineVideoItemAdapter).items.first().contentId)
        }
    }

    @Test
    fun facebookSignInOpensFacebooksLoginActivity() {
        val signIn = start(SignInActivity::class.java)
        onMain { signIn.vb.viewBindFB.performClick() }
        // The Facebook button starts its login for a result, so the intent is read from the
        // sign-in activity's shadow.
        val intent = onMain { shadowOf(signIn).nextStartedActivityForResult.intent }
        assertEquals(FacebookActivity::class.java.name, intent.component?.className)
        // The recorded intent is started so FacebookActivity can create its login fragment.
        val login = start<FacebookActivity>(intent)
        // Starting Facebook's login must leave SignInActivity running.
        onMain { assertTrue(login.currentFragment != null && !signIn.isFinishing) }
    }
}
