/*
 * Drives a player screen from a HearService binder that lives in an activity-scoped HearViewModel.
 * After the view is created, observeBinder waits for a binder, fills the ViewPager2 with its play
 * list, wires the buttons, and then either starts the 500 ms refresh loop or refreshes once. Play
 * and pause reach the view as EventBus messages, which start or stop that loop. Finger drags on
 * the pager become previous, play or next calls. Pager positions equal the playing index plus one,
 * and the scroll listener jumps from the edge pages so scrolling wraps around.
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
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.ext.ViewPagerHelper
import app.ui.ext.setImageRes
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.extension.boldText
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.withAbsoluteSize
import com.prinebex.momolist.android.core.extension.withForegroundColor
import com.prinebex.momolist.android.databinding.FragmentBaseModeBinding
import com.prinebex.momolist.android.feature.activity.hear.FocusAdapter
import com.prinebex.momolist.android.feature.activity.hear.HearViewModel
import com.prinebex.momolist.android.feature.common.service.hear.HearService
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseModeFragment : Fragment() {
    /**
     * Set in onCreateView, so it must not be read before the view is inflated.
     */
    lateinit var binding:FragmentBaseModeBinding
    /**
     * Scoped to the activity, so every fragment of that activity shares the same binder LiveData.
     */
    val viewModel:HearViewModel by lazy {
        ViewModelProvider(requireActivity())[HearViewModel::class.java]
    }
    val focusAdapter:FocusAdapter by lazy {
        FocusAdapter(requireActivity())
    }
    // 播放期间每 500ms 刷新一次视图
    private val handler:Handler=object:Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            refreshViews()
            handler.sendEmptyMessageDelayed(0,500)

        }
    }
    /**
     * True only between SCROLL_STATE_DRAGGING and the first page selection or idle state, so
     * programmatic setCurrentItem calls are not treated as user skips.
     */
    private var pageDragging: Boolean=false
    @SuppressLint("ClickableViewAccessibility")
    private fun setupClickListeners() {
        // 设置播放按钮点击
        binding.ivPlay.setOnClickListener { onPlayToggleClick(it)}
        // Shared by the menu click and the dismiss listener, so playback resumes after the list
        // closes only if it was playing when the list opened.
        var isPlay = false  // 暂停前播放状态
        // 设置播放列表按钮点击
        binding.ivListMenu.setOnClickListener {
            // Without a bound service the click does nothing.
            val binder = viewModel.binderLiveData.value ?: return@setOnClickListener

            // 保存当前播放状态并暂停
            isPlay = binder.isPlaying()
            binder.pause()

            // 显示列表弹窗
            PlayListFragment().apply {
                // Items may have changed in the list dialog, so the adapter is reloaded before
                // playback resumes or the views are refreshed.
                setOnDismissListener {
                    refreshFocusAdapter()
                    if (isPlay) {
                        binder.play()
                    } else {
                        refreshViews()
                    }
                }
            }.show(requireActivity().supportFragmentManager, null)
        }
        // 设置上一首
        binding.ivLast.setOnClickListener { onPrevClick(it) }
        // 设置下一首
        binding.ivNext.setOnClickListener { onNextClick(it) }
        // 设置眼睛按钮
        binding.ivPlayMode.setOnClickListener { onEyeToggleClick(it) }
        // Records that the words were shown by this touch, so release hides only what the touch
        // itself revealed and leaves eye-mode choices alone.
        var isShowVoc = false
        binding.rootContainer.setOnTouchListener { _, event ->
            when (event.action) {
                // 按下时显示
                MotionEvent.ACTION_DOWN -> {
                    // 单词隐藏时临时显示单词
                    if (binding.vp2Focus.isInvisible) {
                        binding.vp2Focus.isVisible = true
                        binding.musicPlayAnimation.isInvisible = true
                        isShowVoc = true
                    }
                }
                // 移动时保持不变
                MotionEvent.ACTION_MOVE -> {
                }
                // 抬起或取消时重新隐藏单词
                else -> {
                    if (isShowVoc) {
                        binding.vp2Focus.isInvisible = true
                        binding.musicPlayAnimation.isVisible = true
                        isShowVoc = false
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the pager below can still be dragged
            // while the words are shown.
            false
        }
    }
    // 播放/暂停
    private fun onPlayToggleClick(view: View) {
        val binder = viewModel.binderLiveData.value ?: return

        if (binder.isPlaying()) binder.pause()
        else binder.play()
    }
    // 上一首
    private fun onPrevClick(view: View) {
        val binder = viewModel.binderLiveData.value ?: return
        binder.previous()
    }
    // 下一首
    private fun onNextClick(view: View) {
        val binder = viewModel.binderLiveData.value ?: return
        binder.next()
    }
    // 切换 眼睛模式
    private fun onEyeToggleClick(view: View) {
        // Swaps the word pager and the wave animation, so exactly one of them is shown after each
        // tap.
        binding.vp2Focus.isInvisible = binding.vp2Focus.isVisible
        binding.musicPlayAnimation.isInvisible = binding.musicPlayAnimation.isVisible

        // The closed-eye icon appears while the animation is visible, which means while the words
        // are hidden.
        binding.ivPlayMode.setImageDrawable(
            if (binding.musicPlayAnimation.isVisible) requireContext().getDrawableCompat(R.drawable.selector_btn_eye_close_18) else requireContext().getDrawableCompat(R.drawable.selector_btn_eye_fill_18)
        )
    }

    private fun observeBinder(){
        // This runs on every binder emission. Each run resets the adapter items, adds pager and
        // scroll listeners, and replaces the click listeners.
        viewModel.binderLiveData.observe(viewLifecycleOwner,Observer{ binder ->
                binder ?: return@Observer
                // 根据列表是否为空切换显示
                binding.vp2Focus.isInvisible = binder.isPlayVocsEmpty()
                binding.tvEmptyHint.isVisible = binder.isPlayVocsEmpty()
                binding.ivPlayMode.isEnabled = !binder.isPlayVocsEmpty()
                // 初始化 adapter
                binding.vp2Focus.apply {
                    focusAdapter.setItems(binder.getPlayVocs())
                    adapter = focusAdapter

                    // 注册 viewpager2 滚动监听 以控制音频播放和切换
                    registerOnPageChangeCallback(PageChangeCallBack(this))

                    // 注册 recyclerview 滚动监听 以实现循环滚动
                    val recyclerView = ViewPagerHelper.getRecyclerView(this)
                    recyclerView.addOnScrollListener(OnScrollListener(focusAdapter,
                        recyclerView.layoutManager as LinearLayoutManager))
                }
                updatePlayButton(binder)
                // 首次处理状态
                if (binder.isPlaying()) handler.sendEmptyMessage(0) else refreshViews()
                setupClickListeners()

        })
    }
    // 刷新视图
    private fun refreshViews() {
        // Counter, dots and pager position all read the same binder, so they stay in step within
        // one refresh.
        val binder = viewModel.binderLiveData.value ?: return

        updateCounter(binder)
        updateDots(binder)
        updatePagerPosition(binder)
    }
    // 刷新列表数据
    fun refreshFocusAdapter() {
        val binder = viewModel.binderLiveData.value ?: return

        focusAdapter.setItems(binder.getPlayVocs())
    }
    // 更新播放按钮 和 波形动画
    fun updatePlayButton(binder: HearService.HearBinder) {
        binding.ivPlay.setImageRes(requireActivity(),
            if (binder.isPlaying()) R.drawable.ic_stop_22 else R.drawable.ic_start_28)
        // 更新波形动画
        if (binder.isPlaying()) {
            binding.musicPlayAnimation.start()
        } else {
            binding.musicPlayAnimation.pause()
        }
    }
    // 更新 计数点
    fun updateDots(binder: HearService.HearBinder) {
        // Dots are enabled from the left, one for each counted play. For example, a count of 2 and
        // a total of 4 gives two enabled dots and two disabled ones.
        var playedCount = binder.getPlayCount()
        val pageCount = binder.getIntervalSeconds()

        binding.llPlayedCount.removeAllViews()
        // A total of one shows no dots. Zero or less also shows none, because 1..pageCount is then
        // empty.
        if (pageCount == 1) return
        for (index in 1..pageCount) {
            val lp = LinearLayout.LayoutParams(SizeUtils.dp2px(4.0f), SizeUtils.dp2px(4.0f))
            // Dots are 4 dp wide with 6 dp gaps, and the first dot has no leading gap.
            if (index > 1) lp.marginStart = SizeUtils.dp2px(6.0f)

            val iv = ImageView(requireActivity())
            iv.layoutParams = lp
            iv.setImageDrawable(requireActivity().getDrawableCompat(R.drawable.selector_dot))
            iv.isEnabled = playedCount > 0
            binding.llPlayedCount.addView(iv)

            playedCount--
        }
        binding.llPlayedCount.requestLayout()
    }
    // 更新进度计数
    fun updateCounter(binder: HearService.HearBinder) {
        // Shown one-based: index 0 of 10 items reads "1/10", with only the current number bold,
        // sized and themed.
        val current = binder.getPlayingIndex() + 1
        binding.tvProgress.text = current.toString().boldText()
            .withAbsoluteSize(14,true)
            .withForegroundColor(requireActivity().resolveThemeColor(R.attr.mainTextColor))
            .append("/")
            .append((binder.getPlayVocs().size).toString())
    }
    // 更新 pageview 定位
    fun updatePagerPosition(binder: HearService.HearBinder) {
        // Position 0 is used when the list is empty. Otherwise index 2 maps to page 3.
        val position = if (binder.getPlayVocs().isNotEmpty()) binder.getPlayingIndex() + 1 else 0
        // This check avoids a redundant setCurrentItem on every 500 ms tick when the page has not
        // changed.
        if (binding.vp2Focus.currentItem == position) return

        binding.vp2Focus.setCurrentItem(position, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
     binding=FragmentBaseModeBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroy() {
        // Registration happens in onStart and removal only here, so events still arrive while the
        // fragment is stopped.
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
        // The binding is still read here, after the view has been torn down.
        binding.musicPlayAnimation.stop()
        super.onDestroy()

    }
    /**
     * Delivered on the main thread, because each branch touches views and the main-looper handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            MessageType.HearPlay -> {
                binding.ivPlay.setImageDrawable(requireActivity().getDrawableCompat(R.drawable.ic_stop_22))
                binding.musicPlayAnimation.start()
                // Starts the refresh loop that the HearPause branch removes.
                handler.sendEmptyMessage(0)
            }
            MessageType.HearPause -> {
                binding.ivPlay.setImageDrawable(requireActivity().getDrawableCompat(R.drawable.ic_start_28))
                binding.musicPlayAnimation.pause()
                handler.removeCallbacksAndMessages(null)
            }
            // Reloads the list first, so the counter and pager position are computed against the
            // reshuffled items.
            MessageType.HearReRandomPlayList -> {
                refreshFocusAdapter()
                refreshViews()
            }
            else -> {
            }
        }
    }
    override fun onStart() {
        super.onStart()
        // Because of this check, a fragment that restarts without being destroyed is not
        // registered twice.
        if (!(EventBus.getDefault().isRegistered(this)))
            EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeBinder()
    }

    companion object {}

    inner class PageChangeCallBack(private val viewPager2: ViewPager2):
        ViewPager2.OnPageChangeCallback() {

        // 记录是否由手指拖动引起翻页
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                // Playback pauses as soon as a finger drag starts. The selected page then decides
                // whether to resume, skip or go back.
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    pageDragging = true
                    // 暂停播放
                    val binder = viewModel.binderLiveData.value
                    binder?.pause()
                }
                ViewPager2.SCROLL_STATE_IDLE -> { //空闲状态
                    pageDragging = false
                }
            }
        }

        // 仅处理拖动引起的翻页
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val binder = viewModel.binderLiveData.value ?: return
            if (pageDragging) {
                when {
                    // 滑到首个页面 即 上一首
                    position == 0 -> {
                        binder.previous()
                    }
                    // recyclerView position = index + 1
                    position - 1 >= binder.getPlayingIndex() -> {
                        // With playing index 2 and itemCount 7, page 3 resumes the same item and
                        // page 4 calls next. Page 5 (itemCount - 2) always calls next, even when
                        // it is the current item.
                        if (position != (viewPager2.adapter?.itemCount ?: 1) -2 && position - 1 <= binder.getPlayingIndex()) {
                            // 仍是当前一个 继续播放
                            binder.play()
                        } else {
                            // 即 下一个
                            binder.next()
                        }
                    }
                    // 向前滑动 即 上一首
                    else -> {
                        binder.previous()
                    }
                }
                // Only the first selection of a drag acts, because later selections see the
                // cleared flag.
                pageDragging = false
            }
        }
    }
    inner class OnScrollListener(private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,private val layoutManager: LinearLayoutManager):
        RecyclerView.OnScrollListener() {

        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(rv, dx, dy)
            val itemCount = adapter.itemCount
            val lastItem = layoutManager.findLastVisibleItemPosition()
            val firstItem = layoutManager.findFirstVisibleItemPosition()

            // dx 小于 0 前一个
            if (dx < 0 && lastItem == 0) {
                rv.scrollToPosition(itemCount - 2)
            } else if (dx > 0 && firstItem == itemCount - 1) { //向后滑动
                rv.scrollToPosition(1)
            }
        }
    }
}
