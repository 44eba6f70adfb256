/*
 * Drives the study-plan settings screen for one book, whose id arrives through the intent extra
 * set by start. Two linked wheel pickers hold the choice. pickerDay writes its position into the
 * view model's selectedIndex, and every change refreshes the completion date, list count and
 * pressure labels. pickerWeek only steers pickerDay, through toCycleIndex. Starting positions are
 * applied once, when readyState first emits, before the listeners are attached. Saving is left to
 * the view model, and completionLive then reopens the list screen as a fresh task.
 */
package com.prinebex.momolist.android.feature.activity.setting.alertplan

import com.blankj.utilcode.util.SizeUtils
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.base.BaseViewModelFactory
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.core.widget.scrollpicker.WheelPicker
import com.prinebex.momolist.android.databinding.ActivityAlertPlanBinding
import com.prinebex.momolist.android.feature.activity.list.ListActivity
import com.prinebex.momolist.android.feature.activity.previewplan.PreviewPlanActivity
import com.prinebex.momolist.android.feature.activity.previewremovevoc.PreviewRemoveVocActivity
import com.prinebex.momolist.android.feature.activity.setting.listset.PressureLevel
import com.prinebex.momolist.android.core.utils.ColorUtils
import com.prinebex.momolist.android.core.extension.getColorCompat
import app.ui.ext.setEndDrawableTint
import app.ui.ext.setImageRes
import app.ui.ext.show
import java.text.SimpleDateFormat
import java.util.Calendar

class AlertPlanActivity : BaseVBActivity<ActivityAlertPlanBinding>() {

    companion object {
        private const val KEY_BOOK_ID = "KEY_BOOK_ID"

        fun start(context: Context, bookId: String) {
            val intent = Intent(context, AlertPlanActivity::class.java)
            intent.putExtra(KEY_BOOK_ID, bookId)
            context.startActivity(intent)
        }
    }

    val binding by lazy { ActivityAlertPlanBinding.inflate(layoutInflater) }
    override fun createBinding() = binding

    private val bookId by lazy { intent.getStringExtra(KEY_BOOK_ID) }
    /**
     * The factory receives the application and the book id, so the view model is bound to this
     * single book.
     */
    private val viewModel by viewModels<AlertPlanViewModel> {
        BaseViewModelFactory(
            application, bookId.orEmpty()
        )
    }

    override fun getViewModelList() = listOf(viewModel)
    override fun onWindowReady() {
        observeData()
        setupClickListeners()
    }

    private fun setupClickListeners() = binding.run {
        btnReviewCycleTips.setOnClickListener(::onReviewCycleTipsClick)
        btnPreviewStudyPlan.setOnClickListener(::onPreviewPlanClick)
        btnStudy.setOnClickListener(::onStudyClick)
        btnDone.setOnClickListener(::onSaveClick)
        // The result comes back through isCustomBookState, whose observer opens the
        // vocabulary-removal preview.
        llWordListOfBook.setOnClickListener { viewModel.loadBookState() }
    }

    override fun initView() {
        binding.tb.run {
            startIcon.setImageRes(this@AlertPlanActivity, R.drawable.ic_back)
            startIcon.show()
            startIcon.setOnClickListener { onExit() }
            titleContent.text = getString(R.string.label_alert_study_plan)
        }
    }

    private fun observeData() {
        viewModel.isCustomBookState.observe(this) {
            PreviewRemoveVocActivity.launch(
                this,
                bookId = bookId.orEmpty(),
                isCustomBook = it!!,
                hasChapter = false,
            )
        }
        viewModel.bookMeta.observe(this) { meta ->
            binding.cycleLabel.text = meta.reviewCycleString
        }
        // Runs only for a non-null value, so the pickers are positioned and given listeners once
        // per signal rather than on each redelivery.
        viewModel.readyState.observe(this) { ready ->
            if (ready == null) return@observe
            // The positions are set without animation before any listener is attached, so this
            // first placement cannot feed back into the model.
            binding.pickerDay.setCurrentPosition(viewModel.selectedIndex.value!!, false)
            binding.pickerDay.setOnWheelChangeListener(createCycleListener())
            binding.pickerWeek.setCurrentPosition(viewModel.selectedDayIndex, false)
            binding.pickerWeek.setOnWheelChangeListener(createDayListener())
            // Clearing the value makes an observer that subscribes later get null and skip the
            // block, so the listeners are not set up twice.
            viewModel.readyState.value = null
        }

        viewModel.cycleOptionsLive.observe(this, ::setDayItems)
        viewModel.distinctReviewDaysLive.observe(this, ::setCycleItems)
        // Each new selectedIndex recomputes every summary label from the model.
        viewModel.selectedIndex.observe(this) { refreshFromModel() }
        viewModel.completionLive.observe(this) { startListActivity() }
    }

