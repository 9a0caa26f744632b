/*
 * Linearly interpolates between two Points for animators. For example, fraction 0.5 from (0,0) to
 * (10,20) gives (5,10), and toInt truncates fractional results toward zero.
 */
package com.elneren.app.ui.widget.floatwindow

import android.animation.TypeEvaluator
import android.graphics.Point

class PointEvaluator : TypeEvaluator<Point> {

    override fun evaluate(
        fraction: Float,
        startValue: Point,
        endValue: Point,
    ): Point {
        val x = (startValue.x + ((endValue.x - startValue.x) * fraction)).toInt()
        val y = (startValue.y + ((endValue.y - startValue.y) * fraction)).toInt()
        return Point(x, y)
    }
}
