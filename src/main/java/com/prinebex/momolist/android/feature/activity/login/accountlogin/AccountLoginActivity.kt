/*
 * Phone-number and password login screen that hands credentials to AccountLoginViewModel and
 * reacts to what it reports back. Text edits re-evaluate the login button and clear any error
 * highlight on the edited field. A click hides the keyboard, then requires the policy checkbox and
 * a valid password before calling login. Success or failure comes back two ways: backUpState
 * decides which screen replaces the task, and onApiError maps server error codes to toasts or an
 * inline password error.
 */
package com.prinebex.momolist.android.feature.activity.login.accountlogin

import com.blankj.utilcode.util.AppUtils
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.animation.AnimationUtils
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui.ext.removeRippleBackground
import app.ui.ext.setImageRes
import app.ui.ext.setMaxLength
import app.ui.ext.show
import com.blankj.utilcode.util.KeyboardUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.utils.AgreementTextBuilder
import com.prinebex.momolist.android.core.utils.InputValidator
import com.prinebex.momolist.android.databinding.ActivityLoginAccountBinding
import com.prinebex.momolist.android.feature.activity.forgetpwd.ForgetPwdActivity
import com.prinebex.momolist.android.feature.activity.list.ListActivity
import com.prinebex.momolist.android.feature.activity.register.RegisterActivity
import com.prinebex.momolist.android.feature.activity.userguide.UserGuide2Activity
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpStatus
import com.prinebex.momolist.android.model.view.OutputState
import com.prinebex.momolist.android.core.data.remote.entites.NetworkException

class AccountLoginActivity : BaseVBActivity<ActivityLoginAccountBinding>() {

    /**
     * Inflated once on first access; createBinding returns this same instance, so the base class
     * and the activity work on one view tree.
     */
    private val binding by lazy { ActivityLoginAccountBinding.inflate(layoutInflater) }
    /**
     * The view model is created through the application-scoped AndroidViewModelFactory.
     */
    private val viewModel: AccountLoginViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    private val policyAgreement = AgreementTextBuilder(this)

    /**
     * Observers are attached first, then views, then text listeners, so the debug password prefill
     * in initViews runs before any TextWatcher exists and does not reset resultState.
     */
    override fun initView() {
        initViewModel()
        initViews()
        initListener()
        initViewClick()
    }


    override fun onWindowReady() {
        binding.toolbar.run {
            startIcon.run {
                show()
                setImageRes(context, R.drawable.ic_back)
                setOnClickListener { finish() }
            }
            titleContent.run {
                textSize = 17F
                text = getString(R.string.label_phone_number_login)
            }
            endText.run {
                show()
                text = getString(R.string.label_register)
                setTextColor(resolveThemeColor(R.attr.themeColor))
                textSize = 17F
            }
            // Register opens on top of this screen without finishing it, so going back returns
            // here.
            endText.setOnClickListener {
                startActivity(Intent(this@AccountLoginActivity, RegisterActivity::class.java))
            }
        }
    }

    override fun getViewModelList(): ArrayList<AccountLoginViewModel> =
        arrayListOf(viewModel)


    private fun updateLoginButton() {
        val phone = binding.etAccount.text
        val password = binding.etPwd.text
        // Enabled only when both fields hold non-blank text; the password's format is checked
        // later, on click.
        binding.loginButton.isEnabled = !phone.isNullOrBlank() && !password.isNullOrBlank()
    }

    private fun initViewModel() {
        viewModel.message.observe(this) {
            binding.etAccount.setText(it)
        }
        // loadingState styles the account field and resultState styles the password field, but
        // both write the single errorText, so whichever state arrives last decides the hint shown.
        viewModel.loadingState.observe(this) { state ->
            updateInputStyle(binding.etAccount, state)
        }
        viewModel.resultState.observe(this) { state ->
            updateInputStyle(binding.etPwd, state)
        }
        // Success clears the task and makes the list screen its root; Error or Empty opens the
        // guide as initial with the task cleared and still shows the login success toast; other
        // states are ignored.
        viewModel.backUpState.observe(this) { state ->
            when (state) {
                is BackUpStatus.Success -> {
                    val intent = Intent(this@AccountLoginActivity, ListActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    finish()
                }
                is BackUpStatus.Error, is BackUpStatus.Empty -> {
                    UserGuide2Activity.start(
                        this@AccountLoginActivity,
                        isInitial = true,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    showToast(getString(R.string.toast_login_success))
                    finish()
                }

                else -> {
                }
            }
        }
    }

    private fun initListener() {
        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLoginButton()
                // Any account edit drops that field's highlight and clears the shared error text.
                viewModel.loadingState.value = OutputState(false)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLoginButton()
                viewModel.resultState.value = OutputState(false)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // The delete key clears the whole password
        binding.etPwd.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                // Only key-down is handled; returning true consumes delete so the default
                // one-character removal does not also run, while other keys return false and keep
                // their normal behaviour.
                when (keyCode) {
                    KeyEvent.KEYCODE_DEL -> {
                        binding.etPwd.setText("")
                        return@setOnKeyListener true
                    }
                }
            }
            false
        }
    }

