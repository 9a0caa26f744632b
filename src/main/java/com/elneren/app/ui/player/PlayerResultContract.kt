/*
 * Starts PlayerActivity and reads back what it returns. createIntent applies the caller's lambda
 * to a new HandlePlayer and copies its values into extras. Ids set explicitly win over those taken
 * from contentItem. The requestCode is kept on the contract between createIntent and parseResult,
 * so a result is tagged with the code from this instance's latest launch.
 */
package com.elneren.app.ui.player

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.elneren.app.data.ContentItem

class PlayerResultContract : ActivityResultContract<(PlayerResultContract.HandlePlayer.() -> Unit)?, PlayerResultContract.Result>() {
    /**
     * Written by createIntent and read by parseResult, so a second launch before the first result
     * arrives overwrites it.
     */
    private var requestCode: Int = 0
    data class HandlePlayer(
        var boxId: String? = null,
        var contentId: String? = null,
        var sectionId: String? = null,
        var sectionIndex: Int? = null,
        var initSeekDuration: Long? = null,
        var fromScene: Int = 0,
        var requestCode: Int = 0,
        var context: Context? = null,
        // A drama card: its ids stand in for those not set; showSectionList opens on the episode menu.
        var contentItem: ContentItem? = null,
        var showSectionList: Boolean = false
    )

    data class Result(
        val contentId: String? = null,
        val sectionId: String? = null,
        val sectionIndex: Int? = null,
        val currentPosition: Long = -1L,
        val favoriteStatus: Int = -1,
        val requestCode: Int = -1
    )

    override fun createIntent(context: Context, input: (HandlePlayer.() -> Unit)?): Intent {
        val intent = Intent(context, PlayerActivity::class.java)
        val player = HandlePlayer()
        /**
         * With a null lambda every field keeps its default, so the ids go out as null and
         * fromScene as 0.
         */
        input?.invoke(player)
        //用来区分用什么requestCode处理的PlayerResult
        requestCode = player.requestCode

        intent.putExtra("contentId", player.contentId ?: player.contentItem?.contentId)
        intent.putExtra("sectionId", player.sectionId ?: player.contentItem?.sectionId)
        intent.putExtra("initIndex", player.sectionIndex)
        intent.putExtra("initSeekDuration", player.initSeekDuration)
        /**
         * showSectionList overrides the scene, for example fromScene 2 with showSectionList true
         * sends 1.
         */
        intent.putExtra("fromScene", if (player.showSectionList) 1 else player.fromScene)
        intent.putExtra("boxId", player.boxId ?: player.contentItem?.boxId)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Result {
        // Any result other than RESULT_OK returns Result() with requestCode -1, not the stored
        // code.
        return if (resultCode == Activity.RESULT_OK) {
            // A missing initIndex extra gives -1, and a null intent gives null. currentPosition
            // comes from the initSeekDuration extra.
            Result(
                intent?.getStringExtra("contentId"),
                intent?.getStringExtra("sectionId"),
                intent?.getIntExtra("initIndex", -1),
                intent?.getLongExtra("initSeekDuration", -1L)?:-1L,
                intent?.getIntExtra("favoriteStatus", -1)?:-1,
                requestCode
            )
        } else {
            Result()
        }
    }
}
