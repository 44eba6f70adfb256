/*
 * Shows one vocabulary word's header (spelling, phonetic, interpretation, unfamiliar mark) above a
 * three-tab pager of dictionary, MiaoJi and correction pages. Both view models are scoped to the
 * host activity. onViewCreated builds the pager, subscribes to LiveData, wires clicks and only
 * then loads the word, so every observer exists before setWord and loadVocabularyById publish
 * results. Several LiveData values act as one-shot events: the observer handles them and resets
 * them to null or false so they are not replayed. Creating a MiaoJi starts CreateMiaoJiActivity
 * for a result and reloads the MiaoJi tab when it returns RESULT_OK.
 */
package com.prinebex.momolist.android.feature.activity.list.query.word

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.core.widget.dialog.WebViewDialogFragment
import com.prinebex.momolist.android.databinding.FragmentWordBinding
import com.prinebex.momolist.android.feature.activity.createmiaoji.CreateMiaoJiActivity
import com.prinebex.momolist.android.feature.activity.list.query.word.dictionary.QueryDictionaryFragment
import com.prinebex.momolist.android.feature.activity.list.query.word.miaoji.MiaoJiFragment
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import com.prinebex.momolist.android.feature.activity.wordexpansion.correct.CorrectFragment
import com.prinebex.momolist.android.feature.activity.wordexpansion.correct.UploadCorrectViewModel
import com.prinebex.momolist.android.feature.common.adapter.PagerAdapter
import com.prinebex.momolist.android.feature.common.fragment.editipt.EditIptFragment

class WordFragment : Fragment() {

    /**
     * Obtained from the activity's provider, so other fragments of the same activity share this
     * instance and its LiveData.
     */
    private val viewModel: WordViewModel by lazy {
        ViewModelProvider(requireActivity())[WordViewModel::class.java]
    }

    /**
     * Falls back to an empty string when the argument is absent, and that value reaches
     * loadVocabularyById unchanged.
     */
    private val vocId: String by lazy {
        arguments?.getString("KEY_VOC_ID") ?: ""
    }
    private val vocSpelling: String by lazy {
        arguments?.getString("KEY_VOC_SPELLING") ?: ""
    }

    lateinit var binding : FragmentWordBinding

    /**
     * Holds the last non-null markFlag value so that a later page switch can decide whether the
     * create-MiaoJi row is shown.
     */
    private var isMarked = false

    private val uploadCorrectViewModel: UploadCorrectViewModel by activityViewModels()

    /**
     * Lazy and kept in a field so that the very instance placed in the pager is the one reloaded
     * after an edit result.
     */
    private val miaoJiFragment: MiaoJiFragment by lazy {
        MiaoJiFragment.newInstance(vocSpelling)
    }

    private val pagerAdapter: PagerAdapter by lazy {
        PagerAdapter(this)
    }

