/*
 * Shows the user's masked phone number and lets them start changing it, working through the
 * ChangePhoneViewModel it shares with its activity. When its view is created it sets the
 * binding-phone title. The change button switches the title to security verification and raises
 * verifyRequested.
 */
package com.prinebex.momolist.android.feature.activity.setting.changephone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.databinding.FragmentVerifyPhoneBinding

class VerifyPhoneFragment : Fragment() {
    private lateinit var binding : FragmentVerifyPhoneBinding

    private var viewModel : ChangePhoneViewModel? = null

    private fun setupClicks() {
        binding.changeNumberButton.setOnClickListener {
            onChangeNumberClick(it)
        }
    }

    private fun onChangeNumberClick(it: View) {
        viewModel?.title?.value = getString(R.string.label_security_verification)
        viewModel?.requestVerification()
    }

    private fun observeMaskedPhone() {
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed; the text
        // stays "" until updateMaskedPhone runs.
        viewModel?.maskedPhone?.observe(viewLifecycleOwner) {
            binding.phoneText.setText(it)
        }
    }

    private fun setupTitle() {
        viewModel?.updateTitle(getString(R.string.label_binding_phone))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment shares one ViewModel and its state with the
        // activity's other screens.
        viewModel = ViewModelProvider(
            requireActivity()
        ).get(ChangePhoneViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVerifyPhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreate has set viewModel and onCreateView has set binding, which these
        // steps depend on.
        observeMaskedPhone()
        setupTitle()
        setupClicks()
    }

}
