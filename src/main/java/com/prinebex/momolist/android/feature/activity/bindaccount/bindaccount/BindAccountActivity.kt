/*
 * Registers a new account from a phone number, an SMS verification code and a password, then
 * routes the user by the backup result. Typing an 11-character phone number enables the get-code
 * button, and its click calls the ViewModel's sendVerify. If the server asks for a captcha,
 * onApiError calls getCaptcha, the captcha LiveData opens a dialog, and that dialog retries
 * sendVerify. A countDown emission starts a weakly referenced timer that disables the get-code
 * button and relabels it each second. The timer reads tvGetVerifyCode and etPhone, so
 * initEditTexts must run before any countdown starts.
 */
package com.prinebex.momolist.android.feature.activity.bindaccount.bindaccount

import com.blankj.utilcode.util.ConvertUtils
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui.ext.getTrimmedText
import app.ui.ext.setImageRes
import app.ui.ext.setMaxLength
import app.ui.ext.show
import com.blankj.utilcode.util.KeyboardUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.extension.decodeBase64Bitmap
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.utils.InputValidator
import com.prinebex.momolist.android.core.widget.ClearableEditText
import com.prinebex.momolist.android.core.widget.dialog.CaptchaDialog
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.databinding.ActivityBindAccountBinding
import com.prinebex.momolist.android.feature.activity.bindaccount.bindregistered.BindRegisteredActivity
import com.prinebex.momolist.android.feature.activity.list.ListActivity
import com.prinebex.momolist.android.feature.activity.userguide.UserGuide2Activity
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpStatus
import com.prinebex.momolist.android.model.view.OutputState
import com.prinebex.momolist.android.core.data.remote.entites.NetworkException
import java.lang.ref.WeakReference

/**
 * 绑定账号界面（注册并登录）
 */
class BindAccountActivity : BaseVBActivity<ActivityBindAccountBinding>() {

    /**
     * Created lazily so createBinding and every later use share one inflated instance.
     */
    private val binding by lazy {
        ActivityBindAccountBinding.inflate(layoutInflater)
    }

    /**
     * Built with the AndroidViewModelFactory for this application, so the ViewModel is created
     * with the Application.
     */
    private val viewModel by viewModels<BindAccountViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    /**
     * Null when no countdown is running; onDestroy cancels it.
     */
    private var timer: CaptchaCountDownTimer? = null

    /**
     * Password length just before each edit, set by one password watcher and read by another to
     * detect deletions.
     */
    private var passwordLength = 0

    private var captchaDialog: CaptchaDialog? = null

    /**
     * lateinit references kept so CaptchaCountDownTimer can reach the views through the activity;
     * they are assigned in initEditTexts.
     */
    private lateinit var tvGetVerifyCode: TextView

    private lateinit var etPhone: EditText

    override fun getViewModelList(): ArrayList<BindAccountViewModel> =
        arrayListOf(viewModel)

    override fun createBinding() = binding

    /**
     * Observers are attached before the watchers, so the watchers' first writes to loadingState
     * and verifyState already reach the UI.
     */
    override fun initView() {
        observeViewModel()
        initEditTexts()
        bindListeners()
    }

    override fun onWindowReady() {
        setUpToolbar()
    }

