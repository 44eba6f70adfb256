/*
 * Runs a password reset screen: the user enters a phone number, requests a verification code, then
 * types the code and a new password and submits. The activity sends requests through
 * ForgetPwdViewModel and observes its LiveData, so results and field errors come back as state
 * changes rather than return values. API error codes are sorted into per-field highlight states,
 * and a "captcha required" code opens a captcha dialog that retries the code request. A successful
 * code request starts a countdown timer that keeps the code button disabled. The button is
 * re-enabled only when the phone text is exactly 11 characters.
 */
package com.prinebex.momolist.android.feature.activity.forgetpwd

import com.blankj.utilcode.util.ConvertUtils
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import com.blankj.utilcode.util.KeyboardUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.base.BaseViewModelFactory
import com.prinebex.momolist.android.core.data.remote.entites.params.ResetPwdBody
import com.prinebex.momolist.android.core.extension.decodeBase64Bitmap
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.utils.InputValidator
import com.prinebex.momolist.android.core.widget.dialog.CaptchaDialog
import com.prinebex.momolist.android.databinding.ActivityForgetPwdBinding
import com.prinebex.momolist.android.databinding.ToolbarBinding
import com.prinebex.momolist.android.model.view.OutputState
import app.ui.ext.setImageRes
import app.ui.ext.setMaxLength
import app.ui.ext.show
import com.prinebex.momolist.android.core.data.remote.entites.NetworkException
import java.lang.ref.WeakReference

class ForgetPwdActivity : BaseVBActivity<ActivityForgetPwdBinding>() {

    private lateinit var tvGetVerifyCode: TextView
    private lateinit var etPhone: EditText
    /**
     * Stays null until the first code is sent; its running flag decides whether text edits and API
     * errors may re-enable the code button.
     */
    private var countDownTimer: ForgetPwdCountDownTimer? = null
    private var captchaDialog: CaptchaDialog? = null

    /**
     * Inflated once, lazily, so createBinding and every later access share the same view tree.
     */
    private val bindingLazy: ActivityForgetPwdBinding by lazy { ActivityForgetPwdBinding.inflate(layoutInflater) }

    override fun createBinding(): ActivityForgetPwdBinding {
        return bindingLazy
    }

    /**
     * The factory gets the update-token flag from the launching intent, which defaults to false
     * when the extra is absent.
     */
    private val viewModel: ForgetPwdViewModel by viewModels {
        BaseViewModelFactory(
            application,
            intent.getBooleanExtra(
                KEY_IS_UPDATE_TOKEN,
                false
            )
        )
    }

    private val account: String? by lazy {
        intent.getStringExtra(KEY_ACCOUNT)
    }

    override fun getViewModelList(): ArrayList<ForgetPwdViewModel> {
        return arrayListOf(viewModel)
    }

    /**
     * Observers and listeners are attached before fillAccount, so the setText there fires the
     * phone watcher, which sets both button states from the prefilled account.
     */
    override fun initView() {
        bindViewModel()
        initViews()
        initListener()
        fillAccount()
    }

    override fun onWindowReady() {
        handleToolbar(bindingLazy.toolbarBinding)
    }

    override fun onApiError(netWorkException: NetworkException.ApiError) {
        // Re-enable the code button only when a countdown exists and has already finished
        if (countDownTimer?.running == false)
            bindingLazy.tvGetVerifyCode.isEnabled = bindingLazy.etPhone.text?.length == 11
        // Any API error closes an open captcha dialog before the code is handled.
        captchaDialog?.takeIf { it.isShowing }?.dismiss()
        val code = netWorkException.body.code
        val message = netWorkException.body.message
        // Phone errors go to identityState, code errors to resetState and password errors to
        // submitState. "captcha required" fetches a captcha instead of showing the message, and
        // unknown codes fall back to a toast.
        when (code) {

            "user_invalid_phone_format",
            "verifycode_invalid_receiver",
            "user_duplicate_account",
            -> viewModel.identityState.value = OutputState(true, message)
            "verifycode_invalid_code" -> viewModel.resetState.value = OutputState(true, message)
            "verifycode_captcha_required" -> viewModel.fetchCaptcha()
            "user_invalid_password_format",
            "user_invalid_password_length",
            -> viewModel.submitState.value = OutputState(true, message)
            else -> showToast(message)
        }
    }

