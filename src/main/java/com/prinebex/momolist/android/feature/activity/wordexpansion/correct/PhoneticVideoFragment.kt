/*
 * Shows a full-screen dialog with a pronunciation video, suggestion text and a button that plays a
 * phonetic audio clip. newInstance stores three strings in the arguments, and lazy properties read
 * them back, falling back to empty strings. When the view is created, an ExoPlayer is built for
 * the video and the click listeners are wired up. While the audio plays, SoundPlayListener
 * callbacks start and stop the speaker icon's animation. onPause pauses the video and stops the
 * audio work, and onDestroyView releases the player.
 */
package com.prinebex.momolist.android.feature.activity.wordexpansion.correct

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseFullScreenDialogFragment
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.core.utils.sound.SoundPlayer
import com.prinebex.momolist.android.databinding.FragmentPhoneticVideoBinding
import com.prinebex.momolist.android.feature.common.usecase.playaudio.PlayAudioUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PhoneticVideoFragment : BaseFullScreenDialogFragment() {

    companion object {
        /**
         * These keys must match the ones the lazy properties read, or the dialog gets empty
         * strings.
         */
        fun newInstance(videoUrl: String, phoneticUrl: String, suggestions: String): PhoneticVideoFragment {
            return PhoneticVideoFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_VIDEO_URL", videoUrl)
                    putString("KEY_PHONETIC_URL", phoneticUrl)
                    putString("KEY_SUGGESTIONS", suggestions)
                }
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.DimBackgroundDialogStyle
    }

    private var player: ExoPlayer? = null
    private var playJob: Job? = null

    /**
     * Because the binding is lazy and held by the fragment, the same binding object is used by
     * onCreateView and by every listener.
     */
    private val binding by lazy { FragmentPhoneticVideoBinding.inflate(layoutInflater) }
    private val audioPlayer = PlayAudioUseCase()
    private val videoUrl: String by lazy { arguments?.getString("KEY_VIDEO_URL") ?: "" }
    private val suggestions: String by lazy { arguments?.getString("KEY_SUGGESTIONS") ?: "" }
    private val phoneticUrl: String by lazy { arguments?.getString("KEY_PHONETIC_URL") ?: ""}

    /**
     * Each call builds a new player. It is kept in the field so that onPause and onDestroyView can
     * reach it.
     */
    private fun startPlayback() {
        val mediaItem = MediaItem.fromUri(videoUrl)
        val localPlayer = ExoPlayer.Builder(requireContext()).build()
        binding.playerView.player = localPlayer

        localPlayer.setMediaItem(mediaItem)
        localPlayer.prepare()
        localPlayer.play()
        this@PhoneticVideoFragment.player = localPlayer

        binding.suggestionsText.text = suggestions

    }


    private fun bindClickListeners() {
        // Tapping the content area closes the dialog.
        binding.contentLayout.setOnClickListener {
            dismiss()
        }

        binding.pronunciationButton.setOnClickListener {
            // Any earlier play coroutine is cancelled first, so only one runs at a time when the
            // button is tapped repeatedly.
            playJob?.cancel()
            // A job launched in the view lifecycle scope is cancelled automatically when the view
            // is destroyed.
            playJob = viewLifecycleOwner.lifecycleScope.launch {
                audioPlayer.playAudio(phoneticUrl, object : SoundPlayListener {

                    // Stops the speaker animation and resets it to its first frame
                    override fun onRelease() {
                        (binding.pronunciationButton.icon as? AnimationDrawable)?.apply {
                            stop()
                            selectDrawable(0)
                        }
                    }

                    override fun onStart() {
                        (binding.pronunciationButton.icon as? AnimationDrawable)?.start()
                    }

                })
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the player frees its resources once the view is gone.
        player?.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startPlayback()
        bindClickListeners()
    }

    override fun onPause() {
        super.onPause()
        player?.let {
            // The video is paused only if it is actually playing.
            if (it.isPlaying) {
                it.pause()
            }
        }
        // The job is cancelled and cleared, so the next tap starts a fresh launch.
        playJob?.cancel()
        playJob = null
        SoundPlayer.release()
    }
}
