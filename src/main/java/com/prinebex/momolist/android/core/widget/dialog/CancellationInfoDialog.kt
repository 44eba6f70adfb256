/*
 * Shows a fixed information dialog that only its acknowledge button closes. onCreateView turns off
 * back-press and outside-tap cancelling and strips the window background and title, and onStart
 * sizes the window. A button click runs onCloseListener and then dismisses.
 */
package com.prinebex.momolist.android.core.widget.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ScreenUtils
import com.prinebex.momolist.android.databinding.DialogCancellationInfoBinding

class CancellationInfoDialog : DialogFragment() {
    companion object Factory {
        fun create() = CancellationInfoDialog()
    }
    
    /**
     * Inflated once on first access and reused afterwards.
     */
    val binding by lazy { DialogCancellationInfoBinding.inflate(layoutInflater) }
    var onCloseListener: (() -> Unit)? = null

    /**
     * The listener runs before dismissal; when it is null the dialog just closes.
     */
    private fun onCloseClick(it: View) {
        onCloseListener?.invoke()
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requestFeature must run before the window gets its content, which is why it comes before
        // the view is returned.
        dialog?.let { dialog ->
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once started. The width is 75% of ScreenUtils.getScreenWidth(), so 1080 gives 810.
        dialog?.window?.setLayout((ScreenUtils.getScreenWidth() * 0.75).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.knowButton.setOnClickListener(::onCloseClick)
    }
}
