/*
 * Intercepts back presses in the player: when the current play response has a retain config and
 * the content is unfavorited, marked hot, or watched past the configured seconds, it pauses
 * playback and shows a recommendation dialog. Otherwise it hands the press back to the dispatcher.
 */
package com.elneren.app.ui.player

import androidx.activity.OnBackPressedCallback
import com.elneren.app.data.ContentItem
import com.elneren.app.ui.player.menu.recommend.BackRecommendFragment
import com.elneren.app.utils.showDialogFragment

class BackPressCallback(private val activity: PlayerActivity, val data: List<ContentItem>): OnBackPressedCallback(true) {
  override fun handleOnBackPressed() {
    // Disabling first means the dispatcher calls below skip this callback and reach the next
    // handler, instead of calling back into this one again.
    this.isEnabled = false
    val playResp = activity.viewModel.currentPlayResp
    if(playResp == null || playResp.content == null) {
      activity.onBackPressedDispatcher.onBackPressed()
      return
    }
    val retainConfig = playResp.content.retainConfig
    if(retainConfig == null) {
      activity.onBackPressedDispatcher.onBackPressed()
      return
    }
    // With no video view the position is -1, so the played-time check fails for any non-negative
    // playedSeconds.
    val currentPosition = activity.mVideoView?.currentPosition?:-1L
    val notFavorited = playResp.content.favoriteStatus?.get() == 0
    val isHotContent = playResp.content.retainConfig?.contentHotStatus == 1
    // Seconds become milliseconds: with playedSeconds 30, a position of 31000 passes and 29000
    // does not.
    val isExceedPlayCondition = currentPosition > retainConfig.playedSeconds * 1000 //毫秒单位

    if (notFavorited || isHotContent || isExceedPlayCondition) {
      activity.playerPause()
      activity.isPlayAble = false
      activity.showDialogFragment(BackRecommendFragment.newInstance(data,
        playResp.content.retainConfig?.preloadContentCount ?: 0))
    }else {
      activity.onBackPressedDispatcher.onBackPressed()
    }
  }
}
