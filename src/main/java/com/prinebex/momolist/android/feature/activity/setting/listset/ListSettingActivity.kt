/*
 * Lets the user set how a vocabulary book is split into daily lists and reviewed before starting
 * or restarting study. Launch flags read from the intent decide the title, which sections show and
 * what the start button does. A ViewModel keyed by the parent and book IDs holds all state, and
 * this activity observes its LiveData to fill two wheel pickers, the order radios, the stats text
 * and the loading placeholder. User input goes back through listeners into ViewModel setters, and
 * a review cycle chosen in ReviewCycleActivity returns through an activity-result launcher and
 * triggers a full refresh.
 */
package com.prinebex.momolist.android.feature.activity.setting.listset

import com.blankj.utilcode.util.SizeUtils
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import com.google.android.material.badge.BadgeUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.base.BaseViewModelFactory
import com.prinebex.momolist.android.core.data.local.entities.LoadStatus
import com.prinebex.momolist.android.core.data.local.entities.PlaceHolder
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.createBadge
import com.prinebex.momolist.android.core.extension.getColorCompat
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.utils.ColorUtils
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.core.widget.dialog.WebViewDialogFragment
import com.prinebex.momolist.android.core.widget.scrollpicker.WheelPicker
import com.prinebex.momolist.android.databinding.ActivityListSettingBinding
import com.prinebex.momolist.android.feature.activity.list.ListActivity
import com.prinebex.momolist.android.feature.activity.previewplan.PreviewPlanActivity
import com.prinebex.momolist.android.feature.activity.previewremovevoc.PreviewRemoveVocActivity
import com.prinebex.momolist.android.feature.activity.setting.ReviewCycleActivity
import com.prinebex.momolist.android.feature.activity.setting.parseReviewCycle
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import app.ui.ext.setEndDrawableTint
import java.text.SimpleDateFormat
import java.util.Calendar

class ListSettingActivity : BaseVBActivity<ActivityListSettingBinding>() {

    companion object {
        /**
         * Preset compared with a returned review cycle; an exact match is labelled with the
         * mnemonic name instead of the numbers.
         */
        private val EBBINGHAUS_INTERVALS = arrayListOf(1, 2, 4, 7, 15)

        /**
         * Extras are written under the same keys the lazy properties below read back; missing
         * flags read as false and missing IDs as null.
         */
        fun start(context: Context, params: ListSettingParams) {
            val intent = Intent(context, ListSettingActivity::class.java)
            intent.putExtra("KEY_IS_INITIAL", params.isInitial)
            intent.putExtra("KEY_IS_SHOW_RELEARN_DIALOG", params.isShowRelearnDialog)
            intent.putExtra("KEY_IS_SHOW_CHANGE_BOOK_DIALOG", params.isShowChangeBookDialog)
            intent.putExtra("KEY_PARENT_ID", params.parentId)
            intent.putExtra("KEY_BOOK_ID", params.bookId)
            context.startActivity(intent)
        }
    }

    data class ListSettingParams(
        val parentId: String,
        val bookId: String,
        val isInitial: Boolean,
        val isShowRelearnDialog: Boolean,
        val isShowChangeBookDialog: Boolean,
    )

    /**
     * Lazy because it needs the binding, which is itself created lazily.
     */
    private val placeHolder by lazy {
        PlaceHolder(binding.initPlaceHolder)
    }

    /**
     * The IDs come from the intent, so a missing extra reaches the factory as an empty string.
     */
    private val viewModel: ListSettingViewModel by viewModels {
        BaseViewModelFactory(application, parentId ?: "", bookId ?: "")
    }

    /**
     * Lazy so that createBinding, placeHolder and every view access share one inflated instance.
     */
    private val binding by lazy {
        ActivityListSettingBinding.inflate(layoutInflater)
    }

    override fun createBinding(): ActivityListSettingBinding = binding

    override fun getViewModelList(): ArrayList<ListSettingViewModel> {
        return arrayListOf(viewModel)
    }

