/*
 * Shows the current book's learned words on three pages: reviewing, reviewed and familiarized. The
 * pages sit in a ViewPager2 that the radio group switches, and the group's listener also sets
 * viewModel.mode. Observers on the view model's three list LiveData enable or disable the
 * toolbar's title picker, arrow and search button, depending on whether the current mode's list is
 * empty. The title opens a picker dialog, and the search button opens a word-search sheet whose
 * clicks go to viewModel.findVocPosition. An EventBus subscription is registered in onLoadData and
 * released in onExit, and it reloads the data when an interpretation-update event arrives.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.ext.setImageRes
import app.ui.ext.setMargins
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.databinding.ActivityLearnedBinding
import com.prinebex.momolist.android.feature.common.fragment.searchword.SearchWordsFragment
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 单词本已学习页面
 */
class LearnedActivity : BaseVBActivity<ActivityLearnedBinding>() {

    /**
     * Inflated lazily on first access; createBinding hands the same instance to the base class, so
     * both work on one view tree.
     */
    private val binding by lazy {
        ActivityLearnedBinding.inflate(layoutInflater)
    }

    /**
     * Built with AndroidViewModelFactory so the view model receives the application instance.
     */
    private val viewModel by viewModels<LearnedViewModel>(
        factoryProducer = {
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        }
    )

    override fun initView() {
        // Only the status in first is read; checking a button fires the rgState listener below,
        // which moves the pager and sets mode. Null values are skipped.
        viewModel.positionEvent.observe(this) {
            if (it == null) return@observe
            binding.rgState.check(
                when (it.first) {
                    LearnedStatus.Reviewing -> R.id.rb_reviewing
                    LearnedStatus.Reviewed -> R.id.rb_reviewed
                    LearnedStatus.Familiarized -> R.id.rb_familiarized
                }
            )
        }

        // Each list observer acts only while its status is the current mode, so an update to a
        // hidden page leaves the toolbar state alone; second holds the word list.
        viewModel.reviewingVocs.observe(this) {
            if (viewModel.mode == LearnedStatus.Reviewing) {
                this.setFilterEnabled(it.second.isNotEmpty())
            }
        }
        viewModel.reviewedVocs.observe(this) {
            if (viewModel.mode == LearnedStatus.Reviewed) {
                this.setFilterEnabled(it.second.isNotEmpty())
            }
        }
        viewModel.familiarizedVocs.observe(this) {
            if (viewModel.mode == LearnedStatus.Familiarized) {
                this.setFilterEnabled(it.second.isNotEmpty())
            }
        }

        binding.toolbar.run {
            startIcon.visibility = View.VISIBLE
            startIcon.setImageRes(this@LearnedActivity, R.drawable.ic_back)
            startIcon.setOnClickListener {
                this@LearnedActivity.finish()
            }

            // 已学单词-弹窗的选择器
            titleLayout.setOnClickListener {
                // The arrow turns to 180° while the dialog is open, and the dismiss listener in
                // showLearnedDialog turns it back to 0°.
                rotateArrow(180f)
                showLearnedDialog()
            }
            titleContent.text = getString(R.string.label_have_been_learned_in_this_book)
            titleDrawableEnd.setMargins(0)
            titleDrawableEnd.setImageRes(this@LearnedActivity, R.drawable.selector_bt_arrow_drop_down)
            // 已学-搜索单词
            endIcon.visibility = View.VISIBLE
            endIcon.setImageRes(this@LearnedActivity, R.drawable.selector_bt_search_reflect)
            endIcon.setOnClickListener {
                showSearchWords()
            }
        }

        // Swiping is off, so only the radio group changes the page, keeping viewModel.mode in step
        // with the visible page.
        binding.viewPager.isUserInputEnabled = false
        // The order of addFragment calls fixes positions 0, 1 and 2, which the setCurrentItem
        // calls below rely on.
        binding.viewPager.adapter = PagerAdapter(this).apply {
            addFragment(ReviewingFragment())
            addFragment(ReviewedFragment())
            addFragment(FamiliarizedFragment())
        }

        binding.rgState.setOnCheckedChangeListener { _, checkedId ->
            @Suppress("UNCHECKED_CAST")
            when (checkedId) {
                R.id.rb_reviewing -> {
                    binding.viewPager.setCurrentItem(0, true)
                    viewModel.mode = LearnedStatus.Reviewing
                    // If the LiveData has no value yet, or its value is not a Pair, the elvis
                    // yields true. For example, a null value gives true, so the filter stays
                    // enabled until a list arrives.
                    val isListNotEmpty =
                        (viewModel.reviewingVocs.value as? Pair<Boolean, List<Vocabulary>>)?.second?.isNotEmpty()
                            ?: true
                    this.setFilterEnabled(isListNotEmpty)
                }

                R.id.rb_reviewed -> {
                    binding.viewPager.setCurrentItem(1, true)
                    viewModel.mode = LearnedStatus.Reviewed
                    val isListNotEmpty =
                        (viewModel.reviewedVocs.value as? Pair<Boolean, List<Vocabulary>>)?.second?.isNotEmpty()
                            ?: true
                    this.setFilterEnabled(isListNotEmpty)
                }

                R.id.rb_familiarized -> {
                    binding.viewPager.setCurrentItem(2, true)
                    viewModel.mode = LearnedStatus.Familiarized
                    val isListNotEmpty =
                        (viewModel.familiarizedVocs.value as? Pair<Boolean, List<Vocabulary>>)?.second?.isNotEmpty()
                            ?: true
                    this.setFilterEnabled(isListNotEmpty)
                }
            }
        }
    }

