/*
 * Shows the familiar-words list screen: a RecyclerView fed by FamiliarWordsViewModel, with toolbar
 * actions for sorting, searching and filtering. The flow runs one way. Dialogs, fragments, the
 * edit launcher and EventBus messages ask the view model to reload with loadInitialPage, and the
 * pageData observer then scrolls, submits the list and refreshes the header and toolbar. Several
 * LiveData fields act as one-shot signals: each observer acts on a true or non-null value and then
 * writes false or null back, so a re-delivered value does not fire the action twice. EventBus
 * registration in onLoadData is paired with unregistration in onExit.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.familiarwords

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.setImageRes
import app.ui.ext.setMargins
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.VibrateUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.view.addDivider
import com.prinebex.momolist.android.core.extension.view.disableChangeAnimations
import com.prinebex.momolist.android.core.widget.StudyMenuLayout
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.databinding.ActivityFamiliarWordsBinding
import com.prinebex.momolist.android.feature.activity.choicequestion.ChoiceQuestionActivity
import com.prinebex.momolist.android.feature.activity.setting.mycontent.familiarwords.edit.EditFamiliarWordActivity
import com.prinebex.momolist.android.feature.activity.setting.mycontent.familiarwords.filter.FilterFamiliarWordsFragment
import com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords.filter.FilterNewWordsViewModel
import com.prinebex.momolist.android.feature.activity.spelling.SpellingActivity
import com.prinebex.momolist.android.feature.activity.wordexpansion.WordExpansionActivity
import com.prinebex.momolist.android.feature.common.fragment.editipt.EditIptFragment
import com.prinebex.momolist.android.feature.common.fragment.editipt.EditIptViewModel
import com.prinebex.momolist.android.feature.common.fragment.searchword.SearchWordsFragment
import com.prinebex.momolist.android.feature.common.fragment.searchword.SearchWordsViewModel
import com.prinebex.momolist.android.model.SourceType
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FamiliarWordsActivity : BaseVBActivity<ActivityFamiliarWordsBinding>()  {
    /**
     * Created lazily and handed to the base class through createBinding, so the base class and
     * this activity work on the same view tree.
     */
    private val binding by lazy { ActivityFamiliarWordsBinding.inflate(layoutInflater) }

    override fun createBinding(): ActivityFamiliarWordsBinding = binding

    /**
     * Every view model here is built with the application-scoped AndroidViewModelFactory and lives
     * as long as this activity.
     */
    private val familiarWordsViewModel by viewModels<FamiliarWordsViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    // 搜索单词
    private val searchWordsViewModel by viewModels<SearchWordsViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    private val editIptViewModel by viewModels<EditIptViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    // 新词本筛选
    private val filterNewWordsViewModel by viewModels<FilterNewWordsViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    /**
     * Built with familiarWordsViewModel; the item listener later reaches a view model through the
     * adapter's own viewModel property.
     */
    private val familiarSelectAdapter by lazy {
        FamiliarWordsAdapter(familiarWordsViewModel)
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. The list reloads only on RESULT_OK; a cancelled edit leaves it
     * unchanged.
     */
    private val editLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                familiarWordsViewModel.loadInitialPage()
            }
        }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListeners() {
        // Any touch on the list closes the StudyMenuLayout recorded in openLayout. Returning false
        // leaves the event to the RecyclerView, so scrolling and item clicks still work.
        binding.rvFamiliarVocs.setOnTouchListener { v, _ ->
            if (v is RecyclerView) {
                StudyMenuLayout.openLayout?.close()
            }
            return@setOnTouchListener false
        }
        binding.tvFilter.setOnClickListener {
            // The page reloads on every dismiss of the filter sheet, whether or not the filter
            // changed.
            FilterFamiliarWordsFragment().apply {
                show(supportFragmentManager, null)
                setOnDismissListener {
                    familiarWordsViewModel.loadInitialPage()
                }
            }
        }
    }

    override fun getViewModelList(): List<BaseAndroidViewModel> =
        listOf(searchWordsViewModel, editIptViewModel, filterNewWordsViewModel, familiarWordsViewModel)

    /**
     * The adapter is attached before observers are registered, so the first pageData emission
     * already has an adapter to fill.
     */
    override fun initView() {
        setupRecyclerView()
        observeViewModel()
        initListeners()
    }

    private fun observeViewModel() {
        familiarWordsViewModel.apply {
            // A true value triggers a reload, and the value is reset to false so the reload runs
            // only once.
            shuffleDoneLiveData.observe(this@FamiliarWordsActivity) { shuffleDone ->
                if (shuffleDone) {
                    familiarWordsViewModel.loadInitialPage()
                    familiarWordsViewModel.shuffleDoneLiveData.value = false
                }
            }
            // Holds a Boolean or null. True asks the user through the choice-question dialog,
            // false reorders at once, and null means nothing is pending.
            sortDoneLiveData.observe(this@FamiliarWordsActivity) { onDialogFlag ->
                if (onDialogFlag != null) {
                    onChoiceDialogFlag(onDialogFlag)
                    familiarWordsViewModel.sortDoneLiveData.value = null
                }
            }
            // Same pattern for spelling: true shows the spell dialog, false marks all words known
            // at once.
            studyLogSyncLiveData.observe(this@FamiliarWordsActivity) { spellDialogFlag ->
                if (spellDialogFlag != null) {
                    onSpellDialogFlag(spellDialogFlag)
                    familiarWordsViewModel.studyLogSyncLiveData.value = null
                }
            }
            syncDoneLiveData.observe(this@FamiliarWordsActivity) { syncDone ->
                if (syncDone) {
                    startChoiceQuestion()
                    familiarWordsViewModel.syncDoneLiveData.value = false
                }
            }
            knownDoneLiveData.observe(this@FamiliarWordsActivity) { knownDone ->
                if (knownDone) {
                    startSpelling()
                    familiarWordsViewModel.knownDoneLiveData.value = false
                }
            }
            // Any non-null value redraws every row; the value itself is not read.
            clearDoneLiveData.observe(this@FamiliarWordsActivity) { selectAll ->
                if (selectAll != null) {
                    familiarSelectAdapter.notifyDataSetChanged()
                    familiarWordsViewModel.clearDoneLiveData.value = null
                }
            }
        }

        // For each page, the list is made visible, scrolled to any highlighted word, submitted,
        // and the header and toolbar states are updated from the same list.
        familiarWordsViewModel.pageData.observe(this) {
            val (isFilter, vocabularies) = it
            binding.rvFamiliarVocs.visibility = View.VISIBLE

            scrollToHighlight()
            submitVocabularies(vocabularies)
            updateHeader(isFilter, vocabularies)
            updateSelection(vocabularies)
        }

        // Replaces a single row in place at the given position, without reloading the whole page.
        familiarWordsViewModel.replacedVocData.observe(this) { (position, vocabulary) ->
            familiarSelectAdapter.set(position, vocabulary)
        }
    }

    private fun setupRecyclerView() {
        binding.rvFamiliarVocs.apply {
            disableChangeAnimations()
            addDivider(this@FamiliarWordsActivity)
            adapter = familiarSelectAdapter
        }
        initEmptyView()
    }

    /**
     * Back closes the screen. Tapping the title rotates its arrow to 180 degrees and opens the
     * sort sheet, whose dismiss rotates it back. The end icon opens search.
     */
    override fun onWindowReady() {
        binding.toolbar.apply {
            startIcon.apply {
                visibility = View.VISIBLE
                setImageDrawable(this@FamiliarWordsActivity.getDrawableCompat(R.drawable.ic_back))
                setOnClickListener {
                    finish()
                }
            }

            titleLayout.setOnClickListener {
                setTitleDrawableAnimate(180f)
                showSortFragment()
            }
            titleContent.text = getString(R.string.label_familiar_words)

            titleDrawableEnd.apply {
                setMargins(0)
                setImageRes(this@FamiliarWordsActivity, R.drawable.selector_bt_arrow_drop_down)
            }

            endIcon.apply {
                visibility = View.VISIBLE
                setImageRes(this@FamiliarWordsActivity, R.drawable.selector_bt_search_reflect)
                setOnClickListener {
                    showSearchFragment()
                }
            }
        }
    }

    private fun initEmptyView() {
        familiarSelectAdapter.apply {
            // Inflated with no parent. The !! throws if the layout has no tv_hint view.
            emptyView = LayoutInflater.from(this@FamiliarWordsActivity).inflate(R.layout.item_book_voc_empty_view, null).apply {
                findViewById<TextView>(R.id.tv_hint)!!.text = getString(R.string.label_familiar_words_empty_tips)
            }
            isEmptyViewEnable = true
            setOnItemActionListener(object : FamiliarWordsAdapter.OnItemActionListener {
                // Always plays the word. In pronounce-only mode it stops there; otherwise the view
                // model also records the selection.
                override fun onItemClick(position: Int) {
                    selectVocabulary(this@apply, position)
                    if (AppConfigProvider.appConfig.isPronounceOnly) {
                        return
                    }
                    this@apply.viewModel.selectVocabulary(position)
                }

                // Copying and dictionary lookup are independent, so with both settings on, both
                // happen. Copying puts an empty string on the clipboard when no word is found,
                // while the dictionary branch simply returns.
                override fun onItemLongClick(position: Int) {
                    if (AppConfigProvider.appConfig.isCopyWordEnabled) {
                        val vocabulary = getVocabulary(this@apply, position)
                        ClipboardUtils.copyText(vocabulary?.spelling ?: "")
                    }

                    if (AppConfigProvider.appConfig.isDictionaryQueryEnabled) {
                        val vocabulary = getVocabulary(this@apply, position) ?: return
                        WordExpansionActivity.start(this@apply.context, vocabulary.vocId, vocabulary.spelling)
                    }
                }

                // showedVocs holds the vocOriginId of each unmasked word. For an outside action
                // the word is played, and if it is already unmasked with mask-after-click on, it
                // is also selected. Otherwise, a masked word is played, optionally vibrates for 10
                // ms, and is unmasked; a second swipe masks it again only when mask-after-click is
                // on. Example: a word not in showedVocs is swiped and gets added; swiped again
                // with mask-after-click on, it is removed. The row is then redrawn.
                override fun onMaskSwiped(position: Int, isOutSideAction: Boolean) {
                    val vocabulary = getVocabulary(this@apply, position) ?: return
                    this@apply.viewModel.apply {
                        if (isOutSideAction) {
                            playVocabulary(vocabulary)
                            if (showedVocs.get().contains(vocabulary.vocOriginId) && AppConfigProvider.appConfig.isMaskAfterClick) {
                                selectVocabulary(position)
                            }
                        } else {
                            if (showedVocs.get().contains(vocabulary.vocOriginId)) {
                                if (AppConfigProvider.appConfig.isMaskAfterClick) {
                                    showedVocs.remove(vocabulary.vocOriginId)
                                }
                            } else {
                                playVocabulary(vocabulary)
                                if (AppConfigProvider.appConfig.isVibrate) {
                                    VibrateUtils.vibrate(10)
                                }
                                showedVocs.add(vocabulary.vocOriginId)
                            }
                        }
                    }
                    familiarSelectAdapter.notifyItemChanged(position)
                }

                override fun onRightAreaClick(position: Int) {
                    handleArea("RIGHT", position)
                }

                override fun onLeftAreaClick(position: Int) {
                    handleArea("LEFT", position)
                }

                // The adapter is captured first because inside EditIptFragment().apply, this@apply
                // would name the fragment. A missing word sends an empty id, and any result
                // reloads the page.
                override fun onEditClick(position: Int) {
                    val adapter = this@apply
                    EditIptFragment().apply {
                        arguments = Bundle().apply {
                            putString("KEY_VOC_ID", getVocabulary(adapter, position)?.vocId ?: "")
                        }
                        show(supportFragmentManager, null)
                        setOnResultListener { _, _, _ ->
                            adapter.viewModel.loadInitialPage()
                        }
                    }
                }

                override fun onUndockClick(position: Int) {
                    this@apply.viewModel.loadPositionVocabulary(position)
                }

                override fun onMarkMinusOneClick(position: Int) {
                    this@apply.viewModel.replaceVocabularyAt(position)
                }

                // The tapped side is compared with the clickMode setting. Example: with clickMode
                // "RIGHT", a right tap only plays the word and a left tap selects it in the view
                // model.
                fun handleArea(area: String, position: Int) {
                    val shouldSelect = area == AppConfigProvider.appConfig.clickMode
                    if (shouldSelect) {
                        selectVocabulary(this@apply, position)
                    } else {
                        this@apply.viewModel.selectVocabulary(position)
                    }
                }
            })
        }
    }

    /**
     * Reads from the view model's current page, not from the adapter's list. Returns null while no
     * page or list is present; a position outside the list is not guarded.
     */
    private fun getVocabulary(adapter: FamiliarWordsAdapter, position: Int) : Vocabulary? {
        return adapter.viewModel.pageData.value?.vocabularies?.get(position)
    }

    /**
     * Registration must stay paired with unregister in onExit; onMessageEvent is the subscriber.
     */
    override fun onLoadData() {
        EventBus.getDefault().register(this)
    }

    /**
     * Puts the highlighted row at the very top (offset 0). No layout manager is set in code, so
     * the one from the layout must be a LinearLayoutManager, or the cast throws.
     */
    private fun scrollToHighlight() {
        familiarWordsViewModel.highLightLiveData.value?.apply {
            val layoutManager = binding.rvFamiliarVocs.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    private fun startSpelling() {
        SpellingActivity.start(this, SourceType.FamiliarWords)
    }

    /**
     * The source type travels under "KEY_SOURCE_TYPE" so the question screen knows to draw from
     * familiar words.
     */
    private fun startChoiceQuestion() {
        val intent = Intent(this, ChoiceQuestionActivity::class.java)
        intent.putExtra("KEY_SOURCE_TYPE", SourceType.FamiliarWords)
        startActivity(intent)
    }

    /**
     * Only plays the word; recording the selection is the view model's separate selectVocabulary.
     */
    private fun selectVocabulary(adapter: FamiliarWordsAdapter, position: Int) {
        val vocabulary = getVocabulary(adapter, position)
        vocabulary?.apply {
            familiarWordsViewModel.playVocabulary(this)
        }
    }

    /**
     * From the sort sheet the user can open the edit screen through editLauncher, so a saved edit
     * reloads the list. Dismissing the sheet returns the title arrow to 0 degrees.
     */
    private fun showSortFragment() {
        FamiliarWordsFragment().apply {
            setOpenEditFamiliarWordsActivity {
                editLauncher.launch(Intent(context, EditFamiliarWordActivity::class.java))
            }
            setOnDismissListener {
                setTitleDrawableAnimate(0f)
            }
        }.show(supportFragmentManager, null)
    }

    // 搜索单词
    private fun showSearchFragment() {
        // Picking a result calls highlightVocabulary. The scroll itself happens in
        // scrollToHighlight when the next page arrives and highLightLiveData is read.
        SearchWordsFragment().apply {
            arguments = Bundle()
                .apply {
                    putParcelable("KEY_TYPE", SearchWordsFragment.Type.FamiliarWord)
                }
            setOnWordClickListener { vocId ->
                familiarWordsViewModel.highlightVocabulary(vocId)
            }
        }.show(supportFragmentManager, null)
    }

    override fun onExit() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * A new mutable copy is submitted, so the adapter never holds the view model's own list
     * instance.
     */
    private fun submitVocabularies(vocabularies: List<Vocabulary>) {
        familiarSelectAdapter.submitList(vocabularies.toMutableList())
    }

    /**
     * The header is hidden for an empty list. Example: 25 words fill the count format with 25, and
     * the filter label reads filtered or filter depending on isFilter.
     */
    private fun updateHeader(isFilter: Boolean, vocabularies: List<Vocabulary>) {
        val isVisible = vocabularies.isNotEmpty()
        binding.rlHeader.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible) {
            val vocsNum = vocabularies.size
            binding.tvVocsNum.text = getString(R.string.format_all_num_words, vocsNum)
            val str = if (isFilter) getString(R.string.label_filtrated) else getString(R.string.label_filtrate)
            binding.tvFilter.text = str
        }
    }

    /**
     * With no words, the title (sort) and the search icon are disabled, so neither sheet can open
     * over an empty list.
     */
    private fun updateSelection(vocabularies: List<Vocabulary>) {
        binding.toolbar.apply {
            val availableShuffle = vocabularies.isNotEmpty()
            titleLayout.isEnabled = availableShuffle
            titleDrawableEnd.isEnabled = availableShuffle
            endIcon.isEnabled = availableShuffle
        }
    }

    /**
     * Delivered on the main thread, so the reload may touch LiveData and views directly. Other
     * message types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.type == MessageType.UPDATED_MIAO_JI_INTERPRETATION) {
            familiarWordsViewModel.loadInitialPage()
        }
    }

    /**
     * Rotates to an absolute angle in 200 ms at constant speed, so repeated calls with 180 leave
     * the arrow at 180.
     */
    private fun setTitleDrawableAnimate(rotationAngle: Float) {
        binding.toolbar.titleDrawableEnd.apply {
            animate()
                .setDuration(200)
                .setInterpolator(LinearInterpolator())
                .rotation(rotationAngle)
                .start()
        }
    }

    private fun onChoiceDialogFlag(onDialogFlag: Boolean) {
        if (onDialogFlag) {
            showChoiceQuestionDialog()
        } else {
            familiarWordsViewModel.reorderVocabularies()
        }
    }

    private fun onSpellDialogFlag(spellDialogFlag: Boolean) {
        if (spellDialogFlag) {
            showSpellDialog()
        } else {
            familiarWordsViewModel.markAllKnown()
        }
    }

    /**
     * Left button restarts by reordering the words; right button continues straight to choice
     * questions.
     */
    private fun showChoiceQuestionDialog() {
        OperationDialog.Builder(this)
            .setTitle(getString(R.string.label_go_to_choice_question))
            .setMessage(getString(R.string.format_go_to_choice_question_tips, getString(R.string.label_familiar_words)))
            .setLeftButton(R.string.label_restart, self.resolveThemeColor(R.attr.mainTextColor)) {
                familiarWordsViewModel.reorderVocabularies()
            }
            .setRightButton(R.string.label_continue, self.resolveThemeColor(R.attr.themeColor)) {
                startChoiceQuestion()
            }
            .create()
            .show()
    }

    /**
     * Left button restarts by marking all words known; right button continues straight to
     * spelling.
     */
    private fun showSpellDialog() {
        OperationDialog.Builder(this)
            .setTitle(getString(R.string.label_go_to_spell))
            .setMessage(getString(R.string.format_go_to_spell_tips, getString(R.string.label_familiar_words)))
            .setLeftButton(R.string.label_restart, self.resolveThemeColor(R.attr.mainTextColor)) {
                familiarWordsViewModel.markAllKnown()
            }
            .setRightButton(R.string.label_continue, self.resolveThemeColor(R.attr.themeColor)) {
                startSpelling()
            }
            .create()
            .show()
    }

}
