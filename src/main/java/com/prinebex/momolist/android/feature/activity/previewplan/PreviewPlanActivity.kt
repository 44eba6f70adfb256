/*
 * Shows a read-only grid that previews which list is studied on which day. The caller's start
 * packs the list count, title and study cycles into the intent, and the activity decodes them
 * lazily and hands them to the view model through its factory. initView sets up the toolbar, sizes
 * the divider and adds one header column per cycle. It then gives the adapter the shared column
 * width before the adapter starts receiving rows from the view model's LiveData.
 */
package com.prinebex.momolist.android.feature.activity.previewplan

import com.blankj.utilcode.util.ScreenUtils
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.ui.ext.setImageRes
import app.ui.ext.show
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.base.BaseViewModelFactory
import com.prinebex.momolist.android.core.data.local.converter.IntArrayToStringConverter
import com.prinebex.momolist.android.databinding.ActivityPreviewPlanBinding
import com.prinebex.momolist.android.feature.activity.list.adapter.PlanListRvAdapter

class PreviewPlanActivity : BaseVBActivity<ActivityPreviewPlanBinding>() {

    companion object {
        /**
         * The cycle list travels as a string made by IntArrayToStringConverter, so the receiver
         * must decode it with fromString on the same converter, as studyCycles below does.
         */
        fun start(context: Context, listNum: Int, title: String, studyCycles: ArrayList<Int>) {
            context.startActivity(
                Intent(context, PreviewPlanActivity::class.java).apply {
                    putExtra("listNum", listNum)
                    putExtra("title", title)
                    putExtra(
                        "KEY_STUDY_CYCLES",
                        IntArrayToStringConverter().fromArrayList(studyCycles)
                    )
                }
            )
        }
    }

    /**
     * The factory reads listNum and studyCycles, so the first access of viewModel in initView is
     * also when those intent extras are read.
     */
    val viewModel: PreviewPlanViewModel by viewModels {
        BaseViewModelFactory(application, listNum, studyCycles)
    }
    override fun getViewModelList() = listOf(viewModel)
    val binding: ActivityPreviewPlanBinding by lazy {
        ActivityPreviewPlanBinding.inflate(layoutInflater)
    }
    override fun createBinding() = binding

    private val studyCycles: ArrayList<Int> by lazy {
        // A missing extra yields an empty list, but loadPlans reads the last cycle, so the view
        // model needs at least one cycle here.
        IntArrayToStringConverter().fromString(intent.getStringExtra("KEY_STUDY_CYCLES"))
            ?: arrayListOf()
    }
    private val listNum: Int by lazy {
        // A default of 0 produces a grid with rows but no filled cells.
        intent.getIntExtra("listNum", 0)
    }
    private val adapter: PlanListRvAdapter by lazy {
        PlanListRvAdapter(
            this,
            preview = true
        )
    }
    private val title: String? by lazy { intent.getStringExtra("title") }

    // Screen width minus the day column, shared among six cycle columns
    private val columnWidth: Int by lazy {
        (ScreenUtils.getScreenWidth() - binding.tvDay.layoutParams.width) / 6
    }

    override fun initView() {
        binding.toolbar.run {
            titleContent.text = title
            startIcon.run {
                setImageRes(context, R.drawable.ic_back)
                show()
                setOnClickListener(this@PreviewPlanActivity::onBackClicked)
            }
        }

        adjustColumnWidths()
        addColumnHeaders()

        // This is set before the observer and the RecyclerView are attached, so the first rows
        // bound already use the same width as the header columns.
        adapter.columnWidth = columnWidth
        viewModel.planLists.observe(this) { planList ->
            adapter.dayPlans = planList
        }
        binding.rvPlanList.run {
            setHasFixedSize(true)
            adapter = this@PreviewPlanActivity.adapter
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun adjustColumnWidths() {
        // Six cycles or fewer fit within the screen width, so the divider is stretched across the
        // whole screen; with more cycles it keeps its layout width.
        if (studyCycles.size <= 6) {
            binding.divider.layoutParams.width = ScreenUtils.getScreenWidth()
        }
    }

    private fun addColumnHeaders() {
        for (it in studyCycles) {
            TextView(this).apply {
                // Cycle 0 gets the new-learning label, and any other cycle passes its day count
                // into the format string.
                text = if (it == 0) {
                    getString(R.string.label_new_learning)
                } else {
                    getString(R.string.format_after_a_few_day, it)
                }
                gravity = Gravity.CENTER
                setTextAppearance(R.style.ColumnsNameStyle)
                // Each header uses the same columnWidth as the adapter cells, which keeps headers
                // aligned with the grid columns.
                layoutParams = LinearLayout.LayoutParams(columnWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            }.let {
                binding.header.addView(it)
            }
        }
    }
}
