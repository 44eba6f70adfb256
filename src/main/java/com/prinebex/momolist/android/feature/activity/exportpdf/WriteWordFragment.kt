/*
 * Binds three radio groups to the activity-scoped ExportPdfViewModel: phonetic visibility, column
 * layout and theme color. Changes flow both ways. Each group's listener writes its choice into a
 * LiveData, and each LiveData observer checks the matching button. The observers detach the
 * listener around check() so that an update from the model is never written back to it.
 */
package com.prinebex.momolist.android.feature.activity.exportpdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.pdf.table.ColumnMode
import app.pdf.table.ThemeColor
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.databinding.FragmentWriteWordBinding

class WriteWordFragment : Fragment() {
    lateinit var binding: FragmentWriteWordBinding
    /**
     * Scoped to the host activity, so other fragments of the same activity see and change these
     * same LiveData values.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(ExportPdfViewModel::class.java)
    }
    private val phoneticListener by lazy {
        // Any checked id other than rb_show_phonetic, including rb_hide_phonetic, sets the value
        // to false.
        RadioGroup.OnCheckedChangeListener { _, checkedId ->
            viewModel.includeAllLiveData.value = (checkedId == R.id.rb_show_phonetic)
        }
    }

    private val columnListener by lazy {
        // Every id except rb_one_column maps to ColumnMode.TWO.
        RadioGroup.OnCheckedChangeListener { _, checkedId ->
            viewModel.layoutModeLiveData.value =
                (if (checkedId == R.id.rb_one_column) ColumnMode.ONE else ColumnMode.TWO)
        }
    }

    private val colorListener by lazy {
        // An id outside the six color buttons returns early and leaves the current theme color
        // untouched.
        RadioGroup.OnCheckedChangeListener { _, checkedId ->
            viewModel.themeColorLiveData.value = when (checkedId) {
                R.id.rb_color_green -> ThemeColor.Green
                R.id.rb_color_dark -> ThemeColor.Dark
                R.id.rb_color_white -> ThemeColor.White
                R.id.rb_color_orange -> ThemeColor.Orange
                R.id.rb_color_night -> ThemeColor.Night
                R.id.rb_color_purple_pink -> ThemeColor.PurplePink
                else -> return@OnCheckedChangeListener
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentWriteWordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.themeColorLiveData.observe(viewLifecycleOwner) {
            // A null color is ignored and leaves the previous selection checked.
            val index = when (it ?: return@observe) {
                ThemeColor.Green -> R.id.rb_color_green
                ThemeColor.Orange -> R.id.rb_color_orange
                ThemeColor.PurplePink -> R.id.rb_color_purple_pink
                ThemeColor.Night -> R.id.rb_color_night
                ThemeColor.Dark -> R.id.rb_color_dark
                ThemeColor.White -> R.id.rb_color_white
            }
            // Detach the listener while syncing so the check isn't written back to the view model
            binding.rgColor.setOnCheckedChangeListener(null)
            binding.rgColor.check(index)
            binding.rgColor.setOnCheckedChangeListener(colorListener)
        }

        viewModel.includeAllLiveData.observe(viewLifecycleOwner) {
            val checkedId = if (it) R.id.rb_show_phonetic else R.id.rb_hide_phonetic
            binding.rgShowPhonetic.setOnCheckedChangeListener(null)
            binding.rgShowPhonetic.check(checkedId)
            binding.rgShowPhonetic.setOnCheckedChangeListener(phoneticListener)
        }

        viewModel.layoutModeLiveData.observe(viewLifecycleOwner) {
            // Any mode other than ONE checks the two-column button.
            val checkedId = if (it == ColumnMode.ONE) R.id.rb_one_column else R.id.rb_two_column
            binding.rgRowNum.setOnCheckedChangeListener(null)
            binding.rgRowNum.check(checkedId)
            binding.rgRowNum.setOnCheckedChangeListener(columnListener)
        }

        // Attached here as well, so user choices reach the view model even before a LiveData holds
        // a value and its observer runs.
        binding.rgShowPhonetic.setOnCheckedChangeListener(phoneticListener)
        binding.rgRowNum.setOnCheckedChangeListener(columnListener)
        binding.rgColor.setOnCheckedChangeListener(colorListener)
    }

}
