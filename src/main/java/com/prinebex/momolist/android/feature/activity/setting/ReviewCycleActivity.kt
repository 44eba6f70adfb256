/*
 * Lets the user pick a review schedule, either one of four preset day lists or a custom set of
 * days, and returns it to the caller. The wheel picker and the 30-cell day grid both write
 * selectedReviewCycle. A wheel change rebuilds the grid. A grid tap works out the cycle, moves the
 * wheel without firing its listener, and refreshes the description. The last entry of reviewCycles
 * holds the custom days and is changed in place. initView must run before any listener fires,
 * because it is the code that first sets selectedReviewCycle.
 */
package com.prinebex.momolist.android.feature.activity.setting

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.setImageRes
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.widget.scrollpicker.WheelPicker
import com.prinebex.momolist.android.databinding.ActivityReviewCycleBinding
import com.prinebex.momolist.android.databinding.ItemDayBinding

class ReviewCycleActivity : BaseVBActivity<ActivityReviewCycleBinding>() {
    companion object {
        /**
         * Result extra holding the chosen review cycle as Pair<String, ArrayList<Int>>.
         */
        const val KEY_REVIEW_CYCLE = "KEY_REVIEW_CYCLE"

        /**
         * Input extra holding the currently selected review cycle.
         */
        const val KEY_SELECTED_REVIEW_RECYCLE = "KEY_SELECTED_REVIEW_RECYCLE"
    }

    private lateinit var selectedReviewCycle: Pair<String, ArrayList<Int>>
    /**
     * Index into reviewCycles shown on open; initView replaces it from the input extra and falls
     * back to the custom slot when the label is not one of the presets.
     */
    var selectedIndex = 2 // 默认等于1、2、4、7、15
    /**
     * Four fixed presets followed by the custom entry, whose mutable list is cleared and refilled
     * with the user's grid picks.
     */
    private val reviewCycles: ArrayList<Pair<String, ArrayList<Int>>> = arrayListOf(
        "1，3，7" to arrayListOf(1, 3, 7),
        "1，3，6，11" to arrayListOf(1, 3, 6, 11),
        "1，2，4，7，15" to arrayListOf(1, 2, 4, 7, 15),
        "1，2，4，7，11，16" to arrayListOf(1, 2, 4, 7, 11, 16),
        StringUtils.getString(R.string.label_custom) to arrayListOf()
    )
    private val dayAdapter: DayAdapter = DayAdapter().apply {
        setOnItemClickListener { _, _, position ->
            if (items[position].second.not() && selectedReviewCycle.second.size == 10) {
                showToast(
                    getString(R.string.format_up_to_n_can_be_selected, 10)
                )
            } else {
                set(position, items[position].copy(second = items[position].second.not()))
                notifyItemChanged(position)
                val list = data@ items.filter { it.second }.map { it.first }
                // A day list equal to a preset selects that preset; otherwise the custom list is
                // replaced, so tapping cells 1, 3 and 7 selects the first preset even while the
                // wheel shows the custom entry.
                selectedReviewCycle = reviewCycles.firstOrNull { it.second == list }
                    ?: reviewCycles.last().also {
                        it.second.clear()
                        it.second.addAll(list)
                    }
                binding.pickerReviewCycle.apply {
                    // Move the picker without triggering the listener
                    setOnWheelChangeListener(null)
                    // Matching preset index, or the custom slot when no preset matches.
                    setCurrentPosition(
                        reviewCycles.indexOfFirst { it.second == list }
                            .run { takeIf { it >= 0 } ?: reviewCycles.lastIndex },
                        false
                    )
                    // Reattached so that later scrolls by the user still update the grid and the
                    // text.
                    setOnWheelChangeListener(wheelChangeListener)
                }

                updateDescription()
            }
        }
    }

    private val binding by lazy { ActivityReviewCycleBinding.inflate(layoutInflater) }

    fun updateDescription() {
        // One phrase per day is joined and wrapped in the memorize sentence; an empty cycle gives
        // an empty description.
        val desc = selectedReviewCycle.second.map {
            getString(R.string.format_after_a_few_day, it)
        }.joinToString("，").run {
            takeIf { it.isNotBlank() }?.let {
                getString(R.string.format_after_the_word_is_memorized_it_will_be_reviewed_after_a_few_day, it)
            } ?: ""
        }
        // Pair equality compares both the label and the list, so the custom entry always lands in
        // the else branch.
        val synopsis = when (selectedReviewCycle) {
            reviewCycles[0] -> {
                getString(R.string.label_for_people_with_a_very_good_memory)
            }
            reviewCycles[1] -> {
                getString(R.string.label_for_people_with_better_memory)
            }
            reviewCycles[2] -> {
                getString(R.string.label_ebbinghaus_mnemonic_method_suitable_for_people_with_ordinary_memory)
            }
            reviewCycles[3] -> {
                getString(R.string.label_for_people_with_poor_memory)
            }
            else -> {
                // Only an empty custom list gets the no-review label; a non-empty custom list
                // shows just the day sentence.
                if (reviewCycles.last().second.isEmpty()) {
                    getString(R.string.label_never_forget_no_need_to_review)
                } else {
                    ""
                }
            }
        }
        binding.synopsisText.text = SpannableStringBuilder(desc).append(synopsis).toString()
    }

