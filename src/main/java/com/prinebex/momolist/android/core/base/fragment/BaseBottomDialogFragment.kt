/*
 * Builds a bottom-sheet dialog whose drag, hide, start-state, collapse and outside-touch behavior
 * come from overridable hooks. onCreateDialog adds the back-key and touch handlers and sizes the
 * sheet once it is shown. onStart then records the window's dim amount before
 * setupBottomSheetBehavior configures the behavior, so the slide callback can fade the dim from
 * that value. The behavior is stored in the inherited behavior property, which hide() uses, and a
 * drag or hide() that reaches STATE_HIDDEN dismisses the fragment.
 */
package com.prinebex.momolist.android.core.base.fragment

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.math.abs

abstract class BaseBottomDialogFragment : BaseDialogFragment() {

    /**
     * An open member function in Kotlin allows other classes to inherit this function and override it, but the base
     * class must declare it as open for this to work
     */
    open fun isDraggable(): Boolean = true

    open fun isHideable(): Boolean = true

    open val initialState: Int = BottomSheetBehavior.STATE_EXPANDED

    open fun isSkipCollapsed(): Boolean = true

    open val isCanceledOnTouchOutside: Boolean = true

    /**
     * makes the fragment takes 100% of the screen height
     */
    open fun isFullHeight(): Boolean = false

    /**
     * Dim amount read in onStart, before any sliding, and used as the full-dim baseline by
     * onSlide.
     */
    private var originalDimAmount: Float = 0F

    protected open fun setupBottomSheetBehavior() {
        // The sheet's parent must carry a BottomSheetBehavior, or BottomSheetBehavior.from throws,
        // so this runs only after the view is attached.
        val behavior = BottomSheetBehavior.from(requireView().parent as View)
                .apply {
                    isDraggable = this@BaseBottomDialogFragment.isDraggable()
                    isHideable = this@BaseBottomDialogFragment.isHideable()
                    state = this@BaseBottomDialogFragment.initialState
                    skipCollapsed = this@BaseBottomDialogFragment.isSkipCollapsed()
                    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        var absOffset = 0f

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            // Offsets above zero lie between collapsed and expanded, where the dim
                            // stays as it is.
                            if (slideOffset > 0) return
                            absOffset = abs(slideOffset)
                            dialog?.window?.run {
                                attributes = attributes?.apply {
                                    // Dim fades linearly toward hidden: with an original of 0.6,
                                    // an offset of -0.5 gives 0.6 - 0.3 = 0.3, and -1 gives 0.
                                    dimAmount = originalDimAmount - originalDimAmount * absOffset
                                }
                            }
                        }

                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                // Dismisses the fragment, whether the sheet was dragged away or
                                // hide() set this state.
                                dismissAllowingStateLoss()
                            }
                        }
                    })
                }
        // Published for hide() in the base class, which needs it assigned before it is called.
        this.behavior = behavior
    }

    private fun saveDimAmount() {
        dialog?.window?.run {
            attributes?.run {
                originalDimAmount = dimAmount
            }
        }
    }

    private fun setupKeyListener(dialog: Dialog) {
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Returning false leaves the back key unconsumed, so the dialog's own back
                // handling still runs. Returning true keeps the dialog open.
                handleBackPressed()
            } else {
                false
            }
        }
    }

    private fun setupCancelListener(dialog: Dialog) {
        dialog.window?.run {
            with(callback) {
                // Wraps the window's existing callback and forwards every call to it except
                // dispatchTouchEvent.
                callback = object : Window.Callback by this {
                    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
                        // Only applies when outside touches must not cancel. Otherwise the
                        // dialog's own outside-touch cancel handles them.
                        if (!isCanceledOnTouchOutside &&
                                event.action == MotionEvent.ACTION_DOWN) {
                            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
                            if (bottomSheet != null && isTouchOutside(event, bottomSheet)) {
                                onOutsideTouch()
                                // Consuming the down event keeps it from reaching the dialog.
                                return true
                            }
                        }
                        // Hands the event to the original callback captured by with.
                        return this@with.dispatchTouchEvent(event)
                    }
                }
            }
        }
    }

    /**
     * can be used for implementing a donot-dismiss-immediately effect by overriding this function and return true
     */
    protected open fun handleBackPressed(): Boolean = false


    private fun isTouchOutside(event: MotionEvent, contentView: View): Boolean {
        val rect = Rect().apply {
            contentView.getGlobalVisibleRect(this)
        }
        // Compares raw touch coordinates with the sheet's visible rectangle, and counts anything
        // outside it as an outside touch.
        return !rect.contains(event.rawX.toInt(), event.rawY.toInt())
    }

    /**
     * can be use to perform actions as desired. This won't be called if isCanceledOnTouchOutside is true
     */
    protected open fun onOutsideTouch() {
        // do nothing
    }

    private fun sizeBottomSheet(bottomSheet: View?) {
        bottomSheet?.layoutParams = bottomSheet?.layoutParams?.apply {
            // Full height fills the parent, and otherwise the sheet wraps its content.
            height = if (isFullHeight()) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        setupKeyListener(dialog)
        setupCancelListener(dialog)
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        // The sheet view is only looked up once the dialog is shown.
        dialog.setOnShowListener {
            (it as BottomSheetDialog).let {
                sizeBottomSheet(it.findViewById(R.id.design_bottom_sheet))
            }
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Must precede setupBottomSheetBehavior so onSlide never scales from an unset baseline.
        saveDimAmount()
        setupBottomSheetBehavior()
    }
    companion object
}
