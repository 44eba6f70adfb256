/*
 * Runs a bottom-sheet menu for the familiar-words list. Two radio groups pick the display language
 * and the sort order, and rows start hearing mode, PDF export or a bulk-edit callback, or call the
 * view model. Choices are written straight to AppConfigProvider.appConfig as knownLanguage and
 * knownSortOrder, and they are read back from there to preset the radio buttons each time the view
 * is created.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.familiarwords

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.databinding.FragmentNewWordsBinding
import com.prinebex.momolist.android.feature.activity.exportpdf.ExportPdfActivity
import com.prinebex.momolist.android.feature.activity.hear.HearActivity
import com.prinebex.momolist.android.feature.activity.pdf.PdfEntrance
import com.prinebex.momolist.android.model.SourceType
import com.prinebex.momolist.android.model.VocabularyOrder

class FamiliarWordsFragment : BaseBottomDialogFragment() {

    lateinit var viewModel: FamiliarWordsViewModel

    lateinit var binding: FragmentNewWordsBinding

    /**
     * Set only through setOpenEditFamiliarWordsActivity; tapping the bulk-choice row before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var openEditFamiliarWordsActivity: () -> Unit

    override fun getTheme(): Int = R.style.TransparentBottomSheetDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the activity rather than this fragment, so any other activity-scoped request
        // gets this same instance, and it outlives the sheet.
        viewModel =
            ViewModelProvider(requireActivity()).get(FamiliarWordsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewWordsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The groups are preset before their listeners are attached, so check() does not fire
        // them; otherwise every open would rewrite the config and clear or shuffle the list.
        restoreCheckedStates()
        bindListeners()
    }

    private fun getLanguageCheckedId(): Int {
        val appConfig = AppConfigProvider.appConfig
        val language = appConfig.knownLanguage
        // An unset or unrecognised value falls back to rb_c.
        return when (language) {
            "MIX" -> R.id.rb_c_e
            "EN" -> R.id.rb_e
            else -> R.id.rb_c
        }
    }

    private fun getOrderCheckedId(): Int {
        val appConfig = AppConfigProvider.appConfig
        // knownSortOrder holds an enum ordinal as written by saveOrder; a value outside the
        // entries range throws IndexOutOfBoundsException.
        val order = VocabularyOrder.entries[appConfig.knownSortOrder]
        return when (order) {
            VocabularyOrder.ORDER_FROM_NEW_TO_OLD -> R.id.rb_from_new_to_old
            VocabularyOrder.ORDER_ASC_BY_LETTER -> R.id.rb_asc_by_letter
            VocabularyOrder.ORDER_RANDOM -> R.id.rb_random
            VocabularyOrder.ORDER_UNFAMILIARITY -> R.id.rb_unfamiliarity
        }
    }

    private fun bindListeners() {
        // A language change also clears the vocabularies already shown.
        binding.rgDisplayMode.setOnCheckedChangeListener { group, checkedId ->
            saveLanguage(checkedId)
            viewModel.clearShowedVocs()
        }
        // The new order is saved first, then the view model reshuffles.
        binding.rgSortType.setOnCheckedChangeListener { group, checkedId ->
            saveOrder(checkedId)
            viewModel.shuffleVocabularies()
        }

        binding.rlHearingMode.setOnClickListener {
            HearActivity.start(requireActivity(), SourceType.FamiliarWords)
            hide()
        }

        binding.rlSpellingMode.setOnClickListener {
            viewModel.updateStudyLogSync()
            hide()
        }

        binding.rlChoiceQuestionMode.setOnClickListener {
            viewModel.updateSortDone()
            hide()
        }

        binding.tvExportPdf.setOnClickListener {
            ExportPdfActivity.start(requireActivity(), PdfEntrance.Known)
            hide()
        }
        binding.tvBulkChoice.setOnClickListener {
            openEditFamiliarWordsActivity.invoke()
            hide()
        }
    }

    fun setOpenEditFamiliarWordsActivity(block: () -> Unit) {
        openEditFamiliarWordsActivity = block
    }

    fun saveLanguage(checkedId: Int) {
        val appConfig = AppConfigProvider.appConfig
        // Any id other than rb_c_e or rb_c, rb_e included, saves "EN".
        val language = when (checkedId) {
            R.id.rb_c_e -> "MIX"
            R.id.rb_c -> "CN"
            else -> "EN"
        }
        appConfig.knownLanguage = language
    }

    fun saveOrder(checkedId: Int) {
        val appConfig = AppConfigProvider.appConfig
        val order = when (checkedId) {
            R.id.rb_from_new_to_old -> VocabularyOrder.ORDER_FROM_NEW_TO_OLD
            R.id.rb_asc_by_letter -> VocabularyOrder.ORDER_ASC_BY_LETTER
            R.id.rb_random -> VocabularyOrder.ORDER_RANDOM
            else -> VocabularyOrder.ORDER_UNFAMILIARITY
        }
        // Stored as an ordinal, so reordering the VocabularyOrder entries would change what saved
        // values mean.
        appConfig.knownSortOrder = order.ordinal
    }

    private fun restoreCheckedStates() {
        binding.rgDisplayMode.check(getLanguageCheckedId())
        binding.rgSortType.check(getOrderCheckedId())
    }

}
