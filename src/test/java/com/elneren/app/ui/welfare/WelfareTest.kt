/*
 * Drives the welfare screens through Robolectric with the instrumentation looper. It covers a
 * logged-in user's check-in strip on MainActivity's task tab, a lone SignInDayView fed SignInTask
 * records, and the task list of WelfareInActivity. Each test logs in or builds its views first and
 * waits with waitUntil for asynchronous loading. It touches views only inside onMain and reads
 * drawables back through Robolectric shadows as the resource ids they were created from. tearDown
 * closes the started activities so one test's screens do not carry into the next.
 */
package com.elneren.app.ui.welfare

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elneren.app.R
import com.elneren.app.StartTest
import com.elneren.app.data.response.ActivityListResp
import com.elneren.app.databinding.FgWelfareBinding
import com.elneren.app.ui.login.SignInActivity
import com.elneren.app.ui.main.MainActivity
import com.elneren.app.TestSupport.app
import com.elneren.app.TestSupport.closeActivities
import com.elneren.app.TestSupport.login
import com.elneren.app.TestSupport.onMain
import com.elneren.app.TestSupport.start
import com.elneren.app.TestSupport.user
import com.elneren.app.TestSupport.waitUntil
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.LocalDate

@RunWith(StartTest.Host::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class WelfareTest {

    @After
    fun tearDown() = closeActivities()

    /**
     * Gives the resource id that the background ImageView's drawable was created from, which is
     * how the tests tell done, today and uncompleted days apart; the !! throws if the day view has
     * no ivBg.
     */
    private fun SignInDayView.bg() = shadowOf(findViewById<ImageView>(R.id.ivBg)!!.drawable).createdFromResId
    private fun SignInDayView.icon() = shadowOf(findViewById<ImageView>(R.id.ivIcon)!!.drawable).createdFromResId
    /**
     * The bonus label as plain text, for example "+15".
     */
    private fun SignInDayView.bonus() = findViewById<TextView>(R.id.tv_bonus)!!.text.toString()

    @Test
    fun checkInOnTheTaskTabAddsTheDaysCoinsAndMarksTheDayDone() {
        login()
        val user = user()
        // Three days checked in up to yesterday: today is day 4 of the strip.
        user.lastSignin = LocalDate.now().minusDays(1)
        user.signinDays = 3
        // Coins are compared as the sum of coin and coinBonus, so the check holds whichever of the
        // two the reward is credited to.
        val coins = user.coin + user.coinBonus
        // The "tab" extra opens MainActivity straight on the task tab, so no tab switch is needed.
        val main = start<MainActivity>(Intent(app, MainActivity::class.java).putExtra("tab", MainActivity.TAB_TASK))
        lateinit var vb: FgWelfareBinding
        // The fragment and its strip load asynchronously, so the wait ends only once
        // WelfareInFragment has a view and day 4's background is drawn; vb is bound along the way
        // and reused by every later step.
        waitUntil("the Task tab's strip") {
            val view = main.supportFragmentManager.fragments.filterIsInstance<WelfareInFragment>().firstOrNull()?.view
            view?.let { vb = FgWelfareBinding.bind(it) }
            view != null && vb.signIn.signDayView4.findViewById<ImageView>(R.id.ivBg)!!.drawable != null
        }
        val days = with(vb.signIn) { listOf(signDayView1, signDayView2, signDayView3, signDayView4, signDayView5) }
        // onMain returns the block's value, so the reward is read from day 4's label after the
        // strip's drawing is checked; "+15" gives 15.
        val reward = onMain {
            days.take(3).forEach { assertEquals(R.drawable.shape_sign_in_done, it.bg()) }
            assertEquals(R.drawable.shape_sign_in_today, days[3].bg())
            assertEquals(R.mipmap.icon_sign_in_star, days[3].icon())
            assertEquals(R.drawable.shape_sign_in_uncompleted, days[4].bg())
            days[3].bonus().removePrefix("+").toInt()
        }

        onMain { vb.signIn.tvCheckIn.performClick() }
        // The check-in completes asynchronously, and day 4 switching to the light done icon marks
        // the point where the user's coins and day count can be read.
        waitUntil("day 4 shown as done") { days[3].icon() == R.mipmap.icon_sign_done_light }
        // With 100 coins before and a reward of 15, the sum must now be 115.
        assertEquals(coins + reward, user.coin + user.coinBonus)
        assertEquals(4, user.signinDays)
        onMain {
            // A disabled button means a second check-in on the same day cannot be made, and day 5
            // must still be uncompleted.
            assertFalse(vb.signIn.tvCheckIn.isEnabled)
            assertEquals(R.drawable.shape_sign_in_uncompleted, days[4].bg())
        }
    }

    @Test
    fun aDayViewDrawsOnlyTheKnownStatuses() = onMain {
        // The view is built without any activity and fed records directly; as the cases below
        // show, the third argument is the status, and 1 draws a done day.
        val view = SignInDayView(app, null)
        view.setSignTask(ActivityListResp.SignInTask("+15", "d3", 1, 3))
        assertEquals(R.drawable.shape_sign_in_done, view.bg())
        assertEquals(R.mipmap.icon_sign_done, view.icon())
        assertEquals("+15", view.bonus())
        // An unknown status keeps what was drawn; a missing one is "not done".
        view.setSignTask(ActivityListResp.SignInTask("+20", "d5", 9, 5))
        assertEquals(R.drawable.shape_sign_in_done, view.bg())
        view.setSignTask(ActivityListResp.SignInTask(null, "d6", null, 6))
        assertEquals(R.drawable.shape_sign_in_uncompleted, view.bg())
        // A null bonus is shown as empty text.
        assertEquals("", view.bonus())
    }

    @Test
    fun taskButtonsActByTaskType() {
        login()
        val activity = start(WelfareInActivity::class.java)
        val list = onMain { activity.findViewById<RecyclerView>(R.id.rv_special_task)!! }
        waitUntil("the task list") { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter as TaskAdapter
        // Finds the first task of the given type whose status is 0, scrolls to it and waits until
        // its holder is bound. It then clicks its tv_get button and returns the next activity the
        // app was asked to start, or null.
        fun tap(type: Int): Intent? {
            // Clearing first makes the returned intent come from this tap alone.
            shadowOf(app).clearNextStartedActivities()
            val position = onMain { adapter.items.indexOfFirst { it.type == type && it.status == 0 }.also { list.scrollToPosition(it) } }
            waitUntil("task type $type on screen") { list.findViewHolderForAdapterPosition(position) != null }
            onMain { list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.tv_get)!!.performClick() }
            return shadowOf(app).nextStartedActivity
        }
        // Sign in with an account: the sign-in screen.
        assertEquals(SignInActivity::class.java.name, tap(2)?.component?.className)
        // Unlock an episode: the Home tab is asked for, and a host other than MainActivity closes.
        val tabs = mutableListOf<String>()
        // The observer is registered on the main thread and collects every value posted to
        // change_main_tab, so the list shows both whether the tab change happened and how often.
        onMain { LiveEventBus.get<String>("change_main_tab").observeForever { tabs.add(it) } }
        tap(3)
        waitUntil("the tab change") { tabs.isNotEmpty() }
        assertEquals(listOf(MainActivity.TAB_HOME), tabs)
        assertTrue(activity.isFinishing)
        // Any other task (share, no guide image here): its target through the router.
        val started = tap(6)!!
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertEquals("home", started.getStringExtra("tab"))
    }
}