    /**
     * Cancelling stops further onTick and onFinish callbacks after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.let {
            it.cancel()
            timer = null
        }
    }

    private fun observeViewModel() = with(viewModel) {

        // loadingState marks errors on the phone field, and verifyState marks them on the password
        // field. Both write the single shared tvErrorTip, so the last state posted wins.
        loadingState.observe(this@BindAccountActivity) {
            updateErrorState(binding.etPhone, it)
        }

        verifyState.observe(this@BindAccountActivity) {
            updateErrorState(binding.etPwd, it)
        }

        // The emitted value is the remaining time in seconds. A successful send closes any open
        // captcha dialog before the countdown starts.
        countDown.observe(this@BindAccountActivity) {
            captchaDialog?.takeIf { it.isShowing }?.dismiss()
            binding.tvGetVerifyCode.isEnabled = false
            startCountDown(it)
            showToast(getString(R.string.toast_captcha_has_send))
        }

        captcha.observe(this@BindAccountActivity) {
            showCaptchaDialog(it)
        }

        // After registration, a successful backup goes to the list screen. An error or empty
        // result goes to the user guide instead, still reporting a successful registration. Both
        // paths clear the task so Back cannot return here.
        backUpResult.observe(this@BindAccountActivity) {
            when (it) {
                is BackUpStatus.Success -> {
                    val intent = Intent(this@BindAccountActivity, ListActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    startActivity(intent)
                    finish()
                }

                is BackUpStatus.Error, is BackUpStatus.Empty -> {
                    UserGuide2Activity.start(this@BindAccountActivity, true, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    showToast(getString(R.string.toast_register_success))
                    finish()
                }
            }
        }
    }

    private fun updateErrorState(text: EditText, state: OutputState) {
        text.setTextColor(
            this@BindAccountActivity.resolveThemeColor(
                if (state.isHighLight) R.attr.errorColor else R.attr.mainTextColor
            )
        )
        // The hint text is shown only while the state is highlighted. Otherwise the tip is
        // emptied.
        binding.tvErrorTip.text = if (state.isHighLight) state.hint else ""
    }

    /**
     * The captcha dialog is dismissed first so a failed captcha submission does not leave it on
     * screen.
     */
    override fun onApiError(netWorkException: NetworkException.ApiError) {
        captchaDialog?.takeIf { it.isShowing }?.dismiss()

        val code = netWorkException.body.code
        val message = netWorkException.body.message

        when (code) {
            "user_duplicate_account" -> {
                captchaDialog?.takeIf { it.isShowing }?.dismiss()

                // Highlights the phone field through the same LiveData its observer uses, then
                // offers to bind the number to the existing account instead.
                viewModel.loadingState.value = OutputState(
                    true,
                    getString(R.string.label_the_phone_is_already_registered)
                )

                OperationDialog.Builder(this)
                    .setTitle(R.string.label_phone_is_registered)
                    .setMessage(R.string.label_phone_is_registered_tips)
                    .setCenterButton(
                        R.string.label_cancel,
                        this@BindAccountActivity.resolveThemeColor(R.attr.mainTextColor)
                    )
                    .setLeftButton(R.string.label_binding) {
                        val intent =
                            Intent(this@BindAccountActivity, BindRegisteredActivity::class.java)
                        // Passes the trimmed phone number to BindRegisteredActivity under the
                        // "KEY_PHONE" extra.
                        intent.putExtra("KEY_PHONE", binding.etPhone.getTrimmedText())
                        startActivity(intent)
                    }
                    .create()
                    .show()
            }

            "verifycode_captcha_required" -> {
                // The server wants a captcha before it sends a code. Fetching one ends in the
                // captcha observer, which shows the dialog.
                viewModel.getCaptcha()
            }

            else -> {
                showToast(message)
            }
        }
    }

    private fun showCaptchaDialog(captchaString: String) {
        val builder = CaptchaDialog.Builder(this)
        // The captcha arrives as a Base64 string and is decoded to a Bitmap for display.
        builder.setCaptcha(captchaString.decodeBase64Bitmap())
        builder.setOnPositiveClickListener {
            viewModel.sendVerify(binding.etPhone.text.toString(), this)
        }
        captchaDialog = builder.build()
        captchaDialog?.show()
    }

    private fun initEditTexts() {
        tvGetVerifyCode = binding.tvGetVerifyCode
        etPhone = binding.etPhone

        binding.etPhone.run {
            setMaxLength(50)
            setHorizontallyScrolling(true)
            // Focus and the soft keyboard are requested 100 ms later, after the view is laid out.
            postDelayed({ focusPhoneInput(this) }, 100)
        }

        binding.etVerifyCode.apply {
            setMaxLength(10)
            setHorizontallyScrolling(true)
        }

        binding.etPwd.apply {
            setMaxLength(50)
            setHorizontallyScrolling(true)
        }
    }

    private fun focusPhoneInput(input: ClearableEditText) {
        // requestFocus 失败时，先打开可点击、可聚焦属性再请求一次
        if (!input.requestFocus()) {
            input.isClickable = true
            input.isFocusable = true
            input.isFocusableInTouchMode = true
            input.requestFocus()
        }

        KeyboardUtils.showSoftInput(input)
    }

