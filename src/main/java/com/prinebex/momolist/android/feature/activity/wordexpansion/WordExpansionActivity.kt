/*
 * Shows one vocabulary word across three swipeable pages (dictionary, a MiaoJi page keyed by the
 * word's spelling, and corrections) and remembers which tab the user last chose. Intent extras are
 * read lazily. They supply the spelling to the main view model's factory, the word id for loading
 * corrections, and the starting page. initView wires back handling, the pager, the task-result
 * observer and the tab listener, then starts the corrections load and the first-query task.
 * Leaving through the system back gesture or the on-screen back button returns RESULT_OK with the
 * position extra the screen was launched with.
 */
package com.prinebex.momolist.android.feature.activity.wordexpansion

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.base.BaseViewModelFactory
import com.prinebex.momolist.android.core.data.sp.AppConfig
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider.appConfig
import com.prinebex.momolist.android.core.extension.boldText
import com.prinebex.momolist.android.core.extension.setSwipeSensitivity
import com.prinebex.momolist.android.databinding.ActivityWordExpansionBinding
import com.prinebex.momolist.android.feature.activity.wordexpansion.correct.CorrectFragment
import com.prinebex.momolist.android.feature.activity.wordexpansion.correct.UploadCorrectViewModel
import com.prinebex.momolist.android.feature.activity.wordexpansion.correct.all.AllCorrectionsViewModel
import com.prinebex.momolist.android.feature.common.fragment.miaoji.WordMiaoJiFragment
import com.prinebex.momolist.android.model.api.TaskType
import app.ui.ext.showAwardToast

class WordExpansionActivity : BaseVBActivity<ActivityWordExpansionBinding>() {

