/*
 * Binds a phone number to the account: the user types a phone number, requests a verification
 * code, types the code and submits both through BindPhoneViewModel. Text watchers enable the
 * buttons, and clicks call the view model. Observers of its pageState, messageState, countdown and
 * bound values recolour the fields, fill the shared error text, run the resend countdown and close
 * the screen on success. API errors are routed by error code to one field's state or to a toast.
 * The countdown timer and its isCounting flag decide whether the request button may be re-enabled,
 * and the timer is cancelled when the activity is destroyed.
 */
package com.prinebex.momolist.android.feature.activity.setting.bindphone

import com.blankj.utilcode.util.ConvertUtils
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui.ext.setImageRes
import app.ui.ext.setMaxLength
import app.ui.ext.show
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.remote.entites.params.BindPhone
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.databinding.ActivityBindPhoneBinding
import com.prinebex.momolist.android.model.view.OutputState
import com.prinebex.momolist.android.core.data.remote.entites.NetworkException
import java.lang.ref.WeakReference

class BindPhoneActivity : BaseVBActivity<ActivityBindPhoneBinding>() {
    /**
     * createBinding returns this same lazy instance, so the views used here are the ones it hands
     * out.
     */
    private val binding by lazy { ActivityBindPhoneBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<BindPhoneViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    override fun createBinding(): ActivityBindPhoneBinding =
        binding

    /**
     * Stays null until the first countdown starts; every re-enable of the request button checks
     * its isCounting first.
     */
    private var countDownTimer: VerifyCountDownTimer? = null

    override fun getViewModelList(): ArrayList<BindPhoneViewModel> =
        arrayListOf(viewModel)

    private lateinit var tvGetVerifyCode: TextView
    private lateinit var etPhone: EditText

    /**
     * Re-enables the request button with the same rule as the phone watcher: exactly 11 characters
     * and no countdown running.
     */
    override fun onApiError(netWorkException: NetworkException.ApiError) {
        if (countDownTimer?.isCounting != true) {
            binding.tvGetVerifyCode.isEnabled = binding.etPhone.text?.length == 11
        }

        val errorCode = netWorkException.body.code
        val errorMessage = netWorkException.body.message

        // Phone-related codes highlight the phone field through pageState, a bad code highlights
        // the code field through messageState, and any other code only shows a toast.
        when (errorCode) {
            "user_duplicate_account",
            "user_invalid_phone_format",
            "verifycode_invalid_receiver" -> {
                viewModel.pageState.value = OutputState(isHighLight = true, hint = errorMessage)
            }

            "verifycode_invalid_code" -> {
                viewModel.messageState.value = OutputState(isHighLight = true, hint = errorMessage)
            }

            else -> {
                showToast(errorMessage)
            }
        }
    }

    override fun initView() {
        // Observers are registered before the listeners, so states posted by the listeners always
        // have an observer.
        observeViewModel()
        initViews()
        bindListeners()
    }

    private fun initViews() {
        tvGetVerifyCode = binding.tvGetVerifyCode
        etPhone = binding.etPhone
        // The field accepts up to 50 characters, but the request button is enabled only at exactly
        // 11.
        binding.etPhone.setMaxLength(50)
        binding.etPhone.setHorizontallyScrolling(true)
        binding.etVerifyCode.setMaxLength(10)
        binding.etVerifyCode.setHorizontallyScrolling(true)
    }

    private fun bindListeners() {
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateButtonsEnabled()
                if (countDownTimer?.isCounting != true) {
                    binding.tvGetVerifyCode.isEnabled = s?.length == 11
                }
                // Typing clears the phone highlight; the observer also blanks errorText, even if
                // that text came from the code field.
                viewModel.pageState.value = OutputState(isHighLight = false)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateButtonsEnabled()
                viewModel.messageState.value = OutputState(isHighLight = false)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.tvGetVerifyCode.setOnClickListener {
            viewModel.requestCountdown(binding.etPhone.text.toString())
        }

        binding.bindButton.setOnClickListener {
            viewModel.bindPhone(
                BindPhone(
                    identity = binding.etPhone.text.toString(),
                    code = binding.etVerifyCode.text.toString()
                )
            )
        }
    }

    private fun observeViewModel() {
        viewModel.pageState.observe(this) { applyOutputTo(binding.etPhone, it) }
        viewModel.messageState.observe(this) { applyOutputTo(binding.etVerifyCode, it) }
        viewModel.countdown.observe(this) {
            // A re-created screen gets the last value again: it resumes what is left of that
            // countdown, and only a fresh value, with its whole length left, shows the toast.
            val leftMillis = viewModel.countdownEnd - SystemClock.elapsedRealtime()
            if (leftMillis <= 0) return@observe
            binding.tvGetVerifyCode.isEnabled = false
            // Rounds up to whole seconds: 59001 ms left gives (59001 + 999) / 1000 = 60.
            startCountDown((leftMillis + 999) / 1000)

            // Reads the value as seconds: with 60, a fresh start leaves about 59800 ms, which is
            // above 59000, so the toast shows; a re-created screen with 30000 ms left shows none.
            if (leftMillis > (it - 1) * 1000) showToast(getString(R.string.toast_captcha_has_send))
        }

        viewModel.bound.observe(this) {
            if (it) {
                showToast(getString(R.string.toast_bind_success))
                finish()
            }
        }
    }

    /**
     * Both fields write the one errorText view, so the last state applied decides what it shows.
     */
    private fun applyOutputTo(textView: EditText, outputState: OutputState) {
        textView.apply {
            setTextColor(
                this@BindPhoneActivity.resolveThemeColor(
                    if (outputState.isHighLight) R.attr.errorColor else R.attr.mainTextColor
                )
            )
        }
        binding.errorText.text = if (outputState.isHighLight) outputState.hint else ""
    }

    /**
     * leftTime is in seconds; the timer ticks once per second and is flagged as counting right
     * after it starts.
     */
    private fun startCountDown(leftTime: Long) {
        countDownTimer = VerifyCountDownTimer(
            leftTime * 1000,
            1000,
            WeakReference(this)
        )
        countDownTimer?.apply {
            start()
            isCounting = true
        }
    }

    override fun onWindowReady() {
        binding.toolbar.startIcon.apply {
            setImageRes(context, R.drawable.ic_back)
            show()
            setOnClickListener { finish() }
        }
        binding.toolbar.titleContent.apply {
            text = getString(R.string.label_binding_phone_number)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from running after the screen is gone; the weak
        // reference also lets the activity be collected.
        countDownTimer?.apply {
            cancel()
            countDownTimer = null
        }
    }

    // Shows the seconds left before another code can be requested; holds the activity weakly.
    inner class VerifyCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        private val bindPhoneActivity: WeakReference<BindPhoneActivity>
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * True from startCountDown until onFinish; cancel does not reset it.
         */
        var isCounting = false

        override fun onFinish() {
            isCounting = false
            bindPhoneActivity.get()?.apply {
                tvGetVerifyCode.text = getString(R.string.label_get_verify_code)
                // When the wait ends, the button comes back only if the phone field holds exactly
                // 11 characters.
                tvGetVerifyCode.isEnabled = etPhone.length() == 11
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            bindPhoneActivity.get()?.apply {
                tvGetVerifyCode.text = getString(R.string.format_time_to_get_captcha).let {
                    // millis2TimeSpan with unit 1000 divides the remaining milliseconds by 1000,
                    // giving seconds for the format string.
                    String.format(it, ConvertUtils.millis2TimeSpan(millisUntilFinished, 1000))
                }
            }
        }
    }

    /**
     * Called by both watchers, so the bind button is enabled only while neither field is blank.
     */
    private fun updateButtonsEnabled() {
        binding.bindButton.isEnabled = binding.etPhone.text?.isNotBlank() == true &&
                binding.etVerifyCode.text?.isNotBlank() == true
    }
}
