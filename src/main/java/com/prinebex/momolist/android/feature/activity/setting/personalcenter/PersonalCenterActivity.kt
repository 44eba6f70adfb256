/*
 * Shows the user's personal center: profile, balances, a notification badge and backup and restore
 * of learning data. Clicks on the screen's views all go to one onClick, which either opens another
 * screen or asks the view model to act. Results come back through the LiveData observers set up in
 * observeViewModel, which update the views or open dialogs. Some one-shot values (showMyContent,
 * abTestEnabled, newNotification2) are set back to null after handling, so each value is acted on
 * once. Leaving the screen, by the system back action or the back button, always sets RESULT_OK,
 * and data is reloaded on restart and after some child screens return.
 */
package com.prinebex.momolist.android.feature.activity.setting.personalcenter

import com.prinebex.momolist.android.feature.common.usecase.eventtracking.ClickEvent
import com.prinebex.momolist.android.feature.common.usecase.eventtracking.PageViewEvent
import android.annotation.SuppressLint
import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.createBadge
import com.prinebex.momolist.android.core.extension.getColorCompat
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.themeColorText
import com.prinebex.momolist.android.core.utils.AppearanceSettings
import com.prinebex.momolist.android.core.utils.DateUtils
import com.prinebex.momolist.android.core.utils.DateFormatter
import com.prinebex.momolist.android.core.widget.BackUpMenuDialog
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.databinding.ActivityPersonalCenterBinding
import com.prinebex.momolist.android.feature.activity.setting.mycontent.mycontent.MyContentActivity
import com.prinebex.momolist.android.feature.activity.setting.personal.UserDataActivity
import com.prinebex.momolist.android.feature.activity.setting.setting.SettingActivity
import com.prinebex.momolist.android.feature.activity.setting.tanbi.balance.TanbiActivity
import com.prinebex.momolist.android.feature.activity.setting.uploadhistory.UploadHistoryActivity
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import com.prinebex.momolist.android.feature.activity.url.treasurechest.TreasureChestActivity
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpStatus
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import ui.menu.RoundRectMenuRvItem
import java.util.Date

