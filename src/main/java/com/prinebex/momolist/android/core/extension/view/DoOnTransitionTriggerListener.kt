/*
 * Passes only trigger events to caller code. onTransitionTrigger forwards the trigger id, its
 * positive flag and the current progress to triggerCallback, and the started, change and completed
 * events do nothing.
 */
package com.prinebex.momolist.android.core.extension.view

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * 仅执行自定义 [onTransitionTrigger] 回调
 */
class DoOnTransitionTriggerListener : MotionLayout.TransitionListener {
  /**
   * Assign this before attaching the listener, because reading it unset throws
   * UninitializedPropertyAccessException when a trigger fires.
   */
  lateinit var triggerCallback: (
    motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float
  ) -> Unit

  override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
  }

  override fun onTransitionChange(
    motionLayout: MotionLayout?,
    startId: Int,
    endId: Int,
    progress: Float
  ) {
  }

  override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {}

  override fun onTransitionTrigger(
    motionLayout: MotionLayout?,
    triggerId: Int,
    positive: Boolean,
    progress: Float
  ) {
    triggerCallback(motionLayout, triggerId, positive, progress)
  }
}
