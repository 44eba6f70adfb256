/*
 * MotionLayout listener that hides the layout given at construction once a transition completes;
 * it does nothing on start, trigger or progress events.
 */
package com.prinebex.momolist.android.feature.activity.list

import androidx.constraintlayout.motion.widget.MotionLayout
import app.ui.ext.hide

internal class OnTransitionCompletedListener(private val layout: MotionLayout) : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
    }

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
    }

    /**
     * currentId is not checked, so whichever end state is reached, including a return to the
     * start, hides the layout.
     */
    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        this.layout.hide()
    }
}
