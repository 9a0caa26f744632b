/*
 * Submits a page of sections to the adapter, then posts a scroll to the current section. The
 * Boolean returned tells whether the post was queued.
 */
package com.elneren.app.ui.player

import com.elneren.app.data.SectionItem

class SectionListSubmitter(private val activity: PlayerActivity, private val pageList: List<SectionItem>) : () -> Boolean {
  override fun invoke(): Boolean {
    activity.mAdapter?.submitList(pageList)
    return activity.vb.recyclerView.post {
      scrollToCurrentSection(activity)
    }
  }

  companion object {
    fun scrollToCurrentSection(activity: PlayerActivity) {
      activity.scrollToCurrentSectionBody()
    }
  }
}

private fun PlayerActivity.scrollToCurrentSectionBody() {
  // Index 0 is skipped, since that is where the list starts.
  if (viewModel.currentSectionIndex > 0) {
    vb.recyclerView.scrollToPosition(viewModel.currentSectionIndex)
  }
}
