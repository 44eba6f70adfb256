/*
 * Builds rotations for spinner icons. The helper keeps no state and returns a new RotateAnimation
 * on every call.
 */
package com.prinebex.momolist.android.core.utils

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

object AnimationHelper {

    /**
     * A new endless spin about the view's centre, one turn a second, for loading and playing
     * icons. Each call gives its own instance, so views never share one animation.
     */
    fun loadingAnimation(): Animation {
        // RELATIVE_TO_SELF with 0.5f puts the pivot at half the view's own width and height.
        return RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000L
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
    }
}
