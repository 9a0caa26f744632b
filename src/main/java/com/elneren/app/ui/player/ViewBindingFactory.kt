package com.elneren.app.ui.player

import androidx.core.app.ComponentActivity
import androidx.viewbinding.ViewBinding
import com.elneren.app.databinding.ActVideoPlayerBinding

class ViewBindingFactory(private val activity: ComponentActivity, private val shouldSetContentView: Boolean): () -> ViewBinding {
  override fun invoke(): ViewBinding {
    val inflate = ActVideoPlayerBinding.inflate(activity.layoutInflater)

    // When false, the caller must attach root itself; the binding is returned either way.
    if (shouldSetContentView) {
      activity.setContentView(inflate.root)
    }
    return inflate
  }
}
