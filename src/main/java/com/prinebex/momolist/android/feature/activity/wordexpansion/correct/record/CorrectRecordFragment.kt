/*
 * Lets the user record their own pronunciation of a vocabulary word, upload it for correction,
 * play it back, and open a purchase sheet when no corrections remain. Two ViewModels share the
 * work. The fragment-scoped CorrectRecordViewModel, keyed by vocId, handles the timer, recording,
 * amplitude, errors, the word itself and the wav path. The activity-scoped UploadCorrectViewModel
 * holds the correction setting, upload status, recorded file path and the submitted flag. Each wav
 * path the recorder emits is passed to uploadRecording, and the upload status then switches
 * between the loading, recording and correct-sound layouts.
 */
package com.prinebex.momolist.android.feature.activity.wordexpansion.correct.record

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseViewModelFactory
import com.prinebex.momolist.android.core.data.local.entities.LoadStatus
import com.prinebex.momolist.android.core.extension.ColorSource
import com.prinebex.momolist.android.core.extension.Decorate
import com.prinebex.momolist.android.core.extension.decorateText
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.showToastRes
import com.prinebex.momolist.android.core.extension.showToastText
import com.prinebex.momolist.android.core.utils.AnimationHelper
import com.prinebex.momolist.android.core.utils.MicrophonePermissionUtils
import com.prinebex.momolist.android.core.utils.SoundPlayer as SoundEffectPlayer
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.core.utils.sound.SoundPlayer
import com.prinebex.momolist.android.databinding.FragmentCorrectRecordBinding
import com.prinebex.momolist.android.feature.activity.wordexpansion.correct.UploadCorrectViewModel
import com.prinebex.momolist.android.feature.common.fragment.settlement.SettlementFragment
import com.prinebex.momolist.android.model.ResourceConstant
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.TimeUnit

class CorrectRecordFragment : Fragment() {


    /**
     * Inflated from the fragment's own layoutInflater, not the inflater given to onCreateView;
     * being a lazy val, the same view hierarchy is returned for every view this instance creates.
     */
    private val binding by lazy { FragmentCorrectRecordBinding.inflate(layoutInflater) }
    /**
     * Fragment-scoped, built by BaseViewModelFactory from the application and vocId, so vocId is
     * read from the arguments the first time the ViewModel is accessed.
     */
    private val viewModel: CorrectRecordViewModel by viewModels {
        BaseViewModelFactory(requireActivity().application, vocId)
    }
    /**
     * Scoped to the host activity, so its state outlives this fragment's view and is shared with
     * anything else using that activity's ViewModels.
     */
    private val uploadViewModel: UploadCorrectViewModel by activityViewModels()

    /**
     * Falls back to an empty string when there are no arguments or no KEY_VOC_ID entry;
     * newInstance is what puts the key there.
     */
    private val vocId by lazy { arguments?.getString("KEY_VOC_ID").orEmpty() }
    /**
     * Stays null until setOnCloseClickListener is called; while null, the close button only resets
     * and releases the ViewModel.
     */
    private var closeListener: OnCloseListener? = null


