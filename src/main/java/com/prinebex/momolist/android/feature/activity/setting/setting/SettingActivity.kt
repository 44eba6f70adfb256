/*
 * Drives the settings screen: it builds a sectioned menu, sends each row tap to another screen,
 * dialog or view-model action, and shows row subtitles from view-model data. Data goes one way:
 * SettingViewModel publishes study data, book, user, backup and logout state, and the observers
 * here either patch one menu row or open a dialog or screen. The menu list is held in menuItems
 * and must be built by setupMenu before any row is patched. Backup, restore and logout each pass
 * through a chain of confirmation dialogs that ends in a view-model call. EventBus messages about
 * the learning book make the book row refresh.
 */
package com.prinebex.momolist.android.feature.activity.setting.setting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.themeColorText
import com.prinebex.momolist.android.core.utils.AppearanceSettings
import com.prinebex.momolist.android.core.utils.DateUtils
import com.prinebex.momolist.android.core.utils.IntentUtils
import com.prinebex.momolist.android.core.utils.DateFormatter
import com.prinebex.momolist.android.core.widget.BackUpMenuDialog
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.core.widget.dialog.WebViewDialogFragment
import com.prinebex.momolist.android.databinding.ActivitySettingBinding
import com.prinebex.momolist.android.feature.activity.login.wechatlogin.WechatLoginActivity
import com.prinebex.momolist.android.feature.activity.setting.aboutus.AboutUsActivity
import com.prinebex.momolist.android.feature.activity.setting.accountmanager.AccountManagerActivity
import com.prinebex.momolist.android.feature.activity.setting.appearance.AppearanceActivity
import com.prinebex.momolist.android.feature.activity.setting.changebook.ChangeBookActivity
import com.prinebex.momolist.android.feature.activity.setting.customdictionary.CustomDictionaryActivity
import com.prinebex.momolist.android.feature.activity.setting.debug.debug.DebugActivity
import com.prinebex.momolist.android.feature.activity.setting.fontsize.FontSizeActivity
import com.prinebex.momolist.android.feature.activity.setting.messagereminder.MessageReminderActivity
import com.prinebex.momolist.android.feature.activity.setting.pesonalrecommad.PersonalRecommendActivity
import com.prinebex.momolist.android.feature.activity.setting.setting.adapter.MenuAdapter
import com.prinebex.momolist.android.feature.activity.setting.setting.adapter.MenuItem2
import com.prinebex.momolist.android.feature.activity.setting.studyreminder.StudyReminderActivity
import com.prinebex.momolist.android.feature.activity.setting.uploadhistory.UploadHistoryActivity
import com.prinebex.momolist.android.feature.activity.setting.wordpronciaction.WordPronunciationActivity
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpStatus
import com.prinebex.momolist.android.model.AppearanceType
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.menu.RoundRectMenuRvItem
import java.util.Date
import app.ui.ext.setImageRes
import app.ui.ext.show

class SettingActivity : BaseVBActivity<ActivitySettingBinding>() {

    companion object {}

    /**
     * Returns the lazily inflated binding, so the first call here is what inflates the layout.
     */
    override fun createBinding(): ActivitySettingBinding {
        return binding
    }

    private lateinit var menuAdapter: MenuAdapter
    /**
     * Reading viewModel here is what creates it through its lazy delegate, so the base class gets
     * the instance that this screen also observes.
     */
    override fun getViewModelList(): ArrayList<SettingViewModel> =
        arrayListOf<SettingViewModel>(viewModel)
    private lateinit var menuItems: List<MenuItem2>
    /**
     * Scoped to this activity's viewModelStore, so the same SettingViewModel survives
     * configuration changes and its LiveData values are delivered again to the new observers.
     */
    private val viewModel: SettingViewModel by ViewModelLazy(
            SettingViewModel::class,
            { viewModelStore },
            { ViewModelProvider.AndroidViewModelFactory.getInstance(application) },
            { defaultViewModelCreationExtras }
    )

    private val binding by lazy { ActivitySettingBinding.inflate(layoutInflater) }

