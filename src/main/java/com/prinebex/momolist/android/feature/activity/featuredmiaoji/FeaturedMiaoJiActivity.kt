/*
 * Shows a toolbar with a back button and a title taken from the "KEY_WORD" intent extra, above a
 * tab strip bound to a ViewPager2 with eight pages: an "all" page followed by seven word-type
 * pages. The same keyword is passed into the view model factory, so the title and the
 * FeaturedMiaoJiViewModel come from one value. initView wires the toolbar and builds the pager
 * adapter from tabTitles. It then attaches the TabLayoutMediator so that tabs and pages stay in
 * step.
 */
package com.prinebex.momolist.android.feature.activity.featuredmiaoji

import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.base.BaseViewModelFactory
import com.prinebex.momolist.android.core.data.sp.AppConfig
import com.prinebex.momolist.android.databinding.ActivityFeaturedMiaoJiBinding
import com.prinebex.momolist.android.feature.activity.wordexpansion.ViewPagerAdapter
import app.ui.ext.setImageRes
import app.ui.ext.setTabMargins
import app.ui.ext.show

class FeaturedMiaoJiActivity : BaseVBActivity<ActivityFeaturedMiaoJiBinding>() {

    private val binding by lazy { ActivityFeaturedMiaoJiBinding.inflate(layoutInflater) }
    /**
     * A missing extra becomes an empty string, so the toolbar title and the view model receive ""
     * and never null.
     */
    private val keyword by lazy { intent.getStringExtra("KEY_WORD") ?: "" }
    /**
     * List order is page order: index 0 is the localized "all" label and indices 1 to 7 are the
     * word-type strings, so reordering this list reorders the tabs.
     */
    private val tabTitles by lazy {
        listOf(
            getString(R.string.label_all),
            AppConfig.WordType.XieYin.type,
            AppConfig.WordType.LianXiang.type,
            AppConfig.WordType.KuoZhan.type,
            AppConfig.WordType.ChuanJi.type,
            AppConfig.WordType.DuiBi.type,
            AppConfig.WordType.CiGen.type,
            AppConfig.WordType.QiTa.type
        )
    }
    /**
     * The viewModels delegate is lazy, so the factory and the keyword are read only on first
     * access, after the intent is available.
     */
    private val miaoJiViewModel by viewModels<FeaturedMiaoJiViewModel> { BaseViewModelFactory(application, keyword) }

    override fun getViewModel(): ViewModel = miaoJiViewModel

    override fun createBinding(): ActivityFeaturedMiaoJiBinding = binding

    override fun initView() {
        binding.toolbar.startIcon.apply {
            setImageRes(this@FeaturedMiaoJiActivity, R.drawable.ic_back)
            show()
            setOnClickListener { finish() }
        }
        binding.toolbar.titleContent.text = keyword

        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, lifecycle)
        // Titles are added before the adapter is set on the pager, so the first layout already has
        // all eight pages.
        viewPagerAdapter.addTypes(tabTitles)
        binding.viewPager.adapter = viewPagerAdapter
        // The mediator must attach after the adapter is assigned, because ViewPager2's
        // TabLayoutMediator throws if the pager has no adapter. Labels come from the adapter's
        // titles, so tab 3 shows titles[3].
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = viewPagerAdapter.titles[position]
        }.attach()
        binding.tabLayout.setTabMargins(6f, 5f, 6f, 5f)
    }

    companion object
}
