/*
 * Shows a centered, 290 dp wide dialog with the menu layout that a tap outside dismisses. onCreate
 * applies the lazily inflated view and both cancel flags, then sizes the window.
 */
package com.prinebex.momolist.android.core.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.blankj.utilcode.util.ConvertUtils
import com.prinebex.momolist.android.R

class MenuDialog<Data> protected constructor(context: Context) : AppCompatDialog(context) {
    private val cancelable: Boolean by lazy {
        false
    }

    private val canceledOnTouchOutside: Boolean by lazy {
        true
    }

    private val contentView: View by lazy {
        View.inflate(context, R.layout.dialog_menu, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)
        // setCanceledOnTouchOutside(true) runs next and turns cancelable back on, so the dialog
        // ends up cancelable by a back press as well.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)

        val window = window!!
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.width = ConvertUtils.dp2px(290f)
        window.attributes = params
    }
}