    private fun setupClickListeners() {
        // Cancel only calls stopRecording; unlike finish, it never calls release.
        binding.ivCancelRecording.setOnClickListener {
            viewModel.stopRecording()
        }

        binding.ivFinishRecording.setOnClickListener {
            // Recordings under one second are rejected: finishing at elapsedSeconds 0 shows a
            // toast and stops instead of releasing.
            if (viewModel.elapsedSeconds < 1) {
                ToastUtils.showShort(getString(R.string.label_not_hear_clearly_please_try_again))
                viewModel.stopRecording()
                return@setOnClickListener
            }
            viewModel.release()
        }

        binding.btPlayRecording.setOnClickListener {
            startRecording()
        }

        // Usage is reset and the ViewModel released before the owner is told to close.
        binding.ivClose.setOnClickListener {
            viewModel.resetUsage()
            viewModel.release()
            closeListener?.onClose()
        }

        // While idle, tapping the remaining count publishes the cached path, which the
        // cachedPathLive observer turns into the purchase sheet.
        binding.tvRemainingCount.setOnClickListener {
            if (isNotRecording()) {
                viewModel.publishCachedPath()
            }
        }

        binding.btCorrectSound.setOnClickListener {
            // resetUsage runs on every tap, even when the tap then returns early.
            viewModel.resetUsage()
            val setting = uploadViewModel.correctionsSettingLiveData.value
            // A null setting means it has not loaded yet; a reload is started and the user has to
            // tap again.
            if (setting == null) {
                showToastRes(R.string.label_network_connection_failed_please_retry)
                uploadViewModel.loadCorrectionsSetting()
                return@setOnClickListener
            }
            // A count above zero starts a recording; zero or less goes to the purchase flow
            // instead.
            if (setting.getRemainingCount() > 0) {
                val context = context ?: return@setOnClickListener
                if (!MicrophonePermissionUtils.checkMicrophonePermission(context)) {
                    return@setOnClickListener
                }
                // The start sound is opened as an asset file descriptor; if it cannot be opened,
                // nothing starts.
                val descriptor = context.assets?.openFd(ResourceConstant.getStartRecordingAudioPath())
                    ?: return@setOnClickListener
                SoundEffectPlayer.load(descriptor)
                // The layout switches to recording at once, before the delayed timer and recorder
                // start.
                showRecording()
                // Starts the timer and the recording shortly after the start sound
                Handler(Looper.getMainLooper()).postDelayed({
                    viewModel.startTimer()
                    viewModel.startRecording()
                }, 150)
            } else {
                viewModel.publishCachedPath()
            }
        }
    }