    private fun initViews() {
        tvGetVerifyCode = bindingLazy.tvGetVerifyCode
        etPhone = bindingLazy.etPhone
        // Exactly 11 characters enables the button: 10 or 12 leave it disabled, even though the
        // field accepts up to 50.
        bindingLazy.tvGetVerifyCode.isEnabled = etPhone.text?.length == 11
        bindingLazy.etPhone.apply {
            setMaxLength(50)
            setHorizontallyScrolling(true)
        }
        bindingLazy.etVerifyCode.apply {
            setMaxLength(10)
            setHorizontallyScrolling(true)
        }
        bindingLazy.etPwd.apply {
            setMaxLength(50)
            setHorizontallyScrolling(true)
        }
    }

    /**
     * leftTime is in seconds, so 60 becomes 60000 ms ticking every 1000 ms; running is set only
     * after start.
     */
    private fun startCountDown(leftTime: Long) {
        countDownTimer = ForgetPwdCountDownTimer(leftTime * 1000, 1000, WeakReference(this)).also {
            it.start()
            it.running = true
        }
    }

    private fun setupSubmitButtonState() {
        with(bindingLazy) {
            // isNullOrBlank treats whitespace-only input as empty, so "   " keeps submit disabled.
            pwdButton.isEnabled = !etPhone.text.isNullOrBlank() &&
                    !etVerifyCode.text.isNullOrBlank() &&
                    !etPwd.text.isNullOrBlank()
        }
    }

    private fun fillAccount() {
        bindingLazy.etPhone.setText(account)
    }

