/*
 * Lets the user edit their nickname. The view model loads the user and publishes the name, which
 * fills the input and then places the cursor at the end. A text watcher enables the toolbar's
 * finish action only for a non-blank name that differs from the loaded one. Tapping finish hides
 * the keyboard and asks the view model to save. A true save result shows a toast and closes the
 * screen. Input length is capped at maxNameLength by a filter that shows a toast when the cap is
 * hit.
 */
package com.prinebex.momolist.android.feature.activity.setting.alertname

import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui.ext.setImageRes
import app.ui.ext.show
import com.blankj.utilcode.util.KeyboardUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.widget.LengthLimitFilter
import com.prinebex.momolist.android.databinding.ActivityAlertNameBinding

class AlertNameActivity : BaseVBActivity<ActivityAlertNameBinding>() {

    private val binding by lazy { ActivityAlertNameBinding.inflate(layoutInflater) }
    /**
     * Created through the Android application factory so the view model receives the Application
     * its constructor takes.
     */
    private val viewModel by viewModels<AlertNameViewModel> { ViewModelProvider.AndroidViewModelFactory.getInstance(application) }
    val maxNameLength = 20

    override fun onWindowReady() {
        with(binding.toolbar) {
            startIcon.run {
                setImageRes(context, R.drawable.ic_back)
                show()
                setOnClickListener { finish() }
            }

            endText.run {
                // Finish starts disabled; setSaveEnabled turns it on only once the text watcher
                // sees an acceptable name.
                isEnabled = false
                text = getString(R.string.label_finish)
                show()
                setOnClickListener {
                    // The save outcome arrives asynchronously through saveResultLiveData, not from
                    // this call.
                    KeyboardUtils.hideSoftInput(binding.etName)
                    viewModel.saveName(binding.etName.text.toString())
                }
            }

            titleContent.text = getString(R.string.label_set_nickname)
        }
    }

    override fun initView() {
        setupNameInput()
        observeViewModel()
        bindNameWatcher()
    }

    override fun createBinding(): ActivityAlertNameBinding = binding

    override fun getViewModelList(): ArrayList<AlertNameViewModel> {
        return arrayListOf(viewModel)
    }

    private fun setSaveEnabled(isNameNotBlank: Boolean) {
        binding.toolbar.endText.run {
            isClickable = isNameNotBlank
            isEnabled = isNameNotBlank
        }
    }

    private fun bindNameWatcher() {
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Saving is only allowed for a non-blank name that differs from the current one
                setSaveEnabled(!s.isNullOrBlank() && s.toString() != viewModel.nameLiveData.value)
            }
        })
    }

    private fun observeViewModel() {
        viewModel.apply {
            saveResultLiveData.observe(this@AlertNameActivity) {
                // saveResult starts as false, so the first delivery and any false value are
                // ignored; only a true result shows the toast and finishes.
                if (!it) {
                    return@observe
                }
                showToast(getString(R.string.toast_successfully_modified_nickname))
                finish()
            }
            nameLiveData.observe(this@AlertNameActivity) {
                val editText = binding.etName
                editText.setText(it)
                // Focus and cursor placement wait 250 ms after setText, and the cursor goes to the
                // end of the text, e.g. a 6-character name puts it at position 6; if requestFocus
                // fails, the selection is left unchanged.
                editText.postDelayed({
                    if (binding.etName.requestFocus()) {
                        val end = binding.etName.text?.length ?: 0
                        editText.setSelection(end)
                    }
                }, 250)
            }
        }
    }

    private fun setupNameInput() {
        KeyboardUtils.showSoftInput(binding.etName)
        binding.etName.run {
            // The filter gets the limit (20) and a callback that shows a toast naming that same
            // limit.
            filters = arrayOf(LengthLimitFilter(maxNameLength, {
                showToast(getString(R.string.format_enter_up_to_limit_characters, maxNameLength))
            }))
        }
    }
}
