/*
 * Passes only transition starts to caller code. onTransitionStarted forwards the layout and the
 * start and end state ids to startedCallback, and the trigger, change and completed events do
 * nothing.
 */
package com.prinebex.momolist.android.core.extension.view

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * 仅执行自定义 [onTransitionStarted] 回调
 */
class DoOnTransitionStartedListener : MotionLayout.TransitionListener {
  /**
   * Assign this before attaching the listener, because an unset lateinit callback throws as soon
   * as a transition starts.
   */
  lateinit var startedCallback: (motionLayout: MotionLayout?, startId: Int, endId: Int) -> Unit

  override fun onTransitionTrigger(
    motionLayout: MotionLayout?,
    triggerId: Int,
    positive: Boolean,
    progress: Float
  ) {
  }

  override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
    startedCallback(motionLayout, startId, endId)
  }

  override fun onTransitionChange(
    motionLayout: MotionLayout?,
    startId: Int,
    endId: Int,
    progress: Float
  ) {
  }

  override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {}
}
