/*
 * Collects a new phone number and an SMS verification code, passes them to a ChangePhoneViewModel
 * shared through the activity, and reflects its LiveData back into the form. Text watchers enable
 * submit only when both fields are non-blank and allow requesting a code once the phone has 11
 * characters. Typing in either field also clears that field's earlier error state. When the view
 * model emits a countdown value, the request button is disabled and a VerifyCodeTimer relabels it
 * each second until it is re-enabled. Listeners and observers are attached in onViewCreated, after
 * onCreateView has set the binding.
 */
package com.prinebex.momolist.android.feature.activity.setting.changephone

import com.blankj.utilcode.util.ConvertUtils
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.widget.dialog.CaptchaDialog
import com.prinebex.momolist.android.databinding.FragmentBindPhoneBinding
import com.prinebex.momolist.android.model.view.OutputState
import java.lang.ref.WeakReference

class ChangePhoneFragment : Fragment() {
    private lateinit var binding: FragmentBindPhoneBinding
    private lateinit var etPhone: EditText
    private lateinit var tvGetVerifyCode: TextView
    private var viewModel: ChangePhoneViewModel? = null
    private var captchaDialog: CaptchaDialog? = null

    private var countDownTimer: VerifyCodeTimer? = null

    /**
     * When highlighted, colors the field with the theme's error color and shows the hint in the
     * error text; otherwise it restores the main text color and empties the error text. The color
     * change is skipped while no activity is attached, but the error text is still updated.
     */
    private fun dispatchInputState(editText: EditText, state: OutputState) {
        if (state.isHighLight) {
            val context = activity
            if (context != null) {
                editText.setTextColor(context.resolveThemeColor(R.attr.errorColor))
            }
        } else {
            val context = activity
            if (context != null) {
                editText.setTextColor(context.resolveThemeColor(R.attr.mainTextColor))
            }
        }
        // Both fields share this one errorText, so the most recent state from either observer is
        // the one shown.
        if (state.isHighLight) binding.errorText.text = state.hint else binding.errorText.text = ""
    }


    private fun updateSubmitEnabled() {
        binding.mainButton.isEnabled = !binding.etPhone.text.isNullOrBlank() && !binding.etVerifyCode.text.isNullOrBlank()
    }

    private fun bindListeners() {
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitEnabled()
                // While a countdown runs the timer owns the button's enabled state, so editing the
                // phone cannot re-enable it early. For example, typing the 11th digit enables it
                // only when counting is not true.
                if (countDownTimer?.counting != true) {
                    binding.tvGetVerifyCode.isEnabled = s?.length == 11
                }
                // Clears any phone error as soon as the user edits, and the observer then restores
                // the main text color.
                viewModel?.identityState?.setValue(OutputState(false, ""))
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
        binding.etVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitEnabled()
                viewModel?.verifyPhoneResult?.setValue(OutputState(false, ""))
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
        binding.tvGetVerifyCode.setOnClickListener {
            viewModel?.requestVerifyCode(binding.etPhone.text.toString())

        }
        binding.mainButton.setOnClickListener() {
            KeyboardUtils.hideSoftInput(activity as ChangePhoneActivity)
            binding.etPhone.clearFocus()
            binding.etVerifyCode.clearFocus()

            // Both values are trimmed here, while the enable check only rejects blank text.
            viewModel?.updateIdentity(
                binding.etPhone.text.toString().trim(),
                binding.etVerifyCode.text.toString().trim()
            )
        }
    }

    private fun observeViewModel() {
        viewModel?.identityState?.observe(viewLifecycleOwner) {
            dispatchInputState(binding.etPhone, it)
        }
        viewModel?.verifyPhoneResult?.observe(viewLifecycleOwner) {
            dispatchInputState(binding.etVerifyCode, it)
        }
        // Each emitted value is a number of seconds, and the request button stays disabled until
        // the timer's onFinish.
        viewModel?.countDown?.observe(viewLifecycleOwner) {
            captchaDialog?.apply {
                if (isShowing) {
                    dismiss()
                }
            }
            binding.tvGetVerifyCode.isEnabled = false
            startCountDown(it)
        }
    }

    private fun setBindButtonText() {
        binding.mainButton.text = getString(R.string.label_change_bounding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the same view model instance outlives this fragment's view
        // and is shared within that activity.
        viewModel = ViewModelProvider(requireActivity()).get(ChangePhoneViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBindPhoneBinding.inflate(inflater, container, false)
        tvGetVerifyCode = binding.tvGetVerifyCode
        etPhone = binding.etPhone
        return binding.root
    }

    private fun startCountDown(count: Long) {
        // Seconds become milliseconds with a one-second tick, so 60 gives 60000 ms and roughly one
        // onTick per second. The counting flag is set right after start so the phone watcher
        // treats the timer as running.
        countDownTimer = VerifyCodeTimer(count * 1000, 1000, WeakReference(this@ChangePhoneFragment)).apply {
            start()
            counting = true
        }
    }

    /**
     * Cancels a running timer so no ticks arrive after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, so they are removed together with the view.
        observeViewModel()
        setBindButtonText()
        bindListeners()
    }

    // Holds the fragment weakly so a running countdown does not keep it alive.
    private class VerifyCodeTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        private val fragmentRef: WeakReference<ChangePhoneFragment>
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Read by the phone watcher to keep the request button disabled mid-countdown, and cleared
         * in onFinish.
         */
        var counting: Boolean = false

        override fun onTick(millisUntilFinished: Long) {
            // If the fragment has already been collected, the tick does nothing.
            fragmentRef.get()?.let {
                it.tvGetVerifyCode.text = String.format(
                    it.getString(R.string.format_time_to_get_captcha),
                    ConvertUtils.millis2TimeSpan(millisUntilFinished, 1000)
                )
            }
        }

        override fun onFinish() {
            counting = false
            fragmentRef.get()?.let {
                it.tvGetVerifyCode.text = it.getString(R.string.label_get_verify_code)
                // Re-enables requesting only if the current phone text still has exactly 11
                // characters.
                it.tvGetVerifyCode.isEnabled = it.etPhone.length() == 11
            }
        }
    }
}
