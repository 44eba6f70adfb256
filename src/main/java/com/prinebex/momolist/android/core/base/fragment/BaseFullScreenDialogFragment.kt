/*
 * Shows a bottom-sheet dialog that fills the screen with its own theme, opens expanded, and cannot
 * be hidden by dragging. The behavior is configured in the show listener, so hide() and back
 * presses depend on the dialog having been shown. Back presses call hide(), which forces the sheet
 * into STATE_HIDDEN, and the state callback then dismisses the fragment.
 */
package com.prinebex.momolist.android.core.base.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * create fullscreen dialog
 */
abstract class BaseFullScreenDialogFragment : BaseDialogFragment() {

    /**
     * Consumes the back key on release and routes it through hide() instead of a direct cancel.
     */
    protected fun setupKeyListener(dialog: Dialog) {
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                hide()
                true
            } else {
                false
            }
        }
    }

    private fun matchParentLayout(bottomSheet: View?) {
        bottomSheet?.layoutParams = bottomSheet?.layoutParams?.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun getTheme(): Int {
        return com.prinebex.momolist.android.R.style.FullDialogBackgroundDialogStyle
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            (it as BottomSheetDialog).let {
                val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet)
                matchParentLayout(bottomSheet)
                // Throws if the sheet view is missing. It also assigns the behavior that hide()
                // later needs.
                behavior = BottomSheetBehavior.from(bottomSheet!!)
                        .apply {
                            state = BottomSheetBehavior.STATE_EXPANDED
                            isDraggable = true
                            // Stops drag-to-hide. hide() still works because it sets hideable back
                            // to true first.
                            isHideable = false
                            skipCollapsed = true
                            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                                // Left empty, so sliding does not change the dim.
                                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                                }

                                override fun onStateChanged(bottomSheet: View, newState: Int) {
                                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                        // Reached through hide(), since dragging cannot hide this
                                        // sheet.
                                        dismiss()
                                    }
                                }
                            })

                        }
            }
        }
        setupKeyListener(dialog)
        return dialog
    }
}
