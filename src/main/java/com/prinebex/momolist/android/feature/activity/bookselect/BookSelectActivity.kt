/*
 * Shows a screen that fetches book categories and lets the user pick one from tabs, with one
 * BookFragment per category. BookSelectViewModel exposes loading state and the category list as
 * LiveData. The loading observer spins an icon, and the category observer fills the pager adapter.
 * It then chooses the starting page from the education level and study target that start put in
 * the intent. Network errors reported to the base class stop the spinner and turn the loading
 * panel into a retry button that calls loadCategories again.
 */
package com.prinebex.momolist.android.feature.activity.bookselect

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.ext.setTabMargins
import com.google.android.material.tabs.TabLayoutMediator
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.base.BaseViewModelFactory
import com.prinebex.momolist.android.core.data.remote.entites.response.QueryCategoriesResult
import com.prinebex.momolist.android.core.data.remote.entites.structure.UserCore
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.utils.AppearanceSettings
import com.prinebex.momolist.android.databinding.ActivityBookSelectBinding
import com.prinebex.momolist.android.feature.activity.setting.changebook.book.BookFragment
import com.prinebex.momolist.android.feature.activity.setting.changebook.book.BookViewModel
import com.prinebex.momolist.android.core.data.remote.entites.NetworkException

class BookSelectActivity : BaseVBActivity<ActivityBookSelectBinding>() {

    private val viewModel: BookSelectViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    private val bookViewModel: BookViewModel by viewModels { BaseViewModelFactory(application, true) }
    private var rotationAnimator: ObjectAnimator? = null
    /**
     * Lazy, so createBinding and every other member share the same inflated binding.
     */
    private val binding by lazy { ActivityBookSelectBinding.inflate(layoutInflater) }
    private val pagerAdapter by lazy { MyPagerAdapter(this) }
    /**
     * Null when the extra is absent, in which case selectCategoryForLevel returns without changing
     * the page.
     */
    private val educationLevel by lazy {
        IntentCompat.getSerializableExtra(intent, "KEY_EDUCATION_LEVEL", UserCore.EducationLevel::class.java)
    }
    private val studyTarget by lazy { intent.getStringExtra("KEY_STUDY_TARGET") }

    override fun createBinding(): ActivityBookSelectBinding {
        return binding
    }

    override fun initView() {
        observeViewModel()
        setupViewPager()
        bindListeners()
    }

