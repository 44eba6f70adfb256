package com.prinebex.momolist.android.core.base.fragment

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set by subclasses; calling hide() before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var behavior: BottomSheetBehavior<View>
        protected set

    var dismissListener: DismissListener? = null

    fun setOnDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismiss handling, on every dismiss path.
        dismissListener?.onDismiss()
    }

    fun hide() {
        // The behavior's STATE_HIDDEN callback then dismisses the fragment. A sheet that dragging
        // cannot hide is made hideable for this one call, or the behavior refuses the state.
        behavior.isHideable = true
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun interface DismissListener {
        fun onDismiss()
    }
}
