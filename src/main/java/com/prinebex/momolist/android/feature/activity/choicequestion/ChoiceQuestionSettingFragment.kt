/*
 * A bottom sheet that edits the choice-question settings kept in AppConfigProvider.appConfig, and
 * each control writes its change straight into that shared config. onViewCreated binds the
 * listeners before restoreSettings runs, so the restored radio selection goes through the same
 * mode listener that sets the tip text and the pronunciation switch. The question mode is captured
 * when the fragment is built and compared again in onDismiss to decide whether onModeChange runs.
 */
package com.prinebex.momolist.android.feature.activity.choicequestion

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.databinding.FragmentQuestionSettingBinding

class ChoiceQuestionSettingFragment(
    private val onModeChange: () -> Unit
) : BaseBottomDialogFragment() {
    /** Used when the system re-creates the sheet; onCreate then closes it, as its callback is gone. */
    constructor() : this({})

    /**
     * Read once, when the instance is constructed, so onDismiss compares against the mode that was
     * in effect before the sheet was shown.
     */
    private val initialMode = AppConfigProvider.appConfig.questionMode

    private lateinit var binding: FragmentQuestionSettingBinding
    private var viewModel: ChoiceQuestionViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        // The view model comes from the activity's ViewModelProvider, so the fragment shares the
        // instance the activity already holds.
        viewModel = requireActivity().let {
            ViewModelProvider(it).get(ChoiceQuestionViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQuestionSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Only the net result counts. For example, going from Spelling to Interpretation and back to
     * Spelling leaves the mode equal to initialMode, so onModeChange is not called.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Notify only when the question mode differs from the one at creation.
        if (initialMode != AppConfigProvider.appConfig.questionMode)
            onModeChange()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        // This must run after bindListeners, so that checking the stored radio button fires the
        // mode listener and sets the tip text and switch state. Assigning the marker switches also
        // fires their listeners, which write the same values back.
        restoreSettings()
    }

    private fun bindListeners() {
        binding.apply {
            // Any checked id other than the spelling or interpretation button is stored as
            // Pronunciation. The stored mode is then read back to update the dependent views.
            typeGroup.setOnCheckedChangeListener { _, checkedId ->
                AppConfigProvider.appConfig.questionMode = when (checkedId) {
                        R.id.rb_spelling -> QuestionMode.Spelling.ordinal
                        R.id.rb_interpretation -> QuestionMode.Interpretation.ordinal
                        else -> QuestionMode.Pronunciation.ordinal
                    }

                when (AppConfigProvider.appConfig.questionMode) {
                    QuestionMode.Spelling.ordinal -> {
                        binding.apply {
                            typeGroup.check(R.id.rb_spelling)
                            modeTipsText.text = getString(R.string.label_look_english_choose_meanings_tips)
                            changeWordPronunciationSwitch.apply {
                                // Only spelling mode shows the saved preference and lets the user
                                // change it.
                                isChecked = AppConfigProvider.appConfig.changeWordPronunciation
                                isEnabled = true
                            }
                        }
                    }
                    QuestionMode.Interpretation.ordinal -> {
                        binding.apply {
                            typeGroup.check(R.id.rb_interpretation)
                            modeTipsText.text = getString(R.string.label_look_meanings_choose_english_tips)
                            changeWordPronunciationSwitch.apply {
                                // For example, picking interpretation unchecks and disables the
                                // switch. The switch listener ignores this because the mode is no
                                // longer Spelling, so the saved changeWordPronunciation is kept
                                // for when spelling is chosen again.
                                isChecked = false
                                isEnabled = false
                            }
                        }
                    }
                    else -> {
                        binding.apply {
                            typeGroup.check(R.id.rb_pronunciation)
                            modeTipsText.text = getString(R.string.label_listen_english_choose_meanings_tips)
                            changeWordPronunciationSwitch.apply {
                                // In pronunciation mode the switch is shown as on and locked. This
                                // forced value is not persisted either.
                                isChecked = true
                                isEnabled = false
                            }
                        }
                    }
                }
            }
            // Without the mode check, the forced states set by the mode listener would overwrite
            // the user's spelling-mode choice.
            changeWordPronunciationSwitch.setOnCheckedChangeListener { _, isChecked ->
                // The switch is only user-controlled in spelling mode.
                if (AppConfigProvider.appConfig.questionMode == QuestionMode.Spelling.ordinal)
                    AppConfigProvider.appConfig.changeWordPronunciation = isChecked
            }
            chooseErrorPlusMarkerSwitch.setOnCheckedChangeListener { _, isChecked ->
                AppConfigProvider.appConfig.chooseErrorPlusMarker = isChecked
            }
            chooseRightMinusMarkerSwitch.setOnCheckedChangeListener { _, isChecked ->
                AppConfigProvider.appConfig.chooseRightMinusMarker = isChecked
            }
            chooseRightNextWordSwitch.setOnCheckedChangeListener { _, isChecked ->
                AppConfigProvider.appConfig.chooseRightNextWord = isChecked
            }
            chooseRightPronunciationSwitch.setOnCheckedChangeListener { _, isChecked ->
                AppConfigProvider.appConfig.chooseRightPronunciation = isChecked
            }
        }
    }

    private fun restoreSettings() {
        binding.apply {
            // This fires the mode listener whenever the id differs from the group's current
            // selection, which fills in the tip text and the pronunciation switch.
            typeGroup.check(
                when (AppConfigProvider.appConfig.questionMode) {
                    QuestionMode.Spelling.ordinal -> R.id.rb_spelling
                    QuestionMode.Interpretation.ordinal -> R.id.rb_interpretation
                    else -> R.id.rb_pronunciation
                }
            )

            chooseErrorPlusMarkerSwitch.isChecked =
                AppConfigProvider.appConfig.chooseErrorPlusMarker
            chooseRightMinusMarkerSwitch.isChecked =
                AppConfigProvider.appConfig.chooseRightMinusMarker
            chooseRightNextWordSwitch.isChecked =
                AppConfigProvider.appConfig.chooseRightNextWord
            chooseRightPronunciationSwitch.isChecked =
                AppConfigProvider.appConfig.chooseRightPronunciation
        }
    }
}