    private fun setupViewPager() {
        // In dark mode the status bar takes the theme's dialog background color; otherwise the
        // window's color is left as it is.
        if (AppearanceSettings.isDarkMode(this)) {
            window.statusBarColor = resolveThemeColor(R.attr.dialogBackgroundColor)
        }
        binding.viewPager.adapter = pagerAdapter
        // Each tab label is read from the titles list at the same position, so tabs follow the
        // order in which fragments were added.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = pagerAdapter.getTitle(position)
        }.attach()
    }

    /**
     * Hands both view models to the base class.
     */
    override fun getViewModelList(): List<BaseAndroidViewModel> = listOf(viewModel, bookViewModel)

    private fun bindListeners() {
        // Acts as a retry only while enabled: showLoading disables the panel, and showLoadFailed
        // enables it again.
        binding.clLoadingView.setOnClickListener {
            viewModel.loadCategories()
        }
    }

    private fun observeViewModel() {
        viewModel.loading.observe(this) {
            if (it == null) {
                return@observe
            }
            if (it) {
                startRotateAnimation()
                showLoading()
            } else {
                stopRotateAnimation()
                hideLoadingView()
            }
            // Resetting to null consumes the value, so a later re-delivery of the last value does
            // not restart the spinner. The null this triggers is skipped by the check above.
            viewModel.loading.value = null
        }

        viewModel.categories.observe(this) { list ->
            val defaultSelectIndex = findStudyTargetIndex(list)
            list.forEachIndexed { index, category ->
                val fragment = BookFragment()
                val bundle = Bundle()
                // Only the category that holds the matched study target gets that extra, while
                // every fragment gets its category.
                if (defaultSelectIndex == index) {
                    bundle.putString("KEY_STUDY_TARGET", studyTarget)
                }
                bundle.putParcelable("KEY_CATEGORY", category)
                fragment.arguments = bundle
                pagerAdapter.addFragment(fragment, category.name)
            }
            pagerAdapter.notifyDataSetChanged()
            binding.tabLayout.setTabMargins(6f, 5f, 6f, 5f)

            // The level-based page is set first and the study-target page second, so the study
            // target wins when both match. For example, a level match at 0 and a target match at 2
            // ends on page 2.
            selectCategoryForLevel(list)

            selectPage(defaultSelectIndex)
        }
    }

    private fun selectCategoryForLevel(list: List<QueryCategoriesResult.Category>) {
        val level = educationLevel ?: return
        // Each of the two supported levels maps to a fixed category id. Any other level leaves the
        // page unchanged.
        val id = when (level) {
            UserCore.EducationLevel.PUPIL -> "45c48cce2e2d7fbdea1afc51"
            UserCore.EducationLevel.JUNIOR_HIGH_AND_HIGH_SCHOOL_STUDENT -> "6512bd43d9caa6e02c990b0a"
            else -> return
        }
        val index = list.indexOfFirst { it.id == id }
        // indexOfFirst gives -1 when no category has that id.
        if (index > -1) {
            binding.viewPager.setCurrentItem(index, false)
        }
    }

    private fun selectPage(defaultSelectIndex: Int) {
        if (defaultSelectIndex >= 0) {
            binding.viewPager.setCurrentItem(defaultSelectIndex, false)
        }
    }

    /**
     * Each error path stops the spinner and offers a retry. The loading panel stays visible
     * because only a false loading value hides it.
     */
    override fun onApiError(exception: NetworkException.ApiError) {
        super.onApiError(exception)
        stopRotateAnimation()
        showLoadFailed()
    }

    override fun onConnectError(exception: NetworkException.ConnectError) {
        super.onConnectError(exception)
        stopRotateAnimation()
        showLoadFailed()
    }

    override fun onUnknownError(exception: NetworkException.UnknownError) {
        super.onUnknownError(exception)
        stopRotateAnimation()
        showLoadFailed()
    }

    private fun showLoadFailed() {
        // Re-enables the panel that showLoading disabled, so a tap reaches the retry listener.
        binding.clLoadingView.isEnabled = true
        binding.clLoadingView.isClickable = true
        binding.clLoadingView.isFocusable = true
        binding.hintText.text = getString(R.string.label_fetching_data_failed_click_to_fetch_again)
    }

    private fun showLoading() {
        binding.clLoadingView.isEnabled = false
        binding.hintText.text = getString(R.string.label_fetching_data)
    }

    /**
     * Builds a new animator on each call and keeps it in the field, so stopRotateAnimation can
     * cancel the one most recently started.
     */
    private fun startRotateAnimation() {
        // 创建一个 ObjectAnimator，使视图围绕中心旋转
        rotationAnimator = ObjectAnimator.ofFloat(binding.loadingImage, "rotation", 0f, 360f)
        rotationAnimator?.apply {
            // 设置动画的持续时间
            duration = 2000
            // 使动画无限循环
            repeatCount = ObjectAnimator.INFINITE
            // 每轮循环从头重新开始
            repeatMode = ObjectAnimator.RESTART
            // 开始动画
            start()
        }
    }

    private fun stopRotateAnimation() {
        rotationAnimator?.cancel()
    }

    /**
     * Walks each category's children in order and returns the index of the first top-level
     * category with a child whose name equals the study target. For example, a match under the
     * second category gives 1. A null target or no match gives -1.
     */
    private fun findStudyTargetIndex(list: List<QueryCategoriesResult.Category>): Int {
        val target = studyTarget
        if (target != null) {
            list.forEachIndexed { index1, category ->
                category.children.forEach { child ->
                    if (child.name == target) {
                        return index1
                    }
                }
            }
        }
        return -1
    }

    private fun hideLoadingView() {
        binding.clLoadingView.visibility = View.GONE
    }

    class MyPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {

        /**
         * Parallel lists in which a fragment and its title share an index; addFragment keeps them
         * aligned by adding both together.
         */
        private val fragments = mutableListOf<Fragment>()
        private val titles = mutableListOf<String>()

        override fun getItemCount(): Int = fragments.size

        /**
         * Returns the stored instance instead of building a new one, so the arguments set by the
         * activity reach the page.
         */
        override fun createFragment(position: Int): Fragment = fragments[position]

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        fun getTitle(position: Int): String = titles[position]
    }

    companion object {
        fun start(
            context: Context,
            educationLevel: UserCore.EducationLevel? = null,
            studyTarget: String? = null,
        ) {
            // Null extras are put as they are. Reading them back yields null, which both lazy
            // readers handle.
            val intent = Intent(context, BookSelectActivity::class.java)
            intent.putExtra("KEY_EDUCATION_LEVEL", educationLevel)
            intent.putExtra("KEY_STUDY_TARGET", studyTarget)
            context.startActivity(intent)
        }
    }
}
