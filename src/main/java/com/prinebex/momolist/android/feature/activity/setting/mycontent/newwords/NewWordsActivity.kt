/*
 * Shows the user's unfamiliar-word list in a RecyclerView and turns taps, long presses, mask
 * clicks and side-area clicks into calls on NewWordsViewModel. The view model answers through
 * LiveData that the activity observes. Several of these LiveData values act as one-shot signals:
 * the observer resets them to false or null after handling them. Filter, add, search, edit and
 * interpretation-edit screens open as fragments or activities, and each one reloads the vocabulary
 * list when it closes or reports a result. The activity subscribes to EventBus from onLoadData
 * until onExit, and in that window interpretation updates also trigger a reload.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.activity.result.ActivityResult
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
import com.prinebex.momolist.android.core.extension.view.addDivider
import com.prinebex.momolist.android.core.extension.view.disableChangeAnimations
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.widget.StudyMenuLayout
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.databinding.ActivityNewWordsBinding
import com.prinebex.momolist.android.feature.activity.choicequestion.ChoiceQuestionActivity
import com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords.add.AddWordFragment
import com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords.add.AddWordViewModel
import com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords.edit.EditNewWordActivity
import com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords.filter.FilterNewWordsFragment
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

class NewWordsActivity : BaseVBActivity<ActivityNewWordsBinding>() {

    /**
     * Lazy so that createBinding and every later use share one inflated binding instance.
     */
    private val binding: ActivityNewWordsBinding by lazy { ActivityNewWordsBinding.inflate(layoutInflater) }

    override fun createBinding(): ActivityNewWordsBinding = binding

    /**
     * All five view models use the application-scoped AndroidViewModelFactory and are handed to
     * the base class through getViewModelList.
     */
    private val searchWordsViewModel: SearchWordsViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    private val editIptViewModel: EditIptViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    private val filterNewWordsViewModel: FilterNewWordsViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    private val addWordViewModel: AddWordViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    val newWordsViewModel: NewWordsViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    /**
     * Lazy, so the adapter is built on first access, which is the call to createAdapter from
     * setupRecyclerView.
     */
    private val adapter: NewWordsAdapter by lazy { NewWordsAdapter(newWordsViewModel) }

    /**
     * A field initializer, so registration happens during construction, before the activity is
     * started, as the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onEditResult(result) }

    /**
     * The adapter is attached before the observers are registered, so the first vocListState
     * emission finds the RecyclerView ready to show the list.
     */
    override fun initView() {
        setupRecyclerView()
        observeViewModel()

        setupListeners()
    }

    /**
     * True offers a continue-or-restart dialog. False goes straight to loadErrorQueue, whose
     * errorLoaded signal is what then opens ChoiceQuestionActivity.
     */
    private fun handleChoiceQuestionPrompt(shouldShow: Boolean) {
        if (shouldShow) {
            showChoiceQuestionDialog()
        } else {
            newWordsViewModel.loadErrorQueue()
        }
    }

    /**
     * Same pattern as the choice-question prompt: false calls recordNotepadSpell, and the
     * resulting notepadSpellAdded signal opens SpellingActivity.
     */
    private fun handleSpellPrompt(shouldShow: Boolean) {
        if (shouldShow) {
            showSpellDialog()
        } else {
            newWordsViewModel.recordNotepadSpell()
        }
    }

    /**
     * Only RESULT_OK reloads, so backing out of the edit screen leaves the current list as it is.
     */
    private fun onEditResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            newWordsViewModel.loadVocs()
        }
    }

    /**
     * Does nothing when no word is highlighted; otherwise the offset of 0 puts the highlighted
     * position at the top of the list.
     */
    private fun scrollToHighlight() {
        val highlight = newWordsViewModel.highLightVoc.value ?: return
        val pos = highlight.position
        (binding.rvNewWords.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(pos, 0)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        // Returns false so the touch still reaches the RecyclerView for scrolling and item clicks,
        // while any open StudyMenuLayout is closed.
        binding.rvNewWords.setOnTouchListener(::onTouchDismissMenu)
        binding.filterText.setOnClickListener(::onFilterClick)
        binding.addWordsText.setOnClickListener(::onAddWordClick)
    }

    private fun onTouchDismissMenu(v: View, event: MotionEvent): Boolean {
        if (v is RecyclerView) StudyMenuLayout.openLayout?.close()
        return false
    }

    private fun onFilterClick(view: View) {
        // The list is reloaded whenever the filter sheet is dismissed, whether or not the filter
        // changed.
        FilterNewWordsFragment().apply {
            show(supportFragmentManager, null)
            setOnDismissListener { refreshAfterFilter() }
        }
    }

    private fun refreshAfterFilter() {
        newWordsViewModel.loadVocs()
    }

    private fun onAddWordClick(view: View) {
        // Reloads on every dismissal, including when no word was added.
        AddWordFragment().apply {
            setOnDismissListener { refreshAfterAdd() }
            show(supportFragmentManager, null)
        }
    }

    private fun refreshAfterAdd() {
        newWordsViewModel.loadVocs()
    }

    private fun observeViewModel() {
        newWordsViewModel.run {

            // One-shot signal: writing false back inside the observer fires it again, and the
            // if-check makes that second call do nothing. It also keeps a re-subscribing observer
            // from reloading again.
            shuffled.observe(this@NewWordsActivity) { event ->
                if (event) {
                    loadVocs()
                    shuffled.value = false
                }
            }
            // Null marks the signal as consumed, so the reset on the next line re-enters the
            // observer and returns immediately.
            errorCompleted.observe(this@NewWordsActivity) {
                it ?: return@observe
                handleChoiceQuestionPrompt(it)
                errorCompleted.value = null
            }
            notepadCompleted.observe(this@NewWordsActivity) {
                it ?: return@observe
                handleSpellPrompt(it)
                notepadCompleted.value = null
            }
            // Each true leads to one start of ChoiceQuestionActivity, because the value is cleared
            // back to false after it is handled.
            errorLoaded.observe(this@NewWordsActivity) { event ->
                if (event.not()) return@observe
                startChoiceQuestion()
                errorLoaded.value = false
            }
            notepadSpellAdded.observe(this@NewWordsActivity) { event ->
                if (event.not()) return@observe
                startSpelling()
                notepadSpellAdded.value = false
            }
            // Null marks the signal as consumed. A non-null value redraws every row, so every item
            // picks up the change to showedVocs.
            showedVocsCleared.observe(this@NewWordsActivity) {
                it ?: return@observe
                adapter.notifyDataSetChanged()
                showedVocsCleared.value = null
            }
            // Every list state makes the RecyclerView visible, scrolls to any highlighted word,
            // submits the list, and then updates the header and toolbar buttons from that same
            // list.
            vocListState.observe(this@NewWordsActivity) { newWordsUiState ->
                binding.rvNewWords.visibility = View.VISIBLE
                scrollToHighlight()
                submitVocabularies(newWordsUiState.vocabularies)
                updateHeader(newWordsUiState.isFilter, newWordsUiState.vocabularies)
                updateButtonsEnabled(newWordsUiState.vocabularies)
            }
            // Passes the pair's first and second parts to adapter.set for a single-item update.
            updatedItem.observe(this@NewWordsActivity) { pair ->
                adapter.set(pair.first, pair.second)
            }

        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Turns the dropdown arrow upside down while the sheet is open. showNewWordsFragment turns it
     * back when the sheet is dismissed.
     */
    private fun onMoreClick(view: View) {
        animateArrowRotation(180f)
        showNewWordsFragment()
    }

    private fun onSearchClick(view: View) {
        showSearchWords()
    }

    private fun setupRecyclerView() {
        (binding.rvNewWords).let {
            it.disableChangeAnimations()
            it.addDivider(this@NewWordsActivity)
            it.adapter = createAdapter()
        }
    }

    private fun resetArrowRotation() {
        animateArrowRotation(0f)
    }

    /**
     * Choosing a word calls highlightVoc. scrollToHighlight reads highLightVoc the next time
     * vocListState emits.
     */
    private fun showSearchWords() {
        SearchWordsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("KEY_TYPE", SearchWordsFragment.Type.NewWord)
            }
            setOnWordClickListener { vId -> newWordsViewModel.highlightVoc(vId) }
        }.show(supportFragmentManager, null)
    }

    /**
     * Restart calls loadErrorQueue again and relies on the errorLoaded signal to open the quiz.
     * Continue opens it straight away.
     */
    private fun showChoiceQuestionDialog() {
        OperationDialog.Builder(this)
            .setTitle(getString(R.string.label_go_to_choice_question))
            .setMessage(
                getString(R.string.format_go_to_choice_question_tips, getString(R.string.label_new_words))
            )
            .setLeftButton(R.string.label_restart, this.resolveThemeColor(R.attr.mainTextColor)) {
                newWordsViewModel.loadErrorQueue()
            }
            .setRightButton(R.string.label_continue, this.resolveThemeColor(R.attr.themeColor)) {
                startChoiceQuestion()
            }
            .create()
            .show()
    }

    /**
     * Restart calls recordNotepadSpell and relies on the notepadSpellAdded signal. Continue opens
     * SpellingActivity directly.
     */
    private fun showSpellDialog() {
        OperationDialog.Builder(this)
            .setTitle(getString(R.string.label_go_to_spell))
            .setMessage(
                getString(R.string.format_go_to_spell_tips, getString(R.string.label_new_words))
            )
            .setLeftButton(R.string.label_restart, this.resolveThemeColor(R.attr.mainTextColor)) {
                newWordsViewModel.recordNotepadSpell()
            }
            .setRightButton(R.string.label_continue, this.resolveThemeColor(R.attr.themeColor)) {
                startSpelling()
            }
            .create()
            .show()
    }

    /**
     * The UnfamiliarWords source type tells the quiz screen which word pool to use.
     */
    private fun startChoiceQuestion() {
        Intent(this, ChoiceQuestionActivity::class.java).apply {
            putExtra("KEY_SOURCE_TYPE", SourceType.UnfamiliarWords)
        }.also { startActivity(it) }
    }

    private fun startSpelling() {
        SpellingActivity.start(this, SourceType.UnfamiliarWords)
    }

    /**
     * toMutableList gives the adapter its own list copy, separate from the list held in the UI
     * state.
     */
    private fun submitVocabularies(vocabularies: List<Vocabulary>) {
        adapter.submitList(vocabularies.toMutableList())
    }

    /**
     * With an empty list, the title dropdown, its arrow and the search icon are all disabled, so
     * none of them can be opened.
     */
    private fun updateButtonsEnabled(vocabularies: List<Vocabulary>) {
        binding.run {
            toolbar.titleLayout.isEnabled = vocabularies.isNotEmpty()
            toolbar.titleDrawableEnd.isEnabled = vocabularies.isNotEmpty()
            toolbar.endIcon.isEnabled = vocabularies.isNotEmpty()
        }
    }

    private fun updateHeader(
        isFilter: Boolean,
        vocabularies: List<Vocabulary>
    ) {
        // The header is hidden when the list is empty. Its texts are only rewritten when it is
        // visible, so a hidden header keeps its previous values.
        binding.rlHeader.visibility = if (vocabularies.isNotEmpty()) View.VISIBLE else View.GONE
        if (vocabularies.isNotEmpty()) {
            binding.run {
                vocsNumText.text =
                    getString(R.string.format_all_num_words, vocabularies.size)
                filterText.text =
                    if (isFilter) getString(R.string.label_filtrated) else getString(R.string.label_filtrate)
            }
        }
    }

    /**
     * The rotation is absolute, so calling with 180 twice leaves the arrow at 180. Each animation
     * runs 200 ms at constant speed.
     */
    private fun animateArrowRotation(rotationAngle: Float) {
        binding.toolbar.titleDrawableEnd.animate().setDuration(200)
            .setInterpolator(LinearInterpolator())
            .rotation(rotationAngle).start()
    }

    /**
     * The edit screen is opened through resultLauncher, so onEditResult reloads the list when it
     * returns RESULT_OK.
     */
    private fun showNewWordsFragment() {
        NewWordsFragment().apply {
            setOpenEditNewWordsListener {
                resultLauncher.launch(
                    Intent(context, EditNewWordActivity::class.java)
                )
            }
            setOnDismissListener { resetArrowRotation() }
            show(supportFragmentManager, null)
        }
    }

    /**
     * The position must index vocabularies; with no state yet, nothing is selected.
     */
    private fun selectVocabulary(adapter: NewWordsAdapter, position: Int) {
        // The list is read from the adapter's view model, but playback goes through
        // newWordsViewModel.
        adapter.viewModel.vocListState.value?.vocabularies
            ?.get(position)
            ?.let(newWordsViewModel::playVocabulary)
    }

    /**
     * Returns null when there is no list state yet. An out-of-range position throws, just as in
     * selectVocabulary.
     */
    private fun getVocabulary(adapter: NewWordsAdapter, position: Int) =
        adapter.viewModel.vocListState.value?.vocabularies?.get(position)

    /**
     * Wires the toolbar: back closes the screen, the title opens the word menu with an arrow
     * animation, and the end icon opens search.
     */
    override fun onWindowReady() {
        binding.toolbar.run {
            startIcon.run {
                visibility = View.VISIBLE
                setImageDrawable(this@NewWordsActivity.getDrawableCompat(R.drawable.ic_back))
                setOnClickListener(::onBackClick)
            }
            titleLayout.setOnClickListener(::onMoreClick)
            titleContent.text = getString(R.string.label_new_words)
            titleDrawableEnd.run {
                setMargins(0)
                setImageRes(this@NewWordsActivity, R.drawable.selector_bt_arrow_drop_down)
            }
            endIcon.run {
                visibility = View.VISIBLE
                setImageDrawable(this@NewWordsActivity.getDrawableCompat(R.drawable.selector_bt_search_reflect))
                setOnClickListener(::onSearchClick)
            }
        }
    }

    private fun createAdapter(): NewWordsAdapter {
        // Inflated without a parent. The non-null assertion throws if the empty layout has no
        // tv_hint view.
        val emptyView = LayoutInflater.from(this).inflate(R.layout.item_book_voc_empty_view, null)
        emptyView.findViewById<TextView>(R.id.tv_hint)!!.text =
            getString(R.string.label_new_words_empty_tips)
        adapter.emptyView = emptyView
        adapter.isEmptyViewEnable = true
        adapter.setOnItemClickListener(object : NewWordsAdapter.OnItemClickListener {
            // A tap always tries to play the word. When pronounce-only mode is on it stops there;
            // otherwise the word's unfamiliarity also goes up.
            override fun onItemClick(position: Int) {
                selectVocabulary(adapter, position)
                if (AppConfigProvider.appConfig.isPronounceOnly) {
                    return
                }
                adapter.viewModel.increaseUnfamiliarity(position)
            }

            // Copying and dictionary lookup are independent, so with both options enabled one long
            // press does both. If the word is missing, an empty string is copied and the lookup is
            // skipped.
            override fun onItemLongClick(position: Int) {
                if (AppConfigProvider.appConfig.isCopyWordEnabled) {
                    val spelling = getVocabulary(adapter, position)?.spelling ?: ""
                    ClipboardUtils.copyText(spelling)
                }
                if (AppConfigProvider.appConfig.isDictionaryQueryEnabled) {
                    val vocabulary = getVocabulary(adapter, position) ?: return
                    WordExpansionActivity.start(
                        context = adapter.context,
                        vocId = vocabulary.vocId,
                        spelling = vocabulary.spelling
                    )
                }
            }

            // Example with isMaskAfterClick on: clicking inside a hidden word plays it, vibrates
            // for 10 ms if enabled, and reveals it; clicking inside again hides it. Clicking
            // outside plays the word and, if it is revealed, raises its unfamiliarity. With the
            // option off, inside clicks on a revealed word change nothing. Every path ends by
            // redrawing that one row.
            override fun onMaskClick(position: Int, isOutSide: Boolean) {
                adapter.viewModel.vocListState.value?.vocabularies
                    ?.get(position)?.let { voc ->
                        if (isOutSide) {
                            adapter.viewModel.playVocabulary(voc)
                            if (adapter.viewModel.showedVocs.get().contains(voc.vocOriginId) &&
                                AppConfigProvider.appConfig.isMaskAfterClick) {
                                adapter.viewModel.increaseUnfamiliarity(position)
                            }
                        } else {
                            if (adapter.viewModel.showedVocs.get().contains(voc.vocOriginId)) {
                                if (AppConfigProvider.appConfig.isMaskAfterClick) {
                                    adapter.viewModel.showedVocs.remove(voc.vocOriginId)
                                }
                            } else {
                                adapter.viewModel.playVocabulary(voc)
                                if (AppConfigProvider.appConfig.isVibrate) {
                                    VibrateUtils.vibrate(10)
                                }
                                adapter.viewModel.showedVocs.add(voc.vocOriginId)
                            }
                        }
                        adapter.notifyItemChanged(position)
                    }
            }

            // Both area callbacks pass the constant that is compared against the configured
            // clickMode.
            override fun onRightAreaClick(position: Int) {
                handleSwipe("RIGHT", position)
            }

            override fun onLeftAreaClick(position: Int) {
                handleSwipe("LEFT", position)
            }

            // The word id defaults to an empty string when no word is found at the position. Any
            // result from the fragment reloads the list, whatever its values.
            override fun onEditClick(position: Int) {
                EditIptFragment().apply {
                    arguments = Bundle().apply {
                        putString("KEY_VOC_ID", getVocabulary(adapter, position)?.vocId ?: "")
                    }
                }.also {
                    it.show(supportFragmentManager, null)
                    it.setOnResultListener { _, _, _ -> adapter.viewModel.loadVocs() }
                }
            }

            override fun onMarkMinusOneClick(position: Int) {
                adapter.viewModel.decreaseUnfamiliarity(position)
            }

            // The removal waits 300 ms on the main thread and uses the position captured when the
            // click happened.
            override fun onUnfamiliarClick(position: Int) {
                Handler(Looper.getMainLooper()).postDelayed(
                    { adapter.viewModel.removeFromUnfamiliar(position) },
                    300
                )
            }

            // Example: with clickMode "LEFT", a left-area click plays the word and a right-area
            // click raises its unfamiliarity.
            private fun handleSwipe(area: String, position: Int) {
                if (area == AppConfigProvider.appConfig.clickMode) {
                    selectVocabulary(adapter, position)
                } else {
                    adapter.viewModel.increaseUnfamiliarity(position)
                }
            }

        })
        return adapter
    }

    /**
     * All five view models go to the base class, including those that only the child fragments
     * use.
     */
    override fun getViewModelList(): List<BaseAndroidViewModel> =
        listOf(searchWordsViewModel, editIptViewModel, newWordsViewModel, addWordViewModel, filterNewWordsViewModel)

    /**
     * Must be paired with onExit. EventBus rejects registering the same subscriber twice while it
     * is still registered.
     */
    override fun onLoadData() {
        EventBus.getDefault().register(this)
    }

    override fun onExit() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. Only interpretation updates reload the list; every other
     * message type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            MessageType.UPDATED_MIAO_JI_INTERPRETATION -> newWordsViewModel.loadVocs()
            else -> {}
        }
    }
}