    override fun onApiError(netWorkException: NetworkException.ApiError) {
        dismissLoadingDialog()
        // Both account codes show the same toast; a wrong password is shown inline by highlighting
        // the password field through resultState; any other code shows the server's own message.
        when (netWorkException.body.code) {
            "user_not_found" -> showToast(getString(R.string.label_account_does_not_exist))
            "user_invalid_account" -> {
                showToast(getString(R.string.label_account_does_not_exist))
            }

            "user_invalid_password" -> {
                viewModel.resultState.value =
                    OutputState(true, getString(R.string.label_pwd_wrong))
            }

            else -> {
                showToast(netWorkException.body.message)
            }
        }
    }

    private fun initViewClick() {
        //忘记密码
        binding.forgetPwdText.setOnClickListener {
            ForgetPwdActivity.start(this, binding.etAccount.text.toString())
        }
        //登录
        binding.loginButton.setOnClickListener {
            // Checks run in order: keyboard hidden, policy box, then password format; each failure
            // returns before viewModel.login is reached.
            hideKeyboard()
            if (!isPolicyAccepted()) {
                return@setOnClickListener
            }
            // checkPassword yields a string resource id describing the problem, or null when the
            // password is acceptable.
            val resourceId = InputValidator.checkPassword(binding.etPwd.text.toString())
            if (resourceId != null) {
                showToastRes(resourceId)
                return@setOnClickListener
            }
            viewModel.login(
                binding.etAccount.text.toString(), binding.etPwd.text.toString()
            )
        }
    }

    private fun isPolicyAccepted(): Boolean {
        if (!binding.cbPolicy.isChecked) {
            // API 26 and later get a 40 ms one-shot at amplitude 255, the top of VibrationEffect's
            // range; older versions fall back to the deprecated 40 ms vibrate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val vibrator =
                    getSystemService(VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        40, 255
                    )
                )
            } else {
                @Suppress("DEPRECATION") val vibrator =
                    getSystemService(VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(40)
            }
            // Both the checkbox and the statement text shake so the user sees where agreement is
            // needed.
            binding.cbPolicy.startAnimation(
                AnimationUtils.loadAnimation(
                    this, R.anim.shake_anime
                )
            )
            binding.statementText.startAnimation(
                AnimationUtils.loadAnimation(
                    this, R.anim.shake_anime
                )
            )
            showToastRes(R.string.label_policy_check_tips)
            return false
        }
        return true
    }

    private fun initViews() {
        binding.cbPolicy.removeRippleBackground()
        // Both fields are capped at 50 characters and scroll sideways instead of wrapping.
        binding.etAccount.setMaxLength(50)
        binding.etAccount.setHorizontallyScrolling(true)
        binding.etPwd.setMaxLength(50)
        binding.etPwd.setHorizontallyScrolling(true)
        // Debug builds start with the password field filled in.
        if (AppUtils.isAppDebug()) {
            binding.etPwd.setText("PLACEHOLDER_PASSWORD")
        }
        binding.statementText.run {
            // LinkMovementMethod makes the clickable spans in the consent text respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = policyAgreement.getConsentText()
        }
    }

    private fun updateInputStyle(editText: EditText, state: OutputState) {
        editText.setTextColor(
            if (state.isHighLight) {
                this@AccountLoginActivity.resolveThemeColor(R.attr.errorColor)
            } else {
                this@AccountLoginActivity.resolveThemeColor(R.attr.mainTextColor)
            }
        )
        // When the state is not highlighted the shared error line is emptied, which also removes
        // an error that came from the other field.
        binding.errorText.text = if (state.isHighLight) state.hint else ""
    }

    override fun createBinding(): ActivityLoginAccountBinding {
        return binding
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(this)
        // Both fields lose focus so no cursor stays active once the keyboard is hidden.
        binding.etAccount.clearFocus()
        binding.etPwd.clearFocus()
    }

}
