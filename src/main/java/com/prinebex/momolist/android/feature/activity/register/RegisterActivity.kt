/*
 * Runs the phone-number registration screen: the user enters a phone number, a verification code
 * and a password, then submits them to RegisterViewModel. Text watchers enable the buttons and
 * clear error highlights on every edit. The get-code button asks the view model to verify the
 * captcha, which answers either with a captcha image (shown in CaptchaDialog) or with a countdown
 * in seconds that disables the button until a RegisterCountDownTimer finishes. API errors are
 * routed by code into one of three OutputState LiveData, and observers recolour the matching field
 * and fill the shared errorText. The timer's counting flag is shared state that decides whether
 * phone edits may re-enable the get-code button.
 */
package com.prinebex.momolist.android.feature.activity.register

import com.blankj.utilcode.util.ConvertUtils
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui.ext.removeRippleBackground
import app.ui.ext.setImageRes
import app.ui.ext.setMaxLength
import app.ui.ext.show
import com.blankj.utilcode.util.KeyboardUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.remote.entites.params.RegisterBody
import com.prinebex.momolist.android.core.extension.decodeBase64Bitmap
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.utils.AgreementTextBuilder
import com.prinebex.momolist.android.core.utils.InputValidator
import com.prinebex.momolist.android.core.widget.dialog.CaptchaDialog
import com.prinebex.momolist.android.databinding.ActivityRegisterBinding
import com.prinebex.momolist.android.feature.activity.userguide.UserGuide2Activity
import com.prinebex.momolist.android.model.view.OutputState
import com.prinebex.momolist.android.core.data.remote.entites.NetworkException
import java.lang.ref.WeakReference

class RegisterActivity : BaseVBActivity<ActivityRegisterBinding>() {
    private val bindingLazy = lazy { ActivityRegisterBinding.inflate(layoutInflater) }
    private val viewModelLazy = viewModels<RegisterViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    private val binding get() = bindingLazy.value
    private val viewModel get() = viewModelLazy.value
    /**
     * Stays null until the first countdown arrives, and is cleared in onDestroy.
     */
    private var countDownTimer: RegisterCountDownTimer? = null
    private lateinit var tvGetVerifyCode: TextView
    private lateinit var etPhone: EditText //手机号输入框
    private var captchaDialog: CaptchaDialog? = null
    private val agreementSpanBuilder = AgreementTextBuilder(this)

    override fun createBinding() = binding
    override fun getViewModelList(): ArrayList<RegisterViewModel> = arrayListOf(viewModel)

    /**
     * The get-code button is re-enabled only when a timer exists and has stopped counting (an
     * 11-character phone number enables it, 10 does not). With no timer yet, nothing changes. The
     * server message, held in code, becomes the field hint. Password errors highlight etPwd
     * through loginState. Phone-format, duplicate-account and invalid-receiver errors highlight
     * etPhone through registerState, and a bad code highlights etVerifyCode through captchaState.
     * A captcha demand fetches a new image, which arrives through viewModel.captcha.
     */
    override fun onApiError(netWorkException: NetworkException.ApiError) {
        countDownTimer?.takeIf { !it.counting }?.apply {
            binding.tvGetVerifyCode.isEnabled = binding.etPhone.text?.length == 11
        }
        // Any open captcha dialog is closed so the user sees the error behind it.
        captchaDialog?.takeIf { it.isShowing }?.dismiss()
        val code = netWorkException.body.message
        when (netWorkException.body.code) {
            "user_invalid_password_format", "user_invalid_password_length" -> {
                viewModel.loginState.value = OutputState(true, code)
            }

            "user_invalid_phone_format" -> {
                viewModel.registerState.value = OutputState(true, code)
            }

            "verifycode_invalid_code" -> {
                viewModel.captchaState.value = OutputState(true, code)
            }

            "user_duplicate_account" -> {
                viewModel.registerState.value = OutputState(true, code)
            }

            "verifycode_captcha_required" -> {
                viewModel.requestCaptcha()
            }

            "verifycode_invalid_receiver" -> {
                viewModel.registerState.value = OutputState(true, code)
            }

            else -> {
                showToast(code)
            }
        }
    }

    override fun initView() {
        // Observers are registered before the listeners are attached.
        observeViewModel()
        initViews()
        addListeners()
    }

