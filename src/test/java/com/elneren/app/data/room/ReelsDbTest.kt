package com.elneren.app.data.room

import android.app.Application
import androidx.databinding.ObservableInt
import com.elneren.app.data.ContentItem
import com.elneren.app.data.SectionItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import splitties.init.injectAsAppCtx

/**
 * The player's cache: contents and their episodes stored in reelsDb (Room through
 * AppDatabase_Impl) and read back, newest episodes first; clearing the episodes keeps the contents.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReelsDbTest {

    // On a device App Startup sets splitties' appCtx; Robolectric starts no content providers.
    @Before
    fun setUp() {
        RuntimeEnvironment.getApplication().injectAsAppCtx()
    }

    @Test
    fun storesAndReadsContentsAndSections() {
        val contents = reelsDb.contentDao!!
        val sections = reelsDb.getSectionDao()!!
        contents.saveContent(
            ContentItem(contentId = "c1", contentName = "Drama", favoriteStatus = ObservableInt(1), contentTags = listOf("love"))
        )
        sections.saveSections((1..5).map { SectionItem(sectionId = "s$it", contentId = "c1", orderNumber = it, lockStatus = it > 3) })
        sections.saveSection(SectionItem(sectionId = "x1", contentId = "c2", orderNumber = 9))

        val content = contents.getContentById("c1")!!
        assertEquals("Drama", content.contentName)
        assertEquals(1, content.favoriteStatus?.get())
        assertEquals(listOf("love"), content.contentTags)
        val newest = sections.getSections("c1", 3)
        assertEquals(listOf("s5", "s4", "s3"), newest.map { it.sectionId })
        assertEquals(listOf(true, true, false), newest.map { it.lockStatus })

        sections.deleteAll()
        assertEquals(0, sections.getCount())
        assertEquals(1, contents.getCount())
    }
}
