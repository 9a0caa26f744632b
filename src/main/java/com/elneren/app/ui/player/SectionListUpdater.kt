/*
 * Shows loading, refreshes the view model's sections, then moves to the current section.
 */
package com.elneren.app.ui.player

class SectionListUpdater(private val activity: PlayerActivity) {
  suspend fun update() {
    activity.showLoading()
    activity.viewModel.updateSectionList()
    activity.moveToPosition(activity.viewModel.currentSectionIndex)
  }
}