    private fun startListActivity() {
        val intent = Intent(this, ListActivity::class.java)
        // Using CLEAR_TASK together with NEW_TASK empties the back stack, so ListActivity becomes
        // the root and Back does not return here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onExit() {
        finish()
    }

    private fun onReviewCycleTipsClick(view: View) {
        OperationDialog.Builder(this)
            .setTitle(R.string.dialog_alert_review_cycle_tips_title)
            .setMessage(R.string.dialog_alert_review_cycle_tips_message)
            .setCenterButton(R.string.dialog_alert_review_cycle_tips_button)
            .create()
            .show()
    }

    /**
     * If bookMeta has not loaded yet, the elvis return drops the click and no preview opens.
     */
    private fun onPreviewPlanClick(view: View) {
        PreviewPlanActivity.start(
            context = this,
            listNum = viewModel.estimateTotalDays(),
            title = viewModel.getBook().name,
            studyCycles = viewModel.bookMeta.value?.studyCycleArray ?: return
        )
    }

    /**
     * The study button and the done button run the same save, and navigation waits for
     * completionLive.
     */
    private fun onStudyClick(view: View) {
        viewModel.saveAndFinish()
    }

    private fun onSaveClick(view: View) {
        viewModel.saveAndFinish()
    }

    /**
     * Converts 20dp to pixels once, on first use, and shares the value between both pickers.
     */
    private val defaultWheelSpacing by lazy { SizeUtils.dp2px(20f).toFloat() }

    private fun setDayItems(options: List<Int>) {
        binding.pickerDay.run {
            setDataList(options.map { getString(R.string.format_individual, it) })
            // pickerDay gets horizontal padding, while pickerWeek below gets vertical padding.
            setPadding(defaultWheelSpacing, 0f, defaultWheelSpacing, 0f)
        }
    }

    private fun setCycleItems(options: List<Int>) {
        binding.pickerWeek.run {
            setDataList(options.map { getString(R.string.format_day, it) })
            setPadding(0f, defaultWheelSpacing, 0f, defaultWheelSpacing)
        }
    }

    private fun refreshFromModel() {
        binding.tvCompleteTime.text = getCompletionDate()
        binding.tvNum.text = getString(R.string.format_list_num, viewModel.estimateTotalDays())
        binding.tvWordNum.text = getString(
            R.string.format_word_num_of_book,
            viewModel.getBook().childNum
        )
        binding.tvPressureLevel.text = getString(
            R.string.format_pressure_value,
            viewModel.computeMaxCycleCount()
        )
        // The tint is applied only when blendColors returns a colour; otherwise the previous tint
        // stays.
        getPressureColor()?.let { color -> binding.tvMaximumPressureValue.setEndDrawableTint(color) }
    }

    private fun getCompletionDate(): String {
        // The current day counts as the first day of study
        val daysOfStudy = (viewModel.selectedCycle - 1)
        // Formats the date in the device's default locale and time zone.
        val date = SimpleDateFormat("yyyy.MM.dd").format(
            Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, daysOfStudy)
            }.time
        )
        return getString(R.string.format_expected_completion_date, date)
    }

    private fun getPressureColor(): Int? {
        // The max cycle count becomes a fraction through PressureLevel, which blends the indicator
        // between transparent and the error colour.
        return ColorUtils.blendColors(
            fraction = PressureLevel(viewModel.computeMaxCycleCount()).toFraction(),
            startColor = getColorCompat(android.R.color.transparent),
            endColor = getColorCompat(R.color.color_error),
        )
    }

    private fun createDayListener() = object : WheelPicker.OnWheelChangeListener<String> {
        override fun onWheelSelected(item: String, position: Int) {
            // A position that already matches the model's selectedDayIndex is ignored, so
            // re-syncing pickerWeek does not push pickerDay again.
            if (position == viewModel.selectedDayIndex) return
            // This listener never writes the model itself; selectedIndex changes only through
            // pickerDay's cycle listener.
            binding.pickerDay.setCurrentPosition(
                viewModel.toCycleIndex(position),
                true,
            )
        }
    }

    private fun createCycleListener() = object : WheelPicker.OnWheelChangeListener<String> {
        override fun onWheelSelected(item: String, position: Int) {
            // The write happens before selectedDayIndex is read, so pickerWeek is positioned from
            // the updated model.
            viewModel.selectedIndex.value = position
            binding.pickerWeek.setCurrentPosition(
                viewModel.selectedDayIndex,
                true,
            )
        }
    }
}
