/*
 * Presents a captcha prompt with an image, an input field and confirm and cancel buttons. The
 * nested Builder inflates and wires the layout up front. Callers set the image and a confirm
 * callback, then call build, which wraps the builder's view in a dialog and keeps it so cancel can
 * dismiss it. Confirm is enabled only while the field holds text, and it passes that text to the
 * callback without closing the dialog. onCreate installs the view and centers the window at a
 * fixed width.
 */
package com.prinebex.momolist.android.core.widget.dialog

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ConvertUtils
import com.prinebex.momolist.android.R

class CaptchaDialog(builder: Builder, resStyle: Int) : AppCompatDialog(builder.context, resStyle) {
    class Builder(val context: Context) {
        val view: View
        private val titleView: TextView
        private val messageView: TextView
        private val captchaInput: EditText
        private val captchaImage: ImageView
        private val positiveButton: AppCompatButton
        private val negativeButton: AppCompatButton
        var cancelable = false
        /**
         * Null until build runs, so cancel clicks before then do nothing; calling build again
         * replaces it, and cancel then dismisses only the newest dialog.
         */
        private var dialog: CaptchaDialog? = null

        init {
            view = View.inflate(context, R.layout.dialog_captcha, null)
            titleView = view.findViewById(R.id.tv_title)
            messageView = view.findViewById(R.id.tv_mes)
            captchaInput = view.findViewById(R.id.et_inputCaptcha)
            captchaImage = view.findViewById(R.id.iv_captcha)

            titleView.text = StringUtils.getString(R.string.label_verify_tips)
            messageView.text = StringUtils.getString(R.string.label_verify_too_much_tips)

            positiveButton = view.findViewById(R.id.bt_positive)
            negativeButton = view.findViewById(R.id.bt_negative)
            negativeButton.setOnClickListener(::onNegativeClick)

            captchaInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val length = s?.length ?: 0
                    // Rechecked on every edit, so clearing the field disables confirm again.
                    positiveButton.isEnabled = length > 0
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }

        fun setCaptcha(captcha: Bitmap?) {
            captchaImage.setImageBitmap(captcha)
        }

        /**
         * Confirm has no action until this is called, and a later call replaces the earlier
         * callback; the typed text arrives as the receiver.
         */
        fun setOnPositiveClickListener(call: String.() -> Unit) {
            positiveButton.setOnClickListener {
                onPositiveClick(call, it)
            }
        }

        private fun onNegativeClick(view: View) {
            dialog?.dismiss()
        }

        private fun onPositiveClick(call: String.() -> Unit, view: View) {
            call(captchaInput.text.toString())
        }

        fun build(): CaptchaDialog {
            dialog = CaptchaDialog(this, R.style.TransparentBackgroundDialogStyle)
            return dialog!!
        }
    }

    /**
     * Controls only outside-touch cancelling; back-press cancelling is left at the dialog default.
     */
    private val cancelableOnTouchOutside: Boolean = builder.cancelable
    private val contentView: View = builder.view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)
        setCanceledOnTouchOutside(cancelableOnTouchOutside)

        val window = window!!
        val params = window.attributes
        params.gravity = Gravity.CENTER
        // 290 dp in pixels, for example 870 px at a density of 3.
        params.width = ConvertUtils.dp2px(290f)
        window.attributes = params
    }
}
