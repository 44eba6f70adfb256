/*
 * Runs the main study screen, with a horizontal row of study plans (rvPlan through PlanAdapter)
 * above the vocabulary list (rvStudy through StudyAdapter), a check-in challenge bar, a message
 * button and day controls. ListViewModel holds the state, and the activity observes its LiveData
 * fields. Most of those fields work as one-shot events: a non-null or true value is acted on, then
 * null or false is written back so the same value is not handled again after re-observation. User
 * actions call ListViewModel methods, and child activities started through the activity-result
 * launchers report back by result code, which usually triggers a reload of the study plans.
 * initView wires observers, then views, then click listeners; onResume rebinds rows and reloads
 * data when a user is stored, onPause saves the list position, and EventBus registration is paired
 * between onLoadData and onExit.
 */
package com.prinebex.momolist.android.feature.activity.list

import com.blankj.utilcode.util.VibrateUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.BarUtils
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.feature.common.usecase.eventtracking.ClickEvent
import com.prinebex.momolist.android.feature.common.usecase.eventtracking.EventPage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.shape.ShapeAppearanceModel
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseDBActivity
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.createBadge
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.view.disableChangeAnimations
import com.prinebex.momolist.android.core.extension.view.smoothScrollToPositionWithSpeed
import com.prinebex.momolist.android.core.utils.BadgeUtils as AppIconBadge
import com.prinebex.momolist.android.core.utils.AppearanceSettings
import com.prinebex.momolist.android.core.utils.DrawableResolver
import com.prinebex.momolist.android.core.utils.ExceptionReporter
import com.prinebex.momolist.android.core.widget.FastScrollInsetsListener
import com.prinebex.momolist.android.core.widget.StudyMenuLayout
import com.prinebex.momolist.android.core.widget.dialog.SearchWordDialog
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import me.zhanghai.android.fastscroll.FastScrollerBuilder
import com.prinebex.momolist.android.databinding.ActivityListBinding
import com.prinebex.momolist.android.databinding.ItemPlanBinding
import com.prinebex.momolist.android.feature.activity.batchknown.BatchKnownActivity
import com.prinebex.momolist.android.feature.activity.choicequestion.ChoiceQuestionActivity
import com.prinebex.momolist.android.feature.activity.exportpdf.ExportPdfActivity
import com.prinebex.momolist.android.feature.activity.list.adapter.StudyAdapter
import com.prinebex.momolist.android.feature.activity.list.query.history.HistoryViewModel
import com.prinebex.momolist.android.feature.activity.list.query.result.ResultViewModel
import com.prinebex.momolist.android.feature.activity.list.query.word.WordViewModel
import com.prinebex.momolist.android.feature.activity.list.query.word.dictionary.DictionaryViewModel
import com.prinebex.momolist.android.feature.activity.list.query.word.miaoji.MiaoJiViewModel
import com.prinebex.momolist.android.feature.activity.pdf.PdfEntrance
import com.prinebex.momolist.android.feature.activity.planlist.PlanListActivity
import com.prinebex.momolist.android.feature.activity.query.QueryActivity
import com.prinebex.momolist.android.feature.activity.setting.personalcenter.PersonalCenterActivity
import com.prinebex.momolist.android.feature.activity.spelling.SpellingActivity
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import com.prinebex.momolist.android.feature.activity.wordexpansion.WordExpansionActivity
import com.prinebex.momolist.android.feature.common.fragment.MoreMenuFragment
import com.prinebex.momolist.android.feature.common.fragment.editipt.EditIptFragment
import com.prinebex.momolist.android.feature.common.fragment.editipt.EditIptViewModel
import com.prinebex.momolist.android.model.SourceType
import com.prinebex.momolist.android.model.api.TaskType
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import com.prinebex.momolist.android.core.data.remote.entites.NetworkException
import app.ui.ext.show
import app.ui.ext.setHighlightTypeface
import app.ui.ext.showAwardToast
import app.ui.ext.showChallengeToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Locale

class ListActivity : BaseDBActivity<ActivityListBinding>() {

