/*
 * Shows a bottom sheet about study-data sync. Its checkbox writes the sync switch straight into
 * AppConfigProvider.appConfig on every toggle, with no confirmation step. The confirm area only
 * closes the sheet.
 */
package com.prinebex.momolist.android.feature.activity.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.databinding.FragmentStudyDataSyncPromptBinding

class StudyDataSyncPromptFragment : BaseBottomDialogFragment() {

    private lateinit var binding: FragmentStudyDataSyncPromptBinding

    override fun isHideable(): Boolean = false

    override fun isDraggable(): Boolean = false

    override fun getTheme(): Int = R.style.TransparentBottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStudyDataSyncPromptBinding.inflate(inflater, container, false)
        // The stored flag is the inverse of the box: checking it sets syncStudyDataSwitchStatus to
        // false, and unchecking sets it back to true.
        binding.displayCheckBox.setOnCheckedChangeListener { _, isChecked ->
            AppConfigProvider.appConfig.syncStudyDataSwitchStatus = !isChecked
        }
        // The checkbox has already stored any change, so the confirm area does nothing but
        // dismiss.
        binding.sureLayout.setOnClickListener {
            dismiss()
        }
        return binding.root
    }
}
