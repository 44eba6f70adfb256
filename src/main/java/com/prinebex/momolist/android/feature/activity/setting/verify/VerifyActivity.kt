/*
 * Lets a user confirm account removal by entering their password. initView wires the view-model
 * observers, limits the password field and hooks the listeners. Each edit to the password enables
 * or disables submit and clears the error state. On submit the password is checked locally, and
 * then a confirmation dialog calls viewModel.register. It sends the phone field's hint as identity
 * and the trimmed password. A success event shows a cancellation dialog; closing it opens
 * WechatLoginActivity in a cleared task. OutputState drives the password colour and the error
 * text.
 */
package com.prinebex.momolist.android.feature.activity.setting.verify

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.remote.entites.params.RegisterBody
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.utils.InputValidator
import com.prinebex.momolist.android.core.widget.dialog.CancellationInfoDialog
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.databinding.ActivityVerifyBinding
import com.prinebex.momolist.android.feature.activity.login.wechatlogin.WechatLoginActivity
import com.prinebex.momolist.android.model.view.OutputState
import app.ui.ext.setImageRes
import app.ui.ext.setMaxLength
import app.ui.ext.show

class VerifyActivity : BaseVBActivity<ActivityVerifyBinding>() {

    /**
     * Lazy, so createBinding and every other method share one inflated binding.
     */
    private val binding by lazy {
        ActivityVerifyBinding.inflate(layoutInflater)
    }

    /**
     * Renames the generated JVM getter so it does not clash with the getViewModel override below.
     */
    @get:JvmName("verifyViewModel")
    private val viewModel by viewModels<VerifyViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    override fun createBinding() = binding
    override fun getViewModel() = viewModel

    override fun initView() {
        observeViewModel()
        setupPasswordField()
        setupListeners()
    }

    override fun onWindowReady() {
        val toolbar = binding.toolbar
        toolbar.startIcon.apply {
            setImageRes(this@VerifyActivity, R.drawable.ic_back)
            show()
            setOnClickListener { finish() }
        }
        toolbar.titleContent.text = getString(R.string.label_account_verify)
    }

    private fun setupListeners() {
        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Every keystroke re-checks the button and posts a non-highlighted state, so an
            // earlier error colour and message vanish as soon as the user edits.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton()
                // 输入新内容时清除错误状态
                viewModel.state.value = OutputState(false)
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        binding.btRemoveAccount.setOnClickListener(::onSubmitClicked)
    }

    private fun setupPasswordField() {
        // Caps input at 50 characters and keeps the password on one horizontally scrolling line.
        binding.etPwd.setMaxLength(50)
        binding.etPwd.setHorizontallyScrolling(true)
    }

    /**
     * 更新提交按钮状态
     */
    private fun updateSubmitButton() {
        // Empty or whitespace-only input, such as three spaces, leaves the button disabled.
        binding.btRemoveAccount.isEnabled = !binding.etPwd.text.isNullOrBlank()
    }

    private fun observeViewModel() {
        viewModel.registerSuccessView.observe(this) {
            showCancellationInfoDialog()
        }

        // Only the first user's phone is used, and it goes into the hint rather than the text.
        // onSubmitClicked later reads that hint as the identity. An empty list or a null phone
        // leaves the hint unchanged.
        viewModel.users.observe(this) { users ->
            users.getOrNull(0)?.phone?.let { phone ->
                binding.etPhone.setHint(phone)
            }
        }

        viewModel.state.observe(this) { state ->
            applyOutputState(binding.etPwd, state)
        }
    }

    private fun showCancellationInfoDialog() {
        CancellationInfoDialog.create()
            .apply {
                // Closing the dialog starts the login screen with NEW_TASK and CLEAR_TASK, which
                // clears the existing task so Back does not return here.
                onCloseListener = {
                    val intent = Intent(this@VerifyActivity, WechatLoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    this@VerifyActivity.startActivity(intent)
                }
            }
            .show(supportFragmentManager, "CancellationInfoDialog")
    }

    /**
     * When isHighLight is true the field turns errorColor and tvErr shows the hint. When it is
     * false the text reverts to mainTextColor and tvErr is emptied, as with the OutputState(false)
     * posted from onTextChanged.
     */
    private fun applyOutputState(editText: EditText, state: OutputState) {
        editText.setTextColor(
            resolveThemeColor(
                R.attr.errorColor.takeIf { state.isHighLight }
                    ?: R.attr.mainTextColor
            )
        )
        binding.tvErr.text = state.hint.takeIf { state.isHighLight }.orEmpty()
    }

    private fun onSubmitClicked(view: View) {
        hideKeyboardAndClearFocus()

        // 验证密码
        InputValidator.checkPassword(binding.etPwd.text.toString())?.let { error ->
            this.showToastRes(error)
            return
        }

        // 显示确认对话框
        OperationDialog.Builder(this)
            .setTitle(R.string.label_account_remove)
            .setMessage(R.string.label_account_remove_tips)
            .setLeftButton(
                R.string.label_remove,
                resolveThemeColor(R.attr.errorColor),
            ) {
                // The identity is the phone field's hint, so it is the first user's phone only if
                // the users observer has set it; both values are trimmed.
                viewModel.register(
                    RegisterBody(
                        identity = binding.etPhone.hint.toString().trim(),
                        password = binding.etPwd.text.toString().trim()
                    )
                )
            }
            .setCenterButton(R.string.label_i_will_think_again)
            .setCanceledOnTouchOutside(false)
            .create().show()
    }

    private fun hideKeyboardAndClearFocus() {
        // Called at the start of every submit, before validation, so the keyboard closes even when
        // the password is rejected.
        KeyboardUtils.hideSoftInput(this)
        binding.etPwd.clearFocus()
    }

}
