/*
 * Passes only the end of a transition to caller code. onTransitionCompleted hands the layout and
 * the reached state id to completedCallback, and the other three events do nothing.
 */
package com.prinebex.momolist.android.core.extension.view

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * 仅执行自定义 [onTransitionCompleted] 回调
 */
class DoOnTransitionCompletedListener : MotionLayout.TransitionListener {
  /**
   * Assign this before attaching the listener, because an unset lateinit callback throws as soon
   * as a transition completes.
   */
  lateinit var completedCallback: (motionLayout: MotionLayout?, currentId: Int) -> Unit

  override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
  }

  override fun onTransitionChange(
    motionLayout: MotionLayout?,
    startId: Int,
    endId: Int,
    progress: Float
  ) {
  }

  override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
    completedCallback(motionLayout, currentId)
  }

  override fun onTransitionTrigger(
    motionLayout: MotionLayout?,
    triggerId: Int,
    positive: Boolean,
    progress: Float
  ) {
  }
}
