/*
 * Backs the study reminder settings screen. It loads the system, message and phone reminder
 * settings from a remote API into LiveData, and uploads changes, writing the server's returned
 * value into a separate draft LiveData. Before anything is saved, the toggle methods check
 * equipment and then whether the user's phone is bound. If either check fails, they emit a
 * one-shot SharedFlow event and set a binding-state flag instead. refreshState runs the same two
 * checks before fetching the wallet balance and goods list, then signals loadEventFlow.
 */
package com.prinebex.momolist.android.feature.activity.setting.studyreminder

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import cn.jpush.android.api.JPushInterface
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.local.entities.User
import com.prinebex.momolist.android.core.data.remote.entites.params.Reminder
import com.prinebex.momolist.android.core.data.remote.entites.params.Reminder.Companion.getStatus
import com.prinebex.momolist.android.core.data.remote.entites.response.ReminderType
import com.prinebex.momolist.android.core.data.remote.entites.response.RemindersSettings
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.GoodsList
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.equipment.EquipmentUseCase
import com.prinebex.momolist.android.feature.common.usecase.user.UserUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class StudyReminderViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val reminderApi = StudyReminderApi()
    /**
     * Holds the values loaded by loadReminders; saves never touch it and write to
     * systemReminderDraft instead.
     */
    val systemReminder = MutableLiveData<Triple<Boolean, Int, Int>>()
    val messageReminder = MutableLiveData<RemindersSettings.Reminder?>()
    val phoneReminder = MutableLiveData<RemindersSettings.Reminder?>()
    /**
     * Starts as an empty placeholder and is replaced inside init's coroutine, so a reference read
     * before that assignment keeps pointing at the placeholder.
     */
    var users: LiveData<List<User>> = MutableLiveData()

    private val userUseCase = UserUseCase()
    private val equipmentUseCase = EquipmentUseCase()

    init {
        launchSafely {
            users = userUseCase.observeUsers().asLiveData()
            loadReminders()
        }
    }

    private suspend fun isPhoneBound() = userUseCase.fetchUser().isBoundPhone()
    private suspend fun checkEquipment() = equipmentUseCase.checkEquipment()

    fun loadReminders() {
        launchSafely {
            // The this@ qualifier is needed because inside with the response data's own
            // systemReminder, messageReminder and phoneReminder properties would otherwise be the
            // ones named on the left.
            with(reminderApi.fetchRemindersSettings().data) {
                this@StudyReminderViewModel.systemReminder.value = this.systemReminder
                this@StudyReminderViewModel.messageReminder.value = this.messageReminder
                this@StudyReminderViewModel.phoneReminder.value = this.phoneReminder
            }
        }
    }

    /**
     * Drafts hold whatever the server sent back after an upload, kept apart from the values loaded
     * by loadReminders.
     */
    val systemReminderDraft = MutableLiveData<Triple<Boolean, Int, Int>>()
    /**
     * With no replay or buffer, emit suspends until current collectors receive the event; if none
     * are collecting, the event is dropped.
     */
    private val systemEvent = MutableSharedFlow<Unit>()
    val systemEventFlow: SharedFlow<Unit> = systemEvent.asSharedFlow()
    val messageReminderDraft = MutableLiveData<RemindersSettings.Reminder>()
    private val messageEvent = MutableSharedFlow<Unit>()
    val messageEventFlow: SharedFlow<Unit> = messageEvent.asSharedFlow()
    val phoneReminderDraft = MutableLiveData<RemindersSettings.Reminder?>()
    val systemBindingState = MutableLiveData<Boolean>()
    val messageBindingState = MutableLiveData<Boolean>()

    private val phoneEvent = MutableSharedFlow<Unit>()
    val phoneEventFlow: SharedFlow<Unit> = phoneEvent.asSharedFlow()
    private val boundPhoneEvent = MutableSharedFlow<Unit>()
    val boundPhoneEventFlow: SharedFlow<Unit> = boundPhoneEvent.asSharedFlow()

    private val _balance = MutableLiveData<Int>()
    val balanceLiveData: LiveData<Int> = _balance
    private val _goods = MutableLiveData<GoodsList>()
    val goodsLiveData: LiveData<GoodsList> = _goods
    private val loadEvent = MutableSharedFlow<Unit>()
    val loadEventFlow: SharedFlow<Unit> = loadEvent.asSharedFlow()

    fun refreshState() {
        launchSafely {
            // The equipment check comes first, and phone binding is checked only after it passes;
            // the loading message is shown only once both pass.
            if (!checkEquipment()) {
                phoneEvent.emit(Unit)
                return@launchSafely
            }

            if (!isPhoneBound()) {
                boundPhoneEvent.emit(Unit)
                return@launchSafely
            }
            showLoadingMessage(null)

            _balance.value = reminderApi.fetchWallets().data.balance.toInt()
            _goods.value = reminderApi.fetchGoodsList().data
            // If either fetch throws, dismissLoading and the load event are not reached in this
            // block.
            dismissLoading()
            loadEvent.emit(Unit)
        }
    }

    fun registerAndSaveSystemReminder(isOn: Boolean?, hours: Int?, minutes: Int?) {
        launchSafely {
            // The device's push registration ID is sent before saving; saveSystemReminder starts
            // its upload in a new coroutine only after registerPushId returns.
            val registerId = JPushInterface.getRegistrationID(BaseApplication.application)
            reminderApi.registerPushId(registerId)
            saveSystemReminder(isOn, hours, minutes)
        }
    }

    fun toggleSystemReminder(isChecked: Boolean) {
        launchSafely {
            if (!checkEquipment()) {
                systemEvent.emit(Unit)
                // A failed equipment check sets systemBindingState, while an unbound phone sets
                // messageBindingState; both cases emit systemEvent.
                systemBindingState.value = true
                return@launchSafely
            }

            // With a bound phone, the toggle saves with null hours and minutes, for example
            // Reminder(ReminderType.Message().name, getStatus(true), null, null) when switched on.
            val isPhoneBound = isPhoneBound()
            if (isPhoneBound) {
                saveMessageReminder(isChecked, null, null)
                return@launchSafely
            } else {
                systemEvent.emit(Unit)
                messageBindingState.value = true
                return@launchSafely
            }
        }
    }

    fun saveMessageReminder(isOn: Boolean?, hours: Int?, minutes: Int?) {
        launchSafely {
            // runCatching lets the UI event be emitted when the upload fails; the exception is
            // then rethrown to launchSafely.
            runCatching {
                messageReminderDraft.value =
                    uploadReminder(
                        Reminder(
                            ReminderType.Message().name,
                            getStatus(isOn),
                            hours,
                            minutes
                        )
                    ).data.messageReminder
            }.onFailure {
                // Notify the UI before passing the failure on
                systemEvent.emit(Unit)
                throw it
            }
        }
    }

    fun toggleMessageReminder(isChecked: Boolean) {
        launchSafely {
            if (!checkEquipment()) {
                messageEvent.emit(Unit)
                systemBindingState.value = true
                return@launchSafely
            }

            val isPhoneBound = isPhoneBound()
            if (isPhoneBound) {
                // Saves with null hours and minutes, so only the on/off status from
                // getStatus(isChecked) is sent.
                savePhoneReminder(isChecked, null, null)
                return@launchSafely
            } else {
                messageEvent.emit(Unit)
                messageBindingState.value = true
                return@launchSafely
            }
        }
    }

    fun savePhoneReminder(isOn: Boolean?, hours: Int?, minutes: Int?) {
        launchSafely {
            // Same pattern as saveMessageReminder: the draft is set only when the upload succeeds,
            // and messageEvent is emitted before the failure is rethrown.
            runCatching {
                phoneReminderDraft.value =
                    uploadReminder(
                        Reminder(
                            ReminderType.Phone().name,
                            getStatus(isOn),
                            hours,
                            minutes
                        )
                    ).data.phoneReminder
            }.onFailure {
                // Notify the UI before passing the failure on
                messageEvent.emit(Unit)
                throw it
            }
        }
    }

    /**
     * The single upload point for all three reminder types; each caller reads only its own
     * reminder field from the response data.
     */
    private suspend fun uploadReminder(reminder: Reminder) = reminderApi.updateReminder(reminder)

    /**
     * Unlike the message and phone saves, there is no runCatching here, so a failed upload emits
     * no event.
     */
    fun saveSystemReminder(isOn: Boolean?, hours: Int?, minutes: Int?) {
        launchSafely {
            systemReminderDraft.value =
                uploadReminder(
                    Reminder(
                        ReminderType.System().name,
                        getStatus(isOn),
                        hours,
                        minutes
                    )
                ).data.systemReminder
        }
    }
}
