/*
 * Shows a bottom sheet of options for the learned vocabulary list: a display filter, a sort order,
 * and buttons that start the hearing, spelling, choice-question, PDF-export and bulk-edit screens.
 * Filter and order are stored on a LearnedViewModel shared with the host activity, and the radio
 * groups are checked from those values each time the view is created. The choice-question mode
 * first loads study logs and starts its activity only when loadedEvent emits a non-null value.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.databinding.FragmentLearnedBinding
import com.prinebex.momolist.android.feature.activity.choicequestion.ChoiceQuestionActivity
import com.prinebex.momolist.android.feature.activity.exportpdf.ExportPdfActivity
import com.prinebex.momolist.android.feature.activity.hear.HearActivity
import com.prinebex.momolist.android.feature.activity.pdf.PdfEntrance
import com.prinebex.momolist.android.feature.activity.spelling.SpellingActivity
import com.prinebex.momolist.android.model.SourceType
import com.prinebex.momolist.android.model.SortOrder

class LearnedFragment : BaseBottomDialogFragment() {

    /**
     * Scoped to the host activity through requireActivity(), so filter and order outlive this
     * sheet and are read back when it is shown again.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[LearnedViewModel::class.java]
    }
    /**
     * Maps the stored filter to a radio id: "MIX" gives rb_c_e, "EN" gives rb_e, and any other
     * value, including "CN", gives rb_c.
     */
    private val checkedId: Int
        get() {
            return when (viewModel.filter) {
                "MIX" -> {
                    R.id.rb_c_e
                }

                "EN" -> {
                    R.id.rb_e
                }

                else -> {
                    R.id.rb_c
                }
            }
        }

    lateinit var binding: FragmentLearnedBinding

    override fun getTheme(): Int {
        return R.style.TransparentBottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLearnedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // Checks are restored before listeners are attached, so restoring does not fire
        // clearSelection or loadInitialData.
        restoreCheckedStates()
        bindListeners()
    }

    private fun bindListeners() {
        // The lambda's checkedId shadows the property of the same name. It maps rb_c_e to "MIX",
        // rb_c to "CN" and any other id to "EN", the reverse of the property getter.
        binding.displayModeGroup.setOnCheckedChangeListener { group, checkedId ->
            viewModel.filter = when (checkedId) {
                R.id.rb_c_e -> {
                    "MIX"
                }

                R.id.rb_c -> {
                    "CN"
                }

                else -> {
                    "EN"
                }
            }
            // A display-mode change drops the current selection.
            viewModel.clearSelection()
        }
        binding.sortTypeGroup.setOnCheckedChangeListener { group, checkedId ->
            applyOrder(checkedId)
            // applyOrder runs first so the reload uses the newly chosen order.
            viewModel.loadInitialData()
        }
        binding.hearingModeLayout.setOnClickListener {
            HearActivity.start(
                requireActivity(),
                SourceType.BookVoc(viewModel.getModeVocIds())
            )
            hide()
        }
        binding.spellingModeLayout.setOnClickListener {
            SpellingActivity.start(
                requireContext(),
                SourceType.BookVoc(viewModel.getModeVocIds())
            )
            hide()
        }
        binding.choiceQuestionModeLayout.setOnClickListener {
            // Starting the quiz waits until the logs arrive through loadedEvent in
            // observeViewModel.
            viewModel.loadStudyLogs()
            hide()
        }
        binding.exportPdfText.setOnClickListener {
            ExportPdfActivity.start(
                requireActivity(),
                PdfEntrance.BookVoc(
                    AppConfigProvider.appConfig.currentBookId,
                    viewModel.getModeVocIds()
                )
            )
            hide()
        }
        binding.bulkChoiceText.setOnClickListener {
            // The selection is refreshed before the bulk-edit sheet opens on the activity's
            // fragment manager.
            viewModel.updateSelectVocabs()
            BulkEditFragment().show(requireActivity().supportFragmentManager, null)
            hide()
        }
    }

    private fun observeViewModel() {
        viewModel.loadedEvent.observe(this) {
            if (it != null) {
                ChoiceQuestionActivity.start(
                    requireContext(),
                    SourceType.BookVoc(viewModel.getModeVocIds())
                )
                // LiveData hands its last value to every new observer, so clearing it stops a
                // reopened sheet from starting the quiz again.
                viewModel.loadedEvent.value = null
            }
        }
    }

    /**
     * 恢复选中状态
     */
    private fun restoreCheckedStates() {
        binding.displayModeGroup.check(this.checkedId)
        binding.sortTypeGroup.check(getOrderCheckedId())
    }

    /**
     * Any id not listed falls back to ORDER_UNFAMILIARITY, which getOrderCheckedId maps back to
     * rb_unfamiliarity.
     */
    private fun applyOrder(checkedId: Int) {
        viewModel.order = when (checkedId) {
            R.id.rb_original -> SortOrder.ORDER_ORIGINAL
            R.id.rb_asc_by_letter -> SortOrder.ORDER_ASC_BY_LETTER
            R.id.rb_random -> SortOrder.ORDER_RANDOM
            else -> SortOrder.ORDER_UNFAMILIARITY
        }
    }

    /**
     * Has one branch for each of the four SortOrder values and no fallback; restoreCheckedStates
     * uses it to check the matching sort radio.
     */
    fun getOrderCheckedId() = when (viewModel.order) {
        SortOrder.ORDER_ORIGINAL -> R.id.rb_original
        SortOrder.ORDER_ASC_BY_LETTER -> R.id.rb_asc_by_letter
        SortOrder.ORDER_RANDOM -> R.id.rb_random
        SortOrder.ORDER_UNFAMILIARITY -> R.id.rb_unfamiliarity
    }

}
