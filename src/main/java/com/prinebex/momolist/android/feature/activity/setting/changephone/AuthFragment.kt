/*
 * Handles the password check before the user can change the bound phone number. The ViewModel is
 * taken from the activity, so this screen and others in the same activity share verifyPassed and
 * title. Typing enables the confirm button, and a click sends the typed text to verifyPassword.
 * When verifyPassed becomes true, the shared title switches to the modify-phone label. Any
 * deletion in the field clears all of it.
 */
package com.prinebex.momolist.android.feature.activity.setting.changephone

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.databinding.FramentAuthBinding

class AuthFragment : Fragment() {
    private var viewModel: ChangePhoneViewModel? = null
    private lateinit var binding: FramentAuthBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to requireActivity() makes this the same instance that other fragments in the
        // activity see.
        viewModel = ViewModelProvider(requireActivity())[ChangePhoneViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FramentAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeResult()
        bindListeners()
    }

    private fun bindListeners() {
        // The closure keeps the text length from before each edit so afterTextChanged can tell a
        // deletion from an insertion.
        var lastTextLength = 0
        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                lastTextLength = charSequence?.length ?: 0
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // The button stays disabled while the field is empty, so verifyPassword is only
                // reached with some text.
                binding.btnChangeBounding.isEnabled = charSequence.isNullOrEmpty().not()
            }

            override fun afterTextChanged(editable: Editable?) {
                // 删除字符时清空整个输入
                if (lastTextLength > (editable?.length ?: 0)) {
                    // For example, six characters followed by one backspace leave five, which is
                    // less than six, so the field empties. Clearing fires the watcher again and
                    // disables the button.
                    editable?.clear()
                }
            }
        })
        binding.btnChangeBounding.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onConfirmClick(view: View) {
        viewModel?.verifyPassword(binding.etPwd.text.toString())
    }

    private fun observeResult() {
        // Registered in onViewCreated with viewLifecycleOwner, so the observer is dropped when the
        // view is destroyed. It is registered afresh if the view is recreated.
        viewModel?.verifyPassed?.observe(viewLifecycleOwner) { isAuth ->
            if (isAuth) {
                // A false result leaves the title unchanged.
                viewModel?.title?.value = getString(R.string.label_modify_mobile_phone)
            }
        }
    }
}
