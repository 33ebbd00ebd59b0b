// Stand-in for the fragment-animations library, which no registry serves: a plain slide.
package com.labo.kaji.fragmentanimations

import android.view.animation.Animation
import android.view.animation.TranslateAnimation

object MoveAnimation {
    /**
     * Direction 1 moves up, 2 down, 3 left, 4 right: an entering page slides in that way and a
     * leaving one slides out that way.
     */
    fun create(direction: Int, enter: Boolean, duration: Long): Animation {
        val (x, y) = when (direction) {
            1 -> 0f to -1f
            2 -> 0f to 1f
            3 -> -1f to 0f
            else -> 1f to 0f
        }
        val from = if (enter) 1f else 0f
        val to = if (enter) 0f else 1f
        val p = Animation.RELATIVE_TO_PARENT
        return TranslateAnimation(p, -x * from, p, x * to, p, -y * from, p, y * to).apply {
            this.duration = duration
        }
    }
}
