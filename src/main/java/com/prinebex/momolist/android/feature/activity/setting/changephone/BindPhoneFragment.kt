/*
 * Collects a phone number, a verification code and an optional password, and hands them to a
 * ChangePhoneViewModel shared with the host activity. Each text watcher re-checks the submit
 * button and resets the matching validation state on every edit. Observers on the view model's
 * LiveData color the fields, fill the shared error text, hide the password field and start a
 * countdown when a code is issued. The countdown is a CountDownTimer that holds the fragment
 * weakly, and its running flag decides whether typing may re-enable the get-code button.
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
import com.prinebex.momolist.android.core.data.remote.entites.params.RegisterBody
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.widget.dialog.CaptchaDialog
import com.prinebex.momolist.android.databinding.FragmentBindPhoneBinding
import com.prinebex.momolist.android.model.view.OutputState
import java.lang.ref.WeakReference

class BindPhoneFragment : Fragment() {
  private lateinit var binding: FragmentBindPhoneBinding
  private lateinit var etPhone: EditText
  private lateinit var tvGetVerifyCode: TextView
  private var captchaDialog: CaptchaDialog? = null
  private var timer: CaptchaTimer? = null
  private var viewModel: ChangePhoneViewModel? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Scoped to the activity, so this fragment gets the same view model instance as the host
    // activity and anything else using the activity as owner.
    viewModel = ViewModelProvider(requireActivity()).get(ChangePhoneViewModel::class.java)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentBindPhoneBinding.inflate(inflater, container, false)
    tvGetVerifyCode = binding.tvGetVerifyCode
    etPhone = binding.etPhone
    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    // Cancelling stops further onTick and onFinish calls, which would otherwise keep writing to
    // this fragment's views.
    timer?.cancel()
    timer = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observers are attached before initViewModelState asks for the email-verified flag and before
    // any listener can push new states.
    observeViewModel()
    setPageTitle()
    initViewModelState()
    setupListeners()
  }

  private fun hideKeyboard() {
    KeyboardUtils.hideSoftInput(activity as ChangePhoneActivity)
    binding.etPhone.clearFocus()
    binding.etVerifyCode.clearFocus()
  }

  private fun initViewModelState() {
    viewModel?.loadEmailVerified()
  }

  private fun setupListeners() {
    binding.etPhone.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        this@BindPhoneFragment.updateSubmitButton()
        val captchaTimer = this@BindPhoneFragment.timer
        // While the countdown runs, the button stays disabled
        if (captchaTimer == null || !captchaTimer.isRunning()) {
          // Enabled only at exactly 11 characters, so 10 or 12 digits leave it disabled; while a
          // countdown runs, the timer's onFinish makes this same check instead.
          this@BindPhoneFragment.binding.tvGetVerifyCode.isEnabled = s != null && s.length == 11
        }
        // Any edit resets the phone's state to non-highlighted, and the identityState observer
        // then restores the normal color and clears the error text.
        this@BindPhoneFragment.viewModel?.identityState?.value = OutputState(false, "")
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun afterTextChanged(s: Editable?) {}
    })
    binding.etVerifyCode.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        this@BindPhoneFragment.updateSubmitButton()
        this@BindPhoneFragment.viewModel?.verifyPhoneResult?.value = OutputState(false, "")
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun afterTextChanged(s: Editable?) {}
    })
    binding.tvGetVerifyCode.setOnClickListener { this@BindPhoneFragment.onGetCodeClick(it) }
    binding.etPwd.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        this@BindPhoneFragment.updateSubmitButton()
        this@BindPhoneFragment.viewModel?.bindState?.value = OutputState(false, "")
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun afterTextChanged(s: Editable?) {}
    })
    binding.mainButton.setOnClickListener { this@BindPhoneFragment.onBindClick(it) }
  }

  private fun onGetCodeClick(view: View) {
    viewModel?.requestVerifyCode(binding.etPhone.text.toString())
  }

  private fun onBindClick(view: View) {
    hideKeyboard()
    viewModel?.let { vm ->
      val phone = binding.etPhone.text.toString().trim()
      val code = binding.etVerifyCode.text.toString().trim()
      val passwordText = binding.etPwd.text
      // A blank password is sent as null, so "   " becomes null and only non-blank text is passed
      // on as typed.
      val password: String? = if (passwordText != null && !passwordText.isBlank()) passwordText.toString() else null
      vm.registerUser(RegisterBody(phone, password, code))
    }
  }

  private fun observeViewModel() {
    // True hides the password field, and updateSubmitButton then stops requiring a password.
    viewModel?.emailVerified?.observe(viewLifecycleOwner) { isLoading ->
      binding.etPwd.visibility = if (isLoading) View.GONE else View.VISIBLE
    }
    viewModel?.identityState?.observe(viewLifecycleOwner) { state ->
      this@BindPhoneFragment.applyValidationState(this@BindPhoneFragment.binding.etPhone, state)
    }
    viewModel?.verifyPhoneResult?.observe(viewLifecycleOwner) { state ->
      this@BindPhoneFragment.applyValidationState(this@BindPhoneFragment.binding.etVerifyCode, state)
    }
    viewModel?.bindState?.observe(viewLifecycleOwner) { state ->
      if (this@BindPhoneFragment.binding.etPwd.visibility == View.VISIBLE) {
        this@BindPhoneFragment.applyValidationState(this@BindPhoneFragment.binding.etPwd, state)
      }
    }
    // Each emission dismisses any open captcha dialog, disables the get-code button and starts a
    // fresh countdown of leftTime seconds.
    viewModel?.countDown?.observe(viewLifecycleOwner) { leftTime ->
      this@BindPhoneFragment.captchaDialog?.let { dialog ->
        if (dialog.isShowing) dialog.dismiss()
      }
      this@BindPhoneFragment.binding.tvGetVerifyCode.isEnabled = false
      this@BindPhoneFragment.startCountdown(leftTime)
    }
  }

  /**
   * All three fields share one errorText, so whichever state arrives last decides the message
   * shown.
   */
  private fun applyValidationState(text: EditText, state: OutputState) {
    activity?.let { activityContext ->
      text.setTextColor(
        activityContext.resolveThemeColor(
          if (state.isHighLight) R.attr.errorColor else R.attr.mainTextColor
        )
      )
    }
    binding.errorText.text = if (state.isHighLight) state.hint else ""
  }

  private fun setPageTitle() {
    viewModel?.updateTitle(getString(R.string.label_binding_phone))
  }

  private fun startCountdown(leftTime: Long) {
    // leftTime is in seconds: 60 becomes 60000 ms, ticking once per 1000 ms.
    val captchaTimer = CaptchaTimer(leftTime * 1000L, 1000L, WeakReference(this@BindPhoneFragment))
    captchaTimer.start()
    // The phone watcher reads this flag, so while it is true typing cannot re-enable the get-code
    // button.
    captchaTimer.setRunning(true)
    timer = captchaTimer
  }

  private fun updateSubmitButton() {
    val isPhoneValid = !binding.etPhone.text.isNullOrBlank()
    val isVerifyCodeValid = !binding.etVerifyCode.text.isNullOrBlank()
    // The password is only required while its field is shown
    val isPasswordValid = (binding.etPwd.visibility != View.VISIBLE) || !binding.etPwd.text.isNullOrBlank()
    binding.mainButton.isEnabled = isPhoneValid && isVerifyCodeValid && isPasswordValid
  }

  /**
   * Holds the fragment through a WeakReference so the running timer does not keep it reachable,
   * and each callback does nothing once get() returns null.
   */
  class CaptchaTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val bindPhoneFragment: WeakReference<BindPhoneFragment>
  ) : CountDownTimer(millisInFuture, countDownInterval) {
    private var running = false

    fun isRunning(): Boolean = running

    fun setRunning(value: Boolean) {
      running = value
    }

    /**
     * The remaining milliseconds are shown in whole seconds through the format string, so 59000 ms
     * shows as 59.
     */
    override fun onTick(millisUntilFinished: Long) {
      bindPhoneFragment.get()?.let { fragment ->
        fragment.tvGetVerifyCode.text = String.format(
          fragment.getString(R.string.format_time_to_get_captcha),
          ConvertUtils.millis2TimeSpan(millisUntilFinished, 1000)
        )
      }
    }

    override fun onFinish() {
      // Cleared first so that later phone edits may again enable the get-code button.
      running = false
      bindPhoneFragment.get()?.let { fragment ->
        fragment.tvGetVerifyCode.text = fragment.getString(R.string.label_get_verify_code)
        // Re-enabled only if the phone field holds exactly 11 characters when the countdown ends.
        fragment.tvGetVerifyCode.isEnabled = fragment.etPhone.length() == 11
      }
    }
  }
}