    /**
     * The first access inflates activity_list and installs it as the content view, so whichever
     * code touches binding first decides when the layout is set; createBinding hands this same
     * instance to the base class.
     */
    private val binding: ActivityListBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_list)
    }

    /**
     * Every view model here is created through the application-backed AndroidViewModelFactory and
     * scoped to this activity, so all eight survive configuration changes together and are
     * returned as one list by getViewModelList.
     */
    private val editIptViewModel: EditIptViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    private val listViewModel: ListViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    private val historyViewModel: HistoryViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    private val resultViewModel: ResultViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    private val wordViewModel: WordViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    private val dictionaryViewModel: DictionaryViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    private val miaoJiViewModel: MiaoJiViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    private val ratingViewModel: RatingViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    companion object {
        /**
         * Intent extra key read lazily into showJoinedDialog; when the caller sets it to true,
         * setupViews asks the view model to join the list.
         */
        private const val KEY_IS_SHOW_JOINED_DIALOG = "IS_SHOW_JOINED_DIALOG"
    }

    private lateinit var planAdapter: PlanAdapter
    /**
     * Kept so showInitFailDialog can see whether its dialog is already showing and avoid stacking
     * a second copy.
     */
    private var operationDialog: OperationDialog? = null

    /**
     * Launchers are created as field initializers because registerForActivityResult must run
     * before the activity reaches STARTED. Spelling reports RESULT_FIRST_USER when the session
     * should also re-check the challenge and RESULT_CANCELED when only the plans need reloading;
     * RESULT_OK is ignored.
     */
    private val spellingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                RESULT_FIRST_USER -> {
                    listViewModel.reloadStudyPlans()
                    listViewModel.checkChallenge()
                }
                RESULT_CANCELED -> {
                    listViewModel.reloadStudyPlans()
                }
            }
        }
    /**
     * Same result handling as spellingLauncher: RESULT_FIRST_USER reloads plans and re-checks the
     * challenge, RESULT_CANCELED only reloads, and any other code leaves the screen unchanged.
     */
    private val choiceQuestionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                RESULT_FIRST_USER -> {
                    listViewModel.reloadStudyPlans()
                    listViewModel.checkChallenge()
                }
                RESULT_CANCELED -> {
                    listViewModel.reloadStudyPlans()
                }
            }
        }
    /**
     * Only RESULT_OK triggers a plan reload, so backing out of the batch screen without a change
     * costs no reload.
     */
    private val batchKnownLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                RESULT_OK -> {
                    listViewModel.reloadStudyPlans()
                }
            }
        }

    /**
     * Returning with RESULT_OK reloads plans with the flag set to true, the same call the query
     * screen result makes.
     */
    private val personalCenterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                RESULT_OK -> listViewModel.reloadStudyPlans(true)
            }
        }

    /**
     * The plan list returns the chosen day in the "day" extra; -1 is the default when the extra is
     * missing, and that case is dropped instead of being passed to checkInAndStart. For example a
     * result with day = 4 calls checkInAndStart(4, StudyPlanPage).
     */
    private val planListLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                RESULT_OK -> {
                    result.data?.getIntExtra("day", -1)?.let {
                        if (it != -1) listViewModel.checkInAndStart(it, EventPage.StudyPlanPage)
                    }
                }
            }
        }

    /**
     * The expansion screen hands back the row position under KEY_POSITION; takeIf drops the -1
     * default and any negative value, so only a real index such as 7 reaches refreshVocabulary(7).
     */
    private val wordExpansionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                RESULT_OK -> {
                    result.data?.getIntExtra(
                        "KEY_POSITION", -1
                    )?.takeIf { it >= 0 }?.let { listViewModel.refreshVocabulary(it) }
                }
            }
        }

    /**
     * Used both by the search icon and by the finish-study dialog; a RESULT_OK return reloads the
     * plans with the flag set to true.
     */
    private val queryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                RESULT_OK -> listViewModel.reloadStudyPlans(true)
            }
        }

    /**
     * Built lazily because it needs the listViewModel; setupViews attaches it to rvStudy after the
     * click listeners have been set on it.
     */
    private val studyAdapter by lazy { StudyAdapter(self, listViewModel) }
    /**
     * Badge drawable reused for every attach and detach on the profile icon, so the badgeVisible
     * observer always toggles the same instance.
     */
    private val badgeDrawable by lazy { createBadge(12f, 12f) }

    /**
     * Order matters: observers are registered first, then views (which assign the lateinit
     * planAdapter that the studyPlanList observer uses), then the click listeners.
     */
    override fun initView() {
        observeData()
        setupViews()
        setupClickListeners()
    }

    /**
     * Read once from the launching intent; defaults to false when the extra is absent.
     */
    private val showJoinedDialog by lazy { intent.getBooleanExtra(KEY_IS_SHOW_JOINED_DIALOG, false) }

    /**
     * Back does not finish the activity; the whole task moves to the background, so the list and
     * its view models stay alive for the next return.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            moveTaskToBack(false)
        }
    }

    /**
     * Wires every tap target on the screen; each handler calls one or more ListViewModel methods
     * and several also record a click event for tracking.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupClickListeners() {
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is at least STARTED.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        with(binding) {
            // Opens the check-in challenge web page in UrlActivity with an empty title.
            clChallengeState.setOnClickListener {
                UrlActivity.start(
                    this@ListActivity,
                    "",
                    UrlActivity.getFullUrl("/pages/check-in-challenge")
                )
            }
            // The scroll listener is installed only until the first scroll is seen: the first
            // scroll change records the click event, persists studyAreaScrolled so later launches
            // skip this branch, and removes the listener so the event is tracked once.
            if (!AppConfigProvider.appConfig.studyAreaScrolled) {
                // 监听第一次scroll
                rvStudy.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    listViewModel.trackClickRate(ClickEvent.ClickStudyArea)
                    AppConfigProvider.appConfig.studyAreaScrolled = true
                    binding.rvStudy.setOnScrollChangeListener(null)
                }
            }

            // The button is hidden before opening the message center, and syncNotificationTime
            // then reports that the messages were seen.
            btMessage.setOnClickListener {
                btMessage.isVisible = false
                UrlActivity.start(
                    this@ListActivity,
                    url = UrlActivity.getFullUrl(
                        "/pages/message-center"
                    )
                )
                listViewModel.syncNotificationTime()
            }
            // 长按引导情况
            tvLongPressSearchWord.setOnClickListener {
                // Shows the long-press search guide with only an ensure button.
                SearchWordDialog.Builder(this@ListActivity).setEnsureButton().create().show()
            }
            // Opens the novice article page titled with label_novice_must_see and tracks the
            // click.
            btHint.setOnClickListener {
                UrlActivity.start(
                    this@ListActivity,
                    getString(R.string.label_novice_must_see),
                    UrlActivity.getFullUrl("/pages/classroom/novice-article")
                )
                listViewModel.trackClickRate(ClickEvent.ClickTantanClass)
            }
            ivSearch.setOnClickListener {
                // The current list position is saved before leaving, because the query screen can
                // make the list reload when it returns RESULT_OK.
                saveScrollPosition()
                queryLauncher.launch(Intent(this@ListActivity, QueryActivity::class.java))
                listViewModel.trackClickRate(ClickEvent.ClickSearch)
            }
            ivMode.setOnClickListener {
                // Switching the display mode is left entirely to the view model; the studyState
                // observer then redraws the rows.
                listViewModel.refreshListVocabState()
                listViewModel.trackClickRate(ClickEvent.ClickModeChange)
            }
            // Any touch on the list closes the currently open swipe menu layout, if one is open;
            // returning false leaves the touch unconsumed so scrolling and item clicks still work.
            rvStudy.setOnTouchListener { v, event ->
                if (v is RecyclerView) {
                    StudyMenuLayout.openLayout?.close()
                }
                false
            }
            ivPreviousDay.setOnClickListener {
                // The previous-day arrow toggles the view model's action mode here; its enabled
                // state is set by the positionData observer.
                listViewModel.toggleActionMode()
            }

            ivNextDay.setOnClickListener {
                // Moving forward is delegated to advanceDay; the positionData observer then
                // updates the day label and both arrow states.
                listViewModel.advanceDay()
            }

            btPlanList.setOnClickListener {
                // Result handling for the chosen day is in planListLauncher.
                planListLauncher.launch(Intent(this@ListActivity.self, PlanListActivity::class.java))
                listViewModel.trackClickRate(ClickEvent.ClickStudyPlan)
            }

            ivProfile.setOnClickListener {
                // A RESULT_OK return from the personal center reloads the plans.
                personalCenterLauncher.launch(Intent(this@ListActivity.self, PersonalCenterActivity::class.java))
                listViewModel.trackProfileLoad()
            }
        }
    }

    /**
     * Registers every LiveData observer of the screen with this activity as lifecycle owner, so
     * callbacks stop while the activity is below STARTED and replay the latest value on return.
     */
    @SuppressLint("ClickableViewAccessibility", "UnsafeOptInUsageError")
    private fun observeData() {
        // Any emission, whatever its value, shows the init-failure dialog; the value is not reset
        // here, and showInitFailDialog itself refuses to open a second copy.
        listViewModel.clockInFlag.observe(this) {
            lifecycleScope.launch {
                showInitFailDialog()
            }
        }
        // loadResult is a pair: first says whether the challenge bar is shown at all and second is
        // the optional ClockInState. When the bar shows, the novice hint button is hidden so the
        // two never appear together.
        listViewModel.loadResult.observe(this) { t ->
            if (!t.first) {
                binding.clChallengeState.isVisible = false
            } else {
                if (binding.btHint.isVisible) binding.btHint.isVisible = false
                binding.clChallengeState.isVisible = true
                t.second?.let {
                    // The yellow background and hook icon appear only for Succeeded; every other
                    // state hides them.
                    binding.ivBgYellow.isVisible = it is ListViewModel.ClockInState.Succeeded
                    binding.ivHook.isVisible = it is ListViewModel.ClockInState.Succeeded
                    // Each state except Succeeded fills the progress bar as day out of
                    // checkInDays, for example day 3 with checkInDays 21 draws 3/21 of the bar.
                    // Preparation and TobeClockedIn use secondIconColor, ClockedIn uses
                    // themeColor, Failed uses errorColor, and Succeeded hides the bar and shows
                    // the day in dark yellow.
                    when (it) {
                        is ListViewModel.ClockInState.Preparation -> {
                            binding.progressBar.apply {
                                isVisible = true
                                progress = it.day
                                max = it.checkInDays
                                setIndicatorColor(
                                    this@ListActivity.resolveThemeColor(R.attr.secondIconColor)
                                )
                            }
                            binding.tvChallengeDay.apply {
                                text = it.day.toString()
                                setTextColor(
                                    this@ListActivity.resolveThemeColor(R.attr.secondIconColor)
                                )
                            }
                        }
                        is ListViewModel.ClockInState.TobeClockedIn -> {
                            binding.progressBar.apply {
                                isVisible = true
                                progress = it.day
                                max = it.checkInDays
                                setIndicatorColor(
                                    this@ListActivity.resolveThemeColor(R.attr.secondIconColor)
                                )
                            }
                            binding.tvChallengeDay.apply {
                                text = it.day.toString()
                                setTextColor(
                                    this@ListActivity.resolveThemeColor(R.attr.secondIconColor)
                                )
                            }
                        }
                        is ListViewModel.ClockInState.ClockedIn -> {
                            binding.progressBar.apply {
                                isVisible = true
                                progress = it.day
                                max = it.checkInDays
                                setIndicatorColor(this@ListActivity.resolveThemeColor(R.attr.themeColor))
                            }
                            binding.tvChallengeDay.apply {
                                text = it.day.toString()
                                setTextColor(this@ListActivity.resolveThemeColor(R.attr.themeColor))
                            }
                        }
                        is ListViewModel.ClockInState.Succeeded -> {
                            binding.progressBar.isVisible = false
                            binding.tvChallengeDay.apply {
                                text = it.day.toString()
                                setTextColor(getColor(R.color.dark_yellow))
                            }
                        }
                        is ListViewModel.ClockInState.Failed -> {
                            binding.progressBar.apply {
                                isVisible = true
                                progress = it.day
                                max = it.checkInDays
                                setIndicatorColor(this@ListActivity.resolveThemeColor(R.attr.errorColor))
                            }
                            binding.tvChallengeDay.apply {
                                text = it.day.toString()
                                setTextColor(this@ListActivity.resolveThemeColor(R.attr.errorColor))
                            }
                        }
                    }
                }
            }
        }

        // One-shot: shows the study data sync prompt and clears the value.
        listViewModel.visibleData.observe(this) { data ->
            data ?: return@observe
            StudyDataSyncPromptFragment().show(supportFragmentManager, null)
            listViewModel.visibleData.value = null
        }

        // The value is a pair of a success flag and a three-part count of day, vocabulary count
        // and learn time. Success opens CheckinsFragment with all three, failure shows the
        // challenge toast with day and vocabulary count only.
        listViewModel.clockInData.observe(this) { data ->
            data ?: return@observe
            val (isSuccess, counts) = data
            val (day, vocCount, learnTime) = counts
            if (isSuccess) CheckinsFragment.newInstance(
                day,
                vocCount,
                learnTime
            ).show(supportFragmentManager, null) else showChallengeToast(this, day, vocCount)
            listViewModel.clockInData.value = null
        }

        listViewModel.messageVisible.observe(this) {
            if (it != null) {
                // Only non-null values are applied, then cleared, so the button keeps its
                // visibility until the view model posts a new decision.
                binding.btMessage.visibility = if (it) View.VISIBLE else View.GONE
                listViewModel.messageVisible.value = null
            }
        }

        // Maps a completed task name to its reward UI: five names show the award toast with the
        // task comment and coin count, ACTIVATE_TAN_LIST opens a non-cancelable JoinedFragment
        // with the coins, and any other name is ignored; every value is cleared after handling.
        listViewModel.taskData.observe(this) { data ->
            data ?: return@observe
            when (data.task) {
                "FIRST_CHANGE_ORDER_OF_VOCS" -> showTaskReward(data.comment, data.coins.toString())
                "FIRST_ADD_NEW_OR_FAMILIAR_WORD" -> showTaskReward(data.comment, data.coins.toString())
                "FIRST_CHANGE_DISPLAY_MODE" -> showTaskReward(data.comment, data.coins.toString())
                "ACTIVATE_TAN_LIST" -> {
                    JoinedFragment.newInstance(data.coins.toString()).apply {
                        isCancelable = false
                    }.show(supportFragmentManager, null)
                }
                "FIRST_LONG_PRESS_LIST_BUTTON" -> showTaskReward(data.comment, data.coins.toString())
                "FIRST_COMPLETE_LEARN" -> showTaskReward(data.comment, data.coins.toString())
                else -> {}
            }
            listViewModel.taskData.value = null
        }

        // Non-null values toggle the long-press search guide, then the value is cleared.
        listViewModel.longPressHint.observe(this) {
            if (it != null) {
                binding.tvLongPressSearchWord.visibility = if (it) View.VISIBLE else View.GONE
                listViewModel.longPressHint.value = null
            }
        }

        listViewModel.badgeVisible.observe(this) {
            if (it != null) {
                // The red dot on the profile icon needs both a true value and
                // showGuidePromptWithoutRedDot off; the app icon badge ignores that setting and is
                // set to 1 for true and 0 for false.
                if (!AppConfigProvider.appConfig.showGuidePromptWithoutRedDot && it) {
                    BadgeUtils.attachBadgeDrawable(badgeDrawable, binding.ivProfile)
                } else {
                    BadgeUtils.detachBadgeDrawable(badgeDrawable, binding.ivProfile)
                }
                AppIconBadge.setBadgeNumber(if (it) 1 else 0)
                listViewModel.badgeVisible.value = null
            }
        }

        listViewModel.loadedState.observe(this) {
            if (it != null) {
                // A full rebind is used because the loaded state can change every row.
                studyAdapter.notifyDataSetChanged()
                listViewModel.loadedState.value = null
            }
        }

        // A non-null value of any kind opens a non-cancelable RatingFragment once, then the value
        // is cleared.
        listViewModel.emptyVisible.observe(this) {
            if (it != null) {
                RatingFragment().apply {
                    isCancelable = false
                }.show(supportFragmentManager, null)
                listViewModel.emptyVisible.value = null
            }
        }

        // Boolean trigger: true starts spelling and is reset to false, so the observer's own write
        // back does not restart it.
        listViewModel.signalData.observe(this) {
            if (it) {
                spellingStart()
                listViewModel.signalData.value = false
            }
        }

        // Same trigger pattern as signalData, but for the choice question screen.
        listViewModel.refreshData.observe(this) {
            if (it) {
                choiceQuestionStart()
                listViewModel.refreshData.value = false
            }
        }

        // A non-null value decides whether a spelling session is offered for continuation or
        // restarted outright; see handleSpellMode.
        listViewModel.allSelected.observe(this) {
            if (it != null) {
                handleSpellMode(it)
                listViewModel.allSelected.value = null
            }
        }

        // Same pattern as allSelected for choice questions; see handleChoiceMode.
        listViewModel.hintState.observe(this) {
            if (it != null) {
                handleChoiceMode(it)
                listViewModel.hintState.value = null
            }
        }

        // The scroll is posted so it runs after the pending layout pass; offset 0 puts the given
        // row flush with the top of the list.
        listViewModel.offsetData.observe(this) {
            if (it != null) {
                binding.rvStudy.post {
                    (binding.rvStudy.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(it, 0)
                }
                listViewModel.offsetData.value = null
            }
        }

        // When true, the list first jumps close to the end so the smooth scroll only has to cover
        // the last stretch. For example, with rows 10 to 18 visible the difference is 8 and
        // invisibleCount is 16; with lastIndex 99 the list jumps to 83 and then smooth-scrolls to
        // 100. When false, only the smooth scroll runs.
        listViewModel.errorFlag.observe(this) { b ->
            if (b != null) {
                if (b) {
                    val manager = binding.rvStudy.layoutManager as LinearLayoutManager
                    val difference =
                        manager.findLastVisibleItemPosition() - manager.findFirstVisibleItemPosition()
                    val invisibleCount = difference * 2
                    val lastPosition = studyAdapter.vocabularies.lastIndex
                    if (lastPosition >= invisibleCount) binding.rvStudy.scrollToPosition(lastPosition - invisibleCount)
                }
                binding.rvStudy.post {
                    // The target is one past the last vocabulary index, or 0 when the adapter
                    // holds no vocabularies and lastIndex is -1.
                    binding.rvStudy.smoothScrollToPositionWithSpeed(
                        studyAdapter.vocabularies.lastIndex.takeIf { index -> index > -1 }?.run { this + 1 } ?: 0
                    )
                }
                listViewModel.errorFlag.value = null
            }
        }

        // The pair's first part and the vocabulary's id and spelling build the expansion intent;
        // the result comes back through wordExpansionLauncher.
        listViewModel.wordData.observe(this) {
            it ?: return@observe
            wordExpansionLauncher.launch(
                WordExpansionActivity.createIntent(
                    this,
                    it.first,
                    it.second.vocId,
                    it.second.spelling
                )
            )
            listViewModel.wordData.value = null
        }

        listViewModel.canLearnData.observe(this) {
            if (it) {
                // The finish prompt is switched off before the dialog is shown; the left button
                // only closes the dialog and the right button opens the query screen.
                listViewModel.setNeedFinishPrompt(false)
                OperationDialog.Builder(this)
                    .setTitle(R.string.label_finish_study)
                    .setMessage(R.string.label_finish_study_mes)
                    .setLeftButton(R.string.label_not_yet) {

                    }
                    .setRightButton(R.string.label_change) {
                        queryLauncher.launch(Intent(this, QueryActivity::class.java))
                    }
                    .create()
                    .show()
            }
        }

        // Only true opens the day picker: the arrow rotates to 180 degrees over 200 ms, rotates
        // back when the DayFragment is dismissed, and the trigger is reset to false.
        listViewModel.refreshData2.observe(this) {
            if (!it) {
                return@observe
            }
            binding.ivDayArrow.animate().setDuration(200L)
                .setInterpolator(LinearInterpolator())
                .rotation(180F)
                .start()
            val fragment = DayFragment()
            fragment.setOnDismissListener {
                binding.ivDayArrow.animate().setDuration(200L)
                    .setInterpolator(LinearInterpolator())
                    .rotation(0F)
                    .start()
            }
            fragment.show(supportFragmentManager, null)
            listViewModel.refreshData2.value = false
        }

        listViewModel.studyPlanList.observe(this) {
            // Each plan is copied with copy() so the adapter's list holds separate objects from
            // the view model's list.
            planAdapter.submitList(it.map { plan -> plan.copy() }.toMutableList())
        }

        // The empty hint and the vocabulary list are mutually exclusive: true shows the hint and
        // hides the list.
        listViewModel.emptyState.observe(this) {
            if (it != null) {
                binding.tvHint.visibility = if (it) View.VISIBLE else View.GONE
                binding.rvStudy.visibility = if (it) View.GONE else View.VISIBLE
                listViewModel.emptyState.value = null
            }
        }

        // Each emission makes the list visible and stamps every vocabulary with its current index
        // before handing a fresh mutable list to the adapter. isUseDiffUtil and detectMode pass
        // through to the adapter unchanged.
        listViewModel.studyState.observe(this) {
            if (!binding.rvStudy.isVisible) binding.rvStudy.isVisible = true
            it.vocs.forEachIndexed { index, vocabulary ->
                vocabulary.position = index
            }
            studyAdapter.updateVocabularies(it.vocs.toMutableList(), it.isUseDiffUtil, it.detectMode)
        }

        listViewModel.statusData.observe(this) {
            if (it != null) {
                val list = listViewModel.studyPlanList.value
                if (list != null) {
                    // Brings the selected plan into view in the plan row once the view model
                    // signals a status change.
                    binding.rvPlan.scrollToPosition(list.indexOfFirst { plan -> plan.isSelected })
                }
                listViewModel.statusData.value = null
            }
        }

        listViewModel.positionData.observe(this) {
            // The position is zero-based, so 0 is shown as day 1 through format_day_num.
            binding.tvDay.text = getString(R.string.format_day_num, it + 1)
            // The previous arrow is enabled only when the day before is valid. The next arrow
            // shows its enabled icon only when the following day is valid and every word is
            // learned; otherwise it shows the disabled icon.
            binding.ivPreviousDay.isEnabled = listViewModel.isValidDay(it - 1)
            binding.ivNextDay.setImageDrawable(
                if (listViewModel.isValidDay(it + 1) && listViewModel.isAllLearned()) getDrawableCompat(
                    R.drawable.ic_next_day
                ) else getDrawableCompat(R.drawable.ic_next_day_disable)
            )
        }

        listViewModel.dialogVisible.observe(this) {
            if (it != null) {
                binding.btHint.visibility = if (it) View.VISIBLE else View.GONE
                listViewModel.dialogVisible.value = null
            }
        }

        // Plays the completion animation at the reported location: data[1] sets a margin of
        // iv_done in the start constraint set. The 16 ms delay defers the animation to a later
        // frame, and progress is reset to 0 so each play starts from the start state.
        listViewModel.locationData.observe(this) { data ->
            data ?: return@observe
            binding.mlDone.postDelayed({
                binding.mlDone.apply {
                    progress = 0f
                    getConstraintSet(R.id.start)?.apply {
                        setMargin(R.id.iv_done, 3, data[1])
                    }
                    show()
                    transitionToEnd()
                    setTransitionListener(object : MotionLayout.TransitionListener {
                        override fun onTransitionStarted(p0: MotionLayout?, p1: Int, p2: Int) {
                        }

                        override fun onTransitionChange(
                            p0: MotionLayout?,
                            p1: Int,
                            p2: Int,
                            p3: Float
                        ) {
                        }

                        override fun onTransitionCompleted(p0: MotionLayout?, p1: Int) {
                            // The animation view hides itself when the transition completes, so it
                            // only covers the screen while it plays.
                            this@apply.isVisible = false
                        }

                        override fun onTransitionTrigger(
                            p0: MotionLayout?,
                            p1: Int,
                            p2: Boolean,
                            p3: Float
                        ) {
                        }
                    })
                }
            }, 16L)
            // A 10 ms vibration accompanies the animation, and the value is cleared so a
            // re-observation does not replay it.
            VibrateUtils.vibrate(10L)
            listViewModel.locationData.value = null
        }
    }

    /**
     * Spelling starts only when a current plan exists; otherwise the trigger is silently dropped.
     * The source type tells the spelling screen it was opened from this list.
     */
    private fun spellingStart() {
        if (listViewModel.currentPlan.value != null) {
            spellingLauncher.launch(Intent(self, SpellingActivity::class.java).apply {
                putExtra("KEY_SOURCE_TYPE", SourceType.List(null))
            })
        }
    }

    /**
     * Unlike spellingStart, this launches without checking for a current plan.
     */
    private fun choiceQuestionStart() {
        choiceQuestionLauncher.launch(Intent(self, ChoiceQuestionActivity::class.java).apply {
            putExtra("KEY_SOURCE_TYPE", SourceType.List(null))
        })
    }

    /**
     * Builds both lists and the message bubble shape; the joined-list request is sent at the end
     * only when the launching intent asked for it.
     */
    @SuppressLint("RestrictedApi")
    private fun setupViews() {
        // Gives the message button a speech-bubble top edge and 4 dp rounded corners; the sizes
        // are converted from dp to pixels.
        binding.btMessage.shapeAppearanceModel = ShapeAppearanceModel.Builder()
            .setTopEdge(BubbleEdgeTreatment(SizeUtils.dp2px(15f), SizeUtils.dp2px(12f), SizeUtils.dp2px(6f)))
            .setAllCorners(0, SizeUtils.dp2px(4f).toFloat())
            .build()
        with(binding) {
            // Fixed size lets RecyclerView skip re-measuring itself when items change, and change
            // animations are disabled so row rebinds do not flash.
            rvStudy.setHasFixedSize(true)
            rvStudy.disableChangeAnimations()
            // Item and finish-button listeners are set on studyAdapter before it is attached to
            // rvStudy.
            setupStudyItemClick()
            setupFinishClick()
            rvStudy.adapter = studyAdapter

            val fastScrollerBuilder = FastScrollerBuilder(rvStudy)
            fastScrollerBuilder.useDefaultStyle()
            // The scroll thumb is tinted with secondIconColor; the non-null assertion means a
            // missing drawable fails here at startup.
            val thumbDrawable = DrawableResolver.getDrawable(
                R.drawable.scroll_thumb,
                R.attr.secondIconColor,
                self
            )!!
            fastScrollerBuilder.setThumbDrawable(thumbDrawable)
            val fastScroller = fastScrollerBuilder.build()
            // The insets listener receives both the list and the scroller so window insets can be
            // applied to them together.
            rvStudy.setOnApplyWindowInsetsListener(FastScrollInsetsListener(rvStudy, fastScroller))

            rvPlan.setHasFixedSize(true)
            // Assigns the lateinit planAdapter, which must happen before rvPlan.adapter reads it
            // and before the studyPlanList observer delivers a value.
            setupPlanAdapter()
            rvPlan.adapter = planAdapter
        }
        if (showJoinedDialog) {
            listViewModel.joinList()
        }
    }

    override fun onLoadData() {
        // Registration here pairs with unregistration in onExit; onMessageEvent only receives
        // events between the two.
        EventBus.getDefault().register(this)
    }

    /**
     * Builds the plan row adapter: a click on fl_plan selects that plan, and a long press on the
     * plan that is already current opens the more menu with export, batch familiarity and clear.
     */
    private fun setupPlanAdapter() {
        val adapter = PlanAdapter()
        adapter.addOnItemChildClickListener(R.id.fl_plan) { _, view, position ->
            if (view.id == R.id.fl_plan) {
                selectPlan(position)
            }
        }
        adapter.addOnItemChildLongClickListener(R.id.fl_plan) { _, view, position ->
            if (view.id == R.id.fl_plan) {
                val plan = listViewModel.studyPlanList.value?.get(position)
                // The menu opens only when the pressed plan has the same index as the current
                // plan; a long press on any other plan returns false, so the press is not
                // consumed.
                if (plan != null && listViewModel.currentPlan.value!!.index == plan.index) {
                    listViewModel.completeTask(TaskType.FIRST_LONG_PRESS_LIST_BUTTON)
                    // Opening the menu also completes the first-long-press task. The menu's third
                    // item is built with an extra true flag, and choosing it opens the clear
                    // confirmation with the plan's list name.
                    MoreMenuFragment.newInstance(
                        listOf(
                            MoreMenuFragment.MoreMenuItem(R.string.label_export_pdf),
                            MoreMenuFragment.MoreMenuItem(R.string.label_batch_familiarity),
                            MoreMenuFragment.MoreMenuItem(R.string.label_confirm_empty, true)
                        )
                    ) { item ->
                        when (item.text) {
                            R.string.label_export_pdf -> ExportPdfActivity.start(
                                this,
                                PdfEntrance.List(plan.bookId, plan.listId)
                            )
                            R.string.label_batch_familiarity -> batchKnownLauncher.launch(
                                Intent(this, BatchKnownActivity::class.java).apply {
                                    putExtra("KEY_LIST_ID", plan.listId)
                                }
                            )
                            R.string.label_confirm_empty -> showClearListDialog(plan.listName)
                        }
                    }.show(supportFragmentManager, null)
                    true
                } else {
                    false
                }
            } else {
                true
            }
        }
        planAdapter = adapter
    }

    /**
     * Selecting the plan that is already selected does nothing. Otherwise the old list's first
     * visible row is logged before switching, and the plan row scrolls so the chosen item starts
     * at half the row's width. For example, a 1000 px row places its left edge at 500 px. The
     * plans then reload with the flag set to true.
     */
    private fun selectPlan(position: Int) {
        if (listViewModel.isPlanSelected(position)) return
        listViewModel.logStudyProgress(
            (binding.rvStudy.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        )
        listViewModel.selectPlan(position)
        listViewModel.markPlanSelected(position)
        (binding.rvPlan.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            position,
            binding.rvPlan.width / 2
        )
        listViewModel.loadStudyPlans(true)
    }

    /**
     * Uses the first completely visible row, while selectPlan logs the first partly visible row;
     * called from onPause and before opening search.
     */
    fun saveScrollPosition() {
        listViewModel.logStudyProgress(
            (binding.rvStudy.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        )
    }

    /**
     * Reports the failure with the user id before showing a dialog that cannot be cancelled or
     * dismissed by tapping outside, so the user must choose relogin or help.
     */
    fun showInitFailDialog() {
        if (operationDialog?.isShowing == true) {
            return
        }
        ExceptionReporter.report(
            Exception(
                "error:" + getString(R.string.label_init_fail_title) + "\nuid: " +
                    AppConfigProvider.appConfig.user?.userId
            )
        )
        operationDialog = OperationDialog.Builder(this)
            .setTitle(R.string.label_init_fail_title)
            .setMessage(R.string.label_init_fail_message)
            .setLeftButton(
                R.string.label_relogin,
                self.resolveThemeColor(R.attr.mainTextColor)
            ) {
                // relogin runs in a new main-thread scope that is not tied to this activity's
                // lifecycle, so it keeps running after the dialog closes or the activity stops.
                CoroutineScope(Dispatchers.Main).launch {
                    listViewModel.relogin()
                }
            }
            .setRightButton(
                R.string.label_help_and_feedback,
                self.resolveThemeColor(R.attr.mainTextColor)
            ) {
                UrlActivity.start(
                    this,
                    getString(R.string.label_help_and_feedback),
                    UrlActivity.getFullUrl("/pages/help-center")
                )
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .create()
        operationDialog?.show()
    }

    /**
     * The confirming button is on the left, in errorColor, and calls clearList; the right button
     * only closes the dialog, and the dialog can also be cancelled.
     */
    fun showClearListDialog(listName: String) {
        OperationDialog.Builder(this)
            .setTitle(getString(R.string.label_confirm_empty))
            .setMessage(getString(R.string.format_confirm_empty_tips, listName))
            .setLeftButton(
                self.getString(R.string.label_sure),
                self.resolveThemeColor(R.attr.errorColor)
            ) {
                listViewModel.clearList()
            }
            .setRightButton(
                getString(R.string.label_cancel),
                self.resolveThemeColor(R.attr.mainTextColor)
            )
            .setCancelable(true)
            .create()
            .show()
    }

    /**
     * Thin wrapper used by the taskData observer for every reward toast except the joined-list
     * one.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun showTaskReward(comment: String, coins: String) {
        showAwardToast(this, comment, coins)
    }

    /**
     * isBackingUp is shared by all instances of ListViewModel; after a connection error during a
     * backup the plans reload and the flag is cleared, which unblocks the finish-study button.
     */
    override fun onConnectError(netWorkException: NetworkException.ConnectError) {
        super.onConnectError(netWorkException)
        if (ListViewModel.isBackingUp) {
            listViewModel.loadStudyPlans(true)
            ListViewModel.isBackingUp = false
        }
    }

    /**
     * Same recovery as onConnectError, for server errors.
     */
    override fun onApiError(netWorkException: NetworkException.ApiError) {
        super.onApiError(netWorkException)
        if (ListViewModel.isBackingUp) {
            listViewModel.loadStudyPlans(true)
            ListViewModel.isBackingUp = false
        }
    }

    override fun onExit() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; only UPDATED_LEARNING_BOOK refreshes the vocabulary list and
     * every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            MessageType.UPDATED_LEARNING_BOOK -> listViewModel.refreshVocList()
            else -> {}
        }
    }

    override fun applyDialogColors() {
        // Only dark mode recolors the status and navigation bars; in light mode the bars keep
        // whatever colors they already have.
        if (AppearanceSettings.isDarkMode(this)) {
            window.statusBarColor = this.resolveThemeColor(R.attr.mainBackgroundColor)
            window.navigationBarColor = this.resolveThemeColor(R.attr.bottomBarBackgroundColor)
        }
    }

    /**
     * Returns the lazy binding, so the base class calling this triggers setContentView if nothing
     * else has yet.
     */
    override fun createBinding(): ActivityListBinding = binding

    /**
     * Hands all eight activity-scoped view models to the base class in one list.
     */
    override fun getViewModelList(): ArrayList<BaseAndroidViewModel> = arrayListOf(
        listViewModel, editIptViewModel, historyViewModel, resultViewModel,
        wordViewModel, dictionaryViewModel, miaoJiViewModel, ratingViewModel
    )

    override fun onPause() {
        // Position is saved before super.onPause so the view model records it while the list is
        // still laid out.
        saveScrollPosition()
        super.onPause()
    }

    /**
     * Runs on every resume. The rows are bound again, so the row settings (单词行设置, 字体大小)
     * changed meanwhile show at once. updateOffset always runs; the loads run only when a user is
     * stored, and that config read happens on the IO dispatcher.
     */
    override fun onResume() {
        super.onResume()
        studyAdapter.notifyDataSetChanged()
        lifecycleScope.launch {
            listViewModel.updateOffset()

            if (withContext(Dispatchers.IO) { AppConfigProvider.appConfig.user != null }) {
                listViewModel.loadActivateTanTask()
                listViewModel.loadStudyLogs()
                listViewModel.reloadStudyData()
                listViewModel.loadPlans()
                listViewModel.initDictionary()
            }
        }
    }

    /**
     * Finishing is refused while a backup runs, because ListViewModel.isBackingUp is shared by all
     * instances. The onConnectError and onApiError handlers clear that flag.
     */
    private fun setupFinishClick() {
        studyAdapter.setOnFinishStudyBtnClickListener { view ->
            if (ListViewModel.isBackingUp) {
                showToast(getString(R.string.label_doing_back_up))
                return@setOnFinishStudyBtnClickListener
            }
            // The button's screen position is adjusted by the status bar height, for example y 800
            // with a 60 px status bar becomes 740, and this location travels to finishStudy or to
            // the dialog handler.
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            location[1] -= BarUtils.getStatusBarHeight()
            // With showFinishStudyDialog on, the dialog's ensure button hands the location to
            // FirstLearnCompletionHandler and the direct path below is skipped; otherwise the
            // first-complete task is recorded and the study finishes immediately with the
            // location.
            if (AppConfigProvider.appConfig.showFinishStudyDialog) {
                OperationDialog.Builder(this)
                    .setTitle(self.getString(R.string.label_finish_study))
                    .setMessage(self.getString(R.string.label_back_up_mes))
                    .setDisplay(self.getString(R.string.label_no_more_hint))
                    .setCenterButton(self.getString(R.string.label_ensure), onClick = FirstLearnCompletionHandler(this, location))
                    .setCancelable(true)
                    .create()
                    .show()
                return@setOnFinishStudyBtnClickListener
            }
            listViewModel.completeTask(TaskType.FIRST_COMPLETE_LEARN)
            listViewModel.finishStudy(true, location)
        }
    }

    private fun setupStudyItemClick() {
        // One listener object handles taps, long presses, area taps, the left and right buttons,
        // editing and the three swipe-menu marks for every row of the study list.
        val callback = object : StudyAdapter.ItemClickListener {
            // The tap plays the word (revealMeaning) and, unless 点击只发音 is on, marks it once
            // (hideMeaning).
            override fun onItemClick(position: Int) {
                listViewModel.revealMeaning(position)
                if (AppConfigProvider.appConfig.isPronounceOnly) {
                    return
                }
                listViewModel.hideMeaning(position)
            }

            // Copying and playing are controlled by separate settings, so a long press can copy
            // the spelling, play the pronunciation, do both or do nothing.
            override fun onItemLongClick(position: Int) {
                if (AppConfigProvider.appConfig.isCopyWordEnabled) {
                    ClipboardUtils.copyText(listViewModel.getVocabulary(position).spelling)
                }
                if (AppConfigProvider.appConfig.isDictionaryQueryEnabled) {
                    listViewModel.playPronunciation(position)
                }
            }

            // Tapping outside the mask plays the word, and marks it once if its mask is gone and
            // re-masking is on. Tapping the mask's place of such a word covers it again (re-masking
            // on). Tapping the mask plays the word and takes the mask away. The row is always
            // rebound afterwards.
            override fun onItemAreaClick(position: Int, isOutSide: Boolean) {
                // Returns without action when there is no study state or vocabulary list yet;
                // marked state is checked by vocOriginId in markedVocIds.
                val vocabulary = listViewModel.studyState.value?.vocs?.get(position) ?: return
                if (isOutSide) {
                    listViewModel.revealMeaning(position)
                    if (listViewModel.markedVocIds.contains(vocabulary.vocOriginId) &&
                        AppConfigProvider.appConfig.isMaskAfterClick
                    ) {
                        listViewModel.hideMeaning(position)
                    }
                } else if (listViewModel.markedVocIds.contains(vocabulary.vocOriginId)) {
                    if (AppConfigProvider.appConfig.isMaskAfterClick) {
                        listViewModel.unmarkVocabulary(position)
                    }
                } else {
                    listViewModel.revealMeaning(position)
                    if (AppConfigProvider.appConfig.isVibrate) {
                        VibrateUtils.vibrate(10L)
                    }
                    listViewModel.markVocabulary(position)
                }
                // Rebinding the single row shows the new mask or mark without redrawing the whole
                // list.
                studyAdapter.notifyItemChanged(position)
            }

            override fun onRightButtonClick(position: Int) {
                handleAreaClick("RIGHT", position)
            }

            override fun onLeftButtonClick(position: Int) {
                handleAreaClick("LEFT", position)
            }

            // Opens the edit sheet for the row's vocId and rebinds only that row when the sheet
            // reports a result, whatever the result values are.
            override fun onEdit(position: Int) {
                val fragment = EditIptFragment()
                fragment.arguments = Bundle().apply {
                    putString("KEY_VOC_ID", listViewModel.getVocabulary(position).vocId)
                }
                fragment.setOnResultListener { _, _, _ ->
                    studyAdapter.notifyItemChanged(position)
                }
                fragment.show(supportFragmentManager, null)
            }

            override fun onMarkFamiliar(position: Int) {
                // The task is recorded before takeVocabulary, so it is recorded even when that
                // call returns null and nothing else happens.
                listViewModel.completeTask(TaskType.FIRST_ADD_NEW_OR_FAMILIAR_WORD)
                val vocabulary = listViewModel.takeVocabulary(position) ?: return
                // With skipVocabularyConfirm on, the vocabulary goes straight to familiar words
                // without a dialog.
                if (!AppConfigProvider.appConfig.skipVocabularyConfirm) {
                    OperationDialog.Builder(this@ListActivity)
                        .setTitle(R.string.label_add_to_familiar)
                        .setMessage(R.string.label_add_to_familiar_tips)
                        .setDisplay(self.getString(R.string.label_no_more_hint))
                        // Cancel hands the taken vocabulary back at its old position. Only
                        // confirm adds it to familiar words. Both keep a ticked 不再提示.
                        .setLeftButton(R.string.label_cancel, onClick = VocabularyPositionHandler(this@ListActivity, position, vocabulary))
                        .setRightButton(R.string.label_sure, onClick = VocabularySelectHandler(this@ListActivity, vocabulary))
                        .create()
                        .show()
                    return
                }
                listViewModel.addToFamiliar(vocabulary)
            }

            override fun onMarkMinusOne(position: Int) {
                // A 10 ms vibration confirms the press before the row starts moving in the view
                // model.
                VibrateUtils.vibrate(10L)
                listViewModel.startMoving(position)
            }

            override fun onMarkUnfamiliar(position: Int) {
                // The word is added first and the first-add task is recorded afterwards, the
                // reverse of onMarkFamiliar's order.
                listViewModel.addToNewWords(position)
                listViewModel.completeTask(TaskType.FIRST_ADD_NEW_OR_FAMILIAR_WORD)
            }

            // area is "LEFT" or "RIGHT". The side that matches the click mode plays the word and
            // the other side marks it once.
            fun handleAreaClick(area: String, position: Int) {
                if (area == AppConfigProvider.appConfig.clickMode) {
                    listViewModel.revealMeaning(position)
                } else {
                    listViewModel.hideMeaning(position)
                }
            }
        }
        // Installed before setupViews attaches the adapter to rvStudy.
        studyAdapter.setOnItemClickListener(callback)
    }

    /**
     * True offers a choice: restart clears the spelling session, while continue reselects the plan
     * whose id matches the stored spelling plan when it is in the list and then launches spelling.
     * False restarts spelling without asking.
     */
    private fun handleSpellMode(isSpelled: Boolean) {
        if (isSpelled) {
            OperationDialog.Builder(this)
                .setTitle(getString(R.string.label_go_to_spell))
                .setMessage(getString(R.string.label_go_to_spell_tips))
                .setLeftButton(
                    R.string.label_restart,
                    self.resolveThemeColor(R.attr.mainTextColor)
                ) {
                    listViewModel.restartSpelling()
                }
                .setRightButton(
                    R.string.label_continue,
                    self.resolveThemeColor(R.attr.themeColor)
                ) {
                    val list = listViewModel.studyPlanList.value
                    if (list != null) {
                        // indexOfFirst returns -1 when the stored plan is not in the list, and
                        // takeIf drops that case, so spelling then starts on the current plan;
                        // selectPlan itself does nothing when the plan is already selected.
                        list.indexOfFirst { plan ->
                            plan.studyPlanId == AppConfigProvider.appConfig.LOG_STUDY_SPELL.studyPlanId
                        }.takeIf { index -> index > -1 }?.let { index -> selectPlan(index) }
                    }
                    spellingStart()
                }
                .create()
                .show()
        } else {
            listViewModel.restartSpelling()
        }
    }

    /**
     * Same flow as handleSpellMode, but it matches the stored choiceQuestionPlanId and launches
     * the choice question screen.
     */
    private fun handleChoiceMode(isChosen: Boolean) {
        if (isChosen) {
            OperationDialog.Builder(this)
                .setTitle(getString(R.string.label_go_to_choice_question))
                .setMessage(getString(R.string.label_go_to_choice_question_tips))
                .setLeftButton(
                    R.string.label_restart,
                    self.resolveThemeColor(R.attr.mainTextColor)
                ) {
                    listViewModel.restartChoiceQuestion()
                }
                .setRightButton(
                    R.string.label_continue,
                    self.resolveThemeColor(R.attr.themeColor)
                ) {
                    val list = listViewModel.studyPlanList.value
                    if (list != null) {
                        list.indexOfFirst { plan ->
                            plan.studyPlanId == AppConfigProvider.appConfig.choiceQuestionPlanId
                        }.takeIf { index -> index > -1 }?.let { index -> selectPlan(index) }
                    }
                    choiceQuestionStart()
                }
                .create()
                .show()
        } else {
            listViewModel.restartChoiceQuestion()
        }
    }

    /**
     * Inner adapter for the plan row; each item shows the plan's list name, with selection and
     * learned state driving the background, text color and typeface.
     */
    inner class PlanAdapter :
        BaseQuickAdapter<StudyPlan, PlanAdapter.VH>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }

        /**
         * A null item leaves the holder unbound.
         */
        override fun onBindViewHolder(holder: VH, position: Int, item: StudyPlan?) {
            item ?: return
            val planView = holder.binding.tvPlan
            // Only the first character is title-cased, for example "unit one" becomes "Unit one",
            // and the rest of the name is unchanged.
            planView.text = item.listName.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
            // Only the selected plan gets the rounded background; the others have it cleared so
            // recycled views do not keep it.
            planView.background = if (item.isSelected) ContextCompat.getDrawable(
                planView.context,
                R.drawable.shape_r14_item_background
            ) else null

            // Learned wins over selected, so a plan that is both learned and selected uses
            // themeColor; plans that are neither use secondTextColor.
            val textColor = when {
                item.isLearned -> planView.context.resolveThemeColor(R.attr.themeColor)
                item.isSelected -> planView.context.resolveThemeColor(R.attr.mainTextColor)
                else -> planView.context.resolveThemeColor(R.attr.secondTextColor)
            }

            planView.setTextColor(textColor)
            planView.setHighlightTypeface(item.isSelected)
        }

        /**
         * Inflates ItemPlanBinding against the parent without attaching it, so RecyclerView adds
         * the root view itself.
         */
        inner class VH(
            parent: ViewGroup,
            val binding: ItemPlanBinding = ItemPlanBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        ) : RecyclerView.ViewHolder(binding.root)
    }
}