    /**
     * Registered in a property initializer, which runs while the fragment is constructed, before
     * it is created as registerForActivityResult requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onEditResult(result)
        }

    /**
     * Any other result code, such as a cancelled activity, leaves the MiaoJi tab as it was.
     */
    private fun onEditResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            miaoJiFragment.reload()
        }
    }

    companion object {
        /**
         * These bundle keys must match the ones read by the lazy vocId and vocSpelling properties.
         */
        fun newInstance(vocId: String, vocSpelling: String): WordFragment {
            return WordFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_VOC_ID", vocId)
                    putString("KEY_VOC_SPELLING", vocSpelling)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager itself adds the returned root to
        // the container.
        binding = FragmentWordBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager must be set up before observers and listeners run, since they read
        // pagerAdapter names and the current page.
        setupViewPager()
        observeViewModel()
        bindListeners()
        loadVocabulary()
    }

    private fun loadVocabulary() {
        viewModel.setWord(vocSpelling)
        uploadCorrectViewModel.loadVocabularyById(vocId)
    }

    private fun bindListeners() {
        binding.correctSoundButton.setOnClickListener(::onCorrectSoundClick)
        binding.editIcon.setOnClickListener(::onEditClick)
        // Each page switch re-evaluates both page-dependent rows; for example, moving to the
        // MiaoJi page shows the create row only when isMarked is true.
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val currentTabTitle = getCurrentTabTitle()
                binding.llCreateMiaoJi.isVisible = currentTabTitle == getString(R.string.label_miao_ji) && isMarked
                updateCorrectionUi()
            }
        })
        binding.createMiaoJiButton.setOnClickListener(::onCreateMiaoJiClick)
        binding.divider.setOnClickListener(::onPlayClick)
        binding.unfamiliarIcon.setOnClickListener(::onMarkClick)
    }

    private fun onMarkClick(view: View) {
        viewModel.toggleUnfamiliar()
    }

    private fun onCorrectSoundClick(view: View) {
        uploadCorrectViewModel.checkUploadPermission()
    }


    private fun onEditClick(view: View) {
        // Does nothing until a vocabulary has been loaded, and it passes the loaded word's vocId
        // rather than the fragment argument.
        val vocabulary = viewModel.vocabulary.value ?: return
        val editIptFragment = EditIptFragment().apply {
            arguments = Bundle().apply {
                putString("KEY_VOC_ID", vocabulary.vocId)
            }
        }
        editIptFragment.show(requireActivity().supportFragmentManager, null)
        // Whatever result the dialog reports, the current word is reloaded so the header reflects
        // the edit.
        editIptFragment.setOnResultListener { _, _, _ ->
            viewModel.refreshCurrentWord()
        }
    }

    private fun onCreateMiaoJiClick(view: View) {
        viewModel.notifyEquipmentReady()
    }

    private fun onPlayClick(view: View) {
        playVocSound()
    }

    private fun observeViewModel() {
        uploadCorrectViewModel.recordLiveData.observe(viewLifecycleOwner) {
            updateCorrectionUi()
        }
        // A non-null value means the create request was accepted, so the activity opens with the
        // spelling as its extra.
        viewModel.equipmentReady.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            val intent = Intent(requireActivity(), CreateMiaoJiActivity::class.java)
            intent.putExtra("KEY_VOCABULARY", vocSpelling)
            resultLauncher.launch(intent)
            // Cleared after launching so the activity does not open again when the observer is
            // re-attached.
            viewModel.equipmentReady.value = null
        }
        viewModel.markFlag.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // Cached before the page check, so the value still applies when the user switches to
            // the MiaoJi tab later.
            isMarked = it
            // Page 1 is the MiaoJi tab
            if (binding.viewPager2.currentItem == 1) {
                binding.llCreateMiaoJi.isVisible = it
            }
            viewModel.markFlag.value = null
        }
        // Unlike the null-checked events, this one is a Boolean that is reset to false after the
        // equipment web dialog is shown.
        viewModel.equipmentMissing.observe(viewLifecycleOwner) {
            if (!it) return@observe
            WebViewDialogFragment.newInstance(UrlActivity.getFullUrl("/pages/equipments/equip/炭炭妙记?open_mode=2"))
                .show(requireActivity().supportFragmentManager, null)
            viewModel.equipmentMissing.value = false
        }
        // Plays the pronunciation once per word load, then clears the event.
        viewModel.wordLoaded.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            playVocSound()
            viewModel.wordLoaded.value = null
        }
        viewModel.vocabulary.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            binding.tvSpelling.text = it.spelling
            // The phonetic type label comes from the companion helper and a context, not from the
            // loaded word.
            binding.tvPhoneticType.text = Vocabulary.getPhoneticType(requireContext())
            binding.tvPhonetic.text = it.getPhoneticBracket(requireContext())
            binding.tvInterpretation.text = it.interpretation
            binding.unfamiliarIcon.isSelected = it.isUnfamiliar
        }
    }

    /**
     * Pages are added as dictionary (0), MiaoJi (1) and correction (2); getNames() indexes follow
     * the same order, which configureTab and getCurrentTabTitle rely on.
     */
    private fun setupViewPager() {
        val adapter = pagerAdapter
        adapter.addFragment(
            QueryDictionaryFragment.newInstance(vocSpelling),
            getString(R.string.label_dictionary)
        )
        adapter.addFragment(miaoJiFragment, getString(R.string.label_miao_ji))
        adapter.addFragment(
            CorrectFragment.newInstance(false),
            getString(R.string.label_correction)
        )
        binding.viewPager2.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            configureTab(tab, position)
        }.attach()
        // Opens on the MiaoJi page, without a scroll animation.
        binding.viewPager2.setCurrentItem(1, false)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = pagerAdapter.getNames()[position]
    }

    private fun getCurrentTabTitle(): String {
        return pagerAdapter.getNames()[binding.viewPager2.currentItem]
    }

    /**
     * True when any character lies outside ASCII letters and digits; "ice cream" and "café" give
     * true, "hello" gives false.
     */
    fun hasNonAlphanumeric(input: String): Boolean {
        return Regex("[^a-zA-Z0-9]").containsMatchIn(input)
    }

    private fun isCorrectionSupported(spelling: String): Boolean {
        return hasNonAlphanumeric(spelling).not()
    }

    private fun playVocSound() {
        viewModel.playSpelling(object :
            SoundPlayListener {
            override fun onStart() {
                val speakerView = binding.speakerIcon
                // The cast requires the speaker icon's drawable to be an AnimationDrawable.
                val animationDrawable = speakerView.drawable as AnimationDrawable
                animationDrawable.start()
                speakerView.context?.let {
                    speakerView.imageTintList = ColorStateList.valueOf(
                        it.resolveThemeColor(R.attr.themeColor)
                    )
                }
            }

            override fun onRelease() {
                val speakerView = binding.speakerIcon
                val animationDrawable = speakerView.drawable as AnimationDrawable
                animationDrawable.stop()
                // Returning to frame 0 leaves the icon on its first frame once playback ends.
                animationDrawable.selectDrawable(0)
                speakerView.context?.let {
                    speakerView.imageTintList = ColorStateList.valueOf(
                        it.resolveThemeColor(R.attr.mainIconColor)
                    )
                }
            }
        })
    }

    private fun updateCorrectionUi() {
        // Any non-null record counts as an existing correction.
        val hasCorrection =  uploadCorrectViewModel.recordLiveData.value != null
        val currentTabTitle = getCurrentTabTitle()
        // The correction prompt appears only on the correction page and only when no record
        // exists; with a record loaded it stays hidden on every page.
        binding.correctContainer.isVisible =
            currentTabTitle == getString(R.string.label_correction) && hasCorrection.not()
        if (binding.correctContainer.isVisible) {
            // Spellings with spaces, punctuation or accented letters get a disabled button and a
            // tip text instead of the start label.
            val supported = isCorrectionSupported(vocSpelling)
            binding.correctSoundButton.isEnabled = supported
            binding.correctSoundButton.text = if (supported) {
                getString(R.string.label_start_correcting_the_sound)
            } else {
                getString(R.string.label_not_support_correction_tips)
            }
        }
    }

}
