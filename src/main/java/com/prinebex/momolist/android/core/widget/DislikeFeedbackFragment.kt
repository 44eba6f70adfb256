/*
 * Bottom sheet that collects dislike feedback as free text plus any checked option chips. The
 * keyboard opens when the view is created, and the input gets a 500-character limit that reports
 * overflow with a toast. On submit the keyboard is hidden, each checked chip's label is appended
 * to the typed text after an "&", the combined string goes to the callback and the sheet closes.
 * setOnSubmitCallback must be called before submit is pressed, because the callback is a lateinit
 * field.
 */
package com.prinebex.momolist.android.core.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.chip.Chip
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.databinding.FragmentDislikeFeedbackBinding

class DislikeFeedbackFragment : BaseBottomDialogFragment() {

    override fun getTheme(): Int {
        return R.style.TransparentBottomSheetDialog
    }

    private lateinit var binding: FragmentDislikeFeedbackBinding
    private lateinit var onSubmitCallback: (String) -> Unit

    private fun hideKeyboard() {
        binding.etInput.clearFocus()
        KeyboardUtils.hideSoftInput(binding.etInput)
    }

    fun setOnSubmitCallback(c: ((String) -> Unit)) {
        onSubmitCallback = c
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDislikeFeedbackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardUtils.showSoftInput(binding.etInput)
        // The filter gets a limit of 500 and a callback that shows a short toast.
        binding.etInput.filters = arrayOf(
            LengthLimitFilter(500, errorCallback = {
                ToastUtils.showShort(getString(R.string.label_the_maximum_word_limit_has_been_reached))
            })
        )
        binding.ivClose.setOnClickListener {
            // The keyboard is hidden before dismissing so it does not stay open over the screen
            // below.
            hideKeyboard()
            dismiss()
        }

        binding.btnSubmit.setOnClickListener {
            hideKeyboard()
            val s = binding.etInput.text.toString()
            val builder1: StringBuilder = StringBuilder(s)
            // Example: text "slow" with chips "Ads" and "Boring" checked yields "slow&Ads&Boring".
            // With no text, the result starts with "&".
            binding.chipGroupOptions.checkedChipIds.forEach {
                val chip = binding.chipGroupOptions.findViewById<Chip>(it)
                builder1.append("&" + chip.text)
            }
            val s1 = builder1.toString()
            onSubmitCallback(s1)
            dismiss()
        }
    }

    companion object {

    }
}
