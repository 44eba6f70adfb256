/*
 * Runs the change-password screen. The button first checks the password field with InputValidator,
 * and only if that passes calls AlertPwdViewModel.submit. When successData turns true, the screen
 * shows a toast and closes. getViewModelList hands the view model to the binding, and any change
 * to its oldPassword or newPassword re-runs the check that enables the button. initView registers
 * the observers before the click and key listeners.
 */
package com.prinebex.momolist.android.feature.activity.setting.alertpwd

import android.view.KeyEvent
import app.ui.ext.setImageRes
import app.ui.ext.show
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.utils.InputValidator
import com.prinebex.momolist.android.databinding.ActivityAlertPwdBinding
import com.prinebex.momolist.android.feature.activity.forgetpwd.ForgetPwdActivity

class AlertPwdActivity : BaseVBActivity<ActivityAlertPwdBinding>() {

    /**
     * The lazy delegate gives createBinding and getViewModelList one shared inflated binding,
     * whichever of them runs first.
     */
    private val bindingLazy = lazy { ActivityAlertPwdBinding.inflate(layoutInflater) }
    private val binding: ActivityAlertPwdBinding by bindingLazy
    /**
     * AndroidViewModelFactory is needed because AlertPwdViewModel's constructor takes an
     * Application.
     */
    private val viewModel: AlertPwdViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    override fun createBinding(): ActivityAlertPwdBinding = binding

    override fun getViewModelList(): ArrayList<AlertPwdViewModel> {
        return arrayListOf<AlertPwdViewModel>().also {
            val models = arrayOf(viewModel)
            it.addAll(models)
            // Sets the layout's viewModel variable; the lazy binding means this works even if
            // called before createBinding.
            binding.viewModel = models[0]
        }
    }

    override fun initView() {
        observeViewModel()
        bindListeners()
    }

    override fun onWindowReady() {
        binding.toolbar.let {
            it.titleContent.text = getString(R.string.label_alert_password)
            it.startIcon.setImageRes(it.startIcon.context, R.drawable.ic_back)
            it.startIcon.show()
            it.startIcon.setOnClickListener {
                finish()
            }
        }
    }

    private fun clearInputFocus() {
        KeyboardUtils.hideSoftInput(this)
        binding.confirmPasswordEditText.clearFocus()
        binding.passwordEditText.clearFocus()
    }

    private fun bindListeners() {
        binding.tvForgetPwd.setOnClickListener {
            ForgetPwdActivity.start(this, "", true)
        }

        // Pressing delete clears the whole field
        binding.passwordEditText.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                // Returning true consumes the key, so the default one-character delete does not
                // also run on the emptied text.
                binding.passwordEditText.setText("")
                true
            } else {
                false
            }
        }

        // Same rule for the confirmation field: a delete key-down empties it entirely.
        binding.confirmPasswordEditText.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                binding.confirmPasswordEditText.setText("")
                true
            } else {
                false
            }
        }

        binding.button.setOnClickListener {
            clearInputFocus()
            // A non-null result is treated as a string resource for the toast, and submitting
            // stops; only passwordEditText is validated here.
            val passwordInvalidRes = InputValidator.checkPassword(binding.passwordEditText.text.toString())
            if (passwordInvalidRes != null) {
                showToastRes(passwordInvalidRes)
                return@setOnClickListener
            }
            viewModel.submit()
        }
    }

    private fun observeViewModel() {
        viewModel.successData.observe(this) {
            // Only true closes the screen; false or no value leaves it open.
            if (it) {
                showToast(getString(R.string.toast_alert_pwd_success))
                finish()
            }
        }

        viewModel.oldPassword.observe(this) {
            updateSubmitEnabled()
        }

        viewModel.newPassword.observe(this) {
            updateSubmitEnabled()
        }
    }

    private fun updateSubmitEnabled() {
        // Reads the edit texts, not the LiveData values, so the button is enabled only when both
        // hold non-whitespace text; a field holding "  " keeps it disabled.
        binding.button.isEnabled = !binding.confirmPasswordEditText.text.isNullOrBlank() &&
                !binding.passwordEditText.text.isNullOrBlank()
    }
}
