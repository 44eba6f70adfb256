/*
 * Shows a small centred dialog with a fixed layout that is inflated when the builder is
 * constructed. The builder holds the cancel flags, which default to cancelable and not cancelled
 * by an outside touch. The dialog reads the view and the flags lazily in onCreate.
 */
package com.prinebex.momolist.android.core.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.blankj.utilcode.util.ConvertUtils
import com.prinebex.momolist.android.R

class PaySucceedDialog(builder: Builder, resStyle: Int) : AppCompatDialog(builder.context, resStyle) {
    private val canceledOnTouchOutside by lazy { builder.canceledOnTouchOutside }
    private val cancelable by lazy { builder.cancelable }
    private val contentView by lazy { builder.view }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)

        // set window params
        window!!.apply {
            val layoutParams: WindowManager.LayoutParams? = attributes
            layoutParams!!.gravity = Gravity.CENTER
            // 160dp is converted to pixels for the screen density; for example, at density 2 this
            // is 320 px.
            layoutParams.width = ConvertUtils.dp2px(160f)
            attributes = layoutParams
        }
    }

    class Builder(val context: Context) {
        val view: View = View.inflate(context, R.layout.view_pay_succeed, null)
        var cancelable = true
        var canceledOnTouchOutside = false
        var dialog: PaySucceedDialog? = null

        @SuppressLint("InflateParams")
        fun create(): PaySucceedDialog {
            // Each call creates a new dialog and overwrites the stored reference.
            dialog = PaySucceedDialog(this, R.style.TransparentBackgroundDialogStyle)
            return dialog!!
        }
    }
}