    /**
     * Single mapping between radio IDs and order types, searched in both directions by the two
     * lookup helpers; unlisted values map to null and are ignored.
     */
    private val orderOptions = listOf(
        R.id.rb_origin to OrderType.Original,
        R.id.rb_random to OrderType.Random,
        R.id.rb_a_to_z to OrderType.Ascend,
    )

    /**
     * Held in a field so selectOrder can detach and re-attach this same instance.
     */
    private val orderChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        val order = checkedId.findOrderByRadioId() ?: return@OnCheckedChangeListener
        viewModel.setOders(order)
    }

    /**
     * Attached to the list picker: the chosen position becomes the selected page index, whose
     * observer refreshes the stats, and the day picker is then moved, animated, to the ViewModel's
     * trueDayCount.
     */
    private val reviewCyclePickerListener =
        object : WheelPicker.OnWheelChangeListener<String> {
            override fun onWheelSelected(item: String, position: Int) {
                viewModel.selectedPageIndex.value = position
                binding.finishDayPicker.setCurrentPosition(
                    viewModel.trueDayCount,
                    true,
                )
            }
        }

    /**
     * Attached to the day picker: a position equal to trueDayCount returns early, while any other
     * position moves the list picker to the index the ViewModel maps from this day index.
     */
    private val dividePickerListener =
        object : WheelPicker.OnWheelChangeListener<String> {
            override fun onWheelSelected(item: String, position: Int) {
                if (position == viewModel.trueDayCount) return
                binding.listPicker.setCurrentPosition(viewModel.getIndexByUniqueDayCountsIndex(position), true)
            }
        }

    /**
     * Created once so the same drawable can be both attached and detached.
     */
    private val badgeDrawable by lazy { createBadge(4f, 4f) }

    /**
     * Only RESULT_OK with non-null data is handled; the extra is read as a Pair, converted by
     * parseReviewCycle and stored through setSecond.
     */
    private val reviewCycleLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val data = result.data ?: return@registerForActivityResult
            viewModel.setSecond(
                IntentCompat.getSerializableExtra(
                    data,
                    "KEY_REVIEW_CYCLE",
                    Pair::class.java,
                ).parseReviewCycle())
            val info = viewModel.second ?: return@registerForActivityResult
            // Empty intervals give the no-review label, exactly [1, 2, 4, 7, 15] gives the
            // mnemonic label, and anything else is joined with a full-width comma, e.g. [1, 3]
            // becomes "1，3".
            binding.reviewCycleText.text = when {
                info.second.isEmpty() -> getString(R.string.label_no_need_to_review)
                info.second == EBBINGHAUS_INTERVALS -> getString(R.string.label_ebbinghaus_mnemonic)
                else -> info.second.joinToString("，")
            }
            // The label is set first, so it never shows the 0 that apply inserts here in place,
            // e.g. [1, 2, 4] becomes [0, 1, 2, 4] before it is passed as the review range and
            // everything is refreshed.
            info.second.apply { add(0, 0) }
                .also { viewModel.setReviewRange(it) }
                .also { viewModel.refreshAll() }
        }

    /**
     * Twenty dp converted to pixels, used as picker padding.
     */
    private val defaultMargin by lazy { SizeUtils.dp2px(20f).toFloat() }

    private val parentId by lazy { intent.getStringExtra("KEY_PARENT_ID") }
    private val bookId by lazy { intent.getStringExtra("KEY_BOOK_ID") }
    private val isInitial by lazy { intent.getBooleanExtra("KEY_IS_INITIAL", false) }
    private val isShowRelearnDialog by lazy { intent.getBooleanExtra("KEY_IS_SHOW_RELEARN_DIALOG", false) }
    private val isShowChangeBookDialog by lazy { intent.getBooleanExtra("KEY_IS_SHOW_CHANGE_BOOK_DIALOG", false) }

    /**
     * Views are set from the launch flags before observers and listeners are attached.
     */
    override fun initView() {
        setupViews()
        observeViewModel()
        bindListeners()
    }

    /**
     * The divide-type section shows only when isMultiChapter() is true.
     */
    private fun BookChoice.updateDivideVisibility() {
        binding.llDivideType.visibility =
            if (isMultiChapter()) View.VISIBLE else View.GONE
    }

    private fun setupViews() {
        binding.navButton.setOnClickListener { finish() }
        binding.titleText.text = getString(R.string.label_change_voc_book)
        // Relearn mode shows the extra settings whose switches are read when relearning is
        // confirmed.
        if (isShowRelearnDialog) {
            binding.llSetting.visibility = View.VISIBLE
            binding.startStudyButton.text = getString(R.string.label_restudy)
        }
        // Initial setup hides the review cycle row and its divider.
        if (isInitial) {
            binding.llReviewCycle.visibility = View.GONE
            binding.divider1.visibility = View.GONE
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun observeViewModel() {
        // CustomList shows the order radios and pickers; ChapterList shows the original-order note
        // instead. Each change recomputes the stats.
        viewModel.creationType.observe(this) {
            binding.rgOrder.isVisible = it == ListKind.CustomList
            binding.tvOriginalOrder.isVisible = it == ListKind.ChapterList
            binding.clPicker.isVisible = it == ListKind.CustomList

            refreshStats()
        }
        viewModel.loadFinished.observe(this) {
            when (it) {
                is LoadStatus.Loading -> placeHolder.setLoading(this)
                is LoadStatus.Failure -> placeHolder.setFailure(this) { viewModel.initialize() }
                is LoadStatus.Success -> placeHolder.hide()
            }
        }
        viewModel.priceData.observe(this) {
            // Each price emission opens the removal preview for this book.
            PreviewRemoveVocActivity.launch(this, bookId ?: "", it, viewModel.isBookInfoPrepared)
        }
        // trialFirst and notTrialFirst are handled only when non-null and reset to null
        // afterwards, so LiveData re-delivering its latest value to an observer does not reopen
        // the dialog or screen.
        viewModel.trialFirst.observe(this) {
            if (it != null) {
                WebViewDialogFragment.newInstance(
                    UrlActivity.getFullUrl("/pages/equipments/equip/\u5377\u738b\u5236\u9020\u673a"),
                ).apply {
                    // Dismissing the web dialog asks the ViewModel to reflashTips.
                    setDismissCallback { this@ListSettingActivity.viewModel.reflashTips() }
                }.show(supportFragmentManager, null)
                viewModel.trialFirst.value = null
            }
        }
        viewModel.notTrialFirst.observe(this) {
            if (it != null) {
                reviewCycleLauncher.launch(
                    Intent(this, ReviewCycleActivity::class.java).apply {
                        // The current cycle is passed so the next screen can start from it; its
                        // reply is handled by reviewCycleLauncher.
                        putExtra("KEY_SELECTED_REVIEW_RECYCLE", viewModel.second)
                    },
                )
                viewModel.notTrialFirst.value = null
            }
        }
        // Null is ignored. True adds the arrow to the text, hides the more icon and skips the
        // badge; false removes the arrow and shows the icon.
        viewModel.haveMOEMO.observe(this) {
            it ?: return@observe
            binding.reviewCycleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                if (it) getDrawableCompat(R.drawable.ic_arrow_right_second_icon_color) else null,
                null,
            )
            binding.ivReviewCycleMore.visibility =
                if (it) View.GONE else View.VISIBLE

            if (it) return@observe
            // The badge on the "more" icon stays until the stored flag is set
            if (!AppConfigProvider.appConfig.listTipShown) {
                BadgeUtils.attachBadgeDrawable(badgeDrawable, binding.ivReviewCycleMore)
            } else {
                BadgeUtils.detachBadgeDrawable(badgeDrawable, binding.ivReviewCycleMore)
            }
        }
        viewModel.loadTipsFinished.observe(this) {
            if (it != null) {
                // Listeners are detached so restoring positions does not trigger them
                binding.listPicker.apply {
                    setOnWheelChangeListener(null)
                    // selectedPageIndex must already hold a value here, since !! throws on null.
                    setCurrentPosition(viewModel.selectedPageIndex.value!!, false)
                    setOnWheelChangeListener(reviewCyclePickerListener)
                }
                binding.finishDayPicker.apply {
                    setOnWheelChangeListener(null)
                    setCurrentPosition(viewModel.trueDayCount, false)
                    setOnWheelChangeListener(dividePickerListener)
                }
                viewModel.loadTipsFinished.value = null
            }
        }

        // Each non-null book refreshes the title, preview button, order radio, divide visibility
        // and counts.
        viewModel.bookState.observe(this) { book ->
            book ?: return@observe
            book.updateBookTitle()
            bindPreviewButton()
            selectOrder(book.order)
            book.updateDivideVisibility()
            updateBookInfo()
        }

        viewModel.pageSizes.observe(this) { sizes ->
            bindIndividualPicker(sizes!!)
        }

        viewModel.uniqueDayCounts.observe(this) { counts ->
            bindDayPicker(counts!!)
        }

        viewModel.selectedPageIndex.observe(this) {
            refreshStats()
        }

        // Any emission navigates: the toast appears only when not in initial setup, the task is
        // cleared and ListActivity is told to show its joined dialog only after initial setup.
        viewModel.backupFinished.observe(this) {
            if (!isInitial) {
                showToast(getString(R.string.label_book_change_successfully))
            }
            val intent = Intent(this, ListActivity::class.java).apply {
                putExtra("IS_SHOW_JOINED_DIALOG", isInitial)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
        }
    }

    private fun bindListeners() {
        binding.divideTypeGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.setCreationType(
                if (checkedId == R.id.rb_custom_divide) {
                    ListKind.CustomList
                } else {
                    ListKind.ChapterList
                },
            )
        }
        binding.reviewCycleTitleText.setOnClickListener {
            OperationDialog.Builder(this)
                .setTitle(R.string.dialog_alert_review_cycle_tips_title)
                .setMessage(R.string.dialog_alert_review_cycle_tips_message)
                .setCenterButton(R.string.dialog_alert_review_cycle_tips_button)
                .create().show()
        }
        binding.llReviewCycle.setOnClickListener {
            viewModel.checkTips()
        }

        binding.rgOrder.setOnCheckedChangeListener(orderChangeListener)

        binding.wordListOfBookLayout.setOnClickListener {
            viewModel.checkTrialPrice()
        }
        binding.startStudyButton.setOnClickListener {
            // Branches are checked in order, so initial setup wins over relearn and relearn over
            // book change; with no flag set the tap does nothing.
            when {
                isInitial -> viewModel.changeBookAndBackUp()
                isShowRelearnDialog -> {
                    OperationDialog.Builder(this).setTitle(R.string.label_restudy)
                        .setMessage(R.string.label_restudy_tips)
                        .setLeftButton(R.string.label_restudy, resolveThemeColor(R.attr.errorColor)) {
                            // Only relearning passes the two switch states; the other branches
                            // call changeBookAndBackUp with no arguments.
                            viewModel.changeBookAndBackUp(
                                binding.clearClicksSwitch.isChecked,
                                binding.removeFamiliarVocsSwitch.isChecked,
                            )
                        }
                        .setRightButton(R.string.label_cancel, resolveThemeColor(R.attr.mainTextColor))
                        .apply {
                            // The right button's text color is set again directly on its view.
                            findButton(OperationDialog.Builder.rightButtonId)
                                .setTextColor(context.resolveThemeColor(R.attr.mainTextColor))
                        }
                        .create().show()
                }
                isShowChangeBookDialog -> viewModel.changeBookAndBackUp()
            }
        }
    }

    private fun BookChoice.updateBookTitle() {
        // In relearn mode only the title changes, and numsText is not updated.
        if (isShowRelearnDialog) {
            binding.titleText.text = getString(R.string.label_restudy)
        } else {
            binding.titleText.text = name
            binding.numsText.text = getString(R.string.format_num_of_words, vocCount)
        }
    }

    private fun updateBookInfo() {
        val book = viewModel.bookState.value ?: return
        binding.wordNumText.text =
            if (book is BookChoice.MultiChapterBook) {
                val chapterSize = book.chapters?.size ?: 0
                getString(
                    R.string.format_chapters_and_word_num_of_book,
                    chapterSize,
                    book.vocCount,
                )
            } else {
                getString(R.string.format_word_num_of_book, book.vocCount)
            }
    }

    private fun bindPreviewButton() {
        // Values are read at tap time, so bookState must be non-null when tapped or !! throws.
        binding.studyPlanTableLayout.setOnClickListener {
            PreviewPlanActivity.start(
                this,
                viewModel.booksPages,
                viewModel.bookState.value!!.name,
                viewModel.reviewCycle,
            )
        }
    }

    private fun bindDayPicker(num: List<Int>) {
        binding.finishDayPicker.apply {
            // Each day count becomes one label, e.g. [3, 5] gives two format_day strings; padding
            // is vertical, unlike the list picker's horizontal padding.
            setDataList(num.map { getString(R.string.format_day, it) })
            setPadding(0f, defaultMargin, 0f, defaultMargin)
        }
    }

    private fun bindIndividualPicker(num: List<Int>) {
        binding.listPicker.apply {
            setDataList(num.map { getString(R.string.format_individual, it) })
            setPadding(defaultMargin, 0f, defaultMargin, 0f)
        }
    }

    /**
     * Runs on each creation type change and each selected page index change, recomputing date,
     * list count and load from ViewModel values.
     */
    private fun refreshStats() {
        updateExpectedDate()
        updateListNum()
        updatePressureValue()
        updateMaxPressure()
    }

    private fun updateExpectedDate() {
        binding.expectedCompletionDateText.text =
            viewModel.bookDay.formatExpectedCompletionDate()
    }

    /**
     * Adds the receiver as days to today, e.g. 10 gives the date ten days ahead in yyyy.MM.dd form
     * and 0 gives today.
     */
    private fun Int.formatExpectedCompletionDate(): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, this)
        return getString(
            R.string.format_expected_completion_date,
            SimpleDateFormat("yyyy.MM.dd").format(calendar.time),
        )
    }

    private fun updateListNum() {
        binding.listNumText.text =
            getString(R.string.format_list_num, viewModel.booksPages)
    }

    private fun updatePressureValue() {
        binding.maximumWordNumPerDayText.text =
            getString(R.string.format_pressure_value, viewModel.reviewMax)
    }

    private fun updateMaxPressure() {
        binding.tvMaximumPressureValue.setEndDrawableTint(
            getPressureColor(viewModel.reviewMax)
        )
    }

    // Blends from transparent to the error color as the daily load grows
    private fun getPressureColor(maximumWordNumPerDay: Int): Int {
        val fraction = PressureLevel(maximumWordNumPerDay).toFraction()
        return ColorUtils.blendColors(
            fraction,
            getColorCompat(android.R.color.transparent),
            getColorCompat(R.color.color_error),
        )
    }

    private fun Int.findOrderByRadioId(): OrderType? {
        return orderOptions.firstOrNull { it.first == this }?.second
    }

    private fun OrderType.findRadioIdByOrder(): Int? {
        return orderOptions.firstOrNull { it.second == this }?.first
    }

    /**
     * Returns early when the order has no radio or is already checked, and detaches the listener
     * while checking so syncing from the ViewModel does not call setOders back.
     */
    private fun selectOrder(order: OrderType) {
        val radioButtonId = order.findRadioIdByOrder() ?: return
        if (binding.rgOrder.checkedRadioButtonId == radioButtonId) return
        binding.rgOrder.setOnCheckedChangeListener(null)
        binding.rgOrder.check(radioButtonId)
        binding.rgOrder.setOnCheckedChangeListener(orderChangeListener)
    }
}
