/*
 * Binds four radio groups to options held in ExportPdfViewModel, in both directions. Each listener
 * turns a checked button into a Boolean or a ThemeColor and writes it to a LiveData. Each observer
 * turns the LiveData value back into a button id and checks that button. The view model is scoped
 * to the activity, so the choices survive the fragment's view being recreated and are shared with
 * anything else that uses the same activity's ExportPdfViewModel. Observers silence their group's
 * listener while checking, so a model change is not written back as if the user had made it.
 */
package com.prinebex.momolist.android.feature.activity.exportpdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.pdf.table.ThemeColor
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.databinding.FragmentEbbinghausBinding

class EbbinghausFragment : Fragment() {
    /**
     * Lazy, so requireActivity runs only on first use, from onViewCreated or from a listener,
     * while the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[ExportPdfViewModel::class.java]
    }
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var binding: FragmentEbbinghausBinding
    /**
     * Checking rb_show_phonetic writes true to includeAllLiveData; any other button in the group
     * writes false.
     */
    private val phoneticListener =
            RadioGroup.OnCheckedChangeListener { _, checkedId ->
                viewModel.includeAllLiveData.value = checkedId == R.id.rb_show_phonetic
            }

    /**
     * Writes true to showWatermarkLiveData only for rb_show_word; any other checked id writes
     * false.
     */
    private val wordListener =
            RadioGroup.OnCheckedChangeListener { _, checkedId ->
                viewModel.showWatermarkLiveData.value = checkedId == R.id.rb_show_word
            }

    /**
     * Writes true to showPageNumberLiveData only for rb_show_meaning; any other checked id writes
     * false.
     */
    private val meaningListener =
            RadioGroup.OnCheckedChangeListener { _, checkedId ->
                viewModel.showPageNumberLiveData.value = checkedId == R.id.rb_show_meaning
            }

    /**
     * Maps each of the six color button ids to its ThemeColor; an id outside these leaves the
     * stored color unchanged.
     */
    private val colorListener =
            RadioGroup.OnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rb_color_green -> {
                        viewModel.themeColorLiveData.value = ThemeColor.Green
                    }
                    R.id.rb_color_orange -> {
                        viewModel.themeColorLiveData.value = ThemeColor.Orange
                    }
                    R.id.rb_color_purple_pink -> {
                        viewModel.themeColorLiveData.value = ThemeColor.PurplePink
                    }
                    R.id.rb_color_dark -> {
                        viewModel.themeColorLiveData.value = ThemeColor.Dark
                    }
                    R.id.rb_color_night -> {
                        viewModel.themeColorLiveData.value = ThemeColor.Night
                    }
                    R.id.rb_color_white -> {
                        viewModel.themeColorLiveData.value = ThemeColor.White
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
        binding = FragmentEbbinghausBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.themeColorLiveData.observe(viewLifecycleOwner) {
            // A null color returns early and leaves the group's selection as it is. The when is
            // used as an expression, so its six branches cover every ThemeColor.
            when (it ?: return@observe) {
                ThemeColor.Green -> {
                    R.id.rb_color_green
                }
                ThemeColor.Orange -> {
                    R.id.rb_color_orange
                }
                ThemeColor.PurplePink -> {
                    R.id.rb_color_purple_pink
                }
                ThemeColor.Night -> {
                    R.id.rb_color_night
                }
                ThemeColor.Dark -> {
                    R.id.rb_color_dark
                }
                ThemeColor.White -> {
                    R.id.rb_color_white
                }
            }.also {
                // Detach the listener so updating the selection does not write back to the view model
                binding.rgColor.setOnCheckedChangeListener(null)
                binding.rgColor.check(it)
                // Reattached so later taps by the user reach the view model again.
                binding.rgColor.setOnCheckedChangeListener(colorListener)
            }
        }

        // Same silence, check and reattach steps as the color observer: true checks
        // rb_show_phonetic, and false checks rb_hide_phonetic.
        viewModel.includeAllLiveData.observe(viewLifecycleOwner) {
            (if (it) R.id.rb_show_phonetic else R.id.rb_hide_phonetic).also {
                binding.rgShowPhonetic.setOnCheckedChangeListener(null)
                binding.rgShowPhonetic.check(it)
                binding.rgShowPhonetic.setOnCheckedChangeListener(phoneticListener)
            }
        }
        // true checks rb_show_word, and false checks rb_hide_word.
        viewModel.showWatermarkLiveData.observe(viewLifecycleOwner) {
            (if (it) R.id.rb_show_word else R.id.rb_hide_word).also {
                binding.rgShowWord.setOnCheckedChangeListener(null)
                binding.rgShowWord.check(it)
                binding.rgShowWord.setOnCheckedChangeListener(wordListener)
            }
        }
        // true checks rb_show_meaning, and false checks rb_hide_meaning.
        viewModel.showPageNumberLiveData.observe(viewLifecycleOwner) {
            (if (it) R.id.rb_show_meaning else R.id.rb_hide_meaning).also {
                binding.rgShowMeaning.setOnCheckedChangeListener(null)
                binding.rgShowMeaning.check(it)
                binding.rgShowMeaning.setOnCheckedChangeListener(meaningListener)
            }
        }

        // LiveData delivers values to these observers only once the view lifecycle is started,
        // which happens after this method returns. So these listeners are attached first, and each
        // observer then swaps its own listener out around every check.
        binding.rgShowPhonetic.setOnCheckedChangeListener(phoneticListener)
        binding.rgShowWord.setOnCheckedChangeListener(wordListener)
        binding.rgShowMeaning.setOnCheckedChangeListener(meaningListener)
        binding.rgColor.setOnCheckedChangeListener(colorListener)
    }
}
