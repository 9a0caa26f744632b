/*
 * Ties one list of obstacle views to a lifecycle owner. On each resume it re-registers them
 * through the manager and requests a layout. On each pause it removes their layout listeners and
 * unregisters them from the container captured when they were registered.
 */
package com.elneren.app.ui.widget.floatwindow

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.elneren.app.utils.DLog

class ObstacleLifecycleObserver(
    val list: List<View>,
    val manager: GlobalWindowManagerImpl,
    val owner: LifecycleOwner,
    val container: FloatWindowContainer
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            for (view in list) {
                manager.addObstaclesViewInner(owner, view)
            }
            manager.targetActivity?.floatWindowContainer()?.notifyLayoutChange()
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            for (view in list) {
                DLog.d("GlobalWindowManager", "移除障碍视图 $owner $view")
                // Looks up the listener instance the manager stored for this view. The map entry
                // itself is kept for the next resume.
                view.viewTreeObserver.removeOnGlobalLayoutListener(manager.onGlobalLayoutListener[view])
                // Uses the captured container, which can differ from the current target activity's
                // container.
                container.removeObstaclesView(view)
            }
        }
    }
}
