/*
 * A bottom-sheet dialog for switching the play mode held by HearViewModel's binder, through three
 * tabs and a pager with one settings page per mode, which reports on dismissal what changed. Tab
 * clicks and page swipes both send the chosen PlayMode to the binder, ask HearActivity to show its
 * play-mode fragment, and then re-highlight the tabs from the binder's current mode. The starting
 * mode index is recorded in onViewCreated, and the config switch value is recorded when the
 * instance is constructed. onDismiss compares both against their current values and notifies the
 * listener. The child pages share one settingChanged flag.
 */
package com.prinebex.momolist.android.feature.activity.hear.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.databinding.FragmentHearSettingBinding
import com.prinebex.momolist.android.feature.activity.hear.HearActivity
import com.prinebex.momolist.android.feature.activity.hear.HearViewModel
import com.prinebex.momolist.android.feature.activity.hear.fragment.setting.BaseSettingFragment
import com.prinebex.momolist.android.feature.activity.hear.fragment.setting.DictationSettingFragment
import com.prinebex.momolist.android.feature.activity.hear.fragment.setting.ListSettingFragment
import com.prinebex.momolist.android.feature.common.service.hear.PlayMode

class HearSettingFragment : BaseBottomDialogFragment() {

    /**
     * Scoped to the activity, so this dialog reads the same binderLiveData as HearActivity.
     */
    private val viewModel: HearViewModel by lazy { ViewModelProvider(requireActivity()).get(HearViewModel::class.java) }

    private var settingChangedListener: SettingChangedListener? = null

    /**
     * Each child page's callback overwrites this, so the value last reported by any page wins.
     */
    private var settingChanged = false

    /**
     * Captured when the fragment object is created, not when its view is created.
     */
    private var initialSpValue: Boolean = AppConfigProvider.appConfig.isCommonSwitchOn

    /**
     * A value of -1 also covers the case of no binder or no mode, which matches the fallback in
     * currentPlayModeIndex.
     */
    private var initialPlayModeIndex: Int = -1

    private lateinit var binding: FragmentHearSettingBinding

    /**
     * Lists the pages in pager order (0 Base, 1 List, 2 Listening) and must match the order of
     * PagerAdapter.fragments.
     */
    private val playModes = listOf(
        PlayMode.Base, PlayMode.List, PlayMode.Listening
    )

    private val pagerAdapter: PagerAdapter by lazy { PagerAdapter(this) }

    /**
     * Requires arguments to be set, as newInstance does; with no arguments, the !! throws.
     */
    private val ttsInitSuccess: Boolean by lazy { arguments?.getBoolean("KEY_TTS_INIT_SUCCESS")!! }

    /**
     * This is null until the binder has been delivered to the LiveData.
     */
    private val currentPlayMode: PlayMode?
        get() = viewModel.binderLiveData.value?.getCurrentMode()

    private val currentPlayModeIndex: Int
        get() = currentPlayMode?.getIndex() ?: -1

    fun setSettingChangedListener(onSettingChangedListener: SettingChangedListener) {
        settingChangedListener = onSettingChangedListener
    }

    private fun saveInitialPlayMode() {
        // Runs before any listener can change the mode, so it records the mode the dialog opened
        // with.
        initialPlayModeIndex = currentPlayModeIndex
    }

    private fun bindClickListeners() {
        binding.baseModeTab.setOnClickListener {
            setPlayModeInService(PlayMode.Base)
            refreshActivity()
            updateButtonStates()
            // The scroll also fires onPageSelected, which sends the same mode again.
            scrollToCurrentPage(true)
        }
        binding.listModeTab.setOnClickListener {
            setPlayModeInService(PlayMode.List)
            refreshActivity()
            updateButtonStates()
            scrollToCurrentPage(true)
        }
        binding.listeningModeTab.setOnClickListener {
            setPlayModeInService(PlayMode.Listening)
            refreshActivity()
            updateButtonStates()
            scrollToCurrentPage(true)
        }
        // Swiping selects a mode too; for example, settling on position 2 sets PlayMode.Listening.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setPlayModeInService(playModes[position])
                refreshActivity()
                updateButtonStates()
            }
        })
    }

    private fun setupPager() {
        binding.viewPager.adapter = pagerAdapter
        updateButtonStates()
        // Jumps to the page without animation, before bindClickListeners registers the page
        // callback, so this first jump does not resend the mode.
        scrollToCurrentPage(false)
    }

    private fun scrollToCurrentPage(smoothScroll: Boolean) {
        // When there is no mode, indexOf(null) gives -1 and the pager keeps its current page.
        playModes.indexOf(currentPlayMode)
            .takeIf { it > -1 }
            ?.let { binding.viewPager.setCurrentItem(it, smoothScroll) }
    }

    private fun setPlayModeInService(playMode: PlayMode) {
        val hearBinder = viewModel.binderLiveData.value
        // Does nothing while the binder is still null.
        hearBinder?.setCurrentMode(playMode)
    }

    private fun refreshActivity() {
        (requireActivity() as HearActivity).showPlayModeFragment()
    }

    private fun updateButtonStates() {
        binding.baseModeTab.isSelected = currentPlayMode is PlayMode.Base
        binding.listModeTab.isSelected = currentPlayMode is PlayMode.List
        binding.listeningModeTab.isSelected = currentPlayMode is PlayMode.Listening
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentHearSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Report what changed while the dialog was open
        if (initialPlayModeIndex != currentPlayModeIndex) {
            settingChangedListener?.onPlayModeChanged()
        }
        if (initialSpValue != AppConfigProvider.appConfig.isCommonSwitchOn) {
            settingChangedListener?.onInitialSettingChanged()
        }
        if (settingChanged) {
            settingChangedListener?.onSettingChanged()
        }
        // Always called after any change callbacks have fired.
        settingChangedListener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        saveInitialPlayMode()
        setupPager()
        bindClickListeners()
    }

    inner class PagerAdapter(
        fragment: Fragment
    ) : FragmentStateAdapter(fragment) {

        /**
         * All three pages are built eagerly once, and createFragment hands back these same
         * instances.
         */
        val fragments: List<Fragment> = listOf(
            BaseSettingFragment().apply {
                val args = Bundle()
                args.putBoolean("KEY_TTS_INIT_SUCCESS", ttsInitSuccess)
                arguments = args
                // Every page forwards the TTS flag and writes its reported change state into the
                // shared settingChanged flag.
                setOnSettingChangedListener { settingChanged = it }
            }, ListSettingFragment().apply {
                val args = Bundle()
                args.putBoolean("KEY_TTS_INIT_SUCCESS", ttsInitSuccess)
                arguments = args
                setSettingChangedListener { settingChanged = it }
            }, DictationSettingFragment().apply {
                val args = Bundle()
                args.putBoolean("KEY_TTS_INIT_SUCCESS", ttsInitSuccess)
                arguments = args
                setOnSettingChangedListener { settingChanged = it }
            }
        )

        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]

    }

    interface SettingChangedListener {
        fun onPlayModeChanged()

        fun onInitialSettingChanged()

        fun onSettingChanged()

        fun onDismiss()
    }

    companion object {
        /**
         * Stores the flag under the key that ttsInitSuccess later reads.
         */
        fun newInstance(ttsInitSuccess: Boolean): HearSettingFragment = HearSettingFragment()
            .apply {
                val args = Bundle()
                args.putBoolean("KEY_TTS_INIT_SUCCESS", ttsInitSuccess)
                arguments = args
            }

    }

}
