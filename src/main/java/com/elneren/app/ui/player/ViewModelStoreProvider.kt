/*
 * Returns the activity's view model store each time it is invoked.
 */
package com.elneren.app.ui.player

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity): () -> ViewModelStore {
  override fun invoke(): ViewModelStore = activity.viewModelStore
}
