/*
 * A bottom sheet for choosing how the new-words list is displayed and sorted, and for starting
 * study, export or bulk-edit actions. When the view is created, it loads the stored language and
 * sort settings into two radio groups. Their listeners write each change back to AppConfigProvider
 * and then call the activity-scoped NewWordsViewModel. Every action row starts its work and then
 * hides the sheet. setOpenEditNewWordsListener must be called before the bulk-choice button is
 * tapped.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.prinebex.momolist.android.model.VocabularyOrder
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.databinding.FragmentNewWordsBinding
import com.prinebex.momolist.android.feature.activity.exportpdf.ExportPdfActivity
import com.prinebex.momolist.android.feature.activity.hear.HearActivity
import com.prinebex.momolist.android.feature.activity.pdf.PdfEntrance
import com.prinebex.momolist.android.model.SourceType

class NewWordsFragment : BaseBottomDialogFragment() {

    /**
     * activityViewModels shares the host activity's instance, so clearShowedVocs and shuffleVocs
     * act on the list that activity shows.
     */
    private val viewModel: NewWordsViewModel by activityViewModels()
    /**
     * Inflated once on first access and reused, so onCreateView always returns the same root view.
     */
    private val binding: FragmentNewWordsBinding by lazy {
        FragmentNewWordsBinding.inflate(layoutInflater)
    }

    /**
     * Being lateinit, tapping bulk choice before setOpenEditNewWordsListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var openEditNewWordsActivity: () -> Unit

    private val language: String
        get() = AppConfigProvider.appConfig.notepadLanguage

    /**
     * The stored int is used as an index into entries and is written back from ordinal, so
     * reordering the enum changes what saved values mean.
     */
    private val sortOrder: VocabularyOrder
        get() = VocabularyOrder.entries[AppConfigProvider.appConfig.notepadSortOrder]

    fun setOpenEditNewWordsListener(block: () -> Unit) {
        openEditNewWordsActivity = block
    }

    override fun getTheme(): Int = R.style.TransparentBottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // A stored language other than MIX or EN, including CN, selects rb_c.
            rgDisplayMode.check(
                when (language) {
                    "MIX" -> R.id.rb_c_e
                    "EN" -> R.id.rb_e
                    else -> R.id.rb_c
                }
            )
            rgSortType.check(
                when (sortOrder) {
                    VocabularyOrder.ORDER_FROM_NEW_TO_OLD -> R.id.rb_from_new_to_old
                    VocabularyOrder.ORDER_ASC_BY_LETTER -> R.id.rb_asc_by_letter
                    VocabularyOrder.ORDER_RANDOM -> R.id.rb_random
                    VocabularyOrder.ORDER_UNFAMILIARITY -> R.id.rb_unfamiliarity
                }
            )
            // Listeners are attached only after both initial checks, so restoring saved state
            // neither writes config nor clears or shuffles the list.
            rgDisplayMode.setOnCheckedChangeListener { _, id ->
                when (id) {
                    R.id.rb_c_e -> "MIX"
                    R.id.rb_c -> "CN"
                    else -> "EN"
                }.let { AppConfigProvider.appConfig.notepadLanguage = it  }
                viewModel.clearShowedVocs()
            }
            // Any id besides the first three maps to ORDER_UNFAMILIARITY.
            rgSortType.setOnCheckedChangeListener { _, id ->
                when (id) {
                    R.id.rb_from_new_to_old -> VocabularyOrder.ORDER_FROM_NEW_TO_OLD
                    R.id.rb_asc_by_letter -> VocabularyOrder.ORDER_ASC_BY_LETTER
                    R.id.rb_random -> VocabularyOrder.ORDER_RANDOM
                    else -> {VocabularyOrder.ORDER_UNFAMILIARITY}
                }.let{ AppConfigProvider.appConfig.notepadSortOrder = it.ordinal }
                viewModel.shuffleVocs()
            }
            rlHearingMode.setOnClickListener {
                HearActivity.start(requireActivity(), SourceType.UnfamiliarWords)
                hide()
            }
            rlSpellingMode.setOnClickListener {
                // The spelling and choice rows only signal the viewmodel and do not start an
                // activity themselves.
                viewModel.refreshNotepadCompleted()
                hide()
            }
            rlChoiceQuestionMode.setOnClickListener {
                viewModel.refreshErrorCompleted()
                hide()
            }
            tvExportPdf.setOnClickListener {
                ExportPdfActivity.start(requireActivity(), PdfEntrance.Notepad)
                hide()
            }
            tvBulkChoice.setOnClickListener {
                openEditNewWordsActivity()
                hide()
            }
        }
    }
}