    private val wheelChangeListener = object : WheelPicker.OnWheelChangeListener<String> {
        override fun onWheelSelected(item: String, position: Int) {
            // Takes the chosen entry's list as it is, including whatever days the custom entry
            // holds at that moment, then redraws every cell.
            selectedReviewCycle = reviewCycles[position]
            dayAdapter.submitList(buildDayItems())
            dayAdapter.notifyDataSetChanged()
            updateDescription()
        }
    }

    /**
     * Items are (day number, selected) pairs; a cell's selected state drives how it looks.
     */
    inner class DayAdapter : BaseQuickAdapter<Pair<Int, Boolean>, DayAdapter.VH>() {
        inner class VH(parent: ViewGroup,
            val binding: ItemDayBinding = ItemDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)): RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }

        override fun onBindViewHolder(holder: VH, position: Int, item: Pair<Int, Boolean>?) {
            // Null items are left unbound.
            item ?: return
            holder.binding.alternateView.apply {
                text = item.first.toString()
                isSelected = item.second
            }
        }
    }

    private fun buildDayItems(): List<Pair<Int, Boolean>> {
        // Days 1 to 30 each get a cell, so a cycle day above 30 has no cell; the preset [1, 3, 7]
        // marks cells 1, 3 and 7.
        return (1..30).toList().map {
            it to selectedReviewCycle.second.contains(it)
        }
    }

    override fun initView() {
        // A known label selects that preset; any other label selects the custom entry and appends
        // the passed days to it. A missing or malformed extra keeps the default index.
        IntentCompat.getSerializableExtra(
            intent,
            KEY_SELECTED_REVIEW_RECYCLE,
            Pair::class.java
        ).parseReviewCycle()?.let { historyCycle ->
            selectedIndex = reviewCycles.indexOfFirst { it.first == historyCycle.first }
                .run { takeIf { it >= 0 } ?: reviewCycles.lastIndex }
            if (selectedIndex == reviewCycles.lastIndex) {
                reviewCycles.last().second.addAll(historyCycle.second)
            }
        }
        // Must come before buildDayItems and before any listener can fire, since both read this
        // lateinit field.
        selectedReviewCycle = reviewCycles[selectedIndex]
        dayAdapter.submitList(buildDayItems())
        binding.toolbar.apply {
            startIcon.apply {
                setImageRes(this@ReviewCycleActivity, R.drawable.ic_back)
                visibility = View.VISIBLE
                setOnClickListener { finish() }
            }
            titleContent.text = getString(R.string.label_review_cycles)
            endText.apply {
                visibility = View.VISIBLE
                text = getString(R.string.label_finish)
                setTextColor(resolveThemeColor(R.attr.themeColor))
                setOnClickListener {
                    setResult(
                        RESULT_OK,
                        Intent().apply {
                            // Sent as a Serializable Pair, the same shape that initView reads
                            // through parseReviewCycle.
                            putExtra(KEY_REVIEW_CYCLE, selectedReviewCycle)
                        }
                    )
                    finish()
                }
            }
        }
        binding.dayList.apply {
            // Seven columns, so the 30 days fill five rows.
            layoutManager = GridLayoutManager(this@ReviewCycleActivity, 7)
            adapter = dayAdapter
        }
        val initialPosition = selectedIndex
        binding.pickerReviewCycle.apply {
            dataList = reviewCycles.map { it.first }
            setPadding(
                SizeUtils.dp2px(20f),
                SizeUtils.dp2px(20f),
                SizeUtils.dp2px(20f),
                SizeUtils.dp2px(20f),
            )
            // The position is applied before the listener is attached, so setting it cannot reach
            // onWheelSelected.
            setCurrentPosition(initialPosition, false)
            setOnWheelChangeListener(wheelChangeListener)
        }
    }

    /**
     * Returns the lazy instance, so that the base class and this class's own code share one
     * binding.
     */
    override fun createBinding(): ActivityReviewCycleBinding {
        return binding
    }
}
