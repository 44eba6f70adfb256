package com.prinebex.momolist.android.core.base

import androidx.viewbinding.ViewBinding

abstract class BaseVBActivity<VB : ViewBinding> : BaseViewActivity() {

    protected lateinit var _binding: VB

    /**
     * Called from BaseViewActivity.onCreate after the theme is applied and before initView.
     */
    override fun initBinding() {
        _binding = createBinding()
        setContentView(_binding.root)
    }

    protected abstract fun createBinding(): VB
}
