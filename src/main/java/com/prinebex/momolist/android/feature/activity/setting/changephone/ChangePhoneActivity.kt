/*
 * Drives the change-phone steps from ViewModel LiveData: each true flag swaps the next fragment
 * into R.id.fl, and updateDone shows a toast and closes the activity.
 */
package com.prinebex.momolist.android.feature.activity.setting.changephone

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.databinding.ActivityChangePhoneBinding
import app.ui.ext.setImageRes
import app.ui.ext.show

/**
 * Hosts the change-phone flow: the bound number (VerifyPhoneFragment), the password check
 * (AuthFragment) and the new number with its code (ChangePhoneFragment). The fragments share this
 * activity's ChangePhoneViewModel.
 */
class ChangePhoneActivity : BaseVBActivity<ActivityChangePhoneBinding>() {

    /**
     * lazy gives createBinding and initView the same inflated binding.
     */
    private val binding by lazy { ActivityChangePhoneBinding.inflate(layoutInflater) }
    /**
     * Scoped to the activity, so it survives configuration changes and keeps the flow's state
     * across fragment swaps.
     */
    private val viewModel: ChangePhoneViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    override fun createBinding(): ActivityChangePhoneBinding = binding

    override fun getViewModelList(): List<ViewModel> = listOf(viewModel)

    override fun initView() {
        viewModel.title.observe(this) { binding.toolbar.titleContent.text = it }
        // The phone is "" until the user is loaded, and masking needs the loaded number.
        viewModel.phone.observe(this) { if (it.isNotBlank()) viewModel.updateMaskedPhone() }
        // Only true moves forward; a false value leaves the current fragment in place.
        viewModel.verifyRequested.observe(this) { if (it) showFragment(AuthFragment()) }
        viewModel.verifyPassed.observe(this) { if (it) showFragment(ChangePhoneFragment()) }
        viewModel.updateDone.observe(this) {
            if (it) {
                showToast(getString(R.string.toast_bind_success))
                finish()
            }
        }
        // Only a bound phone leads here (AccountManagerActivity), so the flow starts at the number.
        if (supportFragmentManager.findFragmentById(R.id.fl) == null) {
            // After recreation the fragment manager restores the current fragment, so this runs
            // only on a fresh start and does not reset the flow to its first step.
            showFragment(VerifyPhoneFragment())
        }
    }

    override fun onWindowReady() {
        binding.toolbar.startIcon.apply {
            setImageRes(context, R.drawable.ic_back)
            show()
            setOnClickListener { finish() }
        }
    }

    private fun showFragment(fragment: Fragment) {
        // replace is used without addToBackStack, so back or the toolbar icon leaves the activity
        // instead of returning to an earlier step.
        supportFragmentManager.beginTransaction().replace(R.id.fl, fragment).commit()
    }
}