    /**
     * Registered as a field because the Activity Result API only allows registering before the
     * activity is started. The upload history screen is launched through it, and RESULT_OK reloads
     * study data so the sync row shows the newest backup time.
     */
    private val defStartActivityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                when (it.resultCode) {
                    Activity.RESULT_OK -> reloadData()
                    else -> Unit
                }
            }

    /**
     * Three pronunciation click modes, each with a title, a description and a key: DEFAULT, LEFT
     * or RIGHT.
     */
    val pronunciationModes = arrayListOf(
            RoundRectMenuRvItem("默认", "点击整个单词行都可发音，并标记一次“不认识”", "DEFAULT"),
            RoundRectMenuRvItem("左侧发音", "点击单词行左侧发音，右侧标记一次“不认识”", "LEFT"),
            RoundRectMenuRvItem("右侧发音", "点击单词行右侧发音，左侧标记一次“不认识”", "RIGHT")
    )

    /**
     * Launches the custom dictionary screen. When it returns RESULT_OK, a backup run starts; any
     * other result is ignored.
     */
    private val customDictionaryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
            Activity.RESULT_OK -> viewModel.runBackUpCoroutine()
            else -> Unit
        }
    }

    /**
     * Asks the view model for study data. The answer comes back through the studyData observer,
     * which updates the sync row subtitle.
     */
    private fun reloadData() {
        viewModel.fetchStudyData()
    }

    private fun bindListeners() {
        // 登出点击
        binding.logOutCard.setOnClickListener { showQuitLogoutDialog() }
        // Long press copies the displayed UID text. Returning true consumes the long click so no
        // normal click follows.
        binding.uidText.setOnLongClickListener {
            ClipboardUtils.copyText(binding.uidText.text.toString())
            showToastRes(R.string.label_uid_copied)
            true
        }
    }

    private fun observeViewModel() {
        // The return@run exits before updateMenuItem when backup or createdTime is null. The sync
        // row then keeps its current subtitle instead of being cleared.
        viewModel.studyData.observe(this) {
            kotlin.run {
                updateMenuItem(
                        R.string.label_sync_learning_data, msg = it.backup?.createdTime?.run {
                    DateFormatter.formatRelativeTime(this)
                } ?: return@run)
            }
        }

        // Null means nothing is pending. True offers to restore the imported definitions, and
        // false opens the dictionary page in a web dialog.
        viewModel.equipmentFlag.observe(this) {
            if (it == null) return@observe
            if (it) {
                OperationDialog.Builder(this)
                        .setTitle(R.string.dialog_one_click_restore_import_definition_title)
                        .setMessage(R.string.dialog_one_click_restore_import_definition_tips)
                        .setLeftButton(R.string.label_cancel, resolveThemeColor(R.attr.mainTextColor))
                        .setRightButton(R.string.label_restore) {
                            viewModel.restoreInterpretations()
                        }
                        .create().show()
            } else {
                WebViewDialogFragment.newInstance(
                        UrlActivity.getFullUrl("/pages/equipments/equip/炭炭云词库?open_mode=2")
                ).show(this.supportFragmentManager, null)
            }
            // The flag is reset after handling so a re-attached observer does not reopen the
            // dialog. This write triggers the observer again with null, which the early return
            // above ignores.
            viewModel.equipmentFlag.value = null
        }

        viewModel.mutableUser.observe(this) {
            binding.uidText.text = getString(R.string.format_uid, it.userId)
        }

        // Fires only on true. NEW_TASK with CLEAR_TASK wipes the back stack, so Back from the
        // login screen cannot return to these settings.
        viewModel.backupDone.observe(this) {
            if (!it) return@observe
            // 跳转到登录界面
            val intent = Intent(this, WechatLoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }

        // Only a true value leads to the view-model logout call; false is ignored.
        viewModel.loggedOut.observe(this) {
            if (!it) return@observe
            viewModel.logout()
        }

        viewModel.book.observe(this) {
            updateMenuItem(R.string.label_change_voc_book, it.name)
        }

        // Every emission counts as a finished upload, whatever its value: a toast is shown and
        // study data is reloaded.
        viewModel.syncFlag.observe(this) {
            showToast(getString(R.string.label_backup_success))
            reloadData()
        }

        // Success and Empty are both treated as a restored state. A toast is shown and an
        // UPDATED_LEARNING_BOOK event is posted, which onMessageEvent here also receives and uses
        // to refetch the book; then data reloads. Error is silently ignored.
        viewModel.backupState.observe(this) {
            when (it) {
                is BackUpStatus.Success, BackUpStatus.Empty -> {
                    showToast(getString(R.string.label_restore_success))
                    EventBus.getDefault().post(MessageEvent(MessageType.UPDATED_LEARNING_BOOK))
                    reloadData()
                }
                is BackUpStatus.Error -> {
                }
            }
        }
    }

    override fun onWindowReady() {
        binding.toolbar.apply {
            startIcon.apply {
                setImageRes(this@SettingActivity, R.drawable.ic_back)
                show()
                setOnClickListener { finish() }
            }
            titleContent.apply {
                text = getString(R.string.label_setting)
                // Opens the debug screen only in debuggable builds. In other builds it returns
                // false, so the long press is not consumed.
                setOnLongClickListener {
                    if (!AppUtils.isAppDebug()) return@setOnLongClickListener false
                    startActivity(Intent(this@SettingActivity, DebugActivity::class.java))
                    true
                }
            }
        }
    }

    /**
     * Creates a fresh adapter on each call and rebuilds menuItems. Click positions are sent to
     * onMenuClick, which indexes the same list that was submitted.
     */
    private fun setupMenu() {
        binding.settingList.apply {
            val adapter = MenuAdapter().apply {
                setOnItemClickListener { _, _, i ->
                    onMenuClick(i)
                }
            }
            menuAdapter = adapter
            this.adapter = adapter
            // Must come after menuAdapter is assigned, because updateMenuList submits to it.
            updateMenuList()
        }
    }

    /**
     * setupMenu has to run before any observer calls updateMenuItem. That method reads the
     * lateinit menuItems and menuAdapter and would throw if they were still unset.
     */
    override fun initView() {
        observeViewModel()
        setupMenu()
        bindListeners()
        reloadData()
    }

    override fun onLoadData() {
        // Must be balanced by the unregister in onExit. EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this)
    }

    override fun onExit() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            MessageType.UPDATED_LEARNING_BOOK -> {
                // launchWhenStarted holds the book fetch until the activity is started, so an
                // event that arrives while this screen is in the background is handled on return.
                lifecycleScope.launchWhenStarted {
                    viewModel.fetchBook()
                }
            }
            else -> {}
        }
    }

    /**
     * Rebuilds the whole menu on return from another screen. Subtitles such as pronunciation,
     * theme and version are read only while the list is built, so changes made elsewhere show up
     * only after this rebuild.
     */
    override fun onRestart() {
        super.onRestart()
        setupMenu()
        reloadData()
    }

    /**
     * The pronunciation subtitle comes from isUkPhonetic (UK or US label). The book row uses the
     * book already held by the view model, or an empty string until it loads.
     */
    fun studySettingMenus(): List<MenuItem2> {
        val list = listOf(
                MenuItem2.TitleItem(R.string.label_study_setting),
                MenuItem2.MessageItem(R.string.label_pronunciation_of_word, if (AppConfigProvider.appConfig.isUkPhonetic) getString(R.string.label_uk_pronunciation) else getString(R.string.label_us_pronunciation)),
                MenuItem2.MessageItem(R.string.label_word_line_setting),
                MenuItem2.MessageItem(R.string.label_long_press_query_word_setting),
                MenuItem2.MessageItem(R.string.label_change_voc_book, viewModel.book.value?.name ?: ""),
                MenuItem2.MessageItem(R.string.label_sync_learning_data)
        )
        return list
    }

    /**
     * Theme subtitle: in follow-system mode it picks dark or white from the current system mode.
     * Otherwise only AppearanceType.Light gives the light label, and any other type shows dark.
     */
    fun appSettingMenus(): List<MenuItem2> {
        val list = listOf(
                MenuItem2.TitleItem(R.string.label_application_settings),
                MenuItem2.MessageItem(R.string.label_appearance_theme,
                        getString(if (AppearanceSettings.isFollowSystem) {
                            if (AppearanceSettings.isSystemDark(this)) R.string.label_follow_system_dark else R.string.label_follow_system_white
                        } else {
                            if (AppearanceSettings.appearanceType is AppearanceType.Light)
                                R.string.label_light else R.string.label_dark
                        })),
                MenuItem2.MessageItem(R.string.label_font_size),
                MenuItem2.MessageItem(R.string.label_study_reminder),
                MenuItem2.MessageItem(R.string.label_message_reminder)
        )
        return list
    }

    fun accountSettingMenus(): List<MenuItem2> {
        val list = listOf(MenuItem2.TitleItem(R.string.label_account_setting), MenuItem2.MessageItem(R.string.label_account_manage))
        return list
    }

    fun contentSettingMenus(): List<MenuItem2> {
        val list = listOf(
                MenuItem2.TitleItem(R.string.label_content_settings), MenuItem2.MessageItem(R.string.label_one_click_restore_import_definition)
        )
        return list
    }

    /**
     * The position indexes menuItems, which is the same list given to the adapter. Title rows are
     * ignored, and message rows are matched by their title string resource id. An id with no
     * branch does nothing.
     */
    fun onMenuClick(position: Int) {
        val item = menuItems[position]
        if (item !is MenuItem2.MessageItem) return
        when (item.title) {
            //单词发音
            R.string.label_pronunciation_of_word -> {
                startActivity(Intent(this, WordPronunciationActivity::class.java))
            }
            // 账号管理
            R.string.label_account_manage -> {
                startActivity(Intent(this, AccountManagerActivity::class.java))
            }
            //外观主题
            R.string.label_appearance_theme -> {
                startActivity(Intent(this, AppearanceActivity::class.java))
            }
            // 字号设置
            R.string.label_font_size -> {
                startActivity(Intent(this, FontSizeActivity::class.java))
            }
            //五星鼓励
            R.string.label_praise_and_encouragement -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=$packageName")
                // resolveActivity checks that an app store can handle the market URI, which avoids
                // ActivityNotFoundException. Without one, a toast is shown.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    showToast(getString(R.string.label_no_markji)) //没有应用市场，无法打开应用市场

                }
            }
            //单词行设置
            R.string.label_word_line_setting -> {
                startActivity(Intent(this, ItemClickSettingActivity::class.java))
            }
            //自定义解释设置
            R.string.label_long_press_query_word_setting -> {
                // Started through the launcher, not startActivity, so a RESULT_OK from the
                // dictionary screen triggers a backup.
                customDictionaryLauncher.launch(Intent(this, CustomDictionaryActivity::class.java))
            }
            // 切换词书
            R.string.label_change_voc_book -> {
                ChangeBookActivity.start(this)
                viewModel.trackChangeBook()

            }
            // 学习提醒
            R.string.label_study_reminder -> {
                startActivity(Intent(this, StudyReminderActivity::class.java))
            }
            // 同步学习数据
            R.string.label_sync_learning_data -> {
                showBackupMenu()
            }
            // 消息提醒
            R.string.label_message_reminder -> {
                startActivity(Intent(this, MessageReminderActivity::class.java))
            }
            // 一键恢复导入释义
            R.string.label_one_click_restore_import_definition -> viewModel.loadEquipment()
            // 帮助与反馈
            R.string.label_help_and_feedback -> {
                UrlActivity.start(this, getString(R.string.label_help_and_feedback), UrlActivity.getFullUrl("/pages/help-center"))
                viewModel.trackHelpAndFeedback()
            }
            R.string.label_report_and_complaint -> {
                IntentUtils.sendEmail(self, self.getString(R.string.feedback_email), getString(R.string.label_report_a_complaint), getString(R.string.label_report_the_content_of_the_complaint))
            }
            // 更多产品
            R.string.label_more_products -> {
                UrlActivity.start(this, url = UrlActivity.getFullUrl("/projects/tan-list/more-products"))
            }
            // 个人信息收集清单
            R.string.label_personal_information_collection_checklist -> {
                UrlActivity.start(this, url = UrlActivity.getFullUrl("/public/collected-info-list.html"))
            }
            // 第三方信息共享清单
            R.string.label_list_of_third_party_information_sharing -> {
                UrlActivity.start(this, url = UrlActivity.getFullUrl("/public/sdk-list.html"))
            }
            // 个性化推荐
            R.string.label_personalized_recommendations -> {
                startActivity(Intent(this, PersonalRecommendActivity::class.java))
            }
            // 关于我们
            R.string.label_about_us -> {
                startActivity(Intent(this, AboutUsActivity::class.java))
            }
        }
    }

    /**
     * Lazy because getString needs the activity's resources, which are not ready while fields are
     * first set. Both items are built once, on first use.
     */
    private val backupMenuLazy = lazy {
        arrayListOf<RoundRectMenuRvItem<String>>(
                RoundRectMenuRvItem(getString(R.string.label_upload_learning_data_to_the_server), getString(R.string.label_backup_learning_data_tips)),
                RoundRectMenuRvItem(getString(R.string.label_restore_the_latest_data_to_local), getString(R.string.label_restore_the_latest_data_tips))
        )
    }
    private val backupMenuItems get() = backupMenuLazy.value

    // 上传备份
    private fun showUploadDialog() {
        // The message joins a prefix, the current time formatted as yyyy.MM.dd kk:mm in the theme
        // color, and a suffix. Only the right button starts the upload.
        OperationDialog.Builder(this)
                .setTitle(getString(R.string.label_upload_learning_data))
                .setMessage(SpannableStringBuilder(getString(R.string.label_backup_data_tips_prefix))
                        .append(DateUtils.formatDate(Date(), "yyyy.MM.dd kk:mm").themeColorText(this))
                        .append(getString(R.string.label_backup_data_tips_suffix)))
                .setLeftButton(getString(R.string.label_cancel), resolveThemeColor(R.attr.mainTextColor))
                .setRightButton(getString(R.string.label_upload), resolveThemeColor(R.attr.themeColor)) {
                    viewModel.uploadBackup()
                }
                .setCanceledOnTouchOutside(true)
                .create()
                .show()
    }

    // 备份菜单
    private fun showBackupMenu() {
        // Without a recorded backup time the menu does not open, because both titles below
        // need that time. The upload dialog opens instead.
        val lastUploadTime = viewModel.studyData.value?.backup?.createdTime ?: run {
            showUploadDialog()
            return
        }
        // Dialog title with the relative age of the last backup, built by
        // DateFormatter.formatRelativeTime.
        val activityTitle = getString(
                R.string.format_last_sync,
                DateFormatter.formatRelativeTime(lastUploadTime)
        )
        // The same backup time, reparsed and formatted as an absolute date, is passed to the
        // restore dialog.
        val backupTime = DateUtils.formatDate(
                DateUtils.parseDate(lastUploadTime),
                "yyyy.MM.dd kk:mm"
        )
        val dialog = BackUpMenuDialog<String>(this)
        dialog.setTitle(activityTitle)
        dialog.setMenuItems(backupMenuItems)
        // Items are matched by comparing their main text with the string resources they were built
        // from. If those strings change on only one side, the tap does nothing.
        dialog.setOnItemClickListener { _, item ->
            val activityTitle = item.main

            if (activityTitle == dialog.getString(R.string.label_upload_learning_data_to_the_server)) {
                showUploadDialog()
            } else if (activityTitle == dialog.getString(R.string.label_restore_the_latest_data_to_local)) {
                showRestoreDialog(backupTime)
            }
        }
        dialog.setOnHistoryClickListener {
            // Goes through defStartActivityLauncher so that RESULT_OK from the history screen
            // reloads study data.
            defStartActivityLauncher.launch(Intent(dialog.context, UploadHistoryActivity::class.java))
        }
        dialog.show(supportFragmentManager, null)
    }

    // 恢复最新数据
    private fun showRestoreDialog(time: String) {
        // The download button calls loadBackupState. Its outcome arrives through the backupState
        // observer, which shows the toast and reloads.
        OperationDialog.Builder(this)
                .setTitle(getString(R.string.label_restore_the_latest_data))
                .setMessage(SpannableStringBuilder(getString(R.string.label_restore_data_tips_prefix))
                        .append(time.themeColorText(this))
                        .append(getString(R.string.label_restore_data_tips_suffix)))
                .setLeftButton(getString(R.string.label_cancel), resolveThemeColor(R.attr.mainTextColor))
                .setRightButton(getString(R.string.label_download), resolveThemeColor(R.attr.themeColor)) {
                    viewModel.loadBackupState()
                }
                .setCanceledOnTouchOutside(true)
                .create()
                .show()
    }

    /**
     * Three choices: back up first (a quiet upload), log out without backing up (which opens a
     * second confirmation), or cancel.
     */
    private fun showQuitLogoutDialog() {
        OperationDialog.Builder(this)
                .setTitle(self.getString(R.string.label_quit_log_out))
                .setMessage(self.getString(R.string.label_log_out_tips))
                .setLeftButton(self.getString(R.string.label_back_up), resolveThemeColor(R.attr.themeColor)) {
                    viewModel.uploadBackupQuietly()
                }
                .setMidButton(self.getString(R.string.label_no_back_up), resolveThemeColor(R.attr.mainTextColor)) {
                    showLogoutDialog()
                }
                .setRightButton(self.getString(R.string.label_cancel), resolveThemeColor(R.attr.mainTextColor))
                .setCanceledOnTouchOutside(true)
                .create()
                .show()
    }

    /**
     * A second confirmation: only the left button calls logout, and the right button just closes
     * the dialog.
     */
    private fun showLogoutDialog() {
        OperationDialog.Builder(this)
                .setTitle(self.getString(R.string.label_log_out))
                .setMessage(self.getString(R.string.label_secondary_log_out_tips))
                .setLeftButton(self.getString(R.string.label_sure), resolveThemeColor(R.attr.mainTextColor)) {
                    viewModel.logout()
                }
                .setRightButton(getString(R.string.label_cancel))
                .setCanceledOnTouchOutside(true)
                .create()
                .show()
    }

    fun updateMenuList() {
        // The section order sets the row positions that onMenuClick relies on: account, study,
        // content, application, then other.
        menuItems = this.accountSettingMenus() + this.studySettingMenus() + this.contentSettingMenus() + this.appSettingMenus() + this.otherMenus()
        menuAdapter.submitList(menuItems)
    }

    /**
     * Changes the matching row's msg in place, turning null into an empty string, and submits the
     * list again. If no row has titleId, nothing changes, but the list is still submitted.
     */
    fun updateMenuItem(@StringRes titleId: Int, msg: String?) {
        val prev = menuItems.filterIsInstance<MenuItem2.MessageItem>().find { it.title == titleId }
        prev?.msg = msg ?: ""
        menuAdapter.submitList(menuItems)
    }

    fun otherMenus(): List<MenuItem2> {
        val list = listOf(
                MenuItem2.TitleItem(R.string.label_other),
                MenuItem2.MessageItem(R.string.label_praise_and_encouragement),
                MenuItem2.MessageItem(R.string.label_help_and_feedback),
                MenuItem2.MessageItem(R.string.label_more_products),
                MenuItem2.MessageItem(R.string.label_personal_information_collection_checklist),
                MenuItem2.MessageItem(R.string.label_list_of_third_party_information_sharing),
                MenuItem2.MessageItem(R.string.label_personalized_recommendations),
                MenuItem2.MessageItem(R.string.label_report_and_complaint),
                MenuItem2.MessageItem(R.string.label_about_us, "V${AppUtils.getAppVersionName()}"))
        return list
    }
}
