/*
 * Shows the hear-mode playback list and keeps it in step with the service's HearBinder, which it
 * reads from the activity-scoped HearViewModel. Once the binder arrives, updateFromBinder fills
 * the adapter and wires item clicks, and setupListeners wires touch, menu and play controls.
 * EventBus messages on the main thread react to play, pause, empty and list-change events. While
 * playing, a main-looper Handler re-posts itself every 500 ms to refresh the title, dots and
 * highlighted row. Auto-scrolling to the playing row is held back while the user touches the list.
 */
package com.prinebex.momolist.android.feature.activity.hear.fragment

import com.blankj.utilcode.util.SizeUtils
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.view.smoothScrollWithInterpolator
import com.prinebex.momolist.android.databinding.FragmentListModeBinding
import com.prinebex.momolist.android.feature.activity.hear.HearViewModel
import com.prinebex.momolist.android.feature.activity.hear.adapter.ListAdapter
import com.prinebex.momolist.android.feature.activity.wordexpansion.WordExpansionActivity
import com.prinebex.momolist.android.feature.common.service.hear.HearService
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import app.ui.ext.setImageRes
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ListModeFragment : Fragment() {

    private lateinit var binding: FragmentListModeBinding

    /**
     * Scoped to the activity, so this fragment gets the same HearViewModel instance, and the same
     * binder LiveData, as the host activity.
     */
    val viewModel: HearViewModel by lazy { ViewModelProvider(requireActivity()).get(HearViewModel::class.java) }

    private val listAdapter by lazy { ListAdapter(requireActivity()) }

    private var userTouching = false

    /**
     * handleMessage reads this field back through createHandler, which works because the handler
     * only runs after construction has finished.
     */
    private val handler = createHandler()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentListModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Stops the refresh loop so no further posted message reaches a fragment that is being
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The check keeps repeated onStart calls from registering twice, because unregistering
        // only happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each non-null binder value rebuilds the adapter and re-attaches every listener; a null
        // value is ignored.
        viewModel.binderLiveData.observe(viewLifecycleOwner, {
            if (it == null) return@observe
            updateFromBinder(it)
            setupListeners()
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            MessageType.HearPlay -> {
                binding.ivPlay.setImageDrawable(requireActivity().getDrawableCompat(R.drawable.ic_stop_14))
                // Starts the self-reposting refresh loop in createHandler, which runs until the
                // HearPause branch or onDestroy removes its messages.
                handler.sendEmptyMessage(0)
                updateVisibility()
            }
            MessageType.HearPause -> {
                binding.ivPlay.setImageDrawable(requireActivity().getDrawableCompat(R.drawable.ic_start_14))
                handler.removeCallbacksAndMessages(null)
                updateVisibility()
            }
            MessageType.HearEmpty -> updateVisibility()
            MessageType.HearReRandomPlayList -> {
                // 重新设置列表
                refreshAdapterList()
                // 更新名称以及轮次
                refreshPlaybackUi()
            }
            // Checks the binder every 16 ms (about one frame) until it reports started, then
            // reloads the list with the updated entries.
            MessageType.UPDATED_MIAO_JI_INTERPRETATION -> lifecycleScope.launch {
                val binder = viewModel.binderLiveData.value ?: return@launch
                while (!binder.isStarted()) delay(16)
                listAdapter.vocabularies = binder.getPlayVocs().toList()
            }
            else -> {
            }
        }
    }

    private fun updateFromBinder(binder: HearService.HearBinder) {
        val vocabularies = binder.getPlayVocs().toList()
        val playingPosition = binder.getPlayingIndex()
        val isPlaying = binder.isPlaying()
        (binding.rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        listAdapter.apply {
            this.vocabularies = vocabularies
            setSelectedPosition(playingPosition)
            // Tapping the row that is already current only resumes playback if it is paused;
            // tapping any other row stops, resets the count, jumps to that index and plays.
            setOnItemClickListener { position ->
                viewModel.binderLiveData.value?.let {
                    if (it.getPlayingIndex() == position) {
                        if (!it.isPlaying()) it.play()
                    } else {
                        it.stopAndResetCount()
                        it.setPlayingIndex(position)
                        it.play()
                    }
                }
            }
            setOnItemLongClickListener { position ->
                viewModel.binderLiveData.value?.let {
                    it.pause()
                    // The position indexes the binder's list, so the adapter must hold the same
                    // entries in the same order.
                    val vocabulary = it.getPlayVocs()[position]
                    openWordExpansion(vocabulary.vocId, vocabulary.spelling)
                }
            }
        }.also { binding.rvList.adapter = it }

        updateVisibility()
        updatePlayButton(isPlaying)

        // While playing, the handler loop refreshes the title and dots, so they are drawn here
        // only when playback is stopped.
        if (isPlaying) {
            handler.sendEmptyMessage(0)
        } else {
            updateTitle()
            updatePlayedDots()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        // 设置触摸事件表示用户接管列表
        binding.rvList.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> userTouching = true
                // After the finger lifts or the touch is cancelled, auto-scroll stays blocked for
                // another 2 s before userTouching is cleared.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> lifecycleScope.launchWhenStarted {
                    delay(2000)
                    userTouching = false
                }
                MotionEvent.ACTION_MOVE -> userTouching = true
            }
            // Returning false lets RecyclerView still handle the gesture itself, so the listener
            // only watches touches.
            false
        }
        // Kept across clicks so the dismiss callback knows whether playback was running before it
        // was paused to show PlayListFragment.
        var isPlay = false
        binding.listMenuImage.setOnClickListener {
            val binder = viewModel.binderLiveData.value ?: return@setOnClickListener
            isPlay = binder.isPlaying()
            binder.pause()
            PlayListFragment().apply {
                setOnDismissListener {
                    updateVisibility()
                    updateTitle()
                    refreshAdapterList()
                    updatePlayedDots()
                    // 解除播放之前被中断的播放
                    if (!binder.isPlayVocsEmpty() && isPlay) binder.play()
                }
            }.show(requireActivity().supportFragmentManager, null)
        }

        binding.ivPlay.setOnClickListener {
            val binder = viewModel.binderLiveData.value ?: return@setOnClickListener
            if (binder.isPlaying()) binder.pause() else binder.play()
        }
    }

    private fun refreshAdapterList() {
        val binder = viewModel.binderLiveData.value ?: return
        listAdapter.vocabularies = binder.getPlayVocs().toList()
    }

    private fun refreshPlaybackUi() {
        val binder = viewModel.binderLiveData.value ?: return
        updateTitle()
        updatePlayedDots()
        updateProgress(binder.getPlayingIndex())
    }

    // Refreshes the playback UI every 500 ms once started
    private fun createHandler(): Handler {
        return object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                refreshPlaybackUi()
                // This message re-posts itself, so the loop keeps going until
                // removeCallbacksAndMessages(null) clears it.
                handler.sendEmptyMessageDelayed(0, 500)
            }
        }
    }

    private fun scrollToPosition(newPosition: Int) {
        // Skips auto-scroll while the user is touching the list, or within 2 s after, and also
        // while a smooth scroll is still running.
        if (userTouching) return
        binding.rvList.apply {
            if (layoutManager == null || layoutManager!!.isSmoothScrolling) return
            smoothScrollWithInterpolator(newPosition, 300)
        }
    }

    private fun openWordExpansion(vocId: String, vocSpelling: String) {
        WordExpansionActivity.start(requireActivity(), vocId, vocSpelling)
    }

    private fun updateProgress(progress: Int) {
        // Example: if the selected row is 3 and progress is 5, row 5 becomes selected, row 3 is
        // redrawn, the list scrolls to 5 and row 5 is redrawn. Equal values do nothing.
        if (progress == listAdapter.getSelectedPosition()) return
        listAdapter.getSelectedPosition().let {
            listAdapter.setSelectedPosition(progress)
            listAdapter.notifyItemChanged(it)
        }
        scrollToPosition(progress)
        listAdapter.notifyItemChanged(progress)
    }

    private fun updatePlayButton(isPlaying: Boolean) {
        binding.ivPlay.setImageRes(
            requireActivity(),
            if (isPlaying) R.drawable.ic_stop_14 else R.drawable.ic_start_14
        )
    }

    private fun updatePlayedDots() {
        val binder = viewModel.binderLiveData.value ?: return
        // Counted down once per dot below, so the first playCount dots come out enabled. Example:
        // count 2 with 4 dots gives enabled, enabled, disabled, disabled.
        var playedCount = binder.getPlayCount()
        val playlistSize = binder.getIntervalSeconds()
        // When the value is 1, the method returns before removeAllViews, so any dots drawn earlier
        // stay on screen.
        if (playlistSize == 1) return
        binding.llPlayedCount.removeAllViews()
        for (i in 1..playlistSize) {
            val layoutParams = LinearLayout.LayoutParams(SizeUtils.dp2px(4f), SizeUtils.dp2px(4f))
            // Every dot after the first gets a 6 dp start margin, so the 4 dp dots are spaced
            // evenly.
            if (i > 1) layoutParams.marginStart = SizeUtils.dp2px(6f)
            val imageView = ImageView(requireActivity())
            imageView.layoutParams = layoutParams
            imageView.setImageDrawable(requireActivity().getDrawableCompat(R.drawable.selector_dot))
            imageView.isEnabled = --playedCount >= 0
            binding.llPlayedCount.addView(imageView)
        }
        binding.llPlayedCount.requestLayout()
    }

    private fun updateVisibility() {
        val binder = viewModel.binderLiveData.value ?: return
        // Empty and non-empty views are switched as opposite sets, so exactly one of the list area
        // or the empty hint is shown.
        val isEmpty = binder.isPlayVocsEmpty()
        binding.rvList.isVisible = !isEmpty
        binding.tvVoc.isVisible = !isEmpty
        binding.llPlayedCount.isVisible = !isEmpty
        binding.tvEmptyHint.isVisible = isEmpty
        binding.tvEmptyVoc.isVisible = isEmpty
    }

    private fun updateTitle() {
        val binder = viewModel.binderLiveData.value ?: return
        val isEmpty = binder.isPlayVocsEmpty()
        // getCurrentVoc is only read when the list is not empty; otherwise the no-playback label
        // is shown.
        binding.tvVoc.text =
            if (isEmpty) getString(R.string.label_no_playback)
            else binder.getCurrentVoc().spelling
    }

    companion object
}
