/*
 * Bottom-sheet panel of list settings and study shortcuts that shares the host activity's
 * ListViewModel. When the view is created, it first sets its two radio groups from the stored app
 * config and only then attaches listeners. After that, the user's choices write the display mode
 * or pass a sort order to the view model and ask it to reload task data. The three mode rows
 * either start hearing practice for the current plan or, when the list has words, trigger a
 * view-model refresh, and each action that goes ahead closes the sheet.
 */
package com.prinebex.momolist.android.feature.activity.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.showToastRes
import com.prinebex.momolist.android.databinding.FragmentDayBinding
import com.prinebex.momolist.android.feature.activity.hear.HearActivity
import com.prinebex.momolist.android.model.SourceType
import com.prinebex.momolist.android.model.TypeHearing
import com.prinebex.momolist.android.model.api.TaskType
import com.prinebex.momolist.android.model.SortOrder

class DayFragment : BaseBottomDialogFragment() {
    lateinit var viewModel: ListViewModel
    lateinit var binding: FragmentDayBinding

    override fun getTheme(): Int {
        return R.style.TransparentBottomSheetDialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the activity rather than this fragment, so the sheet reads and drives the same
        // ListViewModel instance as the list screen that hosts it.
        viewModel = ViewModelProvider(requireActivity()).get(ListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before bindListeners, because RadioGroup.check fires the checked-change
        // listener; restoring first stops the sheet from rewriting config and reloading data just
        // because it opened.
        restoreCheckedState()
        bindListeners()
    }

    private fun bindListeners() {
        // 显示模式
        binding.displayModeGroup.setOnCheckedChangeListener { group, checkedId ->
            onDisplayModeChecked(
                group,
                checkedId
            )
        }
        // 排序类型
        binding.sortTypeGroup.setOnCheckedChangeListener { group, checkedId ->
            onOrderChecked(group, checkedId)
        }
        // 今日听写
        binding.hearingModeLayout.setOnClickListener { onHearClick(it) }
        // 今日默写
        binding.spellingModeLayout.setOnClickListener { onPrimaryActionClick(it) }
        // 今日选择
        binding.choiceQuestionModeLayout.setOnClickListener {
            onSecondaryActionClick(it)
        }
    }


    /**
     * 展示模式改变
     */
    fun onDisplayModeChecked(group: RadioGroup, checkedId: Int) {
        // 更新展示模式
        AppConfigProvider.appConfig.displayMode = when (checkedId) {
                // Any unmatched id, including rb_e, falls through to EN; getDisplayModeId maps
                // back the other way, where anything other than MIX or EN selects rb_c.
                R.id.rb_c_e -> "MIX"
                R.id.rb_c -> "CN"
                else -> "EN"
            }
        viewModel.refreshAndShow()
        viewModel.loadTaskData(TaskType.FIRST_CHANGE_DISPLAY_MODE)
    }

    /**
     * 排序改变
     */
    fun onOrderChecked(group: RadioGroup, checkedId: Int) {
        // 顺序 -> 字母升序 -> 随机 -> 易错词
        val order = when (checkedId) {
            // The ordinal, not the enum, is passed on, and getOrderModeId turns a stored ordinal
            // back into a button through SortOrder.entries, so reordering the enum changes what a
            // saved value means. Any unmatched id, such as rb_unfamiliarity, gives
            // ORDER_UNFAMILIARITY.
            R.id.rb_original -> SortOrder.ORDER_ORIGINAL.ordinal // 顺序
            R.id.rb_asc_by_letter -> SortOrder.ORDER_ASC_BY_LETTER.ordinal // 字母升序
            R.id.rb_random -> SortOrder.ORDER_RANDOM.ordinal // 随机
            else -> SortOrder.ORDER_UNFAMILIARITY.ordinal // 易错词
        }
        viewModel.setOrderMode(order)
        viewModel.loadTaskData(TaskType.FIRST_CHANGE_ORDER_OF_VOCS)
    }

    /**
     * 听写点击
     */
    fun onHearClick(v: View) {
        // Falls back to day 0 and list 0 when no current plan is loaded; unlike the other two
        // actions, this one does not check for an empty word list.
        HearActivity.start(
            requireActivity(),
            SourceType.List(
                data = TypeHearing(
                    day = viewModel.currentPlan.value?.day ?: 0,
                    listId = viewModel.currentPlan.value?.listId ?: 0
                )
            )
        )
        hide()
    }

    /**
     * 默写点击
     */
    fun onPrimaryActionClick(v: View) {
        // On an empty list the toast is shown and the sheet stays open; refreshStatsState and hide
        // run only when words exist or the word list is not yet known.
        if (hasNoVocs()) {
            return
        }
        viewModel.refreshStatsState()
        hide()
    }

    /**
     * 选择点击
     */
    fun onSecondaryActionClick(v: View) {
        if (hasNoVocs()) {
            return
        }
        // Same guard as the primary action, then the view model is asked to refresh its order
        // state before the sheet closes.
        viewModel.refreshOrderState()
        hide()
    }

    /**
     * 还原状态
     */
    private fun restoreCheckedState() {
        binding.displayModeGroup.check(getDisplayModeId())
        binding.sortTypeGroup.check(getOrderModeId())
    }

    /**
     * 没有单词
     */
    fun hasNoVocs(): Boolean {
        // True only when the vocs list exists and is empty; a null studyState or null vocs counts
        // as having words, so the callers go ahead.
        if (viewModel.studyState.value?.vocs?.isEmpty() == true) {
            showToastRes(R.string.label_current_list_is_no_words)
            return true
        }
        return false
    }

    /**
     * 获取展示Id
     */
    fun getDisplayModeId(): Int {
        // Reverse of onDisplayModeChecked: MIX gives rb_c_e, EN gives rb_e, and CN or any other
        // stored string gives rb_c.
        val displayMode = AppConfigProvider.appConfig.displayMode
        return when (displayMode) {
            "MIX" -> R.id.rb_c_e
            "EN" -> R.id.rb_e
            else -> R.id.rb_c
        }
    }

    /**
     * 顺序-> 字母升序-> 随机-> 易错词
     */
    fun getOrderModeId(): Int {
        // appConfig.sortOrder must be a valid index into SortOrder.entries; for example, the
        // ordinal of ORDER_RANDOM selects rb_random. The when covers every entry, so it needs no
        // else branch.
        return when (SortOrder.entries[AppConfigProvider.appConfig.sortOrder]) {
            SortOrder.ORDER_ORIGINAL -> R.id.rb_original // 顺序
            SortOrder.ORDER_ASC_BY_LETTER -> R.id.rb_asc_by_letter // 字母升序
            SortOrder.ORDER_RANDOM -> R.id.rb_random // 随机
            SortOrder.ORDER_UNFAMILIARITY -> R.id.rb_unfamiliarity // 易错词
        }
    }
}