class PersonalCenterActivity :
    BaseVBActivity<ActivityPersonalCenterBinding>(),
    View.OnClickListener {

    /**
     * Created lazily and returned from createBinding, so the base class and this class work on the
     * same inflated view tree.
     */
    val binding: ActivityPersonalCenterBinding by lazy {
        ActivityPersonalCenterBinding.inflate(layoutInflater)
    }
    override fun createBinding() = binding

    /**
     * Scoped to this activity, so the same view model instance outlives configuration changes
     * while the activity is alive.
     */
    private val viewModel: PersonalCenterViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    /**
     * Hands the screen's single view model to the base class.
     */
    override fun getViewModelList(): List<PersonalCenterViewModel> = listOf(viewModel)

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity starts, as the result API requires. An OK result from upload history reloads only
     * the study data.
     */
    private val uploadHistoryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onUploadHistoryResult(it)
    }

    /**
     * An OK result from the balance screen reloads all screen data through launchData, not just
     * study data.
     */
    private val tanbiLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onTanbiResult(it)
    }

    /**
     * Enabled from creation, and both the system back action and the back button run it, so the
     * caller always receives RESULT_OK however the screen is left.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Built once, so the attach in the notification observer and the detach in onClick act on the
     * same drawable instance.
     */
    private val badgeDrawable: BadgeDrawable by lazy {
        createBadge(
            12f,
            12f
        )
    }

    /**
     * The backup menu's click handler matches item.main against these same string resources. If a
     * main text changes here, that match must change too, or the item click does nothing.
     */
    private val menuItems: List<RoundRectMenuRvItem<String>> by lazy {
        arrayListOf(
            RoundRectMenuRvItem(
                main = getString(R.string.label_upload_learning_data_to_the_server),
                hint = getString(R.string.label_backup_learning_data_tips)
            ),
            RoundRectMenuRvItem(
                main = getString(R.string.label_restore_the_latest_data_to_local),
                hint = getString(R.string.label_restore_the_latest_data_tips)
            )
        )
    }

    /**
     * The back callback is tied to this activity's lifecycle. Observers are registered before
     * click listeners, so any click already finds its result observers in place.
     */
    override fun initView() {
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        observeViewModel()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        with(binding) {
            ibAi.setOnClickListener(this@PersonalCenterActivity)
            cvMyContent.setOnClickListener(this@PersonalCenterActivity)
            ibBack.setOnClickListener(this@PersonalCenterActivity)
            ibNewMessage.setOnClickListener(this@PersonalCenterActivity)
            ibCustomerService.setOnClickListener(this@PersonalCenterActivity)
            ibSetting.setOnClickListener(this@PersonalCenterActivity)
            ivAvatar.setOnClickListener(this@PersonalCenterActivity)
            tvName.setOnClickListener(this@PersonalCenterActivity)
            cvEquipmentUnlock.setOnClickListener(this@PersonalCenterActivity)
            cvTanbiBalance.setOnClickListener(this@PersonalCenterActivity)
            cvDailyQuestion.setOnClickListener(this@PersonalCenterActivity)
            btSync.setOnClickListener(this@PersonalCenterActivity)
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onClick(v: View?) {
        // A null view or an id not listed here matches no branch and is ignored.
        when (v?.id) {
            R.id.ib_ai -> {
                UrlActivity.start(this, title = "", url = UrlActivity.getFullUrl("/pages/english-assistants"))
            }

            R.id.cv_my_content -> {
                // Does not navigate directly. The view model's answer arrives through
                // showMyContent, which either opens the unlock dialog or the content screen.
                viewModel.refreshShowMyContent()
            }

            R.id.bt_sync -> {
                showBackUpMenu()
            }

            R.id.ib_back -> {
                onBackPressedCallback.handleOnBackPressed()
            }

            R.id.ib_new_message -> {
                // The badge is removed at once, before the message center opens and the view model
                // records the last read notification.
                BadgeUtils.detachBadgeDrawable(badgeDrawable, binding.ibNewMessage)
                UrlActivity.start(this, url = UrlActivity.getFullUrl("/pages/message-center"))
                viewModel.updateLastReadNotification()

                viewModel.trackClickRate(ClickEvent.ClickNews)
            }

            R.id.ib_customer_service -> {
                UrlActivity.start(
                    this,
                    title = getString(R.string.label_help_and_feedback),
                    url = UrlActivity.getFullUrl("/pages/help-center")
                )

                viewModel.trackHelpAndFeedback()
            }

            R.id.ib_setting -> {
                startActivity(Intent(this, SettingActivity::class.java))
            }

            // Tapping the name and tapping the avatar both open the same user data screen.
            R.id.tv_name,
            R.id.iv_avatar -> {
                startActivity(Intent(this, UserDataActivity::class.java))
            }

            R.id.cv_equipment_unlock -> {
                EquipmentUnlockActivity.start(
                    context = this,
                    title = getString(R.string.label_equipment_unlock),
                    url = UrlActivity.getFullUrl("/pages/equipments")
                )

                viewModel.trackEvent(PageViewEvent.LoadEquipmentPage)
            }

            // Started through the launcher rather than startActivity so the balance screen's
            // result can trigger a reload.
            R.id.cv_tanbi_balance -> tanbiLauncher.launch(Intent(this, TanbiActivity::class.java))

            R.id.cv_daily_question -> {
                startActivity(Intent(this, TreasureChestActivity::class.java))

                viewModel.trackEvent(PageViewEvent.LoadTreasureChestPage)
            }
        }
    }

    /**
     * onRestart runs only when coming back from the stopped state, not on first start, so data
     * refreshes after another screen on top is closed.
     */
    override fun onRestart() {
        super.onRestart()

        viewModel.launchData()
    }

    override fun onResume() {
        super.onResume()

        // The connectivity check runs on the IO dispatcher to stay off the main thread. The novice
        // task is requested only when the device is both connected and available. The coroutine is
        // tied to lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            val networkAvailable = withContext(Dispatchers.IO) {
                NetworkUtils.isConnected() && NetworkUtils.isAvailable()
            }
            if (networkAvailable) {
                viewModel.initNoviceTask()
            }
        }
    }

    private fun onUploadHistoryResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            viewModel.loadStudyData()
        }
    }

    private fun onTanbiResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            viewModel.launchData()
        }
    }

    /**
     * The message reads prefix, then the current time in the theme color, then suffix. Choosing
     * upload calls uploadBackup, and success is reported by the syncDone observer.
     */
    private fun showBackupDialog() {
        OperationDialog.Builder(this)
            .setTitle(getString(R.string.label_upload_learning_data))
            .setMessage(
                SpannableStringBuilder(getString(R.string.label_backup_data_tips_prefix))
                    .append(DateUtils.formatDate(Date(), "yyyy.MM.dd kk:mm").themeColorText(this@PersonalCenterActivity))
                    .append(getString(R.string.label_backup_data_tips_suffix))
            )
            .setLeftButton(
                content = getString(R.string.label_cancel),
                textColor = resolveThemeColor(R.attr.mainTextColor)
            )
            .setRightButton(
                content = getString(R.string.label_upload),
                textColor = resolveThemeColor(R.attr.themeColor),
                onClick = { viewModel.uploadBackup() }
            )
            .setCanceledOnTouchOutside(true)
            .create()
            .show()
    }

    private fun showBackUpMenu() {
        // The menu opens only when study data has loaded and it holds a backup creation time.
        // Otherwise the upload dialog opens instead.
        val studyDataInfo = viewModel.studyData.value ?: return showBackupDialog()
        val synced = studyDataInfo.backup?.createdTime ?: return showBackupDialog()
        // The title shows the backup time as relative text, while the restore dialog gets the same
        // time parsed and formatted as an absolute "yyyy.MM.dd kk:mm" string.
        val title = getString(R.string.format_last_sync, DateFormatter.formatRelativeTime(synced))
        val restoreMessage =
            DateUtils.formatDate(DateUtils.parseDate(synced), "yyyy.MM.dd kk:mm")
        BackUpMenuDialog<String>(this).apply {
            setTitle(title)
            setMenuItems(menuItems)
            // Items are told apart by their main text, compared with the strings used to build
            // menuItems. Any other text matches neither branch and does nothing.
            setOnItemClickListener { _, item ->
                when (item.main) {
                    getString(R.string.label_upload_learning_data_to_the_server) -> showBackupDialog()
                    getString(R.string.label_restore_the_latest_data_to_local) -> showRestoreDialog(restoreMessage)
                }
            }
            // Opened through the launcher so that an OK result from upload history reloads the
            // study data.
            setOnHistoryClickListener {
                uploadHistoryLauncher.launch(Intent(context, UploadHistoryActivity::class.java))
            }
        }.show(supportFragmentManager, null)
    }

    /**
     * msg is the formatted backup time from showBackUpMenu and is shown in the theme color between
     * the prefix and suffix. Choosing download starts loadStudyDataWithProgress.
     */
    private fun showRestoreDialog(msg: String) {
        OperationDialog.Builder(this)
            .setTitle(getString(R.string.label_restore_the_latest_data))
            .setMessage(
                SpannableStringBuilder(getString(R.string.label_restore_data_tips_prefix))
                    .append(msg.themeColorText(this@PersonalCenterActivity))
                    .append(getString(R.string.label_restore_data_tips_suffix))
            )
            .setLeftButton(
                content = getString(R.string.label_cancel),
                textColor = resolveThemeColor(R.attr.mainTextColor)
            )
            .setRightButton(
                content = getString(R.string.label_download),
                textColor = resolveThemeColor(R.attr.themeColor),
                onClick = { viewModel.loadStudyDataWithProgress() }
            )
            .setCanceledOnTouchOutside(true)
            .create()
            .show()
    }

    /**
     * progress.first and progress.second fill the right button's format string in that order. For
     * example, the pair (3, 5) passes 3 then 5. That button opens the guide page rather than
     * unlocking anything.
     */
    private fun showUnlockDialog(progress: Pair<Int, Int>) {
        OperationDialog.Builder(this)
            .setTitle(getString(R.string.dialog_unlock_my_content_title))
            .initContainer { container ->
                container.addView(
                    LayoutInflater.from(this@PersonalCenterActivity)
                        .inflate(R.layout.content_unlock_my_content, container, false)
                )
            }
            .setLeftButton(
                content = getString(R.string.dialog_unlock_my_content_left_button),
                textColor = resolveThemeColor(R.attr.mainTextColor)
            )
            .setRightButton(
                content = getString(R.string.format_review_the_tasks, progress.first, progress.second),
                textColor = resolveThemeColor(R.attr.themeColor),
                onClick = {
                    UrlActivity.start(
                        this@PersonalCenterActivity,
                        title = getString(R.string.label_get_the_guide),
                        url = UrlActivity.getHelpUrl()
                    )
                }
            )
            .setCanceledOnTouchOutside(canceledOnTouchOutside = true)
            .create()
            .show()
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun observeViewModel() {
        // A true value opens the unlock dialog only when studyProgress already holds a value, and
        // otherwise nothing happens. A false value opens the content screen.
        viewModel.showMyContent.observe(this) { show ->
            if (show != null) {
                if (show) {
                    viewModel.studyProgress.value?.let { progress ->
                        showUnlockDialog(progress)
                    }
                } else {
                    startActivity(Intent(this, MyContentActivity::class.java))
                }

                // Resetting to null stops a re-attached observer from acting on the old value
                // again, for example after recreation. The null that this write delivers is
                // skipped by the null check.
                viewModel.showMyContent.value = null
            }
        }
        // The lock card follows the novice task visibility reported by the view model.
        viewModel.noviceTaskVisible.observe(this) { visible ->
            binding.cvLock.isVisible = visible
        }

        // After a successful upload, the study data is reloaded so the sync button shows the new
        // backup time.
        viewModel.syncDone.observe(this) {
            showToast(getString(R.string.label_backup_success))

            viewModel.loadStudyData()
        }

        // Both Success and Empty count as a successful restore. Each one shows the toast, posts
        // the event and reloads the study data.
        viewModel.backupState.observe(this) { status ->
            if (status is BackUpStatus.Success || status == BackUpStatus.Empty) {
                showToast(getString(R.string.label_restore_success))
                // Let other screens know the learning data has changed
                EventBus.getDefault().post(MessageEvent(type = MessageType.UPDATED_LEARNING_BOOK))

                viewModel.loadStudyData()
            } else if (status is BackUpStatus.Error) {
            }
        }

        // The sync button becomes visible on the first study data value. Its text changes only
        // when a backup time exists, and otherwise keeps the layout's text.
        viewModel.studyData.observe(this) { studyDataInfo ->
            binding.btSync.isVisible = true
            studyDataInfo.backup
                ?.createdTime
                ?.let { time ->
                    binding.btSync.text =
                        getString(R.string.format_sync_data, DateFormatter.formatRelativeTime(time))
                }
        }

        // The message button's visibility follows the value once, and the reset to null keeps it
        // from being applied again.
        viewModel.abTestEnabled.observe(this) { enabled ->
            if (enabled != null) {
                binding.ibNewMessage.isVisible = enabled
                viewModel.abTestEnabled.value = null
            }
        }

        // True attaches the shared badge and false detaches it. The value is then cleared so it is
        // handled once.
        viewModel.newNotification2.observe(this) { hasNewNotification ->
            if (hasNewNotification != null) {
                if (hasNewNotification) {
                    BadgeUtils.attachBadgeDrawable(badgeDrawable, binding.ibNewMessage)
                } else {
                    BadgeUtils.detachBadgeDrawable(badgeDrawable, binding.ibNewMessage)
                }

                viewModel.newNotification2.value = null
            }
        }

        // The red dot shows only when the daily question is not done and the app config does not
        // ask for the guide prompt without a red dot.
        viewModel.dailyQuestionDone.observe(this) { done ->
            binding.tvBadge.isVisible = !done && !AppConfigProvider.appConfig.showGuidePromptWithoutRedDot
        }

        viewModel.equipmentCount.observe(this) { hint ->
            binding.equipmentUnlockHintText.text = hint
        }

        // The balance value is shown through toString.
        viewModel.balance.observe(this) { tanbi ->
            binding.tanbiBalanceHintText.text = tanbi.toString()
        }

        // Only the first user in the list is shown. A null or empty list leaves the avatar and
        // name unchanged.
        viewModel.userList.observe(this) { userList ->
            if (!userList.isNullOrEmpty()) {
                val user = userList[0]
                Glide.with(this@PersonalCenterActivity)
                    .load(user.avatar)
                    .placeholder(ContextCompat.getDrawable(this@PersonalCenterActivity, R.drawable.ic_avatar))
                    .into(binding.ivAvatar)
                // A blank name falls back to the phone number. For example, a name of "  " shows
                // the phone.
                binding.tvName.text = user.name.takeIf { it.isNotBlank() } ?: user.phone
            }
        }
    }

    @Deprecated(
        """This method has been deprecated in favor of using the
      {@link OnBackPressedDispatcher} via {@link #getOnBackPressedDispatcher()}.
      The OnBackPressedDispatcher controls how back button events are dispatched
      to one or more {@link OnBackPressedCallback} objects."""
    )
    /**
     * Routes the old back callback to the same handler, so it also sets RESULT_OK and finishes.
     */
    override fun onBackPressed() {
        onBackPressedCallback.handleOnBackPressed()
    }

    /**
     * The status and navigation bar colors are set only in dark mode. In light mode the colors
     * already on the window are left in place.
     */
    override fun applyDialogColors() {
        if (AppearanceSettings.isDarkMode(this)) {
            window.statusBarColor = getColorCompat(R.color.color_bg_personal_center)
            window.navigationBarColor = getColorCompat(R.color.color_bg_personal_center)
        }
    }
}
