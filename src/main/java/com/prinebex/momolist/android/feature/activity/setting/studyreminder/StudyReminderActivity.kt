/*
 * Shows and edits study reminder settings: a system notification reminder plus message and phone
 * reminders, each with an on/off switch and a time. Switch and time-picker changes go to
 * StudyReminderViewModel, and its LiveData values come back to redraw the switches, time rows and
 * remaining-count hints. Each programmatic switch update detaches the switch's listener first, so
 * redrawing never sends another save. One-shot signals arrive either as flows collected while
 * STARTED or as nullable LiveData that the observer clears after use, and they open dialogs, the
 * booster purchase sheet or other screens.
 */
package com.prinebex.momolist.android.feature.activity.setting.studyreminder

import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.ext.setImageRes
import app.ui.ext.show
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.remote.entites.response.RemindersSettings
import com.prinebex.momolist.android.core.extension.openNotificationSettings
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.core.widget.dialog.WebViewDialogFragment
import com.prinebex.momolist.android.databinding.ActivityStudyReminderBinding
import com.prinebex.momolist.android.feature.activity.setting.bindphone.BindPhoneActivity
import com.prinebex.momolist.android.feature.activity.setting.reminderrules.ReminderRulesActivity
import com.prinebex.momolist.android.feature.activity.setting.studyreminder.purchasebooster.PurchaseBoosterFragment
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.prinebex.momolist.android.core.data.remote.entites.NetworkException

class StudyReminderActivity : BaseVBActivity<ActivityStudyReminderBinding>() {

    /**
     * Inflated lazily once, so createBinding and every later access share the same view hierarchy.
     */
    val binding by lazy { ActivityStudyReminderBinding.inflate(layoutInflater) }
    override fun createBinding() = binding

    val viewModel: StudyReminderViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    override fun getViewModelList() = listOf(viewModel)

    /**
     * When the API error message equals this exact code, the error is not shown. Instead the
     * system reminder is registered and saved with the switch's current state and no hour or
     * minute. Every other API error goes to the base handler.
     */
    override fun onApiError(netWorkException: NetworkException.ApiError) {
        if (netWorkException.body.message == "reminder_no_push_id_available") {
            viewModel.registerAndSaveSystemReminder(binding.systemReminderSwitch.isChecked, null, null)
        } else {
            super.onApiError(netWorkException)
        }
    }

    /**
     * Assigned as a side effect of createSystemListener. The systemReminder observer re-attaches
     * it after each programmatic update, so it must be set before the first value arrives, or the
     * lateinit access throws.
     */
    private lateinit var onSystemCheckedChangeListener: OnCheckedChangeListener

