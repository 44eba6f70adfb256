/*
 * Lets a user bind an already-registered phone number by entering it with a password, then opens
 * the list screen or the user guide depending on the backup result. The view binding is built
 * lazily and handed to the base class through createBinding, and the view model is built with the
 * phone passed in the launching intent. Text watchers keep the submit button enabled only while
 * both fields hold non-blank text. Submitting checks the password locally before calling register,
 * and a duplicate-bind API error is shown as a highlighted error under the phone field.
 */
package com.prinebex.momolist.android.feature.activity.bindaccount.bindregistered

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import com.blankj.utilcode.util.KeyboardUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.base.BaseViewModelFactory
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.utils.InputValidator
import com.prinebex.momolist.android.databinding.ActivityBindRegisteredBinding
import com.prinebex.momolist.android.feature.activity.list.ListActivity
import com.prinebex.momolist.android.feature.activity.userguide.UserGuide2Activity
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpStatus
import com.prinebex.momolist.android.model.view.OutputState
import app.ui.ext.getTrimmedText
import app.ui.ext.setImageRes
import app.ui.ext.show
import com.prinebex.momolist.android.core.data.remote.entites.NetworkException

class BindRegisteredActivity : BaseVBActivity<ActivityBindRegisteredBinding>() {
  /**
   * Read once from the "KEY_PHONE" extra and may be null; the view model factory receives an empty
   * string in that case.
   */
  private val phone by lazy {
    intent.getStringExtra("KEY_PHONE")
  }

  /**
   * Lazy, so createBinding and every later access share one inflated instance.
   */
  private val binding: ActivityBindRegisteredBinding by lazy {
    ActivityBindRegisteredBinding.inflate(layoutInflater)
  }

  override fun onWindowReady() {
    binding.toolbar.apply {
      titleContent.text = getString(R.string.label_binding_account)
      startIcon.apply {
        setImageRes(this.context, R.drawable.ic_back)
        show()
        setOnClickListener(::onBackClick)
      }
    }
  }

  private fun onBackClick(view: View) {
    finish()
  }


  override fun createBinding(): ActivityBindRegisteredBinding {
    return binding
  }

  override fun onApiError(netWorkException: NetworkException.ApiError) {
    dismissLoadingDialog()
    val errorKey = netWorkException.body.code
    val msg = netWorkException.body.message
    // The duplicate-bind code becomes a highlighted OutputState, which the observer in initViewM
    // draws as error-coloured phone text plus a message. Any other code shows the server message
    // as a toast.
    when (errorKey) {
      "oauth_duplicate_bind" -> {
        viewModel.outputStateData.value =
          OutputState(true, getString(R.string.label_account_is_already_bound_please_enter_another_number))
      }
      else -> {
        showToast(msg)
      }
    }
  }

  private val viewModel: BindRegisteredViewModel by viewModels {
    BaseViewModelFactory(application, phone ?: "")
  }

  /**
   * initViewM runs first, so the observers exist before any listener can push state.
   */
  override fun initView() {
    initViewM()
    inputAndReturn()
  }

  private fun inputAndReturn() {
    binding.etPhone.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        refreshSubmitEnabled()
        // Any phone edit resets to a non-highlighted state, which clears the error left by an
        // earlier duplicate-bind failure.
        viewModel.outputStateData.value = OutputState(false)
      }

      override fun afterTextChanged(s: Editable?) {}
    })
    // The delete key clears the whole password
    binding.etPwd.setOnKeyListener { _, keyCode, event ->
      if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
        // Clearing the text fires the password watcher, so the submit button turns disabled.
        // Returning true consumes the key, so the usual one-character delete does not also run.
        binding.etPwd.setText("")
        return@setOnKeyListener true
      }
      return@setOnKeyListener false
    }
    binding.etPwd.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        refreshSubmitEnabled()
      }

      override fun afterTextChanged(s: Editable?) {}
    })
    binding.bindButton.setOnClickListener(::onSubmitClick)
  }

  private fun onSubmitClick(view: View) {
    clearFocus()
    val errorMsg = InputValidator.checkPassword(binding.etPwd.text.toString())
    // A non-null result is a string resource id shown as a toast, and no request is sent.
    if (errorMsg != null) {
      showToastRes(errorMsg)
    } else {
      viewModel.register(binding.etPhone.getTrimmedText(), binding.etPwd.getTrimmedText())
    }
  }

  private fun clearFocus() {
    // Hides the soft keyboard and removes focus from both fields before the password check.
    KeyboardUtils.hideSoftInput(this)
    binding.etPhone.clearFocus()
    binding.etPwd.clearFocus()
  }

  private fun initViewM() {
    this.viewModel.outputStateData.observe(this) {
      updateInputState(binding.etPhone, it)
    }
    this.viewModel.backUpResult.observe(this) {
      // Success clears the task, so Back cannot return here. Empty and Error both go to the user
      // guide with the same flags and still show the register-success toast. Any other status is
      // ignored.
      if (it is BackUpStatus.Success) {
        Intent(this, ListActivity::class.java).apply {
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
          startActivity(this)
          finish()
        }
      } else if (it is BackUpStatus.Empty || it is BackUpStatus.Error) {
        // The same task-clearing flags apply on the user-guide path, which an unusable backup
        // takes too.
        UserGuide2Activity.start(this, true, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        showToast(getString(R.string.toast_register_success))
        finish()
      }
    }
    // These observers only recompute the button state, which reads the EditText contents rather
    // than the observed values.
    this.viewModel.phoneData.observe(this) { refreshSubmitEnabled() }
    this.viewModel.pwdData.observe(this) { refreshSubmitEnabled() }
  }

  override fun getViewModelList(): ArrayList<BindRegisteredViewModel> {
    return arrayListOf(viewModel).also {
      // Assigns the view model to the binding as a side effect whenever the base class asks for
      // the list.
      binding.viewModel = viewModel
    }
  }

  /**
   * Only the given field is recoloured, but the shared errorText shows the hint when highlighted
   * and is emptied otherwise.
   */
  private fun updateInputState(text: EditText, output: OutputState) {
    text.setTextColor(
      this@BindRegisteredActivity.resolveThemeColor(
        if (output.isHighLight) {
          R.attr.errorColor
        } else {
          R.attr.mainTextColor
        }
      )
    )
    binding.errorText.text = if (output.isHighLight) {
      output.hint
    } else {
      ""
    }
  }

  private fun refreshSubmitEnabled() {
    // For example, a phone entry of two spaces counts as blank, so the button stays disabled
    // whatever the password holds.
    binding.bindButton.isEnabled =
      binding.etPhone.text?.isNotBlank() == true && binding.etPwd.text?.isNotBlank() == true
  }

  companion object
}