    /**
     * Holds fragment instances built up front. createFragment hands back the stored instance
     * instead of a new one. Insertion order defines page order, so it must match the title mapping
     * in TabLayoutMediator and the position-to-tab mapping in TabSelectionListener.
     */
    private inner class WordPagerAdapter(supportFragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(supportFragmentManager, lifecycle) {
        val fragments = mutableListOf<Fragment>()
        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment = fragments[position]

        fun addFragment(fragment: Fragment) {
            fragments.add(fragment)
        }
    }

    // Bolds the selected tab's title and remembers the selected tab.
    private class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        /**
         * A null tab returns before anything is saved. Each position is stored as an enum ordinal;
         * for example, position 1 saves MiaoJi's ordinal. Any position beyond 2 falls back to
         * Dictionary.
         */
        override fun onTabSelected(selectTab: TabLayout.Tab?) {
            if (selectTab != null)
                selectTab.text = selectTab.text.toString().boldText()
            else
                return
            appConfig.wordExpansionTab = when (selectTab.position) {
                0 -> AppConfig.Tab.Dictionary.ordinal
                1 -> AppConfig.Tab.MiaoJi.ordinal
                2 -> AppConfig.Tab.Correction.ordinal
                else -> AppConfig.Tab.Dictionary.ordinal
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            if (tab == null) {
                return
            }
            // Reassigns the title as its plain string. CharSequence.toString drops any span
            // styling, so the bold formatting applied in onTabSelected does not carry over.
            tab.text = tab.text.toString()
        }
    }

    /**
     * Lazy, so createBinding and every other use in the class share one inflated instance.
     */
    private val binding by lazy { ActivityWordExpansionBinding.inflate(layoutInflater) }
    override fun createBinding(): ActivityWordExpansionBinding = binding

    companion object {

        /**
         * Extras are only added for non-null arguments, so readers fall back to their defaults: -1
         * for the tab and "" for the strings. Unlike createIntent, this puts no position, so back
         * then returns -1.
         */
        fun start(context: Context, vocId: String?, spelling: String?, selectedTab: Int? = null) {
            val intent = Intent(context, WordExpansionActivity::class.java)
            vocId?.let { intent.putExtra("KEY_VOC_ID", it) }
            spelling?.let { intent.putExtra("KEY_VOC_SPELLING", it) }
            selectedTab?.let { intent.putExtra("KEY_SELECTED_TAB", it) }
            context.startActivity(intent)
        }

        /**
         * Intended for callers that launch for a result; the position given here is echoed back in
         * the RESULT_OK intent.
         */
        fun createIntent(context: Context, position: Int?, vocId: String?, spelling: String?, selectedTab: Int? = null): Intent {
            val intent = Intent(context, WordExpansionActivity::class.java)
            position?.let { intent.putExtra("KEY_POSITION", it) }
            vocId?.let { intent.putExtra("KEY_VOC_ID", it) }
            spelling?.let { intent.putExtra("KEY_VOC_SPELLING", it) }
            selectedTab?.let { intent.putExtra("KEY_SELECTED_TAB", it) }

            return intent
        }
    }

    /**
     * The factory receives the spelling from the intent. The intent is only read when the model is
     * first accessed.
     */
    private val viewModel by viewModels<WordExpansionViewModel> {
        BaseViewModelFactory(application, getVocSpelling())
    }

    private val uploadModel by viewModels<UploadCorrectViewModel>()
    private val allCorrectionsModel by viewModels<AllCorrectionsViewModel>()

    override fun getViewModelList(): ArrayList<BaseAndroidViewModel> {
        return arrayListOf(viewModel, uploadModel, allCorrectionsModel)
    }

    /**
     * Enabled from creation. The on-screen back button calls this same handler, so both exits set
     * an identical result before finishing.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("KEY_POSITION", positionExtra)
            })
            finish()
        }
    }
    private val tabListener by lazy { TabSelectionListener() }
    private val positionExtra by lazy { intent.getIntExtra("KEY_POSITION", -1) }
    private val vocSpellingExtra by lazy { intent.getStringExtra("KEY_VOC_SPELLING") ?: "" }
    private val vocIdExtra by lazy { intent.getStringExtra("KEY_VOC_ID") ?: "" }
    /**
     * -1 means no tab was requested; setupViewPager then uses the tab saved in appConfig.
     */
    private val selectedTabExtra by lazy { intent.getIntExtra("KEY_SELECTED_TAB", -1) }

    private fun getVocSpelling(): String {
        return vocSpellingExtra
    }

    /**
     * setupViewPager selects the initial page before setupBackAndTabs adds tabListener, so that
     * first selection is not bolded or saved by the listener.
     */
    override fun initView() {
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        setupViewPager()
        observeTaskResult()
        setupBackAndTabs()
        loadCorrections()

        loadFirstQuery()
    }

    private fun loadCorrections() {
        val vocId = vocIdExtra
        uploadModel.loadVocabularyById(vocId)
    }

    private fun setupBackAndTabs() {
        binding.ibBack.setOnClickListener {
            backPressCallback.handleOnBackPressed()
        }
        binding.tabLayout.addOnTabSelectedListener(tabListener)
    }

    private fun observeTaskResult() {
        // After display the value is reset to null. Without this, LiveData would hand the same
        // result to a later observer, and the toast would show again, for instance after
        // recreation.
        viewModel.task.observe(this) { result ->
            if (result == null) {
                return@observe
            }
            showTaskResult(result.comment, result.coins.toString())
            viewModel.task.value = null
        }
    }

    private fun setupViewPager() {
        binding.viewPager.apply {
            setSwipeSensitivity()
            adapter = WordPagerAdapter(supportFragmentManager, lifecycle).apply {
                addFragment(OnlineDictionaryFragment())
                // Reads the same extra as vocSpellingExtra, with the same empty-string fallback.
                addFragment(WordMiaoJiFragment.newInstance(intent.getStringExtra("KEY_VOC_SPELLING") ?: ""))
                addFragment(CorrectFragment.newInstance())
            }
        }

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.label_dictionary)
                1 -> getString(R.string.label_miao_ji)
                2 -> getString(R.string.label_correction)
                else -> ""
            }
        }.attach()
        // A launch with selectedTab 2 opens corrections directly. A launch with -1 restores the
        // stored tab. Passing false for smoothScroll means the jump is not animated.
        binding.viewPager.setCurrentItem(selectedTabExtra.takeIf { it >= 0 } ?: appConfig.wordExpansionTab, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showTaskResult(message: String, coins: String) {
        showAwardToast(this, message, coins)
    }

    private fun loadFirstQuery() {
        // Called on every initView run, so a recreated activity requests this task again.
        viewModel.completeTask(TaskType.FIRST_QUERY_WORD)
    }
}
