/*
 * Lets the user choose UK or US word pronunciation and clear stored pronunciation audio. initView
 * links the size label to the view model's pronunciationText, checks the radio button that matches
 * the saved preference, and only then attaches listeners. A selection change writes "UK" or "US"
 * into AppConfigProvider.appConfig, and tapping the clear row asks the view model to reset the
 * data and recompute the size.
 */
package com.prinebex.momolist.android.feature.activity.setting.wordpronciaction

import com.blankj.utilcode.util.VibrateUtils
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui.ext.setImageRes
import app.ui.ext.show
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.databinding.ActivityWordPronunciationBinding

class WordPronunciationActivity : BaseVBActivity<ActivityWordPronunciationBinding>() {
    override fun getViewModelList(): List<WordPronunciationViewModel> {
        return listOf(viewModel)
    }

    /**
     * Created lazily and also returned from createBinding, so the base class and this activity
     * work on the same binding instance.
     */
    private val binding by lazy { ActivityWordPronunciationBinding.inflate(layoutInflater) }
    private val viewModel: WordPronunciationViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    override fun initView() {
        observeWord()
        // Runs before bindListeners, so checking the saved button does not fire the change
        // listener, vibrate or write the preference again.
        restoreSelection()
        bindListeners()
    }

    override fun onWindowReady() {
        binding.toolbar.run {
            startIcon!!.run {
                setImageRes(this@WordPronunciationActivity, R.drawable.ic_back)
                show()
                setOnClickListener { finish() }
            }
            titleContent.text = getString(R.string.label_pronunciation_of_word)
        }
    }

    override fun createBinding(): ActivityWordPronunciationBinding = binding

    private fun bindListeners() {
        binding.rgPrType.setOnCheckedChangeListener { radioGroup, id ->
            VibrateUtils.vibrate(50L)
            val tv = radioGroup.findViewById<RadioButton>(id).text.toString()
            // Compares the checked button's label with the UK label; any other label, the US one
            // included, stores "US".
            val pronunciationType = if (getString(R.string.label_uk_pronunciation) == tv) {
                "UK"
            } else {
                "US"
            }
            AppConfigProvider.appConfig.pronunciationType = pronunciationType
        }

        binding.llClearAudioBuffer.setOnClickListener {
            viewModel.refresh()
        }
    }

    private fun observeWord() {
        viewModel.pronunciationText.observe(this) {
            binding.tvAudioSize.text = it
        }
    }

    private fun restoreSelection() {
        binding.rgPrType.check(getPronunciationId())
    }

    private fun getPronunciationId(): Int {
        // Any stored value other than "UK" selects the US button.
        val type = AppConfigProvider.appConfig.pronunciationType
        val id =
            if (type == "UK") {
                R.id.rb_uk_pr
            } else {
                R.id.rb_us_pr
            }
        return id
    }
}
