/*
 * Sends each of the four MotionLayout transition events to its own assignable callback and passes
 * the arguments through unchanged. One listener can therefore cover every stage of a transition,
 * and no event is ignored.
 */
package com.prinebex.momolist.android.core.extension.view

import androidx.constraintlayout.motion.widget.MotionLayout

class MotionTransitionListener : MotionLayout.TransitionListener {
  /**
   * Each event reads its own lateinit callback, so all four must be assigned before the listener
   * is attached. This holds even for stages the caller does not need, because an unset one throws
   * when its event fires.
   */
  lateinit var onStartedCallback: (motionLayout: MotionLayout?, startId: Int, endId: Int) -> Unit
  lateinit var onTriggerCallback:
    (motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) -> Unit

  lateinit var onCompletedCallback: (motionLayout: MotionLayout?, currentId: Int) -> Unit
  lateinit var onChangeCallback:
    (motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) -> Unit

  override fun onTransitionChange(
    motionLayout: MotionLayout?,
    startId: Int,
    endId: Int,
    progress: Float
  ) {
    onChangeCallback(motionLayout, startId, endId, progress)
  }

  override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
    onCompletedCallback(motionLayout, currentId)
  }

  override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
    onStartedCallback(motionLayout, startId, endId)
  }

  override fun onTransitionTrigger(
    motionLayout: MotionLayout?,
    triggerId: Int,
    positive: Boolean,
    progress: Float
  ) {
    onTriggerCallback(motionLayout, triggerId, positive, progress)
  }
}