    private fun initListener() {
        with(bindingLazy) {
            etPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    setupSubmitButtonState()
                    // While a countdown runs, typing never re-enables the code button, whatever
                    // the length.
                    if (countDownTimer?.running != true)
                        tvGetVerifyCode.isEnabled = p0?.length == 11
                    // Any edit clears the phone field's error highlight and the shared error text.
                    viewModel.identityState.value = OutputState(false)
                }

                override fun afterTextChanged(p0: Editable?) {
                }

            })
            etVerifyCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    setupSubmitButtonState()
                    viewModel.resetState.value = OutputState(false)
                }

                override fun afterTextChanged(p0: Editable?) {

                }

            })
            tvGetVerifyCode.setOnClickListener {
                // The phone text is sent as typed here, while the submit path below trims it.
                viewModel.verifyIdentity(
                    etPhone.text.toString()
                )
            }
            etPwd.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    setupSubmitButtonState()
                    viewModel.submitState.value = OutputState(false)
                }

                override fun afterTextChanged(p0: Editable?) {

                }

            })
            pwdButton.setOnClickListener {
                clearInputFocus()
                // A non-null result is a string resource shown as a toast, and the request is not
                // sent.
                val pwdHandle = InputValidator.checkPassword(etPwd.text.toString())
                if (pwdHandle != null) {
                    showToastRes(pwdHandle)
                    return@setOnClickListener
                }
                // All three values are trimmed, so surrounding spaces never reach the request
                // body.
                viewModel.resetPassword(
                    ResetPwdBody(
                        identity = etPhone.text.toString().trim(),
                        password = etPwd.text.toString().trim(),
                        code = etVerifyCode.text.toString().trim()
                    )
                )
            }
        }
    }

    private fun bindViewModel() {
        viewModel.identityState.observe(this) {
            applyInputState(bindingLazy.etPhone, it)
        }
        viewModel.submitState.observe(this) {
            applyInputState(bindingLazy.etPwd, it)
        }
        viewModel.resetState.observe(this) {
            applyInputState(bindingLazy.etVerifyCode, it)
        }
        // Emits the seconds left before another code may be requested; it closes the captcha
        // dialog, disables the button and starts the timer.
        viewModel.countdownData.observe(this) {
            captchaDialog?.takeIf { dialog -> dialog.isShowing }?.dismiss()
            bindingLazy.tvGetVerifyCode.isEnabled = false
            startCountDown(it)
            showToast(getString(R.string.toast_captcha_has_send))
        }
        viewModel.successData.observe(this) {
            showToast(getString(R.string.toast_alert_pwd_success))
            finish()
        }
        // The captcha arrives as a base64 string decoded to a bitmap; confirming the dialog
        // repeats verifyIdentity with the current phone text plus a second argument.
        viewModel.captchaState.observe(this) {
            captchaDialog = CaptchaDialog.Builder(this).apply {
                setCaptcha(it.decodeBase64Bitmap())
                setOnPositiveClickListener {
                    viewModel.verifyIdentity(bindingLazy.etPhone.text.toString(), this)
                }
            }.build().apply { show() }
        }
    }

    /**
     * All three fields share one errorText, so clearing any field's state also blanks a message
     * shown for another field.
     */
    private fun applyInputState(target: EditText, outputState: OutputState) {
        target.setTextColor(
            this@ForgetPwdActivity.resolveThemeColor(
                if (outputState.isHighLight) R.attr.errorColor else R.attr.mainTextColor
            )
        )
        bindingLazy.errorText.text =
            if (outputState.isHighLight) outputState.hint else ""
    }


    /**
     * Holds the activity through a WeakReference and touches views only when the reference is
     * still set.
     */
    inner class ForgetPwdCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        private
        val activityRef: WeakReference<ForgetPwdActivity>
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Set true in startCountDown and false in onFinish; onApiError and the phone watcher read
         * it before enabling the code button.
         */
        var running = false

        override fun onFinish() {
            running = false
            activityRef.get()?.apply {
                tvGetVerifyCode.text = getString(R.string.label_get_verify_code)
                // After the countdown ends, the button follows the current phone length, as in the
                // text watcher.
                tvGetVerifyCode.isEnabled = etPhone.length() == 11
            }
        }

        /**
         * millis2TimeSpan with unit 1000 divides by 1000 and drops the remainder, so 59400 ms
         * shows as 59.
         */
        override fun onTick(millisUntilFinished: Long) {
            activityRef.get()?.apply {
                tvGetVerifyCode.text =
                    String.format(
                        getString(R.string.format_time_to_get_captcha),
                        ConvertUtils.millis2TimeSpan(millisUntilFinished, 1000)
                    )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.run {
            // Cancelling stops ticks and onFinish from reaching this activity after it is
            // destroyed.
            cancel()
            countDownTimer = null
        }
    }

    /**
     * Hides the keyboard and drops focus from every field before the password check runs.
     */
    private fun clearInputFocus() {
        KeyboardUtils.hideSoftInput(this)
        bindingLazy.etPhone.clearFocus()
        bindingLazy.etVerifyCode.clearFocus()
        bindingLazy.etPwd.clearFocus()
    }

    private fun handleToolbar(binding: ToolbarBinding) {
        with(binding) {
            startIcon.run {
                setImageRes(this.context, R.drawable.ic_back)
                show()
                // The back icon simply finishes the activity.
                setOnClickListener {
                    finish()
                }
            }
            titleContent.text = getString(R.string.label_forget_pwd)
        }
    }

    companion object {
        private const val KEY_ACCOUNT = "account"
        private const val KEY_IS_UPDATE_TOKEN = "KEY_IS_UPDATE_TOKEN"
        /**
         * account may be null; fillAccount then sets null text, which leaves the phone field
         * empty.
         */
        fun start(context: Context, account: String?, isUpdateToken: Boolean = false) {
            val intent = Intent(context, ForgetPwdActivity::class.java).apply {
                putExtra(KEY_ACCOUNT, account)
                putExtra(KEY_IS_UPDATE_TOKEN, isUpdateToken)
            }
            context.startActivity(intent)
        }
    }
}
