/*
 * Gives a bottom sheet's root view focus and a key listener that consumes back-key events.
 */
package com.prinebex.momolist.android.core.extension

import android.view.KeyEvent
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

fun BottomSheetDialogFragment.enableBackKeyDismiss() {
    view?.run {
        isFocusableInTouchMode = true
        // The view must hold focus to receive key events.
        requestFocus()
        setOnKeyListener(::isBackKey)
    }
}

// 返回 true 以消费返回键事件
fun isBackKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
    // Action is not checked, so both the down and up events of the back key are consumed.
    return keyCode == KeyEvent.KEYCODE_BACK
}
