/*
 * Dialog fragment that shows a remote image scaled to fit the screen and hands a target string to
 * the host activity when the image is tapped. newInstance stores the URL and target in the
 * arguments. onFragmentCreated reads them back, shows a loading indicator, loads the bitmap with
 * Glide and resizes the view once the bitmap arrives. onStart makes the window transparent,
 * centered and half dimmed. Dismissal always hides the loading indicator.
 */
package com.elneren.app.ui.welfare

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elneren.app.R
import com.elneren.app.base.BaseDialogFragment
import com.elneren.app.databinding.DialogImageBinding
import com.elneren.app.utils.ScreenUtil
import com.elneren.app.utils.click
import com.elneren.app.utils.video.player.PlayerUtils
import com.elneren.app.utils.viewbindingdelegate.viewBindingFragment
import splitties.init.appCtx
import splitties.resources.color

class ImageDialog : BaseDialogFragment(R.layout.dialog_image) {
    companion object {

        /**
         * Values go into arguments rather than constructor parameters so they survive the fragment
         * being recreated by the system.
         */
        fun newInstance(imageUrl: String, target: String): ImageDialog {
            val dialog = ImageDialog()
            val bundle = Bundle()
            bundle.putString("imageUrl", imageUrl)
            bundle.putString("target", target)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Resolved on every access. It is null when the host activity does not implement CallBack, and
     * then a tap only dismisses the dialog.
     */
    private val callBack: CallBack?
        get() = activity as? CallBack

    private val binding by viewBindingFragment(DialogImageBinding::bind)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Covers the case where the dialog closes before the bitmap arrives and the indicator
        // shown before loading would otherwise stay up.
        hideLoading()
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        val imageUrl = arguments?.getString("imageUrl")
        val target = arguments?.getString("target")
        if (context != null) {
            val screenWidth = ScreenUtil.getScreenWidth()
            // The usable height subtracts the navigation bar, so the height limit leaves room for
            // it.
            val screenHeight = ScreenUtil.getScreenHeight() - PlayerUtils.getNavigationBarHeight(requireContext())
            showLoading()
            Glide.with(requireActivity())
                .asBitmap()
                .load(imageUrl)
                .skipMemoryCache(true)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Any exception while resizing is swallowed here. The isAdded check skips
                        // the view work when the fragment is no longer attached by the time the
                        // bitmap arrives.
                        kotlin.runCatching {
                            if (isAdded) {
                                val imageView = binding.ivBg
                                val width = resource.width
                                val height = resource.height

                                val photoAspectRatio = width * 1.0F / height
                                val screenAspectRatio = screenWidth * 1.0 / screenHeight

                                // Fits the image inside the usable area while keeping its aspect
                                // ratio. With a 1080x1920 area (0.5625) and a 1000x500 image
                                // (2.0), the image is wider, so its width becomes 1080 and its
                                // height 500*1080/1000 = 540. A 500x1000 image (0.5) instead gets
                                // height 1920 and width 500*1920/1000 = 960.
                                if (photoAspectRatio > screenAspectRatio) {
                                    imageView.layoutParams.width = screenWidth
                                    imageView.layoutParams.height =
                                        height * imageView.layoutParams.width / width
                                } else {
                                    imageView.layoutParams.height = screenHeight
                                    imageView.layoutParams.width =
                                        width * imageView.layoutParams.height / height
                                }
                                imageView.setImageBitmap(resource)
                                hideLoading()
                            }
                        }
                    }
                })
        }
        // Set even if the image never loads. The target passed on may be null when it is absent
        // from the arguments.
        binding.ivBg.click {
            callBack?.jumpTarget(target)
            dismiss()
        }
    }


    override fun onStart() {
        super.onStart()

        val window = dialog?.window

        window?.run {
            setBackgroundDrawableResource(R.color.h_transparent)
            decorView.setPadding(0, 0, 0, 0)
            val layoutParams = attributes
            // Half dims the content behind the dialog. setLayout then makes the window screen-wide
            // with height wrapping its content.
            layoutParams.dimAmount = 0.5f
            layoutParams.gravity = Gravity.CENTER
            attributes = layoutParams

            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(appCtx.color(R.color.h_transparent))
    }

    /**
     * Implemented by the host activity to receive the target string when the image is tapped.
     */
    interface CallBack {
        fun jumpTarget(path: String?)
    }
}
