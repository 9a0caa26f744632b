/*
 * Inflates the player layout binding with the activity's inflater and sets its root as the content
 * view only when asked. It returns the binding either way.
 */
package com.elneren.app.ui.player

import androidx.core.app.ComponentActivity
import com.elneren.app.databinding.ActVideoPlayerBinding

class ViewBindingFactory(private val activity: ComponentActivity, private val shouldSetContentView: Boolean): () -> ActVideoPlayerBinding {
  override fun invoke(): ActVideoPlayerBinding {
    val inflate = ActVideoPlayerBinding.inflate(activity.layoutInflater)

    if (shouldSetContentView) {
      activity.setContentView(inflate.root)
    }
    return inflate
  }
}
