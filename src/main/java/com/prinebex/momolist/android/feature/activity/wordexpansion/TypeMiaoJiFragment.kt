/*
 * Shows one category of notes for a word as a list, using a ViewModel scoped to the host activity.
 * onCreate gets the shared ViewModel, and onViewCreated registers LiveData observers before it
 * wires up the RecyclerView. Each loadFinished event fills the adapter with either the merged
 * notes or only the notes of the type passed through newInstance. Tapping a word loads a
 * vocabulary and opens a detail dialog, the collect button toggles a like and refreshes one row,
 * and the more button opens a menu whose entries depend on who wrote the note.
 */
package com.prinebex.momolist.android.feature.activity.wordexpansion

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.response.miaoji.GetNotes
import com.prinebex.momolist.android.core.data.sp.AppConfig
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.view.addDivider
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.core.widget.dialog.WordDetailDialog
import com.prinebex.momolist.android.databinding.FragmentTypeMiaoJiBinding
import com.prinebex.momolist.android.feature.activity.featuredmiaoji.FeaturedMiaoJiViewModel
import com.prinebex.momolist.android.feature.common.fragment.MoreMenuFragment
import com.prinebex.momolist.android.feature.common.fragment.alertmiaoji.AlertMiaoJiFragment
import com.prinebex.momolist.android.feature.common.fragment.feedback.FeedBackFragment
import com.prinebex.momolist.android.feature.common.fragment.miaoji.MiaoJiAdapter

class TypeMiaoJiFragment : Fragment() {
    private val adapter by lazy { MiaoJiAdapter(requireActivity()) }
    /**
     * If the arguments or the key are missing this falls back to an empty string, which then goes
     * to getNotesByType unless it equals the label_all text.
     */
    private val noteType by lazy { arguments?.getString("KEY_NOTE_TYPE") ?: "" }
    private lateinit var binding: FragmentTypeMiaoJiBinding
    private lateinit var viewModel: FeaturedMiaoJiViewModel

    private fun observeViewModel() {
        // vocabularyData works as a one-shot event: a null value is ignored, and the value is set
        // back to null after the dialog opens, so LiveData does not redeliver it and reopen the
        // dialog when the view is recreated.
        viewModel.vocabularyData.observe(viewLifecycleOwner) { vocabulary ->
            vocabulary ?: return@observe
            // The toggle callback updates the ViewModel and also flips the local flag and the
            // button's selected state, so the icon changes without reloading.
            WordDetailDialog.Builder(requireActivity()).bind(vocabulary) {
                viewModel.toggleUnfamiliar(vocabulary)
                vocabulary.isUnfamiliar = !vocabulary.isUnfamiliar
                it.isSelected = vocabulary.isUnfamiliar
            }.setSpeakerClickListener {
                playSound(vocabulary, it)
            }.setDetailButton(
                if (viewModel.word != vocabulary.spelling) getString(R.string.label_see_detail) else getString(
                    R.string.label_current_word
                ),
                viewModel.word != vocabulary.spelling
            ) {
                // The detail button's label reads "current word" when the spelling equals
                // viewModel.word, and the same comparison is passed as the flag; the action opens
                // the expansion screen on the Dictionary tab for the tapped word.
                WordExpansionActivity.start(
                    requireActivity(),
                    vocabulary.vocId,
                    vocabulary.spelling,
                    AppConfig.Tab.Dictionary.ordinal
                )
            }.apply {
                // Plays the pronunciation as soon as the dialog is built, using the dialog's
                // speaker icon so its animation runs.
                playSound(vocabulary, getSpeakerIcon())
            }.create().show()
            viewModel.vocabularyData.value = null
        }
        // On each finished load, the list is shown and the progress indicator hidden; the
        // visibility checks make later loads leave them as they are.
        viewModel.loadFinished.observe(viewLifecycleOwner) {
            if (binding.rvMiaoJi.visibility != View.VISIBLE) binding.rvMiaoJi.visibility =
                View.VISIBLE
            if (binding.progressIndicator.visibility == View.VISIBLE) binding.progressIndicator.visibility =
                View.GONE
            val notes =
                if (noteType == getString(R.string.label_all)) viewModel.getMergedNotes() else viewModel.getNotesByType(noteType)
            // toMutableList creates a new list instance on every load, so the adapter always
            // receives a fresh list.
            adapter.submitList(notes.toMutableList())
        }
        // Refreshes only the row whose index was posted, then clears the value so a redelivery
        // does not notify it again.
        viewModel.positionChanged.observe(viewLifecycleOwner) {
            it?.let {
                adapter.notifyItemChanged(it)
                viewModel.positionChanged.value = null
            }
        }
    }

