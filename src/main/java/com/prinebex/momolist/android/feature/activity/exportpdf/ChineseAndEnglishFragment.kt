/*
 * Keeps five radio groups in sync with LiveData on the activity-scoped ExportPdfViewModel, in both
 * directions. Observers registered in onViewCreated map each stored value to a button id and check
 * it, while the lazy listeners map a checked id back to a value and write it. The phonetic, word
 * and meaning groups drive includeAllLiveData, showWatermarkLiveData and showPageNumberLiveData;
 * the row group drives layoutModeLiveData and the color group drives themeColorLiveData.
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
import com.prinebex.momolist.android.databinding.FragmentChineseAndEnglishBinding

class ChineseAndEnglishFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentChineseAndEnglishBinding

    /**
     * Lazy so that requireActivity runs only after attachment; scoping to the activity lets other
     * fragments of the same activity share these values.
     */
    private val viewModel: ExportPdfViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
        ).get(ExportPdfViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passing false leaves adding the view to the container to the fragment framework.
        binding = FragmentChineseAndEnglishBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each observer detaches the group's listener while syncing the checked button,
        // so the update is not written back to the view model.
        viewModel.themeColorLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver {
                // A null theme returns early, leaving whatever button the group already had
                // checked.
                val id = when (it) {
                    ThemeColor.Green -> R.id.rb_color_green
                    ThemeColor.Orange -> R.id.rb_color_orange
                    ThemeColor.PurplePink -> R.id.rb_color_purple_pink
                    ThemeColor.Night -> R.id.rb_color_night
                    ThemeColor.Dark -> R.id.rb_color_dark
                    ThemeColor.White -> R.id.rb_color_white
                    null -> return@FunctionObserver
                }
                binding.colorGroup.setOnCheckedChangeListener(null)
                binding.colorGroup.check(id)
                binding.colorGroup.setOnCheckedChangeListener(colorListener)
            }
        )
        viewModel.includeAllLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver {
                // The value must be non-null here; a null throws NullPointerException inside the
                // observer.
                val id = if (it!!) {
                    R.id.rb_show_phonetic
                } else {
                    R.id.rb_hide_phonetic
                }
                binding.showPhoneticGroup.setOnCheckedChangeListener(null)
                binding.showPhoneticGroup.check(id)
                binding.showPhoneticGroup.setOnCheckedChangeListener(phoneticListener)
            }
        )
        viewModel.showWatermarkLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver {
                // The same non-null rule applies; true checks the show-word button.
                val id = if (it!!) {
                    R.id.rb_show_word
                } else {
                    R.id.rb_hide_word
                }
                binding.showWordGroup.setOnCheckedChangeListener(null)
                binding.showWordGroup.check(id)
                binding.showWordGroup.setOnCheckedChangeListener(wordListener)
            }
        )
        viewModel.showPageNumberLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver {
                val id = if (it!!) {
                    R.id.rb_show_meaning
                } else {
                    R.id.rb_hide_meaning
                }
                binding.showMeaningGroup.setOnCheckedChangeListener(null)
                binding.showMeaningGroup.check(id)
                binding.showMeaningGroup.setOnCheckedChangeListener(meaningListener)
            }
        )
        viewModel.layoutModeLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver {
                // Any value other than ColumnMode.ONE, null included, checks the two-column
                // button.
                val id = if (it == ColumnMode.ONE) {
                    R.id.rb_one_column
                } else {
                    R.id.rb_two_column
                }
                binding.rowNumGroup.setOnCheckedChangeListener(null)
                binding.rowNumGroup.check(id)
                binding.rowNumGroup.setOnCheckedChangeListener(columnListener)
            }
        )

        // This is the initial attachment; the observers later detach and reattach these same
        // instances, so each lazy delegate must keep returning one object.
        binding.showPhoneticGroup.setOnCheckedChangeListener(phoneticListener)
        binding.showWordGroup.setOnCheckedChangeListener(wordListener)
        binding.showMeaningGroup.setOnCheckedChangeListener(meaningListener)
        binding.rowNumGroup.setOnCheckedChangeListener(columnListener)
        binding.colorGroup.setOnCheckedChangeListener(colorListener)
    }

    /**
     * Held lazily so that one instance exists per fragment, which the matching observer reattaches
     * after each sync.
     */
    private val phoneticListener by lazy {
        // Any checked id other than the show button, such as -1 after a cleared check, stores
        // false.
        RadioGroup.OnCheckedChangeListener { _, checkId ->
            viewModel.includeAllLiveData.value = checkId == R.id.rb_show_phonetic
        }
    }
    private val wordListener by lazy {
        RadioGroup.OnCheckedChangeListener { _, checkId ->
            viewModel.showWatermarkLiveData.value = checkId == R.id.rb_show_word
        }
    }
    private val meaningListener by lazy {
        RadioGroup.OnCheckedChangeListener { _, checkId ->
            viewModel.showPageNumberLiveData.value = checkId == R.id.rb_show_meaning
        }
    }
    private val columnListener by lazy {
        // Every id other than the one-column button, including -1, maps to TWO.
        RadioGroup.OnCheckedChangeListener { _, checkId ->
            viewModel.layoutModeLiveData.value = if (checkId == R.id.rb_one_column) {
                ColumnMode.ONE
            } else {
                ColumnMode.TWO
            }
        }
    }
    private val colorListener by lazy {
        RadioGroup.OnCheckedChangeListener { _, checkId ->
            val themeColor = when (checkId) {
                R.id.rb_color_green -> ThemeColor.Green
                R.id.rb_color_orange -> ThemeColor.Orange
                R.id.rb_color_purple_pink -> ThemeColor.PurplePink
                R.id.rb_color_dark -> ThemeColor.Dark
                R.id.rb_color_night -> ThemeColor.Night
                R.id.rb_color_white -> ThemeColor.White
                else -> return@OnCheckedChangeListener
            }
            // The write notifies the observer above, which re-checks the same button with this
            // listener detached, so no update loop forms.
            viewModel.themeColorLiveData.value = themeColor
        }
    }
}
