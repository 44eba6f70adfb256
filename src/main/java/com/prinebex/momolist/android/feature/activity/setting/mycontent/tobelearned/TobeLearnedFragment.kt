/*
 * Shows a bottom sheet where the user chooses how the to-be-learned word list is displayed and
 * ordered, and where PDF export or bulk editing can be started. Both radio groups are first
 * checked from the view model's current sortMode and sortOrder. Their listeners then write the new
 * choice back and call refreshDisplayedVocs. The view model belongs to the host activity, so this
 * sheet and the list screen share the same state.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.tobelearned

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.databinding.FragmentToBeLearnedBinding
import com.prinebex.momolist.android.feature.activity.exportpdf.ExportPdfActivity
import com.prinebex.momolist.android.feature.activity.pdf.PdfEntrance
import com.prinebex.momolist.android.model.SortOrder

class TobeLearnedFragment : BaseBottomDialogFragment() {
    /**
     * This is fetched lazily from the activity's ViewModelProvider, so first access must come
     * after the fragment is attached. The returned instance is the one the activity and its other
     * fragments get.
     */
    private val viewModel by lazy {
        requireActivity().let { activity ->
            ViewModelProvider(activity).get(TobeLearnedViewModel::class.java)
        }
    }
    /**
     * This is assigned in onCreateView, and any read before that throws.
     */
    private lateinit var binding: FragmentToBeLearnedBinding

    // Maps the stored display mode to the radio button that represents it
    private fun getLanguageRadioId(): Int {
        // Any value other than "MIX" or "EN", including "CN", checks rb_c.
        return when (viewModel.sortMode) {
            "MIX" -> R.id.rb_c_e
            "EN" -> R.id.rb_e
            else -> R.id.rb_c
        }
    }

    // Maps the stored order type to the radio button that represents it
    private fun getOrderRadioId(): Int {
        // There is no else branch, so this compiles only while every SortOrder value is listed
        // here.
        return when (viewModel.sortOrder) {
            SortOrder.ORDER_ORIGINAL -> R.id.rb_original
            SortOrder.ORDER_ASC_BY_LETTER -> R.id.rb_asc_by_letter
            SortOrder.ORDER_RANDOM -> R.id.rb_random
            SortOrder.ORDER_UNFAMILIARITY -> R.id.rb_unfamiliarity
        }
    }

    override fun getTheme(): Int {
        return R.style.TransparentBottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentToBeLearnedBinding.inflate(inflater, container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The initial checks are set before any listener is attached, so restoring the stored
        // choice does not cause a refresh.
        binding.displayModeGroup.check(getLanguageRadioId())
        binding.sortTypeGroup.check(getOrderRadioId())
        // For example, checking rb_e stores "EN", which getLanguageRadioId maps back to rb_e the
        // next time the sheet opens.
        binding.displayModeGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.sortMode = (
                if (checkedId == R.id.rb_c_e) "MIX" else if (checkedId == R.id.rb_c) "CN" else "EN"
            )
            viewModel.refreshDisplayedVocs()
        }
        binding.sortTypeGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.sortOrder = (
                if (checkedId == R.id.rb_original) SortOrder.ORDER_ORIGINAL
                else if (checkedId == R.id.rb_asc_by_letter) SortOrder.ORDER_ASC_BY_LETTER
                else SortOrder.ORDER_RANDOM
            )
            viewModel.refreshDisplayedVocs()
        }
        binding.exportPdfText.setOnClickListener {
            val activity = requireActivity()
            val bookId = AppConfigProvider.appConfig.currentBookId
            // If displayedVocs holds no value yet, the export gets an empty id list. Otherwise the
            // ids follow the order of the displayed list.
            val vocIds = viewModel.displayedVocs.value?.map { it.vocOriginId } ?: emptyList()
            ExportPdfActivity.start(activity, PdfEntrance.BookVoc(bookId, vocIds))
            hide()
        }
        binding.bulkChoiceText.setOnClickListener {
            // This runs on the activity-scoped view model before BulkEditFragment is shown on the
            // same activity.
            viewModel.updateSelectableVocs()
            BulkEditFragment().show(requireActivity().supportFragmentManager, null)
            hide()
        }
    }
}