    private fun setupRecyclerView() {
        binding.rvMiaoJi.run {
            setHasFixedSize(true)
            addDivider(requireActivity(), R.drawable.shape_item_divider_line_4)
            // Inside run, a bare adapter would mean the RecyclerView's own property, so the
            // fragment's adapter is qualified explicitly.
            adapter = this@TypeMiaoJiFragment.adapter.apply {
                setOnWordClick { viewModel.loadVocabularyByWord(it) }
                // The empty view appears when the submitted list is empty and tells the user there
                // are no notes of this type.
                emptyView = (
                    View.inflate(requireActivity(), R.layout.item_miao_ji_empty_view, null)
                        .also { it.findViewById<TextView>(R.id.tv_empty_hint).text = getString(R.string.label_no_this_type_miao_ji) }
                )
                isEmptyViewEnable = true
                // Inside apply, this is the typed MiaoJiAdapter, and it is passed on so the
                // handlers can read GetNotes.Note items directly.
                addOnItemChildClickListener(R.id.bt_collect) { adapter, view, position -> onCollectClick(this, adapter, view, position) }
                addOnItemChildClickListener(R.id.bt_more) { adapter, view, position -> onMoreClick(this, adapter, view, position) }
            }
        }
    }

    private fun onCollectClick(miaoJiAdapter: MiaoJiAdapter, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position is sent together with the note, and the positionChanged observer uses that
        // index to refresh the row.
        viewModel.toggleLike(miaoJiAdapter.items[position], position)
    }

    private fun onMoreClick(miaoJiAdapter: MiaoJiAdapter, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The current user's own notes can be edited or deleted; other notes can only be reported.
        if (miaoJiAdapter.items[position].userId == AppConfigProvider.appConfig.user?.userId)
            showNoteMenu(miaoJiAdapter.items[position])
        else
            showFeedbackMenu(miaoJiAdapter.items[position].id)
    }

    private fun playSound(vocabulary: Vocabulary, imageView: ImageView) {
        // Expects the speaker icon's drawable to be an AnimationDrawable; any other drawable
        // throws ClassCastException.
        val animationDrawable = imageView.drawable as AnimationDrawable
        viewModel.playVocabulary(vocabulary, object : SoundPlayListener {
            override fun onStart() {
                animationDrawable.start()
            }

            override fun onComplete() {
                animationDrawable.run {
                    stop()
                    // Going back to frame 0 returns the icon to its idle image rather than leaving
                    // it on the frame where it stopped.
                    selectDrawable(0)
                }
            }

            // On an error the animation is reset the same way as on completion.
            override fun onError(t: Throwable): Boolean {
                animationDrawable.run {
                    stop()
                    selectDrawable(0)
                }
                return true
            }
        })
    }

    private fun showFeedbackMenu(noteId: String) {
        MoreMenuFragment.newInstance(
            listOf(
                MoreMenuFragment.MoreMenuItem(R.string.label_feedback)
            )
        ) { onFeedbackSelected(noteId, it) }
            .show(requireActivity().supportFragmentManager, null)
    }

    /**
     * The selected item is not checked because the feedback menu has only one entry.
     */
    private fun onFeedbackSelected(noteId: String, item: MoreMenuFragment.MoreMenuItem) {
        FeedBackFragment.show(requireActivity(), noteId, viewModel.word)
    }

    private fun showNoteMenu(note: GetNotes.Note) {
        MoreMenuFragment.newInstance(
            listOf(
                MoreMenuFragment.MoreMenuItem(R.string.label_edit),
                MoreMenuFragment.MoreMenuItem(R.string.label_delete, true),
            )
        ) { onNoteMenuSelected(note, it) }
            .show(requireActivity().supportFragmentManager, null)
    }

    private fun onNoteMenuSelected(note: GetNotes.Note, item: MoreMenuFragment.MoreMenuItem) {
        // The menu choice is matched by its string resource id.
        when (item.text) {
            R.string.label_edit -> AlertMiaoJiFragment.newInstance(
                viewModel.word, note.id, note.type, note.isContributable, note.note
            ).apply {
                // Reloads the notes when the edit dialog closes, whether or not the note was
                // saved.
                setOnDismissListener { reloadNotes() }
            }.show(requireActivity().supportFragmentManager, null)
            R.string.label_delete -> OperationDialog.Builder(requireActivity())
                .setTitle(getString(R.string.label_delete_tips))
                .setMessage(getString(R.string.label_delete_miao_ji_tips))
                .setLeftButton(getString(R.string.label_delete), requireActivity().resolveThemeColor(R.attr.errorColor)) {
                    // Only the delete button has an action; cancel just closes the dialog.
                    viewModel.loadNote(note.id)
                }.setRightButton(getString(R.string.label_cancel), requireActivity().resolveThemeColor(R.attr.mainTextColor))
                .create()
                .show()
        }
    }

    private fun reloadNotes() {
        viewModel.loadNotes()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity means this fragment shares the ViewModel instance and its
        // LiveData with anything else that requests it from the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(FeaturedMiaoJiViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding has to be set here because the observers and setupRecyclerView read it from
        // onViewCreated onward.
        return FragmentTypeMiaoJiBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A loadFinished value that is already set can be delivered right away; this works because
        // the lazy adapter is created on first use, even before it is attached in
        // setupRecyclerView.
        observeViewModel()
        setupRecyclerView()
    }

    companion object {
        /**
         * Stores the type under the key that noteType reads.
         */
        fun newInstance(type: String) = TypeMiaoJiFragment().also {
            it.arguments = Bundle().also {
                it.putString("KEY_NOTE_TYPE", type)
            }
        }
    }
}
