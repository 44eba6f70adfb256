/*
 * Drives a placeholder view made of a progress indicator, a text line and an action button,
 * switching it between loading, failure and empty states, or simply showing or hiding its root.
 */
package com.prinebex.momolist.android.core.data.local.entities

import android.content.Context
import android.text.method.LinkMovementMethod
import androidx.core.view.isVisible
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.databinding.PlaceHolderBinding

class PlaceHolder(val binding: PlaceHolderBinding) {

    fun hide() {
        binding.root.isVisible = false
    }

    val isShowing
        get() = binding.root.isVisible

    /**
     * The reload button's click listener is replaced on each call, so only the latest onRetry
     * runs.
     */
    fun setFailure(context: Context, onRetry: () -> Unit) {
        binding.root.isVisible = true
        binding.circularProgressIndicator.isVisible = false
        binding.textView.text = context.getString(R.string.label_load_failed_emoji)
        binding.btAction.isVisible = true
        binding.btAction.text = context.getString(R.string.label_reload)
        binding.btAction.setOnClickListener {
            onRetry()
        }
    }

    /**
     * This does not change the root's visibility, so call show() if the placeholder may be hidden;
     * LinkMovementMethod makes any links in the hint clickable.
     */
    fun setLoadEmpty(context: Context, hint: CharSequence) {
        binding.circularProgressIndicator.isVisible = false
        binding.textView.text = hint
        binding.textView.movementMethod = LinkMovementMethod.getInstance()
        binding.btAction.isVisible = false
    }

    /**
     * Hides the action button so that no retry handler from an earlier failure can be clicked
     * while loading.
     */
    fun setLoading(context: Context) {
        binding.root.isVisible = true
        binding.circularProgressIndicator.isVisible = true
        binding.textView.text = context.getString(R.string.label_effort_loading)
        binding.btAction.isVisible = false
    }

    fun show() {
        binding.root.isVisible = true
    }
}