    override fun onLoadData() {
        // Registration here is paired with unregister in onExit, so events reach this activity
        // only between those two calls.
        EventBus.getDefault().register(this)
    }

    override fun onExit() {
        EventBus.getDefault().unregister(this)
    }

    override fun createBinding(): ActivityLearnedBinding {
        return binding
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            // An updated interpretation reloads all lists; other message types are ignored.
            MessageType.UPDATED_MIAO_JI_INTERPRETATION -> {
                viewModel.loadInitialData()
            }
            else -> {

            }
        }
    }

    /**
     * 控制 TitleDrawableEnd 的旋转动画
     */
    private fun rotateArrow(rotationAngle: Float) {
        // Animates over 200 ms at a linear rate to an absolute angle, so calling it twice with 180
        // does not turn the arrow further.
        binding.toolbar.titleDrawableEnd
            .animate()
            .setDuration(200)
            .setInterpolator(LinearInterpolator())
            .rotation(rotationAngle)
            .start()
    }

    /**
     * 开启弹窗选择
     */
    private fun showLearnedDialog() {
        LearnedFragment().apply {
            setOnDismissListener {
                rotateArrow(0f)
            }
            show(supportFragmentManager, null)
        }
    }

    /**
     * 开启搜索单词页面
     */
    private fun showSearchWords() {
        SearchWordsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(
                    "KEY_TYPE",
                    SearchWordsFragment.Type.BookVoc(AppConfigProvider.appConfig.currentBookId)
                )
                putBoolean("KEY_IS_LEARNING", true)
            }
            setOnWordClickListener {
                // A word picked in the search sheet is handed to the view model to locate.
                viewModel.findVocPosition(it)
            }
            show(supportFragmentManager, null)
        }
    }

    /**
     * 设置过滤功能是否可用，列表不为空时可用
     */
    private fun setFilterEnabled(isEnabled: Boolean) {
        // All three controls are toggled together, so neither the picker nor the search can be
        // opened on an empty list.
        binding.toolbar.titleLayout.isEnabled = isEnabled
        binding.toolbar.titleDrawableEnd.isEnabled = isEnabled
        binding.toolbar.endIcon.isEnabled = isEnabled
    }

    class PagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(
        fragmentActivity
    ) {

        /**
         * Fragments are created up front and kept here; createFragment returns the stored instance
         * for each position rather than building a new one.
         */
        private val fragments = mutableListOf<Fragment>()

        override fun getItemCount() = fragments.size
        override fun createFragment(position: Int) = fragments[position]

        fun addFragment(fragment: Fragment) {
            this.fragments.add(fragment)
        }
    }
}
