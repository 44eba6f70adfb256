/*
 * Shows a centered, 290 dp wide dialog built from a plain inflated layout rather than a binding.
 * Its Builder inflates the view, wires the ensure button, and create() passes itself to the dialog
 * while keeping a reference to the result. The dialog applies the view and the cancel flags from
 * the Builder in onCreate.
 */
package com.prinebex.momolist.android.core.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.blankj.utilcode.util.ConvertUtils
import com.prinebex.momolist.android.R

class SearchWordDialog(builder: Builder, resStyle: Int) : Dialog(builder.activity, resStyle) {

    val cancelable by lazy { builder.cancelable }
    val canceledOnTouchOutside by lazy { builder.canceledOnTouchOutside }
    /**
     * Like the cancel flags, the view is taken from the Builder only on first access in onCreate.
     */
    val view by lazy { builder.view }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(view)

        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)

        with(checkNotNull(window)) {
            val lp = attributes
            lp.gravity = Gravity.CENTER
            lp.width = ConvertUtils.dp2px(290f)
            attributes = lp
        }
    }

    class Builder(val activity: Activity) {

        /**
         * Inflated with no parent, so the window attributes set in onCreate decide the dialog's
         * size.
         */
        val view: View = View.inflate(activity, R.layout.dialog_search_word, null)

        var canceledOnTouchOutside: Boolean = false
        var cancelable: Boolean = true

        var dialog: SearchWordDialog? = null

        fun create() = SearchWordDialog(this, R.style.TransparentBackgroundDialogStyle)
            .also { dialog = it }

        /**
         * onClick may be left null; a click then only dismisses the dialog, and the button is
         * shown either way.
         */
        fun setEnsureButton(
            onClick: (() -> Unit)? = null
        ) = this.apply {
            with(view.findViewById<AppCompatButton>(R.id.bt_ensure)) {
                setOnClickListener {
                    onClick?.invoke()
                    dialog?.dismiss()
                }
                visibility = View.VISIBLE
            }
        }
    }
}