    private fun bindListeners() {
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreshButtonEnabled()
                // While a countdown runs, the timer owns the button's enabled state. Otherwise it
                // is enabled only at exactly 11 characters, e.g. 10 characters disables it.
                if (timer?.counting != true) {
                    binding.tvGetVerifyCode.isEnabled = s?.length == 11
                }
                // 输入变化时清除错误提示
                viewModel.loadingState.value = OutputState(false)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Sends the untrimmed phone text, unlike register, which trims it.
        binding.tvGetVerifyCode.setOnClickListener {
            viewModel.sendVerify(binding.etPhone.text.toString())
        }

        binding.etVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Editing the code or the password clears the password-field error state.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreshButtonEnabled()
                viewModel.verifyState.value = OutputState(false)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreshButtonEnabled()
                viewModel.verifyState.value = OutputState(false)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // This watcher and the next one work as a pair. Every beforeTextChanged runs before any
        // afterTextChanged, so the length saved here is the pre-edit length.
        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                passwordLength = s?.length ?: 0
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // 密码变短（删除字符）时清空整个密码
            override fun afterTextChanged(s: Editable?) {
                // Example: the length was 5 and one character is deleted, leaving 4. Since 5 > 4,
                // the whole field is cleared. Insertions leave the length equal or larger and are
                // kept.
                if (passwordLength > (s?.length ?: 0)) {
                    s?.clear()
                }
            }
        })

        binding.btnSignUp.setOnClickListener {
            // 注册
            hideKeyboard()
            // checkPassword returns a string resource ID describing the problem, or null when the
            // password passes. A non-null result shows that message and stops the registration.
            val pwdResId = InputValidator.checkPassword(binding.etPwd.text.toString())
            if (pwdResId != null) {
                showToastRes(pwdResId)
                return@setOnClickListener
            }

            viewModel.register(
                binding.etPhone.getTrimmedText(),
                binding.etPwd.getTrimmedText(),
                binding.etVerifyCode.getTrimmedText()
            )
        }
    }

    private fun setUpToolbar() = binding.toolbar.run {
        startIcon.setImageRes(startIcon.context, R.drawable.ic_back)
        startIcon.show()
        startIcon.setOnClickListener { finish() }
        titleContent.text = getString(R.string.label_bind_your_phone)
    }

    private fun startCountDown(leftTime: Long) {
        // Seconds are converted to milliseconds with a one-second tick, e.g. 60 becomes 60000 ms
        // and about 60 ticks.
        CaptchaCountDownTimer(leftTime * 1000, 1000, WeakReference(this@BindAccountActivity)).apply {
            start()
        }.also {
            // counting is set right after start so the phone watcher stops toggling the button
            // during the countdown.
            it.counting = true

            timer = it
        }
    }

    private fun refreshButtonEnabled() {
        // The sign-up button needs a non-blank phone and password. The verification code is not
        // checked here.
        binding.btnSignUp.isEnabled = !binding.etPhone.text.isNullOrBlank() && !binding.etPwd.text.isNullOrBlank()
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(this)
        binding.etPhone.clearFocus()
        binding.etPwd.clearFocus()
    }

    /**
     * Holds the activity only through a WeakReference, so a pending countdown does not keep a
     * destroyed activity in memory. Callbacks are skipped once the reference is cleared.
     */
    private class CaptchaCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        private val activityRef: WeakReference<BindAccountActivity>
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Read by the phone watcher to decide whether it may change the get-code button.
         */
        var counting = false

        override fun onFinish() {
            counting = false
            activityRef.get()?.let { activity ->
                activity.tvGetVerifyCode.run {
                    text = activity.getString(R.string.label_get_verify_code)
                    // The button is re-enabled only if the phone field currently holds exactly 11
                    // characters.
                    isEnabled = activity.etPhone.length() == 11
                }
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            activityRef.get()?.let { activity ->
                activity.tvGetVerifyCode.run {
                    // Fills the format string with the remaining time from millis2TimeSpan at a
                    // precision of 1000.
                    text = String.format(
                        activity.getString(R.string.format_time_to_get_captcha),
                        ConvertUtils.millis2TimeSpan(
                            millisUntilFinished,
                            1000
                        )
                    )
                }
            }
        }
    }
}
