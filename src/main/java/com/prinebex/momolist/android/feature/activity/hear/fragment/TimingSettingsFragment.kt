/*
 * Shows a bottom sheet where the user picks a sleep timer for the hearing service: no timer, 15,
 * 30, 45 or 60 minutes. When the activity-scoped view model delivers a service binder, the sheet
 * copies the binder's current mode into a pending choice, marks that option and wires up the five
 * option views. Taps change only the pending choice and its highlight. The service is updated
 * once, when the sheet is dismissed, and only if the pending choice differs from the binder's
 * mode.
 */
package com.prinebex.momolist.android.feature.activity.hear.fragment

import com.blankj.utilcode.util.ConvertUtils
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.databinding.FragmentTimingSettingsBinding
import com.prinebex.momolist.android.feature.activity.hear.HearViewModel
import com.prinebex.momolist.android.feature.common.service.hear.HearService

/**
 * Timing 停止时间设置底部弹窗
 */
class TimingSettingsFragment : BaseBottomDialogFragment() {

    /**
     * Scoped to the activity, so this sheet reads the same binder LiveData as the screen that
     * opened it.
     */
    val viewModel: HearViewModel by lazy {
        ViewModelProvider(requireActivity()).get(HearViewModel::class.java)
    }

    private lateinit var binding: FragmentTimingSettingsBinding
    /**
     * Pending choice. It is assigned only once a non-null binder arrives, and onDismiss reads it.
     */
    private lateinit var tempTiming: HearService.SleepMode

    /** Runs when the sheet closes, after the chosen timing is applied. */
    var onDismissListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentTimingSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 从 binder 获取当前定时设置，并初始化临时定时
        viewModel.binderLiveData.observe(viewLifecycleOwner) { binder ->
            if (binder == null) {
                return@observe
            }
            // Each non-null binder emission resets the pending choice to the service's current
            // mode, replacing any choice the user made before it.
            tempTiming = binder.getSleepMode()
            updateCheckmarks()
            // setOnClickListener replaces the earlier listener on each view, so repeated emissions
            // don't stack handlers.
            setupClickListeners()
        }
    }

    /**
     * 设置点击监听器
     */
    private fun setupClickListeners() {
        with(binding) {
            ivDoNotOn.setOnClickListener { onDoNotOnClicked(it) }
            iv15.setOnClickListener { on15Clicked(it) }
            iv30.setOnClickListener { on30Clicked(it) }
            iv45.setOnClickListener { on45Clicked(it) }
            iv60.setOnClickListener { on60Clicked(it) }
        }
    }

    /**
     * 更新选中框和对勾的显示状态
     */
    private fun updateCheckmarks() {
        binding.apply {
            // 2 dp converted to pixels, for example 6 px at density 3. The selected option gets
            // this ring width and every other option gets 0.
            val strokeWidth = ConvertUtils.dp2px(2f).toFloat()
            // Each option shows its ring and check mark only when tempTiming is that option's
            // subtype.
            ivDoNotOn.strokeWidth = if (tempTiming is HearService.SleepMode.NoSleep) strokeWidth else 0f
            ivDoNotOnChecked.visibility = if (tempTiming is HearService.SleepMode.NoSleep) View.VISIBLE else View.GONE

            iv15.strokeWidth = if (tempTiming is HearService.SleepMode.FifteenMinutes)  strokeWidth else 0f
            iv15Checked.visibility = if (tempTiming is HearService.SleepMode.FifteenMinutes) View.VISIBLE else View.GONE

            iv30.strokeWidth = if (tempTiming is HearService.SleepMode.ThirtyMinutes)  strokeWidth else 0f
            iv30Checked.visibility = if (tempTiming is HearService.SleepMode.ThirtyMinutes) View.VISIBLE else View.GONE

            iv45.strokeWidth = if (tempTiming is HearService.SleepMode.FortyFiveMinutes)  strokeWidth else 0f
            iv45Checked.visibility = if (tempTiming is HearService.SleepMode.FortyFiveMinutes) View.VISIBLE else View.GONE

            iv60.strokeWidth = if (tempTiming is HearService.SleepMode.SixtyMinutes)  strokeWidth else 0f
            iv60Checked.visibility = if (tempTiming is HearService.SleepMode.SixtyMinutes) View.VISIBLE else View.GONE
        }
    }

    /**
     * 选择定时
     */
    fun selectTiming(timing: HearService.SleepMode) {
        // Only records and highlights the choice, and the service is not touched until dismissal.
        // It uses binding, so it must run after onCreateView.
        tempTiming = timing
        updateCheckmarks()
    }

    /* ---------- 点击方法 ---------- */
    private fun onDoNotOnClicked(view: View) {
        selectTiming(HearService.SleepMode.NoSleep())
    }

    private fun on15Clicked(view: View) {
        selectTiming(HearService.SleepMode.FifteenMinutes())
    }

    private fun on30Clicked(view: View) {
        selectTiming(HearService.SleepMode.ThirtyMinutes())
    }

    private fun on45Clicked(view: View) {
        selectTiming(HearService.SleepMode.FortyFiveMinutes())
    }

    private fun on60Clicked(view: View) {
        selectTiming(HearService.SleepMode.SixtyMinutes())
    }

    /* ---------- 生命周期 ---------- */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 对话框关闭时应用设置
        val binder = viewModel.binderLiveData.value
        if (binder != null) {
            // 只在定时改变时才更新
            if (tempTiming !=binder.getSleepMode()) {
                binder.setSleepMode(tempTiming)
            }
        }
        // Invoked whether or not a binder was present or the mode changed.
        onDismissListener?.invoke()
    }
}
