/*
 * Shows a centered agreement dialog whose content comes from a view binding inflated by its
 * Builder. The Builder's setters write titles, messages, the link-enabled statement and button
 * listeners straight into that binding, and create() hands the Builder to the dialog with a
 * transparent-background style. The Builder keeps the created dialog so that button listeners can
 * reach it. The dialog reads the binding and the cancel flags from the Builder only when onCreate
 * first needs them.
 */
package com.prinebex.momolist.android.core.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.databinding.DialogAgreementBinding

class AgreementDialog constructor(builder: Builder, resStyle: Int) : Dialog(builder.activity, resStyle) {

    /**
     * These lazy values read the Builder when onCreate first touches them, not at construction, so
     * cancel flags changed after create() but before the dialog is first shown still take effect.
     */
    val binding by lazy { builder.binding }
    val canceledOnTouchOutside by lazy { builder.canceledOnTouchOutside }
    val cancelable by lazy { builder.cancelable }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)

        // checkNotNull throws IllegalStateException if the dialog has no window; the width of 315
        // dp is converted to pixels for the current screen density.
        with(checkNotNull(window)) {
            val lp = attributes
            lp.gravity = Gravity.CENTER
            lp.width = ConvertUtils.dp2px(315f)
            attributes = lp
        }
    }

    class Builder(val activity: Activity, layoutInflater: LayoutInflater) {

        /**
         * Inflated once when the Builder is made, so every setter edits the same views that the
         * dialog later shows.
         */
        val binding = DialogAgreementBinding.inflate(layoutInflater)

        var canceledOnTouchOutside: Boolean = false
        var cancelable: Boolean = true

        var dialog: AgreementDialog? = null

        /**
         * The dialog is stored so that the button listeners, which were set before it existed, can
         * dismiss it or pass it on when clicked.
         */
        fun create() = AgreementDialog(this, R.style.TransparentBackgroundDialogStyle)
            .also { dialog = it }

        fun canceledOnTouchOutside(canceledOnTouchOutside: Boolean) = this.apply {
            this.canceledOnTouchOutside = canceledOnTouchOutside
        }

        fun cancelable(cancelable: Boolean) = this.apply {
            this.cancelable = cancelable
        }

        fun setStatement(spannableStringBuilder: SpannableStringBuilder?) = this.apply {
            binding.tvStatement.apply {
                // LinkMovementMethod lets clickable spans in the statement text react to taps.
                movementMethod = LinkMovementMethod.getInstance()
                text = spannableStringBuilder
            }
        }

        fun setMessage(msg: String?) = this.apply {
            binding.tvMes.text = msg
        }

        fun setNegativeButton(
            onClick: () -> Unit
        ) = this.apply {
            with(binding.btNegative) {
                setOnClickListener {
                    onClick()
                    // The negative button runs the callback first and then always dismisses the
                    // dialog.
                    dialog?.dismiss()
                }
                visibility = View.VISIBLE
            }
        }

        fun setPositiveButton(
            onClick: (AgreementDialog?) -> Unit
        ) = this.apply {
            with(binding.btPositive) {
                // Unlike the negative button, this does not dismiss; the callback gets the dialog,
                // which is null if create() was never called, and decides itself whether to close
                // it.
                setOnClickListener { onClick(dialog) }
                visibility = View.VISIBLE
            }
        }

        fun setTitle(title: String?) = this.apply {
            binding.tvTitle.text = title
        }
    }
}
