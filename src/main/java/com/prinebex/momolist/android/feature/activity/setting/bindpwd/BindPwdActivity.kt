/*
 * Screen for setting an account password. The confirm button is enabled only while the field holds
 * non-blank text. A tap hides the keyboard and passes text of 6 to 18 characters to the view
 * model, and shows a dialog asking for that length otherwise. When the view model's success turns
 * true, the screen shows a toast and closes. The binding is built lazily once and returned from
 * createBinding, so both refer to the same views.
 */
package com.prinebex.momolist.android.feature.activity.setting.bindpwd

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.viewModels

import com.blankj.utilcode.util.KeyboardUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.databinding.ActivityBindPwdBinding
import app.ui.ext.setImageRes
import app.ui.ext.setMaxLength
import app.ui.ext.show

class BindPwdActivity : BaseVBActivity<ActivityBindPwdBinding>() {

    private val binding by lazy {
        ActivityBindPwdBinding.inflate(this.layoutInflater)
    }

    private val viewModel: BindPwdViewModel by viewModels()
    override fun initView() {
        // Only a true value acts, and false is ignored.
        viewModel.success.observe(this) {
            if (it) {
                showToast(getString(R.string.toast_bind_pwd_success))
                finish()
            }
        }

        binding.etPwd.apply {
            // The cap of 50 sits above the 18 accepted on submit, so 19 to 50 characters can be
            // typed and then draw the length dialog.
            setMaxLength(50)
            setHorizontallyScrolling(true)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Re-checks on every edit, so the button's state follows the field's current
                    // text.
                    updateConfirmButton()
                }

                override fun afterTextChanged(p0: Editable?) {

                }
            })
        }

        binding.bindButton.setOnClickListener(::onConfirmClick)
    }

    private fun onConfirmClick(view: View) {
        KeyboardUtils.hideSoftInput(this)
        binding.etPwd.clearFocus()
        // Counts every character, spaces included: 5 characters get the dialog, 6 or 18 are
        // submitted, and 19 get the dialog.
        if (binding.etPwd.text.toString().length in 6..18) {
            viewModel.submitPassword(binding.etPwd.text.toString())
        } else {
            OperationDialog.Builder(this)
                .setMessage(getString(R.string.label_please_enter_6_to_18_password_characters))
                .setCenterButton(R.string.label_ensure) {
                }
                .create().show()
        }

    }

    override fun onWindowReady() {
        binding.toolbar.apply {
            startIcon.setImageRes(this@BindPwdActivity, R.drawable.ic_back)
            startIcon.show()
            startIcon.setOnClickListener(::onBackClick)

            titleContent.text = getString(R.string.label_binding_password)
        }

    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun createBinding(): ActivityBindPwdBinding {
        return binding
    }

    private fun updateConfirmButton() {
        // A field of only spaces keeps the button disabled, but any non-space character enables
        // it, whatever the length.
        binding.bindButton.isEnabled = !binding.etPwd.text.isNullOrBlank()
    }

    override fun getViewModelList(): ArrayList<BindPwdViewModel> =
        arrayListOf(viewModel)
}
