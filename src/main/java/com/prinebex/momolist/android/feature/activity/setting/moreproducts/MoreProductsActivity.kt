package com.prinebex.momolist.android.feature.activity.setting.moreproducts

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ext.setImageRes
import ext.show
import com.blankj.utilcode.util.h_2
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.widget.SimpleDividerItemDecoration
import com.prinebex.momolist.android.databinding.ActivityMoreProductsBinding

class MoreProductsActivity : BaseVBActivity<ActivityMoreProductsBinding>() {
    override val binding by lazy { ActivityMoreProductsBinding.inflate(layoutInflater) }
    /**
     * The Android factory is needed because MoreProductsViewModel takes an Application constructor
     * argument.
     */
    private val viewModel by viewModels<MoreProductsViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    private val adapter by lazy { MoreProductsAdapter() }

    /**
     * Hands the same lazily created instance to the base class.
     */
    override fun getViewModel(): ViewModel = viewModel

    override fun initView() {
        with(binding.toolbar) {
            startIcon.apply {
                setImageRes(this@MoreProductsActivity, R.drawable.ic_back)
                show()
                setOnClickListener(::onBackClick)
            }

            titleContent.text = getString(R.string.label_more_products)
        }
        binding.recyclerView.apply {
            adapter = this@MoreProductsActivity.adapter
            addItemDecoration(SimpleDividerItemDecoration(this@MoreProductsActivity, h_2.a(62f)))
        }
        // Observing with the activity as owner stops updates after it is destroyed; each emission
        // replaces the whole list.
        viewModel.items.observe(this) { adapter.submitList(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
