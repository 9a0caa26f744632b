package com.elneren.app.ui.welfare

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elneren.app.R
import com.elneren.app.TestBackend
import com.elneren.app.data.response.ActivityListResp
import com.elneren.app.databinding.FgWelfareBinding
import com.elneren.app.ui.main.home.TabTestSupport.login
import com.elneren.app.ui.main.home.TabTestSupport.startMain
import com.elneren.app.ui.main.home.TabTestSupport.waitUntil
import com.elneren.app.ui.login.SignInActivity
import com.elneren.app.ui.main.MainActivity
import com.elneren.app.utils.AccountManager
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class WelfareTest {

    private fun SignInDayView.bg() = shadowOf(findViewById<ImageView>(R.id.ivBg)!!.drawable).createdFromResId
    private fun SignInDayView.icon() = shadowOf(findViewById<ImageView>(R.id.ivIcon)!!.drawable).createdFromResId
    private fun SignInDayView.bonus() = findViewById<TextView>(R.id.tv_bonus)!!.text.toString()

    @Test
    fun checkInOnTheTaskTabAddsTheDaysCoinsAndMarksTheDayDone() {
        login()
        val user = TestBackend.server.user(AccountManager.getToken())
        // Three days checked in up to yesterday: today is day 4 of the strip.
        user.lastSignin = LocalDate.now().minusDays(1)
        user.signinDays = 3
        val coins = user.coin + user.coinBonus
        val activity = startMain(MainActivity.TAB_TASK)
        lateinit var vb: FgWelfareBinding
        waitUntil("the Task tab shows the strip") {
            val fragment = activity.supportFragmentManager.fragments.filterIsInstance<WelfareInFragment>().firstOrNull()
            fragment?.view?.let { vb = FgWelfareBinding.bind(it) }
            fragment?.view != null && vb.signIn.signDayView4.findViewById<ImageView>(R.id.ivBg)!!.drawable != null
        }
        val days = with(vb.signIn) { listOf(signDayView1, signDayView2, signDayView3, signDayView4, signDayView5) }
        days.take(3).forEach { assertEquals(R.drawable.shape_sign_in_done, it.bg()) }
        assertEquals(R.drawable.shape_sign_in_today, days[3].bg())
        assertEquals(R.mipmap.icon_sign_in_star, days[3].icon())
        assertEquals(R.drawable.shape_sign_in_uncompleted, days[4].bg())
        val reward = days[3].bonus().removePrefix("+").toInt()

        vb.signIn.tvCheckIn.performClick()
        waitUntil("day 4 shows as done") { days[3].icon() == R.mipmap.icon_sign_done_light }
        assertEquals(coins + reward, user.coin + user.coinBonus)
        assertEquals(4, user.signinDays)
        assertFalse(vb.signIn.tvCheckIn.isEnabled)
        assertEquals(R.drawable.shape_sign_in_uncompleted, days[4].bg())
    }

    @Test
    fun aDayViewDrawsOnlyTheKnownStatuses() {
        val view = SignInDayView(RuntimeEnvironment.getApplication(), null)
        view.setSignTask(ActivityListResp.SignInTask("+15", "d3", 1, 3))
        assertEquals(R.drawable.shape_sign_in_done, view.bg())
        assertEquals(R.mipmap.icon_sign_done, view.icon())
        assertEquals("+15", view.bonus())
        // An unknown status keeps what was drawn; a missing one is "not done".
        view.setSignTask(ActivityListResp.SignInTask("+20", "d5", 9, 5))
        assertEquals(R.drawable.shape_sign_in_done, view.bg())
        view.setSignTask(ActivityListResp.SignInTask(null, "d6", null, 6))
        assertEquals(R.drawable.shape_sign_in_uncompleted, view.bg())
        assertEquals("", view.bonus())
    }

    @Test
    fun taskButtonsActByTaskType() {
        login()
        val activity = Robolectric.buildActivity(WelfareInActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_special_task)!!
        waitUntil("the task list") { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter as TaskAdapter
        fun tap(type: Int) {
            val position = adapter.items.indexOfFirst { it.type == type && it.status == 0 }
            list.scrollToPosition(position)
            waitUntil("task type $type on screen") { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.tv_get)!!.performClick()
        }
        // Sign in with an account: the sign-in screen.
        tap(2)
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Unlock an episode: the Home tab is asked for, and a host other than MainActivity closes.
        val tabs = mutableListOf<String>()
        LiveEventBus.get<String>("change_main_tab").observeForever { tabs.add(it) }
        tap(3)
        waitUntil("the tab change") { tabs.isNotEmpty() }
        assertEquals(listOf(MainActivity.TAB_HOME), tabs)
        assertTrue(activity.isFinishing)
        // Any other task (share, no guide image here): its target through the router.
        tap(6)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertEquals("home", started.getStringExtra("tab"))
    }
}
