/*
 * Shows a bottom dialog that recommends one piece of content, with its cover, up to three tags,
 * its name, a favorite toggle and a watch-now button. showDialog skips a null recommendation,
 * builds and shows the dialog, then logs a pop-window event. onCreate lays out the view,
 * increments a daily show counter, binds the content and wires the buttons to the static companion
 * handlers. The favorite button's look follows an observed favoriteStatus value, and that observer
 * is disposed in onStop.
 */
package com.elneren.app.ui.player.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.elneren.app.R
import com.elneren.app.base.BaseDialog
import com.elneren.app.data.response.ContentRecommend
import com.elneren.app.databinding.DialogVideoBackBinding
import com.elneren.app.ui.player.PlayerActivity
import com.elneren.app.ui.player.PlayerViewModel
import com.elneren.app.utils.addOnValueChangedCallback
import com.elneren.app.utils.toastOnUi
import com.elneren.app.utils.glide.ImageUtils
import com.elneren.app.utils.sputils.SpUserUtils
import com.elneren.app.utils.trace.StatisticManager
import kotlinx.coroutines.DisposableHandle

@Deprecated("Use BackRecommendFragment")
class BackRecommendDialog constructor(
    context: Context,
    private val viewModel: PlayerViewModel,
    private val contentRecommend: ContentRecommend
) : BaseDialog(context) {
    /**
     * Inflated lazily, so the view tree is first built when onCreate touches binding.root.
     */
    private val binding by lazy { DialogVideoBackBinding.inflate(LayoutInflater.from(context)) }
    /**
     * Holds the favoriteStatus observer so onStop can detach it; stays null when the content has
     * no favoriteStatus.
     */
    private var disposableHandle: DisposableHandle? = null

    // Each button's click goes through BackRecommendDialogClickListener to the companion's handlers.
    private fun initListener() {
        binding.ivDialogClose.setOnClickListener(BackRecommendDialogClickListener(this, 0))
        binding.collection.setOnClickListener(BackRecommendDialogClickListener(this, 1))
        binding.play.setOnClickListener(BackRecommendDialogClickListener(this, 2))
    }

    private fun initView() {
        ImageUtils.load(context, contentRecommend.coverUrl).into(binding.videoBackImg)
        // Status 1 shows the favorited icon, hides the label and shrinks the button to wrap its
        // icon (weight 0). Any other value restores the label and lets the button share the row
        // width (width 0, weight 1).
        disposableHandle = contentRecommend.favoriteStatus?.addOnValueChangedCallback {
            if (it == 1) {
                binding.collectionIcon.setImageResource(R.mipmap.dialog_video_back_fav)
                binding.collectionButton.visibility = View.GONE
                binding.collection.layoutParams =
                    (binding.collection.layoutParams as LinearLayout.LayoutParams).apply {
                        width = LinearLayout.LayoutParams.WRAP_CONTENT
                        weight = 0f
                    }
            } else {
                binding.collectionIcon.setImageResource(R.mipmap.dialog_video_back)
                binding.collectionButton.visibility = View.VISIBLE
                binding.collection.layoutParams =
                    (binding.collection.layoutParams as LinearLayout.LayoutParams).apply {
                        width = 0
                        weight = 1f
                    }
            }
        }

        // The tag row is INVISIBLE rather than GONE when there are no tags, so its space is kept.
        // getOrNull means a list of two tags leaves the third slot with null text instead of
        // throwing.
        var tagList = contentRecommend.contentTags
        binding.videoBackTag.visibility =
            if (tagList.isNullOrEmpty()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        binding.videoBackTag1.text = tagList?.getOrNull(0)
        binding.videoBackTag2.text = tagList?.getOrNull(1)
        binding.videoBackTag3.text = tagList?.getOrNull(2)
        // Visibility is read back from the text, so null or empty tag strings are both hidden with
        // GONE.
        binding.videoBackTag1.visibility =
            if (binding.videoBackTag1.text.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        binding.videoBackTag2.visibility =
            if (binding.videoBackTag2.text.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        binding.videoBackTag3.visibility =
            if (binding.videoBackTag3.text.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

        binding.videoBackContent.text = contentRecommend.contentName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBottomDialog(binding.root)
        // Runs on every onCreate, so each time the dialog is created it adds one to the count.
        SpUserUtils.todayBackDialogShowCount.value++
        initView()
        initListener()
    }

    override fun onStop() {
        super.onStop()
        // Stops further favoriteStatus changes from updating this dialog's views once it is
        // stopped.
        disposableHandle?.dispose()
    }

    companion object {
        @JvmStatic
        fun onCloseClick(dialog: BackRecommendDialog, v: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onFavoriteClick(dialog: BackRecommendDialog, v: View) {
            with(dialog) {
                // Toggles the status: 0 becomes 1, and any other value, including a missing
                // status, becomes 0. With no favoriteStatus the set is skipped, but favorVideo is
                // still sent 0.
                var nextIsFavorite = if (contentRecommend.favoriteStatus?.get() == 0) {
                    1
                } else {
                    0
                }
                contentRecommend.favoriteStatus?.set(nextIsFavorite)
                if (nextIsFavorite == 1) {
                    // The toast appears only when adding to the list, not when removing.
                    context.toastOnUi(context.getString(R.string.add_my_list))
                }
                viewModel.favorVideo(
                    contentRecommend.contentId,
                    nextIsFavorite
                )
                StatisticManager.traceWindowClick(
                    pageName = "player",
                    elementName = "add_to_my_list",
                    windowName = "content_detainment_pop",
                    extraData = contentRecommend.contentId,
                )
            }
        }

        @JvmStatic
        fun onWatchNowClick(dialog: BackRecommendDialog, v: View) {
            with(dialog) {
                // The dialog is dismissed before the player is opened for the recommended content
                // id.
                dismiss()
                PlayerActivity.play(
                    context, contentRecommend.contentId
                )

                StatisticManager.traceWindowClick(
                    pageName = "player",
                    elementName = "watch_now",
                    windowName = "content_detainment_pop",
                    extraData = contentRecommend.contentId,
                )
            }
        }

        fun showDialog(
            activity: Activity,
            videoModel: PlayerViewModel,
            contentRecommend: ContentRecommend?,
        ) {
            // A null recommendation shows nothing and logs no pop-window event.
            if (contentRecommend == null) {
                return
            }
            BackRecommendDialog(
                activity, videoModel, contentRecommend
            ).show()
            // The event is logged right after show() is called.
            StatisticManager.tracePopWindow(
                windowName = "content_detainment_pop",
            )
        }

    }
}
