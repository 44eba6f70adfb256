/*
 * Bottom-sheet dialog with six switches, each tied to one boolean spelling option in
 * AppConfigProvider.appConfig and shared with SpellingViewModel through the hosting activity. When
 * the view is created, the switches are filled from the stored config, and only then are listeners
 * attached. Each change is written straight to the config and marks the dialog dirty. On dismiss,
 * a dirty dialog asks the view model to reset its current action once and then clears the flag.
 */
package com.prinebex.momolist.android.feature.activity.spelling.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.databinding.FragmentSpellSettingBinding
import com.prinebex.momolist.android.feature.activity.spelling.SpellingViewModel

class SpellSettingFragment : BaseBottomDialogFragment() {

    /**
     * Each handler writes one checked state straight into the shared config, so a change is stored
     * the moment the switch flips, not when the dialog closes.
     */
    companion object {
        private fun onSwitchOneChanged(buttonView: CompoundButton, isChecked: Boolean) {
            AppConfigProvider.appConfig.prBeforeSpell = isChecked
        }

        private fun onSwitchTwoChanged(buttonView: CompoundButton, isChecked: Boolean) {
            AppConfigProvider.appConfig.prAfterSpell = isChecked
        }

        private fun onSwitchThreeChanged(buttonView: CompoundButton, isChecked: Boolean) {
            AppConfigProvider.appConfig.nextWordAfterSpellRight = isChecked
        }

        private fun onSwitchFourChanged(buttonView: CompoundButton, isChecked: Boolean) {
            AppConfigProvider.appConfig.markerMinusOneAfterSpellRight = isChecked
        }

        private fun onSwitchFiveChanged(buttonView: CompoundButton, isChecked: Boolean) {
            AppConfigProvider.appConfig.markerPlusOneAfterSpellError = isChecked
        }

        private fun onSwitchSixChanged(buttonView: CompoundButton, isChecked: Boolean) {
            AppConfigProvider.appConfig.splitWords = isChecked
        }
    }

    private lateinit var binding: FragmentSpellSettingBinding

    /**
     * Set by any switch change, even one that is later flipped back, so toggling on and then off
     * still counts as a change on dismiss.
     */
    private var needsRefresh = false

    /**
     * Taken from the activity's ViewModelProvider, so it is the same SpellingViewModel instance
     * that the hosting activity uses.
     */
    private var viewModel: SpellingViewModel? = null

    /**
     * Must run before bindSwitchListeners: with no listeners attached yet, setting isChecked here
     * neither writes the config back nor sets needsRefresh.
     */
    private fun loadSwitchStates() {
        binding.switchPrBeforeSpell.isChecked = AppConfigProvider.appConfig.prBeforeSpell
        binding.switchPrAfterSpell.isChecked = AppConfigProvider.appConfig.prAfterSpell
        binding.switchNextWordAfterSpellRight.isChecked = AppConfigProvider.appConfig.nextWordAfterSpellRight
        binding.switchMarkerMinusOneAfterSpellRight.isChecked = AppConfigProvider.appConfig.markerMinusOneAfterSpellRight
        binding.switchMarkerPlusOneAfterSpellError.isChecked = AppConfigProvider.appConfig.markerPlusOneAfterSpellError
        binding.switchSplitWords.isChecked = AppConfigProvider.appConfig.splitWords
    }

    /**
     * Each listener stores its value through the matching companion handler and then flags
     * needsRefresh, so onDismiss knows a setting changed.
     */
    private fun bindSwitchListeners() {
        binding.switchPrBeforeSpell.setOnCheckedChangeListener { buttonView, isChecked ->
            Companion.onSwitchOneChanged(buttonView, isChecked)
            needsRefresh = true
        }
        binding.switchPrAfterSpell.setOnCheckedChangeListener { buttonView, isChecked ->
            Companion.onSwitchTwoChanged(buttonView, isChecked)
            needsRefresh = true
        }
        binding.switchNextWordAfterSpellRight.setOnCheckedChangeListener { buttonView, isChecked ->
            Companion.onSwitchThreeChanged(buttonView, isChecked)
            needsRefresh = true
        }
        binding.switchMarkerMinusOneAfterSpellRight.setOnCheckedChangeListener { buttonView, isChecked ->
            Companion.onSwitchFourChanged(buttonView, isChecked)
            needsRefresh = true
        }
        binding.switchMarkerPlusOneAfterSpellError.setOnCheckedChangeListener { buttonView, isChecked ->
            Companion.onSwitchFiveChanged(buttonView, isChecked)
            needsRefresh = true
        }
        binding.switchSplitWords.setOnCheckedChangeListener { buttonView, isChecked ->
            Companion.onSwitchSixChanged(buttonView, isChecked)
            needsRefresh = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(SpellingViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSpellSettingBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * The reset happens only when something changed. Clearing the flag afterwards keeps a later
     * dismiss with no new changes from resetting again.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (needsRefresh) {
            viewModel?.resetCurrentAction()
            needsRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadSwitchStates()
        bindSwitchListeners()
    }


}
