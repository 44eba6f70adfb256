/*
 * Shows a list of other products fetched by MoreProductsViewModel, which starts its request as
 * soon as it is created. initView wires the toolbar back button, attaches MoreProductsAdapter with
 * a divider, and observes items so that each emitted list is handed to the adapter. Until a list
 * is posted, the recycler view stays empty.
 */
package com.prinebex.momolist.android.feature.activity.setting.moreproducts

import com.blankj.utilcode.util.ConvertUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.ext.setImageRes
import app.ui.ext.show
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.widget.SimpleDividerItemDecoration
import com.prinebex.momolist.android.databinding.ActivityMoreProductsBinding

class MoreProductsActivity : BaseVBActivity<ActivityMoreProductsBinding>() {
    val binding by lazy { ActivityMoreProductsBinding.inflate(layoutInflater) }
    override fun createBinding() = binding
    /**
     * The AndroidViewModelFactory is needed because MoreProductsViewModel takes an Application in
     * its constructor.
     */
    private val viewModel by viewModels<MoreProductsViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    private val adapter by lazy { MoreProductsAdapter() }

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
            addItemDecoration(SimpleDividerItemDecoration(this@MoreProductsActivity, ConvertUtils.dp2px(62f)))
        }
        // The activity is the lifecycle owner, so each posted list reaches submitList only while
        // the activity is active.
        viewModel.items.observe(this) { adapter.submitList(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
