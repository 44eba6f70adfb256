/*
 * Keeps three radio groups in step with an ExportPdfViewModel taken from the host activity: the
 * phonetic choice, the column count and the theme color for the PDF export. Checked-change
 * listeners write the user's choice into the view model's LiveData. Observers push each stored
 * value back into its group. Because the view model belongs to the activity, the stored choices
 * outlive this fragment's view and are restored when the view is rebuilt.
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

class WriteMeaningFragment : Fragment(){

    private lateinit var binding: FragmentWriteWordBinding

    /**
     * Scoped to requireActivity(), so it must not be read before the fragment is attached; lazy
     * defers the lookup to its first use in onViewCreated.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(ExportPdfViewModel::class.java)
    }

    private val phoneticListener by lazy {
        RadioGroup.OnCheckedChangeListener { _, checkedId ->
            handlePhoneticChecked(checkedId)
        }
    }

    private fun handlePhoneticChecked(checkedId: Int) {
        // Any id other than the show button stores false, including -1 if the group is cleared.
        viewModel.includeAllLiveData.value = checkedId == R.id.rb_show_phonetic
    }

    private val columnListener by lazy {
        RadioGroup.OnCheckedChangeListener { _, checkedId ->
            handleColumnChecked(checkedId)
        }
    }

    private fun handleColumnChecked(checkedId: Int) {
        // Only the one-column button yields ONE; every other id, including -1, yields TWO.
        viewModel.layoutModeLiveData.value =
            if (checkedId == R.id.rb_one_column) ColumnMode.ONE else ColumnMode.TWO
    }

    private val colorListener by lazy {
        RadioGroup.OnCheckedChangeListener { _, checkedId ->
            handleColorChecked(checkedId)
        }
    }

    private fun handleColorChecked(checkedId: Int) {
        val color = when (checkedId) {
            R.id.rb_color_green -> ThemeColor.Green
            R.id.rb_color_orange -> ThemeColor.Orange
            R.id.rb_color_purple_pink -> ThemeColor.PurplePink
            R.id.rb_color_dark -> ThemeColor.Dark
            R.id.rb_color_night -> ThemeColor.Night
            R.id.rb_color_white -> ThemeColor.White
            else -> return
        }
        viewModel.themeColorLiveData.value = color
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigns the lateinit binding; reading it before this call throws.
        binding = FragmentWriteWordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observer detaches its group's listener while syncing the checked button,
        // so the change is not written back to the view model.
        viewModel.apply {
            themeColorLiveData.observe(viewLifecycleOwner) {
                // A null value is ignored, leaving the group's current check untouched.
                val color = it ?: return@observe
                val checkedId = when (color) {
                    ThemeColor.Green -> R.id.rb_color_green
                    ThemeColor.Orange -> R.id.rb_color_orange
                    ThemeColor.PurplePink -> R.id.rb_color_purple_pink
                    ThemeColor.Night -> R.id.rb_color_night
                    ThemeColor.Dark -> R.id.rb_color_dark
                    ThemeColor.White -> R.id.rb_color_white
                }
                binding.rgColor.setOnCheckedChangeListener(null)
                binding.rgColor.check(checkedId)
                binding.rgColor.setOnCheckedChangeListener(colorListener)
            }
            includeAllLiveData.observe(viewLifecycleOwner) {
                val id = if (it) R.id.rb_show_phonetic else R.id.rb_hide_phonetic
                binding.rgShowPhonetic.setOnCheckedChangeListener(null)
                binding.rgShowPhonetic.check(id)
                binding.rgShowPhonetic.setOnCheckedChangeListener(phoneticListener)
            }
            layoutModeLiveData.observe(viewLifecycleOwner) {
                val id = if (it == ColumnMode.ONE) R.id.rb_one_column else R.id.rb_two_column
                binding.rgRowNum.setOnCheckedChangeListener(null)
                binding.rgRowNum.check(id)
                binding.rgRowNum.setOnCheckedChangeListener(columnListener)
            }
        }
        // LiveData delivers values to observers only once the view lifecycle is started, which is
        // after this method returns, so these listeners are active before any observer runs. They
        // are also what keeps user input flowing when a LiveData never receives a value.
        binding.rgShowPhonetic.setOnCheckedChangeListener(phoneticListener)
        binding.rgRowNum.setOnCheckedChangeListener(columnListener)
        binding.rgColor.setOnCheckedChangeListener(colorListener)
    }
}