    override fun onWindowReady() = binding.toolbar.let {
        it.startIcon.let { view ->
            view.setImageRes(view.context, R.drawable.ic_back)
            view.show()
            view.setOnClickListener { onBackClick() }
        }
        it.titleContent.text = getString(R.string.label_register_immediately)
        // The let block's last expression is the function's result, so Unit is returned
        // explicitly.
        Unit
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks. The timer reaches the activity only through a weak reference.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun initViews(){
        tvGetVerifyCode = binding.tvGetVerifyCode
        etPhone = binding.etPhone
        binding.cbPolicy.removeRippleBackground()
        binding.statementText.let {
            it.text = agreementSpanBuilder.getConsentText()
            // LinkMovementMethod is needed for the clickable spans in the consent text to react to
            // taps.
            it.movementMethod = LinkMovementMethod.getInstance()
        }
        binding.etPhone.apply {
            setMaxLength(50)
            setHorizontallyScrolling(true) //设置成一行固定长度
        }
        binding.etVerifyCode.apply {
            setMaxLength(10)
            setHorizontallyScrolling(true) //设置成一行固定长度
        }
        binding.etPwd.apply {
            setMaxLength(50)
            setHorizontallyScrolling(true) //设置成一行固定长度
        }
    }

    /**
     * Only phone and password must be non-blank; a blank verification code is caught later by
     * InputValidator on submit. Whitespace-only text counts as blank.
     */
    private fun updateSubmitButton() {
        binding.registerButton.isEnabled = !binding.etPhone.text.isNullOrBlank() &&
                !binding.etPwd.text.isNullOrBlank()
    }

    private fun showCaptchaDialog(captchaString: String) {
        captchaDialog = CaptchaDialog.Builder(this)
            .apply {
                setCaptcha(captchaString.decodeBase64Bitmap())
                setOnPositiveClickListener {
                    viewModel.verifyCaptcha(binding.etPhone.text.toString(), this)
                }
            }
            .build()
        captchaDialog?.show()
    }

    private fun startCountDown(leftTime: Long) {
        // leftTime is in seconds. For example, 60 becomes 60000 ms with a tick every 1000 ms.
        countDownTimer = RegisterCountDownTimer(
            leftTime * 1000,
            1000,
            WeakReference(this)
        ).apply {
            start()
            // counting is set after start() and is read by the phone watcher and onApiError.
            counting = true
        }
    }

    /**
     * Returns true when the policy box is checked. Otherwise it gives feedback and returns false:
     * a 40 ms vibration (full amplitude 255 through VibrationEffect on API 26+, the plain duration
     * call below that), a shake of both the checkbox and the statement, and a toast.
     */
    private fun checkPolicyAccepted(): Boolean {
        if (!binding.cbPolicy.isChecked) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        40L, 255
                    )
                )
            } else {
                val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(40L)
            }
            binding.cbPolicy.startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    R.anim.shake_anime
                )
            )
            binding.statementText.startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    R.anim.shake_anime
                )
            )
            showToast(getString(R.string.label_policy_check_tips))
            return false
        }
        return true
    }

    private fun clearInputFocus() {
        // Hides the keyboard and drops focus before validation, so toasts and errors are not
        // covered.
        KeyboardUtils.hideSoftInput(this)
        binding.etPhone.clearFocus()
        binding.etVerifyCode.clearFocus()
        binding.etPwd.clearFocus()
    }

    private fun addListeners() {
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                //Do nothing
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton()
                // While a countdown runs, the button stays disabled whatever is typed. Otherwise
                // it is enabled exactly at 11 characters.
                if (countDownTimer == null || !countDownTimer!!.counting) {
                    binding.tvGetVerifyCode.isEnabled = text?.length == 11
                }
                // Editing the phone clears its error highlight and blanks errorText.
                viewModel.registerState.value = OutputState(false)
            }

            override fun afterTextChanged(s: Editable?) {
                //Do nothing
            }
        })

        binding.etVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                //Do nothing
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton()
                viewModel.captchaState.value = OutputState(false)
            }

            override fun afterTextChanged(s: Editable?) {
                //Do nothing
            }
        })

        binding.tvGetVerifyCode.setOnClickListener {
            // Sends the raw phone text. The button is only enabled at 11 characters.
            viewModel.verifyCaptcha(binding.etPhone.text.toString())
        }

        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                //do nothing
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton()
                viewModel.loginState.value = OutputState(false)
            }

            override fun afterTextChanged(s: Editable?) {
                //do nothing
            }
        })

        // A Delete key-down clears the whole password instead of one character. Returning true
        // consumes the event so the default deletion does not also run.
        binding.etPwd.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                binding.etPwd.setText("")
                true
            } else {
                false
            }
        }

        // Checks run in order: focus cleared, policy, verification code, password. A validator
        // returns a string resource id on failure, which is toasted, and the click stops at the
        // first failure. All three fields are trimmed before sending.
        binding.registerButton.setOnClickListener {
            clearInputFocus()
            if (!checkPolicyAccepted()) return@setOnClickListener
            InputValidator.checkVerifyCode(binding.etVerifyCode.text.toString())
                ?.let {
                    showToastRes(it)
                    return@setOnClickListener
                }
            InputValidator.checkPassword(binding.etPwd.text.toString())
                ?.let {
                    showToastRes(it)
                    return@setOnClickListener
                }
            viewModel.register(
                RegisterBody(
                    binding.etPhone.text.toString().trim(),
                    binding.etPwd.text.toString().trim(),
                    binding.etVerifyCode.text.toString().trim(),
                )
            )
        }
    }

    private fun observeViewModel() {
        // Each state is paired with the field it recolours. All three write the one errorText, so
        // the most recent emission wins, and a non-highlight state blanks it.
        listOf(
            viewModel.registerState to binding.etPhone,
            viewModel.loginState to binding.etPwd,
            viewModel.captchaState to binding.etVerifyCode
        ).forEach { (state, input) ->
            state.observe(this) {
                input.applyErrorState(it)
            }
        }
        // The value is the number of seconds until another code may be requested. Receiving it
        // means the code was sent, so the captcha dialog is closed and the button is locked.
        viewModel.countdown.observe(this) {
            val dialog = captchaDialog.takeIf { it?.isShowing == true }
            dialog?.dismiss()
            binding.tvGetVerifyCode.isEnabled = false
            startCountDown(it)
            showToast(getString(R.string.toast_captcha_has_send))
        }
        viewModel.loginSuccess.observe(this) {
            // NEW_TASK together with CLEAR_TASK empties the task, so back does not return to
            // registration.
            UserGuide2Activity.start(
                this,
                true,
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            showToast(getString(R.string.toast_register_success))
            finish()
        }
        viewModel.captcha.observe(this) {
            showCaptchaDialog(it)
        }
    }

    private fun onBackClick() {
        finish()
    }

    /**
     * Holds the activity weakly so that ticks still queued after destruction do not keep it
     * reachable. Each callback does nothing once get() returns null.
     */
    private class RegisterCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        val registerActivity: WeakReference<RegisterActivity>
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        var counting = false

        /**
         * The remaining millis are converted in 1000 ms units, so 59000 is shown as 59 in the
         * format string.
         */
        override fun onTick(millisUntilFinished: Long) {
            registerActivity.get()?.run {
                tvGetVerifyCode.text = String.format(
                    getString(R.string.format_time_to_get_captcha), ConvertUtils.millis2TimeSpan(millisUntilFinished, 1000)
                )
            }
        }

        override fun onFinish() {
            // Clearing counting lets the phone watcher control the button again.
            counting = false
            registerActivity.get()?.run {
                tvGetVerifyCode.apply {
                    text = getString(R.string.label_get_verify_code)
                    // The button is re-enabled only if the phone field still holds 11 characters
                    // at the moment the countdown ends.
                    isEnabled = etPhone.length() == 11
                }
            }
        }
    }

    /**
     * A highlighted state paints the field in the theme's errorColor and shows state.hint. A
     * non-highlighted state restores mainTextColor and empties errorText.
     */
    private fun EditText.applyErrorState(state: OutputState) {
        this.setTextColor(
            this@RegisterActivity.resolveThemeColor(
                if (state.isHighLight) R.attr.errorColor else R.attr.mainTextColor
            )
        )
        binding.errorText.text = if (state.isHighLight) state.hint else ""
    }
}
