/*
 * Bottom sheet that edits the server base address. It fills the field with ApiConfig's current
 * base URL and enables the confirm text only once the input differs from that value. On confirm it
 * hands the new text to DebugViewModel.saveServerUrl and dismisses. The view model comes from the
 * host activity's scope in onAttach, so the sheet and its activity share one DebugViewModel
 * instance.
 */
package com.prinebex.momolist.android.feature.activity.setting.aboutus

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.databinding.FragmentConfigSettingBinding
import com.prinebex.momolist.android.feature.activity.setting.debug.debug.DebugViewModel
import app.network.ApiConfig

class AlertDomainFragment : BaseBottomDialogFragment() {

    override fun isHideable(): Boolean {
        return false
    }

    lateinit var viewModel: DebugViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProvider(requireActivity())[DebugViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, for the input dialog style
        // to take effect.
        setStyle(STYLE_NORMAL, R.style.InputDialogStyle)
    }

    lateinit var binding: FragmentConfigSettingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConfigSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val baseUrl = ApiConfig.getBaseUrl()
        binding.hostInput.setText(baseUrl)
        binding.hostInput.requestFocus()
        // Places the cursor after the prefilled text; a null text gives position 0.
        binding.hostInput.setSelection(binding.hostInput.text?.length ?: 0)
        binding.hostInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Compares against the URL captured when the view was created: adding one character
            // enables confirm, and deleting it again disables it.
            override fun afterTextChanged(s: Editable?) {
                binding.alertText.isEnabled = baseUrl != s.toString()
            }

        })
        binding.cancelText.setOnClickListener(::onCancelClick)
        binding.alertText.setOnClickListener(::onConfirmClick)
    }

    /**
     * Cancel only hides the sheet and leaves the stored URL unchanged, while confirm saves first
     * and then dismisses.
     */
    private fun onCancelClick(view: View) {
        hideKeyboard()
        hide()
    }

    private fun onConfirmClick(view: View) {
        viewModel.saveServerUrl(binding.hostInput.text.toString())
        hideKeyboard()
        dismiss()
    }

    private fun hideKeyboard() {
        // Focus is cleared before KeyboardUtils.hideSoftInput receives the field.
        binding.hostInput.clearFocus()
        KeyboardUtils.hideSoftInput(binding.hostInput)
    }

}
