/*
 * Shows the study plan for the current book as a grid, with a header row of review-cycle columns,
 * a list of day rows and progress figures, all filled from PlanListViewModel LiveData. initView
 * registers the observers first, then sets up the toolbar, which also attaches the shared adapter
 * to the list. When plans arrive, the adapter receives the column width, current day and plan
 * data, and the list then scrolls to the row for the configured study day. Tapping a day returns
 * it to the caller and closes the screen.
 */
package com.prinebex.momolist.android.feature.activity.planlist

import com.blankj.utilcode.util.ScreenUtils
import android.content.Intent
import android.view.Gravity
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.view.smoothScrollWithInterpolator
import com.prinebex.momolist.android.databinding.ActivityPlanListBinding
import com.prinebex.momolist.android.feature.activity.exportpdf.ExportPdfActivity
import com.prinebex.momolist.android.feature.activity.list.adapter.PlanListRvAdapter
import com.prinebex.momolist.android.feature.activity.pdf.PdfEntrance
import com.prinebex.momolist.android.feature.activity.setting.changebook.ChangeBookActivity
import app.ui.ext.fadeIn
import app.ui.ext.setImageRes
import app.ui.ext.show

class PlanListActivity : BaseVBActivity<ActivityPlanListBinding>() {

    /**
     * Returns the lazily inflated binding below, so the layout is inflated on first access.
     */
    override fun createBinding() = binding

    override fun getViewModelList() = listOf(viewModel)

    private val binding by lazy {
        ActivityPlanListBinding.inflate(layoutInflater)
    }

    /**
     * The view model is built with the application-scoped AndroidViewModel factory.
     */
    private val viewModel: PlanListViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    // Six day columns share the screen width left beside the day column.
    private val columnWidth: Int by lazy {
        (ScreenUtils.getScreenWidth() - binding.tvDay.layoutParams.width) / 6
    }

    /**
     * The same adapter instance is attached to the RecyclerView in initToolbar and fed data by the
     * studyPlans observer.
     */
    private val adapter: PlanListRvAdapter by lazy {
        PlanListRvAdapter(self, false)
    }

    override fun initView() {
        observeViewModel()
        initToolbar()
        initListeners()
    }

    private fun initListeners() {
        binding.llLearningBook.setOnClickListener {
            ChangeBookActivity.start(this)
            viewModel.reportChangeBook()
        }
    }

    private fun observeViewModel() {
        viewModel.book.observe(this) {
            binding.tvBookName.text = it.name
        }
        // Each emission adds one header TextView per cycle, using the shared columnWidth so
        // headers line up with the row cells.
        viewModel.studyCycles.observe(this) {
            // Columns are sized for six cycles; with no more than that, the divider takes the
            // ScreenUtils.getScreenWidth() width.
            if (it.size <= 6) {
                binding.divider.layoutParams.width = ScreenUtils.getScreenWidth()
            }
            it.forEach { cycle ->
                val cycleText = TextView(this).apply {
                    // Cycle 0 shows the new-learning label; any other value, for example 3, is
                    // passed into the after-a-few-days format string.
                    text = if (cycle == 0) getString(R.string.label_new_learning)
                    else getString(R.string.format_after_a_few_day, cycle)
                    gravity = Gravity.CENTER
                    setTextAppearance(R.style.ColumnsNameStyle)
                    layoutParams = LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.MATCH_PARENT)
                }
                binding.header.addView(cycleText)
            }
        }
        viewModel.studyPlans.observe(this) {
            // scrollToToday reads adapter.dayPlans, so the plans must be assigned before it is
            // called.
            adapter.columnWidth = columnWidth
            adapter.maxDay = viewModel.currentDay
            adapter.dayPlans = it
            scrollToToday()
        }
        viewModel.progress.observe(this) {
            binding.indicatorLearningProgress.apply {
                // The indicator's max comes from rate and its value from progress, so the bar
                // shows progress as a share of rate.
                max = it.rate
                progress = it.progress
            }.fadeIn(animTime)
            binding.tvProgress.apply {
                text = "${it.learnedVocSize}/${it.bookVocSize}"
            }.fadeIn(animTime)
            binding.tvDaysRemaining.apply {
                // When remainingDays is 0 or negative, the finish label with an exclamation mark
                // is shown instead of a count.
                text = if (it.remainingDays > 0) getString(R.string.format_remaining_days, it.remainingDays)
                else getString(R.string.label_finish) + "!"
            }.fadeIn(animTime)
        }
    }

    private fun initToolbar() {
        binding.toolbar.apply {
            startIcon.apply {
                setImageRes(this@PlanListActivity, R.drawable.ic_back)
                show()
                setOnClickListener {
                    finish()
                }
            }
            titleContent.text = getString(R.string.label_study_plan)
            endText.apply {
                show()
                text = context.getString(R.string.label_pdf)
                setOnClickListener {
                    // If the book has not loaded yet, an empty id is passed to the export screen.
                    val bookId = viewModel.book.value?.bookId ?: ""
                    ExportPdfActivity.start(this@PlanListActivity, PdfEntrance.Book(bookId))
                }
            }
        }
        binding.rvPlanList.apply {
            adapter = this@PlanListActivity.adapter.apply {
                // The clicked day goes back to the caller as the "day" extra with RESULT_OK.
                onDayClickListener = PlanListRvAdapter.OnDayClickListener { it ->
                    val intent = Intent()
                    intent.putExtra("day", it)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    /**
     * A single short system animation duration is shared by the three progress fade-ins.
     */
    private val animTime by lazy {
        resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }

    private fun scrollToToday() {
        // Finds the first day row whose first entry's day equals the configured study day; a row
        // with no entries gives null for its day, and no match gives -1, which skips the scroll.
        val currentDayIndex = adapter.dayPlans.indexOfFirst {
            it.firstOrNull()?.day == AppConfigProvider.appConfig.studyDay
        }
        if (currentDayIndex > -1) {
            // Wait until the list has laid out its rows, then center today's row below the header.
            binding.rvPlanList.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Returning false skips this draw until rows exist; the listener then removes
                    // itself, so the scroll runs only once. With a list 1200 px tall and a 100 px
                    // header, the offset is 550.
                    return if (binding.rvPlanList.childCount > 0) {
                        binding.rvPlanList.viewTreeObserver.removeOnPreDrawListener(this)
                        binding.rvPlanList.run {
                            val offset = (height - binding.header.height) / 2
                            smoothScrollWithInterpolator(currentDayIndex, offset)
                        }
                        true
                    } else false
                }
            })
        }
    }

    companion object
}
