/*
 * Shows one word's card (spelling, phonetic, interpretation, unfamiliar toggle) above a list of
 * user notes for that word, with MiaoJiViewModel's LiveData driving what is shown. The word
 * arrives as the "KEY_WORD" argument from newInstance and is handed to the view model factory.
 * Click handlers call view-model methods, and observeViewModel turns the LiveData values that come
 * back into dialogs, activity launches and list updates. Several observers reset their LiveData to
 * null or false after acting, so each value is handled once. On view destruction the fragment
 * clears the view model's data and sets viewDataCleared so that the next onViewCreated reloads;
 * EventBus registration lasts from onCreateView to onDestroyView.
 */
package com.prinebex.momolist.android.feature.common.fragment.miaoji

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseViewModelFactory
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.response.miaoji.GetNotes
import com.prinebex.momolist.android.core.data.sp.AppConfig
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.view.addDivider
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.core.widget.dialog.WebViewDialogFragment
import com.prinebex.momolist.android.core.widget.dialog.WordDetailDialog
import com.prinebex.momolist.android.databinding.FragmentMiaojiWordBinding
import com.prinebex.momolist.android.feature.activity.createmiaoji.CreateMiaoJiActivity
import com.prinebex.momolist.android.feature.activity.featuredmiaoji.FeaturedMiaoJiActivity
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import com.prinebex.momolist.android.feature.activity.wordexpansion.WordExpansionActivity
import com.prinebex.momolist.android.feature.common.fragment.MoreMenuFragment
import com.prinebex.momolist.android.feature.common.fragment.alertmiaoji.AlertMiaoJiFragment
import com.prinebex.momolist.android.feature.common.fragment.editipt.EditIptFragment
import com.prinebex.momolist.android.feature.common.fragment.feedback.FeedBackFragment
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WordMiaoJiFragment : Fragment() {

    /**
     * The view model is scoped to this fragment, so it outlives the view; the factory receives the
     * application and the word, falling back to an empty string when no argument was set.
     */
    val viewModel: MiaoJiViewModel by viewModels {
        BaseViewModelFactory(
            requireActivity().application,
            arguments?.getString("KEY_WORD") ?: ""
        )
    }
    /**
     * Lazy, so requireActivity runs only on first use, which is setupAdapter during onViewCreated,
     * when the fragment is attached; the inflated empty view appears whenever the submitted list
     * is empty.
     */
    private val adapter: MiaoJiAdapter by lazy {
        MiaoJiAdapter(requireActivity()).apply {
            emptyView = View.inflate(this@WordMiaoJiFragment.activity, R.layout.item_miao_ji_empty_view, null)
            isEmptyViewEnable = true
        }
    }
    /**
     * Both launchers are registered as property initializers, before the fragment is created, as
     * the Activity Result API requires; a RESULT_OK return from the launched screen reloads the
     * notes.
     */
    private val createMiaoJiLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.reloadNotes(true)
        }
    }
    private val featuredLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.reloadNotes(true)
        }
    }
    lateinit var binding: FragmentMiaojiWordBinding
    /**
     * Set in onDestroyView and read in onViewCreated, so a view rebuilt from the back stack
     * reloads the data that onDestroyView cleared.
     */
    private var viewDataCleared = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMiaojiWordBinding.inflate(inflater, container, false)
        // Paired with unregister in onDestroyView; EventBus rejects registering the same
        // subscriber twice, so the two calls must stay balanced across view recreations.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        // Nulling these values means observers attached to a new view skip stale data, because
        // each of their observers ignores or returns early on null.
        viewModel.vocabularyData.value = null
        viewModel.notesData.value = null
        viewModel.notesCount.value = null
        viewModel.noResult.value = null
        viewDataCleared = true
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Only UPDATED_MIAO_JI_LIKED causes a full reload here; every other type is ignored, and
        // the handler runs on the main thread because of ThreadMode.MAIN.
        when (event.type) {
            MessageType.UPDATED_MIAO_JI_LIKED -> {
                viewModel.loadInitialData()
            }
            else -> {}
        }
    }

    /**
     * 视图创建完成后
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()// 初始化recyclerView
        bindListeners()
        observeViewModel()
        // A reload happens only when the view was rebuilt after onDestroyView or restored from
        // saved state; on a first creation both are false and no load is started from here.
        if (viewDataCleared || savedInstanceState != null) {
            viewDataCleared = false
            viewModel.loadInitialData()
        }
    }

    /**
     * 监听器绑定
     */
    private fun bindListeners() {
        // Does nothing until vocabularyData holds a value; after the editor returns a result, the
        // vocabulary is reloaded and UPDATED_MIAO_JI_INTERPRETATION is posted, a type this
        // fragment's own handler ignores.
        binding.ivEdit.setOnClickListener {
            viewModel.vocabularyData.value?.let { vocabulary ->
                EditIptFragment().also {
                    it.arguments = Bundle().apply { putString("KEY_VOC_ID", vocabulary.vocId) }
                    it.show(requireActivity().supportFragmentManager, null)
                    it.setOnResultListener { _, _, _ ->
                        viewModel.loadVocabulary()
                        EventBus.getDefault().post(MessageEvent(MessageType.UPDATED_MIAO_JI_INTERPRETATION))
                    }
                }
            }
        }
        binding.clVoc.setOnClickListener { playSpelling() }
        binding.ivUnfamiliar.setOnClickListener {
            viewModel.toggleUnfamiliar()
        }
        binding.llHint.setOnClickListener {
            // llHint is visible only when loading is null (see the loading observer), so tapping
            // it retries the initial load.
            viewModel.loadInitialData()
        }
        binding.tvAllMiaoJi.setOnClickListener {
            viewModel.showEquipmentPrompt()
        }
        binding.cvCreateMiaoJi.setOnClickListener {
            viewModel.showEquipmentDialog()
        }
    }

    /**
     * RecyclerView设置
     */
    private fun initRecyclerView() {
        binding.rvMiaoJi.apply {
            addDivider(requireActivity(), R.drawable.shape_item_divider_line_4)
            adapter = setupAdapter()
        }
    }

    /**
     * RecyclerView适配器
     */
    private fun setupAdapter(): MiaoJiAdapter {
        // Tapping a word inside a note starts a search; the result comes back through
        // searchedVocabulary and opens the word detail dialog.
        adapter.setOnWordClick { spelling ->
            viewModel.searchVocabulary(spelling)
        }
        // The row is looked up by the position the adapter reports; the view model later echoes a
        // position through likePosition so only that row is redrawn.
        adapter.addOnItemChildClickListener(R.id.bt_collect) { _, _, position ->
            viewModel.toggleLike(this.adapter.items[position], position)
        }
        adapter.addOnItemChildClickListener(R.id.bt_more) { _, _, position ->
            this.adapter.items[position].let {
                // The note's userId is compared with the stored user's id; a match offers edit and
                // delete, anything else offers only feedback.
                if (it.userId == AppConfigProvider.appConfig.user?.userId) {
                    showOwnNoteMenu(it)
                } else {
                    showFeedbackMenu(it.id)
                }
            }
        }
        return adapter
    }

    /**
     * 观察ViewModel
     */
    private fun observeViewModel() {
        // searchedVocabulary acts as a one-shot event: the dialog is built and shown, then the
        // value is set to null so a re-attached observer does not reopen it; the null update
        // re-triggers this observer, which returns early.
        viewModel.searchedVocabulary.observe(viewLifecycleOwner) { vocabulary ->
            vocabulary ?: return@observe
            WordDetailDialog.Builder(requireActivity())
                .bind(vocabulary) { thisTabButton ->
                    viewModel.syncUnfamiliarStatus(vocabulary)
                    // syncUnfamiliarStatus receives the object before the local flip, and the flip
                    // keeps the dialog's tab button in step with the new state.
                    vocabulary.isUnfamiliar = !vocabulary.isUnfamiliar
                    thisTabButton.isSelected = vocabulary.isUnfamiliar
                }
                .setSpeakerClickListener {
                    playPronunciation(vocabulary, it)
                }
                .setDetailButton(
                    getString(if (viewModel.word != vocabulary.spelling) R.string.label_see_detail else R.string.label_current_word),
                    viewModel.word != vocabulary.spelling
                ) {
                    WordExpansionActivity.start(
                        requireActivity(),
                        vocabulary.vocId,
                        vocabulary.spelling,
                        AppConfig.Tab.Dictionary.ordinal
                    )
                }
                .run {
                    // The pronunciation starts as soon as the dialog is built; run returns the
                    // created dialog, and apply then attaches a dismiss listener that refreshes
                    // the card before showing it.
                    playPronunciation(vocabulary, this.getSpeakerIcon())
                    create()
                }.apply {
                    setOnDismissListener { viewModel.refreshVocabulary() }
                    show()
                }
            viewModel.searchedVocabulary.value = null
        }
        viewModel.vocabularyData.observe(viewLifecycleOwner) { vocabulary ->
            vocabulary ?: return@observe
            binding.tvSpelling.text = vocabulary.spelling
            binding.tvPhoneticType.text = Vocabulary.getPhoneticType(requireContext())
            binding.tvPhonetic.text = vocabulary.getPhoneticBracket(requireContext())
            binding.tvInterpretation.text = vocabulary.interpretation
            binding.ivUnfamiliar.isSelected = vocabulary.isUnfamiliar
        }
        // Three states: null hides the list, create card and indicator and shows the retry hint;
        // true shows only the indicator; false shows the list and the create card. For example,
        // null then false hides the hint and reveals the list.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading == null) {
                binding.rvMiaoJi.isVisible = false
                binding.cvCreateMiaoJi.isVisible = false
                binding.indicator.isVisible = false
                binding.llHint.isVisible = true
            } else {
                if (binding.llHint.isVisible) {
                    binding.llHint.isVisible = false
                }
                binding.rvMiaoJi.isVisible = !loading
                binding.cvCreateMiaoJi.isVisible = !loading
                binding.indicator.isVisible = loading
            }
        }
        // Shows the web dialog once and then resets the flag to false, so a re-attached observer
        // sees false and does nothing.
        viewModel.loginRequired.observe(viewLifecycleOwner) { required ->
            if (required) {
                WebViewDialogFragment
                    .newInstance(UrlActivity.getFullUrl("/pages/equipments/equip/\u70ad\u70ad\u5999\u8bb0?open_mode=2"))
                    .show(requireActivity().supportFragmentManager, null)
                viewModel.loginRequired.value = false
            }
        }
        // Redraws the single liked row and then clears the value, so the same position is not
        // redrawn again on re-observe.
        viewModel.likePosition.observe(viewLifecycleOwner) { position ->
            if (position != null) {
                adapter.notifyItemChanged(position)
                viewModel.likePosition.value = null
            }
        }
        viewModel.notesData.observe(viewLifecycleOwner) { notes ->
            notes ?: return@observe
            // The highlight flag is set before the list is submitted so the new items use it;
            // toMutableList hands the adapter its own copy instead of the LiveData's list.
            adapter.setPendingHighlight(viewModel.highlightVisible.value ?: false)
            adapter.submitList(notes.toMutableList())
        }
        viewModel.notesCount.observe(viewLifecycleOwner) { notesCount ->
            if (notesCount != null) {
                // For example, a count of 0 hides the "all" row, while 5 shows it with the
                // formatted text; the value is then cleared so it is applied only once.
                binding.llAllMiaoJi.isVisible = notesCount > 0
                binding.tvAllMiaoJi.text = getString(R.string.format_all_featured_miao_ji, notesCount)
                viewModel.notesCount.value = null
            }
        }
        viewModel.noResult.observe(viewLifecycleOwner) { noResult ->
            if (noResult != null) {
                // Unlike the others, this value is not reset, and the loading observer also sets
                // this card's visibility, so whichever of the two fires last decides it.
                binding.cvCreateMiaoJi.isVisible = noResult
            }
        }
        viewModel.showDialog.observe(viewLifecycleOwner) { showDialog ->
            if (showDialog != null) {
                // Launched through createMiaoJiLauncher so that a RESULT_OK return reloads the
                // notes; the word goes in under "KEY_VOCABULARY".
                Intent(requireActivity(), CreateMiaoJiActivity::class.java).apply {
                    putExtra("KEY_VOCABULARY", viewModel.word)
                    createMiaoJiLauncher.launch(this)
                }
                viewModel.showDialog.value = null
            }
        }
        viewModel.showPrompt.observe(viewLifecycleOwner) { showPrompt ->
            if (showPrompt != null) {
                // Goes through featuredLauncher for the same reload-on-RESULT_OK behaviour,
                // passing the word under "KEY_WORD".
                Intent(context, FeaturedMiaoJiActivity::class.java).apply {
                    putExtra("KEY_WORD", viewModel.word)
                    featuredLauncher.launch(this)
                }
                viewModel.showPrompt.value = null
            }
        }
    }

    /**
     * 播放读音
     */
    private fun playPronunciation(vocabulary: Vocabulary, it: ImageView) {
        // Expects the icon's drawable to be an AnimationDrawable, otherwise the cast throws;
        // completion and error both stop the animation and return it to frame 0.
        val drawable = it.drawable as AnimationDrawable
        viewModel.playVocabulary(vocabulary, object : SoundPlayListener {
            override fun onStart() = drawable.start()
            override fun onComplete() {
                drawable.stop()
                drawable.selectDrawable(0)
            }

            override fun onError(t: Throwable): Boolean {
                drawable.stop()
                drawable.selectDrawable(0)
                return true
            }
        })
    }

    /**
     * 播放拼写
     */
    private fun playSpelling() {
        // Plays this fragment's word, not the searched one; while it plays, the speaker animates
        // and is tinted with themeColor, and on release it goes back to frame 0 and mainIconColor.
        viewModel.playAudio(viewModel.word, object : SoundPlayListener {
            override fun onStart() {
                binding.ivSpeaker.run {
                    (drawable as AnimationDrawable).start()
                    context?.let { imageTintList = ColorStateList.valueOf(it.resolveThemeColor(R.attr.themeColor)) }
                }
            }

            override fun onRelease() {
                binding.ivSpeaker.run {
                    (drawable as AnimationDrawable).run {
                        stop()
                        selectDrawable(0)
                    }
                    context?.let {
                        imageTintList = ColorStateList.valueOf(it.resolveThemeColor(R.attr.mainIconColor))
                    }
                }
            }
        })
    }

    /**
     * 反馈菜单
     */
    private fun showFeedbackMenu(noteId: String) {
        // A one-item menu; choosing it opens feedback for this note id and word.
        MoreMenuFragment.newInstance(listOf(MoreMenuFragment.MoreMenuItem(R.string.label_feedback))) {
            FeedBackFragment.show(requireActivity(), noteId, viewModel.word)
        }.show(requireActivity().supportFragmentManager, null)
    }

    /**
     * 个人喵记菜单
     */
    private fun showOwnNoteMenu(note: GetNotes.Note) {
        MoreMenuFragment.newInstance(
            listOf(
                MoreMenuFragment.MoreMenuItem(R.string.label_edit),
                MoreMenuFragment.MoreMenuItem(R.string.label_delete, true)
            )
        ) {
            // Dispatches on the item's string resource id; edit opens the note editor with the
            // note's fields and reloads all data on dismiss, and delete asks for confirmation
            // first.
            when (it.text) {
                R.string.label_edit -> {
                    AlertMiaoJiFragment.newInstance(viewModel.word, note.id, note.type, note.isContributable, note.note).apply {
                        setOnDismissListener { viewModel.loadInitialData() }
                    }.show(requireActivity().supportFragmentManager, null)
                }
                R.string.label_delete -> {
                    // Only the left "delete" button calls deleteNote; the right "cancel" button
                    // has no action attached.
                    OperationDialog.Builder(requireActivity())
                        .setTitle(getString(R.string.label_delete_tips))
                        .setMessage(getString(R.string.label_delete_miao_ji_tips))
                        .setLeftButton(
                            getString(R.string.label_delete),
                            requireActivity().resolveThemeColor(R.attr.errorColor)
                        ) { viewModel.deleteNote(note.id) }
                        .setRightButton(
                            getString(R.string.label_cancel),
                            requireActivity().resolveThemeColor(R.attr.mainTextColor)
                        )
                        .create().run { show() }
                }
            }
        }.show(requireActivity().supportFragmentManager, null)
    }

    companion object {

        /**
         * 根据单词创建实例
         *
         * @param word
         * @return WordMiaoJiFragment
         */
        fun newInstance(word: String): WordMiaoJiFragment {
            // The word is stored under "KEY_WORD", the key the view model factory reads when the
            // view model is first created.
            return WordMiaoJiFragment().also {
                it.arguments = Bundle().apply { putString("KEY_WORD", word) }
            }
        }
    }
}