    private fun observeViewModels() {
        // The play button is enabled only while a recorded file path exists.
        uploadViewModel.recordingPathLiveData.observe(viewLifecycleOwner) {
            binding.btPlayRecording.isEnabled = (it != null)
        }

        // Every wav path the recorder emits is uploaded straight away.
        viewModel.wavPathLive.observe(viewLifecycleOwner) {
            uploadViewModel.uploadRecording(it)
        }

        uploadViewModel.correctSoundStatusLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is LoadStatus.Loading -> {
                    // On Loading, the loading card is shown and the saved recording is played back
                    // through startRecording.
                    showLoading()
                    startRecording()
                }
                is LoadStatus.Success -> {
                    // The coroutine runs in the view lifecycle scope and polls every 100 ms.
                    // submitted is set to true by the playback listener's onStart and to false by
                    // its onRelease, so the loop ends once playback is released.
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Waits until the playback has finished before refreshing the settings
                        while (uploadViewModel.submitted) {
                            delay(100)
                        }
                        showCorrectSound()
                        uploadViewModel.loadCorrectionsSetting()
                    }

                }
                is LoadStatus.Failure -> {
                    // On Failure, usage is reset and the correct-sound button returns.
                    viewModel.resetUsage()
                    showCorrectSound()
                }
            }
        }

        // The emitted value is ignored; any recording state change restores the correct-sound
        // layout.
        viewModel.recordingStateLive.observe(viewLifecycleOwner) {
            showCorrectSound()
        }

        viewModel.errorLive.observe(viewLifecycleOwner) {
            ToastUtils.showShort(R.string.label_there_was_an_during_recording)
            showCorrectSound()
        }

        // Each amplitude sample drives the voice button's visual level.
        viewModel.amplitudeLive.observe(viewLifecycleOwner) {
            binding.wxVoiceButton.setAmplitude(it)
        }

        viewModel.elapsedLive.observe(viewLifecycleOwner) {
            // For example, 75 seconds gives 1 minute and 75 - 60 = 15 seconds left, shown as
            // "01:15". Converting SECONDS to seconds leaves the value unchanged.
            val elapsedMinutes = TimeUnit.SECONDS.toMinutes(it.toLong())
            val leftSeconds = TimeUnit.SECONDS.toSeconds(it.toLong()) -
                        TimeUnit.MINUTES.toSeconds(elapsedMinutes)
            val text = String.format(Locale.getDefault(), "%02d:%02d", elapsedMinutes, leftSeconds)
            binding.tvRecordingCountDown.text = text
        }

        viewModel.cachedPathLive.observe(viewLifecycleOwner) {
            // A null value is the cleared state written below, so the observer returns right away.
            val path = it ?: return@observe
            val context = context ?: return@observe
            val title = context.getString(R.string.label_purchase_correct_sound_full_pack)
            val settlementFragment = SettlementFragment
                .newInstance("CORRECT_PACKAGE", path, false, title)
            // After an unlock, the purchased item's name is shown as a toast and the setting is
            // reloaded so the remaining count updates.
            settlementFragment.setUnlockCallback {
                val text = StringUtils.getString(R.string.format_has_purchased, it.name)
                settlementFragment.showToastText(text)
                uploadViewModel.loadCorrectionsSetting()
            }
            settlementFragment.show(childFragmentManager, null)
            // Clearing the value stops the same path from opening the sheet again when the
            // observer is re-attached.
            viewModel.cachedPathLive.value = null
        }

        // Each vocabulary emission sets the texts and re-attaches both phonetic click listeners.
        viewModel.vocabularyLive.observe(viewLifecycleOwner) {
            binding.tvSpelling.text = it.spelling

            // The spelling is already set even if no context is available; only the phonetics need
            // one.
            val context = context ?: return@observe

            binding.tvUsPhonetic.text = it.getPhoneticSlash(context, it.phoneticUs)
            binding.tvUkPhonetic.text = it.getPhoneticSlash(context, it.phoneticUk)

            binding.llUsPhonetic.setOnClickListener {
                if (isNotRecording()) {
                    // onPause shows a spinning loading icon, onStart runs a new frame animation,
                    // and onRelease stops a new copy of it at frame 0 so the icon rests still.
                    uploadViewModel.playUsPronunciation(object : SoundPlayListener {
                        override fun onPause() {
                            val context = this@CorrectRecordFragment.context
                            if (context != null) {
                                val drawable = context.getDrawableCompat(R.drawable.ic_loading_16)
                                if (drawable != null) {
                                    binding.ivUsPhonetic.setImageDrawable(drawable)
                                    binding.ivUsPhonetic.startAnimation(AnimationHelper.loadingAnimation())
                                }
                            }
                        }

                        override fun onRelease() {
                            binding.ivUsPhonetic.clearAnimation()
                            val frameAnim = this@CorrectRecordFragment.context
                                ?.getDrawableCompat(R.drawable.sound_animation_16) as? AnimationDrawable
                                ?: return
                            binding.ivUsPhonetic.setImageDrawable(frameAnim)
                            frameAnim.stop()
                            frameAnim.selectDrawable(0)
                        }

                        override fun onStart() {
                            binding.ivUsPhonetic.clearAnimation()
                            val frameAnim = this@CorrectRecordFragment.context
                                ?.getDrawableCompat(R.drawable.sound_animation_16) as? AnimationDrawable
                                ?: return
                            binding.ivUsPhonetic.setImageDrawable(frameAnim)
                            frameAnim.start()
                        }
                    })
                }
            }

            binding.llUkPhonetic.setOnClickListener {
                if (isNotRecording()) {
                    // Same handling as the US row, but drives ivUkPhonetic and plays the UK
                    // pronunciation.
                    uploadViewModel.playUkPronunciation(object : SoundPlayListener {
                        override fun onPause() {
                            val context = this@CorrectRecordFragment.context
                            if (context != null) {
                                val drawable = context.getDrawableCompat(R.drawable.ic_loading_16)
                                if (drawable != null) {
                                    binding.ivUkPhonetic.setImageDrawable(drawable)
                                    binding.ivUkPhonetic.startAnimation(AnimationHelper.loadingAnimation())
                                }
                            }
                        }

                        override fun onRelease() {
                            binding.ivUkPhonetic.clearAnimation()
                            val frameAnim = this@CorrectRecordFragment.context
                                ?.getDrawableCompat(R.drawable.sound_animation_16) as? AnimationDrawable
                                ?: return
                            binding.ivUkPhonetic.setImageDrawable(frameAnim)
                            frameAnim.stop()
                            frameAnim.selectDrawable(0)
                        }

                        override fun onStart() {
                            binding.ivUkPhonetic.clearAnimation()
                            val frameAnim = this@CorrectRecordFragment.context
                                ?.getDrawableCompat(R.drawable.sound_animation_16) as? AnimationDrawable
                                ?: return
                            binding.ivUkPhonetic.setImageDrawable(frameAnim)
                            frameAnim.start()
                        }
                    })
                }
            }
        }

        // The remaining count is inserted into the label and the number is highlighted in the
        // theme color through a Decorate entry with an empty click action.
        uploadViewModel.correctionsSettingLiveData.observe(viewLifecycleOwner) { setting ->
            val list = listOf(
                Decorate(
                    setting.getRemainingCount().toString(),
                    true,
                    false,
                    ColorSource.Resource(R.color.color_theme_default)
                ) {}
            )
            val text = getString(R.string.format_remaining_count, setting.getRemainingCount().toString())
            binding.tvRemainingCount.text = text.decorateText(list)
        }
    }

    /**
     * showLoading, showCorrectSound and showRecording each make exactly one of clRecording,
     * btCorrectSound and cvLoading visible.
     */
    private fun showLoading() {
        binding.clRecording.visibility = View.GONE
        binding.btCorrectSound.visibility = View.GONE
        binding.cvLoading.visibility = View.VISIBLE
    }

    private fun showCorrectSound() {
        binding.clRecording.visibility = View.GONE
        binding.btCorrectSound.visibility = View.VISIBLE
        binding.cvLoading.visibility = View.GONE
    }

    private fun showRecording() {
        binding.clRecording.visibility = View.VISIBLE
        binding.btCorrectSound.visibility = View.GONE
        binding.cvLoading.visibility = View.GONE
    }

    /**
     * Guards playback, purchase and pronunciation taps: while recording, it shows a toast and
     * returns false.
     */
    private fun isNotRecording(): Boolean {
        if (viewModel.isRecording) {
            val text = getString(R.string.label_please_finish_recording)
            showToastText(text)
            return false
        }
        return true
    }

    /**
     * Plays back the file in recordingPathLiveData rather than recording anything. The listener
     * toggles uploadViewModel.submitted, which the Success branch waits on, and animates the
     * button icon if it is an AnimationDrawable.
     */
    private fun startRecording() {
        if (isNotRecording()) {
            val listener = object : SoundPlayListener {
                override fun onRelease() {
                    uploadViewModel.submitted = false
                    binding.btPlayRecording.clearAnimation()
                    val frameAnim = binding.btPlayRecording.icon as? AnimationDrawable ?: return
                    frameAnim.stop()
                    frameAnim.selectDrawable(0)
                }

                override fun onStart() {
                    uploadViewModel.submitted = true
                    val frameAnim = binding.btPlayRecording.icon as? AnimationDrawable ?: return
                    frameAnim.start()
                }
            }
            // When there is no recorded path, nothing plays and submitted is left unchanged.
            uploadViewModel.recordingPathLiveData.value?.let {
                SoundPlayer.playFile(it, listener, audioId = "recording")
            }
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnCloseClickListener(onCloseClickListener: OnCloseListener) {
        this.closeListener = onCloseClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    /**
     * Only the voice button is released here; the lazily created binding stays with the fragment
     * instance.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.wxVoiceButton.release()
    }

    /**
     * Leaving the screen releases the playback player and stops any recording in progress.
     */
    override fun onPause() {
        super.onPause()
        SoundPlayer.release()
        viewModel.stopRecording()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
        setupClickListeners()
    }

    companion object {
        /**
         * The only place the KEY_VOC_ID argument that vocId reads is set.
         */
        fun newInstance(vocId: String) = CorrectRecordFragment().apply {
            arguments = Bundle().apply {
                putString("KEY_VOC_ID", vocId)
            }
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnCloseListener {
        fun onClose()
    }

}