    private fun createSystemListener(): OnCheckedChangeListener = object : OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // Turning the switch on while app notifications are blocked at system level saves
            // nothing. The switch is flipped back and a dialog offers the notification settings
            // instead.
            if (isChecked && !isSystemNotificationEnabled()) {
                // Detaching before the reset keeps the programmatic uncheck from re-entering this
                // listener. The listener then re-attaches itself.
                binding.systemReminderSwitch.setOnCheckedChangeListener(null)
                binding.systemReminderSwitch.isChecked = false
                binding.systemReminderSwitch.setOnCheckedChangeListener(this)
                OperationDialog.Builder(this@StudyReminderActivity)
                    .setTitle(R.string.label_system_reminder)
                    .setMessage(R.string.label_you_can_only_receive_learning_reminders_after_turning_on_system_notifications)
                    .setLeftButton(
                        R.string.label_not_reminder,
                        this@StudyReminderActivity.resolveThemeColor(R.attr.secondIconColor)
                    )
                    .setRightButton(R.string.label_open_right_now) {
                        this@StudyReminderActivity.openNotificationSettings()
                    }.create().show()
            } else {
                // Null hour and minute save only the on/off state and leave the time choice to the
                // view model.
                viewModel.saveSystemReminder(isChecked, null, null)
            }
        }
    }.also { onSystemCheckedChangeListener = it }

    /**
     * Replaced each time resetMessageSwitch builds a fresh listener, so the messageReminder
     * observer always re-attaches the newest one.
     */
    private lateinit var onMessageCheckedChangeListener: OnCheckedChangeListener

    private fun createMessageListener(): OnCheckedChangeListener = OnCheckedChangeListener { _, isChecked ->
        viewModel.toggleSystemReminder(isChecked)
    }.also { onMessageCheckedChangeListener = it }

    /**
     * Like the message listener field, this is reassigned by resetPhoneSwitch.
     */
    private lateinit var onPhoneCheckedChangeListener: OnCheckedChangeListener

    private fun createPhoneListener(): OnCheckedChangeListener = OnCheckedChangeListener { _, isChecked ->
        viewModel.toggleMessageReminder(isChecked)
    }.also { onPhoneCheckedChangeListener = it }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindClickListeners() {
        binding.boosterButton.setOnClickListener { viewModel.refreshState() }

        // The create* calls here also fill the lateinit listener fields. initView runs this before
        // observeViewModel for that reason.
        binding.systemReminderSwitch.setOnCheckedChangeListener(createSystemListener())

        binding.cvSystemReminderTime.setOnClickListener {
            // The click is ignored until a value has loaded. The Triple holds (enabled, hour,
            // minute). For example, (true, 21, 30) opens the picker at 21:30, and choosing 7:05
            // saves (true, 7, 5).
            val reminder = viewModel.systemReminder.value ?: return@setOnClickListener
            showTimePicker(reminder.second, reminder.third) { h, m ->
                viewModel.saveSystemReminder(true, h, m)
            }
        }

        binding.strongReminderHintIcon.setOnClickListener {
            startActivity(Intent(this, ReminderRulesActivity::class.java))
        }

        binding.messageReminderSwitch.setOnCheckedChangeListener(createMessageListener())

        binding.phoneReminderSwitch.setOnCheckedChangeListener(createPhoneListener())

        binding.cvMessageReminderTime.setOnClickListener {
            // The message and phone time rows read hour and minute from the loaded Reminder. A
            // pick always saves the reminder as enabled.
            val reminder = viewModel.messageReminder.value ?: return@setOnClickListener
            showTimePicker(reminder.hour, reminder.minute) { h, m ->
                viewModel.saveMessageReminder(true, h, m)
            }
        }

        binding.cvPhoneReminderTime.setOnClickListener {
            val reminder = viewModel.phoneReminder.value ?: return@setOnClickListener
            showTimePicker(reminder.hour, reminder.minute) { h, m ->
                viewModel.savePhoneReminder(true, h, m)
            }
        }
    }

    private fun setupToolbar() {
        with(binding.toolbarBinding) {
            startIcon.setImageRes(this@StudyReminderActivity, R.drawable.ic_back)
            startIcon.show()
            startIcon.setOnClickListener { finish() }
            titleContent.text = getString(R.string.label_study_reminder)
        }

        // This runs from onResume, so returning from the notification settings screen recomputes
        // the hint's visibility.
        binding.tvRequirePermission.apply {
            visibility = if (isSystemNotificationEnabled()) View.GONE else View.VISIBLE
            movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight stops the clickable span from flashing a colored background
            // when tapped.
            highlightColor = getColor(android.R.color.transparent)
            // The last four characters of the hint open the notification settings
            val spannable = SpannableStringBuilder(text.toString()).apply {
                // The text must have at least four characters, otherwise the span range is
                // invalid. For a text of length 18, the span covers 14 to 18. Copying
                // text.toString() drops any span left by an earlier onResume, so spans do not pile
                // up.
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) = this@StudyReminderActivity.openNotificationSettings()
                    },
                    length - 4, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            text = spannable
        }
    }

    private fun isSystemNotificationEnabled(): Boolean =
        NotificationManagerCompat.from(this).areNotificationsEnabled()

    private fun observeViewModel() {
        // repeatOnLifecycle reruns the block at each STARTED and cancels it on STOPPED. So
        // loadReminders runs every time the screen returns to the foreground, and the five
        // collectors never show dialogs while the activity is stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadReminders()
                viewModel.messageEventFlow.onEach { resetPhoneSwitch() }.launchIn(this)
                viewModel.systemEventFlow.onEach { resetMessageSwitch() }.launchIn(this)
                viewModel.phoneEventFlow.onEach { displayUnlockDialog() }.launchIn(this)
                viewModel.boundPhoneEventFlow.onEach { displayBindPhoneDialog() }.launchIn(this)
                // Each emission shows a new purchase sheet with no tag.
                viewModel.loadEventFlow.onEach { PurchaseBoosterFragment().show(supportFragmentManager, null) }.launchIn(this)
            }
        }
        viewModel.users.observe(this) { users ->
            if (!users.isNullOrEmpty()) {
                // Only the first user is checked. The hint is hidden once that user has a bound
                // phone, and an empty or null list leaves it unchanged.
                val user = users[0]
                binding.tvStrongReminderHint.visibility = if (user.isBoundPhone()) View.GONE else View.VISIBLE
            }
        }
        // Used as a one-shot signal. Resetting it to null fires this observer again, and the null
        // check ignores that second call.
        viewModel.systemBindingState.observe(this) {
            if (it != null) {
                displayWebDialog()
                viewModel.systemBindingState.value = null
            }
        }
        viewModel.messageBindingState.observe(this) {
            if (it != null) {
                OperationDialog.Builder(this)
                    .setTitle(R.string.label_bind_tips)
                    .setMessage(R.string.dialog_bind_phone_message)
                    .setLeftButton(R.string.label_talk_about_it_later, this@StudyReminderActivity.resolveThemeColor(R.attr.secondIconColor))
                    .setRightButton(R.string.label_bind_immediately) {
                        startActivity(Intent(this@StudyReminderActivity, BindPhoneActivity::class.java))
                    }
                    .create().show()
                // Cleared after the dialog is shown, so a configuration change or resubscription
                // does not show it again.
                viewModel.messageBindingState.value = null
            }
        }
        viewModel.systemReminder.observe(this) {
            binding.systemReminderSwitch.setOnCheckedChangeListener(null)
            // Detach, set, re-attach: without this, setting isChecked would fire the listener and
            // send the loaded state back as a new save.
            binding.systemReminderSwitch.isChecked = it.first
            binding.systemReminderSwitch.setOnCheckedChangeListener(onSystemCheckedChangeListener)
            updateSystemReminderUi(it)
        }
        viewModel.messageReminder.observe(this) {
            binding.messageReminderSwitch.setOnCheckedChangeListener(null)
            // The !! assumes this LiveData never carries null; a null value throws here.
            binding.messageReminderSwitch.isChecked = it!!.isOpen()
            binding.messageReminderSwitch.setOnCheckedChangeListener(onMessageCheckedChangeListener)
            updateMessageReminderUi(it)
        }
        viewModel.phoneReminder.observe(this) {
            binding.phoneReminderSwitch.setOnCheckedChangeListener(null)
            binding.phoneReminderSwitch.isChecked = it!!.isOpen()
            binding.phoneReminderSwitch.setOnCheckedChangeListener(onPhoneCheckedChangeListener)
            updatePhoneReminderUi(it)
        }
        // Drafts redraw only the time row and text, leaving the switch alone. Each draft is then
        // cleared like the binding states.
        viewModel.systemReminderDraft.observe(this) {
            if (it != null) {
                updateSystemReminderUi(it)
                viewModel.systemReminderDraft.value = null
            }
        }
        viewModel.messageReminderDraft.observe(this) {
            if (it != null) {
                updateMessageReminderUi(it)
                viewModel.messageReminderDraft.value = null
            }
        }
        viewModel.phoneReminderDraft.observe(this) {
            if (it != null) {
                updatePhoneReminderUi(it)
                viewModel.phoneReminderDraft.value = null
            }
        }
    }

    private fun resetMessageSwitch() {
        binding.messageReminderSwitch.setOnCheckedChangeListener(null)
        binding.messageReminderSwitch.isChecked = false
        // A new listener is created here rather than reusing the field, and the also block stores
        // it as the field.
        binding.messageReminderSwitch.setOnCheckedChangeListener(createMessageListener())
    }

    private fun resetPhoneSwitch() {
        binding.phoneReminderSwitch.setOnCheckedChangeListener(null)
        binding.phoneReminderSwitch.isChecked = false
        binding.phoneReminderSwitch.setOnCheckedChangeListener(createPhoneListener())
    }

    /**
     * Shown for each boundPhoneEventFlow emission. Only the right button opens BindPhoneActivity.
     */
    private fun displayBindPhoneDialog() {
        OperationDialog.Builder(this)
            .setTitle(R.string.label_binding_prompt)
            .setMessage(R.string.label_purchase_reminder_pack_tips)
            .setLeftButton(R.string.label_talk_about_it_later, resolveThemeColor(R.attr.mainTextColor))
            .setRightButton(R.string.label_bind_immediately, resolveThemeColor(R.attr.themeColor)) {
                startActivity(Intent(this, BindPhoneActivity::class.java))
            }.create().show()
    }

    private fun displayUnlockDialog() {
        OperationDialog.Builder(this)
            .setTitle(R.string.label_unlock_tips)
            .setMessage(R.string.label_unlock_juanwang_tips)
            .setLeftButton(R.string.label_talk_about_it_later, resolveThemeColor(R.attr.mainTextColor))
            .setRightButton(R.string.label_unlock_immediately, resolveThemeColor(R.attr.themeColor)) {
                // Unlocking goes through the same web dialog that systemBindingState opens.
                displayWebDialog()
            }.create().show()
    }

    private fun displayWebDialog() {
        WebViewDialogFragment.newInstance(UrlActivity.getFullUrl("/pages/equipments/equip/卷王制造机")).show(supportFragmentManager, null)
    }

    override fun initView() {
        bindClickListeners()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Toolbar and permission hint are rebuilt on every resume rather than once in initView,
        // which keeps the hint's visibility current.
        setupToolbar()
    }

    private fun updateMessageReminderUi(it: RemindersSettings.Reminder) {
        // The time row and remaining-count hint appear only while the reminder is open. Their text
        // is set only then, so a closed reminder keeps its old hidden text.
        binding.cvMessageReminderTime.visibility = if (it.isOpen()) View.VISIBLE else View.GONE
        binding.tvMessageReminderHint.visibility = if (it.isOpen()) View.VISIBLE else View.GONE
        if (it.isOpen()) {
            binding.tvMessageReminderHint.text = getString(R.string.format_short_message_remaining_count, it.remainingCount())
            binding.tvMessageReminderTime.text = getString(R.string.format_time, it.hour, it.minute)
        }
    }

    private fun updatePhoneReminderUi(it: RemindersSettings.Reminder) {
        binding.cvPhoneReminderTime.visibility = if (it.isOpen()) View.VISIBLE else View.GONE
        binding.tvPhoneReminderHint.visibility = if (it.isOpen()) View.VISIBLE else View.GONE
        if (it.isOpen()) {
            binding.tvPhoneReminderHint.text = getString(R.string.format_voice_remaining_count, it.remainingCount())
            binding.tvPhoneReminderTime.text = getString(R.string.format_time, it.hour, it.minute)
        }
    }

    private fun updateSystemReminderUi(it: Triple<Boolean, Int, Int>) {
        binding.cvSystemReminderTime.visibility = if (it.first) View.VISIBLE else View.GONE
        // The time text is updated even when the row is hidden, so it is already correct when the
        // switch turns on.
        binding.tvSystemReminderTime.text = getString(R.string.format_time, it.second, it.third)
    }

    private fun showTimePicker(hour: Int, min: Int, onPositiveClick: (Int, Int) -> Unit) {
        // Opens in 24-hour mode. The callback runs only when the user confirms a time, so
        // cancelling saves nothing.
        TimePickerDialog(this, { _, h, m -> onPositiveClick.invoke(h, m) }, hour, min, true).show()
    }

}
