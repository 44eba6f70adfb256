/*
 * Passes only progress changes to caller code. onTransitionChange forwards all four arguments
 * unchanged to changeCallback, and the started, completed and trigger events do nothing.
 */
package com.prinebex.momolist.android.core.extension.view

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * 仅执行自定义 [onTransitionChange] 回调
 */
class DoOnTransitionChangeListener : MotionLayout.TransitionListener {
  /**
   * Assign this before attaching the listener, because reading an unset lateinit property throws
   * on the first progress update.
   */
  lateinit var changeCallback: (motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) -> Unit

  override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

  override fun onTransitionChange(
    motionLayout: MotionLayout?,
    startId: Int,
    endId: Int,
    progress: Float
  ) {
    changeCallback(motionLayout, startId, endId, progress)
  }

  override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {}

  override fun onTransitionTrigger(
    motionLayout: MotionLayout?,
    triggerId: Int,
    positive: Boolean,
    progress: Float
  ) {}
}
