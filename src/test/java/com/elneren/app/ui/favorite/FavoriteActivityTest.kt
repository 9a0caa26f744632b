/*
 * Seeds three favourites on the server and checks FavoriteActivity against them. It opens the list
 * and waits for the adapter to hold 101 and 103. A tap on the 101 row must start PlayerActivity
 * for that drama. A tap on 103's delete button must remove 103 on the server and from the adapter.
 * Afterwards the rows on screen must still match the adapter's items at their positions.
 */
package com.elneren.app.ui.favorite

import android.view.View
import com.elneren.app.R
import com.elneren.app.StartTest
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.TestSupport.app
import com.elneren.app.TestSupport.closeActivities
import com.elneren.app.TestSupport.login
import com.elneren.app.TestSupport.onMain
import com.elneren.app.TestSupport.start
import com.elneren.app.TestSupport.user
import com.elneren.app.TestSupport.waitUntil
import com.elneren.app.ui.player.PlayerActivity
import com.elneren.app.ui.widget.EasyRecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(StartTest.Host::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class FavoriteActivityTest {

    @After
    fun tearDown() = closeActivities()

    @Test
    fun myListOpensAndRemovesAFavourite() {
        login()
        // Setting status 0 first drops any favourite left by an earlier test, so the second loop
        // favours the ids in exactly this order.
        runBlocking {
            // Newest first on the server: 103, 102, 101
            for (id in listOf("101", "102", "103")) RetrofitInstance.api.favor(mapOf("contentId" to id, "status" to "0"))
            for (id in listOf("101", "102", "103")) RetrofitInstance.api.favor(mapOf("contentId" to id, "status" to "1"))
        }
        val activity = start(FavoriteActivity::class.java)
        val list = onMain { activity.findViewById<EasyRecyclerView>(R.id.recycler_view)!!.getRecyclerView() }
        val adapter = list.adapter as FavoriteAdapter
        // The wait checks only 101 and 103, because those are the rows used below.
        waitUntil("both favourites listed") { adapter.items.mapNotNull { it.contentId }.containsAll(listOf("101", "103")) }
        // Scrolls the adapter position of contentId into view, waits until a view holder is bound
        // there, and returns that row's view.
        fun row(contentId: String): View {
            val position = onMain { adapter.items.indexOfFirst { it.contentId == contentId }.also { list.scrollToPosition(it) } }
            waitUntil("row $contentId on screen") { list.findViewHolderForAdapterPosition(position) != null }
            return onMain { list.findViewHolderForAdapterPosition(position)!!.itemView }
        }

        // Cleared so that nextStartedActivity below returns only what the tap starts.
        shadowOf(app).clearNextStartedActivities()
        onMain { row("101").findViewById<View>(R.id.flContainer)!!.performClick() }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component?.className)
        assertEquals("101", started.getStringExtra("contentId"))

        val row = row("103")
        onMain { row.findViewById<View>(R.id.tv_delete)!!.performClick() }
        // The server's own favourites map is checked, not the app's list.
        waitUntil("103 removed on the server") { !user().favorites.containsKey("103") }
        onMain { assertFalse(adapter.items.any { it.contentId == "103" }) }
        // The list is told of the removal once, so each row shown is still the adapter's item at its position
        waitUntil("the rows laid out again") { !list.isLayoutRequested && !list.isAnimating }
        onMain {
            // Collects the bound holders on screen. take(shown.size) pairs them with the adapter's
            // first items, so this check holds when the visible rows start at position 0.
            val shown = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as FavoriteAdapter.VH }
            assertEquals(adapter.items.take(shown.size).map { it.contentName }, shown.sortedBy { it.bindingAdapterPosition }.map { it.viewBinding.tvContentName.text.toString() })
        }
        // Opening 101 in the player must not have unfavoured it.
        assertTrue(user().favorites.containsKey("101"))
    }
}
