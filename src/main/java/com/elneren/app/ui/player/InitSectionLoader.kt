/*
 * Loads the first section: if the content is in the local database, the cached copy is loaded;
 * otherwise playVideo is called. Positioning is then posted to the recycler view so it runs in a
 * later UI pass.
 */
package com.elneren.app.ui.player

import com.elneren.app.data.room.reelsDb

class InitSectionLoader(private val activity: PlayerActivity) {
  suspend fun load() {
    val contentDao = reelsDb.getContentDao()

    val content = contentDao?.getContentById(activity.viewModel.contentId)

    if (content == null) {
      activity.viewModel.playVideo(activity.viewModel.contentId, activity.viewModel.initSectionId, activity.viewModel.initSectionIndex)
    } else {
      activity.viewModel.loadCachedContent(activity.viewModel.initSectionId, activity.viewModel.initSectionIndex)
    }
    activity.vb.recyclerView.post {
      applySectionPosition(activity)
    }
  }

  companion object {
    fun applySectionPosition(activity: PlayerActivity) {
      activity.applySectionPositionBody()
    }
  }
}

private fun PlayerActivity.applySectionPositionBody() {
  runCatching {
    // Clamps the index to the list, so 7 with five sections becomes 4. An empty list gives an
    // empty range that makes coerceIn throw, and runCatching then skips moving and the menu.
    viewModel.currentSectionIndex = viewModel.currentSectionIndex
      .coerceIn(0..viewModel.sectionList.lastIndex)
    moveToPosition(viewModel.currentSectionIndex)
    if (viewModel.fromScene == 1) showMenuDialog(true)
  }
}
