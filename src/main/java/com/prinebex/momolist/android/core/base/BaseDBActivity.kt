/*
 * Inflates a data-binding layout, ties it to this activity's lifecycle so LiveData-bound views
 * update, and sets it as the content view.
 */
package com.prinebex.momolist.android.core.base

import androidx.databinding.ViewDataBinding

abstract class BaseDBActivity<VB : ViewDataBinding> : BaseViewActivity()  {

    protected lateinit var _binding: VB

    override fun initBinding() {
        _binding = createBinding()
        _binding.lifecycleOwner = this
        setContentView(_binding.root)
    }

    protected abstract fun createBinding(): VB
}
