package com.elneren.app.ui.favorite

import android.view.View
import com.elneren.app.R
import com.elneren.app.TestBackend
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.ui.main.home.TabTestSupport.login
import com.elneren.app.ui.main.home.TabTestSupport.waitUntil
import com.elneren.app.ui.player.PlayerActivity
import com.elneren.app.ui.widget.EasyRecyclerView
import com.elneren.app.utils.AccountManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavoriteActivityTest {

    @Test
    fun myListOpensAndRemovesAFavourite() {
        login()
        val user = TestBackend.server.user(AccountManager.getToken())
        runBlocking {
            for (id in listOf("101", "103")) RetrofitInstance.api.favor(mapOf("contentId" to id, "status" to "1"))
        }
        val activity = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        val list = activity.findViewById<EasyRecyclerView>(R.id.recycler_view)!!.getRecyclerView()
        val adapter = list.adapter as FavoriteAdapter
        waitUntil("both favourites listed") { adapter.items.mapNotNull { it.contentId }.containsAll(listOf("101", "103")) }
        fun row(contentId: String): View {
            val position = adapter.items.indexOfFirst { it.contentId == contentId }
            waitUntil("row $contentId on screen") { list.findViewHolderForAdapterPosition(position) != null }
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }

        row("101").findViewById<View>(R.id.flContainer)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component?.className)
        assertEquals("101", started.getStringExtra("contentId"))

        row("103").findViewById<View>(R.id.tv_delete)!!.performClick()
        assertFalse(adapter.items.any { it.contentId == "103" })
        waitUntil("103 removed on the server") { !user.favorites.containsKey("103") }
        assertTrue(user.favorites.containsKey("101"))
    }
}
