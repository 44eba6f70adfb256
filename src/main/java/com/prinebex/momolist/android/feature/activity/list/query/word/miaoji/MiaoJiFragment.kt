/*
 * Shows the notes for one word and lets the user like, edit, delete or report them, open a word
 * from a note, and jump to the full featured list. The word comes in through the "KEY_WORD"
 * argument, and onCreate hands it to MiaoJiViewModel and starts a load. That view model and
 * WordViewModel are scoped to the host activity, so their LiveData outlive this fragment's view,
 * and observeViewModels turns them into list updates, visibility changes, dialogs and navigation.
 * Several of these LiveData are one-shot: the observer acts on a non-null value, then writes null
 * or false back so a new observer does not fire again. EventBus registration and unregistration
 * are paired with the view's lifetime.
 */
package com.prinebex.momolist.android.feature.activity.list.query.word.miaoji

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.prinebex.momolist.android.R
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
import com.prinebex.momolist.android.databinding.FragmentMiaojiBinding
import com.prinebex.momolist.android.feature.activity.featuredmiaoji.FeaturedMiaoJiActivity
import com.prinebex.momolist.android.feature.activity.list.query.word.WordViewModel
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import com.prinebex.momolist.android.feature.activity.wordexpansion.WordExpansionActivity
import com.prinebex.momolist.android.feature.common.fragment.MoreMenuFragment
import com.prinebex.momolist.android.feature.common.fragment.alertmiaoji.AlertMiaoJiFragment
import com.prinebex.momolist.android.feature.common.fragment.feedback.FeedBackFragment
import com.prinebex.momolist.android.feature.common.fragment.miaoji.MiaoJiAdapter
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MiaoJiFragment : Fragment() {

    private lateinit var binding: FragmentMiaojiBinding

    /**
     * Activity-scoped, shared with the host screen; this fragment only writes markFlag and calls
     * syncCurrentWord after the word dialog closes.
     */
    private val wordViewModel by lazy { ViewModelProvider(requireActivity())[WordViewModel::class.java] }

    /**
     * Activity-scoped rather than fragment-scoped, so word, notes and flags survive view
     * recreation, which is why onDestroyView nulls some of them.
     */
    val miaoJiViewModel by lazy { ViewModelProvider(requireActivity())[MiaoJiViewModel::class.java] }

    /**
     * Built once per fragment instance and reused for every view; the inflated empty view appears
     * whenever the submitted list has no items.
     */
    val adapter by lazy {
        MiaoJiAdapter(requireActivity()).apply {
            emptyView = View.inflate(activity, R.layout.item_miao_ji_empty_view, null)
            isEmptyViewEnable = true
        }
    }

    // Reload the notes when the featured list reports a change
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Passes true; onCreate, the liked event, the hint tap and an edit all pass false,
            // while reload() also passes true.
            miaoJiViewModel.setHighlightAndReload(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty word, not null.
        miaoJiViewModel.word = arguments?.getString("KEY_WORD").orEmpty()
        // Starts loading before any view exists; LiveData keeps the latest value and hands it to
        // the observers attached in onViewCreated.
        miaoJiViewModel.setHighlightAndReload(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentMiaojiBinding.inflate(inflater, container, false)
        this.binding = binding

        // Registered per view, not per fragment, so onMessageEvent runs only while binding points
        // at a live view.
        EventBus.getDefault().register(this)

        return binding.root
    }

    override fun onDestroyView() {
        // Clearing these activity-scoped values stops a recreated view from replaying old notes,
        // count or empty state; each observer skips null.
        miaoJiViewModel.notesLiveData.value = null
        miaoJiViewModel.totalCount.value = null
        miaoJiViewModel.empty.value = null
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so it can touch LiveData-driven state directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {

        when (event.type) {
            MessageType.UPDATED_MIAO_JI_LIKED -> {
                miaoJiViewModel.setHighlightAndReload(false)
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        bindClickListeners()
        observeViewModels()
    }

    private fun setupRecyclerView() {
        binding.rvMiaoJi.run {
            addDivider(requireActivity(), R.drawable.shape_item_divider_line_4)
            this.adapter = setupAdapter()
        }
    }

    private fun bindClickListeners() {
        binding.llHint.setOnClickListener {
            miaoJiViewModel.setHighlightAndReload(false)
        }
        binding.allMiaojiText.setOnClickListener {
            miaoJiViewModel.checkEquipmentAndNotify()
        }
    }

    private fun observeViewModels() {
        miaoJiViewModel.vocabularyLiveData.observe(viewLifecycleOwner) { vocabulary ->
            if (vocabulary != null) {
                // The dialog starts playing the word as soon as it is built, using the builder's
                // speaker icon for the animation.
                val dialog =
                    WordDetailDialog.Builder(requireActivity()).bind(vocabulary) {
                        // Asks the view model to toggle, then flips the local copy and the
                        // button's selected state so the open dialog reflects the new value
                        // without a reload.
                        miaoJiViewModel.toggleUnfamiliar(vocabulary)
                        vocabulary.isUnfamiliar = !vocabulary.isUnfamiliar
                        it.isSelected = vocabulary.isUnfamiliar
                    }.setSpeakerClickListener { playPronunciation(vocabulary, it) }.setDetailButton(
                        if (miaoJiViewModel.word != vocabulary.spelling) {
                            getString(R.string.label_see_detail)
                        } else {
                            getString(R.string.label_current_word)
                        },
                        miaoJiViewModel.word != vocabulary.spelling
                    ) {
                        WordExpansionActivity.start(
                            requireActivity(),
                            vocabulary.vocId,
                            vocabulary.spelling,
                            AppConfig.Tab.Dictionary.ordinal
                        )
                    }.apply { playPronunciation(vocabulary, getSpeakerIcon()) }.create().apply {
                        setOnDismissListener {
                            wordViewModel.syncCurrentWord()
                        }
                    }
                dialog.show()
                // One-shot: clearing the value keeps the dialog from reopening when the observer
                // attaches again.
                miaoJiViewModel.vocabularyLiveData.value = null
            }
        }

        // Tri-state: null shows only the hint row (tapping it reloads), true shows only the
        // indicator, false shows only the list.
        miaoJiViewModel.loading.observe(viewLifecycleOwner) {
            if (it == null) {
                binding.rvMiaoJi.visibility = View.GONE
                binding.indicator.visibility = View.GONE
                binding.llHint.visibility = View.VISIBLE
            } else {
                binding.rvMiaoJi.visibility = if (it) View.GONE else View.VISIBLE
                binding.indicator.visibility = if (it) View.VISIBLE else View.GONE
                binding.llHint.visibility = View.GONE
            }
        }

        miaoJiViewModel.unfamiliarMissing.observe(viewLifecycleOwner) {
            if (it) {
                WebViewDialogFragment.newInstance(
                    UrlActivity.getFullUrl("/pages/equipments/equip/\u70ad\u70ad\u5999\u8bb0?open_mode=2")
                )
                    .show(requireActivity().supportFragmentManager, null)

                // Reset to false so the web dialog opens once per request.
                miaoJiViewModel.unfamiliarMissing.value = false
            }
        }

        // Redraws just the touched row, then clears it so the same position is not redrawn again.
        miaoJiViewModel.selectedPosition.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter.notifyItemChanged(it)
                miaoJiViewModel.selectedPosition.value = null
            }
        }

        miaoJiViewModel.notesLiveData.observe(viewLifecycleOwner) { notes ->
            if (notes != null) {
                // Highlight mode is read before submitting, and submitList gets a fresh mutable
                // copy rather than the LiveData's list.
                adapter.setPendingHighlight(miaoJiViewModel.hasHighlight.value ?: false)
                adapter.submitList(notes.toMutableList())
            }
        }

        miaoJiViewModel.totalCount.observe(viewLifecycleOwner) { count ->
            if (count != null) {
                // A count of 0 hides the "all featured" row; otherwise the count is formatted into
                // its label, and tapping it goes through checkEquipmentAndNotify.
                binding.llAllMiaoJi.isVisible = count > 0
                binding.allMiaojiText.text = getString(R.string.format_all_featured_miao_ji, count)
            }
        }

        miaoJiViewModel.empty.observe(viewLifecycleOwner) {
            if (it != null) {
                // Forwards the empty flag to the shared WordViewModel, then clears it so it is
                // forwarded only once.
                wordViewModel.markFlag.value = it
                miaoJiViewModel.empty.value = null
            }
        }

        miaoJiViewModel.showTip.observe(viewLifecycleOwner) {
            if (it != null) {
                // Any non-null value opens the featured list through launcher, whose RESULT_OK
                // callback reloads with true.
                val intent = Intent(context, FeaturedMiaoJiActivity::class.java)
                intent.putExtra("KEY_WORD", miaoJiViewModel.word)
                launcher.launch(intent)

                miaoJiViewModel.showTip.value = null
            }
        }
    }

    /**
     * Wires word taps and the collect and more buttons onto the shared adapter; called from
     * setupRecyclerView each time a view is set up.
     */
    fun setupAdapter() = adapter.apply {
        setOnWordClick { word ->
            miaoJiViewModel.loadVocabulary(word)
        }

        // position indexes the adapter's current items, and the view model gets both the note and
        // its row so it can report which row changed.
        addOnItemChildClickListener(R.id.bt_collect) { _, _, position ->
            miaoJiViewModel.toggleLikeAndSelect(items[position], position)
        }

        addOnItemChildClickListener(R.id.bt_more) { _, _, position ->
            val item = items[position]
            // Own notes can be edited or deleted, others only reported
            if (item.userId == AppConfigProvider.appConfig.user?.userId) {
                showOwnerMenu(item)
            } else {
                showMoreMenu(noteId = item.id)
            }
        }
    }

    /**
     * Casts the icon's drawable to AnimationDrawable; it animates on start and, on completion or
     * error, stops and goes back to frame 0, with onError returning true.
     */
    fun playPronunciation(vocabulary: Vocabulary, view: ImageView) {
        val drawable = view.drawable as AnimationDrawable
        miaoJiViewModel.playPronunciation(vocabulary, object : SoundPlayListener {
            override fun onComplete() {
                drawable.stop()
                drawable.selectDrawable(0)
            }

            override fun onError(t: Throwable): Boolean {
                drawable.stop()
                drawable.selectDrawable(0)
                return true
            }

            override fun onStart() {
                drawable.start()
            }
        })
    }

    /**
     * Offers a single feedback entry; picking it opens FeedBackFragment with the note id and the
     * current word.
     */
    fun showMoreMenu(noteId: String) {
        val menuItems = listOf(MoreMenuFragment.MoreMenuItem(R.string.label_feedback))
        val listener = { _: MoreMenuFragment.MoreMenuItem ->
            FeedBackFragment.show(requireActivity(), noteId, miaoJiViewModel.word)
        }

        MoreMenuFragment.newInstance(menuItems, listener)
            .show(requireActivity().supportFragmentManager, null)
    }

    fun showOwnerMenu(item: GetNotes.Note) {
        val menuItems = listOf(
            MoreMenuFragment.MoreMenuItem(R.string.label_edit),
            MoreMenuFragment.MoreMenuItem(R.string.label_delete, isHighLight = true)
        )

        // Chooses the action by the item's string resource id, so the ids here must match the ones
        // in menuItems.
        val listener = fun(menuItem: MoreMenuFragment.MoreMenuItem) {
            when (menuItem.text) {
                R.string.label_edit -> {
                    AlertMiaoJiFragment.newInstance(
                        miaoJiViewModel.word,
                        item.id,
                        item.type,
                        item.isContributable,
                        item.note
                    ).apply {
                        // A saved edit reloads with false, like a new liked event.
                        setOnNoteCreatedListener { miaoJiViewModel.setHighlightAndReload(false) }
                        show(requireActivity().supportFragmentManager, null)
                    }
                }
                R.string.label_delete -> {
                    // The left button carries the destructive delete in the error color; the right
                    // cancel button has no callback.
                    OperationDialog.Builder(requireActivity())
                        .setTitle(getString(R.string.label_delete_tips))
                        .setMessage(getString(R.string.label_delete_miao_ji_tips))
                        .setLeftButton(
                            getString(R.string.label_delete),
                            requireActivity().resolveThemeColor(R.attr.errorColor)
                        ) {
                            miaoJiViewModel.deleteNote(item.id)
                        }
                        .setRightButton(
                            getString(R.string.label_cancel),
                            requireActivity().resolveThemeColor(R.attr.mainTextColor)
                        ).create().show()
                }
            }
        }

        MoreMenuFragment.newInstance(menuItems, listener)
            .show(requireActivity().supportFragmentManager, null)
    }

    /**
     * Lets the host screen ask for a reload, using the same true flag as a RESULT_OK return from
     * the featured list.
     */
    fun reload() {
        miaoJiViewModel.setHighlightAndReload(true)
    }


    companion object {
        /**
         * Stores the word under "KEY_WORD", the key onCreate reads.
         */
        fun newInstance(word: String): MiaoJiFragment {
            return MiaoJiFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_WORD", word)
                }
            }
        }
    }
}
