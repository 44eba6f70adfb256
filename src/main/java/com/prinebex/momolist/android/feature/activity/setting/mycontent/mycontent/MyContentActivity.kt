/*
 * Shows how many words and pieces of content the user has in each list and opens a separate screen
 * for each list. The toolbar gets a back button and a help icon that opens a tips page in
 * UrlActivity. initView registers LiveData observers and row click handlers, and every onResume
 * asks MyContentViewModel to reload all counts. Each reload updates the observed values, and the
 * observers write them into the matching text views as formatted strings.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.mycontent

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui.ext.setImageRes
import app.ui.ext.show
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.databinding.ActivityMyContentBinding
import com.prinebex.momolist.android.feature.activity.setting.mycontent.familiarwords.FamiliarWordsActivity
import com.prinebex.momolist.android.feature.activity.setting.mycontent.learned.LearnedActivity
import com.prinebex.momolist.android.feature.activity.setting.mycontent.miaoji.MyMiaoJiActivity
import com.prinebex.momolist.android.feature.activity.setting.mycontent.myipt.MyIptActivity
import com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords.NewWordsActivity
import com.prinebex.momolist.android.feature.activity.setting.mycontent.tobelearned.TobeLearnedActivity
import com.prinebex.momolist.android.feature.activity.url.UrlActivity

class MyContentActivity : BaseVBActivity<ActivityMyContentBinding>() {
    /**
     * Lazy, so that createBinding and every observer and listener below use the same inflated
     * binding.
     */
    private val binding by lazy { ActivityMyContentBinding.inflate(layoutInflater) }
    /**
     * MyContentViewModel takes an Application, so the Android view model factory built from this
     * activity's application is needed to construct it.
     */
    private val viewModel by viewModels<MyContentViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    override fun createBinding(): ActivityMyContentBinding = binding

    /**
     * Passes this screen's only view model to the base activity.
     */
    override fun getViewModelList(): List<MyContentViewModel> = listOf(viewModel)

    override fun initView() {
        observeCounts()
        bindClickListeners()
    }

    /**
     * Toolbar setup runs here rather than in initView: back closes the screen, and the end icon
     * opens the help page.
     */
    override fun onWindowReady() {
        with(binding.toolbar) {
            startIcon.setImageRes(this@MyContentActivity, R.drawable.ic_back)
            startIcon.show()
            startIcon.setOnClickListener { finish() }
            titleContent.text = getString(R.string.label_my_content)
            endIcon.setImageRes(endIcon.context, R.drawable.ic_hint_highlight_16)
            endIcon.show()
            endIcon.setOnClickListener {
                UrlActivity.start(
                    this@MyContentActivity,
                    url = UrlActivity.getFullUrl("/pages/tips/my-content")
                )
            }
        }
    }

    /**
     * Counts reload on every resume, so the numbers are current again after returning from any of
     * the list screens opened below.
     */
    override fun onResume() {
        viewModel.refreshCounts()
        super.onResume()
    }

    /**
     * Each observer is tied to this activity's lifecycle, so it receives values only while the
     * screen is started and is removed when the activity is destroyed.
     */
    private fun observeCounts() {
        viewModel.wordCount.observe(this) {
            binding.wordCountText.text = getString(R.string.format_num_of_words, it)
        }
        viewModel.newWordsCount.observe(this) {
            binding.newWordsCountText.text = getString(R.string.format_num_of_words, it)
        }
        viewModel.familiarCount.observe(this) {
            binding.familiarCountText.text = getString(R.string.format_num_of_words, it)
        }
        viewModel.tobeLearnedCount.observe(this) {
            binding.tobeLearnedCountText.text = getString(R.string.format_num_of_words, it)
        }
        // A null interpretation or notes count leaves the text from the last update on screen.
        viewModel.interpretationCount.observe(this) {
            if (it != null) {
                binding.interpretationCountText.text = getString(R.string.format_individual_with_space, it)
            }
        }
        viewModel.notesCount.observe(this) {
            if (it != null) {
                binding.notesCountText.text = getString(R.string.format_item_with_space, it)
            }
        }
    }

    /**
     * Each row starts its list activity with a plain explicit Intent and no extras.
     */
    private fun bindClickListeners() {
        binding.learnedLayout.setOnClickListener { startActivity(Intent(this, LearnedActivity::class.java)) }
        binding.tobeLearnedLayout.setOnClickListener { startActivity(Intent(this, TobeLearnedActivity::class.java)) }
        binding.newWordsLayout.setOnClickListener { startActivity(Intent(this, NewWordsActivity::class.java)) }
        binding.familiarWordsLayout.setOnClickListener { startActivity(Intent(this, FamiliarWordsActivity::class.java)) }
        binding.myIptLayout.setOnClickListener { startActivity(Intent(this, MyIptActivity::class.java)) }
        binding.myMiaoJiLayout.setOnClickListener { startActivity(Intent(this, MyMiaoJiActivity::class.java)) }
    }
}
