package com.elneren.app.ui.widget.floatwindow

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

/**
 * Holds the floating windows of one activity, over its content. A floating window moves up out of
 * the way of any obstacle view that covers it, and back down when none does.
 */
class FloatWindowContainer(context: Context) : FrameLayout(context) {

    /** Children sit at the bottom end unless they set their own gravity. */
    class LayoutParams(width: Int, height: Int) : FrameLayout.LayoutParams(width, height, Gravity.BOTTOM or Gravity.END)

    private val obstacles = LinkedHashSet<View>()

    fun addObstaclesView(view: View) {
        obstacles.add(view)
    }

    fun containsObstaclesView(view: View): Boolean = obstacles.contains(view)

    fun removeObstaclesView(view: View) {
        obstacles.remove(view)
        notifyLayoutChange()
    }

    fun notifyLayoutChange() {
        for (i in 0 until childCount) {
            measureTargetPositionAnimator(getChildAt(i))?.start()
        }
    }

    /**
     * The move that brings child clear of the obstacles: up above the highest obstacle it would
     * overlap at its laid-out place, or back there; null when it is already where it belongs.
     */
    fun measureTargetPositionAnimator(child: View): Animator? {
        val home = Rect()
        if (!child.getGlobalVisibleRect(home)) return null
        home.offset(-child.translationX.toInt(), -child.translationY.toInt())
        var targetY = 0
        val rect = Rect()
        for (obstacle in obstacles) {
            if (obstacle.isShown && obstacle.getGlobalVisibleRect(rect) && Rect.intersects(rect, home)) {
                targetY = minOf(targetY, rect.top - home.bottom)
            }
        }
        // Never pushed above the container's top padding.
        targetY = maxOf(targetY, paddingTop - child.top)
        val start = Point(child.translationX.toInt(), child.translationY.toInt())
        val end = Point(0, targetY)
        if (start == end) return null
        return ValueAnimator.ofObject(PointEvaluator(), start, end).apply {
            duration = 200
            addUpdateListener {
                val point = it.animatedValue as Point
                child.translationX = point.x.toFloat()
                child.translationY = point.y.toFloat()
            }
        }
    }
}
